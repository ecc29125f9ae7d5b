/*
 * Carries one update flag, readable as a public field or through isNeedUpdate; the constructor
 * argument replaces the false default.
 */
package wksc.com.train.teachers.event;

/**
 * 更新班级群
 */
public class UpdateClassGroupEvent {
    public boolean needUpdate = false;

    public UpdateClassGroupEvent(boolean boo) {
        this.needUpdate = boo;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
