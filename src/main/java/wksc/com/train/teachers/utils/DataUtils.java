/*
 * Null-tolerant list helper that empties the given list in place.
 */
package wksc.com.train.teachers.utils;

import java.util.List;

/**
 * 列表数据工具
 */
public class DataUtils {

    // 清空列表(列表可能为空)
    public static void clearList(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }
}
