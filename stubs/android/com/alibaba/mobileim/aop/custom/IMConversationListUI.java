// Stand-in for Alibaba's IM SDK (not served): the app's customisation of the 会话列表页; the kit's defaults stand when nothing is overridden.
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class IMConversationListUI {
    public IMConversationListUI(Pointcut pointcut) {
    }
}
