// Stand-in for the app's server (not available): one in-memory store seeded from seed.json, serving the calls the app makes on loopback.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务端替身：HTTP 接口在 port()，系统消息 WebSocket 在 wsPort() = port() + 1（ws://127.0.0.1:wsPort/msgsystem/websocket/&lt;userid&gt;）
 */
public class TeachersServer {

    private static final String HOST = "127.0.0.1";
    private static final String API = "/appserver/api/v3/";
    private static final String NOTICE = "/notice/";
    private static final String SOCKET = "/msgsystem/websocket/";

    // 唯一的数据：seed.json 的内容，各接口直接在上面读写
    private final JsonObject store;
    private HttpServer http;
    private MsgSocket socket;

    private TeachersServer(JsonObject store) {
        this.store = store;
        if (!store.has("signs")) store.add("signs", new JsonArray());
    }

    public static TeachersServer start(File seed) throws IOException {
        JsonObject store;
        try (Reader reader = new InputStreamReader(new FileInputStream(seed), "UTF-8")) {
            store = new Gson().fromJson(reader, JsonObject.class);
        }
        final TeachersServer server = new TeachersServer(store);
        // WebSocket 用 HTTP 端口 + 1（RetrofitClient.getSocketServer() 的约定），找一对空闲端口
        while (true) {
            server.http = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
            try {
                new ServerSocket(server.port() + 1, 0, InetAddress.getByName(HOST)).close();
                break;
            } catch (IOException | IllegalArgumentException busy) {
                server.http.stop(0);
            }
        }
        server.http.createContext("/", server::handle);
        server.http.start();
        server.socket = server.new MsgSocket(server.port() + 1);
        server.socket.start();
        // 等 WebSocket 线程绑定好端口
        for (int i = 0; ; i++) {
            try {
                new Socket(HOST, server.wsPort()).close();
                break;
            } catch (IOException notYet) {
                if (i == 200) throw notYet;
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public int wsPort() {
        return socket.getPort();
    }

    public String url() {
        return "http://" + HOST + ":" + port();
    }

    public String wsUrl() {
        return "ws://" + HOST + ":" + wsPort();
    }

    public void stop() {
        http.stop(0);
        try {
            socket.stop();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        TeachersServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/seed.json"));
        System.out.println("teachers server: " + server.url() + "  websocket: " + server.wsUrl() + SOCKET + "<userid>");
    }

    // ---------- HTTP ----------

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        parse(ex.getRequestURI().getRawQuery(), p);
        parse(new String(read(ex.getRequestBody()), "UTF-8"), p);
        JsonObject reply;
        synchronized (store) {
            reply = dispatch(ex.getRequestURI().getPath(), p);
        }
        int code = 200;
        if (reply == null) {
            code = 404;
            reply = reply(false, "接口不存在", null);
        }
        byte[] body = reply.toString().getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject dispatch(String path, Map<String, String> p) {
        switch (path) {
            case API + "login":
                return login(p.get("account"), p.get("password"));
            case API + "modifyPwd":
                return modifyPwd(p.get("userId"), p.get("oldPassword"), p.get("newPassword"));
            case API + "getNotice":
                return getNotice(p.get("userId"));
            case NOTICE + "grabNews":
                return reply(true, "", store.getAsJsonArray("news"));
            case API + "ScanLogin":
                return scanLogin(p.get("userName"), p.get("code"), p.get("password"));
            case API + "ScanSign":
                return sign(p.get("userId"), p.get("code"), "signPoints", "code");
            case API + "netWorkUserSign":
                return sign(p.get("userId"), p.get("activityId"), "netActivities", "id");
            default:
                return null;
        }
    }

    private JsonObject login(String account, String password) {
        JsonObject user = find("accounts", "account", account);
        String plain = decrypt(password, "YOUR_AES_KEY_16B", "YOUR_AES_IV_16B_");
        if (user == null || !str(user, "password").equals(plain)) return reply(false, "用户名或密码错误", null);
        JsonObject info = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!e.getKey().equals("password")) info.add(e.getKey(), e.getValue());
        }
        return reply(true, "登录成功", info);
    }

    private JsonObject modifyPwd(String userId, String oldPassword, String newPassword) {
        JsonObject user = find("accounts", "pk", userId);
        if (user == null) return reply(false, "用户不存在", null);
        if (!str(user, "password").equals(decrypt(oldPassword, "YOUR_AES_KEY", "YOUR_AES_IV"))) return reply(false, "原密码错误", null);
        String plain = decrypt(newPassword, "YOUR_AES_KEY", "YOUR_AES_IV");
        if (plain == null || plain.isEmpty()) return reply(false, "新密码无效", null);
        user.addProperty("password", plain);
        return reply(true, "密码修改成功", null);
    }

    // 首页通知：未读数和最新一条的内容
    private JsonObject getNotice(String userId) {
        JsonObject latest = null;
        int unread = 0;
        for (JsonElement e : store.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (!str(n, "userId").equals(userId)) continue;
            if (!n.get("read").getAsBoolean()) unread++;
            if (latest == null || str(n, "time").compareTo(str(latest, "time")) > 0) latest = n;
        }
        JsonArray data = new JsonArray();
        if (latest != null) {
            JsonObject notice = new JsonObject();
            notice.addProperty("count", unread);
            notice.addProperty("conten", str(latest, "content"));
            data.add(notice);
        }
        return reply(true, "", data);
    }

    // 扫码登录网页：确认等待中的登录码
    private JsonObject scanLogin(String userName, String decode, String password) {
        JsonObject user = find("accounts", "account", userName);
        if (user == null || !str(user, "password").equals(password)) return reply(false, "用户名或密码错误", null);
        String query = decode == null ? "" : decode.substring(decode.indexOf('?') + 1);
        Matcher m = Pattern.compile("(?:^|&)code=([^&]*)").matcher(query);
        JsonObject login = find("webLogins", "code", m.find() ? m.group(1) : query);
        if (login == null || !str(login, "confirmedBy").isEmpty()) return reply(false, "二维码已失效，请刷新网页后重新扫描", null);
        login.addProperty("confirmedBy", str(user, "pk"));
        return reply(true, "扫码登录成功", null);
    }

    // 签到：code 为课堂签到码（signPoints.code）或网络教研活动 id（netActivities.id）
    private JsonObject sign(String userId, String code, String points, String key) {
        if (find("accounts", "pk", userId) == null) return reply(false, "用户不存在", null);
        JsonObject point = find(points, key, code);
        if (point == null) return reply(false, "无效的签到二维码", null);
        for (JsonElement e : store.getAsJsonArray("signs")) {
            JsonObject s = e.getAsJsonObject();
            if (str(s, "userId").equals(userId) && str(s, "code").equals(code)) return reply(false, "您已签到，请勿重复签到", null);
        }
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("code", code);
        record.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        store.getAsJsonArray("signs").add(record);
        return reply(true, "签到成功：" + str(point, "name"), null);
    }

    // ---------- WebSocket：连接时推送该用户的系统消息 ----------

    private class MsgSocket extends WebSocketServer {

        MsgSocket(int port) {
            super(new InetSocketAddress(HOST, port));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor();
            if (!path.startsWith(SOCKET)) {
                conn.close();
                return;
            }
            String userId = path.substring(SOCKET.length()).split("\\?")[0];
            synchronized (store) {
                for (JsonElement e : store.getAsJsonArray("messages")) {
                    if (str(e.getAsJsonObject(), "userId").equals(userId)) conn.send(e.toString());
                }
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }

    // ---------- 工具 ----------

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : store.getAsJsonArray(array)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject reply(boolean status, String message, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        r.add("data", data);
        return r;
    }

    // AES/CBC/PKCS5Padding + Base64，密钥与向量补0到16字节（与 AESUtil 对应）；解不开返回 null
    private static String decrypt(String base64, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES"),
                    new IvParameterSpec(Arrays.copyOf(iv.getBytes("UTF-8"), 16)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
