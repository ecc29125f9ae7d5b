/*
 * A page of ResearAgencyListInfo entries, with the total count carried as a String rather than a
 * number.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class ResearchAgencyListData {
    public String total;
    public ArrayList<ResearAgencyListInfo> elements;
}
