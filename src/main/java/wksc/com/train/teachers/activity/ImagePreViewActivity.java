/*
 * Shows the images passed in imageItemList one per page, starting at selectPosition, and lets the
 * user select or unselect the current image. Unlike the grid screen, each toggle writes straight
 * into the ImagePicker singleton, so the change stays whether or not the caller reads the result.
 * The header's right text switches between 选择 and 取消选择 for the current page. Going back returns
 * the picker's full selection as imageItemList with RESULT_OK.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.utils.ImagePicker;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 选图时大图预览，可选中或取消当前图片；返回时带回已选的图片 imageItemList
 */
public class ImagePreViewActivity extends BaseActivity {

    private TitleHeaderBar headerTitle;
    private ViewPager viewPager;
    private ArrayList<ImageItem> images;
    private ImagePicker imagePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        imagePicker = ImagePicker.getInstance();
        Bundle bd = getIntent().getExtras();
        images = bd.getParcelableArrayList("imageItemList");
        headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headerTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageItem item = images.get(viewPager.getCurrentItem());
                // Unselecting is always allowed. Adding is refused once the picker holds its
                // limit, which leaves the selection and the label as they were apart from the
                // toast.
                if (imagePicker.isSelect(item)) {
                    imagePicker.removeImageItem(item);
                } else if (imagePicker.getSelectImageCount() >= imagePicker.getSelectLimit()) {
                    showToast(getString(R.string.select_limit, imagePicker.getSelectLimit()));
                } else {
                    imagePicker.addImageItem(item);
                }
                updateTitle();
            }
        });
        // Reuses the pager adapter from ImagePagerActivity, which builds one ImageView per image.
        viewPager.setAdapter(new ImagePagerActivity.ImagePagerAdapter(me, images));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        viewPager.setCurrentItem(bd.getInt("selectPosition", 0));
        // Called directly because setCurrentItem does not fire onPageSelected when selectPosition
        // is 0, since that is already the pager's current item.
        updateTitle();
    }

    private void updateTitle() {
        headerTitle.setTitle((viewPager.getCurrentItem() + 1) + "/" + images.size());
        headerTitle.setRightText(imagePicker.isSelect(images.get(viewPager.getCurrentItem())) ? "取消选择" : "选择");
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("imageItemList", imagePicker.getSelectedImages());
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }
}
