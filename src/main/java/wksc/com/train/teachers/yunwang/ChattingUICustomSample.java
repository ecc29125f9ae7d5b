/*
 * Subclasses the IM SDK's chatting page UI base, passing the pointcut to super and overriding
 * nothing.
 */
package wksc.com.train.teachers.yunwang;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;

/**
 * 聊天页面UI定制
 */
public class ChattingUICustomSample extends IMChattingPageUI {
    public ChattingUICustomSample(Pointcut pointcut) {
        super(pointcut);
    }
}
