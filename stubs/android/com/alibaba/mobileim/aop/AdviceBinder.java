// Stand-in for Alibaba's IM SDK (not served): keeps the app's customisation class for each page; the page makes one when it opens.
package com.alibaba.mobileim.aop;

import java.util.HashMap;
import java.util.Map;

public class AdviceBinder {
    private static final Map<PointCutEnum, Class<?>> advices = new HashMap<>();

    public static void bindAdvice(PointCutEnum pointCut, Class<?> advice) {
        advices.put(pointCut, advice);
    }

    // 页面取自己的定制：有绑定的用绑定的类，没有就用默认的 base
    public static <T> T getAdvice(PointCutEnum pointCut, Class<T> base, Pointcut page) {
        Class<?> advice = advices.get(pointCut);
        try {
            return base.cast((advice == null ? base : advice).getConstructor(Pointcut.class).newInstance(page));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
