package com.lanvalor.qingdaopijiu.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base of every screen: the status bar, the shared title bar (layout include_title: back, title,
 * title_right_text, title_right_img, title_right_img2; or a screen's own bar with img_back,
 * tv_title and btn_next in their place), toasts, the loading dialog, the login
 * check and the lifecycle binding of Rx subscriptions.
 */
public class BaseActivity extends AppCompatActivity {

    public int page = 1;
    public int pagesize = 10;

    private ProgressDialog loadingDialog;
    private ProgressDialog locationDialog;
    private boolean lazyInitDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarLightMode(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInit();
        }
    }

    /** Runs once, when the screen first comes to the front. */
    protected void onLazyInit() {
    }

    /** Dark status-bar icons over a light status bar. */
    public void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Dark status-bar icons when dark is true, light ones otherwise. */
    public void StatusBarLightMode(Activity activity, boolean dark) {
        if (dark) {
            StatusBarLightMode(activity);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
    }

    /** Shows the title in the title bar; its back arrow closes the screen. */
    public void setTitle(String title) {
        TextView titleView = titleBarView(R.id.title, R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
        View back = titleBarView(R.id.back, R.id.img_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        super.setTitle(title);
    }

    public void setTitleWithRightText(String title, String rightText, View.OnClickListener listener) {
        setTitle(title);
        TextView right = titleBarView(R.id.title_right_text, R.id.btn_next);
        if (right != null) {
            right.setText(rightText);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(listener);
        }
    }

    /** The title bar's view: the include_title one, else its counterpart in a screen's own bar. */
    private <T extends View> T titleBarView(int id, int ownBarId) {
        T view = findViewById(id);
        return view != null ? view : findViewById(ownBarId);
    }

    public void setTitleWithRightImg2(String title, int img1, int img2, View.OnClickListener listener1,
                                      View.OnClickListener listener2) {
        setTitle(title);
        ImageView right1 = findViewById(R.id.title_right_img);
        ImageView right2 = findViewById(R.id.title_right_img2);
        if (right1 != null) {
            if (img1 != 0) { // 0: the title bar's own icon (search, clear)
                right1.setImageResource(img1);
            }
            right1.setVisibility(View.VISIBLE);
            right1.setOnClickListener(listener1);
        }
        if (right2 != null) {
            if (img2 != 0) { // 0: the title bar's own icon (search, clear)
                right2.setImageResource(img2);
            }
            right2.setVisibility(View.VISIBLE);
            right2.setOnClickListener(listener2);
        }
    }

    public void toast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(@StringRes int msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void loading(boolean show) {
        loading(show, true);
    }

    /** Shows or hides the loading dialog; cancelable says whether back may close it. */
    public void loading(boolean show, boolean cancelable) {
        if (show) {
            if (isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
                loadingDialog.setMessage("加载中...");
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** The dialog shown while waiting for a location fix. */
    public void loadLocationProgressDialog(boolean show) {
        if (show) {
            if (isFinishing()) {
                return;
            }
            if (locationDialog == null) {
                locationDialog = new ProgressDialog(this);
                locationDialog.setMessage(getString(R.string.dingwei));
                locationDialog.setCancelable(false);
            }
            locationDialog.show();
        } else if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
        }
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(MyPreferenceManager.getString("token", ""));
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Disposes a subscription when the screen is destroyed. */
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    /** Opens another screen over this one. */
    public void overlay(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    public void finishMe() {
        finish();
    }

    @Override
    protected void onDestroy() {
        loading(false);
        loadLocationProgressDialog(false);
        super.onDestroy();
    }
}
