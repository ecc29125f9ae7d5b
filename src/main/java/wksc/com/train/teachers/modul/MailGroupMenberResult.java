/*
 * Fixes the BaseModel type parameter to an ArrayList of GroupMemberInfo and adds nothing else.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class MailGroupMenberResult extends BaseModel<ArrayList<GroupMemberInfo>> {
}
