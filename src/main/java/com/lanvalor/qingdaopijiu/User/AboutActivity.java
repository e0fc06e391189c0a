/*
 * Shows the about screen. On creation it sets the version label and loads branch-specific company
 * info from the server into the labels. It also registers a non-forced PgyUpdateManager check that
 * only changes the update-status label. Tapping the check row disables that row and asks the
 * server which update route to use. An openUpdate of 0, a missing data block, a parse failure or a
 * request error each lead to the PgyUpdateManager route; any other value leads to a direct OkGo
 * download, compared first against the installed version. Both routes share the progressDialog and
 * mAlertDialog fields. Five quick taps on the logo open a popup that rewrites the stored HTTPURL
 * base address.
 */
package com.lanvalor.qingdaopijiu.User;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.AboutBean;
import com.lanvalor.qingdaopijiu.Bean.AppInfoBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.TrackSearchActivity;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_url)
    TextView tv_url;
    @BindView(R.id.tv_tel)
    TextView tv_tel;
    @BindView(R.id.lay_check)
    LinearLayout layCheck;
    @BindView(R.id.txt_groupName)
    TextView txtGroupName;
    @BindView(R.id.txt_copyrightName)
    TextView txtCopyrightName;
    @BindView(R.id.tv_vision)
    TextView tvVision;
    @BindView(R.id.txt_check_vision)
    TextView txtCheckVision;
    @BindView(R.id.btn_search)
    Button btnSearch;
    /**
     * Update prompt most recently built by either update route; the button listeners dismiss it
     * through this field rather than the dialog argument they receive.
     */
    AlertDialog mAlertDialog;
    /**
     * Horizontal download dialog, recreated at the start of each update route so that route's
     * download callbacks drive the newest instance.
     */
    ProgressDialog progressDialog;
    @BindView(R.id.txt_user_agreement)
    TextView txtUserAgreement;
    @BindView(R.id.txt_privacy_agreement)
    TextView txtPrivacyAgreement;


    /**
     * Held in a field so the popup's own cancel and confirm listeners can dismiss it.
     */
    private PopupWindow popupWindow;
    EditText et_cancle;
    Intent intent;
    /**
     * Site address from the last successful about-info response, passed to WayWebActivity by the
     * ll_web row; it stays null until initData succeeds.
     */
    String wwwUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);
        ButterKnife.bind(this);

        // The version label is filled synchronously from AppUtils.getVersion; the two calls below
        // are asynchronous and fill the remaining labels later.
        tvVision.setText("V" + AppUtils.getVersion(this));
        initData();
        // This first check uses a listener that only writes txtCheckVision; it shows no dialog and
        // never touches layCheck.
        GetAppInfoNewFirst();
    }

    /**
     * 获取关于页面信息
     */
    private void initData() {
        HashMap params = new HashMap<>();
        // The stored branch code is appended as a path segment, e.g. mine_guanyu + "/" + code;
        // with no stored code the URL ends in a bare slash.
        String url_mine_guanyu = HttpPath.mine_guanyu + "/" + MyPreferenceManager.getString("branchCode","");
        OkgoUtils.get(url_mine_guanyu, params, new MyStringCallback(){
            @Override
            public void onTransformSuccess(String s) {
                try {
                    // Parsing into JSONObject first means malformed text raises JSONException and
                    // is only logged, leaving the labels unchanged; the re-serialised text is then
                    // mapped to AboutBean.
                    JSONObject obj = new JSONObject(s);
                    AboutBean wuliu = GsonUtil.gsonIntance().gsonToBean(obj.toString(), AboutBean.class);
                    if (wuliu.getData()!=null){
                        tv_name.setText(wuliu.getData().getDriverAppName());
                        tv_tel.setText(wuliu.getData().getMobilePhone());
                        // Besides filling the label, the phone number is persisted under the key
                        // mobilePhone.
                        MyPreferenceManager.commitString("mobilePhone",wuliu.getData().getMobilePhone());
                        // Kept so the ll_web row can open the same address that tv_url shows.
                        wwwUrl = wuliu.getData().getWwwUrl();
                        tv_url.setText(wuliu.getData().getWwwUrl());
                        txtGroupName.setText(wuliu.getData().getOwnerName());
                        txtCopyrightName.setText(wuliu.getData().getCopyrightName());
                        // R.mipmap.ic_launcher is passed to GlideUtils as the default image for
                        // the logo.
                        GlideUtils.loadImageView(AboutActivity.this, wuliu.getData().getDriverLogoPath(), R.mipmap.ic_launcher, img);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Request errors are ignored, so the labels keep whatever text the layout gives them.
            @Override
            public void onTransformError(ErrorBean errorBean) {

            }
        });
    }

    /**
     * Every id in this list is wired to this method by AboutActivity_ViewBinding, and each one has
     * its own case below.
     */
    @OnClick({R.id.back, R.id.lay_tel, R.id.ll_web, R.id.img, R.id.lay_check, R.id.txt_user_agreement, R.id.txt_privacy_agreement,R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            case R.id.lay_tel:
                // Dials whatever tv_tel currently shows, which is the layout's text until initData
                // has succeeded.
                takePhotoRequestPermission(tv_tel.getText().toString());
                break;
            case R.id.ll_web: {
                Intent intent = new Intent(AboutActivity.this, WayWebActivity.class);
                // The tupian extra carries the address WayWebActivity is given; here it is the
                // site URL from initData.
                intent.putExtra("tupian", wwwUrl);
                startActivity(intent);
                break;
            }
            case R.id.img:
                // Part of the hidden entry: every logo tap is recorded, and only a fast enough run
                // of taps opens the server-address popup.
                continuousClick(COUNTS, DURATION);
                break;
            case R.id.lay_check:
                // The row is disabled before the request so repeated taps cannot start overlapping
                // checks; the update routes re-enable it when no update is found, when a check
                // fails, or when the user answers a prompt.
                layCheck.setClickable(false);
                GetAppInfoNew();
                break;
            case R.id.txt_user_agreement: {
                Intent intent = new Intent(AboutActivity.this, WayWebActivity.class);
                // Both agreement links are built on the stored HTTPURL base, so an address saved
                // through the hidden popup changes them too; flag 3 and a title are passed along
                // to WayWebActivity.
                intent.putExtra("tupian", MyPreferenceManager.getString("HTTPURL", "") + "/agreement/userUseDriverAgreement.html");
                intent.putExtra("flag", 3);
                intent.putExtra("title","服务协议");
                startActivity(intent);
                break;
            }
            case R.id.txt_privacy_agreement: {
                Intent intent = new Intent(AboutActivity.this, WayWebActivity.class);
                intent.putExtra("tupian", MyPreferenceManager.getString("HTTPURL", "") + "/agreement/privacyAgreement.html");
                intent.putExtra("flag", 3);
                intent.putExtra("title","隐私政策");
                startActivity(intent);
                break;
            }
            case R.id.btn_search:
                Intent nextIntent = new Intent(this, TrackSearchActivity.class);
                this.startActivity(nextIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Places the call only when CALL_PHONE is already granted; otherwise it requests the
     * permission with request code 1 and returns. This class does not override the
     * permission-result callback, so the user taps again after granting.
     */
    private void takePhotoRequestPermission(String shopPhone) {
        if (ContextCompat.checkSelfPermission(AboutActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(AboutActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        } else {
            AppUtils.call(AboutActivity.this, shopPhone);
        }
    }

    private void GetAppInfoNewFirst() {
        final PgyUpdateManager.Builder builder = new PgyUpdateManager.Builder()
                .setForced(false)                //设置是否强制提示更新
                .setUserCanRetry(true)         //失败后是否提示重新下载
                .setDeleteHistroyApk(true);     // 检查更新前是否删除本地历史 Apk
        builder.setUpdateManagerListener(new UpdateManagerListener() {
            @Override
            public void onNoUpdateAvailable() {
                txtCheckVision.setText("已为最新版本");
            }

            @Override
            public void onUpdateAvailable(final AppBean appBean) {
                txtCheckVision.setText("有新版本可用");
            }

            // A failed check leaves the status label unchanged.
            @Override
            public void checkUpdateFailed(Exception e) {

            }
        });
        builder.register();
    }

    /**
     * Asks the server which update route to use: openUpdate 0 selects updateForPGYer and any other
     * value selects updateForYYB. A null data block, malformed JSON or a request error each build
     * a default bean with openUpdate and forceUpdate set to 0. That bean takes the
     * PgyUpdateManager route, so a non-forced check still runs and layCheck is re-enabled there.
     */
    private void GetAppInfoNew() {
        HashMap<String, String> params = new HashMap<>();
        OkgoUtils.getID(HttpPath.AppInfoNew, params, new MyStringCallback() {

            @Override
            public void onTransformSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    AppInfoBean appInfoBean = GsonUtil.gsonIntance().gsonToBean(obj.toString(), AppInfoBean.class);
                    if (appInfoBean.getData() != null) {
                        if (appInfoBean.getData().getOpenUpdate() == 0) {
                            updateForPGYer(appInfoBean);
                        } else {
                            updateForYYB(appInfoBean);
                        }
                    }else {
                        AppInfoBean appInfoBean1 = new AppInfoBean();
                        AppInfoBean.DataBean dataBean = new AppInfoBean.DataBean();
                        dataBean.setOpenUpdate(0);
                        dataBean.setForceUpdate(0);
                        appInfoBean1.setData(dataBean);
                        updateForPGYer(appInfoBean1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppInfoBean appInfoBean1 = new AppInfoBean();
                    AppInfoBean.DataBean dataBean = new AppInfoBean.DataBean();
                    dataBean.setOpenUpdate(0);
                    dataBean.setForceUpdate(0);
                    appInfoBean1.setData(dataBean);
                    updateForPGYer(appInfoBean1);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // Same default as the null-data and parse-failure branches: a non-forced
                // PgyUpdateManager check.
                AppInfoBean appInfoBean1 = new AppInfoBean();
                AppInfoBean.DataBean dataBean = new AppInfoBean.DataBean();
                dataBean.setOpenUpdate(0);
                dataBean.setForceUpdate(0);
                appInfoBean1.setData(dataBean);
                updateForPGYer(appInfoBean1);
            }
        });
    }

    /**
     * Server-driven route. It compares the server's version with the installed one through
     * AppUtils.compareVersion. Only a result of 1 shows a non-cancelable prompt whose update
     * button downloads the server link with OkGo and installs the file. Any other result,
     * including equal versions, re-enables the row and toasts the current version as latest.
     */
    private void updateForYYB(final AppInfoBean appInfoBean) {
        // Prepared before the comparison, but it is shown only from the download's onStart.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);
        String versionForCompare = AppUtils.getVersion(this);
        int compare = AppUtils.compareVersion(appInfoBean.getData().getVersion(), versionForCompare);
        if (compare == 1) {
            mAlertDialog = new AlertDialog.Builder(this)
                    .setTitle("更新提示")
                    // 设置内容
                    .setMessage(appInfoBean.getData().getContent())
                    // 设置取消按钮
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            layCheck.setClickable(true);
                            // With forceUpdate 1, declining also finishes this activity, so the
                            // user cannot stay on the screen without updating.
                            if (appInfoBean.getData().getForceUpdate() == 1) {
                                //强制更新
                                mAlertDialog.dismiss();
                                finish();
                            } else {
                                mAlertDialog.dismiss();
                            }
                        }
                    })
                    // 设置正面按钮
                    .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The row is re-enabled as soon as the download begins, so another
                            // check can be started while this one runs.
                            layCheck.setClickable(true);

                            // onStart shows the progress dialog, downloadProgress scales the byte
                            // counts to 0–100, and onSuccess hands the file to
                            // PgyUpdateManager.installApk.
                            OkGo.<File>get(appInfoBean.getData().getLink())
                                    .execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            toast("下载成功");
                                            progressDialog.dismiss();
                                            //安装apk
                                            PgyUpdateManager.installApk(response.body());
                                            // A forced update closes the screen once installation
                                            // has been started.
                                            if (appInfoBean.getData().getForceUpdate() == 1) {
                                                finish();
                                            }
                                        }

                                        @Override
                                        public void onStart(Request<File, ? extends Request> request) {
                                            super.onStart(request);
                                            progressDialog.show();
                                        }

                                        @Override
                                        public void downloadProgress(Progress progress) {
                                            super.downloadProgress(progress);
                                            progressDialog.setMax(100);
                                            // Example: currentSize 3,000,000 of totalSize
                                            // 12,000,000 gives 3,000,000 × 100.0 / 12,000,000 =
                                            // 25.
                                            progressDialog.setProgress((int) (progress.currentSize * 100.0f / progress.totalSize));
                                        }

                                        @Override
                                        public void onError(Response<File> response) {
                                            // On failure only the dialog closes; layCheck was
                                            // already re-enabled when the button was tapped, so
                                            // the user can check again.
                                            super.onError(response);
                                            progressDialog.dismiss();
                                        }
                                    });
                        }
                    })
                    .setCancelable(false)
                    .create();
            mAlertDialog.show();
        } else {
            layCheck.setClickable(true);
            toast("当前版本" + versionForCompare + "已为最新版本！");
        }


    }

    /**
     * Runs a PgyUpdateManager check whose forced mode comes from forceUpdate. The update listener
     * shows a release-note prompt when a newer build exists. The download listener drives
     * progressDialog and installs the finished file. Both listeners read forceUpdate from the same
     * appInfoBean to decide whether to finish the activity.
     */
    private void updateForPGYer(final AppInfoBean appInfoBean) {
        progressDialog = new ProgressDialog(AboutActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        progressDialog.setCancelable(false);
        // Only forceUpdate 1 counts as forced; 0 or any other value gives a normal check.
        boolean isForce = appInfoBean.getData().getForceUpdate() == 1;
        PgyUpdateManager.Builder builder = new PgyUpdateManager.Builder()
                .setForced(isForce)                //设置是否强制提示更新
                .setUserCanRetry(true)         //失败后是否提示重新下载
                .setDeleteHistroyApk(true);     // 检查更新前是否删除本地历史 Apk
        builder.setUpdateManagerListener(new UpdateManagerListener() {
            @Override
            public void onNoUpdateAvailable() {
                String currentVersion = AppUtils.getVersion(AboutActivity.this);
                toast("当前版本" + currentVersion + "已为最新版本！");
                // The row is re-enabled only after the toast, once the check has answered.
                layCheck.setClickable(true);
            }

            @Override
            public void onUpdateAvailable(final AppBean appBean) {
                // 显示更新对话框
                mAlertDialog = new AlertDialog.Builder(AboutActivity.this)
                        .setTitle("更新提示")
                        // 设置内容
                        .setMessage(appBean.getReleaseNote())
                        // 设置取消按钮
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                layCheck.setClickable(true);
                                // Declining a forced update finishes the activity, the same rule
                                // as in updateForYYB.
                                if (appInfoBean.getData().getForceUpdate() == 1) {
                                    //强制更新
                                    mAlertDialog.dismiss();
                                    finish();
                                } else {
                                    mAlertDialog.dismiss();
                                }
                            }
                        })
                        // 设置正面按钮
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                layCheck.setClickable(true);
                                // The maximum is fixed at 100, and onProgressUpdate writes
                                // value[0] straight into the dialog, so those values are treated
                                // as percentages.
                                progressDialog.setMax(100);
                                progressDialog.show();
                                // Progress, failure and the finished file arrive through the
                                // DownloadFileListener set on the builder below.
                                PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                            }
                        })
                        .setCancelable(false).create();
                mAlertDialog.show();
            }

            @Override
            public void checkUpdateFailed(Exception e) {
                // A failed check only re-enables the row and shows no message.
                layCheck.setClickable(true);
            }
        });

        // Set before register() so it belongs to the configuration that call registers.
        builder.setDownloadFileListener(new DownloadFileListener() {
            @Override
            public void downloadFailed() {
                Log.e("pgyer", "download apk failed");
                progressDialog.dismiss();
            }

            @Override
            public void downloadSuccessful(File file) {
                progressDialog.dismiss();
                PgyUpdateManager.installApk(file);
                // As in the OkGo route, a forced update finishes the activity after installApk is
                // called.
                if (appInfoBean.getData().getForceUpdate() == 1) {
                    finish();
                }
            }

            @Override
            public void onProgressUpdate(Integer... value) {
                progressDialog.setProgress(value[0]);
            }
        });
        builder.register();
    }

    /**
     * 隐藏入口：在 DURATION 毫秒内连续点击 COUNTS 次图标，弹出修改服务器地址的窗口
     */
    static final long DURATION = 1000;
    static final int COUNTS = 5;
    /**
     * Uptimes of the last five logo taps, oldest first; the length matches COUNTS.
     */
    long[] mHits = new long[5];

    /**
     * Each tap shifts mHits left by one and writes the current uptime at the end, so mHits[0]
     * holds the tap four taps back. If that tap is within DURATION of now, five taps fell inside
     * one second. Example: taps at 100, 300, 500, 700 and 900 ms leave mHits[0] = 100 ≥ 900 −
     * 1000, so the popup opens. Slots not yet filled hold 0, so fewer than five taps do not
     * qualify once uptime exceeds one second.
     */
    private void continuousClick(int count, long time) {
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if ((mHits[0] >= (SystemClock.uptimeMillis() - DURATION))) {
            // Clearing the history means the next opening again needs five fresh taps.
            mHits = new long[5];
            showPopupspWindow(img);
        }
    }

    /**
     * Inflates the server-address editor, prefilled with the stored HTTPURL. Confirming a
     * non-empty value saves it to HTTPURL, shows it in tv_url and closes the popup. An empty value
     * only shows a toast and keeps the popup open.
     */
    private void showPopupspWindow(View v) {
        View popupview = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_mod_url, null);
        LinearLayout cancle = (LinearLayout) popupview.findViewById(R.id.cancle);
        LinearLayout sure = (LinearLayout) popupview.findViewById(R.id.sure);
        et_cancle = (EditText) popupview.findViewById(R.id.et_cancle);
        et_cancle.setText(MyPreferenceManager.getString("HTTPURL", ""));
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_cancle.getText().toString())) {
                    Toast.makeText(AboutActivity.this, "请输入IP地址", Toast.LENGTH_SHORT).show();
                } else {
                    popupWindow.dismiss();
                    String url = et_cancle.getText().toString();
                    MyPreferenceManager.commitString("HTTPURL", url);
                    tv_url.setText(url);
                    // Only the preference and the label change here; the toast asks the user to
                    // restart the app.
                    Toast.makeText(AboutActivity.this, "请重启应用", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        WindowManager.LayoutParams lp = AboutActivity.this.getWindow().getAttributes();
        // Dims the activity window to 0.4 alpha while the popup is open; the dismiss listener
        // below restores 1.
        lp.alpha = 0.4f;
        AboutActivity.this.getWindow().setAttributes(lp);
        // A background drawable is set alongside focusable so that outside touches and the back
        // key can dismiss the popup on platform versions that need a background for this.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        int xoffset = display.getWidth() / 2;
        int xLen = popupWindow.getWidth() / 2;
        // The popup is centred in the window with zero offsets; v only supplies the window token.
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether by cancel, confirm or an outside touch, so the
                // dimming is always undone.
                WindowManager.LayoutParams lp = AboutActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                AboutActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                AboutActivity.this.getWindow().setAttributes(lp);
            }
        });
    }

}
