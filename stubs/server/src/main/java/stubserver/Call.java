/*
 * Wraps one HttpExchange. The constructor reads the whole body once: it fills params from the raw
 * query string, then from a urlencoded or multipart body, or it parses a JSON body, and the
 * accessors only read what it stored. A repeated name keeps every value, but param and text give
 * the first. A multipart part that has a filename goes to files and the others go to params. user
 * looks up the Bearer token in the server's sessions on each call.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as a handler sees it: parameters from the query string and from a form or
 * multipart body alike, path variables, the JSON body, uploaded files, headers, and the user the
 * Bearer token stands for.
 */
public final class Call {

    public final String method;
    public final String path;
    private final StubServer server;
    private final HttpExchange exchange;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private JsonElement json;
    Map<String, String> vars = Collections.emptyMap();

    Call(StubServer server, HttpExchange exchange) throws IOException {
        this.server = server;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (body.length == 0) {
            return;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, header("Content-Type"));
        } else if (type.startsWith("application/json")) {
            json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** The parameter's first value, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The names of the parameters sent, in their order. */
    public java.util.Set<String> paramNames() {
        return params.keySet();
    }

    /** The parameter's first value, or "" when absent. */
    public String text(String name) {
        String value = param(name);
        return value == null ? "" : value.trim();
    }

    /** A {variable} of the route's path. */
    public String var(String name) {
        return vars.get(name);
    }

    /** The JSON body, or null. */
    public JsonElement json() {
        return json;
    }

    /** The uploaded file of that part, or null. */
    public Upload file(String name) {
        return files.get(name);
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The code of the user the request's Bearer token stands for, or null. */
    public String user() {
        String auth = header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        return server.sessions.user(auth.substring("Bearer ".length()).trim());
    }

    /** "http://host:port" as the client addressed this server. */
    public String baseUrl() {
        String host = header("Host");
        return "http://" + (host != null ? host : server.url().substring("http://".length()));
    }

    public <A extends Area> A area(Class<A> type) {
        return server.area(type);
    }

    public Sessions sessions() {
        return server.sessions;
    }

    public Codes codes() {
        return server.codes;
    }

    public Files files() {
        return server.files;
    }

    private void parseQuery(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Splits a multipart/form-data body into text parameters and files. */
    private void parseMultipart(byte[] body, String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.startsWith("boundary=")) {
                boundary = part.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            // This expects CRLF line ends. A part's data runs from the blank line after its
            // headers to just before the CRLF that precedes the next delimiter.
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            data.write(body, headersEnd + 4, next - 2 - (headersEnd + 4)); // drop the CRLF before the delimiter
            addPart(headers, data.toByteArray());
            pos = next;
        }
    }

    private void addPart(String headers, byte[] data) {
        Map<String, String> disposition = new HashMap<>();
        String type = "application/octet-stream";
        for (String line : headers.split("\r\n")) {
            String lower = line.toLowerCase();
            if (lower.startsWith("content-disposition:")) {
                for (String item : line.substring(line.indexOf(':') + 1).split(";")) {
                    int eq = item.indexOf('=');
                    if (eq > 0) {
                        disposition.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim().replace("\"", ""));
                    }
                }
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        String name = disposition.get("name");
        if (name == null) {
            return;
        }
        if (disposition.containsKey("filename")) {
            files.put(name, new Upload(disposition.get("filename"), type, data));
        } else {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(data, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
