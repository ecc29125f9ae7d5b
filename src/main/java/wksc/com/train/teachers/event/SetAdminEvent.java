/*
 * Carries a list of class group members with a page number, both set by the constructor and
 * reachable as public fields or through getters and setters.
 */
package wksc.com.train.teachers.event;

import java.util.ArrayList;

import wksc.com.train.teachers.modul.ClassGroupMemberInfo;

public class SetAdminEvent {
    /**
     * Stored as given; there is no range check, so zero or negative values pass through.
     */
    public int pageNum;
    public ArrayList<ClassGroupMemberInfo> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }


    public SetAdminEvent(ArrayList<ClassGroupMemberInfo> list, int pageNum) {
        this.list = list;
        this.pageNum = pageNum;
    }

    public ArrayList<ClassGroupMemberInfo> getList() {
        return list;
    }

    public void setList(ArrayList<ClassGroupMemberInfo> list) {
        this.list = list;
    }
}
