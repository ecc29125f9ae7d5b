/*
 * A SeekBar whose touch handling is off by default and switched by setTouchable. While it is off,
 * onTouchEvent returns false, so touches leave the progress unchanged, and setProgress from code
 * still works.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class TouchableSeekbar extends SeekBar {

    private boolean isTouchable = false;

    public TouchableSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TouchableSeekbar(Context context) {
        super(context);
    }

    public TouchableSeekbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(isTouchable){
            return super.onTouchEvent(event);
        }else{
            // Not consuming the event means the bar also receives no further moves of that
            // gesture.
            return false;
        }
    }

    public boolean isTouchable() {
        return isTouchable;
    }

    public void setTouchable(boolean touchable) {
        this.isTouchable = touchable;
    }
}
