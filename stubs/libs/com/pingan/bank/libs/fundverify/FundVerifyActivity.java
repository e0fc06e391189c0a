/*
 * Part of the stand-in for the Ping An Bank fund-verify SDK (a vendor AAR, not served): in place
 * of the bank's page, a screen without a view that answers at once as the bank does once the user
 * has confirmed: result 4101 with "pay_result_data_back", the JSON of the order it ran (orderid,
 * P2PCode, orig), the bank's sign over it and a remark. The sign is the SHA-256 of
 * "orderid&orig" in lowercase hex; the backend stand-in checks it the same way.
 */
package com.pingan.bank.libs.fundverify;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.common.hash.Hashing;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FundVerifyActivity extends Activity {

    static final String EXTRA_FORM = "fund_verify_form";

    /** The result code of a confirmed order, as the app reads it. */
    public static final int RESULT_SUCCESS = 4101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        @SuppressWarnings("unchecked")
        Map<String, String> form = (Map<String, String>) getIntent().getSerializableExtra(EXTRA_FORM);
        String orderid = form.get("orderid");
        String orig = form.containsKey("orig") ? form.get("orig") : "";
        try {
            JSONObject result = new JSONObject();
            result.put("orderid", orderid);
            result.put("P2PCode", form.get("P2PCode"));
            result.put("orig", orig);
            result.put("sign", sign(orderid + "&" + orig));
            result.put("remark", "交易成功");
            setResult(RESULT_SUCCESS, new Intent().putExtra("pay_result_data_back", result.toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        finish();
    }

    static String sign(String text) {
        return Hashing.sha256().hashString(text, StandardCharsets.UTF_8).toString();
    }
}
