/*
 * Wraps one edit-state flag; the constructor argument always replaces the false default.
 */
package wksc.com.train.teachers.event;

/**
 * 更新主界面Drawer的编辑状态
 */
public class MainDrawerEditEvent {
    public boolean isEditState = false;

    public MainDrawerEditEvent(boolean boo) {
        this.isEditState = boo;
    }
}
