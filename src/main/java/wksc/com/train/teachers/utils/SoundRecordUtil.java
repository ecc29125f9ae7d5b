/*
 * Push-to-talk voice recording driven by touches on one text view. A press plays a notification
 * sound and only starts recording into an app cache file once that sound completes. While
 * recording, the amplitude is polled every 300 ms and a 60-second countdown runs; a release or the
 * countdown's end stops it. A recording of at least one second that was not cancelled by a long
 * vertical drag is copied to a persistent sounds directory and reported to the listener with its
 * elapsed seconds; otherwise the cache file is deleted. The shared byte `state` ties together the
 * touch listener, timer, sound callback and message handler; call setView to enable touch handling
 * and setOnRecordListener before any recording finishes.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dev.commonlib.utils.ExternalOverFroyoUtils;
import com.dev.commonlib.utils.LogUtil;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import wksc.com.train.teachers.R;

/**
 * 录音工具类
 */
public class SoundRecordUtil {

	private Activity me;
	private DisplayMetrics dm;
	AudioRecordUtils recordUtils;
	// 计时器相关
	private static final byte RECORDER_IS_SHORT = 1;// 录音时长过短
	CountDownTimer countDownTimer; // 计时器
	OnRecordListener recordListener;
	
	//每1000毫秒(1秒)，被调一次  
	private static final int RECORDER_COUNT_DOWN_PER = 1000;
	// 倒数10秒提示消息；作为状态值时表示录音完成、待发布
	private static final byte MSG_PUBLISHING = 2;
	private static final int RECORDER_TIME_MAXTIME=60;//60秒
	private static final int RECORDER_TIME_MINTIME=1;//1秒
	// 录音机的相关状态
	private static final byte STATE_CANCEL = 3;// 取消发布

	// 录音相关
	private String voiceCacheDictionaryPath;// 语音存储路径
	private static final int POLL_INTERVAL = 300;
	
	// 上传相关
	private static final byte STATE_RECORDING = 0;// 正在录音状态
	/**
	 * Rebuilt on every press by setFileTempPath; deleteVoiceCacheFile clears fileTempPath so a
	 * later duration check returns 0.
	 */
	private String fileTempName ="";// 录制文件名称
	private String fileTempPath;// 录制文件绝对路径
	private String voiceRestorePath;
	
