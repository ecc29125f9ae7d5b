/*
 * Inflates the video player layout into this view and wires tap handling around the base player's
 * shared isPause flag and url. A tap on the video surface pauses playback the first time, and
 * later taps only show or hide the play icon. A tap on the play icon resumes if paused; otherwise
 * it stops, releases and reloads the stored url as a new one-item source. The change, finish and
 * orientation hooks do nothing here.
 */
package wksc.com.train.teachers.widget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import wksc.com.train.teachers.R;

public class VideoPlayerLayout extends BaseVideoPlayer {
    public VideoPlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void init() {
        parentView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_videoplayer, this);
        surfaceView = (SurfaceView) parentView.findViewById(R.id.sv_video);

        iconPlay = (ImageView) parentView.findViewById(R.id.iv_play);
        progressBar = (ProgressBar) parentView.findViewById(R.id.progress);

        surfaceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the first tap pauses; while paused, each further tap flips the icon, so two
                // taps return to the same state.
                if (!isPause) {
                    pause();
                    isPause = true;
                    iconPlay.setVisibility(VISIBLE);
                } else {
                    if (iconPlay.isShown()) {
                        iconPlay.setVisibility(GONE);
                    } else {
                        iconPlay.setVisibility(VISIBLE);
                    }
                }
            }
        });

        iconPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not paused, the icon acts as a restart: the player is stopped and released
                // before setDisplay gets a fresh list whose single entry points at the current
                // url.
                if (isPause) {
                    start();
                    isPause = false;
                }else {
                    stop();
                    release();
                    MyVideoPlayer.VideoInfo videoInfo = new MyVideoPlayer.VideoInfo();
                    videoInfo.sourceUrl = url;
                    ArrayList<MyVideoPlayer.VideoInfo> source = new ArrayList<>();
                    source.add(videoInfo);

                    setDisplay(source);
                    // The spinner is shown here while the reload starts; nothing in this class
                    // hides it again.
                    progressBar.setVisibility(View.VISIBLE);
                }
                // The icon is hidden on both paths, whether playback resumed or reloaded.
                iconPlay.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onVideoChanged() {

    }

    @Override
    public void onVideoFinished() {

    }

    @Override
    public void fixLandscapeUI() {

    }

    @Override
    public void fixPortraitUI() {

    }
}
