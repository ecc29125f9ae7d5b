/*
 * Three KeyValuePair lists for jobs, courses and grades, each separate and null until set.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class TeacherConditionInfo {
    public ArrayList<KeyValuePair> jobs;
    public ArrayList<KeyValuePair> courses;
    public ArrayList<KeyValuePair> grades;
}
