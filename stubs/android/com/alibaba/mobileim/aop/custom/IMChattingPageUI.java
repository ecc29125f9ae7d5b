// Stand-in for Alibaba's IM SDK (not served): the app's customisation of the 聊天页; the kit's defaults stand when nothing is overridden.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class IMChattingPageUI {
    public IMChattingPageUI(Pointcut pointcut) {
    }
}
