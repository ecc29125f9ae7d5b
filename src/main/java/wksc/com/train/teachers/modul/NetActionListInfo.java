/*
 * Holds a list response: draw and record counts as strings, plus three independent
 * NetActionItemInfo lists, each null until assigned.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class NetActionListInfo {
    public String draw;
    public String iTotalRecords;
    public String iTotalDisplayRecords;
    public ArrayList<NetActionItemInfo> aaData;
    public ArrayList<NetActionItemInfo> list;
    public ArrayList<NetActionItemInfo> cooperationCoursesList;// 协同备课
}
