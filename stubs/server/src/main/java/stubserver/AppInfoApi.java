/*
 * Keeps a list of release records that load refills from the seed's "releases", publish grows, and
 * newest and download read. newest picks an app's highest version by comparing its dot-separated
 * numbers, so a missing part counts as 0 and 1.2 equals 1.2.0; on equal versions the earlier entry
 * stays. Its link names the app-version.apk file that download looks up.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's releases: appInfo/new/{app} answers the newest release of an app (version, notes,
 * update mode, forced or not, and the link its package is downloaded from, /app/{file}). An
 * operator publishes a release with POST /admin/appInfo (form: app, version, content, openUpdate,
 * forceUpdate). Seed: app.json (the releases already out).
 */
final class AppInfoApi implements Area {

    private final List<JsonObject> releases = new ArrayList<>();

    @Override
    public String seed() {
        return "app";
    }

    @Override
    public void load(JsonObject seed) {
        releases.clear();
        for (JsonElement release : seed.getAsJsonArray("releases")) {
            releases.add(release.getAsJsonObject().deepCopy());
        }
    }

    @Override
    public void routes(Routes r) {
        r.get("/ntocc-basic-api/appInfo/new/{app}", this::newest).open();
        r.get("/app/{file}", this::download).open();
        r.post("/admin/appInfo", this::publish).open();
    }

    /** The newest release of the app, or no data when it has none. */
    private Reply newest(Call call) {
        JsonObject newest = null;
        for (JsonObject release : releases) {
            if (release.get("app").getAsString().equals(call.var("app"))
                    && (newest == null || compare(release.get("version").getAsString(), newest.get("version").getAsString()) > 0)) {
                newest = release;
            }
        }
        if (newest == null) {
            return Reply.ok(null);
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"version", "content", "openUpdate", "forceUpdate"}) {
            data.add(key, newest.get(key));
        }
        data.addProperty("link", call.baseUrl() + "/app/" + file(newest));
        return Reply.ok(data);
    }

    /** A release's package: a zip holding its version and notes. */
    private Reply download(Call call) throws IOException {
        for (JsonObject release : releases) {
            if (file(release).equals(call.var("file"))) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    ZipEntry entry = new ZipEntry("release.txt");
                    entry.setTime(0L); // a fixed time, so every download is the same bytes
                    zip.putNextEntry(entry);
                    zip.write((release.get("version").getAsString() + "\n" + release.get("content").getAsString())
                            .getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                // The body is a small zip holding release.txt, not a real Android package, though
                // it is sent under the APK content type.
                return Reply.bytes("application/vnd.android.package-archive", bytes.toByteArray());
            }
        }
        return Reply.notFound(call.path);
    }

    private Reply publish(Call call) {
        String version = call.text("version");
        if (call.text("app").isEmpty() || !version.matches("\\d+(\\.\\d+)*")) {
            return Reply.fail("请填写应用和版本号");
        }
        JsonObject release = new JsonObject();
        release.addProperty("app", call.text("app"));
        release.addProperty("version", version);
        release.addProperty("content", call.text("content"));
        release.addProperty("openUpdate", Integer.parseInt(call.text("openUpdate").isEmpty() ? "1" : call.text("openUpdate")));
        release.addProperty("forceUpdate", Integer.parseInt(call.text("forceUpdate").isEmpty() ? "0" : call.text("forceUpdate")));
        releases.add(release);
        return Reply.ok("已发布", null);
    }

    private static String file(JsonObject release) {
        return release.get("app").getAsString() + "-" + release.get("version").getAsString() + ".apk";
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
