/*
 * Carries a rename result: a flag for updating the name, the new group name and a position, all
 * set by the constructor.
 */
package wksc.com.train.teachers.event;

public class RenameGroupEvent {
    public boolean updateName;
    public String groupName;
    public int position;

    public RenameGroupEvent(boolean b, String groupName, int position) {
        this.updateName = b;
        this.groupName = groupName;
        this.position = position;
    }
}
