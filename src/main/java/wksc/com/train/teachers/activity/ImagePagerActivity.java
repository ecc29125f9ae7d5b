/*
 * Previews a list of chosen images one per page and lets the user delete the current one. Deleted
 * items collect in removeImages. The header's left button, the system back key and deleting the
 * last image all go through onBackPressed, which returns the deleted items together with an
 * is_remove_all flag. The title shows current/total and is refreshed after each page change and
 * each deletion.
 */
package wksc.com.train.teachers.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 已选图片预览，可删除；返回删除的图片 remove_images 与是否全部删除 is_remove_all
 */
public class ImagePagerActivity extends BaseActivity {

    private TitleHeaderBar headerTitle;
    private ViewPager viewPager;
    private ArrayList<ImageItem> images;
    private ArrayList<ImageItem> removeImages = new ArrayList<>();
    private ImagePagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        Bundle bd = getIntent().getExtras();
        // Copied into a new ArrayList so that removals here leave the list held in the bundle as
        // it was.
        images = new ArrayList<>(bd.<ImageItem>getParcelableArrayList("img_page_urls"));
        int position = bd.getInt("img_position", 0);

        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        headerTitle.setRightText("删除");
        headerTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCurrent();
            }
        });

        adapter = new ImagePagerAdapter(me, images);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        viewPager.setCurrentItem(position);
        updateTitle();
    }

    private void updateTitle() {
        // getCurrentItem is zero-based, so the first of three pages shows 1/3.
        headerTitle.setTitle((viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    private void deleteCurrent() {
        // Removing an item shifts the later items down, so the current index now points at the
        // next image, or past the end if the last page was removed. notifyDataSetChanged then lets
        // ViewPager clamp the index back into range.
        removeImages.add(images.remove(viewPager.getCurrentItem()));
        // An empty list leaves nothing to show, so the screen closes at once with is_remove_all
        // set to 1.
        if (images.isEmpty()) {
            onBackPressed();
            return;
        }
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void onBackPressed() {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("remove_images", removeImages);
        // The flag is 1 when every image was deleted and 0 otherwise; for example, deleting 3 of 3
        // gives 1, and deleting 2 of 3 gives 0.
        data.putExtra("is_remove_all", images.isEmpty() ? 1 : 0);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    // 各页一张 images 的图，选图预览、群图片浏览也用
    static class ImagePagerAdapter extends PagerAdapter {

        private final Context context;
        private final List<ImageItem> images;

        ImagePagerAdapter(Context context, List<ImageItem> images) {
            this.context = context;
            this.images = images;
        }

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
            // Each page is a new ImageView added to the container and returned as the page key,
            // which is why isViewFromObject compares by identity.
            ImageView imageView = new ImageView(context);
            Glide.with(context).load(images.get(position).path)
                    .placeholder(R.drawable.default_image).fitCenter().into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 删除后重新生成各页
            return POSITION_NONE;
        }
    }
}
