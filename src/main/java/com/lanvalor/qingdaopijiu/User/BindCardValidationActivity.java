/*
 * Runs the verification step of binding a bank card: it shows card details passed in the launching
 * Intent and verifies the card either by an SMS-style code or by a small-amount check, choosing
 * the mode from the validationMethod extra. Each request builds a bean from the stored PCode
 * preference plus the card fields, serializes it with GsonUtils and posts it through OkgoUtils to
 * an HttpPath endpoint. A successful code or amount request starts a 120-second CountDownTimer,
 * and its running flag blocks repeat requests until it finishes. Submitting posts the entered code
 * or amount; on success the screen returns RESULT_OK and closes, while errors hide the spinner and
 * toast the server message.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.BindBankBean;
import com.lanvalor.qingdaopijiu.Bean.BindPayCheckCorpBean;
import com.lanvalor.qingdaopijiu.Bean.CheckAmountCorpBean;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.MoneyWatcher;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.Validation;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.xu.xbase.tools.KeyBoardUtils;

/**
 * The card details live in fields so every request method can reuse them, and the view fields are
 * usable only after initViews has bound them.
 */
public class BindCardValidationActivity extends BaseActivity implements View.OnClickListener {

    private TextView mValidationMethod;
    private TextView mOpenBank;
    private TextView mBankNumber;
    private TextView mBankPhone;
    private EditText mEditCode;
    private TextView mGetCode;
    private EditText mEditMoney;
    private TextView mGetMoney;
    private TextView mSubmit;
    /**
     * Copied from the Intent extras in initData and resent unchanged by both request paths; any of
     * them is null if the launcher omitted that extra.
     */
    private String openBank;
    private String bankNumber;
    private String bankPhone;
    private String bankCode;
    private View mLinePhone;
    private View mLineCode;
    private View mLineMoney;
    private LinearLayoutCompat mLayoutPhone;
    private LinearLayout mLayoutCode;
    private LinearLayout mLayoutMoney;
    /**
     * Each timer is created only inside a success callback, so either may still be null when
     * onDestroy runs.
     */
    private CountdownCodeThread countdownThread;
    private CountdownMoneyThread countdownMoneyThread;
    /**
     * These flags make taps on the code and amount buttons do nothing while a countdown runs; the
     * success callbacks set them and each timer's onFinish clears them.
     */
    private boolean isCodeRun = false;
    private boolean isMoneyRun = false;
    private LinearLayout llOnlyForXiaoer;
    private CheckBox cbSelectJingban;
    private EditText etJingbanName;
    private EditText etJingbanIdCard;
    private EditText etJingbanPhone;
    private EditText et_jingban_yanzheng;
    private LinearLayout ll_is_have_jingban;
    private LinearLayout ll_yanzheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card_validation);
        setTitle("绑卡验证");
        // initViews must run before initData, because initData sets text and listeners on the view
        // fields, which would still be null otherwise.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish callbacks from touching the views of a
        // destroyed activity; the null checks cover a request that never succeeded.
        if (countdownThread != null) {
            countdownThread.cancel();
        }
        if (countdownMoneyThread != null) {
            countdownMoneyThread.cancel();
        }
        super.onDestroy();
    }

    /**
     * Reads the method and card details from the launching Intent's string extras into fields that
     * the request methods reuse.
     */
    private void initData() {
        Intent intent = getIntent();
        String validationMethod = intent.getStringExtra("validationMethod");
        openBank = intent.getStringExtra("openBank");
        bankNumber = intent.getStringExtra("bankNumber");
        bankPhone = intent.getStringExtra("bankPhone");
        bankCode = intent.getStringExtra("bankCode");

        // Visibility is chosen from the same string that is shown in mValidationMethod, which
        // onClick later reads back to pick the submit path, so the visible rows and the submit
        // path agree.
        layoutIsVisible(validationMethod);

        mValidationMethod.setText(validationMethod);
        mOpenBank.setText(openBank);
        mBankNumber.setText(bankNumber);
        mBankPhone.setText(bankPhone);

        mGetCode.setOnClickListener(this);
        mGetMoney.setOnClickListener(this);
        mSubmit.setOnClickListener(this);
    }

    /**
     * Posts the card details to PAY_WITH_CHECK_CORP to request a code; it relies on initData
     * having filled the card fields.
     */
    private void getCodeData() {

        // PCode is read from preferences on every request, with the default given here used when
        // the key is absent.
        String pCode = MyPreferenceManager.getString("PCode", "");

        BindBankBean bean = new BindBankBean();
        bean.setCode(pCode);
        bean.setAcctOpenBranchName(openBank);
        bean.setCnapsBranchId(bankCode);
        bean.setBankCardNo(bankNumber);
        bean.setMobile(bankPhone);

        String json = GsonUtils.toJson(bean);

        // There is no loading(true) here because onClick shows the spinner before calling this
        // method; both callbacks hide it.
        OkgoUtils.postJson(HttpPath.PAY_WITH_CHECK_CORP, json, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                loading(false);
                ToastUtils.showShort(succseeBean.getMsg());
                // Only a successful send starts the 120 000 ms countdown, ticking every 1000 ms,
                // and sets isCodeRun, so a failed request leaves the button usable for an
                // immediate retry.
                countdownThread = new CountdownCodeThread(120 * 1000, 1000);
                countdownThread.start();
                isCodeRun = true;
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                BindCardValidationActivity.this.loading(false);
                ToastUtils.showShort(errorBean.getMsg());
            }
        });

    }

    /**
     * Builds the same card bean as getCodeData and adds agency-client fields depending on the
     * checkbox; the spinner appears only in postJsonMoney, after validation passes, so an early
     * return has no spinner to hide.
     */
    private void getMoneyData() {

        String pCode = MyPreferenceManager.getString("PCode", "");

        BindBankBean bean = new BindBankBean();
        bean.setCode(pCode);
        bean.setAcctOpenBranchName(openBank);
        bean.setCnapsBranchId(bankCode);
        bean.setBankCardNo(bankNumber);
        bean.setMobile(bankPhone);
        if (cbSelectJingban.isChecked()) {
            String jingbanPhone = etJingbanPhone.getText().toString();
            String jingbanIdCard = etJingbanIdCard.getText().toString();
            String jingbanName = etJingbanName.getText().toString();
            // Checks run in the order name, ID card, then phone; the first failure shows its toast
            // and returns without sending anything.
            if (TextUtils.isEmpty(jingbanName)) {
                toast("请输入经办人姓名");
                return;
            }
            if (TextUtils.isEmpty(jingbanIdCard)) {
                toast("请输入身份证号");
                return;
            }
            if (!TextUtils.isEmpty(jingbanIdCard) && !Validation.isIdCard(jingbanIdCard)) {
                toast("请输入正确身份证号");
                return;
            }
            // The phone has no separate empty check, so an empty string is passed to
            // Validation.isMobile and its result decides.
            if (!Validation.isMobile(jingbanPhone)) {
                toast("请输入正确经办人手机号");
                return;
            }
            // Flag "1" is sent together with the three agency-client fields; the else branch sends
            // "2" and leaves those fields unset.
            bean.setAgencyClientFlag("1");
            bean.setAgencyClientGlobalId(jingbanIdCard);
            bean.setAgencyClientMobile(jingbanPhone);
            bean.setAgencyClientName(jingbanName);
            postJsonMoney(bean);
        } else {
            bean.setAgencyClientFlag("2");
            postJsonMoney(bean);
        }

    }

    /**
     * Serializes the prepared bean and posts it; success starts the amount countdown and sets
     * isMoneyRun, mirroring the timer handling in getCodeData.
     */
    private void postJsonMoney(BindBankBean request) {

        loading(true);
        String json = GsonUtils.toJson(request);

        OkgoUtils.postJson(HttpPath.BIND_SMALL_AMOUNT_WITH_CHECK_CORP, json, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                loading(false);
                ToastUtils.showShort(succseeBean.getMsg());
                countdownMoneyThread = new CountdownMoneyThread(120 * 1000, 1000);
                countdownMoneyThread.start();
                isMoneyRun = true;
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                BindCardValidationActivity.this.loading(false);
                ToastUtils.showShort(errorBean.getMsg());
            }
        });

    }

    /**
     * TextUtils.equals is null-safe, so any value other than exactly 银联鉴权, including null, takes
     * the else branch, which hides the phone and code rows and shows the amount row plus
     * ll_is_have_jingban and ll_yanzheng.
     */
    private void layoutIsVisible(String validationMethod) {
        if (TextUtils.equals("银联鉴权", validationMethod)) {

            mLayoutPhone.setVisibility(View.VISIBLE);
            mLayoutCode.setVisibility(View.VISIBLE);
            mLineCode.setVisibility(View.VISIBLE);
            mLinePhone.setVisibility(View.VISIBLE);

            mLineMoney.setVisibility(View.GONE);
            mLayoutMoney.setVisibility(View.GONE);

            ll_is_have_jingban.setVisibility(View.GONE);
            ll_yanzheng.setVisibility(View.GONE);
        } else {

            mLayoutPhone.setVisibility(View.GONE);
            mLayoutCode.setVisibility(View.GONE);
            mLineCode.setVisibility(View.GONE);
            mLinePhone.setVisibility(View.GONE);

            mLineMoney.setVisibility(View.VISIBLE);
            mLayoutMoney.setVisibility(View.VISIBLE);

            ll_is_have_jingban.setVisibility(View.VISIBLE);
            ll_yanzheng.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        mValidationMethod = (TextView) findViewById(R.id.validation_method);
        mOpenBank = (TextView) findViewById(R.id.open_bank);
        mBankNumber = (TextView) findViewById(R.id.bank_number);
        mBankPhone = (TextView) findViewById(R.id.bank_phone);
        mEditCode = (EditText) findViewById(R.id.edit_code);
        mGetCode = (TextView) findViewById(R.id.get_code);
        mEditMoney = (EditText) findViewById(R.id.edit_money);
        mGetMoney = (TextView) findViewById(R.id.get_money);
        mSubmit = (TextView) findViewById(R.id.submit);
        mLinePhone = findViewById(R.id.line_phone);
        mLineCode = findViewById(R.id.line_code);
        mLineMoney = findViewById(R.id.line_money);
        mLayoutPhone = (LinearLayoutCompat) findViewById(R.id.layout_phone);
        mLayoutCode = (LinearLayout) findViewById(R.id.layout_code);
        mLayoutMoney = (LinearLayout) findViewById(R.id.layout_money);
        llOnlyForXiaoer = findViewById(R.id.ll_only_for_xiaoer);
        ll_is_have_jingban = findViewById(R.id.ll_is_have_jingban);
        ll_yanzheng = findViewById(R.id.ll_yanzheng);
        cbSelectJingban = findViewById(R.id.cb_select_jingban);
        etJingbanName = findViewById(R.id.et_jingban_name);
        etJingbanIdCard = findViewById(R.id.et_jingban_id_card);
        etJingbanPhone = findViewById(R.id.et_jingban_phone);
        et_jingban_yanzheng = findViewById(R.id.et_jingban_yanzheng);

        // The amount field gets a MoneyWatcher, and the ID card field gets a
        // MySpecificationTextWatcher configured by the PropertysBean passed in.
        mEditMoney.addTextChangedListener(new MoneyWatcher(mEditMoney));
        etJingbanIdCard.addTextChangedListener(new MySpecificationTextWatcher(this
                , new PropertysBean("", false, "", 32), etJingbanIdCard));


        // The checkbox only toggles the visibility of llOnlyForXiaoer; getMoneyData reads
        // isChecked() itself when the request is made.
        cbSelectJingban.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    llOnlyForXiaoer.setVisibility(View.VISIBLE);
                } else {
                    llOnlyForXiaoer.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                // Returning early while the timer runs prevents a second request, and
                // loading(true) is called here because getCodeData does not show the spinner
                // itself.
                if (isCodeRun) return;
                BindCardValidationActivity.this.loading(true);
                getCodeData();

                break;
            case R.id.get_money:
                // No spinner is shown here; postJsonMoney shows it only after the agency-client
                // checks pass.
                if (isMoneyRun) return;
                getMoneyData();


                break;
            case R.id.submit:
                KeyBoardUtils.hideSoftInput(this);
                // The submit path is chosen from the method text set in initData, so it matches
                // the rows that layoutIsVisible showed.
                if (TextUtils.equals("银联鉴权", mValidationMethod.getText().toString())) {
                    checkMsgCodeWithCorp();
                } else {
                    checkAmountWithCorp();
                }
                break;
        }
    }

    //小额鉴权
    private void checkAmountWithCorp() {

        // Checks the typed amount and the code from et_jingban_yanzheng before posting them to
        // CHECK_AMOUNT_WITH_CORP.
        String pCode = MyPreferenceManager.getString("PCode", "");
        String money = mEditMoney.getText().toString().trim();

        // Both inputs are required; the amount is trimmed, but the code from et_jingban_yanzheng
        // is sent exactly as typed.
        if (TextUtils.isEmpty(money)) {
            ToastUtils.showShort("请输入打款金额");
            return;
        }
        String yanzhengMa = et_jingban_yanzheng.getText().toString();
        if (TextUtils.isEmpty(yanzhengMa)) {
            toast("请输入验证码");
            return;
        }
        loading(true);
        CheckAmountCorpBean bean = new CheckAmountCorpBean();
        bean.setCode(pCode);
        // The text typed into et_jingban_yanzheng is sent as the order number alongside the
        // amount.
        bean.setOrderNo(yanzhengMa);
        bean.setAuthAmt(money);

        String json = GsonUtils.toJson(bean);

        OkgoUtils.postJson(HttpPath.CHECK_AMOUNT_WITH_CORP, json, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                BindCardValidationActivity.this.loading(false);
                ToastUtils.showShort(succseeBean.getMsg());
                // RESULT_OK reports a successful binding to the launching activity before this
                // screen closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                BindCardValidationActivity.this.loading(false);
                ToastUtils.showShort(errorBean.getMsg());
            }
        });

    }

    //银联鉴权
    private void checkMsgCodeWithCorp() {

        String pCode = MyPreferenceManager.getString("PCode", "");
        String code = mEditCode.getText().toString().trim();
        // The code must be non-empty and exactly 6 characters after trimming; for example "12345"
        // fails the length check and no request is sent.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入验证码");
            return;
        } else if (6 != code.length()) {
            ToastUtils.showShort("请输入正确的验证码");
            return;
        }

        loading(true);
        BindPayCheckCorpBean bean = new BindPayCheckCorpBean();
        bean.setCode(pCode);
        // Only PCode and the code are sent; the card fields are not repeated in this request.
        bean.setMessageCheckCode(code);

        String json = GsonUtils.toJson(bean);

        OkgoUtils.postJson(HttpPath.CHECK_MSG_CODE_WITH_CORP, json, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                BindCardValidationActivity.this.loading(false);
                ToastUtils.showShort(succseeBean.getMsg());
                // On success the result is set before finish() so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                BindCardValidationActivity.this.loading(false);
                ToastUtils.showShort(errorBean.getMsg());
            }
        });

    }

    /**
     * Declared as an inner, non-static class so it can update mGetCode and clear isCodeRun on the
     * enclosing activity.
     */
    class CountdownCodeThread extends CountDownTimer {

        public CountdownCodeThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so with 119 600 ms left the label reads "119S".
            mGetCode.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Restores the button text and clears isCodeRun so that onClick accepts a new code
            // request.
            mGetCode.setText("验证码");
            isCodeRun = false;
        }
    }

    /**
     * Works the same way as CountdownCodeThread, but drives the amount button and isMoneyRun.
     */
    class CountdownMoneyThread extends CountDownTimer {

        public CountdownMoneyThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mGetMoney.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Resets the amount button to the same label the code timer uses, and clearing
            // isMoneyRun lets getMoneyData run again.
            mGetMoney.setText("验证码");
            isMoneyRun = false;
        }
    }
}
