/*
 * Carries one update flag that is set only in the constructor and read through isNeedUpdate, with
 * no setter.
 */
package wksc.com.train.teachers.event;

public class PersonalDynamicEvent {

    private boolean isNeedUpdate = false;

    public PersonalDynamicEvent(boolean needUpdate) {
        this.isNeedUpdate = needUpdate;
    }

    public boolean isNeedUpdate() {
        return isNeedUpdate;
    }
}
