/*
 * Carries a selected list of class or group members plus an isAtAll flag; both are set by the
 * constructor and can be replaced later through setters.
 */
package wksc.com.train.teachers.event;

import java.util.ArrayList;

import wksc.com.train.teachers.modul.ClsOrGroupMenberInfo;

public class AtChildEvent {
    public boolean isAtAll() {
        return isAtAll;
    }

    public void setAtAll(boolean atAll) {
        isAtAll = atAll;
    }

    /**
     * Declared after its accessors; field order has no effect on behaviour.
     */
    private boolean isAtAll;
    private ArrayList<ClsOrGroupMenberInfo> selectList;


    /**
     * Nothing ties the flag to the list: a true flag with an empty or null list is accepted as
     * given.
     */
    public AtChildEvent(ArrayList<ClsOrGroupMenberInfo> selectList, boolean isAtAll) {
        this.selectList = selectList;
        this.isAtAll = isAtAll;
    }

    public ArrayList<ClsOrGroupMenberInfo> getSelectList() {
        return selectList;
    }

    public void setSelectList(ArrayList<ClsOrGroupMenberInfo> selectList) {
        this.selectList = selectList;
    }
}
