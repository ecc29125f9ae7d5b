/*
 * Callback contract that receives one untyped object when something is dismissed.
 */
package wksc.com.train.teachers.widget.pickview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
