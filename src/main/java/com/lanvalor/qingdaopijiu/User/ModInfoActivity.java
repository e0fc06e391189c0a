/*
 * Shows the signed-in user's photo, name and phone, and lets them change the photo, open the phone
 * or password screens, log out, or start account cancellation. Each resume while logged in calls
 * loadMeCenter, which fetches the profile on an IO thread, fills the views on the main thread and
 * stores the phone in a field that the phone-row click depends on. Tapping the photo opens a
 * two-choice dialog; the picked image comes back through onActivityResult, which uploads it and
 * saves the returned path to the profile. The logout confirm and a cancellation result both run
 * the same teardown: post events, clear the push alias and tags, blank the stored session values,
 * post a logged-out event and finish.
 */
package com.lanvalor.qingdaopijiu.User;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.qingdaopijiu.Bean.EventBean;
import com.lanvalor.qingdaopijiu.Bean.UserBean;
import com.lanvalor.qingdaopijiu.ForgetPassword.ModPassActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.UploadsImage.SelectDialog;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.activity.TheCancellationActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.Constant;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户中心个人信息
 */
public class ModInfoActivity extends BaseActivity {

    /**
     * Request code for both picker launches; onActivityResult only accepts picked images that come
     * back with this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.rb_titlebar_title)
    RelativeLayout rbTitle;
    @BindView(R.id.view_titlebar)
    View viewTitlebar;
    @BindView(R.id.img_head)
    RoundImageView imgHead;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.tel)
    TextView tel;
    /**
     * Set only by a successful profile load and null until then, so the phone-row click refuses to
     * continue before the first response arrives.
     */
    private String phone;
    /**
     * Kept as a field so the dialog's own confirm listener can dismiss it.
     */
    private MyDialog myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modinfo);
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorred));
        ButterKnife.bind(this);
        rbTitle.setBackgroundColor(getResources().getColor(R.color.colorred));
        imgBack.setImageResource(R.mipmap.back_white);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        btnNext.setTextColor(getResources().getColor(R.color.white));
        // The title bar is recoloured red with white text and icons, and this separate title-bar
        // view is hidden.
        viewTitlebar.setVisibility(View.GONE);
        // The right-hand text starts the cancellation screen with request code 5555;
        // onActivityResult picks its outcome by result code alone, not by this request code.
        setTitleWithRightText("个人信息", "注销", v -> startActivityForResult(new Intent(this, TheCancellationActivity.class), 5555));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a changed phone or photo is reloaded when the
        // user comes back; nothing is fetched when logged out.
        if (this.isLogin()) {
            loadMeCenter();
        }
    }

    /**
     * Left empty, so a call to this method changes nothing on this screen.
     */
    @Override
    public void StatusBarLightMode(Activity activity) {

    }

    //用户中心数据加载,显示界面数据
    private void loadMeCenter() {
        HashMap<String, String> paramsD = new HashMap<>();
        // The request runs on the IO scheduler and results are delivered on the main thread, where
        // views may be touched; errors are only printed, so the views keep their old values after
        // a failure.
        OkGoCompat.<HttpResponse<UserBean>>get(HttpPath.me_center, paramsD)
                .converter(new JsonConvert<HttpResponse<UserBean>>() {
                })
                .adapt(new ObservableBody<HttpResponse<UserBean>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(userBean -> {

                    //存储本地
                    MyPreferenceManager.commitString("isTax", userBean.getIsTax());
                    // Kept for the phone-row click, which passes it on as the current number.
                    phone = userBean.getPhone();
                    tel.setText(userBean.getPhone());
                    username.setText(userBean.getName());
                    GlideUtils.loadImageView(ModInfoActivity.this, userBean.getHeadImg(), R.mipmap.default_person_icon, imgHead);

                }, Throwable::printStackTrace);
    }


    /**
     * The four views listed here all arrive in this method, each through the debouncing listener
     * set up in ModInfoActivity_ViewBinding.
     */
    @OnClick({ R.id.ll_tel, R.id.modword,R.id.img_head,R.id.btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
               // Nothing is cleared unless the user confirms in this dialog; the listener runs the
               // whole teardown and then finishes the activity.
               myDialog = new MyDialog(ModInfoActivity.this, R.style.CustomDialog, "操作提醒", "确定要退出当前账号吗?", new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               myDialog.dismiss();
                               // This first event, with flag 3, is posted before any stored value
                               // is blanked.
                               EventBean bean=new EventBean();
                               bean.setSdkShangBao(true);
                               bean.setFlag(3);
                               EventBus.getDefault().post(bean);
                               Constant.setVehicleNumber("");
                               Constant.setDriverName("");
                               JPushInterface.deleteAlias(ModInfoActivity.this,101);
                               JPushInterface.cleanTags(ModInfoActivity.this,102);
                               // The current code must be copied to oldcode before code is
                               // blanked; if the two lines were swapped, oldcode would be saved as
                               // an empty string.
                               MyPreferenceManager.commitString("oldcode",MyPreferenceManager.getString("code"));
                               MyPreferenceManager.commitString("token", "");
                               MyPreferenceManager.commitString("code", "");
                               MyPreferenceManager.commitString("deviceid", "");
                               MyPreferenceManager.commitString("type", "");
                               MyPreferenceManager.commitString("pay", "");
                               MyPreferenceManager.commitString("balance", "");
                               MyPreferenceManager.commitString("pushbean", "");
                               MyPreferenceManager.commitString("phone", "");
                               // The numeric ids are reset to 0 rather than removed.
                               MyPreferenceManager.commitLong("serviceId", 0);
                               MyPreferenceManager.commitLong("terminalId", 0);
                               MyPreferenceManager.commitLong("trackId", 0);
                               MyPreferenceManager.commitString("idCard","");
                               MyPreferenceManager.commitString("code","");
                               MyPreferenceManager.commitString("deviceNo","");
                               MyPreferenceManager.commitString("name","");
                               MyPreferenceManager.commitString("phone","");
                               MyPreferenceManager.commitString("PCode","");
                               MyPreferenceManager.commitString("driver_auth_data","");

                               // The logged-out event is posted only after storage has been
                               // blanked, so any subscriber that reads the stored values while
                               // handling it finds them empty.
                               EventBean bean1 = new EventBean();
                               bean1.setLogin(false);
                               bean1.setOrder(true);
                               bean1.setPush(false);
                               EventBus.getDefault().post(bean1);
                               finish();
                           }
                       }
               );
                myDialog.show();
                break;
            case R.id.ll_tel:
                // Guards the case where no profile has loaded yet, showing a retry toast instead
                // of opening the phone screen without a current number.
                if (ToolUtils.isNotEmpty(phone)) {
                    Intent intent = new Intent(this, ModPhoneActivity.class);
                    // ModPhoneActivity reads this extra and sends it as the old number.
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                } else {
                    toast("未获取到电话，请稍后重试...");
                }
                break;

            case R.id.modword:
                startActivity(new Intent(this, ModPassActivity.class));
                break;

            case R.id.img_head:
                showSelectDialog();
                break;

                default:
                    break;
        }
    }
    /**
     * 选择拍照还是相册，在onActivityResult中回调
     */
    private void showSelectDialog() {
        // The position is the index into names below, so their order must match these branches: 0
        // (first name) opens the picker with the TAKE extra, and 1 opens it without it.
        SelectDialog.SelectDialogListener listener = (parent, view, position, id) -> {
            if (position == 0) {
                // The picker is a shared instance, so the one-image limit is set again before each
                // launch.
                ImagePicker.getInstance().setSelectLimit(1);
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
            } else if (position == 1) {
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);
            }
        };
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        createSelectDialog(listener, names);
    }
    /**
     * The dialog is built first but shown only if the activity is not finishing, so no window is
     * shown for a closing activity.
     */
    private void createSelectDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (this.isFinishing()) {
            return;
        }
        dialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is recognised by the picker's result code and then by the request code;
        // any other result code falls through to the cancellation check.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (null != images && images.size() > 0) {
                    // Only the first selected image is used; saveBitmap returns a file path, and
                    // that file is what gets uploaded.
                    String url = ImageUtils.saveBitmap(this, images.get(0).path);
                    uploadAvatar(new File(url));
                }
            }
        }else if(resultCode==TheCancellationActivity.RESULT_CANCELLED){

            // Reached when the cancellation screen returns RESULT_CANCELLED, whatever the request
            // code; it repeats the logout teardown, so a change to one copy must be made to the
            // other as well.
            EventBean bean=new EventBean();
            bean.setSdkShangBao(true);
            bean.setFlag(3);
            EventBus.getDefault().post(bean);
            Constant.setVehicleNumber("");
            Constant.setDriverName("");
            JPushInterface.deleteAlias(ModInfoActivity.this,101);
            JPushInterface.cleanTags(ModInfoActivity.this,102);
            MyPreferenceManager.commitString("oldcode",MyPreferenceManager.getString("code"));
            MyPreferenceManager.commitString("token", "");
            MyPreferenceManager.commitString("code", "");
            MyPreferenceManager.commitString("deviceid", "");
            MyPreferenceManager.commitString("type", "");
            MyPreferenceManager.commitString("pay", "");
            MyPreferenceManager.commitString("balance", "");
            MyPreferenceManager.commitString("pushbean", "");
            MyPreferenceManager.commitString("phone", "");
            MyPreferenceManager.commitLong("serviceId", 0);
            MyPreferenceManager.commitLong("terminalId", 0);
            MyPreferenceManager.commitLong("trackId", 0);
            MyPreferenceManager.commitString("idCard","");
            MyPreferenceManager.commitString("deviceNo","");
            MyPreferenceManager.commitString("name","");
            MyPreferenceManager.commitString("PCode","");
            MyPreferenceManager.commitString("driver_auth_data","");

            EventBean bean1 = new EventBean();
            bean1.setLogin(false);
            bean1.setOrder(true);
            bean1.setPush(false);
            EventBus.getDefault().post(bean1);
            finish();
        }
    }
    /**
     * Chains two requests: the file upload returns a server path, which is shown in the photo view
     * at once and then posted as headImg to the profile update. The loading indicator starts on
     * subscribe, and both outcomes stop it and show a toast; if the upload fails, the update
     * request is never sent.
     */
    public void uploadAvatar(final File file) {
        HashMap<String, String> paramsD = new HashMap<>();
        HttpParams params = new HttpParams();
        params.put("file", file);
        OkGoCompat.<HttpResponse<String>>post(HttpPath.fileUpload, params)
                .converter(new JsonConvert<HttpResponse<String>>() {
                })
                .adapt(new ObservableBody<HttpResponse<String>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(path -> GlideUtils.loadImageView(this, path, R.mipmap.default_person_icon, imgHead))
                .flatMap((Function<String, Observable<HttpResponse<Void>>>) path -> {
                    // paramsD belongs to this call, so clearing it leaves headImg as its only key.
                    paramsD.clear();
                    paramsD.put("headImg", path);
                    // This inner subscribeOn moves the second request back onto the IO scheduler,
                    // because the outer chain has already switched to the main thread for the
                    // image load.
                    return OkGoCompat.<HttpResponse<Void>>post(HttpPath.partyupdateMe, paramsD)
                            .converter(new JsonConvert<HttpResponse<Void>>() {
                            })
                            .adapt(new ObservableBody<HttpResponse<Void>>())
                            .subscribeOn(Schedulers.io());
                })
                .flatMap(OkGoCompat.observerCodeCheck())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(success -> {
                    // Shows the update response's message; on error, the throwable's message is
                    // shown instead.
                    loading(false);
                    toast(success.msg);
                }, error -> {
                    loading(false);
                    toast(error.getMessage());
                });
    }

}
