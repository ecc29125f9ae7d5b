/*
 * Request body naming a user and a group, plus a list of SetAdminInfo members, each with an id and
 * a role.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class SetAdminRequest {
    public String userId;
    public String groupId;
    public ArrayList<SetAdminInfo> members;
}
