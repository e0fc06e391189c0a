package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * An answer: mostly the app's envelope {"status","msg","data"} with HTTP 200 (business errors
 * too, as the app's callbacks expect), else a page, bytes, or plain JSON.
 */
public final class Reply {

    /** Status the app reads as "the login token is no longer valid". */
    public static final int TOKEN_FAILED = 21332;

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final int http;
    private final String type;
    private final byte[] body;
    private final String summary;

    private Reply(int http, String type, byte[] body, String summary) {
        this.http = http;
        this.type = type;
        this.body = body;
        this.summary = summary;
    }

    public static Reply ok(Object data) {
        return ok("操作成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return envelope(200, 0, msg, data);
    }

    /** A refused request (a wrong password, a used phone…): status 400 and the message shown. */
    public static Reply fail(String msg) {
        return fail(400, msg);
    }

    public static Reply fail(int status, String msg) {
        return envelope(200, status, msg, null);
    }

    public static Reply tokenFailed() {
        return fail(TOKEN_FAILED, "登录已失效，请重新登录");
    }

    public static Reply notFound(String what) {
        return envelope(404, 404, "没有这个接口：" + what, null);
    }

    /** JSON outside the envelope, for the endpoints the app reads that way. */
    public static Reply json(Object body) {
        return new Reply(200, "application/json; charset=utf-8",
                GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "json");
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), "page");
    }

    public static Reply bytes(String type, byte[] bytes) {
        return new Reply(200, type, bytes, type + ", " + bytes.length + " bytes");
    }

    private static Reply envelope(int http, int status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return new Reply(http, "application/json; charset=utf-8",
                GSON.toJson(o).getBytes(StandardCharsets.UTF_8), "status " + status + " " + msg);
    }

    String summary() {
        return summary;
    }

    void send(HttpExchange exchange) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(http, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
