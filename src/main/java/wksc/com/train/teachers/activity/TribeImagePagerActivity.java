/*
 * Pages through a list of images passed as the `img_page_urls` extra, using `ImagePagerActivity`'s
 * adapter and starting at `img_position`. The header shows "current/total" and is updated on every
 * page change.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 群图片浏览：左右翻看 img_page_urls，从 img_position 那张开始
 */
public class TribeImagePagerActivity extends BaseActivity {

    private ArrayList<ImageItem> images;
    private TitleHeaderBar headerTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tribe_image_pager);
        headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        images = getIntent().getParcelableArrayListExtra("img_page_urls");
        // With no `img_position` extra, viewing starts at the first image.
        int position = getIntent().getIntExtra("img_position", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new ImagePagerActivity.ImagePagerAdapter(me, images));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        // Selecting page 0 is not a change and fires no `onPageSelected`, so the title is also set
        // directly below.
        pager.setCurrentItem(position);
        showTitle(position);
    }

    private void showTitle(int position) {
        // Positions are zero-based: index 2 of 5 images shows "3/5".
        headerTitle.setTitle((position + 1) + "/" + images.size());
    }
}
