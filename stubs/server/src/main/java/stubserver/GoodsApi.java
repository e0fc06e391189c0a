/*
 * Holds the seeded goods types, orders, routes, waybills and location-SDK settings, plus the bids
 * and reports sent in, in memory only; load empties every collection and refills it from deep
 * copies of the seed, so each reload discards what earlier calls changed. The waybill counter
 * restarts at the number of seeded waybills, and each new waybill code and shipping-note number is
 * derived from it. Handlers change the stored order and waybill objects in place, while the order
 * hall, the waybill list and the waybill detail reply with deep copies, so edits to a reply never
 * reach the stored state.
 */
package stubserver;

import static stubserver.TaskApi.now;
import static stubserver.TaskApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods (货源) and waybills (运单). Seed: goods.json.
 *
 * <p>A goods order (its shipper's and consignee's sites with county codes and coordinates, the
 * goods type, the weight left, the vehicles still wanted, the price; isQuote 1: drivers bid; a
 * pushTarget: assigned to that driver alone) is open while weight and vehicles are left; the order
 * hall lists the open ones, filtered by the sites' counties, the goods type and the order number;
 * its detail carries its loading and unloading codes (QR pictures, drawn the first time it is
 * shown). A driver's frequent routes count the open orders on them. Taking an order (receive: a weight
 * within what is left and a vehicle) makes a waybill of the driver, lowers the weight and vehicles
 * left, and puts it at stage 1 (待装货); loading it (fill: the handover photos, the weight, the
 * time) moves it to 2 (运输中), unloading (uploadTicketImage: the sign-off photo, the weight)
 * to 3 (已卸货), each kept with its photos, weight, time and place and a step of its trajectory;
 * 4 is 已结算, 6 已取消. takeOrderAndLoad takes and loads in one go (takeOrderAndLoadVerify tells
 * whether it may, with the waybill it would make); getOrderDetailCode finds the driver's waybill
 * of an order to unload. A waybill's contract is signed with the SMS code sent to the driver
 * (elecSign/sendSms, elecSign/eSign). Bids are kept. Also here, for the loading screens: a
 * branch's location-reporting settings (getAppSDK) and the records of the location SDK's outcomes
 * (orderReportRecord/saveList), from which hasShippingOrder tells the driver's waybills whose
 * reporting is to be kept up (in transit, started), started (in transit, never started) or
 * stopped (unloaded, settled or cancelled, started and not stopped).
 */
final class GoodsApi implements Area {

    private static final String T = "/ntocc-tms-api";
    private static final String B = "/ntocc-basic-api";
    private static final String[] STAGES = {"", "待装货", "运输中", "已卸货", "已结算", "", "已取消"};

    private JsonArray goodsTypes = new JsonArray();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonArray> routes = new LinkedHashMap<>();
    private final Map<String, JsonObject> waybills = new LinkedHashMap<>();
    private JsonObject appSdk = new JsonObject();
    private final List<JsonObject> bids = new ArrayList<>();
    private final List<JsonElement> reports = new ArrayList<>();
    private int counter;

    @Override
    public String seed() {
        return "goods";
    }

