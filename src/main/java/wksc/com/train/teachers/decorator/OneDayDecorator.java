/*
 * Marks a single day on the calendar in bold at 1.4 times the normal size.
 */
package wksc.com.train.teachers.decorator;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * 日历上的今天加粗放大
 */
public class OneDayDecorator implements DayViewDecorator {
    /**
     * Fixed when the decorator is created, so an instance built before midnight keeps marking the
     * earlier day until it is rebuilt.
     */
    private CalendarDay date = CalendarDay.today();

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return date.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new RelativeSizeSpan(1.4f));
    }
}
