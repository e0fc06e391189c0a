package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;

import com.lanvalor.qingdaopijiu.activity.UserTeansactionRecordsActivity;

import java.util.HashMap;

/**
 * My freight (我的运费): the freight paid to the driver for the waybills, newest first, paged; the
 * records of shipmentPaidRecord whose paidFeeType is "0" (freight), each with the balance after it.
 */
public class FreightActivity extends UserTeansactionRecordsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的运费");
    }

    @Override
    protected void addFilters(HashMap<String, String> map) {
        map.put("paidFeeType", "0");
    }
}
