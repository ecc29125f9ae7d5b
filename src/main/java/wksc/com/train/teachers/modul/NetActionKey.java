/*
 * Name and value pair plus a local selection flag that starts false.
 */
package wksc.com.train.teachers.modul;

/**
 * 搜索活动的关键词
 */

public class NetActionKey {
    public String name;
    public String value;
    public boolean isSelected = false;//  是否选中（接口没有，自设)
}
