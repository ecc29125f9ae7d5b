/*
 * Lets the user pick images from the device's gallery in a grid, up to the ImagePicker's select
 * limit. Changes are made in a local copy, selected, which starts from the picker singleton's
 * current selection. The singleton is overwritten only when the header's done button is pressed,
 * so leaving any other way keeps it unchanged. Each tap toggles one image, redraws the grid's
 * check marks and masks, and updates the done counter. The result returns with code 3 and the
 * imageItemList extra.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.utils.ImagePicker;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 从本机图片中选择，完成后把选中的图片(imageItemList)返回，结果码 3
 */
public class ImageGrideActivity extends BaseActivity {

    private TitleHeaderBar headerTitle;
    private ImagePicker imagePicker;
    /**
     * All gallery images, filled once by loadImages before the adapter is attached.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    /**
     * Working selection: toggled on each tap and copied into the picker only on done. contains and
     * remove use ImageItem.equals, so a gallery item matches one the picker already holds only if
     * equals treats the two instances as equal.
     */
    private ArrayList<ImageItem> selected = new ArrayList<>();
    private ImageGrideAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gride);
        imagePicker = ImagePicker.getInstance();
        selected.addAll(imagePicker.getSelectedImages());

        headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("图片");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replace the picker's selection instead of appending to it, so images deselected
                // here drop out as well.
                imagePicker.getSelectedImages().clear();
                imagePicker.getSelectedImages().addAll(selected);
                Intent data = new Intent();
                data.putParcelableArrayListExtra("imageItemList", imagePicker.getSelectedImages());
                setResult(3, data);
                finish();
            }
        });
        // Show the starting count; for example 完成(2/9) when two images were already chosen and the
        // limit is 9.
        updateDone();

        loadImages();
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new ImageGrideAdapter();
        adapter.setList(images);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageItem item = images.get(position);
                // Tapping a selected image always deselects it, even at the limit; only adding is
                // blocked. For example, with a limit of 9 and 9 images chosen, a tenth tap shows
                // the toast and changes nothing.
                if (selected.contains(item)) {
                    selected.remove(item);
                } else if (selected.size() >= imagePicker.getSelectLimit()) {
                    showToast("最多选择" + imagePicker.getSelectLimit() + "张图片");
                    return;
                } else {
                    selected.add(item);
                }
                adapter.notifyDataSetChanged();
                updateDone();
            }
        });
    }

    private void updateDone() {
        headerTitle.setRightText("完成(" + selected.size() + "/" + imagePicker.getSelectLimit() + ")");
    }

    // 本机图片，最新的在前
    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // ContentResolver.query may return null; the grid then stays empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            // Column indexes follow the projection order: 0 is DISPLAY_NAME and 1 is DATA, the
            // file path that Glide later loads.
            item.name = cursor.getString(0);
            item.path = cursor.getString(1);
            images.add(item);
        }
        cursor.close();
    }

    private class ImageGrideAdapter extends BaseListAdapter<ImageItem> {

        ImageGrideAdapter() {
            super(me);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_image_list_item, parent, false);
            }
            ImageItem item = mList.get(position);
            Glide.with(me).load(item.path).placeholder(R.drawable.default_image).centerCrop()
                    .thumbnail(0.1f).into((ImageView) convertView.findViewById(R.id.iv_thumb));
            boolean isSelected = selected.contains(item);
            ((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(isSelected);
            convertView.findViewById(R.id.mask).setVisibility(isSelected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
