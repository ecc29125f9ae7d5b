// Stand-in for Alibaba's IM SDK (not served): told when the friend list changed.
package com.alibaba.mobileim.contact;

public interface IYWContactCacheUpdateListener {
    void onFriendCacheUpdate(String currentUserid, String currentAppkey);
}
