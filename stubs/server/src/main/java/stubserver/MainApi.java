package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The main screens and the home tab. Seed: main.json.
 *
 * <p>The branches' banners (published ones, status 1, in their sort order; a banner's picture is
 * drawn in its colour under /main/banner/{code}); the Tsingtao TMS's record of each independent
 * driver, by ID number: audited or not, and allowed the forward and the reverse tasks or not
 * (getAuthStatus refuses a driver not audited or unknown, getDriverPermission and
 * Reverse/getDriverPermission one not allowed); the master switch of that check (totalOnOff).
 * Test surface: POST /__stub/main/totalOnOff?on=true|false, POST
 * /__stub/main/driver?idCard=…&audited=…&forward=…&reverse=… (a driver's record, as the TMS keeps
 * it).
 */
final class MainApi implements Area {

    private static final String T = "/ntocc-tms-api/tsingtao";

    private final Map<String, JsonObject> banners = new LinkedHashMap<>();
    private final Map<String, JsonObject> drivers = new LinkedHashMap<>();
    private boolean totalOnOff;

    @Override
    public String seed() {
        return "main";
    }

    @Override
    public void load(JsonObject seed) {
        banners.clear();
        drivers.clear();
        for (JsonElement b : seed.getAsJsonArray("banners")) {
            banners.put(b.getAsJsonObject().get("code").getAsString(), b.getAsJsonObject().deepCopy());
        }
        for (JsonElement d : seed.getAsJsonArray("drivers")) {
            drivers.put(d.getAsJsonObject().get("idCard").getAsString(), d.getAsJsonObject().deepCopy());
        }
        totalOnOff = seed.get("totalOnOff").getAsBoolean();
    }

    @Override
    public void routes(Routes r) {
        r.get("/ntocc-basic-api/banner", this::banners).open();
        r.get("/main/banner/{code}", this::picture).open();
        r.get(T + "/LoginAuthorization/getAuthStatus", call -> allowed(call.text("idCard"), "audited")
                ? Reply.ok(null) : Reply.fail("司机未审核"));
        r.get(T + "/LoginAuthorization/getDriverPermission", call -> allowed(call.text("driverId"), "forward")
                ? Reply.ok(null) : Reply.fail("无正向任务权限"));
        r.get(T + "/Reverse/getDriverPermission", call -> allowed(call.text("driverId"), "reverse")
                ? Reply.ok(null) : Reply.fail("无逆向任务权限"));
        r.get(T + "/LoginAuthorization/totalOnOff", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("totalOnOff", totalOnOff);
            return Reply.ok(data);
        }).open();
        r.post("/__stub/main/totalOnOff", call -> {
            totalOnOff = Boolean.parseBoolean(call.text("on"));
            return Reply.ok(null);
        }).open();
        r.post("/__stub/main/driver", call -> {
            JsonObject driver = new JsonObject();
            driver.addProperty("idCard", call.text("idCard"));
            for (String key : new String[]{"audited", "forward", "reverse"}) {
                driver.addProperty(key, Boolean.parseBoolean(call.text(key)));
            }
            drivers.put(call.text("idCard"), driver);
            return Reply.ok(driver);
        }).open();
    }

    /** The published banners of the asked branch (of every branch when none is asked). */
    private Reply banners(Call call) {
        String branch = call.text("branchCode");
        JsonArray list = new JsonArray();
        banners.values().stream()
                .filter(b -> b.get("status").getAsInt() == 1)
                .filter(b -> branch.isEmpty() || branch.equals(b.get("branchCode").getAsString()))
                .sorted((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt())
                .forEach(b -> {
                    JsonObject banner = new JsonObject();
                    banner.add("code", b.get("code"));
                    banner.add("title", b.get("title"));
                    banner.addProperty("imgUrl", call.baseUrl() + "/main/banner/" + b.get("code").getAsString());
                    list.add(banner);
                });
        return Reply.ok(list);
    }

    private Reply picture(Call call) {
        JsonObject banner = banners.get(call.var("code"));
        if (banner == null) {
            return Reply.notFound(call.path);
        }
        int rgb = Integer.parseInt(banner.get("color").getAsString().substring(1), 16);
        return Reply.bytes("image/png", Pictures.solid(750, 300, rgb));
    }

    private boolean allowed(String idCard, String what) {
        JsonObject driver = drivers.get(idCard);
        return driver != null && driver.get("audited").getAsBoolean() && driver.get(what).getAsBoolean();
    }
}
