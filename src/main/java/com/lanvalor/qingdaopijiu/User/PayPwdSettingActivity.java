/*
 * Lets a merchant change or reset a payment password through the PAFundVerify component. onCreate
 * reads the merchant code from the "pcode" extra, wires the two buttons and calls initPassword,
 * which stores the server's password parameters in pwdBean. A button tap records the operation in
 * flag (771 for change, 772 for reset) and starts the component with form data built from pwdBean.
 * onActivityResult handles request code 256, and on success callBackSuccess posts the returned
 * order id and P2PCode to the endpoint chosen by flag, so flag must be set before the component
 * starts.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.PACallBackBean;
import com.lanvalor.qingdaopijiu.Bean.PasswordBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyOtherCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.pingan.bank.libs.fundverify.FundVerifyBack;
import com.pingan.bank.libs.fundverify.PAFundVerify;
import com.xu.xbase.tools.JsonUtils;

import java.util.HashMap;

public class PayPwdSettingActivity extends BaseActivity implements View.OnClickListener{
    private static final String APP_KEY = "YOUR_APP_KEY";

    private TextView mRestPwd,mUpadatePwd;
    private String code;//商户编号
    private String isPayPassword;
    /**
     * Stays null until initPassword receives data. start refuses to run while it is null, because
     * getFormData reads every field from it.
     */
    private PasswordBean.DataBean pwdBean;
    /**
     * Starts at 0 and is set by each button tap. callBackSuccess sends a request only for 771 or
     * 772, so any other value sends nothing.
     */
    private int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd_setting);
        initView();
        initPassword();
    }

    private void initView() {
        code = getIntent().getStringExtra("pcode");
        // An empty code ends setup here, so neither button gets a listener. initPassword still
        // runs afterwards, with the empty code in its URL.
        if(TextUtils.isEmpty(code)) {
            ToastUtils.showShort("商户编号不能为空");
            return;
        }
        isPayPassword = getIntent().getStringExtra("isPayPassword");
        mRestPwd = (TextView) findViewById(R.id.rest_pwd);
        mUpadatePwd = (TextView) findViewById(R.id.update_pwd);

        mRestPwd.setOnClickListener(this);
        mUpadatePwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rest_pwd:
                loading(true);
                //忘记密码
                flag = 772;
                start(772);
                break;
            case R.id.update_pwd:
                loading(true);
                //修改密码
                flag = 771;
                start(771);
                break;
        }
    }

    /**
     * 开启安全组件
     * @param type
     */
    private void start(final int type) {
        loading(false);
        // If the parameters have not arrived yet, it asks the server again and stops; the user has
        // to tap the button once more.
        if(pwdBean == null) {
            ToastUtils.showShort("数据加载中,请稍后重试");
            initPassword();
            return;
        }
        PAFundVerify mPAFundVerify = new PAFundVerify(this, APP_KEY, false, true);

        mPAFundVerify.start(this, new FundVerifyBack() {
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
            public void failedCheck(String remark) {
            }
        }, getFormData(type), type);

    }


    /**
     * Function ：  生成并返回移动开户所需数据
     */
    private HashMap<String, String> getFormData(int type) {
        // Copies the order id, institution code, user ids and mobile number from pwdBean. Its
        // precondition is a non-null pwdBean, which start checks.
        HashMap<String, String> formData = new HashMap<>();
        formData.put("orderid", pwdBean.getOrderid());

        //机构号
        formData.put("P2PCode", pwdBean.getP2PCode());

        //存管申领用户唯一标识
        formData.put("thirdCustId", pwdBean.getThirdCustId());

        //银行分配的用户客户编号
        formData.put("custAccId", pwdBean.getCustAccId());

        //用户手机号
        formData.put("mobile", pwdBean.getMobile());

        // Only type 769 adds "orig". Example: P2PCode "A" and custAccId "B" give "A&B&". The
        // buttons on this screen pass 771 or 772, so they never reach this branch.
        if(type == 769) {
            //格式：机构号&银行分配的用户客户编号&
            String orig = String.format("%s&%s&", pwdBean.getP2PCode(), pwdBean.getCustAccId());

            formData.put("orig", orig);
        }


        return formData;
    }

    public void initPassword() {
        HashMap<String, String> params = new HashMap<>();
        // The merchant code goes into the query string, while the params map stays empty.
        OkgoUtils.get(HttpPath.INIT_PASSWORD + "?code=" + code, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String Success) {
                PasswordBean passwordBean = JsonUtils.GsonToBean(Success, PasswordBean.class);
                PasswordBean.DataBean data = passwordBean.getData();
                // A reply without data leaves any earlier pwdBean in place, so start can keep
                // using the last good parameters.
                if(data != null) {
                    pwdBean = data;
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 4101 is treated as success and 4097 as failure, and both read the
        // "pay_result_data_back" extra. Any other result code only shows a cancelled message.
        if (requestCode == 256) {
            Log.d("Test",resultCode+"");
            if (resultCode == 4101) {
                String str_json = data.getStringExtra("pay_result_data_back");
                callBackSuccess(str_json);
            } else if (resultCode == 4097) {
                String str_json = data.getStringExtra("pay_result_data_back");
                callBackError(str_json);
            } else {
                ToastUtils.showShort("已取消");
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 错误的处理
     * @param result
     */
    private void callBackError(String result) {
        PACallBackBean bean = GsonUtil.gsonIntance().gsonToBean(result, PACallBackBean.class);
        // Returns quietly if the returned JSON does not parse into a bean.
        if(bean == null) return;
        ToastUtils.showShort(bean.getRemark());
    }

    /**
     * 密码操作成功的处理
     * @param result
     */
    private void callBackSuccess(String result) {
        HashMap<String, String> map = new HashMap<>();
        Log.i("User",result);
        PACallBackBean bean = GsonUtil.gsonIntance().gsonToBean(result, PACallBackBean.class);
        if(bean == null) return;
        map.clear();
        map.put("orderid",bean.getOrderid());
        map.put("P2PCode",bean.getP2PCode());
        // Order id and P2PCode come from the component's returned data, not from pwdBean.
        map.put("flag","1");

        //密码回调时
        switch (flag) {
            case 771:
                //修改密码
                OkgoUtils.postContentType(HttpPath.C, map, new MyOtherCallback() {
                    @Override
                    public void onTransformSuccess() {

                    }
                });
                // The toast is shown as soon as the request is sent, before the server has
                // replied.
                ToastUtils.showShort("密码修改成功");
                break;
            case 772:
                //忘记密码
                OkgoUtils.postContentType(HttpPath.R, map, new MyOtherCallback() {
                    @Override
                    public void onTransformSuccess() {

                    }
                });
                ToastUtils.showShort("密码重置成功");
                break;
        }
    }
}
