/*
 * Holds a single int position set in the constructor; there is no setter.
 */
package wksc.com.train.teachers.event;

/**
 * 班级动态标记为已读(position：动态在列表中的位置)
 */
public class MarkReadEvent {

    private int position;

    public MarkReadEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
