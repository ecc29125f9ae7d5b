// Stand-in for Alibaba's IM SDK (not served): a friend of an account.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getAppKey();

    String getShowName();
}
