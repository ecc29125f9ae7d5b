/*
 * Plays the video named by the video_path extra, a network address or a local path, in a VideoView
 * with standard media controls. A playback error shows a toast and closes the screen. The player
 * is released in onDestroy.
 */
package wksc.com.train.teachers.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;

/**
 * 播放视频：video_path 为网络地址或本地路径
 */
public class PlayVideoActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("视频无法播放");
                finish();
                // true marks the error as handled, so VideoView shows no error dialog of its own
                // before the screen closes.
                return true;
            }
        });
        videoView.setVideoPath(getIntent().getStringExtra("video_path"));
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
