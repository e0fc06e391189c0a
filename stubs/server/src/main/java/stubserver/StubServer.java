package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The backend stand-in: a small HTTP server answering the app's endpoints from state kept in
 * memory, loaded from the seed files (src/main/resources/seed) at start and on reset.
 *
 * <p>Every answer is computed from that state and the request, in the app's envelope
 * {"status":0,"msg":"…","data":…} (Reply). Under the three API roots (/ntocc-basic-api,
 * /ntocc-tms-api, /ntocc-tps-api) a request needs a valid "Authorization: Bearer token" unless its
 * route is open; without one it is answered with status 21332, as a real gateway would, whether or
 * not the endpoint exists. Uploaded files are kept and served back under /files/{name}; SMS and
 * captcha codes are generated and printed to the log.
 *
 * <p>Tests reach it over HTTP only, under /__stub/ (open routes): POST /__stub/reset (back to the
 * seed), GET /__stub/sms?phone=… and GET /__stub/captcha?phone=… (the last code sent to that
 * phone, as text; 404 when none) are declared here; an area declares test endpoints of its own
 * there (WalletApi's GET /__stub/wallet?user=…: a user's wallet, as JSON).
 *
 * <p>Alone: {@code mvn -q -f stubs/server/pom.xml compile exec:java -Dexec.args=8080}. The areas it
 * serves are listed in {@link Areas}.
 */
public final class StubServer {

    private static final Pattern API = Pattern.compile("^/ntocc-(basic|tms|tps)-api/.*");

    private final HttpServer http;
    private final Map<Class<?>, Area> areas = new LinkedHashMap<>();
    private final Routes routes = new Routes();
    final Sessions sessions = new Sessions();
    final Codes codes = new Codes();
    final Files files = new Files();

    private StubServer(HttpServer http) {
        this.http = http;
        routes.get("/files/{name}", this::servedFile).open();
        routes.post("/__stub/reset", call -> {
            reset();
            return Reply.ok(null);
        }).open();
        routes.get("/__stub/sms", call -> text(codes.lastSms(call.param("phone")))).open();
        routes.get("/__stub/captcha", call -> text(codes.lastCaptcha(call.param("phone")))).open();
        for (Area area : Areas.all()) {
            areas.put(area.getClass(), area);
            area.routes(routes);
        }
        reset();
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(new InetSocketAddress(port));
        log("listening on port " + port + "; set the app's HTTPURL preference to http://<this host>:" + port);
    }

    /** Starts a server on the address (port 0: any free port). */
    public static StubServer start(InetSocketAddress address) throws IOException {
        HttpServer http = HttpServer.create(address, 0);
        StubServer server = new StubServer(http);
        http.start();
        return server;
    }

    /** Starts a server on a free port of the loopback interface. */
    public static StubServer startOnLoopback() throws IOException {
        return start(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    /** The base URL, as the app's HTTPURL preference holds it (no trailing slash). */
    public String url() {
        InetSocketAddress a = http.getAddress();
        return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed: every area reloads, sessions, codes and files are dropped. */
    public synchronized void reset() {
        sessions.clear();
        codes.clear();
        files.clear();
        for (Area area : areas.values()) {
            area.load(seed(area.seed()));
        }
    }

    @SuppressWarnings("unchecked")
    <A extends Area> A area(Class<A> type) {
        A area = (A) areas.get(type);
        if (area == null) {
            throw new IllegalArgumentException(type.getSimpleName() + " is not in Areas.all()");
        }
        return area;
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private static JsonObject seed(String name) {
        if (name == null) {
            return new JsonObject();
        }
        try (InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json")) {
            if (in == null) {
                throw new IllegalStateException("no seed/" + name + ".json");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Reply reply;
        try {
            Call call = new Call(this, exchange);
            synchronized (this) {
                reply = answer(call, method, path);
            }
        } catch (Exception e) {
            log("error in " + method + " " + path + ": " + e);
            reply = Reply.fail(500, "服务器错误：" + e);
        }
        log(method + " " + path + " -> " + reply.summary());
        reply.send(exchange);
    }

    private Reply answer(Call call, String method, String path) throws Exception {
        Routes.Match match = routes.find(method, path);
        boolean needsToken = match != null ? !match.route.isOpen() : API.matcher(path).matches();
        if (needsToken && call.user() == null) {
            return Reply.tokenFailed();
        }
        if (match == null) {
            return Reply.notFound(method + " " + path);
        }
        call.vars = match.vars;
        return match.route.handler.handle(call);
    }

    private static Reply text(String code) {
        return code == null ? Reply.notFound("no code") : Reply.bytes("text/plain; charset=utf-8",
                code.getBytes(StandardCharsets.UTF_8));
    }

    private Reply servedFile(Call call) {
        Upload upload = files.get(call.var("name"));
        return upload == null ? Reply.notFound(call.path) : Reply.bytes(upload.contentType, upload.bytes);
    }
}
