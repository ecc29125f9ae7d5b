/*
 * Carries one update flag that is fixed by the constructor and read through isNeedUpdate; there is
 * no setter.
 */
package wksc.com.train.teachers.event;

public class PublisDynamicEvent {
    private boolean isNeedUpdate = false;

    public PublisDynamicEvent(boolean needUpdate) {
        this.isNeedUpdate = needUpdate;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }
}
