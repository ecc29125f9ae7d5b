/*
 * Extends raw BaseModel and adds a data field of type TeacherConditionInfo.
 */
package wksc.com.train.teachers.modul;

public class TeacherCondition extends BaseModel {
    public TeacherConditionInfo data;
}
