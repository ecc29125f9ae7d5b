/*
 * Records a short video and returns its path. The camera opens and previews when the surface is
 * created. The button toggles between `startRecord` and `stopRecord`, with `recorder` being
 * non-null exactly while recording. A one-second `tick` counts elapsed time and stops at the
 * limit. `stopRecord` returns the file path, or null when nothing was recorded, under the
 * `result_data` extra. `release` is the one teardown path, shared by failure, stop, surface loss
 * and destroy.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.ExternalOverFroyoUtils;

import java.io.File;

import wksc.com.train.teachers.R;

/**
 * 录制短视频(最长30秒)，返回视频文件路径 result_data
 */
public class RecorderActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Used both by `tick` to stop the recording and by `setMaxDuration` as 30 * 1000 = 30000 ms.
     */
    private static final int MAX_SECONDS = 30;

    private SurfaceHolder holder;
    private TextView tvTime;
    private TextView btnRecord;
    private Camera camera;
    private MediaRecorder recorder;
    private String videoPath;
    private int seconds;
    private Handler handler = new Handler();

    /**
     * Each run adds one second and reposts itself until `seconds` reaches 30. Started one second
     * after recording begins, the 30th run lands near 30 s and calls `stopRecord` instead of
     * reposting.
     */
    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            tvTime.setText(seconds + " 秒");
            if (seconds >= MAX_SECONDS) {
                stopRecord();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recorder);
        tvTime = (TextView) findViewById(R.id.tv_time);
        btnRecord = (TextView) findViewById(R.id.btn_record);
        holder = ((SurfaceView) findViewById(R.id.surface_view)).getHolder();
        holder.addCallback(this);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // `recorder` being null means idle, so the first tap starts recording and the next
                // one stops it.
                if (recorder == null) {
                    startRecord();
                } else {
                    stopRecord();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // If no camera can be opened, or preview setup throws, the activity shows a toast and
        // closes.
        try {
            camera = Camera.open();
            // Rotates the preview 90° for portrait. The matching rotation for the saved file is
            // `setOrientationHint(90)` in `startRecord`.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            showToast("无法打开相机");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Losing the surface, for example when the screen goes away, tears down the recorder and
        // camera.
        release();
    }

    private void startRecord() {
        // Each recording gets a new file named by the current time in milliseconds, inside the
        // `cache_video` disk-cache folder.
        File dir = ExternalOverFroyoUtils.getDiskCacheDir(me, "cache_video");
        dir.mkdirs();
        videoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // The camera must be unlocked before `MediaRecorder` can take it. Sources are set
            // before `setProfile`, and `prepare` comes after all settings, because `MediaRecorder`
            // rejects these calls out of order.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // `QUALITY_LOW` picks the device's lowest camcorder profile, which keeps the clip
            // small.
            recorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            recorder.setOrientationHint(90);
            recorder.setMaxDuration(MAX_SECONDS * 1000);
            recorder.setOutputFile(videoPath);
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            // Any setup failure tears down whatever was opened, then the activity closes without
            // setting a result.
            release();
            showToast("录制失败");
            finish();
            return;
        }
        // The counter and its label reset only after `start` succeeds, and the first tick is due
        // one second later.
        seconds = 0;
        tvTime.setText("0 秒");
        btnRecord.setText("停止");
        handler.postDelayed(tick, 1000);
    }

    private void stopRecord() {
        // Removing the pending tick first keeps it from calling `stopRecord` a second time.
        handler.removeCallbacks(tick);
        try {
            // `MediaRecorder.stop` throws `RuntimeException` when no valid data was captured. The
            // catch turns that into a null path in the result.
            recorder.stop();
        } catch (RuntimeException e) {
            // 录制时间太短时没有数据
            videoPath = null;
        }
        release();
        Intent data = new Intent();
        data.putExtra("result_data", videoPath);
        // The result code is the `RECORD_VIDEO_RESULT_CODE` constant from
        // `PublisPersonalDynamicActivity`, and the path, or null, is sent as `result_data`.
        setResult(PublisPersonalDynamicActivity.RECORD_VIDEO_RESULT_CODE, data);
        finish();
    }

    /**
     * The recorder is released first and the camera relocked, then the preview is stopped and the
     * camera freed. Nulling both fields makes repeat calls do nothing.
     */
    private void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
            camera.lock();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick before teardown so it cannot touch the freed recorder.
        handler.removeCallbacks(tick);
        release();
        super.onDestroy();
    }
}
