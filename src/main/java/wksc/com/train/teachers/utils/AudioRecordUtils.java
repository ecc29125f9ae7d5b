/*
 * Records microphone audio to an AMR narrowband file through one recorder field. start creates and
 * runs the recorder, stop ends and frees it, and getAmplitude reads its level in between. With no
 * active recorder, stop does nothing and the level is 0.
 */
package wksc.com.train.teachers.utils;

import android.media.MediaRecorder;

import java.io.File;

/**
 * 描述：录音工具类，录制amr文件
 */
public class AudioRecordUtils {
    private MediaRecorder mRecorder;

    /**
     * 开始录音
     *
     * @param path 保存目录
     * @param name 文件名
     */
    public void start(String path, String name) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Calling start while already recording does nothing, and the first file keeps recording.
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
            // Source, format and encoder must be set in this order before prepare, as
            // MediaRecorder requires.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(path + File.separator + name);
            try {
                mRecorder.prepare();
                mRecorder.start();
            } catch (Exception e) {
                e.printStackTrace();
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    /**
     * 停止录音
     */
    public void stop() {
        if (mRecorder != null) {
            try {
                // stop can throw when nothing was recorded. The finally block still frees the
                // recorder.
                mRecorder.stop();
            } finally {
                mRecorder.release();
                mRecorder = null;
            }
        }
    }

    /**
     * 当前音量，0到13
     */
    public double getAmplitude() {
        if (mRecorder != null) {
            // getMaxAmplitude gives the peak since the last call, up to 32767, so the result runs
            // from 0 to about 12.1.
            return mRecorder.getMaxAmplitude() / 2700.0;
        }
        return 0;
    }
}
