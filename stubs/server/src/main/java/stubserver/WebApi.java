package stubserver;

import static stubserver.TaskApi.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;

/**
 * The backend's web front end, which the app opens in its web views at HTTPURL + "/admin/#/…" or
 * "/qingpi/#/…". The server never sees what follows "#", so one plain page (web/index.html) answers
 * both; its script reads the hash route and its parameters and shows what the open route
 * /web/{route} answers for them:
 * <ul>
 * <li>vehicleTrajectory (shipperId, driverId, vehicleNo, paramStartPoint, paramEndPoint): a forward
 * or reverse waybill's track, the start point, the positions its actions carried in time order
 * (TaskApi, ReverseTaskApi) and the end point;</li>
 * <li>PrintingMobile (partyCode): the driver's 授权委托书, from that party's account: name, ID
 * number, phone, branch;</li>
 * <li>collectionAgreement4Mobile (code; type old|new, the same agreement): a membership's collection
 * agreement, from the fleet area: fleet, driver, the period last signed and whether one holds.</li>
 * </ul>
 * Keeps no seeded state.
 */
final class WebApi implements Area {

    @Override
    public String seed() {
        return null;
    }

    @Override
    public void load(JsonObject seed) {
    }

    @Override
    public void routes(Routes r) {
        r.get("/admin/", this::page).open();
        r.get("/qingpi/", this::page).open();
        r.get("/web/vehicleTrajectory", this::trajectory).open();
        r.get("/web/PrintingMobile", this::powerOfAttorney).open();
        r.get("/web/collectionAgreement4Mobile", this::agreement).open();
    }

    private Reply page(Call call) throws IOException {
        try (InputStream in = WebApi.class.getResourceAsStream("/web/index.html")) {
            return Reply.bytes("text/html; charset=utf-8", in.readAllBytes());
        }
    }

    private Reply trajectory(Call call) {
        JsonObject task = call.area(TaskApi.class).waybill(call.text("shipperId"));
        if (task == null) {
            task = call.area(ReverseTaskApi.class).waybill(call.text("shipperId"));
        }
        if (task == null || !str(task, "driverId").equals(call.text("driverId"))) {
            return Reply.fail("运单不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("shipperNo", str(task, "shipperNo"));
        data.addProperty("vehicleNo", call.text("vehicleNo"));
        data.addProperty("startPoint", call.text("paramStartPoint"));
        data.add("positions", task.has("positions") ? task.get("positions").deepCopy() : new JsonArray());
        data.addProperty("endPoint", call.text("paramEndPoint"));
        return Reply.ok(data);
    }

    private Reply powerOfAttorney(Call call) {
        AccountApi accounts = call.area(AccountApi.class);
        JsonObject user = accounts.user(call.text("partyCode"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        JsonObject data = new JsonObject();
        for (String key : new String[]{"name", "idCard", "phone", "branchCode"}) {
            data.addProperty(key, str(user, key));
        }
        data.addProperty("branchName", str(accounts.branch(str(user, "branchCode")), "ownerName"));
        return Reply.ok(data);
    }

    private Reply agreement(Call call) {
        JsonObject data = call.area(FleetApi.class).agreement(call.text("code"));
        return data == null ? Reply.fail("没有这份协议") : Reply.ok(data);
    }
}
