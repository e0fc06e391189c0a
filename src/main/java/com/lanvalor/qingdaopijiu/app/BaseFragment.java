/*
 * Base fragment for tabs and list pages: it shows toasts, shows a reusable loading dialog, checks
 * login by looking for a stored token, and ties Rx subscriptions to the fragment's lifecycle. The
 * host activity is kept from onAttach. The dialog is dismissed in onDestroyView.
 */
package com.lanvalor.qingdaopijiu.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base of the tabs and list pages: toasts, the loading dialog, the login check and the lifecycle
 * binding of Rx subscriptions.
 */
public class BaseFragment extends Fragment {

    /**
     * Paging state for subclasses' list requests, starting at page 1 with 10 items per page.
     */
    public int page = 1;
    public int pagesize = 10;
    protected Activity mActivity;
    protected Activity _mActivity;

    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the fragment is always hosted by an Activity; both fields refer to the same
        // object.
        mActivity = (Activity) context;
        _mActivity = mActivity;
    }

    public void toast(String msg) {
        // Empty messages are skipped, as are calls made while the fragment is detached, when
        // getActivity() is null.
        if (!TextUtils.isEmpty(msg) && getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** Whether a user is logged in; says so when not. */
    public boolean isLogin() {
        if (isLoginNotost()) {
            return true;
        }
        toast("请先登录");
        return false;
    }

    public boolean isLoginNotost() {
        // Logged in means a non-empty "token" string is stored in preferences.
        return !TextUtils.isEmpty(MyPreferenceManager.getString("token", ""));
    }

    public void loading(boolean show) {
        showLoading(show, true, "加载中...");
    }

    public void loadingCantCancle(boolean show) {
        showLoading(show, false, "加载中...");
    }

    public void loadingCantCancle(boolean show, String msg) {
        showLoading(show, false, msg);
    }

    /**
     * All three loading methods come here; a null msg only occurs when hiding, where the message
     * is not used.
     */
    private void showLoading(boolean show, boolean cancelable, String msg) {
        if (show) {
            // Showing a dialog on an activity that is gone or finishing would fail, so the call
            // does nothing then.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The dialog is created once and reused, with the message and cancelable flag reset on
            // every show.
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(getActivity());
                loadingDialog.setCanceledOnTouchOutside(false);
            }
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        } else if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Disposes a subscription when the fragment is destroyed. */
    public <T> AutoDisposeConverter<T> bindLifecycle() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this));
    }

    @Override
    public void onDestroyView() {
        // Hides the dialog before the view goes away so it does not outlive the fragment's screen.
        showLoading(false, true, null);
        super.onDestroyView();
    }
}
