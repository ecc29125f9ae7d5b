// Stand-in for Baidu's auto-update SDK (not served): told when the update check is over.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onCheckComplete();
}
