/*
 * Groups the course, work and exam lists for a class into one object.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class ClassLearnInfo {
    public List<TrainStudyListInfo> courseList;
    public List<ClassWork> workList;
    public List<ClassExam> examList;
}
