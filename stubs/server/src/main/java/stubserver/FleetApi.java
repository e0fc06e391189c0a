/*
 * Keeps the fleet side of the basic and TMS APIs as JSON records in memory: fleets, driver
 * records, memberships with their agreement logs, vehicles, vehicle-source posts and join
 * requests. load empties all of these and refills them with deep copies of the "fleet" seed,
 * restarting the shared counter next at 9001; that counter then numbers new vehicles (V),
 * acceptCodes (A), agreement logs (L), applications or invitations (R) and source posts (S). Each
 * handler registered in routes reads the Call's parameters and the caller's code from call.user().
 * It checks access through member, owners and sees, edits the stored objects in place and answers
 * with Reply.ok or Reply.fail; list endpoints go through page. Accounts come from AccountApi and
 * dictionary names from AuthApi. Pictures are drawn by Pictures and served by the Files store: a
 * vehicle's seeded pictures are drawn on its first detail read and then removed from pictures, so
 * they are drawn only once.
 */
package stubserver;

import static stubserver.TaskApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Vehicles, drivers and fleets. Seed: fleet.json.
 *
 * <ul>
 * <li>Fleets (teams, by the fleet owner's code) and their members: fleet drivers (type 2) and the
 * independent drivers (type 0) who joined, each membership with its collection agreement
 * (acceptCode) whose signatures are logged; the agreement holds while a logged period has not
 * ended. A member may be frozen by its fleet.</li>
 * <li>Drivers' records (code = the party code), kept by the fleets that add and edit them; a
 * driver a fleet adds gets an account to log in with.</li>
 * <li>Vehicles: a driver's own (ownerStatus 0, held by one or more drivers, who may make one their
 * default, the account's vehiceNo) and a fleet's (ownerStatus 2, with a QR code picture drawn on
 * every save); a vehicle may be frozen and bound to one driver, by its fleet or by the driver
 * scanning that QR code.</li>
 * <li>Joining: a driver's applications to fleets and a fleet's invitations, agreed or refused by
 * the other side.</li>
 * <li>Vehicle-source posts (车源) of drivers.</li>
 * </ul>
 * Test surface: GET /__stub/fleet (the whole state as JSON).
 */
final class FleetApi implements Area {

    private static final String B = "/ntocc-basic-api";
    private static final String T = "/ntocc-tms-api";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String MOBILE = "1[3-9]\\d{9}";
    /** Request parameters that are no field of the vehicle record itself. */
    private static final List<String> NOT_FIELDS = List.of("code", "partyCode", "ownerStatus", "authStatus", "isHasTrailer");
    private static final List<String> NOT_DRIVER_FIELDS = List.of("code", "partyCode", "password", "driverType",
            "driverLicenseArchives");

    private final Map<String, JsonObject> teams = new LinkedHashMap<>();
    private final Map<String, JsonObject> drivers = new LinkedHashMap<>();
    private final List<JsonObject> members = new ArrayList<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private final Map<String, JsonObject> vehicles = new LinkedHashMap<>();
    private final Map<String, JsonObject> pictures = new LinkedHashMap<>();
    private final List<JsonObject> sources = new ArrayList<>();
    private final List<JsonObject> applications = new ArrayList<>();
    private JsonArray deviceTypes = new JsonArray();
    private int next;

    @Override
    public String seed() {
        return "fleet";
    }

    @Override
    public void load(JsonObject seed) {
        teams.clear();
        drivers.clear();
        members.clear();
        logs.clear();
        vehicles.clear();
        pictures.clear();
        sources.clear();
        applications.clear();
        next = 9001;
        for (JsonElement e : seed.getAsJsonArray("teams")) {
            teams.put(str(e.getAsJsonObject(), "code"), e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : seed.getAsJsonArray("drivers")) {
            drivers.put(str(e.getAsJsonObject(), "code"), e.getAsJsonObject().deepCopy());
        }
        seed.getAsJsonArray("members").forEach(e -> members.add(e.getAsJsonObject().deepCopy()));
        seed.getAsJsonArray("collectionLogs").forEach(e -> logs.add(e.getAsJsonObject().deepCopy()));
        for (JsonElement e : seed.getAsJsonArray("vehicles")) {
            vehicles.put(str(e.getAsJsonObject(), "code"), e.getAsJsonObject().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) {
            pictures.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        seed.getAsJsonArray("vehicleSources").forEach(e -> sources.add(e.getAsJsonObject().deepCopy()));
        seed.getAsJsonArray("applications").forEach(e -> applications.add(e.getAsJsonObject().deepCopy()));
        deviceTypes = seed.getAsJsonArray("deviceTypes").deepCopy();
    }

    @Override
    public void routes(Routes r) {
        r.get(B + "/vehicle/vehicleList", this::vehicleList);
        r.get(B + "/vehicle/bindList", this::bindList);
        r.post(B + "/vehicle/defult", this::setDefault);
        r.post(B + "/vehicle/delByDriver", this::delByDriver);
        r.delete(B + "/vehicle/del", this::delFleetVehicle);
        r.post(B + "/vehicle/freeze", call -> freeze(call, 1));
        r.post(B + "/vehicle/unfreeze", call -> freeze(call, 0));
        r.get(B + "/vehicle/{code}", call -> vehicles.containsKey(call.var("code"))
                ? Reply.ok(detail(call, vehicles.get(call.var("code")))) : Reply.fail("没有这辆车"));
        r.get(B + "/vehicle/licenseNumber", this::byPlate);
        r.post(B + "/vehicle/saveByDriver", this::saveByDriver);
        r.post(B + "/vehicle/updateByDriver", this::updateByDriver);
        r.post(B + "/vehicle/addOrUpdate", this::saveFleetVehicle);
        r.get(B + "/dict/listDictBy", call -> Reply.ok("tsingtaoDeviceType".equals(call.text("type"))
                ? deviceTypes.deepCopy() : new JsonArray()));

        r.get(B + "/driver/teamDriverList", call -> Reply.ok(page(call, membersOf(call, call.user(), null), call.text("searchInfo"))));
        r.get(B + "/driver/personalDriverList", call -> Reply.ok(page(call, membersOf(call, call.text("code"), 0), call.text("searchInfo"))));
        r.post(B + "/driver/freeze", call -> freezeDriver(call, 1));
        r.post(B + "/driver/unfreeze", call -> freezeDriver(call, 0));
        r.post(B + "/driver/unbindVehicle", this::unbind);
        r.post(B + "/driver/del", call -> leave(call, call.user(), call.text("partyCode"), "已删除"));
        r.delete(B + "/driver/delPersonDriver", call -> leave(call, call.text("captainCode"), call.text("driverCode"), "已删除"));
        r.post(B + "/driver/bindVehicle", call -> bind(call.user(), call.text("partyCode"), call.text("vehicleCode"), 2));
        r.post(B + "/driver/bindVehicleIndependent", call -> bind(call.user(), call.text("partyCode"), call.text("vehicleCode"), 0));
        r.post(B + "/driver/bindVehicleByQrCode", this::bindByQrCode);
        r.get(B + "/driver/{code}", this::driver);
        r.post(B + "/driver/addOrUpdate", call -> saveDriver(call, 2));
        r.put(B + "/driver/personalAddOrUpdate", call -> saveDriver(call, 0));

        r.get(B + "/driver/joinedTeamList", this::joined);
        r.post(T + "/acceptVehicle/exitTeam", call -> leave(call, call.text("teamCode"), call.user(), "已退出车队"));
        r.get(T + "/acceptVehicle/accept/{acceptCode}", this::sign);
        r.get(T + "/acceptVehicleCollectionLog", this::signatures);
        r.get(B + "/driver/applyTeamList", this::teamsToApply);
        r.post(B + "/inviteApplyRecord/batchApply", call -> ask(call, "apply", "teamCodes"));
        r.get(B + "/inviteApplyRecord/inviteList", this::invitations);
        r.get(B + "/driver/inviteDriverList", this::driversToInvite);
        r.post(B + "/inviteApplyRecord/batchInvite", call -> ask(call, "invite", "driverCodes"));
        r.get(B + "/inviteApplyRecord/applyList", this::applicationsToTeam);
        r.post(B + "/inviteApplyRecord/agreeOrRefuse", this::answer);

        r.get(T + "/vehicleSource", this::sourceList);
        r.post(T + "/vehicleSource", call -> saveSource(call, null));
        r.put(T + "/vehicleSource", call -> saveSource(call, ownSource(call, call.text("code"))));
        r.delete(T + "/vehicleSource", this::deleteSources);

        r.get("/__stub/fleet", call -> Reply.json(state())).open();
    }

    // ---- vehicles

    /** A driver's vehicles (ownerStatus), or those of a fleet's independent drivers; with the default one. */
    private Reply vehicleList(Call call) {
        String party = call.text("partyCode").isEmpty() ? call.user() : call.text("partyCode");
        String plate = call.text("licenseNumber");
        JsonObject account = account(call, party);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : vehicles.values()) {
            if (String.valueOf(v.get("ownerStatus").getAsInt()).equals(call.text("ownerStatus")) && sees(party, v)
                    && str(v, "licenseNumber").contains(plate)) {
                JsonObject record = detail(call, v);
                record.addProperty("defaultStatus", account != null && str(account, "vehiceNo").equals(str(v, "licenseNumber")) ? "1" : "0");
                list.add(record);
            }
        }
        return Reply.ok(page(call, list, ""));
    }

    /** The fleet's own vehicles, with the driver each is bound to. */
    private Reply bindList(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : vehicles.values()) {
            if (v.get("ownerStatus").getAsInt() == 2 && owners(v).contains(call.user())
                    && str(v, "licenseNumber").contains(call.text("licenseNumber"))) {
                JsonObject record = detail(call, v);
                JsonObject driver = drivers.get(str(v, "driverCode"));
                record.addProperty("bindStatusName", driver != null ? "已绑定司机" : "未绑定司机");
                record.addProperty("driverName", driver != null ? str(driver, "name") : "");
                record.addProperty("driverPhone", driver != null ? str(driver, "phone") : "");
                list.add(record);
            }
        }
        return Reply.ok(page(call, list, ""));
    }

    /** Makes the vehicle the driver's default (the plate the tasks use). */
    private Reply setDefault(Call call) {
        JsonObject v = vehicles.get(call.text("code"));
        JsonObject account = account(call, call.text("partyCode"));
        if (v == null || account == null || !owners(v).contains(call.text("partyCode"))) {
            return Reply.fail("没有这辆车");
        }
        if (v.get("isFreeze").getAsInt() == 1) {
            return Reply.fail("车辆已冻结，不能设为默认");
        }
        account.addProperty("vehiceNo", str(v, "licenseNumber"));
        return Reply.ok("设置成功", null);
    }

    /**
     * A driver drops a vehicle from its list (a fleet, from its independent drivers' lists); a
     * vehicle no one holds any more is gone.
     */
    private Reply delByDriver(Call call) {
        String party = call.text("partyCode");
        JsonObject v = vehicles.get(call.text("code"));
        if (v == null || !sees(party, v)) {
            return Reply.fail("没有这辆车");
        }
        List<String> leaving = new ArrayList<>();
        for (String owner : owners(v)) {
            if (owner.equals(party) || member(party, owner) != null) {
                leaving.add(owner);
            }
        }
        JsonArray kept = new JsonArray();
        owners(v).stream().filter(o -> !leaving.contains(o)).forEach(kept::add);
        v.add("owners", kept);
        for (String owner : leaving) {
            JsonObject account = account(call, owner);
            if (account != null && str(account, "vehiceNo").equals(str(v, "licenseNumber"))) {
                account.addProperty("vehiceNo", "");
            }
            if (owner.equals(str(v, "driverCode"))) {
                v.remove("driverCode");
            }
        }
        if (kept.size() == 0) {
            vehicles.remove(str(v, "code"));
        }
        return Reply.ok("删除成功", null);
    }

    private Reply delFleetVehicle(Call call) {
        JsonObject v = vehicles.get(call.text("code"));
        if (v == null || !owners(v).contains(call.user())) {
            return Reply.fail("没有这辆车");
        }
        vehicles.remove(str(v, "code"));
        return Reply.ok("删除成功", null);
    }

    private Reply freeze(Call call, int frozen) {
        JsonObject v = vehicles.get(call.text("code"));
        if (v == null || !sees(call.user(), v)) {
            return Reply.fail("没有这辆车");
        }
        v.addProperty("isFreeze", frozen);
        return Reply.ok(frozen == 1 ? "已冻结" : "已解冻", null);
    }

    /** An existing vehicle found by its plate, for a driver to add it; refused when unknown. */
    private Reply byPlate(Call call) {
        for (JsonObject v : vehicles.values()) {
            if (str(v, "licenseNumber").equals(call.text("licenseNumber"))) {
                return Reply.ok(detail(call, v));
            }
        }
        return Reply.fail("未查询到该车辆，请填写车辆信息");
    }

    /** A driver adds a vehicle: a new one, or (with its code) an existing one found by its plate. */
    private Reply saveByDriver(Call call) {
        String party = call.text("partyCode").isEmpty() ? call.user() : call.text("partyCode");
        JsonObject v = vehicles.get(call.text("code"));
        String refused = checkVehicle(call, v);
        if (refused != null) {
            return Reply.fail(refused);
        }
        if (v == null) {
            v = newVehicle(0);
        }
        fill(v, call);
        if (!owners(v).contains(party)) {
            v.getAsJsonArray("owners").add(party);
        }
        return Reply.ok("添加成功", null);
    }

    private Reply updateByDriver(Call call) {
        JsonObject v = vehicles.get(call.text("code"));
        if (v == null || !sees(call.user(), v)) {
            return Reply.fail("没有这辆车");
        }
        String refused = checkVehicle(call, v);
        if (refused != null) {
            return Reply.fail(refused);
        }
        fill(v, call);
        if (!call.text("authStatus").isEmpty()) {
            v.addProperty("authStatus", Integer.parseInt(call.text("authStatus")));
        }
        return Reply.ok("修改成功", null);
    }

    /** A fleet adds or edits one of its vehicles; its QR code picture is drawn anew. */
    private Reply saveFleetVehicle(Call call) {
        JsonObject v = vehicles.get(call.text("code"));
        if (v != null && !owners(v).contains(call.user())) {
            return Reply.fail("没有这辆车");
        }
        String refused = checkVehicle(call, v);
        if (refused != null) {
            return Reply.fail(refused);
        }
        if (v == null) {
            v = newVehicle(2);
            v.getAsJsonArray("owners").add(call.user());
        }
        fill(v, call);
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("code", str(v, "code"));
        fields.put("licenseNumber", str(v, "licenseNumber"));
        v.addProperty("qrCode", call.files().keep(new Upload("qr.png", "image/png", Pictures.png(fields)), call));
        return Reply.ok(call.text("code").isEmpty() ? "添加成功" : "修改成功", null);
    }

    /** Why the vehicle form is refused (no plate, a plate another vehicle has, no device type), or null. */
    private String checkVehicle(Call call, JsonObject v) {
        String plate = call.text("licenseNumber");
        if (plate.isEmpty()) {
            return "请输入车辆牌照号";
        }
        for (JsonObject other : vehicles.values()) {
            if (other != v && str(other, "licenseNumber").equals(plate)) {
                return "车辆牌照号" + plate + "已存在";
            }
        }
        return call.text("deviceType").isEmpty() ? "请选择设备类型" : null;
    }

    private JsonObject newVehicle(int ownerStatus) {
        JsonObject v = new JsonObject();
        v.addProperty("code", "V" + next++);
        v.addProperty("ownerStatus", ownerStatus);
        v.add("owners", new JsonArray());
        v.addProperty("authStatus", 0);
        v.addProperty("isFreeze", 0);
        vehicles.put(str(v, "code"), v);
        return v;
    }

    /** The form's fields onto the vehicle. */
    private static void fill(JsonObject v, Call call) {
        for (String key : call.paramNames()) {
            if (!NOT_FIELDS.contains(key)) {
                v.addProperty(key, call.text(key));
            }
        }
        v.addProperty("isHasTrailer", "1".equals(call.text("isHasTrailer")) ? 1 : 0);
    }

    /** The vehicle as the forms read it: names of its dictionary codes, what has expired, its pictures. */
    private JsonObject detail(Call call, JsonObject v) {
        JsonObject seeded = pictures.remove(str(v, "code"));
        if (seeded != null) {
            for (Map.Entry<String, JsonElement> e : seeded.entrySet()) {
                Map<String, String> fields = new LinkedHashMap<>();
                e.getValue().getAsJsonObject().entrySet().forEach(f -> fields.put(f.getKey(), f.getValue().getAsString()));
                v.addProperty(e.getKey(), call.files().keep(new Upload(e.getKey() + ".png", "image/png", Pictures.png(fields)), call));
            }
        }
        JsonObject d = v.deepCopy();
        d.remove("owners");
        AuthApi auth = call.area(AuthApi.class);
        d.addProperty("vehicleLicenseColorName", auth.dictName("vehicleLicenseColor", str(v, "vehicleLicenseColor")));
        d.addProperty("classificationCodeName", auth.dictName("vehicleClassification", str(v, "classificationCode")));
        d.addProperty("vehicleEnergyTypeName", auth.dictName("vehicleEnergyType", str(v, "vehicleEnergyType")));
        d.addProperty("trailerVehicleColorName", auth.dictName("vehicleLicenseColor", str(v, "trailerVehicleColor")));
        d.addProperty("trailerColor", str(v, "trailerVehicleColor"));
        d.addProperty("trailerColorName", d.get("trailerVehicleColorName").getAsString());
        d.addProperty("deviceTypeName", "");
        for (JsonElement t : deviceTypes) {
            if (str(t.getAsJsonObject(), "code").equals(str(v, "deviceType"))) {
                d.addProperty("deviceTypeName", str(t.getAsJsonObject(), "name"));
            }
        }
        JsonArray overDue = new JsonArray();
        addIfPassed(overDue, "road", v, "roadTransportCertificateDate");
        addIfPassed(overDue, "vehicle", v, "vehicleLicenseDueDate");
        d.add("overDueType", overDue);
        return d;
    }

    /** Does the party hold the vehicle, drive it, or lead a fleet one of whose independent drivers holds it? */
    private boolean sees(String party, JsonObject v) {
        if (party.equals(str(v, "driverCode")) || owners(v).contains(party)) {
            return true;
        }
        return owners(v).stream().anyMatch(o -> {
            JsonObject m = member(party, o);
            return m != null && driverType(o) == 0;
        });
    }

    // ---- drivers

    /** The members of a fleet (of one driver type, or all) as its lists show them. */
    private List<JsonObject> membersOf(Call call, String team, Integer type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : members) {
            if (str(m, "teamCode").equals(team) && drivers.containsKey(str(m, "partyCode"))
                    && (type == null || driverType(str(m, "partyCode")) == type)) {
                list.add(memberView(call, m));
            }
        }
        return list;
    }

    private JsonObject memberView(Call call, JsonObject m) {
        JsonObject d = drivers.get(str(m, "partyCode")).deepCopy();
        d.addProperty("partyCode", str(m, "partyCode"));
        d.addProperty("acceptCode", str(m, "acceptCode"));
        d.addProperty("collection", collection(str(m, "acceptCode")));
        d.addProperty("isFreezeExt", m.get("isFreezeExt").getAsInt());
        JsonObject v = boundVehicle(str(m, "partyCode"));
        d.addProperty("bindStatus", v == null ? "1" : "2");
        if (v != null) {
            d.addProperty("vehicleCode", str(v, "code"));
            d.addProperty("vehicleLicenseNumber", str(v, "licenseNumber"));
            d.addProperty("vehicleClassificationName",
                    call.area(AuthApi.class).dictName("vehicleClassification", str(v, "classificationCode")));
            d.addProperty("vehicleLoadWeightName", str(v, "loadWeight").isEmpty() ? "" : str(v, "loadWeight") + "kg");
        }
        return d;
    }

    private JsonObject boundVehicle(String party) {
        return vehicles.values().stream().filter(v -> party.equals(str(v, "driverCode"))).findFirst().orElse(null);
    }

    private Reply freezeDriver(Call call, int frozen) {
        JsonObject m = member(call.user(), call.text("partyCode"));
        if (m == null) {
            return Reply.fail("该司机不在车队中");
        }
        m.addProperty("isFreezeExt", frozen);
        return Reply.ok(frozen == 1 ? "已冻结" : "已解冻", null);
    }

    private Reply unbind(Call call) {
        JsonObject v = vehicles.get(call.text("vehicleCode"));
        if (v == null || member(call.user(), call.text("partyCode")) == null || !call.text("partyCode").equals(str(v, "driverCode"))) {
            return Reply.fail("该司机没有绑定这辆车");
        }
        v.remove("driverCode");
        return Reply.ok("解绑成功", null);
    }

    /**
     * The team binds a fleet vehicle to a fleet driver (2), or a vehicle to an independent driver
     * (0), who then holds it.
     */
    private Reply bind(String team, String party, String vehicleCode, int ownerStatus) {
        JsonObject v = vehicles.get(vehicleCode);
        JsonObject m = member(team, party);
        if (v == null || m == null || !sees(team, v) || v.get("ownerStatus").getAsInt() != ownerStatus) {
            return Reply.fail("不能绑定这辆车");
        }
        if (v.get("isFreeze").getAsInt() == 1) {
            return Reply.fail("车辆已冻结，不能绑定");
        }
        if (m.get("isFreezeExt").getAsInt() == 1) {
            return Reply.fail("司机已冻结，不能绑定");
        }
        if (!str(v, "driverCode").isEmpty() && !party.equals(str(v, "driverCode"))) {
            return Reply.fail("该车辆已绑定其他司机");
        }
        JsonObject before = boundVehicle(party);
        if (before != null) {
            before.remove("driverCode");
        }
        v.addProperty("driverCode", party);
        if (ownerStatus == 0 && !owners(v).contains(party)) {
            v.getAsJsonArray("owners").add(party);
        }
        return Reply.ok("绑定成功", null);
    }

    /**
     * The driver binds the fleet vehicle whose plate QR code it scanned (the code line of the
     * picture drawn on saving it), as the vehicle's fleet would.
     */
    private Reply bindByQrCode(Call call) {
        String code = Pictures.fields(call.text("qrCode")).getOrDefault("code", "");
        JsonObject v = vehicles.get(code);
        String team = v == null ? "" : owners(v).stream().filter(o -> member(o, call.user()) != null).findFirst().orElse("");
        return bind(team, call.user(), code, 2);
    }

    /** A driver's record, as its fleet (or the driver) reads it, with what has expired. */
    private Reply driver(Call call) {
        String code = call.var("code");
        JsonObject d = drivers.get(code);
        if (d == null || !(code.equals(call.user()) || member(call.user(), code) != null)) {
            return Reply.fail("没有这个司机");
        }
        JsonObject data = d.deepCopy();
        JsonArray overDue = new JsonArray();
        addIfPassed(overDue, "idCard", d, "idCardDueDate");
        addIfPassed(overDue, "driver", d, "driverLicenseDueDate");
        addIfPassed(overDue, "work", d, "workLicenseDueDate");
        data.add("overDueType", overDue);
        return Reply.ok(data);
    }

    /**
     * A fleet adds a driver of the type (2 a fleet driver, 0 an independent one), who gets an
     * account to log in with its phone and password, or edits one of its drivers.
     */
    private Reply saveDriver(Call call, int type) {
        String code = call.text("code");
        String phone = call.text("phone");
        if (call.text("name").isEmpty()) {
            return Reply.fail("请输入驾驶员姓名");
        }
        if (!phone.matches(MOBILE)) {
            return Reply.fail("请输入正确手机号");
        }
        JsonObject owner = account(call, code);
        JsonObject phoneOwner = call.area(AccountApi.class).userByPhone(phone);
        if (phoneOwner != null && !str(phoneOwner, "code").equals(code)) {
            return Reply.fail("该手机号已注册");
        }
        JsonObject d;
        if (!code.isEmpty()) {
            if (member(call.user(), code) == null) {
                return Reply.fail("没有这个司机");
            }
            d = drivers.get(code);
        } else {
            JsonObject user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("password", call.text("password"));
            user.addProperty("driverType", type);
            user.addProperty("branchCode", str(account(call, call.user()), "branchCode"));
            user.addProperty("joinTeam", 1);
            user.addProperty("teamCode", call.user());
            owner = call.area(AccountApi.class).addUser(user);
            code = str(owner, "code");
            d = new JsonObject();
            d.addProperty("code", code);
            d.addProperty("driverType", type);
            d.addProperty("authStatus", 0);
            d.addProperty("avgBasicGrade", 5);
            drivers.put(code, d);
            join(call.user(), code);
        }
        for (String key : call.paramNames()) {
            if (!NOT_DRIVER_FIELDS.contains(key)) {
                d.addProperty(key, call.text(key));
            }
        }
        if (call.param("driverLicenseArchives") != null) {
            JsonObject extend = new JsonObject();
            extend.addProperty("driverLicenseArchives", call.text("driverLicenseArchives"));
            d.add("qpDriverExtend", extend);
        }
        if (owner != null) {
            owner.addProperty("name", call.text("name"));
            owner.addProperty("phone", phone);
            owner.addProperty("idCard", call.text("identificationNumber"));
        }
        return Reply.ok("保存成功", null);
    }

    // ---- fleets: joining, leaving, the collection agreement

    /** The fleets the driver has joined, with their collection agreements. */
    private Reply joined(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : members) {
            if (str(m, "partyCode").equals(call.user()) && teams.containsKey(str(m, "teamCode"))) {
                JsonObject record = teamView(str(m, "teamCode"));
                record.addProperty("acceptCode", str(m, "acceptCode"));
                record.addProperty("collection", collection(str(m, "acceptCode")));
                list.add(record);
            }
        }
        return Reply.ok(page(call, list, call.text("searchInfo")));
    }

    private JsonObject teamView(String team) {
        JsonObject t = teams.get(team);
        JsonObject record = new JsonObject();
        record.addProperty("code", team);
        record.addProperty("partyCode", team);
        record.addProperty("name", str(t, "name"));
        record.addProperty("linkMan", str(t, "linkMan"));
        record.addProperty("phone", str(t, "phone"));
        record.addProperty("driverImg", str(t, "headImg"));
        return record;
    }

    /** The driver leaves the fleet (exits, or is deleted by it): the fleet's vehicles are unbound from it. */
    private Reply leave(Call call, String team, String party, String done) {
        JsonObject m = member(team, party);
        if (m == null) {
            return Reply.fail("该司机不在车队中");
        }
        members.remove(m);
        for (JsonObject v : vehicles.values()) {
            if (party.equals(str(v, "driverCode")) && owners(v).contains(team)) {
                v.remove("driverCode");
            }
        }
        JsonObject user = account(call, party);
        if (user != null && members.stream().noneMatch(o -> str(o, "partyCode").equals(party))) {
            user.addProperty("joinTeam", 0);
            user.addProperty("teamCode", "");
        }
        return Reply.ok(done, null);
    }

    /** The driver signs the fleet's collection agreement: it holds for a year from now. */
    private Reply sign(Call call) {
        for (JsonObject m : members) {
            if (str(m, "acceptCode").equals(call.var("acceptCode")) && str(m, "partyCode").equals(call.user())) {
                LocalDateTime now = LocalDateTime.now().withNano(0);
                JsonObject log = new JsonObject();
                log.addProperty("code", "L" + next++);
                log.addProperty("acceptCode", str(m, "acceptCode"));
                log.addProperty("collectionStartTime", now.format(TIME));
                log.addProperty("collectionEndTime", now.plusYears(1).format(TIME));
                logs.add(log);
                return Reply.ok("签署成功", null);
            }
        }
        return Reply.fail("没有这份协议");
    }

    /** The periods an agreement was signed for, to its driver or fleet. */
    private Reply signatures(Call call) {
        JsonArray data = new JsonArray();
        for (JsonObject m : members) {
            if (str(m, "acceptCode").equals(call.text("acceptCode"))
                    && (str(m, "partyCode").equals(call.user()) || str(m, "teamCode").equals(call.user()))) {
                for (JsonObject log : logs) {
                    if (str(log, "acceptCode").equals(str(m, "acceptCode"))) {
                        JsonObject record = log.deepCopy();
                        record.addProperty("teamCode", str(m, "teamCode"));
                        record.addProperty("driverCode", str(m, "partyCode"));
                        data.add(record);
                    }
                }
            }
        }
        return Reply.ok(data);
    }

    /**
     * A membership's collection agreement as its web page shows it (WebApi): fleet, driver, the
     * period last signed (empty when never) and whether one holds; null when no membership has the code.
     */
    JsonObject agreement(String acceptCode) {
        for (JsonObject m : members) {
            if (str(m, "acceptCode").equals(acceptCode)) {
                JsonObject team = teams.get(str(m, "teamCode"));
                JsonObject driver = drivers.get(str(m, "partyCode"));
                JsonObject data = new JsonObject();
                data.addProperty("teamName", str(team, "name"));
                data.addProperty("teamPhone", str(team, "phone"));
                data.addProperty("driverName", str(driver, "name"));
                data.addProperty("driverIdCard", str(driver, "identificationNumber"));
                data.addProperty("driverPhone", str(driver, "phone"));
                data.addProperty("collectionStartTime", "");
                data.addProperty("collectionEndTime", "");
                for (JsonObject log : logs) {
                    if (str(log, "acceptCode").equals(acceptCode)) {
                        data.addProperty("collectionStartTime", str(log, "collectionStartTime"));
                        data.addProperty("collectionEndTime", str(log, "collectionEndTime"));
                    }
                }
                data.addProperty("collection", collection(acceptCode));
                return data;
            }
        }
        return null;
    }

    /** "1" while a signed period of the agreement has not ended, else "0". */
    private String collection(String acceptCode) {
        String now = LocalDateTime.now().format(TIME);
        return logs.stream().anyMatch(l -> str(l, "acceptCode").equals(acceptCode)
                && str(l, "collectionEndTime").compareTo(now) > 0) ? "1" : "0";
    }

    /** The fleets the driver may apply to: not joined, nothing pending with them. */
    private Reply teamsToApply(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (String team : teams.keySet()) {
            if (member(team, call.user()) == null && pending(team, call.user()) == null) {
                list.add(teamView(team));
            }
        }
        return Reply.ok(page(call, list, call.text("searchInfo")));
    }

    /** The independent drivers of the fleet's branch it may invite: not members, nothing pending. */
    private Reply driversToInvite(Call call) {
        String branch = str(account(call, call.user()), "branchCode");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject user : call.area(AccountApi.class).users()) {
            String party = str(user, "code");
            if (user.get("driverType").getAsInt() == 0 && branch.equals(str(user, "branchCode"))
                    && member(call.user(), party) == null && pending(call.user(), party) == null) {
                list.add(person(party, user));
            }
        }
        return Reply.ok(page(call, list, call.text("searchInfo")));
    }

    private JsonObject person(String party, JsonObject user) {
        JsonObject record = new JsonObject();
        record.addProperty("code", party);
        record.addProperty("partyCode", party);
        record.addProperty("name", str(user, "name"));
        record.addProperty("phone", str(user, "phone"));
        record.addProperty("headImg", str(user, "headImg"));
        return record;
    }

    /** Applications of the driver to fleets ("apply"), or invitations of the fleet to drivers ("invite"). */
    private Reply ask(Call call, String kind, String listParam) {
        int sent = 0;
        for (String other : call.text(listParam).split(",")) {
            String team = "apply".equals(kind) ? other.trim() : call.user();
            String party = "apply".equals(kind) ? call.user() : other.trim();
            boolean known = "apply".equals(kind) ? teams.containsKey(team) : account(call, party) != null;
            if (known && member(team, party) == null && pending(team, party) == null) {
                JsonObject a = new JsonObject();
                a.addProperty("code", "R" + next++);
                a.addProperty("kind", kind);
                a.addProperty("teamCode", team);
                a.addProperty("partyCode", party);
                a.addProperty("status", 0);
                applications.add(a);
                sent++;
            }
        }
        if (sent == 0) {
            return Reply.fail("apply".equals(kind) ? "已申请或已加入该车队" : "已邀请或已加入车队");
        }
        return Reply.ok("apply".equals(kind) ? "申请已提交，请等待车队同意" : "邀请已发送，请等待司机同意", null);
    }

    /** The fleets' pending invitations to the driver. */
    private Reply invitations(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : applications) {
            if ("invite".equals(str(a, "kind")) && a.get("status").getAsInt() == 0 && str(a, "partyCode").equals(call.user())
                    && teams.containsKey(str(a, "teamCode"))) {
                JsonObject record = teamView(str(a, "teamCode"));
                record.addProperty("code", str(a, "code"));
                list.add(record);
            }
        }
        return Reply.ok(page(call, list, call.text("searchInfo")));
    }

    /** The drivers' pending applications to the fleet. */
    private Reply applicationsToTeam(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : applications) {
            JsonObject user = account(call, str(a, "partyCode"));
            if ("apply".equals(str(a, "kind")) && a.get("status").getAsInt() == 0 && str(a, "teamCode").equals(call.user())
                    && user != null) {
                JsonObject record = person(str(a, "partyCode"), user);
                record.addProperty("code", str(a, "code"));
                list.add(record);
            }
        }
        return Reply.ok(page(call, list, call.text("searchInfo")));
    }

    /** The side asked agrees ("1": the driver joins the fleet) or refuses ("2"). */
    private Reply answer(Call call) {
        for (JsonObject a : applications) {
            String asked = "apply".equals(str(a, "kind")) ? str(a, "teamCode") : str(a, "partyCode");
            if (str(a, "code").equals(call.text("code")) && a.get("status").getAsInt() == 0 && asked.equals(call.user())) {
                boolean agreed = "1".equals(call.text("status"));
                a.addProperty("status", agreed ? 1 : 2);
                if (agreed) {
                    String party = str(a, "partyCode");
                    JsonObject user = account(call, party);
                    if (!drivers.containsKey(party) && user != null) {
                        JsonObject d = person(party, user);
                        d.addProperty("identificationNumber", str(user, "idCard"));
                        d.addProperty("driverType", user.get("driverType").getAsInt());
                        d.addProperty("authStatus", user.get("authStatus").getAsInt());
                        d.addProperty("avgBasicGrade", 5);
                        drivers.put(party, d);
                    }
                    join(str(a, "teamCode"), party);
                    if (user != null) {
                        user.addProperty("joinTeam", 1);
                    }
                }
                return Reply.ok(agreed ? "已同意" : "已拒绝", null);
            }
        }
        return Reply.fail("没有这条申请或邀请");
    }

    private void join(String team, String party) {
        JsonObject m = new JsonObject();
        m.addProperty("teamCode", team);
        m.addProperty("partyCode", party);
        m.addProperty("acceptCode", "A" + next++);
        m.addProperty("isFreezeExt", 0);
        members.add(m);
    }

    private JsonObject member(String team, String party) {
        return members.stream().filter(m -> str(m, "teamCode").equals(team) && str(m, "partyCode").equals(party))
                .findFirst().orElse(null);
    }

    private JsonObject pending(String team, String party) {
        return applications.stream().filter(a -> a.get("status").getAsInt() == 0 && str(a, "teamCode").equals(team)
                && str(a, "partyCode").equals(party)).findFirst().orElse(null);
    }

    private int driverType(String party) {
        JsonObject d = drivers.get(party);
        return d == null ? -1 : d.get("driverType").getAsInt();
    }

    // ---- vehicle-source posts

    private Reply sourceList(Call call) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject user = account(call, call.user());
        for (JsonObject s : sources) {
            if (str(s, "partyCode").equals(call.user())) {
                JsonObject record = s.deepCopy();
                record.addProperty("headImg", user == null ? "" : str(user, "headImg"));
                list.add(record);
            }
        }
        return Reply.ok(page(call, list, call.text("searchInfo")));
    }

    /** Posts a new vehicle source (s null) or edits the driver's post s. */
    private Reply saveSource(Call call, JsonObject s) {
        if (call.method.equals("PUT") && s == null) {
            return Reply.fail("没有这条车源");
        }
        if (call.text("departure").isEmpty()) {
            return Reply.fail("请填写出发地");
        }
        if (call.text("destination").isEmpty()) {
            return Reply.fail("请填写目的地");
        }
        if (s == null) {
            s = new JsonObject();
            s.addProperty("code", "S" + next++);
            s.addProperty("partyCode", call.user());
            sources.add(s);
        }
        for (String key : new String[]{"departure", "destination", "content"}) {
            s.addProperty(key, call.text(key));
        }
        return Reply.ok(call.method.equals("PUT") ? "修改成功" : "发布成功", null);
    }

    private JsonObject ownSource(Call call, String code) {
        return sources.stream().filter(s -> str(s, "code").equals(code) && str(s, "partyCode").equals(call.user()))
                .findFirst().orElse(null);
    }

    private Reply deleteSources(Call call) {
        int removed = 0;
        for (String code : call.text("codes").split(",")) {
            JsonObject s = ownSource(call, code.trim());
            if (s != null) {
                sources.remove(s);
                removed++;
            }
        }
        return removed == 0 ? Reply.fail("没有这条车源") : Reply.ok("删除成功", null);
    }

    // ---- helpers

    /** Page pageNum of pageSize of the items whose text holds the search words. */
    private static JsonObject page(Call call, List<JsonObject> items, String search) {
        Predicate<JsonObject> found = item -> search.isEmpty() || item.entrySet().stream()
                .anyMatch(e -> e.getValue().isJsonPrimitive() && e.getValue().getAsString().contains(search));
        int size = call.text("pageSize").isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(call.text("pageSize"));
        int num = call.text("pageNum").isEmpty() ? 1 : Integer.parseInt(call.text("pageNum"));
        JsonArray records = new JsonArray();
        int total = 0;
        for (JsonObject item : items) {
            if (found.test(item)) {
                if (total >= (long) (num - 1) * size && records.size() < size) {
                    records.add(item);
                }
                total++;
            }
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", total);
        page.addProperty("pageNum", num);
        page.addProperty("pageSize", size);
        return page;
    }

    private static void addIfPassed(JsonArray overDue, String type, JsonObject from, String key) {
        try {
            if (!str(from, key).isEmpty() && LocalDate.parse(str(from, key)).isBefore(LocalDate.now())) {
                overDue.add(type);
            }
        } catch (DateTimeParseException e) {
            // not a date: never expires
        }
    }

    private static List<String> owners(JsonObject v) {
        List<String> owners = new ArrayList<>();
        v.getAsJsonArray("owners").forEach(o -> owners.add(o.getAsString()));
        return owners;
    }

    private static JsonObject account(Call call, String code) {
        return code == null || code.isEmpty() ? null : call.area(AccountApi.class).user(code);
    }

    private JsonObject state() {
        JsonObject state = new JsonObject();
        JsonArray vs = new JsonArray();
        vehicles.values().forEach(vs::add);
        state.add("vehicles", vs);
        JsonArray ms = new JsonArray();
        members.forEach(ms::add);
        state.add("members", ms);
        JsonArray ds = new JsonArray();
        drivers.values().forEach(ds::add);
        state.add("drivers", ds);
        JsonArray as = new JsonArray();
        applications.forEach(as::add);
        state.add("applications", as);
        JsonArray ss = new JsonArray();
        sources.forEach(ss::add);
        state.add("sources", ss);
        return state;
    }
}
