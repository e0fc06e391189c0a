/*
 * Runs the driver's secret-free authorisation in two requests through one helper. Get-code posts
 * an empty apply request and the screen stays open. Confirm first needs a typed code, then asks in
 * a dialog, and only the dialog's button posts the confirm request with that code. Success of the
 * confirm request closes the screen; every reply only shows the server's message otherwise.
 */
package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.ShouQuanDialog;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.util.HashMap;

/**
 * Secret-free authorisation (司机免密授权), opened from the personal centre while it is still to be
 * authorised online: the bank's verification code is sent to the driver's phone (authorizeApply);
 * the code typed, and the authorisation confirmed in the dialog, authorises it
 * (authorizeConfirm). The bank's own page is not opened.
 */
public class AuthorizeSecretFreeActivity extends BaseActivity {

    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;

    private ShouQuanDialog shouQuanDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorize_secret_free);
        ButterKnife.bind(this);
        setTitle("司机免密授权");
        // The phone shown is the one saved in preferences, or empty if none was saved; it is only
        // displayed and never sent.
        txtPhone.setText(MyPreferenceManager.getString("phone", ""));
    }

    @OnClick({R.id.btn_get_code, R.id.btn_sure})
    public void onClick(android.view.View view) {
        if (view.getId() == R.id.btn_get_code) {
            // The apply request carries no parameters, and finishOnSuccess is false so the user
            // stays to type the code.
            send(HttpPath.APPLY_AUTHORIZE, new HashMap<>(), false);
            return;
        }
        // An empty code stops here, before the dialog, so nothing is sent.
        String code = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast("请输入验证码");
            return;
        }
        shouQuanDialog = new ShouQuanDialog(this, R.style.CustomDialog, "免密授权",
                "授权后运费结算无需再输入支付密码，确认授权？", v -> {
            shouQuanDialog.dismiss();
            HashMap<String, String> map = new HashMap<>();
            // The code read before the dialog opened is the one sent, even if the field is edited
            // while the dialog is showing.
            map.put("smsCode", code);
            send(HttpPath.APPLY_AUTHORIZE_CONFIRM, map, true);
        });
        shouQuanDialog.show();
    }

    /**
     * Both requests share the loading state and the messages. Only finishOnSuccess differs,
     * choosing whether a success closes the screen.
     */
    private void send(String url, HashMap<String, String> map, boolean finishOnSuccess) {
        loading(true);
        OkgoUtils.post(url, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                loading(false);
                toast(succseeBean.msg);
                if (finishOnSuccess) {
                    finish();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
            }
        });
    }
}
