package stubserver;

import static stubserver.TaskApi.group;
import static stubserver.TaskApi.groupState;
import static stubserver.TaskApi.integer;
import static stubserver.TaskApi.keepPosition;
import static stubserver.TaskApi.line;
import static stubserver.TaskApi.lngLat;
import static stubserver.TaskApi.now;
import static stubserver.TaskApi.number;
import static stubserver.TaskApi.objects;
import static stubserver.TaskApi.photo;
import static stubserver.TaskApi.position;
import static stubserver.TaskApi.receiving;
import static stubserver.TaskApi.str;
import static stubserver.TaskApi.taskList;
import static stubserver.TaskApi.track;
import static stubserver.TaskApi.uploads;
import static stubserver.TaskApi.within;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.WriterException;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reverse tasks (逆向任务): empty buckets, crates and bottles picked up at customers and brought
 * back to the warehouse. Seed: reverse.json.
 *
 * <p>A reverse waybill (shipperId, shipperNo, the driver's idCard as driverId, the warehouse's
 * coordinate and radius) holds groups (customers: clientCode, coordinate, radius, state) and a
 * group holds lines (what is to come back: product, back type, planned count, trays, the codes
 * that went out to the customer). The waybill moves through stages: dispatched
 * -(driverReceiveOrder)-> accepted; then each group goes pending -(arrivalReceiveOrder within the
 * customer's radius, or arrExt: a manual arrival)-> arrived -(ladingConfirm: counts and the codes
 * taken, or ladingReject)-> picked or rejected; when no group is left open the waybill is picked
 * -(driverReport within the warehouse's radius)-> reported -(driverDelivery of every picked line,
 * the count the warehouse takes)-> done, and moves to the history. The list's trackRemark,
 * dataRemark, button and buttonType, a group's and a line's button and buttonType, all follow
 * from these states. Stack and bucket codes are master data (product, the customer holding them):
 * deliveryCheck checks one against the line and customer, checkBucketCodeInfo against the scans
 * of the last 24 hours (kept when codes are saved or taken), and the code and photo endpoints
 * shared with forward waybills (TaskApi) hand reverse ones on to this area. Tracking reports are
 * kept per waybill, notices per driver, and the position each action request carries with its
 * time in the waybill's positions (its track); pictures are served at
 * /ntocc-tms-api/tsingtao/Reverse/picture/view/{name}.
 */
final class ReverseTaskApi implements Area {

    private static final String T = "/ntocc-tms-api";
    private static final String R = T + "/tsingtao/Reverse";
    private static final long DAY = 24L * 3600 * 1000;

    private final Map<String, JsonObject> tasks = new LinkedHashMap<>();
    private final Notices notices = new Notices();
    private final Map<String, JsonObject> stacks = new HashMap<>();
    private final Map<String, JsonObject> buckets = new HashMap<>();
    /** Scans kept for the 24-hour check: code, shipperId, lineId, time (ms). */
    private final List<JsonObject> scans = new ArrayList<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private int counter;

    @Override
    public String seed() {
        return "reverse";
    }

