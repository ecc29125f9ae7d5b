/*
 * Extends BaseModel with a data list of MailClassStudentInfo, null until assigned.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class ReadbackResult extends BaseModel {
    public ArrayList<MailClassStudentInfo> data;
}
