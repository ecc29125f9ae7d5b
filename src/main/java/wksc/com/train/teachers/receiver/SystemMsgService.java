/*
 * Keeps a WebSocket connection to the message server for the stored user and turns incoming
 * messages into system notifications. A client binds to get a SystemBinder, calls startSocket to
 * build and connect the socket client, and calls close to end it; onCreate must run first so that
 * userId and the binder exist. Socket callbacks arrive on the client's own thread and are
 * forwarded as Messages to handler, which posts a notification for each message and shows a toast
 * on errors.
 */
package wksc.com.train.teachers.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.dev.commonlib.utils.GsonUtil;
import com.dev.commonlib.utils.LogUtil;
import com.dev.commonlib.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.modul.SystemMsgItem;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class SystemMsgService extends Service {

    WebSocketClient webSocketClient;
    /**
     * These what-codes must match the cases in handleMessage: 0 posts a notification, 1 shows a
     * toast, and 2 (open) falls to default and does nothing.
     */
    private int ONMESSAGE = 0;
    public int ONERROR = 1;
    public int ONOPEN = 2;

    private String userId;

    SystemBinder binder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Read from preferences with an empty default; an empty id still builds a URL ending in
        // "/websocket/".
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        binder = new SystemBinder();
    }

    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the service;
     * the socket callbacks go through it to reach notifications and toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    SystemMsgItem systemMsgItem = (SystemMsgItem) msg.obj;
                    // The fixed id 2 means each new message replaces the previous notification
                    // instead of adding another.
                    getNotificationManager().notify(2, getNotification(systemMsgItem));
                    break;
                case 1:
                    ToastUtil.showShortMessage(getApplication(), "网络错误");
                    break;
                default:
                    break;
            }
        }
    };


    // 获取通知管理器
    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    // 获取通知
    private Notification getNotification(SystemMsgItem item) {
        // 当点击消息时就会向系统发送一个 Intent 意图
        Intent intent = new Intent(this, MainDrawerActivity.class);
        // Request code 0 and no flags; tapping the notification opens MainDrawerActivity.
        PendingIntent pi = PendingIntent.getActivity(this, 0, intent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.launch);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.launch);
        builder.setLargeIcon(icon);
        builder.setAutoCancel(true);
        builder.setContentIntent(pi);
        builder.setContentTitle("系统消息");
        // Uses a fixed fallback text when parsing yielded no item.
        builder.setContentText(item == null ? "xitongxiao" : item.content);
        return builder.build();
    }


    public class SystemBinder extends Binder {

        public void startSocket(Context context) {
            try {
                String uri = RetrofitClient.getSocketServer() + "/msgsystem/websocket/" + userId;
                try {
                    uri = new String(uri.getBytes(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                URI url = null;
                url = new URI(uri);
                Map<String, String> httpHeaders = new HashMap<String, String>();
                httpHeaders.put("Content-Type", "application/json;charset=UTF-8");
                // The overrides below run on the client's thread, so they only log and post
                // Messages to handler.
                webSocketClient = new WebSocketClient(url, new Draft_17(), httpHeaders, 0) {
                    @Override
                    public void onOpen(ServerHandshake serverHandshake) {
                        LogUtil.error("socket open", new Throwable());
                        Message m = new Message();
                        m.what = ONOPEN;
                        handler.sendMessage(m);
                    }

                    @Override
                    public void onMessage(String s) {
                        LogUtil.error("new message = " + s, new Throwable());
                        // The parsed item, possibly null, travels as msg.obj to the notification
                        // builder.
                        SystemMsgItem systemMsgItem = GsonUtil.fromJson(s, SystemMsgItem.class);
                        Message m = new Message();
                        m.obj = systemMsgItem;
                        m.what = ONMESSAGE;
                        handler.sendMessage(m);
                    }

                    @Override
                    public void onClose(int i, String s, boolean b) {
                        LogUtil.error("socket close" + s, new Throwable());
                    }

                    @Override
                    public void onError(Exception e) {
                        LogUtil.error("socket error", new Throwable());
                        Message m = new Message();
                        m.what = ONERROR;
                        handler.sendMessage(m);
                    }
                };
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // connect starts the handshake in the background; onOpen or onError reports the
            // outcome later.
            webSocketClient.connect();
        }

        /**
         * Relies on startSocket having assigned webSocketClient first.
         */
        public void close() {
            webSocketClient.close();
        }

    }
}
