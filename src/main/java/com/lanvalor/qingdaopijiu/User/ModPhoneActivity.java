/*
 * Lets the user change the account phone number. The screen shows the current number passed in by
 * ModInfoActivity, requires the new number to be typed twice, identically and as a valid mobile
 * number, along with a password, and then posts the old number, new number, password and stored
 * branch code. On success it shows the server's message and closes; on error it stays open and
 * shows the message.
 */
package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.Validation;

import java.util.HashMap;

public class ModPhoneActivity extends BaseActivity {

    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.et_tel)
    EditText et_tel;
    @BindView(R.id.et_new_tel)
    EditText et_new_tel;
    @BindView(R.id.et_password)
    EditText et_password;
    /**
     * The current number from the intent extra; it is null if the extra was not supplied, and it
     * is sent as oldPhone.
     */
    String phone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modtel);
        ButterKnife.bind(this);
        phone = getIntent().getStringExtra("phone");
        tel.setText(phone);
        et_password.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 50), et_password));
    }

    @OnClick({R.id.back, R.id.tv_apply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_apply:
                // The checks run in order: all three boxes filled, both numbers valid after
                // trimming, then equal. Equality compares the untrimmed text, so the same digits
                // with a trailing space in one box still count as different.
                if (!et_tel.getText().toString().isEmpty() && !et_new_tel.getText().toString().isEmpty() && !et_password.getText().toString().isEmpty()) {
                    if (Validation.isMobile(et_tel.getText().toString().trim()) && Validation.isMobile(et_new_tel.getText().toString().trim()))  {
                        if (et_tel.getText().toString().equals(et_new_tel.getText().toString())){
                            // The first box's untrimmed text is sent as the new number.
                            modPhone(et_tel.getText().toString(), et_password.getText().toString());
                        }else {
                            toast("两次手机号不一致");
                        }
                    } else {
                        toast("请输入正确的手机号");
                    }
                } else {
                    toast("请填写完整");
                }
                break;
        }
    }


    //修改手机号码

    private void modPhone(String phone ,String pass) {
        HashMap<String, String> hashMap = new HashMap<>();
        // The parameter phone hides the field, so this.phone is needed to send the current number
        // rather than the new one.
        hashMap.put("oldPhone", this.phone);
        hashMap.put("newPhone", phone);
        hashMap.put("pwd", pass);
        // Read from preferences, with an empty string sent when no branch code is stored.
        hashMap.put("branchCode", MyPreferenceManager.getString("branchCode", ""));

        OkgoUtils.post(HttpPath.mod_tel, hashMap, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                // Closing returns to ModInfoActivity, whose onResume reloads the profile and shows
                // the updated number.
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }
}
