/*
 * Wraps a list of group members behind a getter and setter; the list passed in is stored without
 * copying, so later changes made by the sender show through to receivers.
 */
package wksc.com.train.teachers.event;

import java.util.ArrayList;

import wksc.com.train.teachers.modul.myGroup.MyGroupMember;

public class AddGroupMemberEvent {
    private ArrayList<MyGroupMember> list;

    public AddGroupMemberEvent(ArrayList<MyGroupMember> list) {
        this.list = list;
    }


    public ArrayList<MyGroupMember> getList() {
        return list;
    }

    public void setList(ArrayList<MyGroupMember> list) {
        this.list = list;
    }
}
