/*
 * Subclass of the IM SDK's conversation-list operation hook that only hands its pointcut to the
 * parent and overrides nothing.
 */
package wksc.com.train.teachers.yunwang;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;

/**
 * 会话页面操作定制
 */
public class ConversationListOperationCustom extends IMConversationListOperation {
    public ConversationListOperationCustom(Pointcut pointcut) {
        super(pointcut);
    }
}
