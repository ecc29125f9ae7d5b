/*
 * Callback contract reporting a selected item by its integer index.
 */
package wksc.com.train.teachers.widget.pickview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
