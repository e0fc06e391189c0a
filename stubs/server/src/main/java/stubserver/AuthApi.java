package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Authentication of drivers and fleets: each user's authentication record (info, updateInfo), the
 * forms' required-field settings, the dictionaries and the province/city/county tree the forms
 * pick from, certificate photo upload and OCR, and the face check (verifyIdentity, its per-branch
 * switch, updateAuthentication, the report of repeated failures). Seed: auth.json.
 *
 * <p>OCR and the face match read the fields a picture carries in a QR code ({@link Pictures}): a
 * certificate photo's fields ("name=…", "identity=…", "validDate=…", keys as the OCR answer names
 * them), and on a face photo the ID number of the person it shows ("identity=…"). A face matches
 * an ID card photo when both name the same person. The seeded records' certificate photos
 * ("pictures" in the seed) are drawn from the fields given there and kept as uploaded files when a
 * record is first read.
 *
 * <p>An authentication submitted is under review (authStatus 1, also in the account) and is what
 * info answers next, its regions named after their codes; overDueType lists the certificates whose
 * expiry date has passed.
 */
final class AuthApi implements Area {

    private static final String[] EXTEND = {"driverLicenseArchives", "roadPermitName"};

    private final Map<String, JsonObject> fieldSettings = new LinkedHashMap<>();
    private final Map<String, String> verifyIdentityOnOff = new LinkedHashMap<>();
    private final Map<String, JsonArray> dictionaries = new LinkedHashMap<>();
    private JsonArray areas = new JsonArray();
    private final Map<String, JsonObject> records = new LinkedHashMap<>();
    private final Map<String, JsonObject> pictures = new LinkedHashMap<>();
    private final Set<String> facePassed = new HashSet<>();
    private final List<JsonObject> faceFailures = new ArrayList<>();

    @Override
    public String seed() {
        return "auth";
    }

    @Override
    public void load(JsonObject seed) {
        fieldSettings.clear();
        verifyIdentityOnOff.clear();
        dictionaries.clear();
        records.clear();
        pictures.clear();
        facePassed.clear();
        faceFailures.clear();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("fieldSettings").entrySet()) {
            fieldSettings.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("verifyIdentityOnOff").entrySet()) {
            verifyIdentityOnOff.put(e.getKey(), e.getValue().getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("dictionaries").entrySet()) {
            dictionaries.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
        }
        areas = seed.getAsJsonArray("areas").deepCopy();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("records").entrySet()) {
            records.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("pictures").entrySet()) {
            pictures.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
    }

    @Override
    public void routes(Routes r) {
        r.get("/ntocc-basic-api/fieldRequiredSetting/findByFieldFrom", this::fieldSetting);
        r.get("/ntocc-basic-api/dict/listDict", this::dictionary);
        r.get("/ntocc-basic-api/areaProvince/queryList", call -> Reply.ok(records(areas))).open(); // the main screen loads it at every start, logged in or not
        r.get("/ntocc-basic-api/driver/info", this::info);
        r.put("/ntocc-basic-api/driver/updateInfo", this::updateInfo);
        r.post("/ntocc-tps-api/ocr/card", this::ocr);
        r.get("/ntocc-basic-api/driver/verifyIdentity", call -> checked(verify(call)));
        r.get("/ntocc-basic-api/driver/verifyIdentityOnOff", this::verifyIdentityOnOff);
        r.get("/ntocc-basic-api/driver/updateAuthentication", this::updateAuthentication);
        r.post("/ntocc-tms-api/faceRecFailed", this::faceFailed);
        r.post("/__stub/auth/verifyIdentityOnOff", this::setVerifyIdentityOnOff).open();
    }

