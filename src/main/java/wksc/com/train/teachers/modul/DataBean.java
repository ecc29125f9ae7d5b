package wksc.com.train.teachers.modul;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表数据：培训班列表在 rows，视频笔记在 list
 */
public class DataBean<T> {
    private List<T> rows;
    public ArrayList<T> list;

    public List<T> getRows() {
        return rows;
    }
}
