/*
 * Displays one video note passed in through the intent. It reads the TrainContentComment
 * parcelable under the "TrainContentComment" key, fills the name, time and text views from it, and
 * loads the author's avatar from the server's file path.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.widget.circleview.CircleImageView;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.TrainContentComment;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 视频笔记详情
 */
public class VideoMarkDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_mark_detail);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        headerTitle.setTitle("笔记详情");
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The caller must put the parcelable in the intent extras under exactly this key.
        TrainContentComment comment = getIntent().getExtras().getParcelable("TrainContentComment");
        ((TextView) findViewById(R.id.name)).setText(comment.getUserName());
        ((TextView) findViewById(R.id.time)).setText(comment.getAddDate());
        ((TextView) findViewById(R.id.content)).setText(comment.getNoteContent());
        // The avatar URL is the server base, then "/filesystem/file/data/", then the stored avatar
        // value. The default avatar shows while loading and if the load fails.
        Glide.with(this)
                .load(RetrofitClient.getServer() + "/filesystem/file/data/" + comment.getAvatar())
                .error(R.drawable.image_default_avatar).placeholder(R.drawable.image_default_avatar)
                .centerCrop().into((CircleImageView) findViewById(R.id.circle_view));
    }
}
