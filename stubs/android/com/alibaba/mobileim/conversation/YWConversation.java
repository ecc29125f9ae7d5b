// Stand-in for Alibaba's IM SDK (not served): a conversation, kept in memory; a tribe's members share its messages.
package com.alibaba.mobileim.conversation;

import java.util.List;

public class YWConversation {
    private final String conversationId;
    private final List<YWMessage> messages;

    public YWConversation(String conversationId, List<YWMessage> messages) {
        this.conversationId = conversationId;
        this.messages = messages;
    }

    public String getConversationId() {
        return conversationId;
    }

    public List<YWMessage> getMessages() {
        return messages;
    }

    public String getLatestContent() {
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getContent();
    }
}
