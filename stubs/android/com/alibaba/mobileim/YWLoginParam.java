// Stand-in for Alibaba's IM SDK (not served): who logs in.
package com.alibaba.mobileim;

public class YWLoginParam {
    final String userId;

    private YWLoginParam(String userId) {
        this.userId = userId;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        // The password is dropped here, while the SDK's login param keeps it.
        return new YWLoginParam(userId);
    }
}
