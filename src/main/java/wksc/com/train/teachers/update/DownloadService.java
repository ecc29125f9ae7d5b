/*
 * Bound service whose binder exposes checkVersion. That method hands the given activity to
 * BDAutoUpdateSDK.uiUpdateAction, leaving the check and any UI to the SDK, and its completion
 * callback does nothing. The service keeps no state beyond its single binder instance.
 */
package wksc.com.train.teachers.update;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;

/**
 * 更新服务：检查新版本
 */
public class DownloadService extends Service {

    private final DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public class DownloadBinder extends Binder {

        public void checkVersion(Activity activity) {
            BDAutoUpdateSDK.uiUpdateAction(activity, new UICheckUpdateCallback() {
                @Override
                public void onCheckComplete() {
                }
            });
        }
    }
}
