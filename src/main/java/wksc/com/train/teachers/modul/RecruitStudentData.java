/*
 * Holds an int total and a list of RecruitStudentInfo elements.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class RecruitStudentData {
    public int total;
    public ArrayList<RecruitStudentInfo> elements;
}
