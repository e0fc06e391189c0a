/*
 * Registers a driver account in two steps: getting a code, then submitting. A tap on get-code
 * checks the phone number, opens an image-captcha dialog and, once a captcha is typed, posts the
 * SMS request. A sent code starts a 60-second countdown on the button. The isRun flag is shared by
 * the click handler, the dialog, the SMS callback and the timer, and it blocks a second request
 * from the first tap until the countdown ends or a step fails. Submit checks the fields in order,
 * posts them as a DRIVER account with the stored branch code, and closes the screen on success.
 */
package com.lanvalor.qingdaopijiu.Register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.GetVerificationCodeImageDialog;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.Validation;

import java.util.HashMap;

/**
 * 注册: a new account from a phone, the SMS code sent to it once the image captcha is passed, and
 * a password typed twice. Once registered the screen closes, back to the login.
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_again)
    EditText etPasswordAgain;

    /** 60 s before another code may be asked for. */
    CountdownThread countdownThread = new CountdownThread(60 * 1000, 1000);
    /** A code is being asked for or was sent less than 60 s ago. */
    boolean isRun = false;
    /**
     * This field is kept so the dialog's own callbacks can dismiss it.
     */
    GetVerificationCodeImageDialog codeImageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        setTitle(getString(R.string.register_title));
    }

    @OnClick({R.id.tv_get_code, R.id.btn_register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // A second tap while a request or countdown is running is ignored, so at most one
                // captcha dialog or SMS request is open at a time.
                if (isRun) {
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (!Validation.isMobile(phone)) {
                    toast(R.string.register_check_phone);
                    return;
                }
                // The flag is set before the dialog opens. Only the dialog's cancel, an SMS error
                // or the timer's end clear it again.
                isRun = true;
                showCodeImageDialog(phone);
                break;
            case R.id.btn_register:
                submit();
                break;
        }
    }

    /** The captcha for the phone; passing it sends the SMS code. */
    private void showCodeImageDialog(final String phone) {
        codeImageDialog = new GetVerificationCodeImageDialog(this, R.style.CustomDialog, phone, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeImageDialog.dismiss();
                // Closing the captcha without sending lets the user ask again at once.
                isRun = false;
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog hands over the typed captcha in the button's tag.
                String code = view.getTag() == null ? "" : view.getTag().toString();
                // An empty captcha keeps the dialog open, so the user can type it and try again.
                if (TextUtils.isEmpty(code)) {
                    toast(R.string.captcha_empty);
                    return;
                }
                AppUtils.hideKeyBord(RegisterActivity.this);
                codeImageDialog.dismiss();
                loading(true);
                sendSms(phone, code);
            }
        });
        // The dialog cannot be closed by back or by a touch outside, because that would skip its
        // cancel button and leave isRun stuck true.
        codeImageDialog.setCancelable(false);
        codeImageDialog.setCanceledOnTouchOutside(false);
        codeImageDialog.show();
    }

    private void sendSms(String phone, String imageCode) {
        HashMap<String, String> map = new HashMap<>();
        // The stored branch code goes with the request, or an empty string if none was saved.
        map.put("partyGroupCode", MyPreferenceManager.getString("branchCode", ""));
        map.put("phone", phone);
        map.put("imageCode", imageCode);
        OkgoUtils.post(HttpPath.getMobileResetSms, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                toast(R.string.register_code_sent);
                // isRun stays true on success and is cleared only by onFinish, so no new code can
                // be asked for until the 60 seconds end.
                countdownThread.start();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                // A failed send clears the flag at once, so the user can retry without waiting.
                isRun = false;
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: phone format, then a non-empty code, a
     * non-empty password, and finally the two passwords matching after trimming.
     */
    private void submit() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if (!Validation.isMobile(phone)) {
            toast(R.string.register_check_phone);
            return;
        }
        if (code.isEmpty()) {
            toast(R.string.register_check_code);
            return;
        }
        if (password.isEmpty()) {
            toast(R.string.login_check_pass);
            return;
        }
        if (!password.equals(etPasswordAgain.getText().toString().trim())) {
            toast(R.string.register_check_same);
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", code);
        map.put("password", password);
        // Every account made here is registered as a driver.
        map.put("userType", "DRIVER");
        map.put("branchCode", MyPreferenceManager.getString("branchCode", ""));
        loading(true);
        OkgoUtils.postId(HttpPath.resigt, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                // The success message is read from the reply's msg field, parsed with the same
                // ErrorBean shape used for errors.
                toast(GsonUtil.gsonIntance().gsonToBean(json, ErrorBean.class).getMsg());
                // Closing returns to the screen that opened registration; nothing is passed back.
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from writing to the views of a destroyed activity.
        countdownThread.cancel();
        super.onDestroy();
    }

    class CountdownThread extends CountDownTimer {
        CountdownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder: e.g. 59400 ms left shows "59S".
            tvGetCode.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            tvGetCode.setText(R.string.register_get_code);
            isRun = false;
        }
    }
}