    /** The name of a dictionary's entry (for the areas that keep codes), or "" when unknown. */
    String dictName(String type, String code) {
        for (JsonElement e : dictionaries.getOrDefault(type, new JsonArray())) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static JsonObject records(JsonArray list) {
        JsonObject data = new JsonObject();
        data.add("records", list);
        return data;
    }

    /** The required-field flags (1 = required) of a form: "driver" or "driverTeam". */
    private Reply fieldSetting(Call call) {
        JsonObject settings = fieldSettings.get(call.text("fieldFrom"));
        return settings == null ? Reply.fail("没有这个表单：" + call.text("fieldFrom")) : Reply.ok(settings);
    }

    /** For each of the comma-separated types, its entries (name shown, code sent). */
    private Reply dictionary(Call call) {
        JsonArray data = new JsonArray();
        for (String type : call.text("types").split(",")) {
            if (type.trim().isEmpty()) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("type", type.trim());
            JsonArray list = dictionaries.get(type.trim());
            entry.add("dictList", list == null ? new JsonArray() : list.deepCopy());
            data.add(entry);
        }
        return Reply.ok(data);
    }

    /** The user's authentication record, with the account's review status and what has expired. */
    private Reply info(Call call) {
        JsonObject record = record(call);
        JsonObject data = record.deepCopy();
        data.add("authStatus", account(call).get("authStatus"));
        JsonArray overDue = new JsonArray();
        JsonObject vehicle = record.has("vehicleVO") && record.get("vehicleVO").isJsonObject()
                ? record.getAsJsonObject("vehicleVO") : new JsonObject();
        addIfPassed(overDue, "idCard", record, "idCardDueDate");
        addIfPassed(overDue, "driver", record, "driverLicenseDueDate");
        addIfPassed(overDue, "work", record, "workLicenseDueDate");
        addIfPassed(overDue, "road", vehicle, "roadTransportCertificateDate");
        addIfPassed(overDue, "vehicle", vehicle, "vehicleLicenseDueDate");
        data.add("overDueType", overDue);
        return Reply.ok(data);
    }

    private static void addIfPassed(JsonArray overDue, String type, JsonObject from, String key) {
        if (!from.has(key) || from.get(key).isJsonNull()) {
            return;
        }
        try {
            if (LocalDate.parse(from.get(key).getAsString().trim()).isBefore(LocalDate.now())) {
                overDue.add(type);
            }
        } catch (DateTimeParseException e) {
            // "长期" and the like never expire
        }
    }

    /**
     * Submits the authentication form: its fields replace the record's ("vehicleDTO.x" the
     * vehicle's x, the archive number, permit name and face-check status the extension's), and the
     * record goes under review.
     */
    private Reply updateInfo(Call call) {
        JsonObject record = record(call);
        JsonObject extend = extend(record);
        for (String key : call.paramNames()) {
            String value = call.text(key);
            if (key.startsWith("vehicleDTO.")) {
                if (!record.has("vehicleVO") || !record.get("vehicleVO").isJsonObject()) {
                    record.add("vehicleVO", new JsonObject());
                }
                record.getAsJsonObject("vehicleVO").addProperty(key.substring("vehicleDTO.".length()), value);
            } else if ("verifyIdentityStatus".equals(key)) {
                extend.addProperty(key, "1".equals(value) ? 1 : 2);
            } else if (List.of(EXTEND).contains(key)) {
                extend.addProperty(key, value);
            } else if (!"code".equals(key)) {
                record.addProperty(key, value);
            }
        }
        nameRegions(record);
        account(call).addProperty("authStatus", 1);
        return Reply.ok("提交成功，请等待审核", null);
    }

    /** Names the record's province, city and county after their codes, from the area tree. */
    private void nameRegions(JsonObject record) {
        JsonArray level = areas;
        for (String key : new String[]{"province", "city", "county"}) {
            JsonObject found = null;
            String code = record.has(key + "Code") ? record.get(key + "Code").getAsString() : "";
            for (JsonElement e : level) {
                if (e.getAsJsonObject().get("countyCode").getAsString().equals(code)) {
                    found = e.getAsJsonObject();
                }
            }
            record.addProperty(key + "Name", found == null ? "" : found.get("countyName").getAsString());
            level = found != null && found.has("children") ? found.getAsJsonArray("children") : new JsonArray();
        }
    }

    /** Reads a certificate photo (Base64 "image"): the fields it carries, none when it carries none. */
    private Reply ocr(Call call) {
        JsonObject body = call.json() != null && call.json().isJsonObject() ? call.json().getAsJsonObject() : null;
        if (body == null || !body.has("ocrType") || !body.has("image")) {
            return Reply.fail("请上传要识别的证件照片");
        }
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(body.get("image").getAsString());
        } catch (IllegalArgumentException e) {
            return Reply.fail("照片无法识别");
        }
        JsonObject data = new JsonObject();
        for (Map.Entry<String, String> field : Pictures.fields(image).entrySet()) {
            data.addProperty(field.getKey(), field.getValue());
        }
        return Reply.ok(data);
    }

