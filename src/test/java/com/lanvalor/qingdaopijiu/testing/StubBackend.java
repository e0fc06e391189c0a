package com.lanvalor.qingdaopijiu.testing;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * The backend stand-in (stubs/server) as the tests see it: one server per test JVM on a loopback
 * port, reached over HTTP only.
 *
 * <ul>
 * <li>{@link #url()} starts it the first time (any Robolectric sandbox may ask first: the address
 * is kept in a system property, so every sandbox, whose classes are loaded apart, shares the same
 * server and address; HttpPath reads HTTPURL once per sandbox, so it must never change);</li>
 * <li>{@link #reset()} puts it back to its seed (TestApp.setUp does this before each test);</li>
 * <li>{@link #sms(String)} and {@link #captcha(String)} read the last code sent to a phone, as a
 * user reads their phone or the captcha picture;</li>
 * <li>{@link #seedUser(String)} is a seeded user of a driver type ("0", "1", "2") with its
 * password, from seed/account.json;</li>
 * <li>{@link #get(String)} fetches a path as a browser would, {@link #post(String, RequestBody)}
 * posts to one (the stand-in's own settings, a release), {@link #data(String)} reads what an
 * endpoint answers the logged-in user, and {@link #webPage(String)} what a web page the app opens
 * shows.</li>
 * </ul>
 */
public final class StubBackend {

    private static final String URL_PROPERTY = "qingdaopijiu.stubserver.url";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private StubBackend() {
    }

    /** The server's base URL (what HTTPURL holds); starts the server on first use. */
    public static synchronized String url() {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) {
            try {
                url = StubServer.startOnLoopback().url();
            } catch (IOException e) {
                throw new IllegalStateException("the backend stand-in did not start", e);
            }
            System.setProperty(URL_PROPERTY, url);
        }
        return url;
    }

    /** Back to the seed: state reloaded, logins, codes and files dropped. */
    public static void reset() {
        call(new Request.Builder().url(url() + "/__stub/reset").post(RequestBody.create(null, new byte[0])));
    }

    /** The last SMS code sent to the phone, or null. */
    public static String sms(String phone) {
        return get("/__stub/sms?phone=" + phone);
    }

    /** The code of the last captcha picture made for the phone, or null. */
    public static String captcha(String phone) {
        return get("/__stub/captcha?phone=" + phone);
    }

    /** The body of GET path (from the server's root), or null when not HTTP 200. */
    public static String get(String path) {
        return call(new Request.Builder().url(url() + path));
    }

    /** The body of POST path with that body, or null when not HTTP 200. */
    public static String post(String path, RequestBody body) {
        return call(new Request.Builder().url(url() + path).post(body));
    }

    /** The {@code data} of GET path as the logged-in user (the token the app keeps) sends it. */
    public static JsonElement data(String path) {
        String body = call(new Request.Builder().url(url() + path)
                .header("Authorization", "Bearer " + MyPreferenceManager.getString("token")));
        return JsonParser.parseString(body).getAsJsonObject().get("data");
    }

    /**
     * The {@code data} a web page of the stand-in shows at the address the app opens
     * (HTTPURL + "/qingpi/#/route?…"): the page must answer, then its script fetches /web/route?….
     */
    public static JsonObject webPage(String address) {
        int hash = address.indexOf("#/");
        if (get(address.substring(url().length(), hash)) == null) {
            throw new AssertionError("no page at " + address);
        }
        return JsonParser.parseString(get("/web/" + address.substring(hash + 2))).getAsJsonObject().getAsJsonObject("data");
    }

    /** The first seeded user of that driver type: code, phone, password, name, idCard… */
    public static JsonObject seedUser(String driverType) {
        try (Reader in = new InputStreamReader(StubBackend.class.getResourceAsStream("/seed/account.json"),
                StandardCharsets.UTF_8)) {
            for (JsonElement user : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("users")) {
                if (user.getAsJsonObject().get("driverType").getAsString().equals(driverType)) {
                    return user.getAsJsonObject();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no seeded user of type " + driverType);
    }

    private static String call(Request.Builder request) {
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.code() == 200 ? response.body().string() : null;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