    @Override
    public void load(JsonObject seed) {
        tasks.clear();
        stacks.clear();
        buckets.clear();
        scans.clear();
        pictures.clear();
        counter = 0;
        for (JsonElement t : seed.getAsJsonArray("tasks")) {
            JsonObject task = t.getAsJsonObject().deepCopy();
            tasks.put(str(task, "shipperId"), task);
            for (JsonObject group : objects(task, "groups")) {
                for (JsonElement name : group.has("groupImages") ? group.getAsJsonArray("groupImages") : new JsonArray()) {
                    pictures.put(name.getAsString(), photo(name.getAsString()));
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
        long start = System.currentTimeMillis();
        for (JsonObject scan : objects(seed, "scans")) {
            scan(str(scan, "code"), str(scan, "shipperId"), "", start - integer(scan, "hoursAgo") * 3600L * 1000);
        }
    }

    @Override
    public void routes(Routes r) {
        r.get(R + "/shipperList", call -> taskList(call, tasks.values(), t -> "done".equals(str(t, "stage")),
                ReverseTaskApi::status));
        notices.routes(r, R);
        r.get(R + "/driverReceiveOrder", call -> receiving(call, task(call), "accepted"));
        r.get(R + "/driverReport", this::report);
        r.get(R + "/getShipperGroup", this::shipperGroups);
        r.get(R + "/arrivalReceiveOrder", this::arrive);
        r.get(R + "/arrExt", this::arrivalException);
        r.post(R + "/exceptionReport", this::trackReport);
        r.get(R + "/getShipperDetail", this::shipperDetail);
        r.get(R + "/getShipperDetailGroup", this::detailGroups);
        r.get(R + "/getBucketCodeInfoList", this::codeLists);
        r.get(R + "/deliveryCheck", this::deliveryCheck);
        r.get(T + "/bucketCodeInfo/checkBucketCodeInfo", this::checkCode);
        r.post(R + "/ladingConfirm", this::ladingConfirm);
        r.get(R + "/ladingReject", this::ladingReject);
        r.get(R + "/driverDelivery", this::deliver);
        r.get(R + "/getQrcode", this::qrCode);
        r.get(R + "/picture/view/{name}", call -> {
            byte[] png = pictures.get(call.var("name"));
            return png == null ? Reply.notFound(call.path) : Reply.bytes("image/png", png);
        }).open();
    }

    /** The reverse waybill of that shipperId, or null. */
    JsonObject waybill(String shipperId) {
        return tasks.get(shipperId);
    }

    // ---- the list and its buttons

    /** trackRemark, dataRemark, button, buttonType of the waybill as it stands. */
    private static String[] status(JsonObject task) {
        switch (str(task, "stage")) {
            case "dispatched":
                return new String[]{"71", "62", "接单", "1"};
            case "picked":
                return new String[]{"751", "64", "报到", "4"};
            case "reported":
                boolean started = false;
                for (JsonObject line : pickedLines(task)) {
                    started |= line.has("deliveredNum");
                }
                return started ? new String[]{"781", "651", "交货", "6"} : new String[]{"76", "64", "交货", "6"};
            case "done":
                return shortDelivered(task) ? new String[]{"79", "661", "部分收货", "5"} : new String[]{"798", "66", "已收货", "5"};
            default: // accepted: at the customers
                boolean arrived = false;
                boolean taken = false;
                for (JsonObject group : objects(task, "groups")) {
                    arrived |= "arrived".equals(groupState(group));
                    taken |= List.of("picked", "rejected").contains(groupState(group));
                }
                if (taken) {
                    return new String[]{"75", "641", "到达/提货", "3"};
                }
                return arrived ? new String[]{"73", "631", "到达/提货", "3"} : new String[]{"72", "62", "到达/提货", "2"};
        }
    }

    private static boolean shortDelivered(JsonObject task) {
        for (JsonObject line : pickedLines(task)) {
            if (integer(line, "deliveredNum") < integer(line, "ladingNum")) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> pickedLines(JsonObject task) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject group : objects(task, "groups")) {
            if ("picked".equals(groupState(group))) {
                lines.addAll(objects(group, "lines"));
            }
        }
        return lines;
    }

    // ---- reporting at the warehouse (accepting: TaskApi.receiving)

    private Reply report(Call call) {
        JsonObject task = task(call);
        if (task == null || !"picked".equals(str(task, "stage"))) {
            return Reply.fail("当前运单状态不可报到");
        }
        if (!within(position(call), str(task, "coordinate"), str(task, "radius"))) {
            return Reply.fail("未到达仓库，不能报到");
        }
        task.addProperty("stage", "reported");
        keepPosition(task, "报到", call.text("longitudeLatitude"));
        return Reply.ok("报到成功", null);
    }

    // ---- the customers: arriving, exceptions, tracking

    private Reply shipperGroups(Call call) {
        JsonObject task = task(call);
        if (task == null) {
            return Reply.fail("运单不存在");
        }
        boolean accepted = !"dispatched".equals(str(task, "stage"));
        JsonArray groups = new JsonArray();
        for (JsonObject group : objects(task, "groups")) {
            JsonObject g = new JsonObject();
            for (String key : new String[]{"groupId", "clientName", "address", "carArriveTime", "contact", "phone",
                    "coordinate", "radius"}) {
                g.add(key, group.get(key).deepCopy());
            }
            String state = groupState(group);
            g.addProperty("groupStatus", state);
            String[] button = !accepted ? new String[]{"到达客户", "2"}
                    : "pending".equals(state) ? new String[]{"到达客户", "1"}
                    : "arrived".equals(state) ? new String[]{"提货", "3"}
                    : "picked".equals(state) ? new String[]{"提货详情", "5"} : new String[]{"已拒提", "6"};
            g.addProperty("button", button[0]);
            g.addProperty("buttonType", button[1]);
            groups.add(g);
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderType", number(str(task, "orderType"), 0));
        data.add("groups", groups);
        return Reply.ok(data);
    }

    private Reply arrive(Call call) {
        JsonObject task = task(call);
        JsonObject group = task == null ? null : group(task, call.text("groupId"));
        if (group == null || !"pending".equals(groupState(group)) || !"accepted".equals(str(task, "stage"))) {
            return Reply.fail("当前状态不可到达客户");
        }
        if (call.text("vehicleNo").isEmpty()) {
            return Reply.fail("车辆未绑定");
        }
        if (!within(position(call), str(group, "coordinate"), str(group, "radius"))) {
            return Reply.fail("未到达客户位置");
        }
        arrived(group, "0");
        keepPosition(task, "到达客户", call.text("longitudeLatitude"));
        return Reply.ok("到达成功", null);
    }

    private static void arrived(JsonObject group, String type) {
        group.addProperty("state", "arrived");
        group.addProperty("arrivalTime", now());
        group.addProperty("arrivalType", type);
    }

    /** A manual arrival: the driver is at the customer though the check failed. */
    private Reply arrivalException(Call call) {
        JsonObject task = task(call);
        JsonObject group = task == null ? null : group(task, call.text("groupId"));
        if (group == null || !"pending".equals(groupState(group)) || !"accepted".equals(str(task, "stage"))) {
            return Reply.fail("当前状态不可上报提货异常");
        }
        if (lngLat(call.text("coordinate")) == null) {
            return Reply.fail("未获取到位置");
        }
        JsonObject report = new JsonObject();
        report.addProperty("address", call.text("currAddress"));
        report.addProperty("remark", call.text("remark"));
        report.addProperty("time", now());
        group.add("arrivalException", report);
        arrived(group, "99");
        keepPosition(task, "提货异常", call.text("coordinate"));
        notice(task, "逆向运单" + str(task, "shipperNo") + "客户" + str(group, "clientName") + "提货异常已受理");
        return Reply.ok("操作成功", null);
    }

    /** An in-transit tracking record; an abnormal one carries its kind (trackDetail 1–5). */
    private Reply trackReport(Call call) {
        JsonObject task = task(call);
        if (task == null || "done".equals(str(task, "stage"))) {
            return Reply.fail("运单不可跟踪");
        }
        if (lngLat(call.text("coordinate")) == null) {
            return Reply.fail("未获取到位置");
        }
        return track(call, task);
    }

    // ---- detail: the lines for delivery, the groups with their lines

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
        boolean delivering = "reported".equals(str(task, "stage"));
        JsonArray lines = new JsonArray();
        for (JsonObject group : objects(task, "groups")) {
            for (JsonObject line : objects(group, "lines")) {
                JsonObject row = lineJson(group, line);
                for (String key : new String[]{"address", "coordinate", "radius", "clientName", "contact", "phone"}) {
                    row.add(key, group.get(key).deepCopy());
                }
                row.addProperty("signNum", integer(line, "deliveredNum"));
                String[] button;
                if (line.has("deliveredNum")) {
                    button = integer(line, "deliveredNum") < integer(line, "ladingNum")
                            ? new String[]{"部分收货", "7"} : new String[]{"已交货", "7"};
                } else if ("rejected".equals(groupState(group))) {
                    button = new String[]{"已拒提", "5"};
                } else if (!"picked".equals(groupState(group))) {
                    button = new String[]{"待提货", "5"};
                } else {
                    button = delivering ? new String[]{"交货", "6"} : new String[]{"待交货", "5"};
                }
                row.addProperty("button", button[0]);
                row.addProperty("buttonType", button[1]);
                lines.add(row);
            }
        }
        data.add("shipperLines", lines);
        return Reply.ok(data);
    }

    private static JsonObject lineJson(JsonObject group, JsonObject line) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"lineId", "erpShipNo", "shipOrderNo", "productName", "productCode", "backTypeName",
                "subinvName", "transferNum", "roughWeight", "remark"}) {
            row.add(key, line.get(key).deepCopy());
        }
        row.addProperty("groupId", str(group, "groupId"));
        row.add("trayInfoDetail", line.get("trayInfoDetail").deepCopy());
        return row;
    }

