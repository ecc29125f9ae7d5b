package wksc.com.train.teachers.utils;

import java.util.Collection;
import java.util.List;

/**
 * 列表工具
 */
public class ListUtils {

    // 把 data 加到 list 末尾，data 为空时什么也不做
    public static <T> void addAllIfNotNull(List<T> list, Collection<? extends T> data) {
        if (data != null) {
            list.addAll(data);
        }
    }
}
