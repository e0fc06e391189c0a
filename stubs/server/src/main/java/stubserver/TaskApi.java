package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.WriterException;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Forward tasks (正向任务). Seed: task.json.
 *
 * <p>A task (waybill: shipperId, shipperNo, the driver's idCard as driverId, pickup site
 * coordinate and radius, start and end) holds groups (customers: coordinate, radius, state) and a
 * group holds lines (goods: product, transferNum, tank and order type, trays/plates, the codes the
 * warehouse loaded, the codes the driver scanned, photos). The task moves through stages, each
 * driver action taking it one step: dispatched -(receiving)-> received -(reportForDuty, within the
 * pickup radius)-> reported -(pickConfirm of every line, the warehouse readying one line at a
 * time)-> picked -(leaStation)-> left -(multi-station only: arrStation)-> station; then each group
 * goes pending -(arrival within the customer's radius, or arrExt: a manual arrival)-> arrived
 * -(sign)-> signed, and when every group is signed the task is signed and moves to the history.
 * The list's trackRemark, dataRemark, button and buttonType, a group's and a line's button and
 * buttonType, all follow from these states. Tracking reports (exceptionReport) are kept per task
 * and the latest shows as the card's "track" tag; notices are kept per driver. Stack and bucket
 * codes are master data: deliveryCheck checks one against the line's product, saveOrUpdateBucket
 * keeps a line's whole scanned set (known codes only), and sign refuses a group whose scanned
 * quantities don't match the signed ones on the lines that need the check (周转桶啤 / 生鲜 lines in
 * a task of several groups). Pictures (seeded, uploaded as Base64, the QR codes) are served at
 * /ntocc-tms-api/tsingtao/picture/view/{name}. The position each action request carries is kept
 * with its time in the task's positions, the track the web page shows (WebApi). The code and photo
 * endpoints it shares with reverse waybills hand those on to ReverseTaskApi, which also uses its
 * static helpers.
 */
final class TaskApi implements Area {

    private static final String T = "/ntocc-tms-api";
    private static final String[] TRACK_DETAIL = {"", "堵车", "车辆故障", "不可抗力", "发运延迟", "跟踪延迟"};

    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final Notices notices = new Notices();
    private final Map<String, JsonObject> stacks = new HashMap<>();
    private final Map<String, JsonObject> buckets = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private int counter;

    @Override
    public String seed() {
        return "task";
    }

    @Override
    public void load(JsonObject seed) {
        tasks.clear();
        stacks.clear();
        buckets.clear();
        pictures.clear();
        counter = 0;
        for (JsonElement t : seed.getAsJsonArray("tasks")) {
            JsonObject task = t.getAsJsonObject().deepCopy();
            tasks.put(str(task, "shipperId"), task);
            for (JsonObject group : objects(task, "groups")) {
                keepPictures(group, "groupImages");
                for (JsonObject line : objects(group, "lines")) {
                    keepPictures(line, "images");
                }
            }
        }
        notices.load(seed.getAsJsonArray("messages"));
        for (JsonObject s : objects(seed.getAsJsonObject("codes"), "stacks")) {
            stacks.put(str(s, "code"), s);
        }
        for (JsonObject b : objects(seed.getAsJsonObject("codes"), "buckets")) {
            buckets.put(str(b, "code"), b);
        }
    }

    @Override
    public void routes(Routes r) {
        r.get(T + "/tsingtao/order/shipperList",
                call -> taskList(call, tasks.values(), TaskApi::isHistory, TaskApi::status));
        r.get("/ntocc-basic-api/driver/defaultVehicle", this::defaultVehicle);
        notices.routes(r, T + "/tsingtao/order");
        r.get(T + "/tsingtao/order/receiving", call -> receiving(call, task(call), "received"));
        r.get(T + "/tsingtao/order/reportForDuty", this::reportForDuty);
        r.get(T + "/tsingtao/order/leaStation", this::leaveStation);
        r.get(T + "/tsingtao/order/arrStation", this::arriveStation);
        r.get(T + "/tsingtao/order/getShipperDetail", this::shipperDetail);
        r.get(T + "/tsingtao/order/pickConfirm", this::pickConfirm);
        r.get(T + "/tsingtao/order/getBucketCodeInfoList", this::loadedCodes);
        r.get(T + "/tsingtao/order/getShipperDetailGroup", this::detailGroups);
        r.get(T + "/tsingtao/order/getQrcode", this::qrCode);
        r.get(T + "/tsingtao/order/getShipperGroup", this::shipperGroups);
        r.get(T + "/tsingtao/order/arrival", this::arrival);
        r.get(T + "/tsingtao/order/arrExt", this::arrivalException);
        r.post(T + "/tsingtao/order/exceptionReport", this::trackReport);
        r.get(T + "/tsingtao/order/getGroupLine", this::groupLines);
        r.get(T + "/tsingtao/order/deliveryCheck", this::deliveryCheck);
        r.get(T + "/bucketCodeInfo/queryListByShipperId", this::scannedCodes);
        r.post(T + "/bucketCodeInfo/saveOrUpdateBucket", this::saveCodes);
        r.post(T + "/tsingtao/order/sign", this::sign).open();
        r.post(T + "/tsingtao/picture/imageUpload", this::imageUpload).open();
        r.get(T + "/tsingtao/picture/view/{name}", call -> {
            byte[] png = pictures.get(call.var("name"));
            return png == null ? Reply.notFound(call.path) : Reply.bytes("image/png", png);
        }).open();
    }

