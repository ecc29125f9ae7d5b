// Stand-in for Alibaba's IM SDK (not served): the friends of an account.
package com.alibaba.mobileim.contact;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;

/**
 * Friend operations the in-memory kit answers locally, with no server round trip.
 */
public interface IYWContactService {
    void addContact(String userId, String appKey, String message, String remark, IWxCallback callback);

    void ackAddContact(String userId, String appKey, boolean accept, String message, IWxCallback callback);

    void updateContactSystemMessage(YWMessage message);

    void delContact(String userId, String appKey, IWxCallback callback);

    void syncContacts(IWxCallback callback);

    void addContactOperateNotifyListener(IYWContactOperateNotifyListener listener);

    void addContactCacheUpdateListener(IYWContactCacheUpdateListener listener);
}
