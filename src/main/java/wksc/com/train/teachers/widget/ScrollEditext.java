/*
 * An EditText that stops its parents from intercepting its touch gestures, so it can scroll its
 * own text inside a scrolling container. Depending on forbidEmoji, it can also return an InputView
 * as its input connection.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class ScrollEditext extends EditText {

    private Context context;

    private Boolean forbidEmoji = false;

    public void setForbidEmoji( Boolean forbidEmoji){
        this.forbidEmoji = forbidEmoji;
    }

    public ScrollEditext(Context context) {
        super(context);
        this.context = context;
    }

    public ScrollEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ScrollEditext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private ScrollEditext mthis = this;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Down and move both ask every ancestor not to intercept, so a parent scroller cannot take
        // over the drag. Up changes nothing, and every event still reaches the default handling.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
        }
        return super.onTouchEvent(e);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The flag starts false, so this branch runs only after setForbidEmoji(null). Any non-null
        // value, true or false, returns an InputView.
        if(forbidEmoji == null) {
            return super.onCreateInputConnection(outAttrs);
        }else{
            // The default call still runs so outAttrs gets filled, but the connection it returns
            // is discarded.
            super.onCreateInputConnection(outAttrs);
            return new InputView(context, this, false);
        }
    }
}
