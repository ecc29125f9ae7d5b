/*
 * Connects to the chat socket server for one room and relays traffic between the socket and the
 * subclass. run() builds the connection URL from the user profile read at construction and the
 * current roomId, opens the connection, and starts a 30-second keep-alive timer. Incoming JSON is
 * parsed into NetComment objects and passed through the Handler to updateView, while socket errors
 * reach forbidEdit. run() must be called before sendMessage or close, since both use the client
 * that run() creates.
 */
package wksc.com.train.teachers.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.utils.GsonUtil;
import com.dev.commonlib.utils.LogUtil;
import com.dev.commonlib.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_17;
import org.java_websocket.handshake.ServerHandshake;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.modul.NetComment;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public abstract class WebSocketTool implements Runnable {
    WebSocketClient webSocketClient;
    private String roomId = "123456789";
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * updateView and forbidEdit run there rather than on the socket's own callback thread. What 0
     * carries a NetComment; what 1 carries nothing.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    NetComment netComment = (NetComment) msg.obj;
                    updateView(netComment);
                    break;
                case 1:
                    forbidEdit();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * These codes must match the cases in the Handler switch above.
     */
    private int ONMESSAGE = 0;
    public int ONERROR = 1;
    Context context;
    private String avatar;
    private String userId;
    private String fullName;
    private IConfig config;

    /**
     * The profile values are read once here, defaulting to an empty string, so later preference
     * changes only show up in a new instance.
     */
    public WebSocketTool(Context context) {
        this.context = context;
        config = CustomApplication.getApplication().getPreferenceConfig();
        avatar = config.getString("avater", "");
        userId = config.getString("userid", "");
        fullName = config.getString("fullName", "");
    }

    public String getRoomId() {
        return roomId;
    }

    /**
     * Call this before run(), because the room id is baked into the connection URL at connect
     * time.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public void run() {
        try {
            String params = "fullName=" + fullName + "&roomId=" + roomId + "&avatar=" + avatar + "&userId=" + userId;
            try {
                // The whole query string is encoded, separators included, so "fullName=A&roomId=1"
                // is sent as "fullName%3DA%26roomId%3D1".
                params = URLEncoder.encode(params, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String uri = RetrofitClient.getSocketServer() + "/appserver/echo?" + params;
            try {
                uri = new String(uri.getBytes(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            LogUtil.debug(uri);
            URI address = new URI(uri);

            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json;charset=UTF-8");

            // Draft_17 is the RFC 6455 handshake, and the header map goes with the opening
            // request.
            webSocketClient = new WebSocketClient(address, new Draft_17(), headers, 0) {
                @Override
                public void onOpen(ServerHandshake serverHandshake) {
                    LogUtil.error("socket open", new Throwable());
                }

                @Override
                public void onMessage(String message) {
                    // Each text frame is expected to be one JSON NetComment. It is posted as
                    // ONMESSAGE so updateView runs on the Handler's thread.
                    LogUtil.error("new message = " + message, new Throwable());
                    NetComment netComment = GsonUtil.fromJson(message, NetComment.class);
                    Message msg = new Message();
                    msg.obj = netComment;
                    msg.what = ONMESSAGE;
                    handler.sendMessage(msg);
                }

                @Override
                public void onClose(int i, String s, boolean b) {
                    LogUtil.verbose("socket close");
                    LogUtil.error("socket close"+s, new Throwable());
                }

                @Override
                public void onError(Exception e) {
                    LogUtil.error("socket error", new Throwable());
                    Message msg = new Message();
                    msg.what = ONERROR;
                    handler.sendMessage(msg);
                }
            };
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        // connect() returns at once and the library opens the socket on its own thread, so the
        // timer may start before the handshake finishes.
        webSocketClient.connect();
        initTimer();
    }

    public abstract void updateView(NetComment netComment);

    public abstract void forbidEdit();

    private Timer timer;
    private TimerTask timerTask;

    // 每 30 秒发送一次空消息保持连接
    private void initTimer() {
        if (timer == null) {
            timer = new Timer();
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    sendMessage("");
                }
            };
            timer.schedule(timerTask, 30 * 1000, 30 * 1000);
        }
    }

    /**
     * The object is serialized to JSON. If the socket is closed or the JSON comes out empty,
     * forbidEdit is called on the caller's thread instead of sending.
     */
    public void sendMessage(NetComment netComment) {
        String string = GsonUtil.objectToJson(netComment);
        if (webSocketClient.getConnection().isClosed() || StringUtils.isEmpty(string)) {
            forbidEdit();
        } else {
            webSocketClient.send(string);
        }
    }

    /**
     * Only null is rejected, so the timer's empty-string ping goes through. When the ping finds
     * the socket closed, forbidEdit runs on the Timer thread.
     */
    public void sendMessage(String netComment) {
        if (webSocketClient.getConnection().isClosed() || netComment == null) {
            forbidEdit();
        } else {
            webSocketClient.send(netComment);
            LogUtil.debug(netComment);
        }
    }

    /**
     * The socket is closed first and then the timer is stopped. Nulling both fields lets a later
     * run() schedule a fresh timer.
     */
    public void close() {

        webSocketClient.close();
        timerTask.cancel();
        timer.cancel();
        timer = null;
        timerTask = null;
    }
}
