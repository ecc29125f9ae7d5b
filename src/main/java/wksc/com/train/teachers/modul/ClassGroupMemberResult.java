package wksc.com.train.teachers.modul;

public class ClassGroupMemberResult extends BaseModel
{
    public ClassGroupMemberData data;
}
