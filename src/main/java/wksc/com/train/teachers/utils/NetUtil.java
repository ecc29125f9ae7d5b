/*
 * Checks whether there is an active network connection, and offers a dialog that opens the system
 * wireless settings.
 */
package wksc.com.train.teachers.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class NetUtil {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network; a network that exists but
        // is not connected also gives false.
        return info != null && info.isConnected();
    }

    /**
     * 无网络时提示打开网络设置
     */
    public static void setNetworkMethod(final Context context) {
        // context must be able to host a dialog, such as an Activity. The negative button has no
        // listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle("网络设置提示").setMessage("网络连接不可用，是否进行设置？")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null).show();
    }
}