	TextView mvTimeMess;
	FrameLayout mRecordStatus;
	RelativeLayout mvAnimArea;
	ImageView mvVolume;
	RelativeLayout mvCancelArea;
	LinearLayout mvTooShort;
	FrameLayout mvFrame;
	private TextView textView;
	int startY = 0;
	byte state = STATE_RECORDING;
	public MediaPlayer player;
	/**
	 * Used only as the cache file name prefix.
	 */
	public String teacherId ="123456";
	Handler mHandler;
	/**
	 * Elapsed seconds handed to the listener; set by the countdown's onTick and forced to 60 when
	 * the countdown finishes.
	 */
	private int tick =0; 
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message m) {
			super.handleMessage(m);
			switch(m.what)
			{
			// arg1 carries the remaining seconds, shown only in the final 10 seconds.
			case MSG_PUBLISHING:
				mvTimeMess.setVisibility(View.VISIBLE);
				mvTimeMess.setText("录音时间还剩下"+m.arg1+"秒");
				break;
			case RECORDER_IS_SHORT:
				mvTimeMess.setVisibility(View.INVISIBLE);
				textView.setText("按住  说话");
				// Only an accepted recording is saved; a too-short or cancelled one reaches here
				// with another state and just resets the button text.
				if(state == MSG_PUBLISHING)
				{
					String path = getVoiceRestorePath();
					if ( null != path ) {
						// The cache file is copied into the persistent directory under the same
						// name, then the cache copy is deleted, so the listener always receives
						// the persistent path.
						voiceRestorePath = getVoiceRestorePath()+File.separator+fileTempName;
						FileUtil.createDirectory(getVoiceRestorePath());
						File fileTargetDir = FileUtil.createFile(getVoiceRestorePath(),fileTempName);  
						boolean res = FileUtil.copyFile(fileTempPath, fileTargetDir);
						if(res){
							LogUtil.info("移动文件成功");
						}else{
							LogUtil.info("移动文件失败");
						}
						deleteVoiceCacheFile(fileTempName);
						recordListener.onRecordFinished(voiceRestorePath,tick);
					} else {
						ToastUtil.showShortMessage(me, "请检查内存设置");
					}
				}
				break;
			}
		}

	};

	public SoundRecordUtil(Activity activity,View view) {
		this.me = activity;
		this.mHandler = new Handler();
		recordUtils = new AudioRecordUtils();
		dm = new DisplayMetrics();
		me.getWindowManager().getDefaultDisplay().getMetrics(dm);

		player = new MediaPlayer();
		voiceCacheDictionaryPath = getRecorderCachePath();
		mvTimeMess = (TextView)view.findViewById(R.id.tweet_pub_record_status_time_mes);
		mRecordStatus = (FrameLayout)view.findViewById(R.id.tweet_pub_record_status);
		mvAnimArea = (RelativeLayout)view.findViewById(R.id.tweet_pub_voice_rcd_hint_anim_area);
		mvVolume  =(ImageView)view.findViewById(R.id.tweet_pub_voice_rcd_hint_anim);
		mvCancelArea = (RelativeLayout)view.findViewById(R.id.tweet_pub_voice_rcd_hint_cancel_area);
		mvTooShort = (LinearLayout)view.findViewById(R.id.tweet_pub_voice_rcd_hint_tooshort);
		mvFrame = (FrameLayout)view.findViewById(R.id.tweet_pub_voice_rcd_hint_rcding);
	}
	
	public void setOnRecordListener(OnRecordListener rl){
		this.recordListener = rl;
	}
	public void setView(View v){
		this.textView = (TextView)v;
		textView.setOnTouchListener(listener);
	}
	/**
	 * 语音操作对象   
	 */
	View.OnTouchListener listener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(final View v, final MotionEvent event) {
			boolean ret = false;
			if (!ExternalOverFroyoUtils.hasExternalStorage()) {
				ToastUtil.showShortMessage(me, "请检查SDCard是否挂载！");
			} else {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						state = STATE_RECORDING;
						setFileTempPath(teacherId);
						ret = true;
						startY = (int) event.getY();
						textView.setText("松开  结束");
						// Recording does not begin here; it waits for the notification sound to
						// finish (see startRecorder).
						startRecorder(fileTempName);
						break;
					}
					case MotionEvent.ACTION_MOVE: {
						int tempY = (int) event.getY();
						// Dragging more than a third of the screen height cancels; on a
						// 1920-pixel-tall display that is over 640 pixels. Dragging back inside
						// that range restores the recording state.
						if(Math.abs(startY - tempY) > dm.heightPixels / 3){
							state = STATE_CANCEL;
							showRecorderStatus(STATE_CANCEL);
							mvTimeMess.setVisibility(View.INVISIBLE);
						}else{
							state = STATE_RECORDING;
							showRecorderStatus(STATE_RECORDING);
						}
						ret = true;
						break;
					}
					case MotionEvent.ACTION_UP:
						stopRecorder();
						// If the countdown already ended the recording, onFinish has queued the
						// save, so the release is ignored.
						if(state != MSG_PUBLISHING){
							// Duration is in whole seconds, truncated: 1800 ms gives 1 and passes,
							// 900 ms gives 0 and is too short. A release before the sound finishes
							// leaves no file, so the duration is 0.
							if(Integer.parseInt(getAmrDuration()) >= RECORDER_TIME_MINTIME && state!= STATE_CANCEL){
								state = MSG_PUBLISHING;
								ret = true;
								sendMsgToHandler(RECORDER_IS_SHORT,-1);
							}else{
								if(Integer.parseInt(getAmrDuration()) < RECORDER_TIME_MINTIME){
									showRecorderStatus(RECORDER_IS_SHORT);
								}
								state = STATE_CANCEL;
								deleteVoiceCacheFile(fileTempName);
							}
						}
						break;
					default:
						break;
					}
			}
			return ret;
		}
	};
	
	
	/**
	 * 每0.3秒调用一次获取音量大小并更新显示
	 */
	private Runnable mPollTask = new Runnable() {
		public void run() {
			// Reschedules itself every POLL_INTERVAL ms until stopRecorder removes it.
			double amp = recordUtils.getAmplitude();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);

		}
	};

	/**
	 * 设置录音片段文件路径
	 * 
	 * @param sec 文件名前缀
	 */
	private void setFileTempPath(String sec) {
		// 自定义文件名
		String name = new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault())
				.format(new Date());
		// The prefix, an underscore, a 14-digit timestamp to the second and ".amr"; two presses
		// within the same second produce the same name.
		fileTempName = sec + "_" + name + ".amr";
		fileTempPath = voiceCacheDictionaryPath + "/" + fileTempName;

	}

	/**
	 * 获取录音保存资源根路径
	 * 
	 */
	private String getRecorderCachePath() {
		return FileUtil.getExistsAppCache(me, "DigitalCampus_Teacher");
	}
	
	/**
	 * 获取录音文件的持久化存储路径
	 * 
	 * @return
	 */
	private String getVoiceRestorePath() {
		String ret = null;
		if (FileUtil.checkSaveLocationExists()) {
			ret = FileUtil.getSDRoot() + File.separator + "DigitalCampus_Teacher" + File.separator
					+ "cache_sounds";
		}
		return ret;
	}

	/**
	 * 停止录音
	 */
	private void stopRecorder() {
		hideTheStatusLayout();
		// Stops the amplitude polling that startRecorder's completion callback scheduled.
		mHandler.removeCallbacks(mPollTask);
		if (null != countDownTimer) {
			countDownTimer.cancel();
			// Nulling the timer lets recordingTimerExcute build a fresh one for the next
			// recording.
			releaseCountdownTimer();
		}
		try {
			recordUtils.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}

		mvVolume.setImageResource(R.drawable.tweet_amp1);
	}

	/** 隐藏状态布局 **/
	private void hideTheStatusLayout() {
		mRecordStatus.setVisibility(View.GONE);
	}
	
	/**
	 * 开始录音
	 */
	private void startRecorder(final String name) {
		// The previous player is released before a new one is created for each press.
		if (player != null) {
			player.release();
		}
		player = MediaPlayer.create(me, R.raw.notificationsound);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// If the user released or dragged away while the sound played, state is no longer
				// STATE_RECORDING and recording is skipped.
				if (state == STATE_RECORDING && !StringUtils.isEmpty(voiceCacheDictionaryPath)) {
					recordUtils.start(voiceCacheDictionaryPath, name);
					mHandler.postDelayed(mPollTask, POLL_INTERVAL);
					recordingTimerExcute();
				}
			}
		});
		player.start();
		showRecorderStatus(STATE_RECORDING);

	}

	/**
	 * 启动录音计时器
	 */
	private void recordingTimerExcute() {
		// A timer is only created when none exists, so at most one countdown runs at a time.
		if (null == countDownTimer) {
			countDownTimer = new CountDownTimer(1000*RECORDER_TIME_MAXTIME, RECORDER_COUNT_DOWN_PER) {
				@Override
				public void onTick(long time) {
					// 如果录音结束，则同时销毁本计时器对象
					if (state != STATE_RECORDING) {
						this.cancel();
						releaseCountdownTimer();
					}
					// Remaining whole seconds, truncated: time 9500 gives 9 remaining, so the
					// elapsed field becomes 51.
					long tick = time / 1000;
					SoundRecordUtil.this.tick = RECORDER_TIME_MAXTIME - (int)tick;
					// 正常录音状态下提示剩余可录时间
					if (tick <= (RECORDER_TIME_MAXTIME-50)) {
						if (tick == (RECORDER_TIME_MAXTIME-50)) {
							Vibrator viberator = (Vibrator) me.getSystemService(Context.VIBRATOR_SERVICE);
							viberator.vibrate(300);
						}
						// 到达临界倒数时长，则发送提示消息
						sendMsgToHandler(MSG_PUBLISHING, (int) tick);
					}
				}

				@Override
				public void onFinish() {
					// Marks the recording accepted before stopping, so the following ACTION_UP
					// skips its own duration check and the handler saves the file.
					state = MSG_PUBLISHING;
					stopRecorder();
					releaseCountdownTimer();
					sendMsgToHandler(RECORDER_IS_SHORT, -1);
					// Set after the message is queued; the handler reads it only when that message
					// is processed.
					tick = RECORDER_TIME_MAXTIME;
				}
			};
			countDownTimer.start();
		}
	}

	/**
	 * 销毁录音计时器
	 */
	public void releaseCountdownTimer() {
		countDownTimer = null;
	}

	/**
	 * 发送更新UI消息
	 * 
	 * @param msgType
	 * @param time
	 */
	public void sendMsgToHandler(int msgType, int time) {
		Message message = new Message();
		message.what = msgType;
		// -1 is passed when no time is shown.
		message.arg1 = time;
		handler.sendMessage(message);
	}

	/**
	 * UI更新显示音量大小
	 * 
	 * @param amplude
	 *            当前振幅
	 */
	private void updateDisplay(double amplude) {
		// The amplitude is truncated to an int; each pair of values picks one of six images, and
		// anything outside 0 to 11 uses the seventh.
		switch ((int) amplude) {
		case 0:
		case 1:
			mvVolume.setImageResource(R.drawable.tweet_amp1);
			break;
		case 2:
		case 3:
			mvVolume.setImageResource(R.drawable.tweet_amp2);
			break;
		case 4:
		case 5:
			mvVolume.setImageResource(R.drawable.tweet_amp3);
			break;
		case 6:
		case 7:
			mvVolume.setImageResource(R.drawable.tweet_amp4);
			break;
		case 8:
		case 9:
			mvVolume.setImageResource(R.drawable.tweet_amp5);
			break;
		case 10:
		case 11:
			mvVolume.setImageResource(R.drawable.tweet_amp6);
			break;
		default:
			mvVolume.setImageResource(R.drawable.tweet_amp7);
			break;
		}
	}

	/**
	 * 获取当前录音时长
	 * 
	 * @return String 录音S
	 */

	private String getAmrDuration() {
		long duration = 0;
		// Returns "0" when the path is empty, the file is missing or preparing the file fails.
		if (!StringUtils.isEmpty(fileTempPath) && FileUtil.checkFilePathExists(fileTempPath)) {
			MediaPlayer md = new MediaPlayer();
			try {
				md.setDataSource(fileTempPath);
				md.prepare();
				duration = md.getDuration();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				md.release();
			}
		}
		String amrLength = String.valueOf(duration / 1000);
		return amrLength;
	}

	/**
	 * 删除录音缓存文件
	 * 
	 * @param fileName
	 */
	private void deleteVoiceCacheFile(String fileName) {
		File newPath = new File(voiceCacheDictionaryPath+File.separator + fileName);
		// 判断文件是否存在
		if (newPath.exists()) {
			boolean res = newPath.delete();
			// Cleared only when the file existed.
			fileTempPath = "";
			LogUtil.info("删除录音文件结果："+ res);
		} else {
			LogUtil.info(voiceCacheDictionaryPath + fileName + "不存在");
		}
	}
	/**
	 * 展示录音状态
	 * @param type
	 */
	private void showRecorderStatus(byte type){
		mRecordStatus.setVisibility(View.VISIBLE);
		switch(type)
		{
			case STATE_RECORDING:
				mvAnimArea.setVisibility(View.VISIBLE);
				mvCancelArea.setVisibility(View.GONE);
			break;
			case RECORDER_IS_SHORT:
				mvFrame.setVisibility(View.GONE);
				mvTooShort.setVisibility(View.VISIBLE);
				// The too-short hint stays for one second, then the status layout is hidden and
				// the recording frame restored.
				mHandler.postDelayed(new Runnable() { 
		              @Override 
		              public void run() { 
		            	  mRecordStatus.setVisibility(View.GONE);
		            	  mvTooShort.setVisibility(View.GONE);
		            	  mvFrame.setVisibility(View.VISIBLE);  
		              } 
		          }, 1000l);
			break;
			// Shows the cancel hint in place of the volume animation.
			case STATE_CANCEL:
				mvAnimArea.setVisibility(View.GONE);
				mvCancelArea.setVisibility(View.VISIBLE);
			default:
			break;
		}
	}
	
	/**
	 * Called only after the cache file has been copied to the persistent directory.
	 */
	public interface OnRecordListener {
		// 回调录音文件路径和录制时长
		void onRecordFinished(String voicePath, int tick);
	}

}
