/*
 * Fetches one waybill by the "code" extra and renders it. load() runs on create, after a contract
 * is signed, and whenever the loading screen returns LOADED_OR_UNLOADED, so the stage and the
 * actions offered follow the server. show() stores the waybill for the click handlers, which
 * ignore everything but back until it is set. The static operate() and navigation() builders are
 * also used by HuoYuanDetailActivity to open the same loading screen and navigation page. The
 * contract dialog is raised from show() and submits through sign(), whose success reloads the
 * waybill.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.OtherBean;
import com.lanvalor.qingdaopijiu.Bean.YundanDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;
import com.lanvalor.qingdaopijiu.View.HeTongDialog;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.Waybill.ZhuangHuoActivity;
import com.lanvalor.qingdaopijiu.activity.WaybillTrajectoryActivity;
import com.lanvalor.qingdaopijiu.adapter.OtherAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Waybill detail (运单详情), from the waybill list or a push (extra "code": the waybill's code):
 * its stage, shipper, sites, goods, weights and money; its rows open loading (while it waits to be
 * loaded) and unloading (while in transit), the trajectory, navigation from the loading to the
 * unloading site, and the extra fees. A driver who signs by SMS (elecSignType "1") is offered the
 * waybill's electronic contract while it is unsigned.
 */
public class YunDanActivity extends BaseActivity {
    /** The result ZhuangHuoActivity finishes with once the goods are loaded or unloaded. */
    public static final int LOADED_OR_UNLOADED = 8877;

