/*
 * Holds only a type string, with no other fields or logic.
 */
package wksc.com.train.teachers.modul;

public class VideoToastInfo {
	public String type;
}
