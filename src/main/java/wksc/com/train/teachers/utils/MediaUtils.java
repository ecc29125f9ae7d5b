/*
 * Media helpers: one creates a MediaPlayer and returns null instead of throwing, and one takes or
 * gives up transient audio focus for the music stream.
 */
package wksc.com.train.teachers.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

public class MediaUtils {
	public static MediaPlayer getMediaInstance() {
		MediaPlayer mp = null;
		try {
			mp = new MediaPlayer();
		} catch (Exception ex) {
			mp = null;
		}
		return mp;
	}
	
	@TargetApi(8)
	public static boolean muteAudioFocus(Context context, boolean bMute) {
		boolean bool = false;
		AudioManager am = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		if (bMute) {
			int result = am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		} else {
			int result = am.abandonAudioFocus(null);
			bool = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
		}

		return bool;
	}
}