    @BindView(R.id.ratingBar_hots)
    RatingBar ratingBar_hots;
    @BindView(R.id.touxiang)
    RoundImageView touxiang;
    @BindView(R.id.ll_beijing)
    LinearLayout ll_beijing;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_danhao)
    TextView tv_danhao;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.star_num)
    TextView star_num;
    @BindView(R.id.tv_dingdan)
    TextView tv_dingdan;
    @BindView(R.id.chepai)
    TextView chepai;
    @BindView(R.id.start_address)
    TextView start_address;
    @BindView(R.id.enddess)
    TextView enddess;
    @BindView(R.id.tv_fahuo)
    TextView tv_fahuo;
    @BindView(R.id.fahuo_tel)
    TextView fahuo_tel;
    @BindView(R.id.shouhuo)
    TextView shouhuo;
    @BindView(R.id.shouhuo_tel)
    TextView shouhuo_tel;
    @BindView(R.id.leixing)
    TextView leixing;
    @BindView(R.id.zhuangche_danwei)
    TextView zhuangche_danwei;
    @BindView(R.id.zhuang_num)
    TextView zhuang_num;
    @BindView(R.id.xieche_danwei)
    TextView xieche_danwei;
    @BindView(R.id.xieche_num)
    TextView xieche_num;
    @BindView(R.id.yunfei_danwei)
    TextView yunfei_danwei;
    @BindView(R.id.yunfei_num)
    TextView yunfei_num;
    @BindView(R.id.shide_num)
    TextView shide_num;
    @BindView(R.id.xinxi_num)
    TextView xinxi_num;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.jiedan_time)
    TextView jiedan_time;
    @BindView(R.id.zuiwanzhuang_time)
    TextView zuiwanzhuang_time;
    @BindView(R.id.zuiwanxie_time)
    TextView zuiwanxie_time;
    @BindView(R.id.fayun)
    TextView fayun;
    @BindView(R.id.luhao)
    TextView luhao;
    @BindView(R.id.yaoqiu)
    TextView yaoqiu;
    @BindView(R.id.toubao)
    LinearLayout toubao;
    @BindView(R.id.huo_zong)
    TextView huo_zong;
    @BindView(R.id.ying_num)
    TextView ying_num;
    @BindView(R.id.yu_num)
    TextView yu_num;
    @BindView(R.id.oil_num)
    TextView oil_num;
    @BindView(R.id.other)
    LinearLayout other;
    @BindView(R.id.money_num)
    TextView money_num;
    @BindView(R.id.idcard_num)
    TextView idcard_num;
    @BindView(R.id.shide)
    LinearLayout shide;
    @BindView(R.id.hesuan)
    LinearLayout hesuan;
    @BindView(R.id.dakuan_time)
    TextView dakuan_time;
    @BindView(R.id.dakuan)
    LinearLayout dakuan;
    @BindView(R.id.other_money)
    TextView other_mon;
    @BindView(R.id.lay_go_map)
    LinearLayout layGoMap;
    @BindView(R.id.txt_yifu_money_num)
    TextView txtYifuMoneyNum;
    @BindView(R.id.lay_yifu_money_num)
    LinearLayout layYifuMoneyNum;
    @BindView(R.id.txt_yifu_idcard_num)
    TextView txtYifuIdcardNum;
    @BindView(R.id.lay_yifu_idcard_num)
    LinearLayout layYifuIdcardNum;

    /**
     * The waybill's code from the intent; it keys the detail request and the extra-fee request.
     */
    private String code;
    /**
     * Null until a detail request succeeds; replaced on every reload.
     */
    private YundanDetailBean.DataBean waybill;
    /**
     * Kept so that show() does not open a second dialog while one is already showing after a
     * reload, and so that sign() can dismiss it.
     */
    private HeTongDialog heTongDialog;
    /**
     * Non-null once the extra fees have been fetched; extraFees() uses it as the signal to toggle
     * the list instead of fetching again.
     */
    private OtherAdapter otherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yundan);
        ButterKnife.bind(this);
        setTitle(getString(R.string.waybill_detail_title));
        code = getIntent().getStringExtra("code");
        load();
    }

    private void load() {
        // Same request chain as the goods detail: io thread, the code check and mapping, then
        // show() on the main thread, with failures only toasted.
        OkGoCompat.<HttpResponse<YundanDetailBean.DataBean>>get(HttpPath.yundan + "/" + code, new HashMap<>())
                .converter(new JsonConvert<HttpResponse<YundanDetailBean.DataBean>>() {
                })
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(this::show, throwable -> toast(throwable.getMessage()));
    }

    private void show(YundanDetailBean.DataBean w) {
        waybill = w;
        tv_status.setText(w.getStatusName());
        tv_danhao.setText(w.getOrderDetailNumber());
        tv_dingdan.setText(w.getMainOrderNumber());
        tv_nick.setText(w.getShipperName());
        GlideUtils.loadImageView(this, w.getShipperHeadImg(), R.mipmap.default_person_icon, touxiang);
        // An empty or null star value counts as 0. For example, "4.5" gives 4.5 stars and the text
        // "4.5", while an empty value shows "0.0".
        float star = TextUtils.isEmpty(w.getShipperStar()) ? 0 : Float.parseFloat(w.getShipperStar());
        ratingBar_hots.setRating(star);
        star_num.setText(String.valueOf(star));
        chepai.setText(w.getVehicleNo());
        start_address.setText(w.getShipperAddress() + w.getShipperDetailAddress());
        enddess.setText(w.getConsigneeAddress() + w.getConsigneeDetailAddress());
        tv_fahuo.setText(w.getShipperName());
        fahuo_tel.setText(w.getShipperPhone());
        shouhuo.setText(w.getConsigneeName());
        shouhuo_tel.setText(w.getConsigneePhone());
        leixing.setText(w.getCoalTypeName());
        // Both the loaded and the unloaded weight are shown in the same unit name.
        zhuangche_danwei.setText(w.getCoalUnitName());
        zhuang_num.setText(w.getLoadWeight());
        xieche_danwei.setText(w.getCoalUnitName());
        xieche_num.setText(w.getUnloadWeight());
        yunfei_danwei.setText(w.getIsTrunkName());
        yunfei_num.setText(w.getPrice());
        xinxi_num.setText(w.getInfoFee());
        juli.setText(w.getDistance());
        jiedan_time.setText(w.getGmtCreated());
        zuiwanzhuang_time.setText(w.getLoadTime());
        zuiwanxie_time.setText(w.getUnloadTime());
        fayun.setText(w.getBranchName());
        luhao.setText(w.getLossRate());
        yaoqiu.setText(w.getRemark());
        toubao.setVisibility(TextUtils.isEmpty(w.getInsurePrice()) ? View.GONE : View.VISIBLE);
        huo_zong.setText(w.getGoodsPrice());
        ying_num.setText(w.getFreight());
        yu_num.setText(w.getPrepaid());
        oil_num.setText(w.getOilCard());
        money_num.setText(w.getCash());
        // Shows the ID card stored for the signed-in user, not a field of the waybill.
        idcard_num.setText(MyPreferenceManager.getString("idCard", ""));
        other_mon.setText(w.getExtraFee());
        shide_num.setText(w.getDeliveryFeePractical());
        // The actual delivery fee row appears only when that fee is set, and the hesuan row
        // follows it.
        shide.setVisibility(TextUtils.isEmpty(w.getDeliveryFeePractical()) ? View.GONE : View.VISIBLE);
        hesuan.setVisibility(shide.getVisibility());
        dakuan_time.setText(w.getSettleTime());
        // The settlement row appears only with a settlement time, and the paid-amount and
        // paid-ID-card rows take the same visibility.
        dakuan.setVisibility(TextUtils.isEmpty(w.getSettleTime()) ? View.GONE : View.VISIBLE);
        txtYifuMoneyNum.setText(w.getPaidAmount());
        layYifuMoneyNum.setVisibility(dakuan.getVisibility());
        // Copies the ID card text already placed in idcard_num.
        txtYifuIdcardNum.setText(idcard_num.getText());
        layYifuIdcardNum.setVisibility(dakuan.getVisibility());
        // Loading is offered while the waybill waits for it (stage 1), unloading while in transit (2).
        findViewById(R.id.ll_zhuangche).setVisibility(w.getStatus() == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.ll_xieche).setVisibility(w.getStatus() == 2 ? View.VISIBLE : View.GONE);
        // The contract is offered only to a driver whose stored elecSignType is "1", only while
        // contractStatus is 0, and never if a dialog is already showing.
        if ("1".equals(MyPreferenceManager.getString("elecSignType", "")) && w.getContractStatus() == 0
                && (heTongDialog == null || !heTongDialog.isShowing())) {
            // The dialog gets the waybill's codes and numbers and the stored phone. Its callback
            // takes the clicked view's tag as the SMS code the driver typed.
            heTongDialog = new HeTongDialog(this, R.style.CustomDialog, w.getCode(), w.getMainOrderNumber(),
                    w.getOrderDetailNumber(), MyPreferenceManager.getString("phone", ""), v -> sign((String) v.getTag()));
            heTongDialog.show();
        }
    }

    /** Signs the waybill's contract with the SMS code the driver typed. */
    private void sign(String smsCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("code", waybill.getCode());
        // A null tag is sent as an empty code.
        params.put("smsCode", smsCode == null ? "" : smsCode);
        OkgoUtils.put(HttpPath.EecSignESign, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                // After signing, closes the dialog and reloads, so contractStatus is refreshed and
                // the dialog is not raised again.
                heTongDialog.dismiss();
                toast(getString(R.string.contract_signed));
                load();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    @OnClick({R.id.back, R.id.ll_zhuangche, R.id.ll_xieche, R.id.ll_trajectory, R.id.lay_go_map, R.id.other})
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // Every action below needs the loaded waybill, so taps before the first successful load do
        // nothing.
        if (waybill == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_zhuangche:
                // Loading and unloading both use LOADED_OR_UNLOADED as the request code; the
                // result handling reloads the detail.
                startActivityForResult(operate(this, waybill, ZhuangHuoActivity.OperateType.Load), LOADED_OR_UNLOADED);
                break;
            case R.id.ll_xieche:
                startActivityForResult(operate(this, waybill, ZhuangHuoActivity.OperateType.Unload), LOADED_OR_UNLOADED);
                break;
            case R.id.ll_trajectory:
                startActivity(new Intent(this, WaybillTrajectoryActivity.class)
                        .putExtra("data", new ArrayList<>(waybill.getOrderTraceList())));
                break;
            case R.id.lay_go_map:
                startActivity(navigation(this, waybill.getShipperAddress() + waybill.getShipperDetailAddress(),
                        waybill.getShipperLatitude(), waybill.getShipperLongitude(),
                        waybill.getConsigneeAddress() + waybill.getConsigneeDetailAddress(),
                        waybill.getConsigneeLatitude(), waybill.getConsigneeLongitude()));
                break;
            case R.id.other:
                extraFees();
                break;
        }
    }

    /** Shows or hides the waybill's extra fees, fetched the first time. */
    private void extraFees() {
        // The fee list lives in the layout; once fetched, it is only shown and hidden.
        RecyclerView list = findViewById(R.id.recycler_other);
        if (otherAdapter != null) {
            // The second and later taps flip visibility, for example visible to gone, without a
            // request.
            list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The request uses this screen's waybill code as orderDetailCode.
        params.put("orderDetailCode", code);
        OkgoUtils.get(HttpPath.search_money, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                // The adapter is created only on success, so after an error the next tap tries the
                // fetch again.
                otherAdapter = new OtherAdapter(YunDanActivity.this);
                list.setLayoutManager(new LinearLayoutManager(YunDanActivity.this));
                list.setAdapter(otherAdapter);
                otherAdapter.setDataList(GsonUtil.gsonIntance().gsonToBean(s, OtherBean.class).getData().getRecords());
                list.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result of LOADED_OR_UNLOADED reloads the waybill, whatever the request code, so its
        // new stage and rows are shown.
        if (resultCode == LOADED_OR_UNLOADED) {
            load();
        }
    }

    /** The loading ("0") or unloading ("1") screen for the waybill, with what it reads. */
    public static Intent operate(Context context, YundanDetailBean.DataBean w, String operateType) {
        // The loading screen reads everything from extras: operate type, coal unit and name, the
        // waybill's weight as the load weight, its code as "bar", its branch and detail number,
        // and both sites' coordinates, joined addresses and subdivision codes.
        return new Intent(context, ZhuangHuoActivity.class)
                .putExtra("extra_operate_type", operateType)
                .putExtra("extra_coal_unit", w.getCoalUnit())
                .putExtra("extra_coal_unit_name", w.getCoalUnitName())
                .putExtra("extra_load_weight", w.getWeight())
                .putExtra("bar", w.getCode())
                .putExtra("branchCode", w.getBranchCode())
                .putExtra("shippingNoteNumber", w.getOrderDetailNumber())
                .putExtra("loadLatitude", w.getShipperLatitude())
                .putExtra("loadLongitude", w.getShipperLongitude())
                .putExtra("unloadLatitude", w.getConsigneeLatitude())
                .putExtra("unloadLongitude", w.getConsigneeLongitude())
                .putExtra("startAddress", w.getShipperAddress() + w.getShipperDetailAddress())
                .putExtra("stopAddress", w.getConsigneeAddress() + w.getConsigneeDetailAddress())
                .putExtra("startCountrySubdivisionCode", w.getShipperSubdivisionCode())
                .putExtra("endCountrySubdivisionCode", w.getConsigneeSubdivisionCode());
    }

    /** The navigation page from one site to another, offering the installed map apps (WayWebActivity flag 5). */
    public static Intent navigation(Context context, String sname, String slat, String slon, String dname, String dlat, String dlon) {
        // The page gets a route URL with "from" and "to" written as longitude,latitude,name and
        // car mode. The same sites are also passed as separate extras, with coordinates converted
        // by number(); for example, slat "36.1" and slon "120.3" give from=120.3,36.1,name and
        // doubles 36.1 and 120.3.
        return new Intent(context, WayWebActivity.class)
                .putExtra("flag", 5)
                .putExtra("title", context.getString(R.string.goods_navigation))
                .putExtra("tupian", "https://uri.amap.com/navigation?from=" + slon + "," + slat + "," + sname
                        + "&to=" + dlon + "," + dlat + "," + dname + "&mode=car&callnative=0")
                .putExtra("sname", sname).putExtra("slat", number(slat)).putExtra("slon", number(slon))
                .putExtra("dname", dname).putExtra("dlat", number(dlat)).putExtra("dlon", number(dlon));
    }

    /**
     * A null or empty string becomes 0.0; otherwise the text is parsed as a double, for example
     * "120.3" becomes 120.3.
     */
    private static double number(String s) {
        return TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s);
    }
}
