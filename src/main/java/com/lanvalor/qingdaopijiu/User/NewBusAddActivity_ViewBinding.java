/*
 * Connects a NewBusAddActivity to the views of its inflated layout. The constructor looks up each
 * required view under a root view, casts it to the declared widget type and stores it in a field
 * of the activity. For 28 of those views it also attaches a debouncing click listener that passes
 * the clicked view to the activity's single onClick method. The same 28 views are kept in this
 * object's own fields so that unbind can detach exactly those listeners later. unbind nulls every
 * activity field the constructor set, removes each listener, and may run only once; a second call
 * throws.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class NewBusAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is set in the constructor and cleared in unbind,
     * where null marks that the bindings are already gone.
     */
    private NewBusAddActivity target;

    /**
     * Each of the 28 view fields below holds one view that received a click listener, so unbind
     * can remove exactly those listeners. Views bound without a listener live only in the
     * activity's fields and have no counterpart here.
     */
    private View view7f090294;
    private View view7f0900b9;
    private View view7f090193;
    private View view7f09028f;
    private View view7f090097;
    private View view7f090286;
    private View view7f090099;
    private View view7f0902c8;
    private View view7f090256;
    private View view7f090224;
    private View view7f0902cf;
    private View view7f090098;
    private View view7f090293;
    private View view7f090233;
    private View view7f090194;
    private View view7f09067e;
    private View view7f0902fb;
    private View view7f0902dc;
    private View view7f0900bb;
    private View view7f090092;
    private View view7f0905ad;
    private View view7f0905b0;
    private View view7f0905ac;
    private View view7f09028d;
    private View view7f0902cb;
    private View view7f0902f6;
    private View view7f090241;
    private View view7f090295;

    /**
     * Uses the window's decor view as the lookup root, so this works only after the activity has
     * set its content view. Before that, the required views are absent and the first lookup throws
     * an IllegalStateException.
     */
    public NewBusAddActivity_ViewBinding(NewBusAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds in the fixed order written below and stops at the first failure: findRequiredView
     * throws IllegalStateException when the id is not under source, and castView throws when the
     * view is not of the requested class. On such a throw the activity keeps the fields and
     * listeners already set, later ones stay unset, and no binding object is returned that could
     * unbind them. The quoted strings only feed those exception messages.
     */
    public NewBusAddActivity_ViewBinding(final NewBusAddActivity target, View source) {
        this.target = target;

        // Reused holder for each clickable view between its lookup, its cast and its listener
        // registration.
        View view;
        // Found as a plain View first because the same instance is needed twice: cast into the
        // activity field, and kept in view7f090294 for unbind.
        view = Utils.findRequiredView(source, R.id.ll_daolujingying, "field 'll_daolujingying' and method 'onClick'");
        target.ll_daolujingying = Utils.castView(view, R.id.ll_daolujingying, "field 'll_daolujingying'", LinearLayout.class);
        view7f090294 = view;
        // Setting a click listener also makes this LinearLayout clickable, whether or not the
        // layout declares it so. DebouncingOnClickListener shares one enabled flag across all its
        // instances and re-enables it by posting to the view, so a second tap on any bound view
        // before that post runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this class forwards to the same onClick with the clicked view,
                // so the activity can tell the sources apart only from that argument.
                target.onClick(p0);
            }
        });
        // chepai is cast to EditText and still gets a click listener, as do txtCarLength,
        // txtCarWidth and txtCarHeight further down.
        view = Utils.findRequiredView(source, R.id.chepai, "field 'chepai' and method 'onClick'");
        target.chepai = Utils.castView(view, R.id.chepai, "field 'chepai'", EditText.class);
        view7f0900b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here to ll_yincang the views are bound without listeners through
        // findRequiredViewAsType, which combines the lookup and the cast. The name prefix does not
        // decide the type: tv_wight and tv_zaizhong are cast to EditText.
        target.yunshu = Utils.findRequiredViewAsType(source, R.id.yunshu, "field 'yunshu'", EditText.class);
        target.tv_style = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tv_style'", TextView.class);
        target.tv_wight = Utils.findRequiredViewAsType(source, R.id.tv_wight, "field 'tv_wight'", EditText.class);
        target.tv_zaizhong = Utils.findRequiredViewAsType(source, R.id.tv_zaizhong, "field 'tv_zaizhong'", EditText.class);
        target.jiashi_time = Utils.findRequiredViewAsType(source, R.id.jiashi_time, "field 'jiashi_time'", TextView.class);
        target.daolu_time = Utils.findRequiredViewAsType(source, R.id.daolu_time, "field 'daolu_time'", TextView.class);
        target.tv_xingshi = Utils.findRequiredViewAsType(source, R.id.tv_xingshi, "field 'tv_xingshi'", TextView.class);
        target.tv_daolu = Utils.findRequiredViewAsType(source, R.id.tv_daolu, "field 'tv_daolu'", TextView.class);
        target.tv_chetou = Utils.findRequiredViewAsType(source, R.id.tv_chetou, "field 'tv_chetou'", TextView.class);
        target.et_chepai = Utils.findRequiredViewAsType(source, R.id.et_chepai, "field 'et_chepai'", EditText.class);
        target.tv_guache = Utils.findRequiredViewAsType(source, R.id.tv_guache, "field 'tv_guache'", TextView.class);
        target.tv_yingyun = Utils.findRequiredViewAsType(source, R.id.tv_yingyun, "field 'tv_yingyun'", TextView.class);
        target.ll_yincang = Utils.findRequiredViewAsType(source, R.id.ll_yincang, "field 'll_yincang'", LinearLayout.class);
        // The id guache_color and the field tv_guache_color differ in name. The lookup goes by the
        // id and the assignment by the field, so renaming either one touches only its own side.
        view = Utils.findRequiredView(source, R.id.guache_color, "field 'tv_guache_color' and method 'onClick'");
        target.tv_guache_color = Utils.castView(view, R.id.guache_color, "field 'tv_guache_color'", TextView.class);
        view7f090193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_chepai_color gets no listener; clicks for this row go to the LinearLayout
        // ll_chepai_color bound next. The same split is used for tvEnergyYpe with llEnergyYpe,
        // tvZhuceTime with layZhuceTime, tvNewGua with layNewGua, tvGuakao with llGuakao and
        // tvDeviceType with llDeviceType.
        target.tv_chepai_color = Utils.findRequiredViewAsType(source, R.id.chepai_color, "field 'tv_chepai_color'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_chepai_color, "field 'llChepaiColor' and method 'onClick'");
        target.llChepaiColor = Utils.castView(view, R.id.ll_chepai_color, "field 'llChepaiColor'", LinearLayout.class);
        view7f09028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // busStyle, busZaizhong and busWeight are LinearLayouts, so onClick receives these
        // container views as p0, not any text field inside them.
        view = Utils.findRequiredView(source, R.id.bus_style, "field 'busStyle' and method 'onClick'");
        target.busStyle = Utils.castView(view, R.id.bus_style, "field 'busStyle'", LinearLayout.class);
        view7f090097 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // jiashiStyle and tvAllZhong are EditText fields without listeners; the click near them
        // goes to llAllZhong.
        target.jiashiStyle = Utils.findRequiredViewAsType(source, R.id.jiashi_style, "field 'jiashiStyle'", EditText.class);
        target.tvAllZhong = Utils.findRequiredViewAsType(source, R.id.tv_all_zhong, "field 'tvAllZhong'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_all_zhong, "field 'llAllZhong' and method 'onClick'");
        target.llAllZhong = Utils.castView(view, R.id.ll_all_zhong, "field 'llAllZhong'", LinearLayout.class);
        view7f090286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like the other clickable rows, busZaizhong is stored both in the activity and in
        // view7f090099, and the two references must both be released in unbind.
        view = Utils.findRequiredView(source, R.id.bus_zaizhong, "field 'busZaizhong' and method 'onClick'");
        target.busZaizhong = Utils.castView(view, R.id.bus_zaizhong, "field 'busZaizhong'", LinearLayout.class);
        view7f090099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvEnergyYpe only shows content and takes no click; the row llEnergyYpe bound next is the
        // click target.
        target.tvEnergyYpe = Utils.findRequiredViewAsType(source, R.id.tv_energy_ype, "field 'tvEnergyYpe'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_energy_ype, "field 'llEnergyYpe' and method 'onClick'");
        target.llEnergyYpe = Utils.castView(view, R.id.ll_energy_ype, "field 'llEnergyYpe'", LinearLayout.class);
        view7f0902c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The logo, txt and lay views for suoyouren, shiyongxingzhi, car_vin and fazhengjiguan are
        // bound as plain fields. None of them gets a listener, so unbind only nulls them.
        target.logoSuoyouren = Utils.findRequiredViewAsType(source, R.id.logo_suoyouren, "field 'logoSuoyouren'", TextView.class);
        target.txtSuoyouren = Utils.findRequiredViewAsType(source, R.id.txt_suoyouren, "field 'txtSuoyouren'", EditText.class);
        target.laySuoyouren = Utils.findRequiredViewAsType(source, R.id.lay_suoyouren, "field 'laySuoyouren'", LinearLayout.class);
        target.logoShiyongxingzhi = Utils.findRequiredViewAsType(source, R.id.logo_shiyongxingzhi, "field 'logoShiyongxingzhi'", TextView.class);
        target.txtShiyongxingzhi = Utils.findRequiredViewAsType(source, R.id.txt_shiyongxingzhi, "field 'txtShiyongxingzhi'", EditText.class);
        target.layShiyongxingzhi = Utils.findRequiredViewAsType(source, R.id.lay_shiyongxingzhi, "field 'layShiyongxingzhi'", LinearLayout.class);
        target.logoCarVin = Utils.findRequiredViewAsType(source, R.id.logo_car_vin, "field 'logoCarVin'", TextView.class);
        target.txtCarVin = Utils.findRequiredViewAsType(source, R.id.txt_car_vin, "field 'txtCarVin'", EditText.class);
        target.layCarVin = Utils.findRequiredViewAsType(source, R.id.lay_car_vin, "field 'layCarVin'", LinearLayout.class);
        target.logoFazhengjiguan = Utils.findRequiredViewAsType(source, R.id.logo_fazhengjiguan, "field 'logoFazhengjiguan'", TextView.class);
        target.txtFazhengjiguan = Utils.findRequiredViewAsType(source, R.id.txt_fazhengjiguan, "field 'txtFazhengjiguan'", EditText.class);
        target.layFazhengjiguan = Utils.findRequiredViewAsType(source, R.id.lay_fazhengjiguan, "field 'layFazhengjiguan'", LinearLayout.class);
        // tvZhuceTime takes no click itself; layZhuceTime below is the clickable row around it.
        target.logoZhuceTime = Utils.findRequiredViewAsType(source, R.id.logo_zhuce_time, "field 'logoZhuceTime'", TextView.class);
        target.tvZhuceTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuce_time, "field 'tvZhuceTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_zhuce_time, "field 'layZhuceTime' and method 'onClick'");
        target.layZhuceTime = Utils.castView(view, R.id.lay_zhuce_time, "field 'layZhuceTime'", LinearLayout.class);
        view7f090256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The fazheng_time trio repeats the zhuce_time pattern: logo and tv are plain fields, and
        // only layFazhengTime forwards clicks.
        target.logoFazhengTime = Utils.findRequiredViewAsType(source, R.id.logo_fazheng_time, "field 'logoFazhengTime'", TextView.class);
        target.tvFazhengTime = Utils.findRequiredViewAsType(source, R.id.tv_fazheng_time, "field 'tvFazhengTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_fazheng_time, "field 'layFazhengTime' and method 'onClick'");
        target.layFazhengTime = Utils.castView(view, R.id.lay_fazheng_time, "field 'layFazhengTime'", LinearLayout.class);
        view7f090224 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // layBig is held only as a field and takes no click.
        target.layBig = Utils.findRequiredViewAsType(source, R.id.lay_big, "field 'layBig'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_jiashi, "field 'llJiashi' and method 'onClick'");
        target.llJiashi = Utils.castView(view, R.id.ll_jiashi, "field 'llJiashi'", LinearLayout.class);
        view7f0902cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_weight, "field 'busWeight' and method 'onClick'");
        target.busWeight = Utils.castView(view, R.id.bus_weight, "field 'busWeight'", LinearLayout.class);
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llDaolu is a separate view from ll_daolujingying bound first. Each has its own listener
        // field, and onClick sees them as different views.
        view = Utils.findRequiredView(source, R.id.ll_daolu, "field 'llDaolu' and method 'onClick'");
        target.llDaolu = Utils.castView(view, R.id.ll_daolu, "field 'llDaolu'", LinearLayout.class);
        view7f090293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvNewGua is a plain field; taps go through layNewGua, bound next.
        target.tvNewGua = Utils.findRequiredViewAsType(source, R.id.tv_new_gua, "field 'tvNewGua'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_new_gua, "field 'layNewGua' and method 'onClick'");
        target.layNewGua = Utils.castView(view, R.id.lay_new_gua, "field 'layNewGua'", LinearLayout.class);
        view7f090233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // guachePhoto, yingyunPhoto, llXingshi, llPhoto and chetouPhoto all forward to the same
        // onClick; the view passed in is the only thing that separates them there.
        view = Utils.findRequiredView(source, R.id.guache_photo, "field 'guachePhoto' and method 'onClick'");
        target.guachePhoto = Utils.castView(view, R.id.guache_photo, "field 'guachePhoto'", LinearLayout.class);
        view7f090194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.yingyun_photo, "field 'yingyunPhoto' and method 'onClick'");
        target.yingyunPhoto = Utils.castView(view, R.id.yingyun_photo, "field 'yingyunPhoto'", LinearLayout.class);
        view7f09067e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_xingshi, "field 'llXingshi' and method 'onClick'");
        target.llXingshi = Utils.castView(view, R.id.ll_xingshi, "field 'llXingshi'", LinearLayout.class);
        view7f0902fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llPhoto is stored in view7f0902dc for the listener removal in unbind.
        view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onClick'");
        target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
        view7f0902dc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.chetou_photo, "field 'chetouPhoto' and method 'onClick'");
        target.chetouPhoto = Utils.castView(view, R.id.chetou_photo, "field 'chetouPhoto'", LinearLayout.class);
        view7f0900bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llYingcang uses a different id from ll_yincang bound earlier. Both are plain
        // LinearLayout fields without listeners.
        target.llYingcang = Utils.findRequiredViewAsType(source, R.id.ll_yingcang, "field 'llYingcang'", LinearLayout.class);
        // btn_submit is the only view cast to Button. Its click passes the same shared debouncing
        // gate as every row, so a tap that follows another bound view's tap too closely is
        // dropped.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view7f090092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three dimension fields are EditTexts that take click listeners; layCarLength, which
        // follows them, takes no click.
        view = Utils.findRequiredView(source, R.id.txt_car_length, "field 'txtCarLength' and method 'onClick'");
        target.txtCarLength = Utils.castView(view, R.id.txt_car_length, "field 'txtCarLength'", EditText.class);
        view7f0905ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // txtCarWidth goes into view7f0905b0; its height neighbour goes into view7f0905ac, so
        // unbind handles the two separately.
        view = Utils.findRequiredView(source, R.id.txt_car_width, "field 'txtCarWidth' and method 'onClick'");
        target.txtCarWidth = Utils.castView(view, R.id.txt_car_width, "field 'txtCarWidth'", EditText.class);
        view7f0905b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_car_height, "field 'txtCarHeight' and method 'onClick'");
        target.txtCarHeight = Utils.castView(view, R.id.txt_car_height, "field 'txtCarHeight'", EditText.class);
        view7f0905ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layCarLength = Utils.findRequiredViewAsType(source, R.id.lay_car_length, "field 'layCarLength'", LinearLayout.class);
        // checkGuache is bound as a CheckBox, and this binding registers nothing on it: no click
        // listener and no checked-change listener.
        target.checkGuache = Utils.findRequiredViewAsType(source, R.id.check_guache, "field 'checkGuache'", CheckBox.class);
        target.xingshiCode = Utils.findRequiredViewAsType(source, R.id.xingshi_code, "field 'xingshiCode'", EditText.class);
        // tvChakan45 and imgChakan45 take no clicks; taps in that area reach onClick only through
        // llChakan45.
        target.tvChakan45 = Utils.findRequiredViewAsType(source, R.id.tv_chakan45, "field 'tvChakan45'", TextView.class);
        target.imgChakan45 = Utils.findRequiredViewAsType(source, R.id.img_chakan45, "field 'imgChakan45'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_chakan45, "field 'llChakan45' and method 'onClick'");
        target.llChakan45 = Utils.castView(view, R.id.ll_chakan45, "field 'llChakan45'", LinearLayout.class);
        view7f09028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // etGuacgeDaoluCode and tvGuakao are plain fields; llGuakao, bound next, is the clickable
        // row.
        target.etGuacgeDaoluCode = Utils.findRequiredViewAsType(source, R.id.et_guacge_daolu_code, "field 'etGuacgeDaoluCode'", EditText.class);
        target.tvGuakao = Utils.findRequiredViewAsType(source, R.id.tv_guakao, "field 'tvGuakao'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_guakao, "field 'llGuakao' and method 'onClick'");
        target.llGuakao = Utils.castView(view, R.id.ll_guakao, "field 'llGuakao'", LinearLayout.class);
        view7f0902cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // carBrandLogo and txtCarBrand are bound without listeners.
        target.carBrandLogo = Utils.findRequiredViewAsType(source, R.id.car_brand_logo, "field 'carBrandLogo'", TextView.class);
        target.txtCarBrand = Utils.findRequiredViewAsType(source, R.id.txt_car_brand, "field 'txtCarBrand'", EditText.class);
        target.vehicleLicenseDeputyPageImgLogo = Utils.findRequiredViewAsType(source, R.id.vehicleLicenseDeputyPageImg_logo, "field 'vehicleLicenseDeputyPageImgLogo'", TextView.class);
        target.tvVehicleLicenseDeputyPageImg = Utils.findRequiredViewAsType(source, R.id.tv_vehicleLicenseDeputyPageImg, "field 'tvVehicleLicenseDeputyPageImg'", TextView.class);
        // The clickable row for the deputy-page image is llVehicleLicenseDeputyPageImg; its
        // trailer counterpart is layTrailerVehicleLicenseDeputyPageImg below.
        view = Utils.findRequiredView(source, R.id.ll_vehicleLicenseDeputyPageImg, "field 'llVehicleLicenseDeputyPageImg' and method 'onClick'");
        target.llVehicleLicenseDeputyPageImg = Utils.castView(view, R.id.ll_vehicleLicenseDeputyPageImg, "field 'llVehicleLicenseDeputyPageImg'", LinearLayout.class);
        view7f0902f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The trailer weight labels and EditTexts take no clicks.
        target.trailerTotalWeightLogo = Utils.findRequiredViewAsType(source, R.id.trailerTotalWeight_logo, "field 'trailerTotalWeightLogo'", TextView.class);
        target.etTrailerTotalWeight = Utils.findRequiredViewAsType(source, R.id.et_trailerTotalWeight, "field 'etTrailerTotalWeight'", EditText.class);
        target.trailerLoadWeightLogo = Utils.findRequiredViewAsType(source, R.id.trailerLoadWeight_logo, "field 'trailerLoadWeightLogo'", TextView.class);
        target.etTrailerLoadWeight = Utils.findRequiredViewAsType(source, R.id.et_trailerLoadWeight, "field 'etTrailerLoadWeight'", EditText.class);
        target.trailerVehicleLicenseDeputyPageImgLogo = Utils.findRequiredViewAsType(source, R.id.trailerVehicleLicenseDeputyPageImg_logo, "field 'trailerVehicleLicenseDeputyPageImgLogo'", TextView.class);
        target.tvTrailerVehicleLicenseDeputyPageImg = Utils.findRequiredViewAsType(source, R.id.tv_trailerVehicleLicenseDeputyPageImg, "field 'tvTrailerVehicleLicenseDeputyPageImg'", TextView.class);
        // layTrailerVehicleLicenseDeputyPageImg is a LinearLayout even though its display text
        // sits in tvTrailerVehicleLicenseDeputyPageImg just above.
        view = Utils.findRequiredView(source, R.id.lay_trailerVehicleLicenseDeputyPageImg, "field 'layTrailerVehicleLicenseDeputyPageImg' and method 'onClick'");
        target.layTrailerVehicleLicenseDeputyPageImg = Utils.castView(view, R.id.lay_trailerVehicleLicenseDeputyPageImg, "field 'layTrailerVehicleLicenseDeputyPageImg'", LinearLayout.class);
        view7f090241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here to trailerRoadTransportCertificateImgLogo every view is a plain field without
        // a listener. The id jy_name is stored in jyNname.
        target.yunshuyunshujingying = Utils.findRequiredViewAsType(source, R.id.yunshuyunshujingying, "field 'yunshuyunshujingying'", EditText.class);
        target.tv_dao = Utils.findRequiredViewAsType(source, R.id.tv_dao, "field 'tv_dao'", TextView.class);
        target.jyNname = Utils.findRequiredViewAsType(source, R.id.jy_name, "field 'jyNname'", EditText.class);
        // These logo TextViews are all required: removing any one from the layout makes the
        // constructor throw, even though none of them is clickable.
        target.licenseNumberLogo = Utils.findRequiredViewAsType(source, R.id.licenseNumber_logo, "field 'licenseNumberLogo'", TextView.class);
        target.vehicleLicenseColorLogo = Utils.findRequiredViewAsType(source, R.id.vehicleLicenseColor_logo, "field 'vehicleLicenseColorLogo'", TextView.class);
        target.classificationCodeLogo = Utils.findRequiredViewAsType(source, R.id.classificationCode_logo, "field 'classificationCodeLogo'", TextView.class);
        target.roadTransportCertificateNumberLogo = Utils.findRequiredViewAsType(source, R.id.roadTransportCertificateNumber_logo, "field 'roadTransportCertificateNumberLogo'", TextView.class);
        target.totalWeightLogo = Utils.findRequiredViewAsType(source, R.id.totalWeight_logo, "field 'totalWeightLogo'", TextView.class);
        target.loadWeightLogo = Utils.findRequiredViewAsType(source, R.id.loadWeight_logo, "field 'loadWeightLogo'", TextView.class);
        target.vehicleEnergyTypeLogo = Utils.findRequiredViewAsType(source, R.id.vehicleEnergyType_logo, "field 'vehicleEnergyTypeLogo'", TextView.class);
        target.vehicleLicenseLogo = Utils.findRequiredViewAsType(source, R.id.vehicleLicense_logo, "field 'vehicleLicenseLogo'", TextView.class);
        target.vehicleLicenseDueDateLogo = Utils.findRequiredViewAsType(source, R.id.vehicleLicenseDueDate_logo, "field 'vehicleLicenseDueDateLogo'", TextView.class);
        target.trailerNumLogo = Utils.findRequiredViewAsType(source, R.id.trailerNum_logo, "field 'trailerNumLogo'", TextView.class);
        target.trailerRoadTransportLogo = Utils.findRequiredViewAsType(source, R.id.trailerRoadTransport_logo, "field 'trailerRoadTransportLogo'", TextView.class);
        target.lengthWidthHeightLogo = Utils.findRequiredViewAsType(source, R.id.length_width_height_logo, "field 'lengthWidthHeightLogo'", TextView.class);
        target.roadTransportCertificateDateLogo = Utils.findRequiredViewAsType(source, R.id.roadTransportCertificateDate_logo, "field 'roadTransportCertificateDateLogo'", TextView.class);
        target.selfRespectLogo = Utils.findRequiredViewAsType(source, R.id.selfRespect_logo, "field 'selfRespectLogo'", TextView.class);
        target.roadTransportCertificateImgLogo = Utils.findRequiredViewAsType(source, R.id.roadTransportCertificateImg_logo, "field 'roadTransportCertificateImgLogo'", TextView.class);
        target.vehicleLicenseImgLogo = Utils.findRequiredViewAsType(source, R.id.vehicleLicenseImg_logo, "field 'vehicleLicenseImgLogo'", TextView.class);
        target.vehicleImgLogo = Utils.findRequiredViewAsType(source, R.id.vehicleImg_logo, "field 'vehicleImgLogo'", TextView.class);
        target.trailerVehicleImgLogo = Utils.findRequiredViewAsType(source, R.id.trailerVehicleImg_logo, "field 'trailerVehicleImgLogo'", TextView.class);
        target.trailerVehicleLicenseImgLogo = Utils.findRequiredViewAsType(source, R.id.trailerVehicleLicenseImg_logo, "field 'trailerVehicleLicenseImgLogo'", TextView.class);
        target.trailerRoadTransportCertificateImgLogo = Utils.findRequiredViewAsType(source, R.id.trailerRoadTransportCertificateImg_logo, "field 'trailerRoadTransportCertificateImgLogo'", TextView.class);
        // ll_device_type is the last clickable view and fills view7f090295, the 28th listener
        // field. unbind relies on all 28 having been set, which holds because the constructor
        // either reaches this point or throws.
        view = Utils.findRequiredView(source, R.id.ll_device_type, "field 'llDeviceType' and method 'onClick'");
        target.llDeviceType = Utils.castView(view, R.id.ll_device_type, "field 'llDeviceType'", LinearLayout.class);
        view7f090295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The constructor ends with these two plain fields. A missing tv_device_type still aborts
        // the whole binding, even though every listener has already been attached by then.
        target.tvDeviceTypeLogo = Utils.findRequiredViewAsType(source, R.id.tv_device_type_logo, "field 'tvDeviceTypeLogo'", TextView.class);
        target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    }

    /**
     * Releases the activity. After it returns, the activity's bound fields are null and none of
     * the views holds a listener from this class.
     */
    @Override
    public void unbind() {
        // Read into a local before this.target is cleared, so the rest of the method can still
        // reach the activity.
        NewBusAddActivity target = this.target;
        // A second call finds null here and throws, because the first call cleared this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that this object no longer holds the activity even if a later step
        // throws.
        this.target = null;

        // Every field the constructor assigned is nulled, with or without a listener, so the
        // activity stops holding the view tree. Any activity code that reads one of these fields
        // afterwards gets null.
        target.ll_daolujingying = null;
        target.chepai = null;
        target.yunshu = null;
        target.tv_style = null;
        target.tv_wight = null;
        target.tv_zaizhong = null;
        target.jiashi_time = null;
        target.daolu_time = null;
        target.tv_xingshi = null;
        target.tv_daolu = null;
        target.tv_chetou = null;
        target.et_chepai = null;
        target.tv_guache = null;
        target.tv_yingyun = null;
        target.ll_yincang = null;
        target.tv_guache_color = null;
        target.tv_chepai_color = null;
        target.llChepaiColor = null;
        target.busStyle = null;
        target.jiashiStyle = null;
        target.tvAllZhong = null;
        target.llAllZhong = null;
        target.busZaizhong = null;
        target.tvEnergyYpe = null;
        target.llEnergyYpe = null;
        target.logoSuoyouren = null;
        target.txtSuoyouren = null;
        target.laySuoyouren = null;
        target.logoShiyongxingzhi = null;
        target.txtShiyongxingzhi = null;
        target.layShiyongxingzhi = null;
        target.logoCarVin = null;
        target.txtCarVin = null;
        target.layCarVin = null;
        target.logoFazhengjiguan = null;
        target.txtFazhengjiguan = null;
        target.layFazhengjiguan = null;
        target.logoZhuceTime = null;
        target.tvZhuceTime = null;
        target.layZhuceTime = null;
        target.logoFazhengTime = null;
        target.tvFazhengTime = null;
        target.layFazhengTime = null;
        target.layBig = null;
        target.llJiashi = null;
        target.busWeight = null;
        target.llDaolu = null;
        target.tvNewGua = null;
        target.layNewGua = null;
        target.guachePhoto = null;
        target.yingyunPhoto = null;
        target.llXingshi = null;
        target.llPhoto = null;
        target.chetouPhoto = null;
        target.llYingcang = null;
        target.btnSubmit = null;
        target.txtCarLength = null;
        target.txtCarWidth = null;
        target.txtCarHeight = null;
        target.layCarLength = null;
        target.checkGuache = null;
        target.xingshiCode = null;
        target.tvChakan45 = null;
        target.imgChakan45 = null;
        target.llChakan45 = null;
        target.etGuacgeDaoluCode = null;
        target.tvGuakao = null;
        target.llGuakao = null;
        target.carBrandLogo = null;
        target.txtCarBrand = null;
        target.vehicleLicenseDeputyPageImgLogo = null;
        target.tvVehicleLicenseDeputyPageImg = null;
        target.llVehicleLicenseDeputyPageImg = null;
        target.trailerTotalWeightLogo = null;
        target.etTrailerTotalWeight = null;
        target.trailerLoadWeightLogo = null;
        target.etTrailerLoadWeight = null;
        target.trailerVehicleLicenseDeputyPageImgLogo = null;
        target.tvTrailerVehicleLicenseDeputyPageImg = null;
        target.layTrailerVehicleLicenseDeputyPageImg = null;
        target.yunshuyunshujingying = null;
        target.tv_dao = null;
        target.jyNname = null;
        target.licenseNumberLogo = null;
        target.vehicleLicenseColorLogo = null;
        target.classificationCodeLogo = null;
        target.roadTransportCertificateNumberLogo = null;
        target.totalWeightLogo = null;
        target.loadWeightLogo = null;
        target.vehicleEnergyTypeLogo = null;
        target.vehicleLicenseLogo = null;
        target.vehicleLicenseDueDateLogo = null;
        target.trailerNumLogo = null;
        target.trailerRoadTransportLogo = null;
        target.lengthWidthHeightLogo = null;
        target.roadTransportCertificateDateLogo = null;
        target.selfRespectLogo = null;
        target.roadTransportCertificateImgLogo = null;
        target.vehicleLicenseImgLogo = null;
        target.vehicleImgLogo = null;
        target.trailerVehicleImgLogo = null;
        target.trailerVehicleLicenseImgLogo = null;
        target.trailerRoadTransportCertificateImgLogo = null;
        target.llDeviceType = null;
        target.tvDeviceTypeLogo = null;
        target.tvDeviceType = null;

        // The anonymous listeners captured the constructor's target parameter, not this.target, so
        // each one still points at the activity. Removing them from the views breaks the
        // view-to-activity reference, and nulling the view fields drops this object's hold on the
        // views.
        view7f090294.setOnClickListener(null);
        view7f090294 = null;
        view7f0900b9.setOnClickListener(null);
        view7f0900b9 = null;
        view7f090193.setOnClickListener(null);
        view7f090193 = null;
        view7f09028f.setOnClickListener(null);
        view7f09028f = null;
        view7f090097.setOnClickListener(null);
        view7f090097 = null;
        view7f090286.setOnClickListener(null);
        view7f090286 = null;
        view7f090099.setOnClickListener(null);
        view7f090099 = null;
        view7f0902c8.setOnClickListener(null);
        view7f0902c8 = null;
        view7f090256.setOnClickListener(null);
        view7f090256 = null;
        view7f090224.setOnClickListener(null);
        view7f090224 = null;
        view7f0902cf.setOnClickListener(null);
        view7f0902cf = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f090293.setOnClickListener(null);
        view7f090293 = null;
        view7f090233.setOnClickListener(null);
        view7f090233 = null;
        view7f090194.setOnClickListener(null);
        view7f090194 = null;
        view7f09067e.setOnClickListener(null);
        view7f09067e = null;
        view7f0902fb.setOnClickListener(null);
        view7f0902fb = null;
        view7f0902dc.setOnClickListener(null);
        view7f0902dc = null;
        view7f0900bb.setOnClickListener(null);
        view7f0900bb = null;
        view7f090092.setOnClickListener(null);
        view7f090092 = null;
        view7f0905ad.setOnClickListener(null);
        view7f0905ad = null;
        view7f0905b0.setOnClickListener(null);
        view7f0905b0 = null;
        view7f0905ac.setOnClickListener(null);
        view7f0905ac = null;
        view7f09028d.setOnClickListener(null);
        view7f09028d = null;
        view7f0902cb.setOnClickListener(null);
        view7f0902cb = null;
        view7f0902f6.setOnClickListener(null);
        view7f0902f6 = null;
        view7f090241.setOnClickListener(null);
        view7f090241 = null;
        // All 28 fields are dereferenced without null checks. That is sound because a binding
        // exists only after the constructor has set every one of them, and the guard above stops a
        // second pass from reaching these lines.
        view7f090295.setOnClickListener(null);
        view7f090295 = null;
    }
}
