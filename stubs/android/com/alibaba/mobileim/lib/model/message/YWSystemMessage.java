// Stand-in for Alibaba's IM SDK (not served): a system message such as a friend request.
package com.alibaba.mobileim.lib.model.message;

import com.alibaba.mobileim.conversation.YWMessage;

public class YWSystemMessage extends YWMessage {

    public YWSystemMessage(String authorUserId, String authorAppkey, int subType, String content) {
        super(authorUserId, authorAppkey, subType, content);
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
