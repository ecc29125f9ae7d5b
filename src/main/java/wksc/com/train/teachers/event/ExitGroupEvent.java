/*
 * Carries the selected position as one int that is set once and never changed.
 */
package wksc.com.train.teachers.event;

/**
 * 退出群组
 */
public class ExitGroupEvent {
    private int selectPosition;

    public ExitGroupEvent(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public int getSelectPosition() {
        return selectPosition;
    }
}
