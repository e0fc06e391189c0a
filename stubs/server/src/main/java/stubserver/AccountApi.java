package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts: the branches (party groups) and their users, logging in, the current user, and
 * registering; the account's own changes (forgotten password, with or without a new phone; profile
 * picture; phone; password; deregistering once its conditions are met); the default branch and a
 * branch's "about us" with its logo. Seed: account.json (branches with their upload salt and about
 * texts; users with their known passwords, of each driver type "0" independent driver, "1" fleet
 * owner, "2" fleet driver; profileDefaults for the profile fields a user doesn't set).
 */
final class AccountApi implements Area {

    private static final String[] PARTY = {"idCard", "code", "vehiceNo", "branchCode", "name"};
    /** The ID-card photos a reset with a new phone must carry (URLs of files kept by the server). */
    private static final String[] ID_IMAGES = {"idImg", "idBackImg", "idInhandImg"};
    private static final String MOBILE = "1[3-9]\\d{9}";

    private final Map<String, JsonObject> branches = new LinkedHashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private JsonObject profileDefaults;

    @Override
    public String seed() {
        return "account";
    }

    @Override
    public void load(JsonObject seed) {
        branches.clear();
        users.clear();
        for (JsonElement b : seed.getAsJsonArray("branches")) {
            branches.put(b.getAsJsonObject().get("code").getAsString(), b.getAsJsonObject().deepCopy());
        }
        profileDefaults = seed.getAsJsonObject("profileDefaults");
        for (JsonElement u : seed.getAsJsonArray("users")) {
            users.add(withDefaults(u.getAsJsonObject()));
        }
    }

    @Override
    public void routes(Routes r) {
        r.post("/ntocc-basic-api/authorize", this::authorize).open();
        r.get("/ntocc-basic-api/party/userCenter", this::userCenter);
        r.post("/ntocc-basic-api/party/register", this::register).open();
        r.get("/ntocc-basic-api/party/validPhone", this::validPhone).open();
        r.post("/ntocc-basic-api/party/forgetPass", this::forgetPass).open();
        r.post("/ntocc-basic-api/party/updateMe", this::updateMe);
        r.post("/ntocc-basic-api/party/updatePhone", this::updatePhone);
        r.post("/ntocc-basic-api/party/updatePass", this::updatePass);
        r.get("/ntocc-basic-api/party/bye", this::bye);
        r.post("/ntocc-basic-api/party/confirmBye", this::confirmBye);
        r.get("/ntocc-basic-api/partyGroup/getDefault", this::defaultBranch).open();
        r.get("/ntocc-basic-api/partyGroup/aboutUs/{branchCode}", this::aboutUs).open();
        r.get("/logo/{branchCode}", this::logo).open();
    }

    /** The user with that code (partyCode), or null. */
    JsonObject user(String code) {
        for (JsonObject u : users) {
            if (u.get("code").getAsString().equals(code)) {
                return u;
            }
        }
        return null;
    }

