/*
 * Conversation-list UI hook that forwards the pointcut to IMConversationListUI and overrides
 * nothing, so the parent's behavior applies.
 */
package wksc.com.train.teachers.yunwang;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

/**
 * 会话页面UI定制
 */
public class ConversationListUICustomSample extends IMConversationListUI {
    public ConversationListUICustomSample(Pointcut pointcut) {
        super(pointcut);
    }
}
