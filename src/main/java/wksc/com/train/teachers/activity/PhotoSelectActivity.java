/*
 * Lets the user pick images found in the external media store and hands the chosen set back to the
 * calling screen. initView builds a PhotoSelectAdapter over every image path from getGalleryPhotos
 * and marks those already in the "selectList" extra. Each item click refreshes the count in the
 * title bar's right text. Tapping that text returns the adapter's selection under the same key
 * with RESULT_OK, unless the selection is empty. The back control just finishes, leaving the
 * default canceled result.
 */
package wksc.com.train.teachers.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.PhotoSelectAdapter;
import wksc.com.train.teachers.modul.CustomGallery;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class PhotoSelectActivity  extends BaseActivity{
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.gv_picture)
    GridView gvPicture;
    private ArrayList<CustomGallery> selectList = new ArrayList<>();
    private PhotoSelectAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        // bind must follow setContentView so the ids resolve, and precede initView, which uses
        // both bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        final ArrayList<CustomGallery> list = new ArrayList<CustomGallery>();
        headerTitle.setTitle("\u9009\u62e9\u56fe\u7247");

        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Replaces the field's empty list; it is null when no extra was passed, and the title then
        // shows no count.
        selectList = getIntent().getParcelableArrayListExtra("selectList");
        if(selectList!=null&&selectList.size()>0){
            headerTitle.setRightText("\u5df2\u9009("+selectList.size()+"/9)");
        }

        adapter = new PhotoSelectAdapter((me));
        ArrayList<CustomGallery> list1 = getGalleryPhotos();
        adapter.setSelectList(selectList);
        adapter.setList(list1);
        gvPicture.setAdapter(adapter);
        // Marks each gallery item whose path equals a preselected one, so 3 preselected paths
        // against 200 images means 600 comparisons. The null check in the loop condition skips the
        // loop when no extra was given.
        for(int i=0;selectList!=null&&i<selectList.size();i++){
            for(int j=0;j<list1.size();j++){
                if(selectList.get(i).sdcardPath.equals(list1.get(j).sdcardPath)){
                    list1.get(j).isSelect = true;
                }
            }
        }

        adapter.setClickListener(itemClickListener);
        headerTitle.setRightOnClickListener(sureListener);
    }

    /**
     * Ignores position and rereads the whole selection, so the label stays correct whichever item
     * changed.
     */
    private PhotoSelectAdapter.OnClickListener itemClickListener = new PhotoSelectAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {
            headerTitle.setRightText("\u5df2\u9009("+adapter.getSeletList().size()+"/9)");
        }
    };

    private View.OnClickListener sureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ArrayList<CustomGallery> selected = adapter.getSeletList();

            // Only a non-null empty selection shows the toast; any other value, null included, is
            // returned.
            if(selected!=null&&selected.size()==0){
                Toast.makeText(PhotoSelectActivity.this,"\u8bf7\u9009\u62e9\u56fe\u7247",Toast.LENGTH_SHORT).show();

            }else {
                Intent _Intent = new Intent();
                _Intent.putParcelableArrayListExtra("selectList",selected);
                setResult(Activity.RESULT_OK,_Intent);
                finish();
            }
        }
    };

    private ArrayList<CustomGallery> getGalleryPhotos() {
        ArrayList<CustomGallery> galleryList = new ArrayList<>();
        try {
            final String[] columns = {MediaStore.Images.Media.DATA , MediaStore.Images.Media._ID};
            // Ascending _ID order, which the reverse below flips to highest ID first: IDs 4, 7, 9
            // come out as 9, 7, 4.
            final String orderBy = MediaStore.Images.Media._ID;
            Cursor imagecursor = MediaStore.Images.Media.query(me.getContentResolver(),
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null,
                    null, orderBy);

            ArrayList<CustomGallery> tempSlect = new ArrayList<>();
                    if(selectList!=null){
                        tempSlect.addAll(selectList);
                    }
            // A null or empty cursor leaves the list empty; an exception is printed, and the rows
            // read so far are still returned.
            if (imagecursor != null && imagecursor.getCount() > 0) {

                while (imagecursor.moveToNext()) {
                    CustomGallery item = new CustomGallery();
                    int dataColumnIndex = imagecursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    item.sdcardPath = imagecursor.getString(dataColumnIndex);
                    galleryList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

         // show newest photo at beginning of the list
       Collections.reverse(galleryList);
        return galleryList;
    }
}
