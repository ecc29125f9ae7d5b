package wksc.com.train.teachers.modul;

import java.util.ArrayList;

/**
 * 微博接口的列表数据：评论列表在 data，用户列表在 userList
 */
public class DataModel<T> {
    public ArrayList<T> data;
    public ArrayList<T> userList;
}
