/*
 * Extends raw BaseModel and adds a data list of TrainCourseComment entries.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class TrainCourseCommentInfo extends BaseModel{
    public List<TrainCourseComment> data;
}
