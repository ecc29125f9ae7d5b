/*
 * Wraps runtime-permission checks and requests: one method asks for a single permission only when
 * it is not yet granted, another asks for a batch unconditionally, and a third reports whether one
 * permission is granted. Both request methods cast the context to Activity, so callers must pass
 * an Activity.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

public class PermissionTool {
    public static void getPermission(Context context, int requestCode, String permission) {
        // Nothing is returned here; the outcome arrives later in the activity's permission
        // callback under requestCode.
        if (ContextCompat.checkSelfPermission(context,
                permission)
                != PackageManager.PERMISSION_GRANTED) {
            //没有权限,则申请权限
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{permission},
                    requestCode);
        } else {
            Log.e("我已有权限","已有权限");
        }
    }

    /**
     * 获得多个权限申请用
     */
    public static void getPermissions(Context context, int requestCode, String[] permission) {
            //申请权限
            ActivityCompat.requestPermissions((Activity) context,
                    permission,
                    requestCode);
    }
    /**
     * 判断是否有权限用
     */
    public static Boolean hasPermission(Context context, String permission) {
        if (ContextCompat.checkSelfPermission(context, permission)== PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


}
