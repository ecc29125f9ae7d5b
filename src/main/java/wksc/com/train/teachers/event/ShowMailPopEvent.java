/*
 * Carries the View handed over by the sender, exposed through a getter with no setter.
 */
package wksc.com.train.teachers.event;

import android.view.View;

public class ShowMailPopEvent {
    private View headerTitle;

    public View getHeaderTitle() {
        return headerTitle;
    }

    public ShowMailPopEvent(View headerTitle) {
        this.headerTitle = headerTitle;
    }
}
