/*
 * Collects a driver's details, five photo paths and two licence due dates, then posts them to the
 * server as one form. Tapping a photo row opens DriverAddImageActivity with a type code and the
 * current path. When that screen returns, onActivityResult uses the returned type code to store
 * the new path in the matching field and mark its label as uploaded. The two date rows share one
 * time picker, and pickerType, set just before the picker is shown, decides which label and
 * due-date field the chosen date fills. On submit, onClick checks the required fields, the ID
 * format and the password match before submit sends the map; the button is re-enabled only on
 * error.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Authen.DriverAddImageActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.app.WCBaseActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.Validation;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.HashMap;

public class EditAddActivity extends BaseActivity {


    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.siji_name)
    EditText siji_name;
    @BindView(R.id.siji_idcard)
    EditText siji_idcard;
    @BindView(R.id.siji_tel)
    EditText siji_tel;
    @BindView(R.id.zige)
    EditText zige;
    @BindView(R.id.zige_time)
    TextView zige_time;
    @BindView(R.id.jiashi_style)
    EditText jiashi_style;
    @BindView(R.id.jiashi_num)
    EditText jiashi_num;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.sure_pwd)
    EditText sure_pwd;
    @BindView(R.id.jiashi_time)
    TextView jiashi_time;
    @BindView(R.id.tv_jiashi)
    TextView tv_jiashi;
    @BindView(R.id.tv_zheng)
    TextView tv_zheng;
    @BindView(R.id.tv_fan)
    TextView tv_fan;
    @BindView(R.id.tv_siji)
    TextView tv_siji;
    @BindView(R.id.tv_congye)
    TextView tv_congye;
    /**
     * Request code shared by every photo row; on return the row is told apart by the type code in
     * the result, not by this code.
     */
    public static final int ZHENG_CODE = 100;
    private String identificationBackImg;//身份证反面照片
    private String identificationImg;//身份证正面照片
    private String driverLicenseImg;//司机驾驶证照片
    private String driverImg;//司机照片
    private String workLicenseImg;//道路运输从业资格证照片
    /**
     * Built once in onCreate by picker(); its callback reads pickerType at the moment a date is
     * chosen, not when the picker is built.
     */
    private TimePickerView mPvTime;
    /**
     * "0" sends the picked date to the work-licence due date and "1" to the driving-licence due
     * date; any other value, including null before the first date-row tap, makes the picker
     * callback do nothing.
     */
    private String pickerType;
    /**
     * Both start as "" so submit sends an empty string rather than null when no date was picked;
     * only the picker callback changes them.
     */
    private String workLicenseDueDate = "";//道路运输从业资格证到期时间
    private String driverLicenseDueDate = "";//司机驾驶证到期时间

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_add);
        ButterKnife.bind(this);
        // picker() must run before any date row can be tapped, because onClick calls
        // mPvTime.show() directly.
        picker();
        // Both password boxes start empty, so the equality check on submit compares only what the
        // user types on this screen.
        et_pwd.setText("");
        sure_pwd.setText("");
    }

    @OnClick({R.id.back, R.id.btn_submit, R.id.ll_zige, R.id.ll_siji, R.id.ll_zheng, R.id.ll_fan, R.id.ll_jiashi, R.id.ll_congye, R.id.ll_zhengzhao})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_siji:
                intent = new Intent(this, DriverAddImageActivity.class);
                // Type codes on this screen are 0 driving licence, 1 ID front, 2 ID back, 3 driver
                // photo and 4 work licence; the same code comes back in the result and picks the
                // field onActivityResult updates. The current path is sent along, or null if none
                // has been chosen yet.
                intent.putExtra("extra_image_type", "3");
                intent.putExtra("extra_image_path", driverImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_zheng:
                intent = new Intent(this, DriverAddImageActivity.class);
                intent.putExtra("extra_image_type", "1");
                intent.putExtra("extra_image_path", identificationImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_fan:
                intent = new Intent(this, DriverAddImageActivity.class);
                intent.putExtra("extra_image_type", "2");
                intent.putExtra("extra_image_path", identificationBackImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_jiashi:
                AppUtils.hideKeyBord(this);
                // pickerType "1" routes the chosen date to jiashi_time and driverLicenseDueDate.
                pickerType = "1";
                mPvTime.show();
                break;
            case R.id.ll_zhengzhao:
                intent = new Intent(this, DriverAddImageActivity.class);
                intent.putExtra("extra_image_type", "0");
                intent.putExtra("extra_image_path", driverLicenseImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_congye:
                intent = new Intent(this, DriverAddImageActivity.class);
                intent.putExtra("extra_image_type", "4");
                intent.putExtra("extra_image_path", workLicenseImg);
                startActivityForResult(intent, ZHENG_CODE);
                break;
            case R.id.ll_zige:
                AppUtils.hideKeyBord(this);
                // pickerType "0" routes the chosen date to zige_time and workLicenseDueDate.
                pickerType = "0";
                mPvTime.show();
                break;
            case R.id.btn_submit:
                String siji_nametx = siji_name.getText().toString();
                String siji_idtx = siji_idcard.getText().toString();
                String siji_teltx = siji_tel.getText().toString();
                String zigetx = zige.getText().toString();
                String zige_timetx = zige_time.getText().toString();
                String jiashi_styletx = jiashi_style.getText().toString();
                String jiashi_numtx = jiashi_num.getText().toString();
                String et_pwdtx = et_pwd.getText().toString();
                String sure_pwdtx = sure_pwd.getText().toString();
                String jiashi_timetx = jiashi_time.getText().toString();
                // Only these nine values block submission when empty; the date texts, jiashi_style
                // and the ID-front, ID-back and driver photo paths may be blank. For example, a
                // form that is filled in but has no ID-front photo still goes on to the ID check.
                if (TextUtils.isEmpty(siji_nametx)
                        || TextUtils.isEmpty(siji_idtx)
                        || TextUtils.isEmpty(siji_teltx)
                        || TextUtils.isEmpty(zigetx)
                        || TextUtils.isEmpty(workLicenseImg)
                        || TextUtils.isEmpty(driverLicenseImg)
                        || TextUtils.isEmpty(jiashi_numtx)

                        || TextUtils.isEmpty(et_pwdtx)
                        || TextUtils.isEmpty(sure_pwdtx)
                        ) {
                    toast("请填写完整");
                } else {
                    // Checks run in order: ID format first, then password match, so each tap shows
                    // at most one toast.
                    if (!Validation.isIdCard(siji_idtx)) {
                        toast("身份证输入格式不正确");
                    } else if (et_pwdtx.equals(sure_pwdtx)) {
                        // Disabled before the request so repeated taps cannot post twice; only the
                        // error callback turns it back on, while success closes the screen.
                        btnSubmit.setClickable(false);
                        submit(siji_nametx,
                                siji_idtx,
                                siji_teltx,
                                zigetx,
                                zige_timetx,
                                jiashi_numtx,
                                et_pwdtx,
                                jiashi_timetx);
                    } else {
                        toast("两次密码不一样");
                    }

                }
                break;
        }
    }

    /**
     * Builds the request body from the passed text plus the photo paths and due dates held in
     * fields, so values set by onActivityResult and the picker reach the server without being
     * parameters. The driverLicense argument receives jiashi_num's text from onClick.
     */
    private void submit(String driver_name,
                        String driver_identification,
                        String driver_phone,
                        String workLicense,
                        String workLicenseTime,
                        String driverLicense,
                        String password,
                        String driverLicenseTime
    ) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", driver_name);
        map.put("identificationNumber", driver_identification);
        map.put("phone", driver_phone);
        map.put("workLicense", workLicense);//道路运输从业资格证照件
        map.put("workLicenseDueDate", workLicenseDueDate);//从业资格证到期
        map.put("driverLicense", driverLicense);//驾驶证照件
        map.put("driverLicenseDueDate", driverLicenseDueDate);//驾驶证到期
        map.put("password", password);//密码
        map.put("driverLicenseImg", driverLicenseImg);//驾驶证照片
        map.put("identificationImg", identificationImg);//身份证正面照片
        map.put("identificationBackImg", identificationBackImg);//身份证反面照片
        map.put("driverImg", driverImg);//司机照片
        map.put("workLicenseImg", workLicenseImg);//道路运输从业资格证照片
        // The post returns at once; one of the callbacks below runs later and decides whether the
        // screen closes.
        OkgoUtils.post(HttpPath.bus_add, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                // On success the server's message is shown and the screen closes, so the button is
                // left disabled.
                toast(succseeBean.msg);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                btnSubmit.setClickable(true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from cancelled image screens or other request codes are ignored, so the earlier
        // path and label stay as they were.
        if (ZHENG_CODE == requestCode && RESULT_OK == resultCode) {
            String imageType = data.getStringExtra("extra_image_type");
            String imagePath = data.getStringExtra("extra_image_path");
            // A type code other than 0–4 changes nothing.
            if ("0".equals(imageType)) {
                driverLicenseImg = imagePath;
                tv_jiashi.setText("机动车驾驶证照已上传");
                tv_jiashi.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("1".equals(imageType)) {
                identificationImg = imagePath;
                tv_zheng.setText("身份证正面照已上传");
                tv_zheng.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("2".equals(imageType)) {
                identificationBackImg = imagePath;
                tv_fan.setText("身份证反面照已上传");
                tv_fan.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("3".equals(imageType)) {
                driverImg = imagePath;
                tv_siji.setText("司机照已上传");
                tv_siji.setTextColor(getResources().getColor(R.color.tx_color));
            } else if ("4".equals(imageType)) {
                workLicenseImg = imagePath;
                tv_congye.setText("道路运输从业资格证照已上传");
                tv_congye.setTextColor(getResources().getColor(R.color.tx_color));
            }
        }
    }

    private void picker() {
        // Each pick formats the date twice, once for the label and once for the due-date field, so
        // both hold the same text.
        mPvTime = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            if ("0".equals(pickerType)) {
                zige_time.setText(WCBaseActivity.getTimeSecond(date));
                workLicenseDueDate = WCBaseActivity.getTimeSecond(date);
            } else if ("1".equals(pickerType)) {
                jiashi_time.setText(WCBaseActivity.getTimeSecond(date));
                driverLicenseDueDate = WCBaseActivity.getTimeSecond(date);
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).build();
    }
}
