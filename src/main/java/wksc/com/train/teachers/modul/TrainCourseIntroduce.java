/*
 * Plain holder for a course introduction, its test date and its attached files.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class TrainCourseIntroduce {
	public String introduce;
	public String testDate;
	public ArrayList<TrainCourseFile> fileList;
}