    @Override
    public void load(JsonObject seed) {
        orders.clear();
        routes.clear();
        waybills.clear();
        bids.clear();
        reports.clear();
        goodsTypes = seed.getAsJsonArray("goodsTypes").deepCopy();
        for (JsonElement o : seed.getAsJsonArray("orders")) {
            orders.put(str(o.getAsJsonObject(), "code"), o.getAsJsonObject().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("routes").entrySet()) {
            routes.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
        }
        for (JsonElement w : seed.getAsJsonArray("waybills")) {
            waybills.put(str(w.getAsJsonObject(), "code"), w.getAsJsonObject().deepCopy());
        }
        appSdk = seed.getAsJsonObject("appSdk").deepCopy();
        counter = waybills.size();
    }

    @Override
    public void routes(Routes r) {
        r.get(T + "/order/orderHallList", this::hall).open();
        r.get(T + "/order/{code}", this::order).open();
        r.get(B + "/goodsType", call -> Reply.ok(goodsTypes)).open();
        r.get(B + "/commonRouteInfo", this::frequentRoutes);
        r.post(T + "/orderDetail/receive", this::receive);
        r.post(T + "/orderBid/bid", this::bid);
        r.get(T + "/orderDetail", this::waybillList);
        r.get(T + "/orderDetail/{code}", this::waybillDetail);
        r.put(T + "/orderDetail/fill", call -> operate(call, mine(call, call.text("code")), 1));
        r.put(T + "/orderDetail/uploadTicketImage", call -> operate(call, mine(call, call.text("code")), 2));
        r.get(T + "/orderDetail/takeOrderAndLoadVerify", this::takeAndLoadVerify);
        r.put(T + "/orderDetail/takeOrderAndLoad", this::takeAndLoad);
        r.get(T + "/orderDetail/getOrderDetailCode", this::toUnload);
        r.get(T + "/orderExtraFee", this::extraFees);
        r.put("/ntocc-tps-api/elecSign/sendSms", this::contractSms);
        r.put("/ntocc-tps-api/elecSign/eSign", this::sign);
        r.get(B + "/partyGroupConfig/getAppSDK", this::appSdk);
        r.post(T + "/orderReportRecord/saveList", this::saveReports);
        r.get(T + "/orderDetail/hasShippingOrder", this::hasShippingOrder);
        r.get("/__stub/goods/reports", call -> Reply.json(reports)).open();
        r.get("/__stub/goods/waybill", call -> {
            JsonObject w = waybills.get(call.text("code"));
            return w == null ? Reply.notFound(call.path) : Reply.json(w);
        }).open();
    }

    // ---- goods

    private Reply hall(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : orders.values()) {
            if (isOpen(o) && visibleTo(o, call.user())
                    && matches(call.text("shipperSubdivisionCode"), str(o, "shipperSubdivisionCode"))
                    && matches(call.text("consigneeSubdivisionCode"), str(o, "consigneeSubdivisionCode"))
                    && matches(call.text("coalType"), str(o, "coalType"))
                    && str(o, "mainOrderNumber").contains(call.text("mainOrderNumber"))) {
                found.add(o);
            }
        }
        return Reply.ok(page(found, call));
    }

    /** The order, with its loading and unloading codes (QR pictures, drawn the first time). */
    private Reply order(Call call) {
        JsonObject o = orders.get(call.var("code"));
        if (o == null || !visibleTo(o, call.user())) {
            return Reply.fail("货源不存在");
        }
        for (String site : new String[]{"loading", "unloading"}) {
            if (str(o, site + "QrCode").isEmpty()) {
                Map<String, String> fields = new LinkedHashMap<>();
                fields.put("order", str(o, "code"));
                fields.put("site", site);
                o.addProperty(site + "QrCode", call.files().keep(new Upload(site + ".png", "image/png", Pictures.png(fields)), call));
            }
        }
        return Reply.ok(o);
    }

