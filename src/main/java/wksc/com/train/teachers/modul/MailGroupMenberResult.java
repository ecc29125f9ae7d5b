package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class MailGroupMenberResult extends BaseModel {
    public ArrayList<GroupMemberInfo> data;
}
