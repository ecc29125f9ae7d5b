// Stand-in for Alibaba's IM SDK (not served): the core services of an IM kit.
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.IYWConversationService;

public class YWIMCore {
    private final IYWConversationService conversationService;

    YWIMCore(IYWConversationService conversationService) {
        this.conversationService = conversationService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }
}
