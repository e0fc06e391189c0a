package stubserver;

import static stubserver.TaskApi.number;
import static stubserver.TaskApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The personal centre's records: order evaluations the driver gave (commentType 1) and got (0),
 * each with its photos; insurance policies of the driver's waybills, filtered as the policy
 * search asks, each with its policy PDF; the waybills' transport contracts with their contract
 * PDFs; vehicle repair requests (status 0 审批中, 1 已通过, 2 已拒绝) with their review records, an
 * approved one reported finished once; feedback kept as sent (an empty one refused); complaints the
 * driver made (abnormalFrom 1) or that were made about the driver (0), the driver confirming being
 * satisfied with a handled complaint of theirs once; the secret-free authorisation (the bank's
 * code sent to the driver's phone, then confirmed: the account's merchSign 0 待授权 → 2 已授权,
 * merchSignType 1 online); the freight price index, newest first (open: market prices).
 * Seed: mine.json (comments, policies, contracts, repairs, complaints, freightIndex; each record
 * with the code of the user it belongs to under "user"). Documents and photos are drawn on
 * request under /mine/… (open: a viewer app fetches them without a login).
 * Test surface: GET /__stub/mine (feedback, complaints and repairs as kept).
 */
final class MineApi implements Area {

    private static final String B = "/ntocc-basic-api";
    private static final String T = "/ntocc-tms-api";

    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> policies = new ArrayList<>();
    private final List<JsonObject> contracts = new ArrayList<>();
    private final List<JsonObject> repairs = new ArrayList<>();
    private final List<JsonObject> complaints = new ArrayList<>();
    private final List<JsonObject> freightIndex = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    @Override
    public String seed() {
        return "mine";
    }

    @Override
    public void load(JsonObject seed) {
        fill(comments, seed, "comments");
        fill(policies, seed, "policies");
        fill(contracts, seed, "contracts");
        fill(repairs, seed, "repairs");
        fill(complaints, seed, "complaints");
        fill(freightIndex, seed, "freightIndex");
        feedback.clear();
    }

