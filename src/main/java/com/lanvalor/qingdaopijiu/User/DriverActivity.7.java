package com.lanvalor.qingdaopijiu.User;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.blankj.utilcode.util.ToastUtils;
import com.xu.xbase.tools.JsonUtils;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverActivity extends BaseActivity  {

    @BindView(R.id.btn_driver_auth_save)
    Button btnDriverAuthSave;

    @BindView(R.id.et_driver_auth_driver_name)
    EditText etDriverAuthDriverName;
    @BindView(R.id.tv_driver_auth_face_auth_status)
    TextView tv_driver_auth_face_auth_status;


    private String mIdentificationFrontImg;

    /**
     * Counts failed face comparisons for this activity instance.
     */
    private int mFaceAuthAmount = 0;
    /**
     * Stays false until the server reports a pass, and is set back to false on any later failure.
     */
    private boolean mFaceAuthSuccess = false;// 默认失败

    @BindView(R.id.tv_driver_auth_identification_number)
    EditText etDriverAuthIdentificationNumber;


    private void updateFaceAuthentication() {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", MyPreferenceManager.getString("phone"));
        OkgoUtils.get(HttpPath.updateAuthentication,
                map,
                new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String json) {
                        ToastUtils.showShort("更新成功");
                        // The screen closes only after the update succeeds. On error it stays
                        // open.
                        finish();
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        ToastUtils.showShort("更新失败");
                    }
                });
    }

    /**
     * <p> 人脸对比 </p>
     *
     * @param imageurl 人脸识别后的图片
     */
    private void getDriververifyIdentity(String imageurl) {
        HashMap<String, String> map = new HashMap<>();
        map.put("imageUrl", imageurl);
        map.put("identificationImg", mIdentificationFrontImg);
        map.put("livenessVerify", "1");
        map.put("branchCode", MyPreferenceManager.getString("branchCode"));
        OkgoUtils.get(HttpPath.driververifyIdentity,
                map,
                new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String json) {
                        try {
                            // Loading is hidden before parsing. The catch branch hides it again in
                            // case parsing fails.
                            loading(false);
                            JSONObject object = new JSONObject(json);
                            // Without a "data" key, the flag, the status text and the save button
                            // are all left unchanged.
                            if (object.has("data")) {
                                JSONObject jsonObject = object.getJSONObject("data");
                                // A missing "pass" key throws JSONException and takes the catch
                                // path. Only the string "1" counts as passed.
                                if ("1".equals(jsonObject.getString("pass"))) {

                                    DriverActivity.this.mFaceAuthSuccess = true;
                                    tv_driver_auth_face_auth_status.setTextColor(getResources().getColor(R.color.black));
                                    tv_driver_auth_face_auth_status.setText("人脸核验已通过");
                                } else {
                                    DriverActivity.this.mFaceAuthSuccess = false;
                                    DriverActivity.this.mFaceAuthAmount++;
                                    // Failures are counted across calls and never reset, so the
                                    // fifth failure and every later one each post a failure
                                    // report.
                                    if (DriverActivity.this.mFaceAuthAmount >= 5) {
                                        putFaceAuthError();
                                    }
                                    String s = jsonObject.optString("msg");
                                    toast(s + "请确认您上传的身份证是您本人的！");

                                    // The save button is made clickable again only on failure
                                    // paths, so the user can retry the comparison.
                                    btnDriverAuthSave.setClickable(true);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("解析失败");
                            loading(false);
                            btnDriverAuthSave.setClickable(true);
                        }
                    }

                    @Override
                    public void onTransformError(ErrorBean errorBean) {
                        loading(false);
                        toast(errorBean.getMsg());
                        btnDriverAuthSave.setClickable(true);
                    }
                });
    }


    /**
     * <p> 人脸识别失败统计 </p>
     */
    private void putFaceAuthError() {
        // This runs right after the comparison callback hid loading, so the spinner shows again
        // until the report returns.
        loading(true);
        String driverName = etDriverAuthDriverName.getText().toString().trim();
        // The empty-string default sends "" rather than null when no phone is stored.
        String phone = MyPreferenceManager.getString("phone", "");
        String number = etDriverAuthIdentificationNumber.getText().toString().trim();
        HashMap<String, String> params = new HashMap<>();
        params.put("name", driverName);
        params.put("phone", phone);
        params.put("idcard", number);

        OkgoUtils.post(HttpPath.SAVE_FACE_FAILED, params,
                new MyStringCallback() {
                    @Override
                    public void onTransformSuccess(String json) {
                        try {
                            loading(false);
                            // Any parse error here is only logged, and loading has already been
                            // hidden.
                            ErrorBean bean = JsonUtils.GsonToBean(json, ErrorBean.class);
                            toast(bean.msg);
                        } catch (Exception e) {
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
}