    private Reply frequentRoutes(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement e : routes.getOrDefault(call.user(), new JsonArray())) {
            JsonObject route = e.getAsJsonObject().deepCopy();
            int count = 0;
            for (JsonObject o : orders.values()) {
                if (isOpen(o) && visibleTo(o, call.user())
                        && str(o, "shipperSubdivisionCode").equals(str(route, "consignorCountyCode"))
                        && str(o, "consigneeSubdivisionCode").equals(str(route, "consigneeCountyCode"))) {
                    count++;
                }
            }
            route.addProperty("orderCount", count);
            list.add(route);
        }
        JsonObject data = new JsonObject();
        data.add("records", list);
        return Reply.ok(data);
    }

    private static boolean isOpen(JsonObject o) {
        return number(str(o, "lastWeight")) > 0 && (o.get("coalNumber").getAsInt() == 0 || o.get("notReceivedCount").getAsInt() > 0);
    }

    private static boolean visibleTo(JsonObject o, String user) {
        return str(o, "pushTarget").isEmpty() || str(o, "pushTarget").equals(user);
    }

    private static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    // ---- taking an order

    /** Why the driver may not take the order now (weight: the weight asked for, or null), or null. */
    private String refusal(Call call, JsonObject o, String weight) {
        if (o == null || !visibleTo(o, call.user())) {
            return "货源不存在";
        }
        if (!isOpen(o)) {
            return "该货源已被抢完";
        }
        for (JsonObject w : waybills.values()) {
            if (str(w, "driver").equals(call.user()) && str(w, "orderCode").equals(str(o, "code"))
                    && w.get("status").getAsInt() <= 2) {
                return "您已接过此单，请先完成该运单";
            }
        }
        if (weight != null && !(number(weight) > 0)) {
            return "请填写承运量";
        }
        if (weight != null && number(weight) > number(str(o, "lastWeight"))) {
            return "承运量超过剩余量" + str(o, "lastWeight") + str(o, "coalUnitName");
        }
        return null;
    }

    private Reply receive(Call call) {
        JsonObject o = orders.get(call.text("code"));
        String refused = refusal(call, o, call.text("weight"));
        if (refused == null && o.get("isQuote").getAsInt() == 1) {
            refused = "竞价货源请报价";
        }
        if (refused == null && call.text("vehicleNo").isEmpty()) {
            refused = "请填写车牌号";
        }
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject w = take(call, o, call.text("weight"), call.text("vehicleNo"));
        w.addProperty("expectedLoadTime", call.text("loadTime"));
        return Reply.ok("接单成功", str(w, "code"));
    }

    private Reply bid(Call call) {
        JsonObject o = orders.get(call.text("code"));
        String refused = refusal(call, o, call.text("weight"));
        if (refused == null && !(number(call.text("price")) > 0)) {
            refused = "请填写报价";
        }
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject bid = new JsonObject();
        for (String key : new String[]{"code", "weight", "price", "vehicleNo", "loadTime"}) {
            bid.addProperty(key, call.text(key));
        }
        bid.addProperty("driver", call.user());
        bids.add(bid);
        return Reply.ok("报价成功，请等待货主确认", null);
    }

    /** The driver's new waybill of the order, at stage 1, the order's weight and vehicles lowered. */
    private JsonObject take(Call call, JsonObject o, String weight, String vehicleNo) {
        JsonObject w = new JsonObject();
        w.addProperty("code", "W" + (3001 + counter));
        w.addProperty("orderDetailNumber", nextNumber());
        counter++;
        w.addProperty("orderCode", str(o, "code"));
        w.addProperty("driver", call.user());
        w.addProperty("vehicleNo", vehicleNo);
        w.addProperty("weight", weight);
        w.addProperty("status", 1);
        w.addProperty("gmtCreated", now());
        w.addProperty("contractStatus", 0);
        w.add("trace", new JsonArray());
        waybills.put(str(w, "code"), w);
        o.addProperty("lastWeight", new java.math.BigDecimal(str(o, "lastWeight")).subtract(new java.math.BigDecimal(weight))
                .stripTrailingZeros().toPlainString());
        if (o.get("coalNumber").getAsInt() > 0) {
            o.addProperty("notReceivedCount", o.get("notReceivedCount").getAsInt() - 1);
        }
        trace(w, "已接单，车辆" + vehicleNo, str(w, "gmtCreated"));
        return w;
    }

    private String nextNumber() {
        return "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", counter + 1);
    }

    private Reply takeAndLoadVerify(Call call) {
        JsonObject o = orders.get(call.text("code"));
        String refused = refusal(call, o, null);
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject w = new JsonObject();
        w.addProperty("code", str(o, "code"));
        w.addProperty("orderDetailNumber", nextNumber());
        w.addProperty("orderCode", str(o, "code"));
        w.addProperty("status", 0);
        return Reply.ok(view(w));
    }

    private Reply takeAndLoad(Call call) {
        JsonObject o = orders.get(call.text("mainOrderCode"));
        String refused = refusal(call, o, call.text("weight"));
        if (refused == null) {
            refused = loadRefusal(call, 1);
        }
        if (refused != null) {
            return Reply.fail(refused);
        }
        JsonObject account = call.area(AccountApi.class).user(call.user());
        return operate(call, take(call, o, call.text("weight"), str(account, "vehiceNo")), 1);
    }

    private Reply toUnload(Call call) {
        for (JsonObject w : waybills.values()) {
            if (str(w, "driver").equals(call.user()) && str(w, "orderCode").equals(call.text("code"))
                    && w.get("status").getAsInt() == 2) {
                return Reply.ok(view(w));
            }
        }
        return Reply.fail("您没有该货源待卸货的运单");
    }

    // ---- waybills

    private JsonObject mine(Call call, String code) {
        JsonObject w = waybills.get(code);
        return w != null && str(w, "driver").equals(call.user()) ? w : null;
    }

    private Reply waybillList(Call call) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : waybills.values()) {
            if (str(w, "driver").equals(call.user())
                    && (call.text("status").isEmpty() || call.text("status").equals(str(w, "status")))) {
                found.add(0, view(w));
            }
        }
        return Reply.ok(page(found, call));
    }

    private Reply waybillDetail(Call call) {
        JsonObject w = mine(call, call.var("code"));
        if (w == null) {
            return Reply.fail("运单不存在");
        }
        JsonObject data = view(w);
        JsonArray trace = new JsonArray();
        JsonArray steps = w.getAsJsonArray("trace");
        for (int i = steps.size() - 1; i >= 0; i--) {
            trace.add(steps.get(i).deepCopy());
        }
        data.add("orderTraceList", trace);
        return Reply.ok(data);
    }

    /** Why the loading (stage 1) or unloading (stage 2) can't go ahead, or null. */
    private static String loadRefusal(Call call, int stage) {
        if (!(number(call.text("weight")) > 0)) {
            return stage == 1 ? "请填写装货吨位" : "请填写卸货吨位";
        }
        if (photos(call).size() == 0) {
            return stage == 1 ? "请上传装货照片" : "请上传卸货签收单";
        }
        return null;
    }

    /** Loads (from stage 1) or unloads (from stage 2) the waybill with what the driver sent. */
    private Reply operate(Call call, JsonObject w, int stage) {
        if (w == null) {
            return Reply.fail("运单不存在");
        }
        if (w.get("status").getAsInt() != stage) {
            return Reply.fail("运单" + STAGES[w.get("status").getAsInt()] + "，不能" + (stage == 1 ? "装货" : "卸货"));
        }
        String refused = loadRefusal(call, stage);
        if (refused != null) {
            return Reply.fail(refused);
        }
        String prefix = stage == 1 ? "load" : "unload";
        w.addProperty(prefix + "Weight", call.text("weight"));
        w.addProperty(prefix + "Quantity", call.text("quantity"));
        w.addProperty(stage == 1 ? "loadedTime" : "unloadedTime", call.text("time"));
        w.addProperty(prefix + "Longitude", call.text("longitude"));
        w.addProperty(prefix + "Latitude", call.text("latitude"));
        w.add(prefix + "Images", photos(call));
        w.addProperty("status", stage + 1);
        double price = number(str(orders.get(str(w, "orderCode")), "price"));
        if (stage == 1) {
            w.addProperty("freight", money(price * number(call.text("weight"))));
        } else {
            w.addProperty("deliveryFeePractical", money(price * number(call.text("weight"))));
        }
        trace(w, (stage == 1 ? "已装货，装货量" : "已卸货，卸货量") + call.text("weight"), call.text("time"));
        return Reply.ok(stage == 1 ? "装货成功" : "卸货成功", null);
    }

    private static JsonArray photos(Call call) {
        JsonArray photos = new JsonArray();
        for (String url : call.text("imgUrl").split(",")) {
            if (!url.trim().isEmpty()) {
                photos.add(url.trim());
            }
        }
        return photos;
    }

    private Reply extraFees(Call call) {
        JsonObject w = mine(call, call.text("orderDetailCode"));
        if (w == null) {
            return Reply.fail("运单不存在");
        }
        JsonObject data = new JsonObject();
        data.add("records", w.has("extraFees") ? w.get("extraFees").deepCopy() : new JsonArray());
        return Reply.ok(data);
    }

    /** The waybill as the app reads it: its order's fields, its own, its stage's name. */
    private JsonObject view(JsonObject w) {
        JsonObject view = orders.get(str(w, "orderCode")).deepCopy();
        for (Map.Entry<String, JsonElement> e : w.entrySet()) {
            if (!e.getKey().equals("trace") && !e.getKey().endsWith("Images") && !e.getKey().equals("extraFees")) {
                view.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        view.addProperty("statusName", STAGES[w.get("status").getAsInt()]);
        double extra = 0;
        for (JsonElement fee : w.has("extraFees") ? w.getAsJsonArray("extraFees") : new JsonArray()) {
            double amount = number(str(fee.getAsJsonObject(), "extraFeeAmount"));
            extra += fee.getAsJsonObject().get("extraPayType").getAsInt() == 0 ? amount : -amount;
        }
        view.addProperty("extraFee", money(extra));
        return view;
    }

    private static void trace(JsonObject w, String content, String time) {
        JsonObject step = new JsonObject();
        step.addProperty("content", content);
        step.addProperty("gmtCreated", time.isEmpty() ? now() : time);
        w.getAsJsonArray("trace").add(step);
    }

    // ---- the contract

    private Reply contractSms(Call call) {
        JsonObject w = mine(call, call.text("code"));
        if (w == null) {
            return Reply.fail("运单不存在");
        }
        if (w.get("contractStatus").getAsInt() == 1) {
            return Reply.fail("合同已签署");
        }
        call.codes().newSms(str(call.area(AccountApi.class).user(call.user()), "phone"));
        return Reply.ok("验证码已发送", null);
    }

    private Reply sign(Call call) {
        JsonObject w = mine(call, call.text("code"));
        if (w == null) {
            return Reply.fail("运单不存在");
        }
        if (!call.codes().takeSms(str(call.area(AccountApi.class).user(call.user()), "phone"), call.text("smsCode"))) {
            return Reply.fail("验证码错误");
        }
        w.addProperty("contractStatus", 1);
        trace(w, "已签署电子运输合同", "");
        return Reply.ok("签署成功", null);
    }

    // ---- location reporting

    private Reply appSdk(Call call) {
        JsonObject settings = appSdk.getAsJsonObject(call.text("branchCode"));
        if (settings == null) {
            settings = new JsonObject();
            settings.addProperty("isReport", "no");
        }
        return Reply.ok(settings);
    }

    private Reply saveReports(Call call) {
        if (call.json() == null || !call.json().isJsonArray()) {
            return Reply.fail("记录格式不正确");
        }
        for (JsonElement record : call.json().getAsJsonArray()) {
            reports.add(record);
        }
        return Reply.ok(null);
    }

    private Reply hasShippingOrder(Call call) {
        JsonArray running = new JsonArray();
        JsonArray toStart = new JsonArray();
        JsonArray toStop = new JsonArray();
        for (JsonObject w : waybills.values()) {
            int reported = lastReport(str(w, "orderDetailNumber"));
            int status = w.get("status").getAsInt();
            if (!str(w, "driver").equals(call.user()) || status < 2 || reported == 5) {
                continue;
            }
            JsonObject item = view(w);
            item.addProperty("shippingNoteNumber", str(w, "orderDetailNumber"));
            if (status > 2) {
                if (reported != 0) {
                    toStop.add(item);
                }
            } else {
                (reported == 0 ? toStart : running).add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", running);
        data.add("startList", toStart);
        data.add("deletedList", toStop);
        return Reply.ok(data);
    }

    /** The stage of the note's last successful start (1), pause (3), restart (4) or stop (5); 0: none. */
    private int lastReport(String shippingNoteNumber) {
        int last = 0;
        for (JsonElement e : reports) {
            JsonObject record = e.getAsJsonObject();
            int stage = record.get("stage").getAsInt();
            if (shippingNoteNumber.equals(str(record, "shippingNoteNumber")) && record.get("status").getAsInt() == 0
                    && stage != 0 && stage != 2) {
                last = stage;
            }
        }
        return last;
    }

    // ---- helpers

    private static JsonObject page(List<JsonObject> found, Call call) {
        int size = Math.max(1, (int) number(call.text("pageSize").isEmpty() ? "10" : call.text("pageSize")));
        int page = Math.max(1, (int) number(call.text("pageNum").isEmpty() ? "1" : call.text("pageNum")));
        int from = Math.min(found.size(), (page - 1) * size);
        JsonArray records = new JsonArray();
        for (JsonObject o : found.subList(from, Math.min(found.size(), from + size))) {
            records.add(o.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        data.addProperty("total", found.size());
        return data;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }
}
