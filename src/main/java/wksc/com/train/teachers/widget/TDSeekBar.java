/*
 * Draws a horizontal range selector with two round thumbs over the integer range 0..max and lets
 * the user drag one thumb at a time with a finger. On press the touch handler picks the thumb
 * nearer the finger. moveThumb turns each x position into a value with xToValue and stores it, and
 * onDraw maps both values back to pixels with valueToX. The listener receives the final pair only
 * when a drag ends, and the left value is kept no greater than the right one.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 双滑块区间选择条：在 0..max 上拖动左右两个滑块，松手时回调所选区间
 */
public class TDSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Thumb radius in pixels, 10dp. It also insets the track at both ends, so a thumb at 0 or at
     * max stays fully inside the padding box.
     */
    private final float thumbRadius;
    private int max = 100;
    private int leftValue = 0;
    private int rightValue = 100;
    // 正在拖动的滑块：0 无，1 左，2 右
    private int dragging = 0;
    private OnDragFinishedListener listener;

    public interface OnDragFinishedListener {
        void dragFinished(int leftPostion, int rightPostion);
    }

    public TDSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
    }

    /**
     * Resets both thumbs to the full range 0..max and replaces any previous listener. A max of 0
     * makes valueToX place both thumbs at the start of the track.
     */
    public void setData(int max, OnDragFinishedListener listener) {
        this.max = max;
        this.listener = listener;
        leftValue = 0;
        rightValue = max;
        invalidate();
    }

    private float trackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius;
    }

    private float valueToX(int value) {
        return getPaddingLeft() + thumbRadius + (max == 0 ? 0 : trackWidth() * value / max);
    }

    private int xToValue(float x) {
        float w = trackWidth();
        if (w <= 0) {
            return 0;
        }
        // Example: with paddingLeft 0, radius 20, track width 200, max 100 and x 120, this gives
        // (120-20)/200*100 = 50. Positions outside the track are clamped to 0..max before
        // rounding.
        float v = (x - getPaddingLeft() - thumbRadius) / w * max;
        return Math.round(Math.max(0, Math.min(max, v)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for exactly one thumb diameter plus vertical padding; the width follows
        // the parent's spec.
        int h = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float lx = valueToX(leftValue);
        float rx = valueToX(rightValue);
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(getPaddingLeft() + thumbRadius, cy, getWidth() - getPaddingRight() - thumbRadius, cy, paint);
        paint.setColor(Color.parseColor("#3F9FE0"));
        canvas.drawLine(lx, cy, rx, cy, paint);
        canvas.drawCircle(lx, cy, thumbRadius, paint);
        canvas.drawCircle(rx, cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 取离手指近的滑块
                dragging = Math.abs(x - valueToX(leftValue)) <= Math.abs(x - valueToX(rightValue)) ? 1 : 2;
                // Keeps scrolling parents from taking over the gesture in the middle of a drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports only when a drag was in progress, so an UP that follows no DOWN on this
                // view does not fire the listener.
                if (dragging != 0) {
                    dragging = 0;
                    if (listener != null) {
                        listener.dragFinished(leftValue, rightValue);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        int value = xToValue(x);
        if (dragging == 1) {
            // Each thumb is clamped against the other, so the thumbs never cross, though they may
            // share a value.
            leftValue = Math.min(value, rightValue);
        } else if (dragging == 2) {
            rightValue = Math.max(value, leftValue);
        }
        invalidate();
    }
}
