// Part of the stand-in for the school server (stubs/server, see README): MockServer.
package com.syraren.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the school server the teacher app calls at AppConfig.baseUrl: a loopback HTTP server
 * with in-memory data seeded from seed.json. Each area class (AccountApi, NoticeApi, ...) registers
 * its paths on the router below. Every answer is the SWTResponse envelope
 * {status, error, message, data}; status 200 means success.
 */
public class MockServer {

    /** One endpoint: works on the data and returns the object for "data" (or null). */
    public interface Handler {
        Object handle(Req req);
    }

    /** A failed request: answered with status 400 and this error code and message. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Error code the app turns into a forced logout. */
    public static final int TOKEN_INVALID = 3010;

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private HttpServer server;
    final Data data;

    private MockServer(Data data) {
        this.data = data;
        new AccountApi(this);
        new FileApi(this);
        new NoticeApi(this);
        new RecipeApi(this);
        new HomeApi(this);
        new LatestMsgApi(this);
        new LeaveApi(this);
        new MedicationApi(this);
        new CheckApi(this);
        new AddressBookApi(this);
        new WorkApi(this);
        new MineApi(this);
        new BudApi(this);
        new MessageApi(this);
        new FeedApi(this);
        new ParadiseApi(this);
        new PushApi(this);
    }

    /** Registers a path that needs a known token in the Authorization header. */
    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Registers a path that answers without a token (login, SMS, register, ...). */
    public void openRoute(String path, Handler handler) {
        routes.put(path, handler);
        open.add(path);
    }

    public static MockServer start(int port) {
        MockServer mock = new MockServer(Data.load());
        try {
            mock.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        mock.server.createContext("/", mock::serve);
        mock.server.start();
        return mock;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The server's data, for tests that check what a job stored (lock on it while reading). */
    public Data data() {
        return data;
    }

    /** The last SMS code "sent" to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (data) {
            return data.smsCodes.get(phone);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(FileApi.FILES) && ex.getRequestMethod().equalsIgnoreCase("GET")) {
                FileApi.serveFile(this, ex);
                return;
            }
            Handler handler = routes.get(path);
            JSONObject body = new JSONObject(true);
            String token = null;
            if (handler == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            synchronized (data) {
                Req req = new Req(ex, data);
                try {
                    if (!open.contains(path)) {
                        req.teacher = data.teacherOfToken(req.token);
                        if (req.teacher == null) {
                            throw new ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
                        }
                    }
                    Object result = handler.handle(req);
                    body.put("status", 200);
                    body.put("error", 0);
                    body.put("message", "成功");
                    body.put("data", result);
                    token = req.issuedToken;
                } catch (ApiError e) {
                    body.put("status", 400);
                    body.put("error", e.code);
                    body.put("message", e.getMessage());
                    body.put("data", null);
                }
            }
            byte[] bytes = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            if (token != null) {
                ex.getResponseHeaders().set("Authorization", token);
            }
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MockServer mock = start(port);
        System.out.println("Mock school server on " + mock.url());
        Thread.currentThread().join();
    }
}