    /** The waybill's groups (only the one asked for, when a groupId is given) with their lines. */
    private Reply detailGroups(Call call) {
        JsonObject task = task(call);
        if (task == null) {
            return Reply.fail("运单不存在");
        }
        JsonArray groups = new JsonArray();
        for (JsonObject group : objects(task, "groups")) {
            if (!call.text("groupId").isEmpty() && !str(group, "groupId").equals(call.text("groupId"))) {
                continue;
            }
            JsonObject g = new JsonObject();
            for (String key : new String[]{"groupId", "clientName", "contact", "address", "phone", "clientCode",
                    "domainName", "domainType"}) {
                g.add(key, group.get(key).deepCopy());
            }
            g.addProperty("arrivalTime", str(group, "arrivalTime"));
            g.addProperty("signTime", str(group, "pickTime"));
            g.addProperty("resignTime", "");
            JsonArray images = new JsonArray();
            for (JsonElement name : group.has("groupImages") ? group.getAsJsonArray("groupImages") : new JsonArray()) {
                JsonObject image = new JsonObject();
                image.addProperty("url", pictureUrl(call, name.getAsString()));
                images.add(image);
            }
            g.add("groupImages", images);
            JsonArray lines = new JsonArray();
            for (JsonObject line : objects(group, "lines")) {
                JsonObject row = lineJson(group, line);
                row.addProperty("clientName", str(group, "clientName"));
                row.addProperty("signNum", integer(line, "ladingNum"));
                row.addProperty("damageNum", 0);
                row.add("images", new JsonArray());
                lines.add(row);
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

    // ---- codes: what went out, what was taken, what the warehouse received

    /** Code records split into stacks (scanType "2") and buckets, as the three-tab dialog reads them. */
    private Reply codeLists(Call call) {
        JsonObject line = line(tasks, call.text("lineId"));
        if (line == null) {
            return Reply.fail("行项目不存在");
        }
        JsonObject data = new JsonObject();
        for (String[] kind : new String[][]{{"out", "outCodes"}, {"take", "takeCodes"}, {"rec", "recCodes"}}) {
            JsonArray bucketList = new JsonArray();
            JsonArray stackList = new JsonArray();
            for (JsonObject code : objects(line, kind[1])) {
                ("2".equals(str(code, "scanType")) ? stackList : bucketList).add(code.deepCopy());
            }
            data.add(kind[0] + "BucketCodeList", bucketList);
            data.add(kind[0] + "StackCodeList", stackList);
        }
        return Reply.ok(data);
    }

    /** The codes the driver saved for a reverse line (queryListByShipperId, via TaskApi). */
    Reply scannedCodes(Call call) {
        JsonObject line = line(tasks, call.text("lineId"));
        if (line == null) {
            return Reply.fail("行项目不存在");
        }
        if (objects(line, "scannedCodes").isEmpty()) {
            return Reply.fail("未查询到扫码记录");
        }
        JsonObject data = new JsonObject();
        data.add("dotransportCodeFreRecList", line.get("scannedCodes").deepCopy());
        return Reply.ok(data);
    }

    /** Replaces a reverse line's scanned set (saveOrUpdateBucket, via TaskApi); known codes only. */
    Reply saveCodes(Call call) {
        JsonObject body = call.json() == null ? new JsonObject() : call.json().getAsJsonObject();
        JsonObject line = line(tasks, str(body, "lineId"));
        if (line == null) {
            return Reply.fail("行项目不存在");
        }
        JsonArray records = body.has("dotransportCodeFreRecList") ? body.getAsJsonArray("dotransportCodeFreRecList")
                : new JsonArray();
        String unknown = unknown(records);
        if (unknown != null) {
            return Reply.fail("未查询到该码：" + unknown);
        }
        line.add("scannedCodes", records.deepCopy());
        scans.removeIf(s -> str(s, "lineId").equals(str(line, "lineId")));
        for (JsonElement e : records) {
            scan(str(e.getAsJsonObject(), "scanCode"), str(body, "shipperId"), str(line, "lineId"), System.currentTimeMillis());
        }
        return Reply.ok("保存成功", null);
    }

    /** The first code of the records that is no known stack ("2") or bucket code, or null. */
    private String unknown(JsonArray records) {
        for (JsonElement e : records) {
            String code = str(e.getAsJsonObject(), "scanCode");
            if (!("2".equals(str(e.getAsJsonObject(), "scanType")) ? stacks : buckets).containsKey(code)) {
                return code;
            }
        }
        return null;
    }

    private void scan(String code, String shipperId, String lineId, long time) {
        JsonObject scan = new JsonObject();
        scan.addProperty("code", code);
        scan.addProperty("shipperId", shipperId);
        scan.addProperty("lineId", lineId);
        scan.addProperty("time", time);
        scans.add(scan);
    }

    /**
     * Read as plain JSON: {isMate, data:{stackId, scanType, isFit, notifyMessage, bucketCnt}}.
     * isFit "0" when the code is of the tab's kind, held by the customer and of the line's product;
     * another product asks the driver (isMate 1); anything else is refused with its reason.
     */
    private Reply deliveryCheck(Call call) {
        String code = call.text("bucketCode");
        boolean stackTab = "2".equals(call.text("scanType"));
        JsonObject known = (stackTab ? stacks : buckets).get(code);
        JsonObject data = new JsonObject();
        data.addProperty("stackId", "");
        data.addProperty("scanType", call.text("scanType"));
        data.addProperty("bucketCnt", 0);
        if (known == null) {
            boolean otherKind = (stackTab ? buckets : stacks).containsKey(code);
            return check(0, "1", otherKind ? (stackTab ? "该码是桶码，请在桶码页录入" : "该码是垛码，请在垛码页录入")
                    : "未查询到该码：" + code, data);
        }
        data.addProperty("stackId", stackTab ? code : str(known, "stackCode"));
        data.addProperty("bucketCnt", stackTab ? integer(known, "bucketCnt") : 1);
        if (!str(known, "clientCode").equals(call.text("clientCode"))) {
            return check(0, "1", "该码不在本客户处，不能提货", data);
        }
        if (!str(known, "productCode").equals(call.text("materialCode"))) {
            return check(1, "1", "该码的货品与本行货品不一致，是否仍要添加？", data);
        }
        return check(0, "0", "校验通过", data);
    }

    private static Reply check(int isMate, String isFit, String message, JsonObject data) {
        data.addProperty("isFit", isFit);
        data.addProperty("notifyMessage", message);
        JsonObject body = new JsonObject();
        body.addProperty("isMate", isMate);
        body.add("data", data);
        return Reply.json(body);
    }

    /** 2: the code is already on this waybill; 1: scanned on another waybill within 24 hours; else 0. */
    private Reply checkCode(Call call) {
        String code = call.text("dotransportCodeFreRecList");
        int answer = 0;
        for (JsonObject scan : scans) {
            if (!str(scan, "code").equals(code)) {
                continue;
            }
            if (str(scan, "shipperId").equals(call.text("shipperId"))) {
                answer = 2;
            } else if (System.currentTimeMillis() - scan.get("time").getAsLong() < DAY) {
                answer = Math.max(answer, 1);
            }
        }
        return Reply.ok(answer);
    }

    // ---- picking up at a customer

    /** The pickup of one group: counts and the codes taken per order (JSON body). */
    private Reply ladingConfirm(Call call) {
        JsonObject body = call.json() == null ? new JsonObject() : call.json().getAsJsonObject();
        JsonObject task = tasks.get(str(body, "shipperId"));
        JsonObject group = task == null ? null : group(task, str(body, "groupId"));
        if (group == null || !"arrived".equals(groupState(group))) {
            return Reply.fail("不可提货");
        }
        if (!str(task, "driverId").equals(str(body, "driverId"))) {
            return Reply.fail("司机信息不符");
        }
        if (lngLat(str(body, "longitudeLatitude")) == null) {
            return Reply.fail("未获取到位置");
        }
        // one order per line, in the lines' order (the lines of a group may share a ship order number)
        List<JsonObject> lines = objects(group, "lines");
        List<JsonObject> orders = objects(body, "orderList");
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i);
            JsonObject order = i < orders.size() ? orders.get(i) : null;
            if (order == null || !str(order, "shipOrderNo").equals(str(line, "shipOrderNo"))) {
                return Reply.fail("缺少发货单" + str(line, "shipOrderNo") + "的提货数量");
            }
            if (integer(order, "ladingNum") < 0) {
                return Reply.fail("提货数量不正确");
            }
            String unknown = unknown(order.has("ladCodeList") ? order.getAsJsonArray("ladCodeList") : new JsonArray());
            if (unknown != null) {
                return Reply.fail("未查询到该码：" + unknown);
            }
        }
        for (int i = 0; i < lines.size(); i++) {
            JsonObject line = lines.get(i);
            JsonObject order = orders.get(i);
            line.addProperty("ladingNum", integer(order, "ladingNum"));
            JsonArray taken = order.has("ladCodeList") ? order.getAsJsonArray("ladCodeList").deepCopy() : new JsonArray();
            line.add("takeCodes", taken);
            for (JsonElement code : taken) {
                scan(str(code.getAsJsonObject(), "scanCode"), str(task, "shipperId"), str(line, "lineId"),
                        System.currentTimeMillis());
            }
        }
        group.addProperty("state", "picked");
        group.addProperty("pickTime", now());
        group.addProperty("verificationResults", integer(body, "verificationResults"));
        keepPosition(task, "提货", str(body, "longitudeLatitude"));
        closeGroups(task);
        return Reply.ok("提货成功", null);
    }

    private Reply ladingReject(Call call) {
        JsonObject task = task(call);
        JsonObject group = task == null ? null : group(task, call.text("groupId"));
        if (group == null || !"arrived".equals(groupState(group))) {
            return Reply.fail("当前状态不可拒绝提货");
        }
        group.addProperty("state", "rejected");
        closeGroups(task);
        return Reply.ok("已拒绝提货", null);
    }

    /** When no customer is left to pick up at, the waybill heads back to the warehouse. */
    private static void closeGroups(JsonObject task) {
        for (JsonObject group : objects(task, "groups")) {
            if (!List.of("picked", "rejected").contains(groupState(group))) {
                return;
            }
        }
        task.addProperty("stage", "picked");
    }

    // ---- delivering at the warehouse

    private Reply deliver(Call call) {
        JsonObject task = task(call);
        if (task == null || !"reported".equals(str(task, "stage"))) {
            return Reply.fail("当前运单状态不可交货");
        }
        JsonObject line = null;
        for (JsonObject l : pickedLines(task)) {
            if (str(l, "lineId").equals(call.text("spId"))) {
                line = l;
            }
        }
        if (line == null || line.has("deliveredNum")) {
            return Reply.fail("该行不可交货");
        }
        if (position(call) == null) {
            return Reply.fail("未获取到位置");
        }
        int count = number(call.text("signNum"), 0);
        if (count <= 0 || count > integer(line, "ladingNum")) {
            return Reply.fail("交货数量须在1到" + integer(line, "ladingNum") + "之间");
        }
        line.addProperty("deliveredNum", count);
        line.add("recCodes", line.has("takeCodes") ? line.get("takeCodes").deepCopy() : new JsonArray());
        keepPosition(task, "交货", call.text("longitudeLatitude"));
        boolean all = true;
        for (JsonObject l : pickedLines(task)) {
            all &= l.has("deliveredNum");
        }
        if (all) {
            task.addProperty("stage", "done");
            notice(task, "逆向运单" + str(task, "shipperNo") + "仓库已收货");
        }
        return Reply.ok("交货成功", null);
    }

    // ---- QR code, photos

    /** A QR code of the waybill number, made afresh on each request (the app refreshes it). */
    private Reply qrCode(Call call) throws WriterException {
        JsonObject task = task(call);
        if (task == null) {
            return Reply.fail("运单不存在");
        }
        byte[] png = Pictures.qr(str(task, "shipperNo"), 240, BufferedImage.TYPE_INT_RGB);
        String name = "rqr-" + str(task, "shipperId") + "-" + (++counter);
        pictures.put(name, png);
        return Reply.ok((Object) pictureUrl(call, name));
    }

    /**
     * Photos of a reverse waybill (imageUpload, via TaskApi): "file" holds Base64 JPEGs each
     * followed by "arpanet", joined by commas; relId is shipperId_groupId. Pickup photos (type 7)
     * show with the group's result, arrival-exception (6) and tracking (4) photos are kept.
     */
    Reply imageUpload(Call call) {
        String[] ids = call.text("relId").split("_", 2);
        JsonObject task = tasks.get(ids[0]);
        String type = call.text("imageType");
        JsonObject group = ids.length > 1 ? group(task, ids[1]) : null;
        JsonObject owner = "4".equals(type) ? task : group;
        if (owner == null) {
            return Reply.fail("关联单据不存在");
        }
        List<String> names = new ArrayList<>();
        for (String encoded : uploads(call)) {
            try {
                String name = "rimg-" + (++counter);
                pictures.put(name, Base64.getMimeDecoder().decode(encoded));
                names.add(name);
            } catch (IllegalArgumentException e) {
                return Reply.fail("图片格式不正确");
            }
        }
        if (names.isEmpty()) {
            return Reply.fail("没有图片");
        }
        String key = "7".equals(type) ? "groupImages" : "image" + type;
        if (!owner.has(key)) {
            owner.add(key, new JsonArray());
        }
        for (String name : names) {
            owner.getAsJsonArray(key).add(name);
        }
        return Reply.ok("上传成功", null);
    }

    private static String pictureUrl(Call call, String name) {
        return call.baseUrl() + R + "/picture/view/" + name;
    }

    // ---- notices

    private void notice(JsonObject task, String content) {
        notices.add("RM" + (5000 + (++counter)), task, content);
    }

    // ---- helpers

    private JsonObject task(Call call) {
        return tasks.get(call.text("shipperId"));
    }
}
