/*
 * Holds a single user's avatar value as one public string.
 */
package wksc.com.train.teachers.modul;

public class UserPic {
	public String avatar;
}
