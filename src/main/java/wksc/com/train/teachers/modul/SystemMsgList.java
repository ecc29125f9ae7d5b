package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class SystemMsgList {

    public String iTotalRecords;
    public ArrayList<SystemMsgItem> aaData;
}
