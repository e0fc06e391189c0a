/*
 * Shows a web page in a WebView and, based on the integer "flag" extra, sets the title, shows or
 * hides the accept bar, or adds a navigation button. The other extras carry the URL, a title, an
 * acceptance code, and the start and destination coordinates and names. onCreate starts a one-shot
 * AMap location fix. For flag 2 that fix leads to a server request for an H5 address, which gets
 * the coordinates appended and is then loaded through intdataWebview. intdataWebview sets up the
 * WebView, sends non-web URL schemes to other apps, and turns the loading indicator on and off as
 * pages start and finish.
 */
package com.lanvalor.qingdaopijiu.Waybill;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.UploadsImage.SelectDialog;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WayWebActivity extends BaseActivity {

    @BindView(R.id.activity_txt)
    WebView webView;
    @BindView(R.id.ok_tv2)
    TextView okTv2;
    @BindView(R.id.ok_tv3)
    TextView okTv3;
    @BindView(R.id.lay_true1)
    LinearLayout layTrue1;
    /**
     * Selects the screen mode read from the intent. 0 or any value not listed below falls through
     * to the generic website branch.
     */
    int flag = 0;
    String webUrl;
    String title;
    String acceptCode;
    /**
     * Start (s) and destination (d) coordinates. The navigation button treats 0 as missing, so a
     * route with any coordinate exactly 0 cannot be navigated.
     */
    double slat;
    double slon;
    double dlat;
    double dlon;
    String sname;
    String dname;

    /**
     * Package names that MapUtils.checkMapAppsIsExist checks before a map deep link from the page
     * is opened.
     */
    public static String GAODE_MAP = "com.autonavi.minimap";
    public static String BAIDU_MAP = "com.baidu.BaiduMap";
    public static String TENXUN_MAP = "com.tencent.map";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        flag = getIntent().getIntExtra("flag", 0);
        webUrl = getIntent().getStringExtra("tupian");
        title = getIntent().getStringExtra("title");
        acceptCode = getIntent().getStringExtra("acceptCode");
        slat = getIntent().getDoubleExtra("slat", 0);
        slon = getIntent().getDoubleExtra("slon", 0);
        dlat = getIntent().getDoubleExtra("dlat", 0);
        dlon = getIntent().getDoubleExtra("dlon", 0);
        sname = getIntent().getStringExtra("sname");
        dname = getIntent().getStringExtra("dname");

        // Every branch except flag 2 loads webUrl at once. Flag 3 leaves the accept bar at its
        // layout visibility, and flag 4 shows it so ok_tv3 can submit acceptCode.
        if (flag == 1) {
            setTitle("协议详情");
            layTrue1.setVisibility(View.GONE);
            intdataWebview();
        } else if (flag == 2) {
            // No page is loaded here; intdataUrl loads one only after the first successful
            // location fix arrives.
            setTitle("在线油气");
            layTrue1.setVisibility(View.GONE);
        } else if (flag == 3) {
            setTitle(title);
            intdataWebview();
        } else if (flag == 4) {
            setTitle(title);
            layTrue1.setVisibility(View.VISIBLE);
            intdataWebview();
        } else if (flag == 5) {
            setTitleWithRightText(title, "导航", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All four coordinates must be non-zero; otherwise a toast is shown instead of
                    // the map picker.
                    if (slat != 0 && slon != 0 && dlat != 0 && dlon != 0) {
                        Dialog();
                    } else {
                        toast("地址信息经纬度不正确");
                    }
                }
            });
            intdataWebview();
        } else {
            setTitle("网站地址");
            layTrue1.setVisibility(View.GONE);
            intdataWebview();
        }
        // The privacy consent calls come before the client is created, and the constructor can
        // throw. If it does, mLocationClient stays null, no location runs, and a flag 2 screen
        // never loads a page.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        //初始化定位
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != mLocationClient) {
            //设置定位回调监听
            mLocationClient.setLocationListener(mLocationListener);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();

            //设置定位场景
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);

            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //不返回地址信息
            mLocationOption.setNeedAddress(false);
            // With the cache off, each fix is fresh rather than a stored position, and mock
            // locations are accepted.
            mLocationOption.setMockEnable(true);
            mLocationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            if (null != mLocationClient) {
                mLocationClient.setLocationOption(mLocationOption);
                //设置场景模式后先stop，再start以保证场景模式生效
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        }
    }


    /**
     * The location listener may already have destroyed and nulled the client after its first fix,
     * hence the null check.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //销毁定位客户端
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Shows the dialog only while the activity is not finishing; the dialog is returned either
     * way.
     */
    private SelectDialog showphoroDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(WayWebActivity.this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * The item position in onItemClick picks the MapUtils opener, so the list order and the switch
     * cases 0, 1, 2 must stay aligned.
     */
    public void Dialog() {
        List<String> list = new ArrayList<>();
        list.add("高德地图");
        list.add("百度地图");
        list.add("腾讯地图");
        showphoroDialog(new SelectDialog.SelectDialogListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        MapUtils.openGaoDe(WayWebActivity.this, sname, slat, slon, dname, dlat, dlon);
                        break;
                    case 1:
                        MapUtils.openBaidu(WayWebActivity.this, sname, slat, slon, dname, dlat, dlon);
                        break;
                    case 2:
                        MapUtils.openTT(WayWebActivity.this, sname, slat, slon, dname, dlat, dlon);
                        break;
                }
            }
        }, list);
    }

    /**
     * Can run more than once, for example for flag 2 after the H5 address arrives. Each call
     * reapplies the settings and replaces both listeners before loading the current webUrl.
     */
    private void intdataWebview() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE sends every load to the network even though the app cache is enabled.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 不显示webview缩放按钮
        webSettings.setDisplayZoomControls(false);
        //下载链接交给浏览器打开
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(s));
                startActivity(intent);
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时拒绝加载
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView mWbView, String url) {
                // Any followed link sets isLoadUrl, so onPageStarted skips its own reload. Web
                // schemes stay in the WebView. The tel, alipays, and map schemes open external
                // apps after an install check. Anything else is tried as a VIEW intent, and a
                // missing handler is ignored. Returning true stops the WebView from loading the
                // URL itself.
                isLoadUrl = true;
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    mWbView.loadUrl(url);
                    return false;
                } else if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    return true;
                } else if (url.contains("alipays://platformapi/startapp")) {
                    Boolean ifZFB = AppUtils.isAliPayInstalled(WayWebActivity.this);
                    if (ifZFB) {
                        Intent intent = new Intent(
                                "android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    } else {
                        toast("您没有安装支付宝，请先安装！");
                    }
                    return true;
                } else if (url.contains("amapuri://")) {
                    if (MapUtils.checkMapAppsIsExist(WayWebActivity.this, GAODE_MAP)) {
                        Intent intent = new Intent(
                                "android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    } else {
                        toast("您没有安装高德地图，请先安装！");
                    }
                    return true;
                } else if (url.contains("baidumap://")) {
                    if (MapUtils.checkMapAppsIsExist(WayWebActivity.this, BAIDU_MAP)) {
                        Intent intent = new Intent(
                                "android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    } else {
                        toast("您没有安装百度地图，请先安装！");
                    }
                    return true;
                } else if (url.contains("qqmap://")) {
                    if (MapUtils.checkMapAppsIsExist(WayWebActivity.this, TENXUN_MAP)) {
                        Intent intent = new Intent(
                                "android.intent.action.VIEW", Uri.parse(url));
                        startActivity(intent);
                    } else {
                        toast("您没有安装腾讯地图，请先安装！");
                    }
                    return true;
                } else {
                    Intent intent = new Intent(
                            "android.intent.action.VIEW", Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // isLoadUrl is never reset, so this extra load of the starting URL happens at most
                // once, and only if no link was followed first.
                loading(true);
                if (!isLoadUrl) {
                    isLoadUrl = true;
                    view.loadUrl(url);

                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading(false);
            }
        });
        webView.loadUrl(webUrl);
    }

    /**
     * Requests the H5 address with no parameters. The reply must hold data.res.reqestH5Address; if
     * any key is missing, nothing is loaded. Because the coordinates are joined with &, the
     * address must already carry a query string: "…?id=7" with a fix of 120.38, 36.07 becomes
     * "…?id=7&lng=120.38&lat=36.07".
     */
    private void intdataUrl() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.ZhaoYouH5, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                loading(false);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    if (jsonObject.has("data")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        if (object.has("res")) {
                            JSONObject object1 = object.getJSONObject("res");
                            if (object1.has("reqestH5Address")) {
                                String reqestH5Address = object1.getString("reqestH5Address");
                                webUrl = reqestH5Address + "&lng=" + longitude + "&lat=" + latitude;
                                // The reply may arrive after the user has left; in that case the
                                // WebView is not touched.
                                if (!isFinishing()) {
                                    intdataWebview();
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    toast("地址获取失败");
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
     * Both stay 0.0 until a successful fix. intdataUrl only runs after one, so these defaults are
     * never sent.
     */
    private double latitude = 0.0;//当前定位纬度
    private double longitude = 0.0;//当前定位经度
    public AMapLocationClientOption mLocationOption = null;

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;

    /**
     * Guards intdataUrl so a repeated callback cannot request the H5 address twice.
     */
    boolean dingwei = false;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                // Error code 0 means a valid fix. For any other code nothing is stopped, so a
                // later callback can still succeed.
                if (aMapLocation.getErrorCode() == 0) {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    // Only the first good fix is used: the client is destroyed and nulled here,
                    // which onDestroy tolerates.
                    mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
                    mLocationClient.onDestroy();
                    mLocationClient = null;
                    if (flag == 2) {
                        if (!dingwei) {
                            dingwei = true;
                            intdataUrl();
                        }
                    }
                }
            }
        }
    };

    // 重新加载 WebView 网页的标记
    boolean isLoadUrl = false;

    /**
     * ok_tv2 just closes the screen. ok_tv3 stays disabled until the accept request returns, so it
     * cannot be submitted twice.
     */
    @OnClick({R.id.ok_tv2, R.id.ok_tv3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_tv2:
                finish();
                break;
            case R.id.ok_tv3:
                okTv3.setClickable(false);
                intdataAcceptVehicleAccept();
                break;
        }
    }

    /**
     * Sends acceptCode as the last path segment of a GET. On success the activity finishes. On
     * error the server message is shown and the button is enabled again for a retry.
     */
    private void intdataAcceptVehicleAccept() {
        loading(true);
        HashMap map = new HashMap();
        OkgoUtils.get(HttpPath.AcceptVehicleAccept + "/" + acceptCode, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                okTv3.setClickable(true);
                loading(false);
                toast("添加协议成功");
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                okTv3.setClickable(true);
            }
        });
    }
}
