/*
 * Request data for a new group: user id, name, description and member list.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class AddGroupRequest {

    public String userId;
    public String groupName;
    public String description;
    public ArrayList<SetAdminInfo> members;
}
