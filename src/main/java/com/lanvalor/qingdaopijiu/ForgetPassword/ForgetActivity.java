/*
 * Password-reset screen for a driver account with two modes switched by a checkbox: mode "0"
 * resets the password for the current phone, while mode "1" also moves the account to a new phone
 * and needs three ID photos picked in ZhengmianActivity. Getting an SMS code runs a phone check
 * (xiaoyan), then an image-captcha dialog, then getMobileResetSms, which starts a 60-second
 * countdown. The isRun flag blocks repeat code requests while that chain or the countdown runs,
 * and it is cleared on failure paths, on mode switches and when the countdown ends. The reset
 * button validates input and posts through setMobile or setPass.
 */
package com.lanvalor.qingdaopijiu.ForgetPassword;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Authen.ZhengmianActivity;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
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
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.Validation;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */
public class ForgetActivity extends BaseActivity {
    /**
     * Tapped to request an SMS code for the old phone; during a countdown both this and
     * new_yanzheng show the remaining seconds instead of their label.
     */
    @BindView(R.id.old_yanzheng)
    TextView old_yanzheng;
    @BindView(R.id.new_yanzheng)
    TextView new_yanzheng;

    @BindView(R.id.old_tel)
    EditText old_tel;
    @BindView(R.id.new_tel)
    EditText new_tel;
    @BindView(R.id.et_yanzheng)
    EditText et_yanzheng;
    @BindView(R.id.new_password)
    EditText new_password;
    @BindView(R.id.sure_password)
    EditText sure_password;
    @BindView(R.id.ll_new)
    LinearLayout ll_new;
    @BindView(R.id.vv_xian)
    View vv_xian;
    @BindView(R.id.ll_yingcang)
    LinearLayout ll_yingcang;
    @BindView(R.id.check_xieyi)
    CheckBox checkXieyi;
    /**
     * Created once with the activity and reused: a 60,000 ms run ticking every 1,000 ms, cancelled
     * on mode switches and in onDestroy, and started again after each sent SMS.
     */
    CountdownThread countdownThread = new CountdownThread(60 * 1000, 1000);
    /**
     * True from the moment a code request begins until it fails, the mode changes or the countdown
     * finishes; both code buttons return early while it is set.
     */
    boolean isRun = false;


    @BindView(R.id.tv_zheng)
    TextView tv_zheng;
    @BindView(R.id.tv_fan)
    TextView tv_fan;
    @BindView(R.id.tv_shou)
    TextView tv_shou;
    @BindView(R.id.tv_ying)
    TextView tv_ying;//营业执照
    @BindView(R.id.img_password)
    ImageView imgPassword;

    /**
     * Starts false, matching masked password fields; the img_password tap flips it after switching
     * both fields.
     */
    private boolean isPasswordShown;
    /**
     * "0" keeps the current phone and "1" changes it; set by the checkbox and read by the reset
     * button to choose between setMobile and setPass.
     */
    String mode = "0";
    /**
     * Held in a field so its own button listeners can dismiss it.
     */
    GetVerificationCodeImageDialog codeImageDialog;


