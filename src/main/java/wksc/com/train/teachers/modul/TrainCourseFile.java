/*
 * Plain holder for one course file's id, name, size, type and address.
 */
package wksc.com.train.teachers.modul;

public class TrainCourseFile {
	public String fileId;
	public String fileName;
	public String fileSize;
	public String fileType;
	public String address;
}
