/*
 * Holds a list of group members that is public and also exposed through a getter and setter, so
 * both routes reach the same reference.
 */
package wksc.com.train.teachers.event;

import java.util.ArrayList;

import wksc.com.train.teachers.modul.myGroup.MyGroupMember;

public class AddMemberEvent {
    public ArrayList<MyGroupMember> list;

    /**
     * The caller's list is stored as given, null included.
     */
    public AddMemberEvent(ArrayList<MyGroupMember> mList) {
        this.list = mList;
    }


    public ArrayList<MyGroupMember> getList() {
        return list;
    }

    public void setList(ArrayList<MyGroupMember> list) {
        this.list = list;
    }
}