    /**
     * Image values returned by ZhengmianActivity for the ID front, back and in-hand photos; all
     * three must be non-empty before setPass runs in mode "1".
     */
    String zheng_img;
    String fan_img;
    String shou_img;
    String zhizhao_img;
    /**
     * Reused for each photo launch; each case overwrites it before use.
     */
    Intent intent;
    /**
     * Request code used for all three photo launches; onActivityResult tells them apart by the
     * returned "code" extra, not by this value.
     */
    public static final int ZHENG_CODE = 100;
    public static final int FAN_CODE = 200;
    public static final int SHOU_CODE = 300;
    public static final int ZHIZHAO_CODE = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        et_yanzheng.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 8), et_yanzheng));
        new_password.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), new_password));
        sure_password.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 32), sure_password));
        // Switching modes in either direction also resets both code buttons and stops any running
        // countdown, so a code requested in one mode cannot keep the buttons locked in the other.
        checkXieyi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ll_yingcang.setVisibility(View.VISIBLE);
                    ll_new.setVisibility(View.VISIBLE);
                    vv_xian.setVisibility(View.VISIBLE);
                    // In change-phone mode the code is requested only through new_yanzheng, so the
                    // old-phone button is hidden.
                    old_yanzheng.setVisibility(View.GONE);

                    mode = "1";

                    old_yanzheng.setText("验证码");
                    new_yanzheng.setText("验证码");
                    if (countdownThread != null) {
                        countdownThread.cancel();
                    }
                    isRun = false;
                } else {
                    ll_yingcang.setVisibility(View.GONE);
                    ll_new.setVisibility(View.GONE);
                    vv_xian.setVisibility(View.GONE);
                    old_yanzheng.setVisibility(View.VISIBLE);
                    mode = "0";
                    old_yanzheng.setText("验证码");
                    new_yanzheng.setText("验证码");
                    if (countdownThread != null) {
                        countdownThread.cancel();
                    }
                    isRun = false;
                }
            }
        });
    }

   /**
    * Checks a phone with HttpPath.xiaoyan and picks the next step from flag: 0 is the old phone
    * alone, 1 the new phone, 2 the old phone as the second step after 1. A success answer is
    * handled as "not registered", an error as registered. Example: tapping new_yanzheng calls
    * xiaoyan(1); success leads to xiaoyan(2) on old_tel, whose error then opens the captcha dialog
    * for new_tel.
    */
   private void xiaoyan(final int flag) {
       HashMap<String, String> map = new HashMap<>();
       // Flags 0 and 2 both check the old number; only flag 1 checks the new one.
       if (flag == 0 || flag == 2) {//原手机号
           map.put("phone", old_tel.getText().toString());
       } else {
           map.put("phone", new_tel.getText().toString());
       }
       OkgoUtils.get(HttpPath.xiaoyan, map, new MyStringCallback() {
           @Override
           public void onTransformSuccess(String json) {
               loading(false);
               //手机号未注册
               if (flag == 0) {
                   toast("手机号未注册");
                   isRun = false;
               } else if (flag == 2) {
                   //原手机号未注册
                   toast("原手机号未注册");
                   isRun = false;
               } else {
                   // The new phone is free, so the old phone must now be shown to be registered
                   // before any code is sent; isRun stays true meanwhile.
                   xiaoyan(2);
               }
           }

           @Override
           public void onTransformError(ErrorBean errorBean) {
               loading(false);
               // For flag 0 only status 400 counts as registered and opens the captcha dialog;
               // flag 2 opens it on any error; flag 1 errors, such as a new phone already in use,
               // end with a toast.
               if (flag == 2 || (flag == 0 && errorBean.getStatus() == 400)) {
                   // With flag 2 the SMS goes to the new phone, the number being verified; with
                   // flag 0 it goes to the old phone.
                   final String phone = flag == 0 ? old_tel.getText().toString() : new_tel.getText().toString();
                   codeImageDialog = new GetVerificationCodeImageDialog(ForgetActivity.this, R.style.CustomDialog, phone, new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           codeImageDialog.dismiss();
                           isRun = false;
                       }
                   }, new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           // The dialog passes the typed captcha in the clicked view's tag.
                           String code = view.getTag().toString();
                           if (TextUtils.isEmpty(code)) {
                               toast("图形验证码为空");
                               isRun = false;
                               return;
                           }
                           AppUtils.hideKeyBord(ForgetActivity.this);
                           loading(true);
                           // isRun stays true here; getMobileResetSms clears it on error or leaves
                           // it set for the countdown.
                           getMobileResetSms(phone, code);
                           codeImageDialog.dismiss();
                       }
                   });
                   // Not cancelable, so the back key or an outside touch cannot close it without
                   // one of its handlers running.
                   codeImageDialog.setCancelable(false);
                   codeImageDialog.setCanceledOnTouchOutside(false);
                   codeImageDialog.show();
               } else  {
                   // Any other error is shown and unlocks the code buttons.
                   toast(errorBean.msg);
                   isRun = false;
               }
           }
       });
   }


    /**
     * Handles every bound control; the two code buttons share one validation path and differ only
     * in which field and flag they use.
     */
    @OnClick({R.id.old_yanzheng, R.id.new_yanzheng, R.id.btn_chongzhi, R.id.back, R.id.ll_zheng, R.id.ll_fan, R.id.ll_shou, R.id.img_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.old_yanzheng:
                // Ignores taps while a check, dialog or countdown is active.
                if (isRun) {
                    return;
                }
                if (Validation.isMobile(old_tel.getText().toString().trim())) {
                    isRun = true;
                    loading(true);
                    xiaoyan(0);
                } else {
                    toast("请输入正确的手机号");
                }
                break;
            case R.id.new_yanzheng:
                if (isRun) {
                    return;
                }
                if (Validation.isMobile(new_tel.getText().toString().trim())) {
                    isRun = true;
                    loading(true);
                    xiaoyan(1);
                } else {
                    toast("请输入正确的手机号");
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.btn_chongzhi:
                //0为不更改手机号，    1为更改手机号
                if ("0".equals(mode)) {
                    // Mode "0": a valid old phone, all three text fields filled and matching
                    // passwords are required before setMobile.
                    if (!Validation.isMobile(old_tel.getText().toString().trim())) {
                        toast("请输入正确的手机号");
                        return;
                    }
                    if (et_yanzheng.getText().toString().isEmpty() || new_password.getText().toString().isEmpty() || sure_password.getText().toString().isEmpty()) {
                        toast("请填写完整");
                        return;
                    }
                    if (new_password.getText().toString().equals(sure_password.getText().toString())) {
                        //不换手机号
                        setMobile(old_tel.getText().toString().trim(), et_yanzheng.getText().toString(), new_password.getText().toString());
                    } else {
                        toast("两次密码不一致");
                        return;
                    }
                } else {
                    // Mode "1": both phones must be valid, every text field and the three ID
                    // images filled (zhizhao_img is not checked), and the passwords must match
                    // before setPass.
                    if (!Validation.isMobile(old_tel.getText().toString().trim())) {
                        toast("请输入正确的手机号");
                        return;
                    }
                    if (!Validation.isMobile(new_tel.getText().toString().trim())) {
                        toast("请输入正确的手机号");
                        return;
                    }
                    if (old_tel.getText().toString().isEmpty() || new_tel.getText().toString().isEmpty() ||
                            et_yanzheng.getText().toString().isEmpty() || new_password.getText().toString().isEmpty() || sure_password.getText().toString().isEmpty() ||
                            TextUtils.isEmpty(zheng_img) || TextUtils.isEmpty(fan_img) || TextUtils.isEmpty(shou_img)) {
                        toast("信息填写不完整，请检查");
                        return;
                    }
                    if (!new_password.getText().toString().equals(sure_password.getText().toString())) {
                        toast("两次密码不一致");
                        return;
                    }
                    setPass();
                }
                break;
            case R.id.ll_zheng:
                // Passes the current image so the picker can show it; the "CODE" extra comes back
                // as "code" to say which slot to fill.
                intent = new Intent(ForgetActivity.this, ZhengmianActivity.class);
                intent.putExtra("CODE", "1");
                intent.putExtra("image", zheng_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_fan:
                intent = new Intent(ForgetActivity.this, ZhengmianActivity.class);
                intent.putExtra("CODE", "2");
                intent.putExtra("image", fan_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_shou:
                intent = new Intent(ForgetActivity.this, ZhengmianActivity.class);
                intent.putExtra("CODE", "3");
                intent.putExtra("image", shou_img);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.img_password:
                // While isPasswordShown is false the text is masked, so this tap reveals it.
                // Toggling works the other way when it is true.
                if (!isPasswordShown) {
                    //如果选中，显示密码
                    new_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    sure_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgPassword.setImageResource(R.mipmap.icon_open_eye);

                } else {
                    //否则隐藏密码
                    new_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    sure_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgPassword.setImageResource(R.mipmap.icon_close_eye);
                }
                // Flipped after the switch, so the next tap takes the other branch.
                isPasswordShown = !isPasswordShown;

                // Both fields are redrawn so the new masking appears at once.
                new_password.postInvalidate();
                sure_password.postInvalidate();
                break;
        }
    }

    /**
     * Posts a mode "1" reset: old and new phone, the password from sure_password (equal to
     * new_password by the earlier check), the SMS code and the three ID image values. branchCode
     * falls back to "" when not stored.
     */
    private void setPass() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", old_tel.getText().toString());
        //"0"为不更改手机号，    "1"为更改手机号
        map.put("judge", "1");
        map.put("newPhone", new_tel.getText().toString());
        map.put("newPwd", sure_password.getText().toString());
        map.put("verifyCode", et_yanzheng.getText().toString());
        map.put("idImg", zheng_img);
        map.put("idBackImg", fan_img);
        map.put("idInhandImg", shou_img);
        map.put("userType", "DRIVER");
        map.put("branchCode", MyPreferenceManager.getString("branchCode", ""));
        OkgoUtils.postId(HttpPath.setPassword, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                // On success the server's msg is shown and the screen closes; a body that is not a
                // JSON object only logs the JSONException and leaves the screen open.
                try {
                    // Parsing into JSONObject first rejects bodies that are not JSON objects
                    // before Gson maps the text onto ErrorBean.
                    JSONObject object = new JSONObject(json);
                    ErrorBean bean = GsonUtil.gsonIntance().gsonToBean(object.toString(), ErrorBean.class);
                    toast(bean.getMsg());
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    /**
     * Fills one photo slot from the picker result: "1" front, "2" back, "3" in hand, each
     * recolouring its label to tx_color to mark it done; other codes and non-OK results change
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ZHENG_CODE && resultCode == RESULT_OK) {
            String code = data.getStringExtra("code");
            String bean = data.getStringExtra("bean");
            if ("1".equals(code)) {
                zheng_img = bean;
                tv_zheng.setText(R.string.idcard_zheng);
                tv_zheng.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("2".equals(code)) {
                fan_img = bean;
                tv_fan.setText(R.string.idcard_fan);
                tv_fan.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("3".equals(code)) {
                shou_img = bean;
                tv_shou.setText(R.string.idcard_shou);
                tv_shou.setTextColor(getResources().getColor(R.color.tx_color));
            }
        }
    }

    /**
     * Posts a mode "0" reset for the current phone with judge "0" and no new phone or images;
     * success and error handling match setPass.
     */
    private void setMobile(String phone, String verifyCode, String newPwd) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("verifyCode", verifyCode);
        map.put("newPwd", newPwd);
        //"0"为不更改手机号，    "1"为更改手机号
        map.put("judge", "0");
        map.put("userType", "DRIVER");
        map.put("branchCode", MyPreferenceManager.getString("branchCode", ""));
        OkgoUtils.postId(HttpPath.setPassword, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject object = new JSONObject(json);
                    ErrorBean bean = GsonUtil.gsonIntance().gsonToBean(object.toString(), ErrorBean.class);
                    toast(bean.getMsg());
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }


    /**
     * Sends the SMS code after the captcha step, using the stored branchCode as partyGroupCode.
     * Success starts the countdown and keeps isRun set, so the code buttons stay locked for 60
     * seconds; failure unlocks them.
     */
    public void getMobileResetSms(String phone, String imageCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("partyGroupCode", MyPreferenceManager.getString("branchCode", ""));
        map.put("phone", phone);
        map.put("imageCode", imageCode);
        OkgoUtils.post(HttpPath.getMobileResetSms, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                toast("验证码已发送");
                // Calling start() on the reused timer begins a fresh 60-second run.
                countdownThread.start();
                isRun = true;
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                isRun = false;
            }
        });
    }


    /**
     * Cancelling first stops ticks from updating the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            countdownThread.cancel();
        }
        super.onDestroy();
    }


    /**
     * A CountDownTimer, not a thread: its callbacks run through a Handler on the thread that
     * created it, here the main thread at activity construction, so they may update views
     * directly.
     */
    class CountdownThread extends CountDownTimer {
        public CountdownThread(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns milliseconds into whole seconds, e.g. 42,700 ms shows "42S".
            old_yanzheng.setText(millisUntilFinished / 1000 + "S");
            new_yanzheng.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            old_yanzheng.setText("验证码");
            new_yanzheng.setText("验证码");
            // Ends the lock set by getMobileResetSms so another code can be requested.
            isRun = false;
        }
    }


}
