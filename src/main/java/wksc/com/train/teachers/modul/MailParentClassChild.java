/*
 * Groups a class id, a class name and a student total string with a list of MailClassStudentInfo.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class MailParentClassChild {
    public String classId;
    public String className;
    public String studentTotal;
    public ArrayList<MailClassStudentInfo> students;
}
