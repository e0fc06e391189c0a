package com.lanvalor.qingdaopijiu.User;

import com.lanvalor.qingdaopijiu.Bean.ApplyBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;

import java.util.HashMap;

/**
 * The fleet's side of joining (车队入驻): the independent drivers it may invite (inviteDriverList,
 * "邀请" sends an invitation), and the drivers' applications to join it (applyList, agreed or
 * refused). The same screen as the driver's {@link FleetActivity}, on the fleet's lists.
 */
public class BusJoinActivity extends FleetActivity {

    @Override
    protected String[] tabs() {
        return new String[]{"邀请司机", "入驻申请"};
    }

    @Override
    protected String listUrl() {
        return tab == 0 ? HttpPath.bus_join : HttpPath.bus_join_detail;
    }

    @Override
    protected void act(ApplyBean.DataBean.RecordsBean bean) {
        HashMap<String, String> map = new HashMap<>();
        map.put("driverCodes", bean.getCode());
        send(HttpPath.apply_sure, map);
    }

    @Override
    protected String actionText() {
        return "邀请";
    }
}