    /** The user who logs in with that phone, or null. */
    JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (u.get("phone").getAsString().equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** Every user (for the fleets' lists of drivers to invite). */
    List<JsonObject> users() {
        return users;
    }

    /** Opens an account for the user (a driver a fleet adds): gives it a code; returns it. */
    JsonObject addUser(JsonObject user) {
        user.addProperty("code", newCode());
        JsonObject full = withDefaults(user);
        users.add(full);
        return full;
    }

    /** The branch with that code, or null. */
    JsonObject branch(String code) {
        return branches.get(code);
    }

    /** Every branch (each with the salt of its upload tokens). */
    Collection<JsonObject> branches() {
        return branches.values();
    }

    /**
     * Password login: "password" is Base64 of the user's password + "_arpa_" + "time", as the app
     * builds it. Answers the token, the driver type, the branch with its settings and the party.
     */
    private Reply authorize(Call call) {
        if (!"password".equals(call.param("grant_type")) || !"DRIVER".equals(call.param("login_type"))) {
            return Reply.fail("不支持的登录方式");
        }
        JsonObject user = userByPhone(call.text("username"));
        if (user == null || !passwordMatches(user, call.text("password"), call.text("time"))) {
            return Reply.fail("用户名或密码错误");
        }
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", call.sessions().open(user.get("code").getAsString()));
        data.add("driverType", user.get("driverType"));
        JsonObject branch = branch(user.get("branchCode").getAsString());
        if (branch != null) {
            JsonObject b = new JsonObject();
            b.add("oilPayType", branch.get("oilPayType"));
            b.add("telephone", branch.get("telephone"));
            JsonObject config = new JsonObject();
            for (Map.Entry<String, JsonElement> e : branch.getAsJsonObject("config").entrySet()) {
                JsonObject value = new JsonObject();
                value.add("configValue", e.getValue());
                config.add(e.getKey(), value);
            }
            b.add("partyGroupConfigCacheMap", config);
            data.add("branch", b);
        }
        JsonObject party = new JsonObject();
        for (String key : PARTY) {
            party.add(key, user.get(key));
        }
        data.add("party", party);
        return Reply.ok("登录成功", data);
    }

    private static boolean passwordMatches(JsonObject user, String sent, String time) {
        try {
            String plain = new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8);
            return !time.isEmpty() && plain.equals(user.get("password").getAsString() + "_arpa_" + time);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** The logged-in user's profile (everything but the password), with the bank cards bound and the oil balance. */
    private Reply userCenter(Call call) {
        JsonObject profile = user(call.user()).deepCopy();
        profile.remove("password");
        profile.addProperty("bankCardNum", call.area(WalletApi.class).boundCards(call.user()));
        profile.addProperty("oilCard", call.area(OilApi.class).balance(call));
        return Reply.ok(profile);
    }

    /**
     * A new independent driver (type 0) in the given branch (else the first): a mobile number not
     * yet used, the SMS code last sent to it, a password.
     */
    private Reply register(Call call) {
        String phone = call.text("phone");
        String password = call.text("password");
        if (!phone.matches(MOBILE)) {
            return Reply.fail("请输入正确的手机号");
        }
        if (userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (password.isEmpty()) {
            return Reply.fail("请输入密码");
        }
        if (!call.codes().takeSms(phone, call.text("verifyCode"))) {
            return Reply.fail("验证码错误");
        }
        JsonObject branch = branch(call.text("branchCode"));
        JsonObject user = new JsonObject();
        user.addProperty("code", newCode());
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("driverType", 0);
        user.addProperty("branchCode", (branch != null ? branch : branches.values().iterator().next())
                .get("code").getAsString());
        users.add(withDefaults(user));
        return Reply.ok("注册成功", null);
    }

    /** Whether the phone is free: status 0 when no account uses it, else 400 "registered". */
    private Reply validPhone(Call call) {
        return userByPhone(call.text("phone")) == null ? Reply.ok("手机号未注册", null) : Reply.fail("该手机号已注册");
    }

    /**
     * A forgotten password, reset with the SMS code of the phone that logs in (judge "0"), or of a
     * new phone that then replaces it (judge "1", with the three ID-card photos uploaded first).
     */
    private Reply forgetPass(Call call) {
        JsonObject user = userByPhone(call.text("phone"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        String password = call.text("newPwd");
        boolean newPhone = "1".equals(call.text("judge"));
        String phone = newPhone ? call.text("newPhone") : call.text("phone");
        if (password.isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        if (newPhone) {
            if (!phone.matches(MOBILE)) {
                return Reply.fail("请输入正确的手机号");
            }
            if (userByPhone(phone) != null) {
                return Reply.fail("新手机号已注册");
            }
            for (String key : ID_IMAGES) {
                if (!isKeptFile(call, call.text(key))) {
                    return Reply.fail("请上传身份证照片");
                }
            }
        }
        if (!call.codes().takeSms(phone, call.text("verifyCode"))) {
            return Reply.fail("验证码错误");
        }
        user.addProperty("password", password);
        if (!newPhone) {
            return Reply.ok("密码重置成功", null);
        }
        user.addProperty("phone", phone);
        for (String key : ID_IMAGES) {
            user.addProperty(key, call.text(key));
        }
        return Reply.ok("手机号已更换，密码重置成功", null);
    }

    /** Whether the URL is one of a file this server keeps (…/files/{name}). */
    private static boolean isKeptFile(Call call, String url) {
        int at = url.lastIndexOf("/files/");
        return at >= 0 && call.files().get(url.substring(at + "/files/".length())) != null;
    }

    /** The logged-in user's profile picture: the URL of an uploaded file. */
    private Reply updateMe(Call call) {
        String headImg = call.text("headImg");
        if (!isKeptFile(call, headImg)) {
            return Reply.fail("请上传头像");
        }
        user(call.user()).addProperty("headImg", headImg);
        return Reply.ok("修改成功", null);
    }

    /** A new phone for the logged-in user, who gives the old one and the password. */
    private Reply updatePhone(Call call) {
        JsonObject user = user(call.user());
        String phone = call.text("newPhone");
        if (!call.text("oldPhone").equals(user.get("phone").getAsString())) {
            return Reply.fail("原手机号不正确");
        }
        if (!call.text("pwd").equals(user.get("password").getAsString())) {
            return Reply.fail("密码错误");
        }
        if (!phone.matches(MOBILE)) {
            return Reply.fail("请输入正确的手机号");
        }
        if (userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        user.addProperty("phone", phone);
        return Reply.ok("手机号修改成功", null);
    }

    /** A new password for the logged-in user, who gives the old one. */
    private Reply updatePass(Call call) {
        JsonObject user = user(call.user());
        if (!call.text("oldPwd").equals(user.get("password").getAsString())) {
            return Reply.fail("原密码错误");
        }
        if (call.text("newPwd").isEmpty()) {
            return Reply.fail("请输入新密码");
        }
        user.addProperty("password", call.text("newPwd"));
        return Reply.ok("密码修改成功", null);
    }

    /** The conditions of deregistering, each {name, result "YES"|"NO"} for the logged-in user. */
    private Reply bye(Call call) {
        return Reply.ok(byeConditions(call, user(call.user())));
    }

    /** Deregisters the logged-in user once every condition is met: the account and its logins end. */
    private Reply confirmBye(Call call) {
        JsonObject user = user(call.user());
        for (JsonElement condition : byeConditions(call, user)) {
            if ("NO".equals(condition.getAsJsonObject().get("result").getAsString())) {
                return Reply.fail("不满足注销条件：" + condition.getAsJsonObject().get("name").getAsString());
            }
        }
        users.remove(user);
        call.sessions().close(user.get("code").getAsString());
        return Reply.ok("账号已注销", null);
    }

    private JsonArray byeConditions(Call call, JsonObject user) {
        String code = user.get("code").getAsString();
        boolean owner = user.get("driverType").getAsInt() == 1;
        boolean teamFree = owner ? users.stream().noneMatch(u -> code.equals(u.get("teamCode").getAsString()))
                : user.get("joinTeam").getAsInt() == 0;
        JsonArray conditions = new JsonArray();
        condition(conditions, "账户余额已全部提现", user.get("balance").getAsDouble() == 0);
        condition(conditions, "油卡余额已用完", Double.parseDouble(call.area(OilApi.class).balance(call)) == 0);
        condition(conditions, owner ? "车队中已没有司机" : "未加入车队", teamFree);
        return conditions;
    }

    private static void condition(JsonArray conditions, String name, boolean met) {
        JsonObject condition = new JsonObject();
        condition.addProperty("name", name);
        condition.addProperty("result", met ? "YES" : "NO");
        conditions.add(condition);
    }

    /** The default branch (the first): its code, service phone and the salt of upload tokens. */
    private Reply defaultBranch(Call call) {
        JsonObject branch = branches.values().iterator().next();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"code", "telephone", "salt"}) {
            data.add(key, branch.get(key));
        }
        return Reply.ok(data);
    }

    /** A branch's "about us": app name, service phone, website, owner, copyright and logo. */
    private Reply aboutUs(Call call) {
        JsonObject branch = branch(call.var("branchCode"));
        if (branch == null) {
            return Reply.fail("没有这个分公司");
        }
        JsonObject data = new JsonObject();
        data.add("mobilePhone", branch.get("telephone"));
        for (String key : new String[]{"driverAppName", "wwwUrl", "ownerName", "copyrightName"}) {
            data.add(key, branch.get(key));
        }
        data.addProperty("driverLogoPath", call.baseUrl() + "/logo/" + branch.get("code").getAsString());
        return Reply.ok(data);
    }

    /** A branch's logo: a PNG in its colour. */
    private Reply logo(Call call) {
        JsonObject branch = branch(call.var("branchCode"));
        if (branch == null) {
            return Reply.notFound(call.path);
        }
        int rgb = Integer.parseInt(branch.get("logoColor").getAsString().substring(1), 16);
        return Reply.bytes("image/png", Pictures.solid(96, 96, rgb));
    }

    private String newCode() {
        int n = users.size() + 1001;
        while (user("P" + n) != null) {
            n++;
        }
        return "P" + n;
    }

    private JsonObject withDefaults(JsonObject user) {
        JsonObject full = profileDefaults.deepCopy();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            full.add(e.getKey(), e.getValue().deepCopy());
        }
        return full;
    }
}
