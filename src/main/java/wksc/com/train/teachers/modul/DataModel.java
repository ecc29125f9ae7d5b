/*
 * Generic list wrapper in which each endpoint fills one of several public lists; total counts
 * records and stays 0 on a new object.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;

/**
 * 微博接口的列表数据：评论列表在 data，用户列表在 userList
 */
public class DataModel<T> {
    public ArrayList<T> data;
    public ArrayList<T> userList;
    // 关注列表在 items，个人动态在 records(共 total 条)
    public ArrayList<T> items;
    public ArrayList<T> records;
    public int total;

    public ArrayList<T> getItems() {
        return items;
    }

    public ArrayList<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
