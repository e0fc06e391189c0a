/*
 * Collects a withdrawal amount and note for the bank card described by the launching Intent,
 * checks the amount against the available total, then runs a two-step server flow around a
 * PAFundVerify check. On save, the amount and note are validated and posted to the
 * withdrawal-verification endpoint, and the returned data is stored in verificationBeanBean. That
 * data becomes the form map that PAFundVerify.start receives. Results arriving in onActivityResult
 * lead either to the member-withdrawal post, followed by the callback notification, or to a toast
 * of the returned remark. StringPrice, StringNote and bankcode are shared fields read by both
 * requests, so onClick must set them before getData runs.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.MemberBean;
import com.lanvalor.qingdaopijiu.Bean.NoVerificationBean;
import com.lanvalor.qingdaopijiu.Bean.PACallBackBean;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.Bean.TiXianBean;
import com.lanvalor.qingdaopijiu.Bean.VerificationBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyOtherCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.ToolAlert;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pingan.bank.libs.fundverify.FundVerifyBack;
import com.pingan.bank.libs.fundverify.PAFundVerify;
import com.xu.xbase.tools.JsonUtils;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 用户提现页面
 */
public class UserWithdrawlActivity extends BaseActivity {
    /**
     * Key handed to the PAFundVerify constructor in start.
     */
    private String APP_KEY = "YOUR_APP_KEY";