    private static void fill(List<JsonObject> list, JsonObject seed, String key) {
        list.clear();
        seed.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject().deepCopy()));
        list.sort(Comparator.comparing((JsonObject o) -> o.has("gmtCreated") ? str(o, "gmtCreated") : "").reversed());
    }

    @Override
    public void routes(Routes r) {
        r.get(B + "/orderComment/myComment", call -> Reply.ok(page(call, comments,
                c -> mine(call, c) && str(c, "commentType").equals(call.text("commentType")), this::comment, 10)));
        r.get(B + "/orderComment/orderCommentByCode", this::oneComment);
        r.get(B + "/openInsure", call -> Reply.ok(page(call, policies, p -> mine(call, p) && matches(call, p), this::policy, 10)));
        r.get(B + "/orderDetailContract", call -> Reply.ok(page(call, contracts, c -> mine(call, c), this::contract, 10)));
        r.get(B + "/vehicleRepairApply", call -> Reply.ok(page(call, repairs, x -> mine(call, x), this::repair, 10)));
        r.post(B + "/vehicleRepairApply/report", this::report);
        r.get(B + "/reviewRecord/list", this::reviews);
        r.post(B + "/feedback", this::addFeedback);
        r.get(B + "/orderDetailAbnormal/list", call -> Reply.ok(page(call, complaints,
                c -> mine(call, c) && str(c, "abnormalFrom").equals(call.text("abnormalFrom")), this::complaint, 10)));
        r.post(B + "/orderDetailAbnormal/satisfyConfirm", this::satisfied);
        r.post(T + "/pinganBindCustTran/authorizeApply", this::authorizeApply);
        r.post(T + "/pinganBindCustTran/authorizeConfirm", this::authorizeConfirm);
        r.get(T + "/order/orderFreightIndexList", this::freightIndex).open();
        r.get("/mine/policy/{policyNo}", this::policyPdf).open();
        r.get("/mine/contract/{code}", this::contractPdf).open();
        r.get("/mine/photo/{name}", call -> Reply.bytes("image/png", Pictures.png(Map.of("photo", call.var("name"))))).open();
        r.get("/__stub/mine", call -> Reply.json(state())).open();
    }

    // ---- evaluations

    private JsonObject comment(Call call, JsonObject c) {
        JsonObject out = without(c, "user", "commentType", "photos");
        JsonArray urls = new JsonArray();
        c.getAsJsonArray("photos").forEach(p -> urls.add(call.baseUrl() + "/mine/photo/" + p.getAsString()));
        out.add("imageUrlList", urls);
        return out;
    }

    private Reply oneComment(Call call) {
        JsonObject c = find(comments, call, call.text("code"));
        return c == null ? Reply.fail("评价不存在") : Reply.ok(comment(call, c));
    }

    // ---- insurance policies and contracts

    /** The policy search: numbers and names contain what was typed, the date within the range. */
    private static boolean matches(Call call, JsonObject p) {
        String day = str(p, "gmtCreated").substring(0, 10);
        String driver = str(p, "driverName") + " " + str(p, "vehicleLicense");
        return str(p, "mainOrderNumber").contains(call.text("mainOrderNumber"))
                && str(p, "orderDetailNumber").contains(call.text("orderDetailNumber"))
                && str(p, "policyNo").contains(call.text("applyPolicyNo"))
                && str(p, "orderCreatedByName").contains(call.text("shipmentInfo"))
                && driver.contains(call.text("driverInfo"))
                && day.compareTo(call.text("gmtCreatedStart")) >= 0
                && (call.text("gmtCreatedEnd").isEmpty() || day.compareTo(call.text("gmtCreatedEnd")) <= 0);
    }

    private JsonObject policy(Call call, JsonObject p) {
        JsonObject out = without(p, "user", "pdf");
        out.addProperty("openInsurePDF", p.get("pdf").getAsBoolean()
                ? call.baseUrl() + "/mine/policy/" + str(p, "policyNo") : "");
        return out;
    }

    private JsonObject contract(Call call, JsonObject c) {
        JsonObject out = without(c, "user");
        out.addProperty("contractUrl", call.baseUrl() + "/mine/contract/" + str(c, "code"));
        return out;
    }

    private Reply policyPdf(Call call) {
        for (JsonObject p : policies) {
            if (str(p, "policyNo").equals(call.var("policyNo")) && p.get("pdf").getAsBoolean()) {
                return Reply.bytes("application/pdf", pdf("Cargo transport insurance policy",
                        "Policy No: " + str(p, "policyNo"), "Goods order: " + str(p, "mainOrderNumber"),
                        "Waybill: " + str(p, "orderDetailNumber"), "Issued: " + str(p, "gmtCreated")));
            }
        }
        return Reply.notFound(call.path);
    }

    private Reply contractPdf(Call call) {
        for (JsonObject c : contracts) {
            if (str(c, "code").equals(call.var("code"))) {
                return Reply.bytes("application/pdf", pdf("Road transport contract",
                        "Contract No: " + str(c, "contractNo"), "Waybill: " + str(c, "orderDetailNumber"),
                        "Amount: " + str(c, "amount"), "Signed: " + str(c, "gmtCreated")));
            }
        }
        return Reply.notFound(call.path);
    }

    /** A one-page PDF showing the lines (ASCII) in Helvetica. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 56 780 Td 20 TL");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >>"
                        + " /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    // ---- repairs

    private JsonObject repair(Call call, JsonObject x) {
        return without(x, "user", "reviews");
    }

    private Reply report(Call call) {
        JsonObject x = find(repairs, call, call.text("code"));
        if (x == null) {
            return Reply.fail("维修申请不存在");
        }
        if (x.get("status").getAsInt() != 1) {
            return Reply.fail("维修申请未通过审批，不能上报");
        }
        if (x.get("isReportComplete").getAsInt() == 1) {
            return Reply.fail("已上报过");
        }
        x.addProperty("isReportComplete", 1);
        x.addProperty("reportTime", TaskApi.now());
        return Reply.ok("上报成功", null);
    }

    private Reply reviews(Call call) {
        JsonObject x = find(repairs, call, call.text("code"));
        return x == null ? Reply.fail("维修申请不存在") : Reply.ok(x.getAsJsonArray("reviews"));
    }

    // ---- feedback

    private Reply addFeedback(Call call) {
        String content = call.text("content").trim();
        if (content.isEmpty()) {
            return Reply.fail("请输入反馈内容");
        }
        JsonObject f = new JsonObject();
        f.addProperty("user", call.user());
        f.addProperty("content", content);
        f.addProperty("gmtCreated", TaskApi.now());
        feedback.add(f);
        return Reply.ok("提交成功", null);
    }

    // ---- complaints

    private JsonObject complaint(Call call, JsonObject c) {
        return without(c, "user", "abnormalFrom", "satisfied");
    }

    private Reply satisfied(Call call) {
        JsonObject c = find(complaints, call, call.text("code"));
        if (c == null || c.get("abnormalFrom").getAsInt() != 1) {
            return Reply.fail("只能确认自己的投诉");
        }
        if (c.get("isHandle").getAsInt() != 1) {
            return Reply.fail("投诉尚未处理，不能确认满意");
        }
        if (c.get("satisfied").getAsInt() == 1) {
            return Reply.fail("已确认过满意");
        }
        c.addProperty("satisfied", 1);
        return Reply.ok("已确认满意", null);
    }

    // ---- secret-free authorisation

    private Reply authorizeApply(Call call) {
        JsonObject account = call.area(AccountApi.class).user(call.user());
        if (account.get("merchSign").getAsInt() != 0 || account.get("merchSignType").getAsInt() == 2) {
            return Reply.fail("当前状态不能在线授权");
        }
        call.codes().newSms(str(account, "phone"));
        return Reply.ok("验证码已发送", null);
    }

    private Reply authorizeConfirm(Call call) {
        JsonObject account = call.area(AccountApi.class).user(call.user());
        if (account.get("merchSign").getAsInt() != 0) {
            return Reply.fail("当前状态不能在线授权");
        }
        if (!call.codes().takeSms(str(account, "phone"), call.text("smsCode"))) {
            return Reply.fail("验证码错误");
        }
        account.addProperty("merchSign", 2);
        account.addProperty("merchSignType", 1);
        return Reply.ok("授权成功", null);
    }

    // ---- the freight price index

    private Reply freightIndex(Call call) {
        List<JsonObject> sorted = new ArrayList<>(freightIndex);
        Comparator<JsonObject> order = Comparator.comparing(o -> str(o, "gmtCreated"));
        sorted.sort("desc".equals(call.text("sortType")) ? order.reversed() : order);
        return Reply.ok(page(call, sorted, o -> true, (c, o) -> o, 10));
    }

    // ---- shared

    private JsonObject state() {
        JsonObject state = new JsonObject();
        JsonArray f = new JsonArray();
        feedback.forEach(f::add);
        JsonArray c = new JsonArray();
        complaints.forEach(c::add);
        JsonArray x = new JsonArray();
        repairs.forEach(x::add);
        state.add("feedback", f);
        state.add("complaints", c);
        state.add("repairs", x);
        return state;
    }

    private static boolean mine(Call call, JsonObject o) {
        return str(o, "user").equals(call.user());
    }

    private static JsonObject find(List<JsonObject> list, Call call, String code) {
        for (JsonObject o : list) {
            if (mine(call, o) && str(o, "code").equals(code)) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject out = o.deepCopy();
        for (String k : keys) {
            out.remove(k);
        }
        return out;
    }

    /**
     * A page (pageNum, pageSize; defaultSize when none is sent) of the items kept, each shown as it
     * is answered: records, total, current, size. WalletApi's lists are paged here too.
     */
    static JsonObject page(Call call, List<JsonObject> items, Predicate<JsonObject> keep,
                           java.util.function.BiFunction<Call, JsonObject, JsonObject> view, int defaultSize) {
        int size = Math.max(1, number(call.text("pageSize"), defaultSize));
        int current = Math.max(1, number(call.text("pageNum"), 1));
        JsonArray records = new JsonArray();
        int total = 0;
        for (JsonObject item : items) {
            if (keep.test(item)) {
                if (total >= (long) (current - 1) * size && records.size() < size) {
                    records.add(view.apply(call, item));
                }
                total++;
            }
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", total);
        page.addProperty("current", current);
        page.addProperty("size", size);
        return page;
    }
}
