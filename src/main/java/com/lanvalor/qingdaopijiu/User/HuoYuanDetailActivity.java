/*
 * Shows one goods order, fetched by the "code" extra, and lets the driver act on it. onCreate
 * requests the order, and show() stores it in the order field and fills the views. Until that
 * request succeeds, every click except back and the agreement link is ignored. The take button
 * posts the typed weight, vehicle and loading time (plus a price for a bidding order) through
 * take(). The loading and unloading rows go through operate(), which fetches a waybill and opens
 * the loading screen built by YunDanActivity.operate; when that screen returns
 * YunDanActivity.LOADED_OR_UNLOADED, this screen closes too.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lanvalor.qingdaopijiu.Bean.OrderBean;
import com.lanvalor.qingdaopijiu.Bean.YundanDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.Waybill.ZhuangHuoActivity;
import com.lanvalor.qingdaopijiu.activity.ImgDetailActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods detail (货源详情), from the supply list, the search results, a frequent route's goods or a
 * push (extra "code": the order's code): the order; taking it (or, for a bidding order, isQuote 1,
 * bidding on it) with the weight, vehicle and loading time once the transport agreement is
 * accepted; its loading and unloading codes; navigation from the loading to the unloading site;
 * taking and loading it in one go, and unloading the driver's waybill of it.
 */
