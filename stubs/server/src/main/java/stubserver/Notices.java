package stubserver;

import static stubserver.TaskApi.integer;
import static stubserver.TaskApi.now;
import static stubserver.TaskApi.number;
import static stubserver.TaskApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A task list's notices (its message centre), kept per driver: the unread count, a page of five
 * newest first, and marking one read. Forward (TaskApi) and reverse (ReverseTaskApi) tasks each
 * keep their own under their own path.
 */
final class Notices {

    private final List<JsonObject> messages = new ArrayList<>();

    void load(JsonArray seed) {
        messages.clear();
        for (JsonElement m : seed) {
            messages.add(m.getAsJsonObject().deepCopy());
        }
    }

    void routes(Routes r, String path) {
        r.get(path + "/appUnreadMessage", this::unread);
        r.get(path + "/appMessage", this::messages);
        r.get(path + "/appMessageChangeStatus", this::readMessage);
    }

    void add(String code, JsonObject task, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("driverId", str(task, "driverId"));
        m.addProperty("content", content);
        m.addProperty("gmtCreated", now());
        m.addProperty("isRead", 0);
        messages.add(m);
    }

    private List<JsonObject> messagesOf(String driverId) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : messages) {
            if (str(m, "driverId").equals(driverId)) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> str(b, "gmtCreated").compareTo(str(a, "gmtCreated")));
        return mine;
    }

    private Reply unread(Call call) {
        int count = 0;
        for (JsonObject m : messagesOf(call.text("driverId"))) {
            count += integer(m, "isRead") == 0 ? 1 : 0;
        }
        return Reply.ok(count);
    }

    private Reply messages(Call call) {
        List<JsonObject> mine = messagesOf(call.text("driverId"));
        int page = Math.max(1, number(call.text("currentPage"), 1));
        int from = Math.min(mine.size(), (page - 1) * 5);
        JsonArray data = new JsonArray();
        for (JsonObject m : mine.subList(from, Math.min(mine.size(), from + 5))) {
            JsonObject copy = m.deepCopy();
            copy.remove("driverId");
            data.add(copy);
        }
        return Reply.ok(data);
    }

    private Reply readMessage(Call call) {
        for (JsonObject m : messages) {
            if (str(m, "code").equals(call.text("code"))) {
                m.addProperty("isRead", 1);
                return Reply.ok(null);
            }
        }
        return Reply.fail("消息不存在");
    }
}
