package stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The endpoint table: method and path template ("/ntocc-basic-api/partyGroup/aboutUs/{code}",
 * each {name} matching one path segment) to handler. An endpoint needs a valid token unless
 * declared open. Declaring one twice fails at start.
 */
public final class Routes {

    /** Answers one request. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** A declared endpoint. */
    public static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;
        private boolean open;

        private Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.handler = handler;
        }

        /** The endpoint is answered without a token (login, registration, public pages…). */
        public Route open() {
            open = true;
            return this;
        }

        boolean isOpen() {
            return open;
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> vars;

        Match(Route route, Map<String, String> vars) {
            this.route = route;
            this.vars = vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Route> declared = new HashMap<>();

    public Route get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    public Route post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    public Route put(String path, Handler handler) {
        return add("PUT", path, handler);
    }

    public Route delete(String path, Handler handler) {
        return add("DELETE", path, handler);
    }

    private Route add(String method, String path, Handler handler) {
        String key = method + " " + path.replaceAll("\\{[^/]*}", "{}");
        if (declared.containsKey(key)) {
            throw new IllegalStateException("declared twice: " + key);
        }
        Route route = new Route(method, path, handler);
        declared.put(key, route);
        routes.add(route);
        return route;
    }

    /** The route for the request, preferring literal segments over {variables}; null if none. */
    Match find(String method, String path) {
        String[] parts = path.split("/");
        Match best = null;
        int bestLiterals = -1;
        for (Route route : routes) {
            if (!route.method.equals(method) || route.segments.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            int literals = 0;
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String s = route.segments[i];
                if (s.startsWith("{") && s.endsWith("}")) {
                    vars.put(s.substring(1, s.length() - 1), parts[i]);
                } else if (s.equals(parts[i])) {
                    literals++;
                } else {
                    ok = false;
                }
            }
            if (ok && literals > bestLiterals) {
                best = new Match(route, vars);
                bestLiterals = literals;
            }
        }
        return best;
    }
}
