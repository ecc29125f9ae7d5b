/*
 * Binds BaseModel's type parameter to RecruitStudentData and declares nothing of its own.
 */
package wksc.com.train.teachers.modul;

public class RecruitStudentResult extends BaseModel<RecruitStudentData> {
}
