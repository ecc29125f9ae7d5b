/*
 * Plays the live stream of one monitor. The model extra gives the header name and the stream url,
 * and the VideoView opens the url as soon as the screen is created. Playback follows the
 * lifecycle: it pauses in onPause, starts again in onResume, and is released in onDestroy before
 * the superclass call.
 */
package wksc.com.train.teachers.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.MonitorModel;
import wksc.com.train.teachers.widget.TitleHeaderBar;

/**
 * 观看一路监控的实时视频
 */
public class IJKMonitorActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_net_video_player1);
        TitleHeaderBar headerTitle = (TitleHeaderBar) findViewById(R.id.headerTitle);
        videoView = (VideoView) findViewById(R.id.video_view);

        MonitorModel model = getIntent().getExtras().getParcelable("model");
        headerTitle.setTitle(model.name);
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own; only the toast appears and the screen stays open.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showToast("监控视频无法播放");
                return true;
            }
        });
        videoView.setVideoURI(Uri.parse(model.url));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        // Release the player while the view still exists, before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
