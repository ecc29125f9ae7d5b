// Stand-in for Alibaba's IM SDK (not served): a message, kept in memory.
package com.alibaba.mobileim.conversation;

/**
 * Keeps only author, subtype and text; SDK messages also carry id and time.
 */
public class YWMessage {
    private final String authorUserId;
    private final String authorAppkey;
    private final YWMessageBody messageBody;
    protected int subType;

    public YWMessage(String authorUserId, String authorAppkey, int subType, String content) {
        this.authorUserId = authorUserId;
        this.authorAppkey = authorAppkey;
        this.subType = subType;
        this.messageBody = new YWMessageBody(content);
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public String getAuthorAppkey() {
        return authorAppkey;
    }

    public int getSubType() {
        return subType;
    }

    public String getContent() {
        return messageBody.getContent();
    }

    public YWMessageBody getMessageBody() {
        return messageBody;
    }
}
