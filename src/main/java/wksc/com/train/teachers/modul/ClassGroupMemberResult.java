/*
 * Specializes BaseModel with ClassGroupMemberData as its type argument and adds nothing else.
 */
package wksc.com.train.teachers.modul;

public class ClassGroupMemberResult extends BaseModel<ClassGroupMemberData>
{
}
