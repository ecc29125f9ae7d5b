/*
 * Carries one flag telling whether a member was deleted; the field is public and also has a getter
 * and setter.
 */
package wksc.com.train.teachers.event;

public class DeleteMenberEvent {
    public boolean isHasDelete() {
        return hasDelete;
    }

    public void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }

    public boolean hasDelete = false;

    public DeleteMenberEvent(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }
}
