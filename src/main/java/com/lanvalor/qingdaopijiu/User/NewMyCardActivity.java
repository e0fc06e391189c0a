/*
 * Shows the user's bank card binding state from the server and lets them add or modify a card, run
 * bind verification, or unbind it. getBankInfo runs on every resume and after a successful
 * verification result. Its response fills bankCardBean, bindStatus and userCode, and sets which
 * action buttons appear. onViewClicked then reads those fields to choose a screen or the unbind
 * dialog. Unbinding posts userCode, then fetches the card info again so the screen shows the new
 * state.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.adapter.UserBankInfoBean;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.xu.xbase.tools.JsonUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的银行卡信息
 */
public class NewMyCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_left_image)
    ImageView ivLeftImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.rl_headLayout)
    RelativeLayout rlHeadLayout;

    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.ll_kaihu)
    LinearLayout llKaihu;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_code)
    TextView tvBankCode;
    @BindView(R.id.tv_bank_phone)
    TextView tvBankPhone;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.ll_bank_info)
    LinearLayout llBankInfo;

    /**
     * Stays -1 until a response with data arrives; the click switch has no case for -1 or 1, so
     * tapping apply in those states does nothing.
     */
    private int bindStatus = -1; // 绑定状态，-1 表示尚未获取
    /**
     * Null until a response carries data; the apply click checks it and toasts instead of
     * navigating.
     */
    private UserBankInfoBean.DataBean bankCardBean;
    /**
     * Request code for the verification screen, matched in onActivityResult to trigger a refetch.
     */
    private static final int BIND_CARD = 0x186;
    /**
     * Copied from the response's code; showUnbindDialog refuses to proceed while it is empty.
     */
    private String userCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_my_card);
        ButterKnife.bind(this);
        tvTitle.setText("银行卡信息");
        // Kept disabled until the first successful fetch, so no click runs before bindStatus and
        // bankCardBean can be set.
        tvApply.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume also picks up changes made in the add-card screen, which is
        // started without a result code.
        getBankInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the verification screen refetches here; other results rely
        // on onResume.
        if (requestCode == BIND_CARD && resultCode == RESULT_OK) {
            getBankInfo();
        }
    }

    /*获取用户银行卡信息*/
    private void getBankInfo() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.SEARCH_CURRENT_BANK, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                loading(false);
                // Enabled before parsing, so a parse failure still leaves the button usable and
                // the click path falls back to the null-bean toast.
                tvApply.setEnabled(true);
                try {
                    UserBankInfoBean info = JsonUtils.GsonToBean(response, UserBankInfoBean.class);
                    UserBankInfoBean.DataBean bean = info.getData();
                    // A response without data leaves the previous fields and views untouched.
                    if (bean != null) {
                        bankCardBean = bean;
                        bindStatus = bean.getBindStatus();
                        if (bindStatus == 0) {
                            // INVISIBLE hides the info block but keeps its layout space.
                            llBankInfo.setVisibility(View.INVISIBLE);
                        } else {
                            llBankInfo.setVisibility(View.VISIBLE);
                        }
                        // Status 0 shows "add card", 1 shows no buttons, 2 shows "modify" plus
                        // "bind verification", and 3 shows "unbind". Any other value leaves the
                        // buttons as the last response set them.
                        switch (bindStatus) {
                            case 0:
                                // 未绑定
                                tvApply.setText("新增银行卡");
                                tvApply.setVisibility(View.VISIBLE);
                                tvOther.setVisibility(View.GONE);
                                break;
                            case 1:
                                tvApply.setVisibility(View.GONE);
                                tvOther.setVisibility(View.GONE);
                                break;
                            case 2:
                                tvApply.setText("修改");
                                tvOther.setText("绑卡验证");
                                tvOther.setVisibility(View.VISIBLE);
                                tvApply.setVisibility(View.VISIBLE);
                                break;
                            case 3:
                                // 可以解绑
                                tvApply.setText("解绑银行卡");
                                tvApply.setVisibility(View.VISIBLE);
                                tvOther.setVisibility(View.GONE);
                                break;

                        }
                        tvApply.setEnabled(true);
                        int account = -1;
                        // The payee type "1", "2" or "3" maps to 0, 1 or 2, which picks the
                        // account type label. For example, "3" becomes 2, which shows
                        // "enterprise". Any other string leaves account at -1 and the label
                        // unchanged.
                        switch (bean.getPayeeType()) {
                            case "1":
                                account = 0;
                                break;
                            case "2":
                                account = 1;
                                break;
                            case "3":
                                account = 2;
                                break;
                        }

                       switch (account) {
                            case 0:
                                tvAccountType.setText("自然人");
                                break;
                            case 1:
                                tvAccountType.setText("个体工商户");
                                break;
                            case 2:
                                tvAccountType.setText("企业");
                                break;
                        }

                       // Bank name, account number and phone are only updated when the response
                       // includes a card.
                       if (bean.getBankCard() != null) {
                            tvBankName.setText(bean.getBankCard().getAcctOpenBranchName());
                            tvBankCode.setText(bean.getBankCard().getMemberAcctNo());
                            tvBankPhone.setText(bean.getBankCard().getMobile());
                        }


                        userCode = bean.getCode();
                        // Also persisted under the "PCode" preference key for use outside this
                        // screen.
                        MyPreferenceManager.commitString("PCode", bean.getCode());
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_apply,  R.id.tv_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Status 0 (unbound) and 2 (modifiable) both open the add-card screen with the current
            // bean; status 3 asks for unbind confirmation.
            case R.id.tv_apply: //新增、修改或解绑银行卡
                if (bankCardBean != null) {
                    switch (bindStatus) {
                        case 0:
                        case 2:
                            Intent intent = new Intent(this, NewAddCardActivity.class);
                            intent.putExtra("bankCardBean", bankCardBean);
                            startActivity(intent);
                            break;
                        case 3:
                            showUnbindDialog();
                            break;
                    }
                } else {
                    toast("用户信息获取失败");
                }

                break;
            case R.id.tv_other: {
                Intent intent = new Intent(this, BindCardValidationActivity.class);
                // The verification method follows the displayed label. Natural person and
                // individual business use UnionPay authentication. Anything else, including
                // enterprise or an unset label, uses small-amount authentication.
                if (TextUtils.equals(tvAccountType.getText(), "自然人") || TextUtils.equals(tvAccountType.getText(), "个体工商户")) {
                    intent.putExtra("validationMethod", "银联鉴权");
                } else {
                    intent.putExtra("validationMethod", "小额鉴权");
                }
                intent.putExtra("openBank", bankCardBean.getBankCard().getAcctOpenBranchName());
                intent.putExtra("bankNumber", bankCardBean.getBankCard().getMemberAcctNo());
                intent.putExtra("bankPhone", bankCardBean.getBankCard().getMobile());
                intent.putExtra("bankCode", bankCardBean.getBankCard().getCnapsBranchId());
                // Started for a result so that a successful verification refreshes the card info
                // via onActivityResult.
                startActivityForResult(intent, BIND_CARD);
                break;
            }

        }
    }

    /**
     * Kept in a field so the confirm listener can dismiss the same dialog it belongs to.
     */
    private MyDialog unBindDialog;

    private void showUnbindDialog() {
        if (TextUtils.isEmpty(userCode)) {
            toast("usercode为空");
            return;
        }
        unBindDialog = new MyDialog(this, R.style.CustomDialog, "操作提醒", "确定解绑该银行吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing happens after the request is started, so the loading indicator from
                // unbind is already up.
                unbind();
                unBindDialog.dismiss();
            }
        });
        unBindDialog.show();
    }

    /*解除绑定*/
    private void unbind() {
        loading(true);
        JSONObject object = new JSONObject();
        try {
            // Request body is a JSON object with the single key "code".
            object.put("code", userCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkgoUtils.postJson(HttpPath.UN_BIND_CARD, object.toString(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                loading(false);
                try {
                    ErrorBean errorBean = JsonUtils.GsonToBean(response, ErrorBean.class);
                    // The server's message is shown whatever it says; the refetch below decides
                    // what the screen shows next.
                    toast(errorBean.msg);
                    getBankInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // Unlike getBankInfo, a failed unbind only stops the loading indicator and shows
                // no message.
                loading(false);
            }
        });
    }
}
