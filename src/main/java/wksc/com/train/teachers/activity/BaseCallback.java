/*
 * Base callback for paged activity-list requests: it records whether a result replaces the list or
 * adds a page, and hands only the body's data to the subclass while the owning activity is still
 * open.
 */
package wksc.com.train.teachers.activity;

import android.app.Activity;
import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.NetActionListInfo;
import wksc.com.train.teachers.retrofit.ResponseCallBack;

/**
 * 网络研修活动列表的回调：关键字变了是重新查询，否则是加载下一页(getFlag)
 */
public abstract class BaseCallback<T extends BaseModel<NetActionListInfo>> extends ResponseCallBack<T> {

    public static final int GET_LIST_REFRESH = 0;
    public static final int GET_LIST_ONLOADMORE = 1;

    private Activity activity;
    protected int getFlag;

    public BaseCallback(Activity activity, Call call, Context context, boolean showDialog, String msg, boolean keyChange) {
        super(call, context, showDialog, msg);
        this.activity = activity;
        // A changed keyword means a new search, so the list is refreshed; otherwise the result is
        // the next page.
        getFlag = keyChange ? GET_LIST_REFRESH : GET_LIST_ONLOADMORE;
    }

    protected abstract void onSuccess(NetActionListInfo data);

    @Override
    public void onSuccess(Response<T> response) {
        // 页面已关闭就不再处理结果
        if (!activity.isFinishing()) {
            onSuccess(response.body().data);
        }
    }

    @Override
    public void onField() {
    }
}
