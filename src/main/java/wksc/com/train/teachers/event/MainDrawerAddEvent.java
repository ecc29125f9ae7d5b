/*
 * Carries one add-state flag; the constructor argument always replaces the false default.
 */
package wksc.com.train.teachers.event;

/**
 * 跟新主界面Drawer的添加状态
 */
public class MainDrawerAddEvent {

    public boolean isAddState = false;

    public MainDrawerAddEvent(boolean boo) {
        this.isAddState = boo;
    }

}
