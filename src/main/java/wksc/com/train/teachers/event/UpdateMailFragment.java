/*
 * Carries one update flag, public and also read through isNeedUpdate, always set from the
 * constructor argument.
 */
package wksc.com.train.teachers.event;

public class UpdateMailFragment {
    public boolean needUpdate = false;

    public UpdateMailFragment(boolean boo) {
        this.needUpdate = boo;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }
}