public class HuoYuanDetailActivity extends BaseActivity {
    @BindView(R.id.danhao)
    TextView danhao;
    @BindView(R.id.zhuang)
    TextView zhuang;
    @BindView(R.id.xie)
    TextView xie;
    @BindView(R.id.nick)
    TextView nick;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.huowu)
    TextView huowu;
    @BindView(R.id.xuqiu)
    TextView xuqiu;
    @BindView(R.id.weijie)
    TextView weijie;
    @BindView(R.id.zhong)
    TextView zhong;
    @BindView(R.id.dun)
    TextView dun;
    @BindView(R.id.dunshu)
    TextView dunshu;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.tv_yunfei)
    TextView tv_yunfei;
    @BindView(R.id.lay_yunfei)
    LinearLayout layyunfei;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.xinxi)
    TextView xinxi;
    @BindView(R.id.zhuang_time)
    TextView zhuang_time;
    @BindView(R.id.xie_time)
    TextView xie_time;
    @BindView(R.id.fayun)
    TextView fayun;
    @BindView(R.id.luhao)
    TextView luhao;
    @BindView(R.id.yunshu)
    TextView yunshu;
    @BindView(R.id.tv_bian)
    TextView tv_bian;
    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    @BindView(R.id.ll_che)
    LinearLayout ll_che;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.et_num)
    EditText et_num;
    @BindView(R.id.et_che)
    EditText et_che;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.chengyun)
    TextView chengyun;
    @BindView(R.id.quan_ll)
    LinearLayout quan_ll;
    @BindView(R.id.tv_huowu)
    TextView tv_huowu;
    @BindView(R.id.huowu_price)
    TextView huowu_price;
    @BindView(R.id.tv_toubao)
    LinearLayout tv_toubao;
    @BindView(R.id.toubao_price)
    TextView toubao_price;
    @BindView(R.id.lay_go_map)
    LinearLayout layGoMap;
    @BindView(R.id.sure)
    LinearLayout sure;
    @BindView(R.id.txt_goodsuoshu)
    TextView txtGoodsuoshu;
    @BindView(R.id.lay_goodsuoshu)
    LinearLayout layGoodsuoshu;
    @BindView(R.id.loadingQr_image)
    ImageView loadingQrImage;
    @BindView(R.id.unloadingQr_image)
    ImageView unloadingQrImage;
    @BindView(R.id.lay_qr)
    LinearLayout layQr;
    @BindView(R.id.view_qr)
    View viewQr;
    @BindView(R.id.lay_go_loadinggood)
    LinearLayout layGoLoadinggood;
    @BindView(R.id.lay_loadinggood)
    LinearLayout layLoadinggood;
    @BindView(R.id.lay_go_unloadinggood)
    LinearLayout layGoUnloadinggood;
    @BindView(R.id.lay_unloadinggood)
    LinearLayout layUnloadinggood;
    @BindView(R.id.img_go_loadinggood)
    ImageView imgGoLoadinggood;
    @BindView(R.id.img_go_unloadinggood)
    ImageView imgGoUnloadinggood;
    @BindView(R.id.check_xieyi)
    CheckBox checkXieyi;

    /**
     * The order's code from the intent. It keys the detail request, the take or bid post and both
     * load/unload requests, and it replaces the waybill's "bar" extra when loading.
     */
    private String code;
    /**
     * Null until the detail request succeeds; onClick returns early for the order-dependent rows
     * while it is null.
     */
    private OrderBean.DataBean.RecordsBean order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huoyuan_detail);
        ButterKnife.bind(this);
        setTitle(getString(R.string.goods_detail_title));
        code = getIntent().getStringExtra("code");
        // Prefills the vehicle field with the value stored under "deviceNo"; the driver can still
        // edit it before taking.
        et_che.setText(MyPreferenceManager.getString("deviceNo", ""));
        // Runs the request on the io scheduler and passes the response through
        // OkGoCompat.observerCodeCheckAndMapping. show() then receives the order on the main
        // thread. A failure is only toasted with its message, so order stays null and the action
        // rows do nothing.
        OkGoCompat.<HttpResponse<OrderBean.DataBean.RecordsBean>>get(HttpPath.hy_detail + "/" + code, new HashMap<>())
                .converter(new JsonConvert<HttpResponse<OrderBean.DataBean.RecordsBean>>() {
                })
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(this::show, throwable -> toast(throwable.getMessage()));
    }

    /**
     * Stores the order before filling any view, so the click handlers can read it as soon as the
     * data arrives.
     */
    private void show(OrderBean.DataBean.RecordsBean o) {
        order = o;
        danhao.setText(o.getMainOrderNumber());
        zhuang.setText(o.getShipperAddress() + o.getShipperDetailAddress());
        xie.setText(o.getConsigneeAddress() + o.getConsigneeDetailAddress());
        nick.setText(o.getShipperName());
        tel.setText(o.getShipperPhone());
        huowu.setText(o.getCoalTypeName());
        // A required count of 0 shows the "any number of vehicles" text instead of "0车"; for
        // example, a count of 3 shows "3车".
        xuqiu.setText(o.getCoalNumber() == 0 ? getString(R.string.goods_any_vehicles) : o.getCoalNumber() + "车");
        weijie.setText(o.getNotReceivedCount() + "车");
        zhong.setText(o.getTotalWeight());
        dun.setText(o.getCoalUnitName());
        dunshu.setText(o.getLastWeight());
        tv_yunfei.setText(o.getIsTrunkName());
        yunfei.setText(o.getPrice());
        juli.setText(o.getDistance());
        xinxi.setText(o.getInfoFee());
        zhuang_time.setText(o.getLoadTime());
        xie_time.setText(o.getUnloadTime());
        fayun.setText(o.getBranchName());
        luhao.setText(o.getLossRate());
        yunshu.setText(o.getPushVehicleUse());
        tv_bian.setText(o.getRemark());
        huowu_price.setText(o.getGoodsPrice());
        toubao_price.setText(o.getInsurePrice());
        // The insurance row and the goods-owner row are hidden when their value is null or empty,
        // because TextUtils.isEmpty treats both alike.
        tv_toubao.setVisibility(TextUtils.isEmpty(o.getInsurePrice()) ? View.GONE : View.VISIBLE);
        txtGoodsuoshu.setText(o.getGoodsOwner());
        layGoodsuoshu.setVisibility(TextUtils.isEmpty(o.getGoodsOwner()) ? View.GONE : View.VISIBLE);
        // A bidding order takes a price, and the button bids instead of taking.
        ll_price.setVisibility(o.getIsQuote() == 1 ? View.VISIBLE : View.GONE);
        chengyun.setText(o.getIsQuote() == 1 ? R.string.goods_bid : R.string.goods_take);
        // The QR block appears only when a loading-code image is present. The unloading image is
        // loaded along with it, without a check of its own.
        boolean codes = !TextUtils.isEmpty(o.getLoadingQrCode());
        layQr.setVisibility(codes ? View.VISIBLE : View.GONE);
        // The divider copies the block's visibility, so the two show and hide together.
        viewQr.setVisibility(layQr.getVisibility());
        if (codes) {
            GlideUtils.loadImageView(this, o.getLoadingQrCode(), loadingQrImage);
            GlideUtils.loadImageView(this, o.getUnloadingQrCode(), unloadingQrImage);
        }
    }

    @OnClick({R.id.ll_time, R.id.lay_go_map, R.id.sure, R.id.loadingQr_image, R.id.unloadingQr_image,
            R.id.lay_go_loadinggood, R.id.lay_go_unloadinggood, R.id.back, R.id.xieyi})
    public void onClick(View view) {
        // Back and the agreement link are handled before the null check, so they work even if the
        // order never loaded.
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        if (view.getId() == R.id.xieyi) {
            // Opens the transport agreement page, built from the base address stored under
            // "HTTPURL", in WayWebActivity with flag 1.
            startActivity(new Intent(this, WayWebActivity.class).putExtra("flag", 1)
                    .putExtra("tupian", MyPreferenceManager.getString("HTTPURL", "") + "/agreement/transportAgreement.html"));
            return;
        }
        if (order == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_time:
                // The picker has year, month, day, hour and minute wheels (no seconds). The choice
                // is written to tv_time as yyyy-MM-dd HH:mm, and take() later sends that text as
                // loadTime.
                new TimePickerBuilder(this, (date, v) -> tv_time.setText(
                        new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date)))
                        .setType(new boolean[]{true, true, true, true, true, false}).build().show();
                break;
            case R.id.sure:
                take();
                break;
            case R.id.lay_go_map:
                // Navigates from the shipper's site to the consignee's, passing each site's joined
                // address and its latitude/longitude strings.
                startActivity(YunDanActivity.navigation(this, order.getShipperAddress() + order.getShipperDetailAddress(),
                        order.getShipperLatitude(), order.getShipperLongitude(),
                        order.getConsigneeAddress() + order.getConsigneeDetailAddress(),
                        order.getConsigneeLatitude(), order.getConsigneeLongitude()));
                break;
            case R.id.loadingQr_image:
            case R.id.unloadingQr_image:
                // The image viewer gets a one-item list holding the tapped code's image, opened at
                // index 0 with xiazai false.
                ArrayList<String> pictures = new ArrayList<>();
                pictures.add(view.getId() == R.id.loadingQr_image ? order.getLoadingQrCode() : order.getUnloadingQrCode());
                startActivity(new Intent(this, ImgDetailActivity.class).putStringArrayListExtra("PicList", pictures)
                        .putExtra("currentPos", 0).putExtra("xiazai", false));
                break;
            case R.id.lay_go_loadinggood:
                // Loading asks the server to take and verify the order in one step, while
                // unloading looks up the driver's waybill of it. Both send the order code.
                operate(HttpPath.TakeOrderAndLoadVerify, ZhuangHuoActivity.OperateType.Load);
                break;
            case R.id.lay_go_unloadinggood:
                operate(HttpPath.GetOrderDetailCode, ZhuangHuoActivity.OperateType.Unload);
                break;
        }
    }

    /** Takes the order (or bids on it) once the agreement is accepted. */
    private void take() {
        // Nothing is sent until the agreement box is ticked; the toast asks the driver to accept
        // it.
        if (!checkXieyi.isChecked()) {
            toast(getString(R.string.goods_accept_agreement));
            return;
        }
        // The fields are sent as typed and trimmed; an empty field goes as an empty string, and
        // the server judges it.
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("weight", et_num.getText().toString().trim());
        params.put("vehicleNo", et_che.getText().toString().trim());
        params.put("loadTime", tv_time.getText().toString());
        // Only a bidding order (isQuote 1) carries a price, and it is posted to du_drive instead
        // of du.
        if (order.getIsQuote() == 1) {
            params.put("price", et_price.getText().toString().trim());
        }
        OkgoUtils.post(order.getIsQuote() == 1 ? HttpPath.du_drive : HttpPath.du, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                try {
                    // On success, the server's "msg" is toasted. If the answer has no "msg", the
                    // parse error's message is toasted instead; either way the screen then closes.
                    toast(new JSONObject(s).getString("msg"));
                } catch (JSONException e) {
                    toast(e.getMessage());
                }
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // On error the screen stays open with its inputs, so the driver can correct them
                // and try again.
                toast(errorBean.msg);
            }
        });
    }

    /**
     * Loading straight from the order (the server takes it and loads it in one go) or unloading the
     * driver's waybill of it: the server answers the waybill the loading screen works on, or why not.
     */
    private void operate(String url, String operateType) {
        HashMap<String, String> params = new HashMap<>();
        // The order code is the only parameter for both the load and the unload request.
        params.put("code", code);
        OkGoCompat.<HttpResponse<YundanDetailBean.DataBean>>get(url, params)
                .converter(new JsonConvert<HttpResponse<YundanDetailBean.DataBean>>() {
                })
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(waybill -> {
                    // YunDanActivity.operate fills the loading screen's extras from the returned
                    // waybill, including "bar" set to the waybill's code.
                    Intent intent = YunDanActivity.operate(this, waybill, operateType);
                    // For loading, the scan flag is added and "bar" is overwritten with the
                    // order's code. For example, the waybill code that operate put there is
                    // replaced by this screen's code.
                    if (ZhuangHuoActivity.OperateType.Load.equals(operateType)) {
                        intent.putExtra("extra_scan_code", 1).putExtra("bar", code);
                    }
                    // Requests with LOADED_OR_UNLOADED so onActivityResult can tell when the goods
                    // were handled.
                    startActivityForResult(intent, YunDanActivity.LOADED_OR_UNLOADED);
                }, throwable -> toast(throwable.getMessage()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code: any screen finishing with
        // LOADED_OR_UNLOADED closes this one, and any other result leaves it open.
        if (resultCode == YunDanActivity.LOADED_OR_UNLOADED) {
            finish();
        }
    }
}
