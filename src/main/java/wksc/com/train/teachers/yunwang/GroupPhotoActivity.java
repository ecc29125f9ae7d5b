/*
 * Shows the group's photos in a four-column grid built in code, with no layout file. Whether items
 * may be deleted comes from the "isCanDel" intent extra, which defaults to false, and the adapter
 * receives it through setIsCancelable.
 */
package wksc.com.train.teachers.yunwang;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.adapter.GroupPhotoAdapter;

/**
 * 群相册；isCanDel：群主、管理员可删除所有人的图片
 */
public class GroupPhotoActivity extends BaseActivity {
    /**
     * Static and overwritten by every onCreate, so it holds the value of the most recently created
     * instance, not one per screen.
     */
    public static boolean isCanDel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCanDel = getIntent().getBooleanExtra("isCanDel", false);
        RecyclerView photos = new RecyclerView(this);
        photos.setLayoutManager(new GridLayoutManager(this, 4));
        GroupPhotoAdapter adapter = new GroupPhotoAdapter(me);
        adapter.setIsCancelable(isCanDel);
        photos.setAdapter(adapter);
        setContentView(photos);
    }
}
