/*
 * Lists the device's videos, newest first, in a three-column grid and lets the user pick up to
 * MAX_SIZE of them. The adapter reports selection changes through a listener that refreshes the
 * count on the header's right button. That button returns the picks as the videoList result, or
 * asks the user to choose when nothing is picked.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.CloudsAddVideoAdapter;
import wksc.com.train.teachers.modul.LocalVideo;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 本地视频库：选一个视频上传到云盘，返回 videoList
 */
public class CloudsAddVideoActivity extends BaseActivity {

    /**
     * Selection limit, passed to the adapter and shown as the denominator, so with 1 the button
     * first reads 完成(0/1).
     */
    private static final int MAX_SIZE = 1;

    private TitleHeaderBar headerTitle;
    private ArrayList<LocalVideo> videos = new ArrayList<>();
    private CloudsAddVideoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clouds_add_video);
        headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("本地视频");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerTitle.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<LocalVideo> selectList = adapter.getSelectList();
                if (selectList.isEmpty()) {
                    showToast("请选择视频");
                    return;
                }
                Intent data = new Intent();
                data.putParcelableArrayListExtra("videoList", selectList);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Shows a count of 0 before any selection is made.
        updateDone(0);

        // Videos are loaded before the adapter is built from the list, so the grid starts filled
        // without a data-change notice.
        loadVideos();
        RecyclerView gridView = (RecyclerView) findViewById(R.id.grid_view);
        gridView.setLayoutManager(new GridLayoutManager(me, 3));
        adapter = new CloudsAddVideoAdapter(me, videos, MAX_SIZE);
        adapter.setUpdateBtnNumListener(new CloudsAddVideoAdapter.UpDateBtnNumListener() {
            @Override
            public void updateBtnNum(int num) {
                updateDone(num);
            }
        });
        gridView.setAdapter(adapter);
    }

    private void updateDone(int num) {
        headerTitle.setRightText("完成(" + num + "/" + MAX_SIZE + ")");
    }

    // 本机视频，最新的在前
    private void loadVideos() {
        // Only the file path column is requested, sorted by date added, descending, so the newest
        // video comes first.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // query can return null, for example when the provider is unavailable; the grid then stays
        // empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            LocalVideo video = new LocalVideo();
            // Column 0 is the path, the only column in the projection.
            video.path = cursor.getString(0);
            videos.add(video);
        }
        cursor.close();
    }
}
