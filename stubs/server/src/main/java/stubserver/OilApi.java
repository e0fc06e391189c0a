package stubserver;

import static stubserver.AgreementApi.escape;
import static stubserver.TaskApi.number;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.WriterException;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Oil: each driver's oil cards (one per branch) and their changes, top-ups and refuels at a gas
 * station (a gasCode), from which every balance is computed (a deleted change counts for nothing);
 * the refuel QR codes given out (a new one replaces the driver's last); the online oil/gas (ZhaoYou)
 * H5 address for a branch that has the service. Amounts are in hundredths of an oil point. Seed:
 * oil.json (cards; records).
 */
final class OilApi implements Area {

    private static final String ROOT = "/ntocc-basic-api/gasStationPayment";

    private final List<JsonObject> cards = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    /** QR code → the user it was given to; one live code a user. */
    private final Map<String, String> qrCodes = new HashMap<>();
    private int issued;

    @Override
    public String seed() {
        return "oil";
    }

    @Override
    public void load(JsonObject seed) {
        cards.clear();
        records.clear();
        qrCodes.clear();
        issued = 0;
        seed.getAsJsonArray("cards").forEach(c -> cards.add(c.getAsJsonObject().deepCopy()));
        seed.getAsJsonArray("records").forEach(r -> records.add(r.getAsJsonObject().deepCopy()));
        records.sort(Comparator.comparing(r -> r.get("gmtCreated").getAsString()));
    }

    @Override
    public void routes(Routes r) {
        r.get(ROOT + "/list", this::list);
        r.get(ROOT + "/getDriverAllOilCard", this::allCards);
        r.get(ROOT + "/getDriverOilQrCode", this::qrCode);
        r.get("/oilQrCode/{code}", this::qrPicture).open();
        r.get("/ntocc-tps-api/zhaoYou/h5", this::zhaoYou);
        r.get("/zhaoyou/h5", this::zhaoYouPage).open();
    }

    /** The user's changes on all cards, newest first, each with the card's balance after it. */
    private Reply list(Call call) {
        JsonObject user = call.area(AccountApi.class).user(call.user());
        Map<String, Long> balances = new HashMap<>();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : records) {
            if (!r.get("partyCode").getAsString().equals(call.user())) {
                continue;
            }
            String branch = r.get("branchCode").getAsString();
            long balance = balances.getOrDefault(branch, 0L) + change(r);
            balances.put(branch, balance);
            JsonObject shown = r.deepCopy();
            shown.addProperty("driverBalanceOil", balance);
            shown.addProperty("branchName", card(call.user(), branch).get("branchName").getAsString());
            shown.add("driverName", user.get("name"));
            shown.add("driverPhone", user.get("phone"));
            shown.add("driverHeadImg", user.get("headImg"));
            mine.add(0, shown);
        }
        int pageNum = Math.max(1, number(call.text("pageNum"), 1));
        int pageSize = Math.max(1, number(call.text("pageSize"), 10));
        JsonArray page = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(mine.size(), pageNum * pageSize); i++) {
            page.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pageNum", pageNum);
        data.addProperty("pageSize", pageSize);
        data.addProperty("total", mine.size());
        data.add("records", page);
        return Reply.ok(data);
    }

    private Reply allCards(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject c : cards) {
            if (c.get("partyCode").getAsString().equals(call.user())) {
                list.add(shown(c));
            }
        }
        return Reply.ok(list);
    }

    /** A new refuel code for the card of the user's current branch, and the URL of its picture. */
    private Reply qrCode(Call call) {
        JsonObject card = currentCard(call);
        if (card == null) {
            return Reply.fail("当前分公司暂无油卡");
        }
        qrCodes.values().remove(call.user());
        String code = "YK" + call.user() + String.format("%06d", ++issued);
        qrCodes.put(code, call.user());
        JsonObject data = shown(card);
        data.addProperty("driverOliQrCode", call.baseUrl() + "/oilQrCode/" + code);
        return Reply.ok(data);
    }

    /** The QR code of a live refuel code, as a PNG. */
    private Reply qrPicture(Call call) throws WriterException {
        String code = call.var("code");
        if (!qrCodes.containsKey(code)) {
            return Reply.notFound(call.path);
        }
        return Reply.bytes("image/png", Pictures.qr(code, 240, BufferedImage.TYPE_BYTE_GRAY));
    }

    /** The online oil/gas H5 address; the app adds the position (&lng=…&lat=…). */
    private Reply zhaoYou(Call call) {
        AccountApi accounts = call.area(AccountApi.class);
        JsonObject user = accounts.user(call.user());
        JsonObject branch = accounts.branch(user.get("branchCode").getAsString());
        JsonElement service = branch == null ? null : branch.getAsJsonObject("config").get("zhaoyouconfigIsservice");
        if (service == null || !"1".equals(service.getAsString())) {
            return Reply.fail("未开通在线油气服务");
        }
        JsonObject res = new JsonObject();
        res.addProperty("reqestH5Address", call.baseUrl() + "/zhaoyou/h5?phone=" + user.get("phone").getAsString());
        JsonObject data = new JsonObject();
        data.add("res", res);
        return Reply.ok(data);
    }

    private Reply zhaoYouPage(Call call) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线油气</title></head><body>"
                + "<h1>在线油气</h1><p>" + escape(call.text("phone")) + "</p><p>当前位置："
                + escape(call.text("lng")) + ", " + escape(call.text("lat")) + "</p></body></html>");
    }

    /** The balance of the user's card of their current branch ("300.00"; "0.00" without one), as 我的 shows it. */
    String balance(Call call) {
        JsonObject card = currentCard(call);
        return card == null ? "0.00" : shown(card).get("oilCard").getAsString();
    }

    private JsonObject currentCard(Call call) {
        return card(call.user(), call.area(AccountApi.class).user(call.user()).get("branchCode").getAsString());
    }

    private JsonObject card(String user, String branch) {
        for (JsonObject c : cards) {
            if (c.get("partyCode").getAsString().equals(user) && c.get("branchCode").getAsString().equals(branch)) {
                return c;
            }
        }
        return null;
    }

    /** A card as the app reads it: branch, and its balance in points ("300.00"). */
    private JsonObject shown(JsonObject card) {
        long balance = 0;
        for (JsonObject r : records) {
            if (r.get("partyCode").equals(card.get("partyCode")) && r.get("branchCode").equals(card.get("branchCode"))) {
                balance += change(r);
            }
        }
        JsonObject shown = new JsonObject();
        shown.add("branchCode", card.get("branchCode"));
        shown.add("branchName", card.get("branchName"));
        shown.addProperty("oilCard", BigDecimal.valueOf(balance, 2).toPlainString());
        return shown;
    }

    /** What a change adds to its card's balance: a top-up adds, a refuel takes, a deleted one nothing. */
    private static long change(JsonObject record) {
        if (record.get("isDeleted").getAsInt() != 0) {
            return 0;
        }
        long points = record.get("payPoint").getAsLong();
        return record.get("gasCode").getAsString().isEmpty() ? points : -points;
    }
}
