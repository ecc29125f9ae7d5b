/*
 * Provides base fields for cloud-disk entries: two selection flags that start false, a client
 * timestamp, an int type, and a String list that starts empty.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

/**
 * 云盘基础属性类
 */

public class CloudItem {
    public static final int FOLDER = 1;
    public static final int FILE = 2;
    public Boolean isCheck = false;
    public Boolean isCheckBoxShow = false;
    public long client_mtime;
    public int type;
    public ArrayList<String> list = new ArrayList<>();
}
