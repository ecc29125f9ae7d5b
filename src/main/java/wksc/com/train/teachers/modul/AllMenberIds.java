/*
 * Response model that adds group member records in data to BaseModel's fields.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class AllMenberIds extends BaseModel{

    public ArrayList<ClassGroupMemberInfo> data;
}
