// Stand-in for Alibaba's IM SDK (not served): a conversation, kept in memory.
package com.alibaba.mobileim.conversation;

public class YWConversation {
    private final String conversationId;

    public YWConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String getConversationId() {
        return conversationId;
    }

    // 替身聊天页不收发消息，没有最新消息
    public String getLatestContent() {
        return "";
    }
}
