package stubserver;

import static stubserver.TaskApi.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Safety education: the articles (status 1 published, 0 a draft) and which of them each user has
 * read. The list is newest first, paged, with each record's read flag for the asking user and its
 * HTML overviews as plain text; the detail carries the HTML. Seed: safe.json (articles; read: user
 * code to the codes of the articles read).
 */
final class SafeEducationApi implements Area {

    private static final String ROOT = "/ntocc-tms-api/safetyEducation";

    private final List<JsonObject> articles = new ArrayList<>();
    private final Map<String, Set<String>> read = new HashMap<>();

    @Override
    public String seed() {
        return "safe";
    }

    @Override
    public void load(JsonObject seed) {
        articles.clear();
        read.clear();
        for (JsonElement a : seed.getAsJsonArray("articles")) {
            articles.add(a.getAsJsonObject().deepCopy());
        }
        articles.sort(Comparator.comparing((JsonObject a) -> a.get("pushTime").getAsString()).reversed());
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("read").entrySet()) {
            Set<String> codes = new HashSet<>();
            e.getValue().getAsJsonArray().forEach(c -> codes.add(c.getAsString()));
            read.put(e.getKey(), codes);
        }
    }

    @Override
    public void routes(Routes r) {
        r.get(ROOT, this::list);
        r.get(ROOT + "/unReadCount", this::unReadCount);
        r.get(ROOT + "/{code}", this::detail);
        r.post(ROOT + "/isRead", this::markRead);
    }

    private Reply list(Call call) {
        String status = call.text("status");
        int pageNum = Math.max(1, number(call.text("pageNum"), 1));
        int pageSize = Math.max(1, number(call.text("pageSize"), 10));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : articles) {
            if (status.isEmpty() || a.get("status").getAsString().equals(status)) {
                found.add(a);
            }
        }
        JsonArray records = new JsonArray();
        Set<String> mine = readBy(call.user());
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            JsonObject record = found.get(i).deepCopy();
            record.remove("id");
            record.remove("deleted");
            record.addProperty("overviews", record.get("overviews").getAsString().replaceAll("<[^>]*>", ""));
            record.addProperty("isRead", mine.contains(record.get("code").getAsString()) ? 1 : 0);
            records.add(record);
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("total", found.size());
        JsonObject data = new JsonObject();
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", pageSize);
        data.addProperty("total", found.size());
        data.add("sumObject", sum);
        data.add("records", records);
        return Reply.ok(data);
    }

    private Reply detail(Call call) {
        JsonObject article = published(call.var("code"));
        return article == null ? Reply.fail("文章不存在") : Reply.ok(article);
    }

    private Reply markRead(Call call) {
        JsonObject article = published(call.text("code"));
        if (article == null) {
            return Reply.fail("文章不存在");
        }
        read.computeIfAbsent(call.user(), u -> new HashSet<>()).add(article.get("code").getAsString());
        return Reply.ok(null);
    }

    /** How many published articles the user has not read. */
    private Reply unReadCount(Call call) {
        Set<String> mine = readBy(call.user());
        int count = 0;
        for (JsonObject a : articles) {
            if (a.get("status").getAsInt() == 1 && !mine.contains(a.get("code").getAsString())) {
                count++;
            }
        }
        return Reply.ok(count);
    }

    private JsonObject published(String code) {
        for (JsonObject a : articles) {
            if (a.get("code").getAsString().equals(code) && a.get("status").getAsInt() == 1) {
                return a;
            }
        }
        return null;
    }

    private Set<String> readBy(String user) {
        return read.getOrDefault(user, Set.of());
    }
}
