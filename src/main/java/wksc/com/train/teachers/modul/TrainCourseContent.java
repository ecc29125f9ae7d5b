/*
 * Extends raw BaseModel and adds a data list of TrainCourseContentInfo entries.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class TrainCourseContent extends BaseModel{
    public ArrayList<TrainCourseContentInfo> data;
}
