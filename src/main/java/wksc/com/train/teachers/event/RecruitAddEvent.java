/*
 * Carries a needUpdate flag taken from the constructor argument and changeable later through
 * setNeedUpdate.
 */
package wksc.com.train.teachers.event;

public class RecruitAddEvent {
    private boolean needUpdate;

    public RecruitAddEvent(boolean afresh) {
        this.needUpdate = afresh;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }
}
