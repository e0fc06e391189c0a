/*
 * Stand-in for PAFundVerify of the Ping An Bank fund-verify SDK (a vendor AAR, not served). The
 * SDK opens the bank's own page, where the user confirms the order with the bank (pay password,
 * withdrawal); that page can't be had, so this stand-in shows none: it runs the FundVerifyBack
 * steps in order and has FundVerifyActivity, a screen without a view, answer the caller's
 * onActivityResult (request 256) as the bank does when the user confirms.
 */
package com.pingan.bank.libs.fundverify;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.util.HashMap;

public class PAFundVerify {

    /** The request code the bank's answer comes back under. */
    public static final int REQUEST_CODE = 256;

    private static final String[] REQUIRED = {"orderid", "P2PCode", "thirdCustId", "custAccId", "mobile"};

    /** The app key and the two switches are the bank page's settings; there is no page here. */
    public PAFundVerify(Activity activity, String appKey, boolean first, boolean second) {
    }

    /**
     * Checks the order form (type 769, a withdrawal, also needs "orig"), then asks
     * FundVerifyActivity for the bank's answer; a form missing a value fails the check.
     */
    public void start(Activity caller, FundVerifyBack back, HashMap<String, String> form, int type) {
        back.startCheck();
        for (String key : REQUIRED) {
            if (TextUtils.isEmpty(form.get(key))) {
                back.failedCheck("缺少参数" + key);
                return;
            }
        }
        if (type == 769 && TextUtils.isEmpty(form.get("orig"))) {
            back.failedCheck("缺少参数orig");
            return;
        }
        back.processCheck();
        Intent intent = new Intent(caller, FundVerifyActivity.class);
        intent.putExtra(FundVerifyActivity.EXTRA_FORM, form);
        caller.startActivityForResult(intent, REQUEST_CODE);
        back.finishCheck();
    }
}
