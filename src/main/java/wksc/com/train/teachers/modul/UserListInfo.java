/*
 * Splits users into teachers, plus parents and students grouped by class.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class UserListInfo {
	public ArrayList<ClassGroupMemberInfo> teachers;
	public ArrayList<UserListParentInfo> parents;
	public ArrayList<UserListParentInfo> students;
}
