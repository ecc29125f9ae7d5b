// Stand-in for Alibaba's IM SDK (not served): what happens on the chat page; the app overrides what it customises.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMChattingPageOperateion {
    public IMChattingPageOperateion(Pointcut pointcut) {
    }

    // 返回 false 表示交给聊天页默认处理
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        return false;
    }
}
