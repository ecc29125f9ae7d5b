/*
 * Groups tribe data that arrives together: one TribeModel in tribeInfoLists and four lists of
 * TribeModel (classList, personalGroupss, otgr, adminGroup), each exposed through a plain getter
 * and setter. The setters store the passed reference, so the getters hand back that same list.
 * Nothing here copies the lists or replaces null with an empty list.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class TribeResultModel {

    private TribeModel tribeInfoLists;
    private List<TribeModel> classList;
    private List<TribeModel> personalGroupss;
    private List<TribeModel> otgr;
    private List<TribeModel> adminGroup;

    public TribeModel getTribeInfoLists() {
        return tribeInfoLists;
    }

    public void setTribeInfoLists(TribeModel tribeInfoLists) {
        this.tribeInfoLists = tribeInfoLists;
    }

    public List<TribeModel> getClassList() {
        return classList;
    }

    public void setClassList(List<TribeModel> classList) {
        this.classList = classList;
    }

    public List<TribeModel> getPersonalGroupss() {
        return personalGroupss;
    }

    public void setPersonalGroupss(List<TribeModel> personalGroupss) {
        this.personalGroupss = personalGroupss;
    }

    public List<TribeModel> getOtgr() {
        return otgr;
    }

    public void setOtgr(List<TribeModel> otgr) {
        this.otgr = otgr;
    }

    public List<TribeModel> getAdminGroup() {
        return adminGroup;
    }

    public void setAdminGroup(List<TribeModel> adminGroup) {
        this.adminGroup = adminGroup;
    }

}
