/*
 * Holds two int record counts, a string total, and two ClassPostInfo lists named aaData and list.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class ClassPost
{

    public String total;
    public int iTotalDisplayRecords;
    public int iTotalRecords;
    public ArrayList<ClassPostInfo> aaData;
    public ArrayList<ClassPostInfo> list;
}