    // ---- the list and its buttons

    /**
     * The driver's tasks (forward or reverse) in the list asked for (history or not, keyWord), ten a
     * page, each with its status (trackRemark, dataRemark, button, buttonType).
     */
    static Reply taskList(Call call, Collection<JsonObject> tasks, Predicate<JsonObject> isHistory,
                          Function<JsonObject, String[]> status) {
        boolean history = "1".equals(call.text("history"));
        String keyWord = call.text("keyWord");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject task : tasks) {
            if (str(task, "driverId").equals(call.text("driverId")) && isHistory.test(task) == history
                    && (keyWord.isEmpty() || matches(task, keyWord))) {
                found.add(listItem(task, status.apply(task)));
            }
        }
        int page = Math.max(1, number(call.text("page"), 1));
        int from = Math.min(found.size(), (page - 1) * 10);
        return Reply.ok(new ArrayList<>(found.subList(from, Math.min(found.size(), from + 10))));
    }

    private static boolean matches(JsonObject task, String keyWord) {
        StringBuilder text = new StringBuilder(str(task, "shipperNo"));
        for (JsonObject group : objects(task, "groups")) {
            text.append(' ').append(str(group, "clientName")).append(' ').append(str(group, "address"));
        }
        return text.toString().contains(keyWord);
    }

    private static JsonObject listItem(JsonObject task, String[] status) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"shipperId", "shipperNo", "isMulti", "queue", "coordinate", "radius", "vehicleNo",
                "deviceNo", "orderType", "remark", "carrierName", "actualCarrier", "transportTypeName", "start", "end"}) {
            item.add(key, task.get(key).deepCopy());
        }
        JsonArray nodes = new JsonArray();
        nodes.add(task.get("start").deepCopy());
        nodes.add(task.get("end").deepCopy());
        item.add("nodes", nodes);
        item.addProperty("trackRemark", status[0]);
        item.addProperty("dataRemark", status[1]);
        item.addProperty("button", status[2]);
        item.addProperty("buttonType", status[3]);
        JsonArray tracks = task.getAsJsonArray("tracks");
        item.addProperty("track", tracks == null || tracks.size() == 0 ? ""
                : str(tracks.get(tracks.size() - 1).getAsJsonObject(), "label"));
        return item;
    }

    /** trackRemark, dataRemark, button, buttonType of the task as it stands. */
    private static String[] status(JsonObject task) {
        boolean multi = "1".equals(str(task, "isMulti"));
        switch (str(task, "stage")) {
            case "dispatched":
                return new String[]{"0", "3", "接单", "1"};
            case "received":
                return new String[]{"02", "3", "报到", "2"};
            case "reported":
                return new String[]{"03", "4", "提货", "3"};
            case "picked":
                return new String[]{"21", "41", "离站", "7"};
            case "signed":
                return damaged(task) ? new String[]{"81", "11", "部分签收", "5"} : new String[]{"8", "10", "签收详情", "5"};
            default: // left, station: on the way or at the customers
                boolean arriving = false;
                for (JsonObject group : objects(task, "groups")) {
                    arriving |= !"pending".equals(groupState(group));
                }
                if (arriving) {
                    return new String[]{"6", "5", "到货/签收", multi ? "4" : "5"};
                }
                if ("station".equals(str(task, "stage"))) {
                    return new String[]{"34", "6", "到货/签收", "4"};
                }
                return multi ? new String[]{"3", "6", "到站", "6"} : new String[]{"3", "6", "到货/签收", "5"};
        }
    }

    private static boolean isHistory(JsonObject task) {
        return "signed".equals(str(task, "stage"));
    }

    private static boolean damaged(JsonObject task) {
        for (JsonObject group : objects(task, "groups")) {
            for (JsonObject line : objects(group, "lines")) {
                if (integer(line, "damageNum") > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private Reply defaultVehicle(Call call) {
        JsonObject user = call.area(AccountApi.class).user(call.text("partyCode"));
        JsonObject data = new JsonObject();
        data.addProperty("licenseNumber", user == null ? "" : str(user, "vehiceNo"));
        return Reply.ok(data);
    }

    // ---- stage changes from the list

    /** Accepting a dispatched task (forward or reverse): it moves to the stage given. */
    static Reply receiving(Call call, JsonObject task, String stage) {
        if (task == null || !"dispatched".equals(str(task, "stage"))) {
            return Reply.fail("当前运单状态不可接单");
        }
        if (call.text("vehicleNo").isEmpty()) {
            return Reply.fail("车辆未绑定");
        }
        if (position(call) == null) {
            return Reply.fail("未获取到位置");
        }
        task.addProperty("stage", stage);
        task.addProperty("vehicleNo", call.text("vehicleNo"));
        keepPosition(task, "接单", call.text("longitudeLatitude"));
        return Reply.ok("接单成功", null);
    }

    private Reply reportForDuty(Call call) {
        JsonObject task = task(call);
        if (task == null || !"received".equals(str(task, "stage"))) {
            return Reply.fail("当前运单状态不可报到");
        }
        if (!within(position(call), str(task, "coordinate"), str(task, "radius"))) {
            return Reply.fail("未到达提货点，不能报到");
        }
        task.addProperty("stage", "reported");
        keepPosition(task, "报到", call.text("longitudeLatitude"));
        return Reply.ok("报到成功", null);
    }

    private Reply leaveStation(Call call) {
        JsonObject task = task(call);
        if (task == null || !"picked".equals(str(task, "stage"))) {
            return Reply.fail("当前运单状态不可离站");
        }
        if (position(call) == null) {
            return Reply.fail("未获取到位置");
        }
        task.addProperty("stage", "left");
        task.addProperty("leaveTime", now());
        keepPosition(task, "离站", call.text("longitudeLatitude"));
        return Reply.ok("离站成功", null);
    }

    private Reply arriveStation(Call call) {
        JsonObject task = task(call);
        if (task == null || !"left".equals(str(task, "stage")) || !"1".equals(str(task, "isMulti"))) {
            return Reply.fail("当前运单状态不可到站");
        }
        if (position(call) == null) {
            return Reply.fail("未获取到位置");
        }
        task.addProperty("stage", "station");
        keepPosition(task, "到站", call.text("longitudeLatitude"));
        return Reply.ok("到站成功", null);
    }

    // ---- picking up at the warehouse

    private Reply shipperDetail(Call call) {
        JsonObject task = task(call);
        if (task == null) {
            return Reply.fail("运单不存在");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"shipperId", "shipperNo", "vehicleNo", "deviceNo", "coordinate", "radius", "queue",
                "orderType", "carrierName", "actualCarrier"}) {
            data.add(key, task.get(key).deepCopy());
        }
        String[] status = status(task);
        data.addProperty("trackRemark", status[0]);
        data.addProperty("dataRemark", status[1]);
        JsonArray lines = new JsonArray();
        boolean readyGiven = false;
        for (JsonObject group : objects(task, "groups")) {
            for (JsonObject line : objects(group, "lines")) {
                JsonObject row = lineJson(group, line);
                for (String key : new String[]{"address", "coordinate", "radius", "clientName", "contact", "phone"}) {
                    row.add(key, group.get(key).deepCopy());
                }
                boolean picked = bool(line, "picked");
                row.addProperty("lineStatus", picked ? "1" : "0");
                if (picked) {
                    row.addProperty("buttonType", "12");
                    row.addProperty("button", "已提货");
                } else if (!readyGiven && "reported".equals(str(task, "stage"))) {
                    readyGiven = true;
                    row.addProperty("buttonType", "11");
                    row.addProperty("button", "提货确认");
                } else {
                    row.addProperty("buttonType", "10");
                    row.addProperty("button", "等待发货");
                }
                lines.add(row);
            }
        }
        data.add("shipperLines", lines);
        return Reply.ok(data);
    }

    /** The line as the detail and group answers show it. */
    private static JsonObject lineJson(JsonObject group, JsonObject line) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"lineId", "erpOrderNo", "erpShipNo", "erpLineNo", "shipOrderNo", "productName",
                "productCode", "orderTypename", "tankTypeName", "transferNum", "roughWeight", "remark"}) {
            row.add(key, line.get(key).deepCopy());
        }
        row.addProperty("groupId", str(group, "groupId"));
        row.addProperty("clientName", str(group, "clientName"));
        row.addProperty("signNum", integer(line, "signNum"));
        row.addProperty("damageNum", integer(line, "damageNum"));
        row.add("trayInfoDetail", line.get("trayInfoDetail").deepCopy());
        return row;
    }

    private Reply pickConfirm(Call call) {
        JsonObject task = task(call);
        if (task == null || !"reported".equals(str(task, "stage"))) {
            return Reply.fail("当前运单状态不可提货");
        }
        if (position(call) == null) {
            return Reply.fail("未获取到位置");
        }
        JsonObject ready = null;
        for (JsonObject group : objects(task, "groups")) {
            for (JsonObject line : objects(group, "lines")) {
                if (ready == null && !bool(line, "picked")) {
                    ready = line;
                }
            }
        }
        if (ready == null || !str(ready, "lineId").equals(call.text("lineId"))) {
            return Reply.fail("请等待仓库发货");
        }
        ready.addProperty("picked", true);
        ready.addProperty("pickTime", now());
        boolean all = true;
        for (JsonObject group : objects(task, "groups")) {
            for (JsonObject line : objects(group, "lines")) {
                all &= bool(line, "picked");
            }
        }
        if (all) {
            task.addProperty("stage", "picked");
        }
        keepPosition(task, "提货", call.text("longitudeLatitude"));
        return Reply.ok("提货成功", null);
    }

    /** The codes the warehouse loaded for the line. */
    private Reply loadedCodes(Call call) {
        JsonObject line = line(tasks, call.text("lineId"));
        if (line == null) {
            return Reply.fail("行项目不存在");
        }
        JsonArray bucketCodes = new JsonArray();
        JsonArray stackCodes = new JsonArray();
        for (JsonObject code : objects(line, "loadedCodes")) {
            ("1".equals(str(code, "scanType")) ? stackCodes : bucketCodes).add(str(code, "scanCode"));
        }
        JsonObject data = new JsonObject();
        data.add("bucketCodeList", bucketCodes);
        data.add("stackCodeList", stackCodes);
        return Reply.ok(data);
    }

    // ---- detail and QR code

    private Reply detailGroups(Call call) {
        JsonObject task = task(call);
        if (task == null) {
            return Reply.fail("运单不存在");
        }
        JsonArray groups = new JsonArray();
        for (JsonObject group : objects(task, "groups")) {
            JsonObject g = new JsonObject();
            for (String key : new String[]{"groupId", "clientName", "address", "contact", "phone"}) {
                g.add(key, group.get(key).deepCopy());
            }
            JsonArray lines = new JsonArray();
            for (JsonObject line : objects(group, "lines")) {
                lines.add(lineJson(group, line));
            }
            g.add("lines", lines);
            groups.add(g);
        }
        JsonObject shipper = new JsonObject();
        shipper.addProperty("shipperId", str(task, "shipperId"));
        shipper.addProperty("shipperNo", str(task, "shipperNo"));
        shipper.add("groups", groups);
        JsonObject data = new JsonObject();
        data.add("shipper", shipper);
        return Reply.ok(data);
    }

    /** A QR code of the waybill number, made afresh on each request (the app refreshes it). */
    private Reply qrCode(Call call) throws WriterException {
        JsonObject task = task(call);
        if (task == null) {
            return Reply.fail("运单不存在");
        }
        byte[] png = Pictures.qr(str(task, "shipperNo"), 240, BufferedImage.TYPE_INT_RGB);
        String name = "qr-" + str(task, "shipperId") + "-" + (++counter);
        pictures.put(name, png);
        return Reply.ok((Object) pictureUrl(call, name));
    }

    // ---- notices

    private void notice(JsonObject task, String content) {
        notices.add("M" + (4000 + (++counter)), task, content);
    }

    // ---- the sign list: arriving at customers, exceptions, tracking

    private Reply shipperGroups(Call call) {
        JsonObject task = task(call);
        if (task == null) {
            return Reply.fail("运单不存在");
        }
        boolean onTheWay = List.of("left", "station", "signed").contains(str(task, "stage"));
        JsonArray groups = new JsonArray();
        for (JsonObject group : objects(task, "groups")) {
            JsonObject g = new JsonObject();
            for (String key : new String[]{"groupId", "clientName", "address", "carArriveTime", "contact", "phone",
                    "coordinate", "radius"}) {
                g.add(key, group.get(key).deepCopy());
            }
            String state = groupState(group);
            g.addProperty("groupStatus", state);
            if (!onTheWay) {
                g.addProperty("button", "到货");
                g.addProperty("buttonType", "88");
            } else if ("pending".equals(state)) {
                g.addProperty("button", "到货");
                g.addProperty("buttonType", "8");
            } else if ("arrived".equals(state)) {
                g.addProperty("button", "签收");
                g.addProperty("buttonType", "9");
            } else {
                boolean damage = false;
                for (JsonObject line : objects(group, "lines")) {
                    damage |= integer(line, "damageNum") > 0;
                }
                g.addProperty("button", damage ? "部分签收" : "签收详情");
                g.addProperty("buttonType", "10");
            }
            groups.add(g);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderType", number(str(task, "orderType"), 0));
        data.add("groups", groups);
        return Reply.ok(data);
    }

    static String groupState(JsonObject group) {
        String state = str(group, "state");
        return state.isEmpty() ? "pending" : state;
    }

    private Reply arrival(Call call) {
        JsonObject task = task(call);
        JsonObject group = task == null ? null : group(task, call.text("groupId"));
        if (group == null || !"pending".equals(groupState(group))
                || !List.of("left", "station").contains(str(task, "stage"))) {
            return Reply.fail("当前状态不可到货");
        }
        if (call.text("deviceNo").isEmpty()) {
            return Reply.fail("车辆未绑定");
        }
        if (!within(position(call), str(group, "coordinate"), str(group, "radius"))) {
            return Reply.fail("未到达客户位置，不能到货");
        }
        arrive(group, "0", call.text("longitudeLatitude"));
        keepPosition(task, "到货", call.text("longitudeLatitude"));
        return Reply.ok("到货成功", null);
    }

    private static void arrive(JsonObject group, String type, String where) {
        group.addProperty("state", "arrived");
        group.addProperty("arrivalTime", now());
        group.addProperty("arrivalType", type);
        group.addProperty("arrivalPosition", where);
    }

    /** A manual arrival: the driver reports being at the customer though the check failed. */
    private Reply arrivalException(Call call) {
        JsonObject task = task(call);
        JsonObject group = task == null ? null : group(task, call.text("groupId"));
        if (group == null || !"pending".equals(groupState(group))) {
            return Reply.fail("当前状态不可上报到货异常");
        }
        if (call.text("coordinate").isEmpty()) {
            return Reply.fail("未获取到位置");
        }
        JsonObject report = new JsonObject();
        report.addProperty("address", call.text("currAddress"));
        report.addProperty("remark", call.text("remark"));
        report.addProperty("time", now());
        group.add("arrivalException", report);
        arrive(group, "99", call.text("coordinate"));
        keepPosition(task, "到货异常", call.text("coordinate"));
        notice(task, "运单" + str(task, "shipperNo") + "客户" + str(group, "clientName") + "到货异常已受理");
        return Reply.ok("操作成功", null);
    }

    /** An in-transit tracking record; an abnormal one carries its kind (trackDetail 1–5). */
    private Reply trackReport(Call call) {
        JsonObject task = task(call);
        if (task == null || isHistory(task)) {
            return Reply.fail("运单不可跟踪");
        }
        if (call.text("coordinate").isEmpty()) {
            return Reply.fail("未获取到位置");
        }
        return track(call, task);
    }

    /** Keeps the tracking record sent for the task (forward or reverse), the checks passed. */
    static Reply track(Call call, JsonObject task) {
        boolean abnormal = "1".equals(call.text("isAbnormal"));
        int detail = number(call.text("trackDetail"), 5);
        JsonObject record = new JsonObject();
        record.addProperty("label", abnormal ? "异常：" + TRACK_DETAIL[Math.max(1, Math.min(5, detail))] : "在途正常");
        record.addProperty("address", call.text("currAddress"));
        record.addProperty("coordinate", call.text("coordinate"));
        record.addProperty("remark", call.text("remark"));
        record.addProperty("createUser", call.text("createUser"));
        record.addProperty("time", now());
        if (!task.has("tracks")) {
            task.add("tracks", new JsonArray());
        }
        task.getAsJsonArray("tracks").add(record);
        keepPosition(task, "跟踪（" + str(record, "label") + "）", call.text("coordinate"));
        return Reply.ok("操作成功", null);
    }

    /** Keeps the position ("lng,lat") an action request carried, with its time, in the waybill's track (forward or reverse). */
    static void keepPosition(JsonObject task, String action, String position) {
        JsonObject point = new JsonObject();
        point.addProperty("action", action);
        point.addProperty("position", position);
        point.addProperty("time", now());
        if (!task.has("positions")) {
            task.add("positions", new JsonArray());
        }
        task.getAsJsonArray("positions").add(point);
    }

    // ---- signing

    private Reply groupLines(Call call) {
        JsonObject task = task(call);
        JsonObject group = task == null ? null : group(task, call.text("groupId"));
        if (group == null) {
            return Reply.fail("客户不存在");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"groupId", "clientName", "contact", "address", "phone"}) {
            data.add(key, group.get(key).deepCopy());
        }
        data.addProperty("arrivalTime", str(group, "arrivalTime"));
        data.addProperty("signTime", str(group, "signTime"));
        data.addProperty("resignTime", str(group, "resignTime"));
        data.add("groupImages", urls(call, group, "groupImages", null));
        JsonArray lines = new JsonArray();
        for (JsonObject line : objects(group, "lines")) {
            JsonObject row = lineJson(group, line);
            row.add("images", urls(call, line, "images", "2"));
            lines.add(row);
        }
        data.add("lines", lines);
        return Reply.ok(data);
    }

    private Reply sign(Call call) {
        JsonObject task = task(call);
        JsonObject group = task == null ? null : group(task, call.text("groupId"));
        if (group == null || !"arrived".equals(groupState(group))) {
            return Reply.fail("不可签收");
        }
        if (!str(task, "driverId").equals(call.text("driverId"))) {
            return Reply.fail("司机信息不符");
        }
        if (position(call) == null) {
            return Reply.fail("未获取到位置");
        }
        Map<String, Integer> damage = new HashMap<>();
        for (JsonElement e : JsonParser.parseString(call.text("json")).getAsJsonArray()) {
            JsonObject d = e.getAsJsonObject();
            damage.put(str(d, "lineId"), number(str(d, "damageNum"), 0));
        }
        boolean checked = objects(task, "groups").size() > 1;
        for (JsonObject line : objects(group, "lines")) {
            int count = number(str(line, "transferNum"), 0);
            int broken = damage.getOrDefault(str(line, "lineId"), 0);
            if (broken < 0 || broken > count) {
                return Reply.fail("破损数量不正确");
            }
            if (checked && needsCheck(line) && scannedBuckets(line) != count - broken) {
                return Reply.fail("扫码数量(" + scannedBuckets(line) + ")与签收数量(" + (count - broken)
                        + ")不一致，请扫码核验");
            }
        }
        Map<String, JsonObject> trays = new HashMap<>();
        String trayJson = call.text("trayInfoDetail");
        if (!trayJson.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(trayJson).getAsJsonArray()) {
                trays.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
            }
        }
        for (JsonObject line : objects(group, "lines")) {
            int broken = damage.getOrDefault(str(line, "lineId"), 0);
            line.addProperty("damageNum", broken);
            line.addProperty("signNum", number(str(line, "transferNum"), 0) - broken);
            for (JsonObject tray : objects(line, "trayInfoDetail")) {
                JsonObject sent = trays.get(str(tray, "id"));
                if (sent != null) {
                    tray.addProperty("trayCnat", integer(sent, "trayCnat"));
                    tray.addProperty("plateCnat", integer(sent, "plateCnat"));
                }
            }
        }
        group.addProperty("state", "signed");
        group.addProperty("signTime", now());
        group.addProperty("verificationResults", call.text("verificationResults"));
        keepPosition(task, "签收", call.text("longitudeLatitude"));
        boolean all = true;
        for (JsonObject g : objects(task, "groups")) {
            all &= "signed".equals(groupState(g));
        }
        if (all) {
            task.addProperty("stage", "signed");
            notice(task, "运单" + str(task, "shipperNo") + "已全部签收");
        }
        return Reply.ok("签收成功", null);
    }

    private static boolean needsCheck(JsonObject line) {
        return "周转桶啤".equals(str(line, "tankTypeName")) && str(line, "orderTypename").contains("生鲜");
    }

    /** Buckets the line's scanned codes stand for: one per bucket code, the count of a stack code. */
    private static int scannedBuckets(JsonObject line) {
        int count = 0;
        for (JsonObject code : objects(line, "scannedCodes")) {
            count += "1".equals(str(code, "scanType")) ? integer(code, "stackHasBucCnt") : 1;
        }
        return count;
    }

    /**
     * Photos as the sign and tracking screens send them: "file" holds Base64 JPEGs, each followed
     * by "arpanet", joined by commas; relId is a lineId (type 2) or shipperId_groupId.
     */
    private Reply imageUpload(Call call) throws IOException {
        String relId = call.text("relId");
        if (call.area(ReverseTaskApi.class).waybill(relId.split("_")[0]) != null) {
            return call.area(ReverseTaskApi.class).imageUpload(call);
        }
        String type = call.text("imageType");
        List<String> names = new ArrayList<>();
        for (String encoded : uploads(call)) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(encoded);
            } catch (IllegalArgumentException e) {
                return Reply.fail("图片格式不正确");
            }
            String name = "img-" + (++counter);
            pictures.put(name, bytes);
            names.add(name);
        }
        if (names.isEmpty()) {
            return Reply.fail("没有图片");
        }
        JsonObject owner = null;
        String key;
        if ("2".equals(type)) {
            owner = line(tasks, relId);
            key = "images";
        } else {
            String[] ids = relId.split("_", 2);
            JsonObject task = tasks.get(ids[0]);
            if (task != null && ("5".equals(type) || "3".equals(type))) {
                owner = group(task, ids.length > 1 ? ids[1] : "");
            } else {
                owner = task;
            }
            key = "5".equals(type) ? "groupImages" : "image" + type;
        }
        if (owner == null) {
            return Reply.fail("关联单据不存在");
        }
        if (!owner.has(key)) {
            owner.add(key, new JsonArray());
        }
        for (String name : names) {
            owner.getAsJsonArray(key).add(name);
        }
        return Reply.ok("上传成功", null);
    }

    /** The Base64 photos "file" holds (forward or reverse): "arpanet" cut off, empty and "null" ones left out. */
    static List<String> uploads(Call call) {
        List<String> uploads = new ArrayList<>();
        for (String part : call.text("file").split(",")) {
            String encoded = part.trim();
            if (encoded.endsWith("arpanet")) {
                encoded = encoded.substring(0, encoded.length() - "arpanet".length());
            }
            if (!encoded.isEmpty() && !"null".equals(encoded)) {
                uploads.add(encoded);
            }
        }
        return uploads;
    }

    // ---- stack and bucket codes

    /** Read as plain JSON: {success, code, message, isMate, data:{stackCode, bucketCnt}}. */
    private Reply deliveryCheck(Call call) {
        String code = call.text("bucketCode");
        boolean stackTab = "2".equals(call.text("scanType"));
        JsonObject known = (stackTab ? stacks : buckets).get(code);
        JsonObject data = new JsonObject();
        data.addProperty("stackCode", "");
        data.addProperty("bucketCnt", 0);
        if (known == null) {
            boolean otherKind = (stackTab ? buckets : stacks).containsKey(code);
            return check(false, otherKind ? (stackTab ? "该码是桶码，请在桶码页录入" : "该码是垛码，请在垛码页录入")
                    : "未查询到该码：" + code, 0, data);
        }
        data.addProperty("stackCode", stackTab ? code : str(known, "stackCode"));
        data.addProperty("bucketCnt", stackTab ? integer(known, "bucketCnt") : 1);
        String usedOn = usedOn(code, call.text("shipperNo"));
        if (usedOn != null) {
            return check(false, "该码已在运单" + usedOn + "中使用", 0, data);
        }
        if (!str(known, "productCode").equals(call.text("productCode"))) {
            return check(false, "该码的货品与本行货品不一致，是否仍要添加？", 1, data);
        }
        return check(true, "校验通过", 0, data);
    }

    private static Reply check(boolean success, String message, int isMate, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("success", success);
        body.addProperty("code", success ? "200" : "500");
        body.addProperty("message", message);
        body.addProperty("isMate", isMate);
        body.add("data", data);
        return Reply.json(body);
    }

    /** The waybill number another waybill's scanned codes hold the code under, or null. */
    private String usedOn(String code, String shipperNo) {
        for (JsonObject task : tasks.values()) {
            if (str(task, "shipperNo").equals(shipperNo)) {
                continue;
            }
            for (JsonObject group : objects(task, "groups")) {
                for (JsonObject line : objects(group, "lines")) {
                    for (JsonObject c : objects(line, "scannedCodes")) {
                        if (str(c, "scanCode").equals(code)) {
                            return str(task, "shipperNo");
                        }
                    }
                }
            }
        }
        return null;
    }

    private Reply scannedCodes(Call call) {
        JsonObject line = line(tasks, call.text("lineId"));
        if (line == null) {
            return call.area(ReverseTaskApi.class).scannedCodes(call);
        }
        JsonObject data = new JsonObject();
        data.add("dotransportCodeFreRecList", line.has("scannedCodes") ? line.get("scannedCodes").deepCopy() : new JsonArray());
        return Reply.ok(data);
    }

    /** Replaces the line's scanned set with the one sent; every code must be a known one. */
    private Reply saveCodes(Call call) {
        JsonObject body = call.json() == null ? new JsonObject() : call.json().getAsJsonObject();
        JsonObject line = line(tasks, str(body, "lineId"));
        if (line == null) {
            return call.area(ReverseTaskApi.class).saveCodes(call);
        }
        JsonArray records = body.has("dotransportCodeFreRecList") ? body.getAsJsonArray("dotransportCodeFreRecList")
                : new JsonArray();
        for (JsonElement e : records) {
            String code = str(e.getAsJsonObject(), "scanCode");
            boolean stack = "1".equals(str(e.getAsJsonObject(), "scanType"));
            if (!(stack ? stacks : buckets).containsKey(code)) {
                return Reply.fail("未查询到该码：" + code);
            }
        }
        line.add("scannedCodes", records.deepCopy());
        line.addProperty("scannedBy", str(body, "driverName"));
        return Reply.ok("保存成功", null);
    }

    // ---- helpers

    private JsonObject task(Call call) {
        return tasks.get(call.text("shipperId"));
    }

    /** The forward waybill of that shipperId, or null. */
    JsonObject waybill(String shipperId) {
        return tasks.get(shipperId);
    }

    static JsonObject group(JsonObject task, String groupId) {
        for (JsonObject group : objects(task, "groups")) {
            if (str(group, "groupId").equals(groupId)) {
                return group;
            }
        }
        return null;
    }

    /** The line of that id among the tasks' groups, or null. */
    static JsonObject line(Map<String, JsonObject> tasks, String lineId) {
        for (JsonObject task : tasks.values()) {
            for (JsonObject group : objects(task, "groups")) {
                for (JsonObject line : objects(group, "lines")) {
                    if (str(line, "lineId").equals(lineId)) {
                        return line;
                    }
                }
            }
        }
        return null;
    }

    /** The driver's position sent as "lng,lat" (longitudeLatitude), or null. */
    static double[] position(Call call) {
        return lngLat(call.text("longitudeLatitude"));
    }

    static double[] lngLat(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lng = Double.parseDouble(parts[0].trim());
            double lat = Double.parseDouble(parts[1].trim());
            return lng == 0 || lat == 0 ? null : new double[]{lng, lat};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Whether the position lies within radius metres of the site "lng,lat". */
    static boolean within(double[] position, String site, String radius) {
        double[] centre = lngLat(site);
        if (position == null || centre == null) {
            return false;
        }
        double dLat = Math.toRadians(position[1] - centre[1]);
        double dLng = Math.toRadians(position[0] - centre[0]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(centre[1]))
                * Math.cos(Math.toRadians(position[1])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double metres = 2 * 6371000 * Math.asin(Math.sqrt(a));
        return metres <= number(radius, 500);
    }

    /** Seeded picture names become small pictures served like uploaded ones. */
    private void keepPictures(JsonObject owner, String key) {
        for (JsonElement name : owner.has(key) ? owner.getAsJsonArray(key) : new JsonArray()) {
            pictures.put(name.getAsString(), photo(name.getAsString()));
        }
    }

    /** A small picture standing for a seeded photo (forward or reverse), in a colour of its name. */
    static byte[] photo(String name) {
        return Pictures.solid(64, 48, 0x406080 + (name.hashCode() & 0x3F3F3F));
    }

    private static JsonArray urls(Call call, JsonObject owner, String key, String type) {
        JsonArray out = new JsonArray();
        for (JsonElement name : owner.has(key) ? owner.getAsJsonArray(key) : new JsonArray()) {
            JsonObject image = new JsonObject();
            image.addProperty("url", pictureUrl(call, name.getAsString()));
            if (type != null) {
                image.addProperty("type", type);
            }
            out.add(image);
        }
        return out;
    }

    private static String pictureUrl(Call call, String name) {
        return call.baseUrl() + T + "/tsingtao/picture/view/" + name;
    }

    static List<JsonObject> objects(JsonObject owner, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (owner != null && owner.has(key) && owner.get(key).isJsonArray()) {
            for (JsonElement e : owner.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int integer(JsonObject o, String key) {
        return number(str(o, key), 0);
    }

    static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
