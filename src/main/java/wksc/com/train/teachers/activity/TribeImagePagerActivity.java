package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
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
        int position = getIntent().getIntExtra("img_position", 0);
        ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(me);
                Glide.with(me).load(images.get(position).path).error(R.drawable.default_image).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle(position);
            }
        });
        pager.setCurrentItem(position);
        showTitle(position);
    }

    private void showTitle(int position) {
        headerTitle.setTitle((position + 1) + "/" + images.size());
    }
}
