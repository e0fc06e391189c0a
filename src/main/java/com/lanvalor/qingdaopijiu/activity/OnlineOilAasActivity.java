/*
 * Oil card home screen. Each time it resumes, it fetches the user center data with no parameters,
 * shows the oil card balance and stores several user fields in preferences. Its three clickable
 * views close the screen, open the oil QR code screen or open OilListActivity. The status bar is
 * made transparent on API 19 and up.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.UserInfoBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OnlineOilAasActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lay_jilu)
    LinearLayout layjilu;
    @BindView(R.id.lay_do_jiayou)
    LinearLayout laydojiayou;
    @BindView(R.id.money)
    TextView money;


    private String money_num = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_oil_gas);
        ButterKnife.bind(this);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume, not just in onCreate, refreshes the balance when the user
        // returns from the screens opened here.
        initData();
    }

    private void initData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.me_center, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                loading(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The reply is first parsed by JSONObject, so invalid JSON stops in the
                    // JSONException branch. The object is then turned back into text for Gson to
                    // map onto UserInfoBean.
                    UserInfoBean userInfoBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), UserInfoBean.class);
                    if (userInfoBean != null) {
                        MyPreferenceManager.commitString("isTax", userInfoBean.getData().getIsTax());
                        MyPreferenceManager.commitInt("merchSign", userInfoBean.getData().getMerchSign());

                        // A null or empty oilCard shows as "0". Otherwise the server's text is
                        // shown as is.
                        if (TextUtils.isEmpty(userInfoBean.getData().getOilCard()))
                            money.setText("0");
                        else
                            money.setText("" + userInfoBean.getData().getOilCard());
                        // elecSignType is only written when non-empty, so an earlier stored value
                        // is kept if the server sends none. The three writes below happen every
                        // time, even for empty values.
                        if (!TextUtils.isEmpty(userInfoBean.getData().getElecSignType()))
                            MyPreferenceManager.commitString("elecSignType", userInfoBean.getData().getElecSignType());

                        MyPreferenceManager.commitString("oilCard", userInfoBean.getData().getOilCard());

                        MyPreferenceManager.commitString("driverOliQrCode", userInfoBean.getData().getDriverQrCode());
                        MyPreferenceManager.commitString("oiltype", userInfoBean.getData().getZhaoyouService());

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean error) {
                // On failure only a toast is shown. The balance keeps whatever text it had before.
                loading(false);
                toast(error.msg);
            }
        });
    }


    @Override
    public void setStatusBarColor(Activity mactivity, int StatusColor) {
        // On API 21 and up, content is laid out behind a transparent status bar. On API 19–20 the
        // bar is made translucent. StatusColor is not used.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mactivity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            mactivity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }



    /**
     * Has an empty body, so this screen does no light-mode status bar work of its own.
     */
    @Override
    public void StatusBarLightMode(Activity mactivity) {

    }

    /**
     * ButterKnife binds all three ids to this method, and the switch tells them apart by view id.
     */
    @OnClick({R.id.back, R.id.lay_do_jiayou, R.id.lay_jilu})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.lay_do_jiayou:
                intent = new Intent(OnlineOilAasActivity.this, DricerOliQrcodeDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_jilu:
                intent = new Intent(OnlineOilAasActivity.this, OilListActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