    @BindView(R.id.txt_price)
    EditText txtPrice;
    @BindView(R.id.txt_note)
    EditText txtNote;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.txt_bankname)
    TextView mName;
    @BindView(R.id.txt_code)
    TextView mBankcode;
    @BindView(R.id.available)
    TextView mAvailable;
    @BindView(R.id.lay_available)
    LinearLayout layAvailable;
    /**
     * Read from the "pcode" extra, and only checked for emptiness in onCreate.
     */
    private String code;//商户编号
    /**
     * Set only by a successful verification response in getData; getFormData dereferences it, so
     * start must run only after that response.
     */
    private VerificationBean.DataBean verificationBeanBean;
    /**
     * Trimmed amount text at save time, or the whole total when the available row is tapped; sent
     * as cashAmt in both requests.
     */
    private String StringPrice;
    private String StringNote;
    /**
     * Available amount from the "total" extra; onClick uses it as the upper bound for the amount.
     */
    private String total;
    /**
     * Card number sent to the server as cardNumber, separate from the acctNoSec value that is only
     * displayed.
     */
    private String bankcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_withdrawl);
        ButterKnife.bind(this);

        code = getIntent().getStringExtra("pcode");
        String banknum = getIntent().getStringExtra("acctNoSec");
        String bankname = getIntent().getStringExtra("bankName");
        total = getIntent().getStringExtra("total");
        mName.setText(bankname);
        mBankcode.setText("卡号  " + banknum);
        mAvailable.setText("全部提现金额(元)  "+ total);
        // Tapping the available row fills the amount field with the full total.
        layAvailable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringPrice=total;
                txtPrice.setText(StringPrice);
            }
        });
        bankcode = getIntent().getStringExtra("bankcode");
        // Returning here skips the title and the input watchers, but the views are already bound,
        // so the save button still responds.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("商户编号不能为空");
            return;
        }

        setTitle("提现申请");
        txtPrice.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("float", true, "", 17), txtPrice));
        txtNote.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), txtNote));

    }

    /**
     * Posts amount, remark and card number for verification; on data it calls start(769), which
     * clears the loading shown by onClick. Note that "" + null yields the text "null".
     */
    private void getData() {
        NoVerificationBean bean = new NoVerificationBean();
        bean.setCashAmt("" + StringPrice);
        bean.setRemark("" + StringNote);
        bean.setCardNumber(bankcode);
        String json = GsonUtils.toJson(bean);
        OkgoUtils.postJson(HttpPath.WITH_DRAWAL_VERIFICATION, json, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                VerificationBean verificationBean = JsonUtils.GsonToBean(s, VerificationBean.class);
                VerificationBean.DataBean dataBean = verificationBean.getData();
                // With no data, the loading indicator is hidden and a message is shown.
                if (dataBean != null) {
                    verificationBeanBean = dataBean;
                    start(769);
                } else {
                    loading(false);
                    toast("提现申请失败");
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
     * Validation runs in order: empty, literal zero, parseable, not above total; each failure
     * returns before loading is shown.
     */
    @OnClick({R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:

                StringPrice = txtPrice.getText().toString().trim();
                StringNote = txtNote.getText().toString().trim();
                if (TextUtils.isEmpty(StringPrice)) {
                    ToolAlert.toastShort("请输入提现金额");
                    return;
                }
                // Plain string comparison, done before any parsing.
                if ("0".equals(StringPrice) || ("0.0").equals(StringPrice) || ("0.00").equals(StringPrice)) {
                    toast("提现金额不能为0");
                    return;
                }
                // BigDecimal compareTo ignores scale: "120.50" against total "100" gives 1 and is
                // rejected, while "100.00" against "100" gives 0 and is allowed.
                int compareTo;
                try {
                    compareTo = new BigDecimal(StringPrice).compareTo(new BigDecimal(total));
                } catch (NumberFormatException e) {
                    AppUtils.hideKeyBord(this);
                    toast("请输入正确的金额");
                    return;
                }

                if (compareTo == 1) {
                    AppUtils.hideKeyBord(this);
                    toast("请输入正确的金额");
                    return;
                }
                // Loading stays on until a getData failure path or start turns it off.
                loading(true);
               getData();

                break;


            default:
                break;
        }
    }



    /**
     * Hides loading, then starts PAFundVerify with the verification form data and the given
     * request code. The FundVerifyBack methods are empty, so progress and failure are not handled
     * here.
     */
    private void start(int requestCode) {

        loading(false);
        PAFundVerify verify = new PAFundVerify(UserWithdrawlActivity.this, APP_KEY, false, true);
        verify.start(UserWithdrawlActivity.this, new FundVerifyBack() {
            @Override
            public void startCheck() {
            }

            @Override
            public void finishCheck() {
            }

            @Override
            public void failedCheck(String error) {
            }

            @Override
            public void processCheck() {
            }
        }, getFormData(requestCode), requestCode);
    }

    /**
     * Copies six fields from the stored verification data into the map passed to PAFundVerify.
     */
    private HashMap<String, String> getFormData(int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("orderid", verificationBeanBean.getOrderid());
        map.put("P2PCode", verificationBeanBean.getP2PCode());
        map.put("thirdCustId", verificationBeanBean.getThirdCustId());
        map.put("custAccId", verificationBeanBean.getCustAccId());
        map.put("mobile", verificationBeanBean.getMobile());
        map.put("orig", verificationBeanBean.getOrig());
        return map;
    }


    /**
     * For request 256: result 4101 carries success data to memberWithdrawal, 4097 carries failure
     * data to callBackError, and any other result shows a cancel toast. The case has no break and
     * falls into default, so super is called for every request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 256: {
                if (resultCode == 4101) {
                    String payResult = data.getStringExtra(
                            "pay_result_data_back");
                    memberWithdrawal(payResult);
                } else if (resultCode == 4097) {
                    String failedInfo = data.getStringExtra(
                            "pay_result_data_back");
                    callBackError(failedInfo);
                } else {
                    ToastUtils.showShort("已取消");
                }

            }
            default:
                break;


        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Parses the failure JSON and toasts its remark; if parsing gives null, nothing is shown.
     */
    private void callBackError(String payResult) {
        PACallBackBean callBackBean = GsonUtil.gsonIntance().gsonToBean(payResult, PACallBackBean.class);
        if (callBackBean == null) {
            return;
        }
        ToastUtils.showShort(callBackBean.getRemark());
    }

    /**
     * Reports the completed withdrawal to HttpPath.V with order id, P2P code, flag "1", orig and
     * sign; the response is ignored.
     */
    private void callBackSuccess(PACallBackBean callBackBean) {

        HashMap<String, String> map = new HashMap<>();
        if (callBackBean == null) {
            return;
        }
        map.clear();
        map.put("orderid", callBackBean.getOrderid());
        map.put("P2PCode", callBackBean.getP2PCode());
        map.put("flag", "1");
        map.put("orig", callBackBean.getOrig().toString());
        map.put("sign", callBackBean.getSign().toString());
        OkgoUtils.postContentType(HttpPath.V, map, new MyOtherCallback() {
            @Override
            public void onTransformSuccess() {

            }

        });
    }

    /**
     * Parses the success JSON and posts the withdrawal with the returned sign as websign, plus the
     * stored amount, card and remark. callBackBean is final so the response callback can pass it
     * on.
     */
    private void memberWithdrawal(String payResult) {
        final PACallBackBean callBackBean = GsonUtil.gsonIntance().gsonToBean(payResult, PACallBackBean.class);
        if (callBackBean == null) {
            return;
        }
        MemberBean memberBean = new MemberBean();
        memberBean.setCashAmt(StringPrice);
        memberBean.setWebsign(callBackBean.getSign());
        memberBean.setCardNumber(bankcode);
        memberBean.setRemark(StringNote);
        String json = GsonUtils.toJson(memberBean);
        OkgoUtils.postJson(HttpPath.MEMBER_WITH_DRAWAL, json, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                // The callback notification is sent before the response body is examined, so it
                // goes out on every successful response.
                callBackSuccess(callBackBean);
                TiXianBean tiXianBean = GsonUtil.gsonIntance().gsonToBean(s, TiXianBean.class);
                if(tiXianBean.getData()!=null){
                    ToastUtils.showShort(tiXianBean.getData().getTxnReturnMsg());

                }
                // This generic toast follows the txnReturnMsg toast when one was shown, and the
                // screen then closes.
                ToastUtils.showShort("提现成功");
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
            }
        });
    }


}
