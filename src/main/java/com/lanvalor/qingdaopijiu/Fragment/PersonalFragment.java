/*
 * Shows the user's personal page. On each resume it fills in the stored phone line. If the user is
 * logged in it fetches the profile from HttpPath.me_center; otherwise it resets the page to a
 * logged-out state with zero balance and zero cards. A successful profile response is parsed into
 * UserInfoBean, shown on screen, and copied into MyPreferenceManager and Constant. Its driver
 * type, "0", "1" or "2", decides which menu rows are visible, and a second request to
 * HttpPath.info then sets the status icon. The cached bean ub and the type string mDriverType are
 * shared with onClick, which sends each row tap to an activity, mostly only once isLogin() passes.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvalor.qingdaopijiu.Bean.InfoBean;
import com.lanvalor.qingdaopijiu.Bean.UserInfoBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.AboutActivity;
import com.lanvalor.qingdaopijiu.User.AuthorizeSecretFreeActivity;
import com.lanvalor.qingdaopijiu.User.BusJoinActivity;
import com.lanvalor.qingdaopijiu.User.BusRepairActivity;
import com.lanvalor.qingdaopijiu.User.CarMangerAdminActivity;
import com.lanvalor.qingdaopijiu.User.ComplaintActivity;
import com.lanvalor.qingdaopijiu.User.ContractActivity;
import com.lanvalor.qingdaopijiu.User.DriverActivity;
import com.lanvalor.qingdaopijiu.User.FeedBackActivity;
import com.lanvalor.qingdaopijiu.User.FleetActivity;
import com.lanvalor.qingdaopijiu.User.FreightActivity;
import com.lanvalor.qingdaopijiu.User.HaveJoinActivity;
import com.lanvalor.qingdaopijiu.User.IndependentDriverAuthActivity;
import com.lanvalor.qingdaopijiu.User.ModInfoActivity;
import com.lanvalor.qingdaopijiu.User.NewDriverAdminActivity;
import com.lanvalor.qingdaopijiu.User.NewMyCardActivity;
import com.lanvalor.qingdaopijiu.User.PingJiaActivity;
import com.lanvalor.qingdaopijiu.User.PolicyActivity;
import com.lanvalor.qingdaopijiu.User.QingPiTeamAdminActivity;
import com.lanvalor.qingdaopijiu.User.TeamAdminActivity;
import com.lanvalor.qingdaopijiu.User.TeamAuthActivity;
import com.lanvalor.qingdaopijiu.User.UserInfoActivity;
import com.lanvalor.qingdaopijiu.User.VehicleActivity;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;
import com.lanvalor.qingdaopijiu.activity.SweepQrcodeAddCarActivity;
import com.lanvalor.qingdaopijiu.app.BaseFragment;
import com.lanvalor.qingdaopijiu.login.LoginActivity;
import com.lanvalor.qingdaopijiu.utils.Constant;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.xu.xbase.tools.NumberUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreateView and unbound in onDestroyView. Bound fields are
 * therefore null outside that window, which is why the network callbacks check a view for null
 * before touching any of them.
 */