    /** Does the face photo (imageUrl) show the person of the ID card photo (identificationImg)? */
    private JsonObject verify(Call call) {
        String face = Pictures.fields(picture(call, call.text("imageUrl"))).get("identity");
        // Without an ID card photo (the loading screen's face check), the authenticated driver's ID number.
        String card = call.param("identificationImg") == null && record(call).has("identificationNumber")
                ? record(call).get("identificationNumber").getAsString()
                : Pictures.fields(picture(call, call.text("identificationImg"))).get("identity");
        JsonObject result = new JsonObject();
        boolean pass = face != null && face.equals(card);
        result.addProperty("pass", pass ? "1" : "0");
        if (pass) {
            facePassed.add(call.user());
            result.addProperty("msg", "核验通过");
        } else {
            result.addProperty("msg", face == null ? "未检测到人脸，" : card == null ? "身份证照片无法识别，" : "人脸与身份证不是同一人，");
        }
        return result;
    }

    /** Whether the branch asks a face check first; with a face photo, also its result. */
    private Reply verifyIdentityOnOff(Call call) {
        JsonObject data = call.param("imageUrl") != null ? verify(call) : new JsonObject();
        data.addProperty("toVerifyIdentity", verifyIdentityOnOff.getOrDefault(call.text("branchCode"), "1"));
        return data.has("pass") ? checked(data) : Reply.ok(data);
    }

    /**
     * A face check's answer: its result (pass, msg) as data, the forms read it, and its message as
     * the envelope's, which the loading screen shows (a refusal's reason: 人脸与身份证不是同一人…).
     */
    private static Reply checked(JsonObject result) {
        return Reply.ok(result.get("msg").getAsString(), result);
    }

    /** Records a passed face check (the last verifyIdentity of this user) on the authentication. */
    private Reply updateAuthentication(Call call) {
        if (!call.text("phone").equals(account(call).get("phone").getAsString())) {
            return Reply.fail("手机号与当前账号不符");
        }
        if (!facePassed.remove(call.user())) {
            return Reply.fail("请先完成人脸核验");
        }
        extend(record(call)).addProperty("verifyIdentityStatus", 1);
        return Reply.ok("更新成功", null);
    }

    /** Keeps the report of a user who failed the face check too often. */
    private Reply faceFailed(Call call) {
        JsonObject report = new JsonObject();
        report.addProperty("name", call.text("name"));
        report.addProperty("phone", call.text("phone"));
        report.addProperty("idcard", call.text("idcard"));
        faceFailures.add(report);
        return Reply.ok("人脸核验失败次数过多，已通知平台客服人员", null);
    }

    /** Test surface: turns a branch's face check on ("1") or off ("0"). */
    private Reply setVerifyIdentityOnOff(Call call) {
        verifyIdentityOnOff.put(call.text("branchCode"), call.text("toVerifyIdentity"));
        return Reply.ok(null);
    }

    private static JsonObject account(Call call) {
        return call.area(AccountApi.class).user(call.user());
    }

    /** The user's record (a new one from the account when there is none), its pictures kept. */
    private JsonObject record(Call call) {
        String code = call.user();
        JsonObject record = records.get(code);
        if (record == null) {
            JsonObject user = account(call);
            record = new JsonObject();
            record.add("code", user.get("code"));
            record.add("name", user.get("name"));
            record.add("phone", user.get("phone"));
            record.add("identificationNumber", user.get("idCard"));
            record.add("branchCode", user.get("branchCode"));
            record.add("driverType", user.get("driverType"));
            records.put(code, record);
        }
        JsonObject seeded = pictures.remove(code);
        if (seeded != null) {
            for (Map.Entry<String, JsonElement> e : seeded.entrySet()) {
                Map<String, String> fields = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                    fields.put(f.getKey(), f.getValue().getAsString());
                }
                Upload png = new Upload(e.getKey() + ".png", "image/png", Pictures.png(fields));
                record.addProperty(e.getKey(), call.files().keep(png, call));
            }
        }
        extend(record);
        return record;
    }

    private static JsonObject extend(JsonObject record) {
        if (!record.has("qpDriverExtend") || !record.get("qpDriverExtend").isJsonObject()) {
            record.add("qpDriverExtend", new JsonObject());
        }
        return record.getAsJsonObject("qpDriverExtend");
    }

    /** The bytes of a picture this server keeps, by its URL; null for any other. */
    private static byte[] picture(Call call, String url) {
        int at = url.indexOf("/files/");
        if (at < 0) {
            return null;
        }
        Upload upload = call.files().get(url.substring(at + "/files/".length()));
        return upload == null ? null : upload.bytes;
    }
}
