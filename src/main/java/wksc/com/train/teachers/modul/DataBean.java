/*
 * Generic page wrapper; only rows is private with a getter, while list and listData are public.
 */
package wksc.com.train.teachers.modul;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表数据：培训班列表在 rows，视频笔记在 list，教学资源在 listData
 */
public class DataBean<T> {
    private List<T> rows;
    public ArrayList<T> list;
    public ArrayList<T> listData;

    public List<T> getRows() {
        return rows;
    }
}
