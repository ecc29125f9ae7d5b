// Stand-in for Alibaba's IM SDK (not served): told about friend requests and friends added or removed.
package com.alibaba.mobileim.contact;

public interface IYWContactOperateNotifyListener {
    void onAcceptVerifyRequest(IYWContact contact);

    void onDenyVerifyRequest(IYWContact contact);

    void onVerifyAddRequest(IYWContact contact, String greetingWords);

    void onSyncAddOKNotify(IYWContact contact);

    void onDeleteOKNotify(IYWContact contact);

    void onNotifyAddOK(IYWContact contact);
}
