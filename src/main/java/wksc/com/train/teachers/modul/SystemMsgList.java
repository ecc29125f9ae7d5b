/*
 * Holds message lists under several field names, plus counts. iTotalRecords is a String while
 * length is an int, and the received messages sit one level deeper, in systemmsg.item.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

public class SystemMsgList {

    public String iTotalRecords;
    public ArrayList<SystemMsgItem> aaData;
    public ArrayList<SystemMsgItem> list;
    public int length;// 消息总数
    public ArrayList<SystemMsgItem> detail;// 已发送的消息
    public ArrayList<SystemMsgItem> sysmsg;// 搜索结果
    public SystemMsg systemmsg;// 收到的消息

    public static class SystemMsg {
        public ArrayList<SystemMsgItem> item;
    }
}
