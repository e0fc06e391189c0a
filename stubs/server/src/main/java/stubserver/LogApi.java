package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's logs (log/create): each a url (what is logged, e.g. /android/livenessProbe, the
 * five-minute liveness probe) and its message, kept per user with the time it came. Keeps no
 * seeded state. GET /__stub/log?user=… reads a user's logs, oldest first.
 */
final class LogApi implements Area {

    private final Map<String, JsonArray> logs = new LinkedHashMap<>();

    @Override
    public String seed() {
        return null;
    }

    @Override
    public void load(JsonObject seed) {
        logs.clear();
    }

    @Override
    public void routes(Routes r) {
        r.post("/ntocc-tms-api/log/create", this::create);
        r.get("/__stub/log", call -> Reply.json(logs.getOrDefault(call.text("user"), new JsonArray()))).open();
    }

    private synchronized Reply create(Call call) {
        if (call.json() == null || !call.json().isJsonObject() || !call.json().getAsJsonObject().has("url")) {
            return Reply.fail("日志格式不正确");
        }
        JsonObject log = call.json().getAsJsonObject().deepCopy();
        log.addProperty("gmtCreated", TaskApi.now());
        logs.computeIfAbsent(call.user(), user -> new JsonArray()).add(log);
        return Reply.ok(null);
    }
}
