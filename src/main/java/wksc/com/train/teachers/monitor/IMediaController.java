/*
 * Declares the operations of android.widget.MediaController (player, anchor view, enable, show
 * with or without timeout, hide), plus a showOnce taking a View.
 */
package wksc.com.train.teachers.monitor;

import android.view.View;
import android.widget.MediaController;

public interface IMediaController {

     void setMediaPlayer(MediaController.MediaPlayerControl player);

     void setAnchorView(View view);

     void setEnabled(boolean enabled);

     void show(int timeout);

     void show();

     boolean isShowing();

     void hide();

     void showOnce(View view);
}
