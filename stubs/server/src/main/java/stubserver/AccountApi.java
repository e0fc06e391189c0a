package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts: the branches (party groups) and their users, logging in, the current user, and
 * registering. Seed: account.json (branches; users with their known passwords, of each driver type
 * "0" independent driver, "1" fleet owner, "2" fleet driver; profileDefaults for the profile fields
 * a user doesn't set).
 */
final class AccountApi implements Area {

    private static final String[] PARTY = {"idCard", "code", "vehiceNo", "branchCode", "name"};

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

    /** The branch with that code, or null. */
    JsonObject branch(String code) {
        return branches.get(code);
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

    /** The logged-in user's profile (everything but the password). */
    private Reply userCenter(Call call) {
        JsonObject profile = user(call.user()).deepCopy();
        profile.remove("password");
        return Reply.ok(profile);
    }

    /**
     * A new independent driver (type 0) in the given branch (else the first): a mobile number not
     * yet used, the SMS code last sent to it, a password.
     */
    private Reply register(Call call) {
        String phone = call.text("phone");
        String password = call.text("password");
        if (!phone.matches("1[3-9]\\d{9}")) {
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
