/*
 * Pairs a list of Att attachments with the SignMenberInfo entries of checked-in members.
 */
package wksc.com.train.teachers.modul;

import java.util.List;

public class ResearchInfo {
    public List<Att> attaches;
    public List<SignMenberInfo> checkinMembers;
}
