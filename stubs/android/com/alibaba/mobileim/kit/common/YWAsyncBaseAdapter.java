// Stand-in for Alibaba's IM SDK (not served): list adapter base of the IM kit.
package com.alibaba.mobileim.kit.common;

import android.widget.BaseAdapter;

public abstract class YWAsyncBaseAdapter extends BaseAdapter {

    public abstract void loadAsyncTask();
}
