/*
 * Carries only a flag saying whether receivers need to update.
 */
package wksc.com.train.teachers.event;

/**
 * 解散班级群
 */
public class DeleteClassGroupEvent {
    public boolean needUpdate = false;

    public DeleteClassGroupEvent(boolean boo) {
        this.needUpdate = boo;
    }
}
