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
import wksc.com.train.teachers.modul.LocalVideo;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 本地视频库：选一个视频上传到云盘，返回 videoList
 */
public class CloudsAddVideoActivity extends BaseActivity {

    private static final int MAX_SIZE = 1;

    private TitleHeaderBar headerTitle;
    private ArrayList<LocalVideo> videos = new ArrayList<>();
    private ArrayList<LocalVideo> selectList = new ArrayList<>();
    private VideoAdapter adapter;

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
        updateDone();

        loadVideos();
        GridView gridView = (GridView) findViewById(R.id.grid_view);
        adapter = new VideoAdapter();
        adapter.setList(videos);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalVideo item = videos.get(position);
                if (selectList.contains(item)) {
                    selectList.remove(item);
                } else if (selectList.size() >= MAX_SIZE) {
                    showToast("最多选择" + MAX_SIZE + "个视频");
                    return;
                } else {
                    selectList.add(item);
                }
                adapter.notifyDataSetChanged();
                updateDone();
            }
        });
    }

    private void updateDone() {
        headerTitle.setRightText("完成(" + selectList.size() + "/" + MAX_SIZE + ")");
    }

    // 本机视频，最新的在前
    private void loadVideos() {
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA}, null, null,
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            LocalVideo video = new LocalVideo();
            video.path = cursor.getString(0);
            videos.add(video);
        }
        cursor.close();
    }

    private class VideoAdapter extends BaseListAdapter<LocalVideo> {

        VideoAdapter() {
            super(me);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_clouds_add_video, parent, false);
            }
            LocalVideo item = mList.get(position);
            Glide.with(me).load(item.path).placeholder(R.drawable.img_file_video).centerCrop()
                    .into((ImageView) convertView.findViewById(R.id.iv_video));
            boolean isSelected = selectList.contains(item);
            ((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(isSelected);
            convertView.findViewById(R.id.mask).setVisibility(isSelected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }
}
