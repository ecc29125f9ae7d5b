/*
 * Full-screen image viewer. It reads an image list and a start index from the intent extras, pages
 * through them with one image view per page, and keeps a current/total label in step with the
 * selected page. Tapping any image closes the viewer.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ClasspostImage;

/**
 * 动态图片大图浏览：picList 为图片，position 为起始位置
 */
public class ClassPostImageActivity extends BaseActivity {

    private ArrayList<ClasspostImage> picList;
    private TextView tvIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_post_image);
        Bundle bd = getIntent().getExtras();
        picList = bd.getParcelableArrayList("picList");
        // A missing list becomes empty so the pager and label still work; the label then reads
        // 1/0.
        if (picList == null) {
            picList = new ArrayList<>();
        }
        int position = bd.getInt("position", 0);

        tvIndicator = (TextView) findViewById(R.id.tv_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(position);
        // The label is also set directly, since no page change fires when the start index already
        // is the current item, for example 0.
        showIndicator(position);
    }

    private void showIndicator(int position) {
        // Pages count from zero, so position 2 of 5 images shows 3/5.
        tvIndicator.setText((position + 1) + "/" + picList.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so a view matches only itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // Glide is tied to the activity so loads stop with it; a failed load shows the
            // fallback drawable.
            Glide.with(me).load(picList.get(position).imageUrl).error(R.drawable.image_no_02).into(imageView);
            // The view has to be added to the container here because the pager receives only the
            // returned key; destroyItem removes that same view.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
