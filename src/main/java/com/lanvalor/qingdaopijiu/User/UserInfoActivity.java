/*
 * Shows the user's balance and links to the record, withdrawal and payment-password screens.
 * onCreate shows the cached "balance" preference right away. Every onResume then refreshes the
 * balance from HttpPath.me_center and writes it back, and calls getBankInfo. getBankInfo reads the
 * card details, the password flag and code, then chains initPassword to fill pwdBean. When the
 * flag is not "1", the password row starts PAFundVerify with a form built from pwdBean, and the
 * result comes back through onActivityResult to callBackSuccess or callBackError, which report to
 * HttpPath.S.
 */
package com.lanvalor.qingdaopijiu.User;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.PACallBackBean;
import com.lanvalor.qingdaopijiu.Bean.PasswordBean;
import com.lanvalor.qingdaopijiu.Bean.UserInfoBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyOtherCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.activity.UserTeansactionRecordsActivity;
import com.lanvalor.qingdaopijiu.activity.UserWithdrawalRecordActivity;
import com.lanvalor.qingdaopijiu.activity.UserWithdrawlActivity;
import com.lanvalor.qingdaopijiu.adapter.UserBankInfoBean;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.blankj.utilcode.util.ToastUtils;
import com.pingan.bank.libs.fundverify.FundVerifyBack;
import com.pingan.bank.libs.fundverify.PAFundVerify;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.NumberUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    private static final String APP_KEY = "121212121";

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lay_chongzhi)
    LinearLayout layChongzhi;
    @BindView(R.id.lay_transaction_records)
    LinearLayout layTransactionRecords;
    @BindView(R.id.lay_withdrawal)
    LinearLayout layWithdrawal;
    @BindView(R.id.money)
    TextView money;
    private String money_num = "";
    Intent mIntent = null;
    private String mAcctNoSec, mBankName;
    /**
     * isPayPassword stays null until getBankInfo succeeds, then holds "0" or the server value;
     * code comes from the same response and is used as the query value in initPassword and as the
     * "pcode" extra.
     */
    private String isPayPassword, code;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        // An empty cache shows the formatted value of 0.0 until initData replaces it.
        money_num = MyPreferenceManager.getString("balance", "");
        money.setText(String.format("%s", NumberUtils.getDecimal(getDouble(money_num))));
    }

    /**
     * Maps null or empty to 0.0, so "" gives 0.0 and "25.80" gives 25.8; any other non-numeric
     * text makes Double.parseDouble throw NumberFormatException.
     */
    public static double getDouble(String value) {
        return TextUtils.isEmpty(value) ? 0.0D : Double.parseDouble(value);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so changes made on screens opened from here are
        // reloaded when the user returns; each request hides the loading indicator in its own
        // callbacks.
        initData();
        getBankInfo();
    }


    /**
     * The response is parsed into a JSONObject and turned back into text before Gson mapping, so
     * malformed JSON is caught as JSONException and only logged, leaving the display and
     * preferences unchanged.
     */
    private void initData() {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        OkgoUtils.get(HttpPath.me_center, params, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String succseeBean) {
                loading(false);
                try {
                    JSONObject jsonObject = new JSONObject(succseeBean);
                    UserInfoBean userInfoBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), UserInfoBean.class);
                    if (userInfoBean != null) {
                        // elecSignType is written only when non-empty, so an empty value keeps the
                        // stored one; merchSign and isTax below are written whenever the bean is
                        // non-null.
                        if (!TextUtils.isEmpty(userInfoBean.getData().getElecSignType())) {
                            MyPreferenceManager.commitString("elecSignType", userInfoBean.getData().getElecSignType());
                        }

                        MyPreferenceManager.commitInt("merchSign", userInfoBean.getData().getMerchSign());
                        MyPreferenceManager.commitString("isTax", userInfoBean.getData().getIsTax());

                        money.setText(String.format("%s", NumberUtils.getDecimal(getDouble(userInfoBean.getData().getBalance()))));
                        MyPreferenceManager.commitString("balance", userInfoBean.getData().getBalance());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
            }
        });
    }

    //全透明状态栏
    @Override
    public void setStatusBarColor(Activity activity, int statusColor) {
        // On API 21 and above, content is laid out behind the status bar and the bar is drawn
        // transparent, which needs the translucent flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set. API 19 and 20 use the translucent status flag
        // instead, and older versions are left as they are; statusColor is not read.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    public void StatusBarLightMode(Activity activity) {


    }

    @OnClick({R.id.back, R.id.lay_pwd, R.id.lay_transaction_records, R.id.lay_withdrawal, R.id.lay_chongzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lay_chongzhi:
                startActivity(new Intent(UserInfoActivity.this, UserWithdrawalRecordActivity.class));
                break;
            case R.id.lay_pwd:
                // Only the exact value "1" opens PayPwdSettingActivity. A null value (before
                // getBankInfo returns), "0" or any other value takes the fund-verify path.
                if (TextUtils.equals(isPayPassword, "1")) {
                    mIntent = new Intent(UserInfoActivity.this, PayPwdSettingActivity.class);
                    mIntent.putExtra("pcode", code);
                    startActivity(mIntent);
                } else {
                    // start hides the indicator again at once, and if pwdBean is still null it
                    // shows an error toast instead of launching verification.
                    loading(true);
                    start(770);
                }
                break;
            case R.id.lay_transaction_records:
                startActivity(new Intent(UserInfoActivity.this, UserTeansactionRecordsActivity.class));
                break;

            case R.id.lay_withdrawal:
                mIntent = new Intent(UserInfoActivity.this, UserWithdrawlActivity.class);
                mIntent.putExtra("pcode", code);
                // The three card extras are null if getBankInfo has not returned a card, and total
                // is the balance text as currently shown, not the raw number.
                mIntent.putExtra("bankcode", bankCode);
                mIntent.putExtra("acctNoSec", mAcctNoSec);
                mIntent.putExtra("bankName", mBankName);
                mIntent.putExtra("total", money.getText().toString());
                startActivity(mIntent);
                break;
        }
    }


    private String bankCode;

    /**
     * 获取用户银行卡基本信息
     */
    private void getBankInfo() {
        // code is stored before initPassword is called because that request puts code in its URL.
        // Any parsing exception, including a null bean or data, hides the indicator and skips
        // initPassword, so pwdBean keeps its earlier value.
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.SEARCH_CURRENT_BANK, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                loading(false);
                try {
                    UserBankInfoBean bean
                            = JsonUtils.GsonToBean(succseeBean, UserBankInfoBean.class);
                    UserBankInfoBean.DataBean beans = bean.getData();
                    if (beans.getBankCard() != null) {
                        mAcctNoSec = beans.getBankCard().getMemberAcctNoSec();
                        mBankName = beans.getBankCard().getAcctOpenBranchName();
                        bankCode = beans.getBankCard().getMemberAcctNo();
                    }

                    if (beans.getPayPassword() != null && !TextUtils.isEmpty(beans.getPayPassword())) {
                        isPayPassword = beans.getPayPassword();
                    } else isPayPassword = "0";
                    code = beans.getCode();
                    initPassword();
                } catch (Exception e) {
                    loading(false);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
            }
        });
    }

    /**
     * The result is cached in pwdBean for start and getFormData. A response without data keeps the
     * earlier pwdBean, errors are ignored, and the loading indicator is not touched here.
     */
    public void initPassword() {
        HashMap<String, String> map = new HashMap<>();

        OkgoUtils.get(HttpPath.INIT_PASSWORD + "?code=" + code, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                PasswordBean bean
                        = JsonUtils.GsonToBean(succseeBean, PasswordBean.class);
                PasswordBean.DataBean beans = bean.getData();
                if (beans != null) {
                    pwdBean = beans;
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {

            }
        });
    }

    private PasswordBean.DataBean pwdBean;

    /**
     * The type is used both to build the form and as the last argument to start. All four callback
     * methods are empty, so the outcome is handled only in onActivityResult.
     */
    private void start(final int type) {
        loading(false);
        if (pwdBean == null) {
            toast("获取平安信息出错");
            return;
        }

        new PAFundVerify(this, APP_KEY, false, true).start(this, new FundVerifyBack() {
                    @Override
                    public void startCheck() {
                    }

                    @Override
                    public void processCheck() {
                    }

                    @Override
                    public void finishCheck() {

                    }

                    @Override
                    public void failedCheck(String checkErrorMessage) {
                    }
                },
                getFormData(type),
                type
        );
    }

    /**
     * The caller must ensure pwdBean is non-null. Only type 769 adds "orig", built as
     * P2PCode&custAccId& with a trailing ampersand, so "P1" and "A9" give "P1&A9&". The call from
     * onViewClicked passes 770, which yields the five base entries.
     */
    private HashMap<String, String> getFormData(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", pwdBean.getOrderid());
        map.put("P2PCode", pwdBean.getP2PCode());
        map.put("thirdCustId", pwdBean.getThirdCustId());
        map.put("custAccId", pwdBean.getCustAccId());
        map.put("mobile", pwdBean.getMobile());
        if (type == 769) {
            map.put("orig", String.format("%s&%s&", pwdBean.getP2PCode(), pwdBean.getCustAccId()));
        }
        return map;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 256 is handled here. 4101 goes to the success handler and 4097 to the
        // error handler; any other result code shows the cancelled toast, and the raw code is
        // logged first.
        if (requestCode == 256) {
            Log.d("Test", resultCode + "");
            if (resultCode == 4101) {
//               成功
                callBackSuccess(data.getStringExtra("pay_result_data_back"));
            } else if (resultCode == 4097) {
//               失败
                callBackError(data.getStringExtra("pay_result_data_back"));

            } else {
                ToastUtils.showShort("已取消");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * If the JSON cannot be mapped, nothing is shown. A remark containing the already-set text is
     * forwarded to callBackSuccess, which posts and shows its own toast, and the remark toast
     * below still follows.
     */
    private void callBackError(String string) {
        PACallBackBean mCallBack = GsonUtil.gsonIntance().gsonToBean(string, PACallBackBean.class);
        if (mCallBack == null) return;
        String result = mCallBack.getRemark();
//            已设置过支付密码时按成功处理
        if (!TextUtils.isEmpty(result) && result.contains("已设置支付密码")) {
            callBackSuccess(string);
        }
        ToastUtils.showShort(mCallBack.getRemark());
    }

    /**
     * The success toast appears right after the post is queued, without waiting for its response,
     * whose callback is empty. An unparseable result returns early, so no request is sent and no
     * toast is shown.
     */
    private void callBackSuccess(String result) {
        HashMap<String, String> map = new HashMap<>();
        Log.i("User", result);
        PACallBackBean mCallBack = GsonUtil.gsonIntance().gsonToBean(result, PACallBackBean.class);
        if (mCallBack == null) return;
        map.clear();
        map.put("orderid", mCallBack.getOrderid());
        map.put("P2PCode", mCallBack.getP2PCode());
        map.put("flag", "1");
        OkgoUtils.postContentType(HttpPath.S, map, new MyOtherCallback() {
            @Override
            public void onTransformSuccess() {
            }
        });
        ToastUtils.showShort("密码设置成功");
    }


}
