// Stand-in for the app's server (not available): one in-memory store seeded from seed.json, serving the calls the app makes on loopback.
package stubs.server;

import com.google.gson.Gson;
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
import java.util.HashMap;
import java.util.Map;

/**
 * 服务端替身：HTTP 接口在 port()，系统消息 WebSocket 在 wsPort() = port() + 1（ws://127.0.0.1:wsPort/msgsystem/websocket/&lt;userid&gt;）
 */
public class TeachersServer {

    private static final String HOST = "127.0.0.1";
    private static final String SOCKET = "/msgsystem/websocket/";

    // 唯一的数据：seed.json 的内容，各接口直接在上面读写
    private final JsonObject store;
    private HttpServer http;
    private MsgSocket socket;
    private final LectureApi.Rooms rooms = new LectureApi.Rooms();

    // 各功能区的接口，各在一个文件里，共用 store
    private final Area[] areas = {new AccountApi(), new PostApi(), new LectureApi(), new ContactApi(), new NoticeApi(), new NewsApi(), new TrainingApi(), new GroupApi(), new ScheduleApi(), new HomeworkApi(), new DiskApi(), new CampusApi()};

    private TeachersServer(JsonObject store) {
        this.store = store;
        for (Area area : areas) area.store = store;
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
        // Java-WebSocket 1.3.0 的 stop() 可能与正在关闭连接的选择器线程互锁：另起线程，最多等 2 秒
        Thread stopping = new Thread(() -> {
            try {
                socket.stop();
            } catch (IOException | InterruptedException ignored) {
            }
        });
        stopping.setDaemon(true);
        stopping.start();
        try {
            stopping.join(2000);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        TeachersServer server = start(new File(args.length > 0 ? args[0] : "stubs/server/seed.json"));
        System.out.println("teachers server: " + server.url() + "  websocket: " + server.wsUrl() + SOCKET + "<userid>");
    }

    // ---------- HTTP ----------

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = read(ex.getRequestBody());
        Map<String, String> p = new HashMap<>();
        p.putAll(Area.query(ex.getRequestURI().getRawQuery()));
        JsonObject reply = null;
        synchronized (store) {
            for (Area area : areas) {
                if (area.serve(ex, path, body)) return;
            }
            p.putAll(Area.query(new String(body, "UTF-8")));
            for (int i = 0; reply == null && i < areas.length; i++) reply = areas[i].dispatch(path, p);
        }
        int code = 200;
        if (reply == null) {
            code = 404;
            reply = Area.reply(false, "接口不存在", null);
        }
        byte[] out = reply.toString().getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream stream = ex.getResponseBody()) {
            stream.write(out);
        }
    }

    // ---------- WebSocket：连接时推送该用户的系统消息 ----------

    private class MsgSocket extends WebSocketServer {

        MsgSocket(int port) {
            super(new InetSocketAddress(HOST, port));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            String path = handshake.getResourceDescriptor();
            if (path.startsWith(LectureApi.Rooms.PATH)) {
                rooms.join(conn, path, store);
                return;
            }
            if (!path.startsWith(SOCKET)) {
                conn.close();
                return;
            }
            String userId = path.substring(SOCKET.length()).split("\\?")[0];
            synchronized (store) {
                for (JsonElement e : store.getAsJsonArray("messages")) {
                    if (Area.str(e.getAsJsonObject(), "userId").equals(userId)) conn.send(e.toString());
                }
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            rooms.leave(conn);
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            rooms.say(conn, message);
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
