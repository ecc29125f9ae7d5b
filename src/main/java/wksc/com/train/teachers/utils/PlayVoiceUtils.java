/*
 * Plays one voice clip at a time from a path while looping a frame animation. Each playVoice
 * overload first releases the current player through closeMediaPlayer, takes a player from
 * MediaUtils, wires the prepared, error and completion listeners, and then prepares it; the
 * prepared callback starts audio and animation together. Two overloads show a cancelable loading
 * dialog, prepare asynchronously and write the clip length in seconds to a TextView, and one of
 * them also posts VoiceEvents. Player, animation and dialog are instance state shared between
 * calls, while time is static.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.dev.commonlib.utils.ToastUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

import wksc.com.train.teachers.event.VoiceEvent;

/**
 * 描述：语音播放工具类
 */
public class PlayVoiceUtils {
    /**
     * Null when nothing is loaded; closeMediaPlayer sets it back to null after release, and the
     * prepared callbacks check it before starting.
     */
    private MediaPlayer player;
    /**
     * Last measured clip length as text, such as 4" for 4500 ms; being static, every instance
     * overwrites the same value, and the completion event reuses it.
     */
    public static String time;
    public AnimationDrawable anima;
    ProgressDialog mDialog;

    /**
     * Synchronous variant: prepare blocks the calling thread until the source is ready, and no
     * dialog or duration is shown.
     */
    public void playVoice(final Activity mContext, String playPpath, final AnimationDrawable animadrawable) {
        //第一次播放音乐时，必须先实例化；已经实例化了就设置为null
        closeMediaPlayer();
        player = MediaUtils.getMediaInstance();
        this.anima = animadrawable;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(playPpath);
            anima.setOneShot(false);// 设置循环
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Guards against closeMediaPlayer having nulled the field before preparation
                    // finished.
                    if (player != null) {
                        player.start();
                        anima.start();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning false makes MediaPlayer call the completion listener next, which
                    // resets the player and the animation.
                    return false;
                }
            });
            //回调接口实现点击播放完后的后续动作
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Stops and resets but does not release, so the player stays assigned until
                    // the next closeMediaPlayer; selectDrawable(0) shows the first frame again.
                    mp.stop();
                    mp.reset();
                    anima.stop();
                    anima.selectDrawable(0);
                }
            });
            player.prepare();
        } catch (IOException e) {
            // Covers failures of setDataSource and prepare: the partly configured player is
            // released and the user sees a toast.
            e.printStackTrace();
            closeMediaPlayer();
            ToastUtil.showShortMessage(mContext, "读取语音文件失败");
        }
    }

    /**
     * Asynchronous variant for a list item: position identifies the item in the VoiceEvents posted
     * when the clip is prepared and when it completes.
     */
    public void playVoice(final Activity mContext, String playPath, final AnimationDrawable animadrawable, final TextView timeView, final int position) {
        //第一次播放音乐时，必须先实例化；已经实例化了就设置为null
        closeMediaPlayer();
        player = MediaUtils.getMediaInstance();
        // The dialog is shown before the try block, so the error listener and the catch block both
        // dismiss it.
        mDialog = new ProgressDialog(mContext);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setCancelable(true);
        mDialog.setMessage("正在加载");
        mDialog.show();
        this.anima = animadrawable;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(playPath);
            anima.setOneShot(false);// 设置循环
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    // Duration is in milliseconds and integer division truncates, so 4500 becomes
                    // 4 and is displayed as 4".
                    timeView.setText(mediaPlayer.getDuration() / 1000 + "\"");
                    time = mediaPlayer.getDuration() / 1000 + "\"";
                    // First argument 0 marks the prepared event; the completion listener posts the
                    // same position and time with 1.
                    EventBus.getDefault().post(new VoiceEvent(0,position,time));
                    mDialog.dismiss();
                    if (player != null) {
                        player.start();
                        anima.start();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mDialog.dismiss();
                    return false;
                }
            });
            //回调接口实现点击播放完后的后续动作
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Only resets, whereas the synchronous overload stops the player first.
                    mp.reset();
                    anima.stop();

                    anima.selectDrawable(0);
                    EventBus.getDefault().post(new VoiceEvent(1,position,time));
                }
            });

            // Returns at once; the listeners above run when preparation succeeds or fails.
            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mDialog.dismiss();
            closeMediaPlayer();
            ToastUtil.showShortMessage(mContext, "读取语音文件失败");
        }
    }

  /**
   * Same flow as the list-item overload, but it posts no events and leaves the static time
   * unchanged.
   */
  public void playVoice(final Activity mContext, String playPath, final AnimationDrawable animadrawable, final TextView timeView) {
        //第一次播放音乐时，必须先实例化；已经实例化了就设置为null
        closeMediaPlayer();
        player = MediaUtils.getMediaInstance();
        mDialog = new ProgressDialog(mContext);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setCancelable(true);
        mDialog.setMessage("正在加载");
        mDialog.show();
        this.anima = animadrawable;
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(playPath);
            anima.setOneShot(false);// 设置循环
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                    timeView.setText(mediaPlayer.getDuration() / 1000 + "\"");
                    mDialog.dismiss();
                    if (player != null) {
                        player.start();
                        anima.start();
                    }
                }
            });
            player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mDialog.dismiss();
                    return false;
                }
            });
            //回调接口实现点击播放完后的后续动作
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.reset();
                    anima.stop();

                    anima.selectDrawable(0);
                }
            });

            player.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mDialog.dismiss();
            closeMediaPlayer();
            ToastUtil.showShortMessage(mContext, "读取语音文件失败");
        }
    }

    //停止并关闭MediaPlayer
    public void closeMediaPlayer() {
        // The animation is stopped only when a player existed, and is not returned to its first
        // frame here.
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
            if (anima != null) {
                anima.stop();
            }
        }
    }

    public boolean isPlaying() {
        // The null check covers both the never-started and the closed state.
        return player != null && player.isPlaying();
    }
}
