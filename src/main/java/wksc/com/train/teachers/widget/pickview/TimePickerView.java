/*
 * Builds a bottom-sheet date or date-time picker out of plain views and attaches it over the
 * Activity's content area when show() is called. Five NumberPicker wheels feed getTime(), which
 * the confirm button passes to the listener before the overlay is removed. Year and month changes
 * trim the day wheel to that month's length. setTime() seeds the wheels, and the constructor calls
 * it with the current time. The cancelable flag decides whether a tap on the dim backdrop
 * dismisses the picker.
 */
package wksc.com.train.teachers.widget.pickview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * 从屏幕底部弹出的时间选择器（年月日 或 年月日时分）
 */
public class TimePickerView {
    /**
     * ALL shows all five wheels; YEAR_MONTH_DAY hides hour and minute, but their values still go
     * into the returned Date.
     */
    public enum Type {
        ALL, YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private ViewGroup decorView;
    private FrameLayout rootView;
    private LinearLayout contentContainer;
    private NumberPicker year, month, day, hour, minute;
    private boolean cancelable;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        // The context must be an Activity, or this cast throws; the overlay is later added to and
        // removed from this content container.
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        // 12dp converted to pixels, e.g. 36px at density 3, used as padding for both buttons.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);

        rootView = new FrameLayout(context);
        // 0x60000000 is black at alpha 0x60, which dims the screen behind the sheet.
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelable starts false, so backdrop taps do nothing until setCancelable(true)
                // is called.
                if (cancelable) {
                    dismiss();
                }
            }
        });

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        // Making the sheet clickable keeps taps on it from reaching rootView's listener, which
        // would otherwise dismiss the picker.
        contentContainer.setClickable(true);
        // Gravity.BOTTOM pins the sheet to the bottom of the full-screen backdrop.
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // 顶部：取消 / 确定
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = new TextView(context);
        submit.setText("确定");
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (timeSelectListener != null) {
                    // The Date is read from the wheels at tap time, before the overlay is removed.
                    timeSelectListener.onTimeSelect(getTime());
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        // A zero-width spacer with weight 1 pushes the confirm button to the right edge.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        contentContainer.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        contentContainer.addView(wheels);
        // Wheels are laid out left to right in the order they are added; NumberPicker clamps years
        // outside 1900–2100.
        year = addWheel(wheels, 1900, 2100);
        month = addWheel(wheels, 1, 12);
        // Starts with a maximum of 31 so any day is accepted until updateDays narrows the range.
        day = addWheel(wheels, 1, 31);
        hour = addWheel(wheels, 0, 23);
        minute = addWheel(wheels, 0, 59);
        if (type == Type.YEAR_MONTH_DAY) {
            hour.setVisibility(View.GONE);
            minute.setVisibility(View.GONE);
        }
        // 年、月变化时更新当月天数
        NumberPicker.OnValueChangeListener dayUpdater = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        // Only year and month are listened to, since only they change the month length.
        year.setOnValueChangedListener(dayUpdater);
        month.setOnValueChangedListener(dayUpdater);
        // null seeds every wheel with the current time.
        setTime(null);
    }

    private NumberPicker addWheel(LinearLayout parent, int min, int max) {
        NumberPicker wheel = new NumberPicker(parent.getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Blocking descendant focus stops the picker's inner text field from taking focus and
        // opening the keyboard.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * Sets the day wheel's maximum to the length of the selected month, e.g. year 2024, month 2
     * gives 29. NumberPicker lowers a current value that is above the new maximum, so day 31
     * becomes 29.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps a lenient Calendar from rolling into the next month, which would happen with
        // e.g. February 31 and would give March's length instead.
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** 设置选中时间，null 为当前时间 */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar months are 0-based, hence the +1.
        year.setValue(calendar.get(Calendar.YEAR));
        month.setValue(calendar.get(Calendar.MONTH) + 1);
        // This must run after year and month are set and before day. Otherwise the day could be
        // clamped against the previous month's length, e.g. the 31st against a 30-day maximum.
        updateDays();
        day.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        hour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setValue(calendar.get(Calendar.MINUTE));
    }

    /**
     * Rebuilds a Date from the wheel values, turning the month back into Calendar's 0-based form
     * and setting seconds to zero.
     */
    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue(), 0);
        return calendar.getTime();
    }

    public void setCyclic(boolean cyclic) {
        // When false, each wheel stops at its minimum and maximum instead of wrapping around.
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
        hour.setWrapSelectorWheel(cyclic);
        minute.setWrapSelectorWheel(cyclic);
    }

    /** 点击外部阴影是否关闭 */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void show() {
        // If the overlay is already attached, a second show() call adds nothing.
        if (rootView.getParent() != null) {
            return;
        }
        decorView.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Slides the sheet up from one full own height below its resting place to that place over
        // 300ms.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300);
        contentContainer.startAnimation(in);
    }

    private void dismiss() {
        // Removal is immediate, with no exit animation; show() can attach the same views again
        // afterwards.
        decorView.removeView(rootView);
    }
}