public class PersonalFragment extends BaseFragment {
    /*
     * 个人中心fragment
     * */
    @BindView(R.id.user_tel)
    TextView user_tel;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.touxiang)
    RoundImageView touxiang;
    //未登录显示隐藏
    @BindView(R.id.ll_yincang)
    LinearLayout ll_yincang;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    /**
     * Last profile parsed by initData. It stays null until one me_center request succeeds, and the
     * ll_zhanghu tap does nothing while it is null.
     */
    UserInfoBean ub;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.card_num)
    TextView card_num;
    @BindView(R.id.ll_join)
    LinearLayout ll_join;
    @BindView(R.id.tv_info)
    TextView tv_info;

    @BindView(R.id.bus_admin)
    LinearLayout bus_admin;

    @BindView(R.id.bus_join)
    LinearLayout bus_join;

    @BindView(R.id.have_join)
    LinearLayout have_join;

    @BindView(R.id.driver_admin)
    LinearLayout driver_admin;

    @BindView(R.id.vehicle)
    LinearLayout vehicle;

    @BindView(R.id.view_bus_admin)
    View view_bus_admin;

    @BindView(R.id.view_bus_join)
    View view_bus_join;

    @BindView(R.id.view_driver)
    View view_driver;

    @BindView(R.id.view_join)
    View view_join;

    @BindView(R.id.view_vehicle)
    View view_vehicle;
    @BindView(R.id.view_bus_min)
    View view_bus_min;


    //角色
    String mDriverType;
    //预警
    @BindView(R.id.icon_yujing)
    ImageView icon_yujing;
    @BindView(R.id.rb_top_view)
    RelativeLayout rbTopView;

    //车牌二维码的控件
    @BindView(R.id.view_qrcv)
    View viewQrcv;
    @BindView(R.id.lay_qrcv)
    LinearLayout layQrcv;

    @BindView(R.id.ll_miamyan)
    LinearLayout llMiamyan;
    @BindView(R.id.txt_miamyan)
    TextView TxtMiamyan;
    @BindView(R.id.view_miamyan)
    LinearLayout viewMiamyan;
    @BindView(R.id.txt_phone)
    TextView txtPhone;

    /**
     * Plain factory with no arguments; nothing is put into a Bundle, so the fragment takes no
     * startup parameters.
     */
    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No extra setup happens here; views and data are handled in onCreateView and onResume.
        super.onCreate(savedInstanceState);


    }

    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Reused by every branch of onClick; each tap builds a new Intent, so no extras carry over
     * from an earlier tap.
     */
    Intent intent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, and ButterKnife must bind right after so that rbTopView and
        // the other fields are non-null below.
        View view = inflater.inflate(R.layout.fragment_person, null);
        unbinder = ButterKnife.bind(this, view);
        // rbTopView is shown only from API 19 (KitKat) up; on older devices it is removed from
        // layout with GONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // >= api 19
            rbTopView.setVisibility(View.VISIBLE);
        } else {
            rbTopView.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, logged in or not, so the phone line always shows whatever
        // "mobilePhone" currently holds, or an empty string.
        txtPhone.setText(MyPreferenceManager.getString("mobilePhone", ""));
        // The logged-in case defers all profile views to the asynchronous initData. The else
        // branch resets them at once so details from a previous session are not left on screen.
        if (isLoginNotost()) {
            initData();
        } else {
            ll_yincang.setVisibility(View.VISIBLE);
            ll_user.setVisibility(View.GONE);
            touxiang.setImageResource(R.mipmap.default_person_icon);
            money.setText("0");
            card_num.setText("0");
            // Hides the status icon, which setYuJingImage may have shown for an earlier user.
            icon_yujing.setVisibility(View.GONE);
        }
    }

    /**
     * Sends an empty-parameter GET to HttpPath.info and hands the parsed InfoBean to
     * setYuJingImage. It is called only at the end of a successful initData, so it always runs
     * after the role-based layout has been applied. A failed request is ignored and leaves the
     * icon as initData set it.
     */
    private void initAuther() {
        HashMap<String, String> map = new HashMap<String, String>();
        OkgoUtils.get(HttpPath.info, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                // The body is first parsed as a JSONObject and turned back into a string for Gson.
                // Text that is not a JSON object throws JSONException, is only printed, and leaves
                // the icon unchanged.
                try {
                    JSONObject object = new JSONObject(s);
                    InfoBean ib = GsonUtil.gsonIntance().gsonToBean(object.toString(),
                            InfoBean.class);
                    // The icon is touched only when the response has a data object.
                    if (ib.getData() != null) {
                        setYuJingImage(ib);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {

            }
        });
    }

    /**
     * Picks the status icon from InfoBean data. A non-empty overDueType or authStatus 2 shows
     * icon_cancellation. Otherwise authStatus 3 shows icon_my_renzheng_yes, and any other case
     * hides the icon. For example, overDueType "" with authStatus 3 skips the first test and shows
     * the second image.
     */
    private void setYuJingImage(InfoBean ib) {
        // The response can arrive after onDestroyView has unbound the views; returning here avoids
        // touching a null field.
        if (icon_yujing == null) {
            return;
        }
        //到期通知
        if ((ib.getData().getOverDueType() != null && !ib.getData().getOverDueType().isEmpty()) || ib.getData().getAuthStatus() == 2) {
            //存在证件到期,或者当前为注销状态
            icon_yujing.setVisibility(View.VISIBLE);
            icon_yujing.setImageResource(R.mipmap.icon_cancellation);
        } else if (ib.getData().getAuthStatus() == 3) {
            icon_yujing.setVisibility(View.VISIBLE);
            icon_yujing.setImageResource(R.mipmap.icon_my_renzheng_yes);
        } else {
            icon_yujing.setVisibility(View.GONE);
        }

    }


    /**
     * Turns a numeric string into a double, mapping null or empty to 0. For example, "" gives 0.0
     * and "12.5" gives 12.5; any other text goes straight to Double.parseDouble.
     */
    public static double getDouble(String str) {
        return TextUtils.isEmpty(str) ? 0 : Double.parseDouble(str);
    }

    /**
     * Loads the profile and refreshes the page from it. When the stored "HTTPURL" equals the empty
     * string it only shows a toast and sends no request.
     */
    private void initData() {
        if ("".equals(MyPreferenceManager.getString("HTTPURL"))) {
            toast("请输入正确的服务器地址");
            return;
        }

        // The map stays empty, so the request carries no extra parameters of its own.
        HashMap<String, String> map = new HashMap<String, String>();
        OkgoUtils.get(HttpPath.me_center, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {

                try {
                    // A null ll_user means the view was destroyed before the response arrived, so
                    // the whole update is skipped.
                    if (ll_user != null) {
                        JSONObject object = new JSONObject(s);
                        ub = GsonUtil.gsonIntance().gsonToBean(object.toString(), UserInfoBean.class);
                        if (ub != null) {
                            // Shows the head image from the profile, with default_person_icon
                            // passed as the fallback resource.
                            GlideUtils.loadImageView(getActivity(), ub.getData().getHeadImg(), R.mipmap.default_person_icon, touxiang);
                            ll_yincang.setVisibility(View.GONE);
                            ll_user.setVisibility(View.VISIBLE);
                            username.setText(ub.getData().getName());
                            user_tel.setText(ub.getData().getPhone());
                            // The balance string goes through getDouble first, so a null or empty
                            // balance shows as NumberUtils.getDecimal(0) instead of failing.
                            money.setText(String.format("%s", NumberUtils.getDecimal(getDouble(ub.getData().getBalance()))));
                            // Appending "" turns the bank card count into a string so setText
                            // takes it as text, not as a resource id.
                            card_num.setText(ub.getData().getBankCardNum() + "");
                            String phone = ub.getData().getPhone();
                            String code = ub.getData().getCode();
                            Constant.setDriverName(ub.getData().getName());
                            Constant.setVehicleNumber(ub.getData().getVehiceNo());
                            // These preference and Constant writes happen on every successful load
                            // and overwrite values from any earlier account. merchSign and
                            // merchSignType are read back later by the ll_miamyan tap.
                            MyPreferenceManager.commitString("isTax", ub.getData().getIsTax());
                            MyPreferenceManager.commitString("phone", phone);
                            MyPreferenceManager.commitString("code", code);
                            MyPreferenceManager.commitString("balance", ub.getData().getBalance());
                            MyPreferenceManager.commitString("type", String.valueOf(ub.getData().getDriverType()));
                            MyPreferenceManager.commitInt("merchSign", ub.getData().getMerchSign());
                            MyPreferenceManager.commitInt("merchSignType", ub.getData().getMerchSignType());

                            MyPreferenceManager.commitString("oilCard", ub.getData().getOilCard());
                            MyPreferenceManager.commitString("driverOliQrCode", ub.getData().getDriverQrCode());
                            MyPreferenceManager.commitString("oiltype", ub.getData().getZhaoyouService());
                            // The type is kept as a string so the visibility blocks below and
                            // onClick can compare it with "0", "1" and "2". It keeps its previous
                            // value, initially null, until a load succeeds.
                            mDriverType = String.valueOf(ub.getData().getDriverType());


                            // The llMiamyan row and viewMiamyan are shown for every type except
                            // "1". merchSign 0 to 3 picks the label; any other value keeps
                            // whatever label the view already had.
                            if (!"1".equals(mDriverType)) {
                                llMiamyan.setVisibility(View.VISIBLE);
                                viewMiamyan.setVisibility(View.VISIBLE);
                                //未备案
                                if (ub.getData().getMerchSign() == 0) {
                                    TxtMiamyan.setText("待授权");
                                } else if (ub.getData().getMerchSign() == 1) {//备案中
                                    TxtMiamyan.setText("授权中");
                                } else if (ub.getData().getMerchSign() == 2) {//备案成功
                                    TxtMiamyan.setText("已授权");
                                } else if (ub.getData().getMerchSign() == 3) {
                                    TxtMiamyan.setText("授权失败");
                                }
                            } else {
                                llMiamyan.setVisibility(View.GONE);
                                viewMiamyan.setVisibility(View.GONE);
                            }

                            // Each branch sets the full visibility of the role-dependent rows so
                            // that nothing from a previously shown type remains. A type other than
                            // "0", "1" or "2" matches none of them and leaves the rows as they
                            // were.
                            if ("0".equals(mDriverType)) {
                                tv_info.setText("司机认证信息");

                                bus_admin.setVisibility(View.VISIBLE);
                                view_bus_join.setVisibility(View.GONE);
                                bus_join.setVisibility(View.GONE);
                                view_bus_min.setVisibility(View.VISIBLE);
                                driver_admin.setVisibility(View.GONE);

                                view_driver.setVisibility(View.GONE);
                                ll_join.setVisibility(View.VISIBLE);
                                view_join.setVisibility(View.VISIBLE);
                                vehicle.setVisibility(View.VISIBLE);
                                have_join.setVisibility(View.VISIBLE);
                                view_bus_admin.setVisibility(View.VISIBLE);
                                view_vehicle.setVisibility(View.VISIBLE);
                                layQrcv.setVisibility(View.GONE);
                                viewQrcv.setVisibility(View.GONE);
                            } else if ("1".equals(mDriverType)) {

                                // Type "1" shows the driver-management and bus-join rows and hides
                                // vehicle, have-join and join.
                                tv_info.setText("车队认证信息");

                                vehicle.setVisibility(View.GONE);
                                view_vehicle.setVisibility(View.GONE);
                                have_join.setVisibility(View.GONE);
                                view_bus_admin.setVisibility(View.GONE);

                                ll_join.setVisibility(View.GONE);
                                view_join.setVisibility(View.GONE);
                                driver_admin.setVisibility(View.VISIBLE);
                                view_driver.setVisibility(View.VISIBLE);

                                bus_admin.setVisibility(View.VISIBLE);
                                view_bus_join.setVisibility(View.VISIBLE);
                                bus_join.setVisibility(View.VISIBLE);
                                view_bus_min.setVisibility(View.VISIBLE);
                                //车牌的二维码
                                layQrcv.setVisibility(View.GONE);
                                viewQrcv.setVisibility(View.GONE);

                                // Hiding the icon here is not final, because initAuther runs
                                // afterwards and setYuJingImage may show it again.
                                icon_yujing.setVisibility(View.GONE);
                            } else if ("2".equals(mDriverType)) {

                                // Type "2" hides both admin rows and both join rows, keeps vehicle
                                // and have-join, and is the only type that can show the plate QR
                                // entry.
                                tv_info.setText("司机认证信息");

                                bus_admin.setVisibility(View.GONE);
                                view_bus_join.setVisibility(View.GONE);
                                bus_join.setVisibility(View.GONE);
                                view_bus_min.setVisibility(View.GONE);

                                driver_admin.setVisibility(View.GONE);
                                view_driver.setVisibility(View.GONE);
                                ll_join.setVisibility(View.GONE);
                                view_join.setVisibility(View.GONE);
                                vehicle.setVisibility(View.VISIBLE);
                                view_vehicle.setVisibility(View.VISIBLE);
                                have_join.setVisibility(View.VISIBLE);
                                view_bus_admin.setVisibility(View.VISIBLE);
                                //车牌二维码入口控制
                                if (!TextUtils.isEmpty(ub.getData().getIsOpenVehicleQrcode()) &&
                                        "1".equals(ub.getData().getIsOpenVehicleQrcode())) {
                                    // The QR entry appears only when isOpenVehicleQrcode is
                                    // exactly "1"; null, empty or any other value hides it.
                                    layQrcv.setVisibility(View.VISIBLE);
                                    viewQrcv.setVisibility(View.VISIBLE);
                                } else {
                                    layQrcv.setVisibility(View.GONE);
                                    viewQrcv.setVisibility(View.GONE);
                                }

                            }
                            //存储当前签章的类型
                            if (!TextUtils.isEmpty(ub.getData().getElecSignType())) {
                                // Written only when present, so an empty value keeps the
                                // previously stored type instead of clearing it.
                                MyPreferenceManager.commitString("elecSignType", ub.getData().getElecSignType());
                            }
                            // serviceId, terminalId and trackId are stored as longs parsed from
                            // the profile's string fields, and each is written only when its
                            // string is non-empty.
                            if (!TextUtils.isEmpty(ub.getData().getAmapSid())) {
                                MyPreferenceManager.commitLong("serviceId", Long.parseLong(ub.getData().getAmapSid()));
                            }
                            if (!TextUtils.isEmpty(ub.getData().getAmapTid())) {
                                MyPreferenceManager.commitLong("terminalId", Long.parseLong(ub.getData().getAmapTid()));
                            }
                            if (!TextUtils.isEmpty(ub.getData().getAmapTrid())) {
                                MyPreferenceManager.commitLong("trackId", Long.parseLong(ub.getData().getAmapTrid()));
                            }
                            // The status request starts only after the profile has been applied,
                            // so the icon decision always comes last.
                            initAuther();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // On failure the server message is passed to toast. If the view still exists, the
                // page switches back to the logged-out layout with the default head image.
                toast(errorBean.msg);
                if (ll_user != null) {
                    ll_yincang.setVisibility(View.VISIBLE);
                    ll_user.setVisibility(View.GONE);
                    touxiang.setImageResource(R.mipmap.default_person_icon);
                }
            }
        });
    }

    /**
     * A single handler serves every listed view id and switches on it. Most rows open their
     * activity only when isLogin() passes. ll_guanyu and ll_yincang always open, lay_qrcv falls
     * back to LoginActivity, and ll_miamyan does not check login at all.
     */
    @OnClick({R.id.ll_user, R.id.ll_zhanghu, R.id.vehicle, R.id.ll_guanyu, R.id.LL_repair, R.id.ll_fankui,
            R.id.bus_admin, R.id.evaluate, R.id.bus_join,
            R.id.driver_admin,
            R.id.have_join,
            R.id.driver_renzheng,
            R.id.ll_yunfei,
            R.id.contract,
            R.id.ll_baodan,
            R.id.complaint,
            R.id.lay_qrcv,
            R.id.idcard,
            R.id.ll_yincang, R.id.ll_join, R.id.touxiang, R.id.ll_miamyan})
    public void onClick(View v) {
        switch (v.getId()) {
            // No break here on purpose: a tap on ll_user falls through to touxiang. Both open
            // ModInfoActivity when logged in and LoginActivity otherwise.
            case R.id.ll_user:
                //个人信息
            case R.id.touxiang:
                //头像
                if (isLogin()) {
                    intent = new Intent(getActivity(), ModInfoActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_zhanghu:
                // Requires ub as well, so this row stays inert until a profile has loaded. The
                // balance is passed as the "money" extra, and a null balance becomes the text
                // "null".
                if (isLogin() && ub != null) {
                    intent = new Intent(getActivity(), UserInfoActivity.class);
                    intent.putExtra("money", ub.getData().getBalance() + "");
                    startActivity(intent);
                }
                break;
            case R.id.idcard:
                if (isLogin()) {
                    intent = new Intent(getActivity(), NewMyCardActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_yunfei:
                //我的运费
                if (isLogin()) {
                    intent = new Intent(getActivity(), FreightActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.contract:
                //我的合同
                if (isLogin()) {
                    intent = new Intent(getActivity(), ContractActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.evaluate:
                //订单评价
                if (isLogin()) {
                    intent = new Intent(getActivity(), PingJiaActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.vehicle:
                //车辆信息
                if (isLogin()) {
                    intent = new Intent(getActivity(), VehicleActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.LL_repair:
                //车辆维修
                if (isLogin()) {
                    startActivity(intent = new Intent(getActivity(), BusRepairActivity.class));
                }
                break;
            case R.id.ll_fankui:
                //意见反馈
                if (isLogin()) {
                    intent = new Intent(getActivity(), FeedBackActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_guanyu:
                //关于我们
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.bus_admin: //根据接口数据的返回来确定跳转那个管理界面
                if (isLogin()) {
                    // Chooses the management screen from the type cached by the last successful
                    // profile load. While mDriverType is null, or has any other value, the tap
                    // opens nothing.
                    if (TextUtils.equals(mDriverType, "0")) {
                        startActivity(intent = new Intent(getActivity(), QingPiTeamAdminActivity.class));
                    } else if (TextUtils.equals(mDriverType, "1")) {
                        //车队管理
                        startActivity(intent = new Intent(getActivity(), CarMangerAdminActivity.class));
                    } else if (TextUtils.equals(mDriverType, "2")) {
                        startActivity(intent = new Intent(getActivity(), TeamAdminActivity.class));
                    }
                }
                break;
            case R.id.driver_admin: //司机管理
                if (isLogin()) {
                    startActivity(intent = new Intent(getActivity(), NewDriverAdminActivity.class));
                }
                break;
            case R.id.bus_join://车队入驻
                if (isLogin()) {
                    intent = new Intent(getActivity(), BusJoinActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.driver_renzheng: //司机认证
                if (isLogin()) {
                    // Uses the same cached type to pick the verification screen, with "1", "0" and
                    // "2" each mapping to its own activity, and does nothing for other values.
                    if ("1".equals(mDriverType)) {//车队
                        startActivity(intent = new Intent(getActivity(), TeamAuthActivity.class));
                    } else if ("0".equals(mDriverType)) {
                        //独立司机
                        startActivity(intent = new Intent(getActivity(), IndependentDriverAuthActivity.class));
                    } else if ("2".equals(mDriverType)) {
                        startActivity(intent = new Intent(getActivity(), DriverActivity.class));//认证信息
                    }
                }
                break;
            case R.id.complaint:
                if (isLogin()) {
                    startActivity(intent = new Intent(getActivity(), ComplaintActivity.class));
                }
                break;
            case R.id.have_join: //已入驻
                if (isLogin()) {
                    startActivity(intent = new Intent(getActivity(), HaveJoinActivity.class));
                }
                break;
            case R.id.ll_yincang: //登录
                // Opens the login screen with no login check, since this row is what the
                // logged-out layout shows.
                startActivity(intent = new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.ll_join: // 车队入驻
                if (isLogin()) {
                    startActivity(intent = new Intent(getActivity(), FleetActivity.class));
                }
                break;
            // Unlike most rows, a logged-out tap here goes to LoginActivity instead of doing
            // nothing.
            case R.id.lay_qrcv:
                //车牌二维码
                if (isLogin())
                    startActivity(intent = new Intent(getActivity(), SweepQrcodeAddCarActivity.class));
                else
                    startActivity(intent = new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.ll_miamyan://司机免密
                // Decided only from the preferences last written by initData, with no login check.
                // merchSign 0 with merchSignType 0 or 1 opens AuthorizeSecretFreeActivity, and
                // merchSign 1, 2 or 3 each show a toast. For example, merchSign 0 with
                // merchSignType 2 fails every earlier test and reaches the last branch, while
                // merchSign 0 with merchSignType 3 does nothing.
                if (MyPreferenceManager.getInt("merchSign", 0) == 0 && (MyPreferenceManager.getInt("merchSignType", 0) == 0 || MyPreferenceManager.getInt("merchSignType", 0) == 1)) {
                    startActivity(new Intent(requireActivity(), AuthorizeSecretFreeActivity.class));
                } else if (MyPreferenceManager.getInt("merchSign", 0) == 1) {//备案中
                    toast("授权中,请耐心等待");
                } else if (MyPreferenceManager.getInt("merchSign", 0) == 2) {//备案成功
                    toast("您已授权");
                } else if (MyPreferenceManager.getInt("merchSign", 0) == 3) {//备案失败
                    toast("线上授权失败，请线下授权");
                } else if (MyPreferenceManager.getInt("merchSignType", 0) == 2) {
                    toast("线下授权");
                }
                break;

            case R.id.ll_baodan:
                if (isLogin()) {
                    startActivity(intent = new Intent(getActivity(), PolicyActivity.class));
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which sets the bound fields to null. This is what the
        // null checks in the network callbacks rely on.
        unbinder.unbind();
    }
}
