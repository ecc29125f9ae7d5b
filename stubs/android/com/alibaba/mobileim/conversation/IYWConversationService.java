// Stand-in for Alibaba's IM SDK (not served): the conversations of an account.
package com.alibaba.mobileim.conversation;

import java.util.List;

public interface IYWConversationService {
    List<YWConversation> getConversationList();

    YWConversation getTribeConversation(long tribeId);

    void deleteConversation(YWConversation conversation);
}
