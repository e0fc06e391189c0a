/*
 * Wires the widgets of a DriverAddActivity layout into the activity's fields and sends taps on a
 * subset of them to the activity's one onClick method, then undoes both on unbind. The constructor
 * finds each view by resource id under a root view, casts it to the field's widget type and stores
 * it in the activity. Views that take clicks are also kept in this object's own fields, so unbind
 * can detach their listeners after the activity's references are gone. Construct once, after the
 * layout is inflated, and call unbind at most once; a second call throws.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

/**
 * The binding is live while target is non-null. unbind sets target to null, and that null is the
 * only marker that the bindings were cleared.
 */
public class DriverAddActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields are filled in. The constructor sets it, and unbind clears
     * it so that a repeat unbind can be detected.
     */
    private DriverAddActivity target;

    /**
     * Each of the following fields holds a view that got a click listener. They exist so that
     * unbind can call setOnClickListener(null) on those views even after the activity's own fields
     * have been nulled. llZigeView has no matching activity field at all, so this is its only
     * reference.
     */
    private View layZhunjiaView;
    private View llJiaStartTimeView;
    private View llJiashiView;
    private View llZhengView;
    private View llFanView;
    private View llZhengzhaoView;
    private View layXingshizhengImgView;
    private View llSijiView;
    private View llCongyeView;
    private View btnSubmitView;
    private View llAnquanzerenxianView;
    private View llXuanzeView;
    private View txtIdCardDueDateView;
    private View llZigeView;

    /**
     * Searches the whole window through the decor view. The activity's content view must already
     * be set when this runs, otherwise every required lookup fails and construction throws.
     */
    public DriverAddActivity_ViewBinding(DriverAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is "required". If an id is missing from the source hierarchy, or the view
     * is not of the expected class, ButterKnife throws, and the quoted description string
     * identifies the offending field or method in the message. So a layout that drops any of these
     * ids fails at bind time instead of leaving a null field.
     */
    public DriverAddActivity_ViewBinding(final DriverAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType does lookup and cast in one step for fields that only need a
        // reference. The class argument must match the widget in the layout: zige is an EditText,
        // for example, while zige_time and jiashi_time are bound as TextView.
        target.siji_name = Utils.findRequiredViewAsType(source, R.id.siji_name, "field 'siji_name'", EditText.class);
        target.siji_idcard = Utils.findRequiredViewAsType(source, R.id.siji_idcard, "field 'siji_idcard'", EditText.class);
        target.siji_tel = Utils.findRequiredViewAsType(source, R.id.siji_tel, "field 'siji_tel'", EditText.class);
        target.zige = Utils.findRequiredViewAsType(source, R.id.zige, "field 'zige'", EditText.class);
        target.zige_time = Utils.findRequiredViewAsType(source, R.id.zige_time, "field 'zige_time'", TextView.class);
        target.jiashi_style = Utils.findRequiredViewAsType(source, R.id.jiashi_style, "field 'jiashi_style'", EditText.class);
        target.jiashi_num = Utils.findRequiredViewAsType(source, R.id.jiashi_num, "field 'jiashi_num'", EditText.class);
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.sure_pwd = Utils.findRequiredViewAsType(source, R.id.sure_pwd, "field 'sure_pwd'", EditText.class);
        target.jiashi_time = Utils.findRequiredViewAsType(source, R.id.jiashi_time, "field 'jiashi_time'", TextView.class);
        target.tv_jiashi = Utils.findRequiredViewAsType(source, R.id.tv_jiashi, "field 'tv_jiashi'", TextView.class);
        target.tv_zheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'tv_zheng'", TextView.class);
        target.tv_fan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tv_fan'", TextView.class);
        target.tv_siji = Utils.findRequiredViewAsType(source, R.id.tv_siji, "field 'tv_siji'", TextView.class);
        target.tv_congye = Utils.findRequiredViewAsType(source, R.id.tv_congye, "field 'tv_congye'", TextView.class);
        target.logoZhunjia = Utils.findRequiredViewAsType(source, R.id.logo_zhunjia, "field 'logoZhunjia'", TextView.class);
        target.txtZhunjia = Utils.findRequiredViewAsType(source, R.id.txt_zhunjia, "field 'txtZhunjia'", TextView.class);
        // Clickable views take two steps instead of one. findRequiredView returns a plain View
        // that is both saved for unbind and given the listener, and castView then narrows the same
        // object for the activity field. The description names both the field and the method, so a
        // failure message points at either use.
        View view = Utils.findRequiredView(source, R.id.lay_zhunjia, "field 'layZhunjia' and method 'onClick'");
        target.layZhunjia = Utils.castView(view, R.id.lay_zhunjia, "field 'layZhunjia'", LinearLayout.class);
        layZhunjiaView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
        // one has been re-enabled on the main thread. Its enabled flag is shared by all such
        // listeners, so two rapid taps on different views here deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener in this constructor forwards to the same target.onClick and passes
                // the tapped view. The activity must therefore tell the sources apart by the view
                // it receives, for example by its id. The captured target is the final constructor
                // parameter, not this.target.
                target.onClick(p0);
            }
        });
        target.logoJiashizhengFazhengjiguan = Utils.findRequiredViewAsType(source, R.id.logo_jiashizheng_fazhengjiguan, "field 'logoJiashizhengFazhengjiguan'", TextView.class);
        target.txtJiashizhengFazhengjiguan = Utils.findRequiredViewAsType(source, R.id.txt_jiashizheng_fazhengjiguan, "field 'txtJiashizhengFazhengjiguan'", EditText.class);
        // layJiashizhengFazhengjiguan is bound as a LinearLayout like layZhunjia, but it gets no
        // click listener. Taps on it never reach onClick.
        target.layJiashizhengFazhengjiguan = Utils.findRequiredViewAsType(source, R.id.lay_jiashizheng_fazhengjiguan, "field 'layJiashizhengFazhengjiguan'", LinearLayout.class);
        target.logoJiaStartTime = Utils.findRequiredViewAsType(source, R.id.logo_jia_start_time, "field 'logoJiaStartTime'", TextView.class);
        target.tvJiaStartTime = Utils.findRequiredViewAsType(source, R.id.tv_jia_start_time, "field 'tvJiaStartTime'", TextView.class);
        // This is the same two-step pattern as lay_zhunjia. The view goes into llJiaStartTimeView
        // so unbind can detach its listener.
        view = Utils.findRequiredView(source, R.id.ll_jia_start_time, "field 'llJiaStartTime' and method 'onClick'");
        target.llJiaStartTime = Utils.castView(view, R.id.ll_jia_start_time, "field 'llJiaStartTime'", LinearLayout.class);
        llJiaStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_jiashi, "field 'llJiashi' and method 'onClick'");
        target.llJiashi = Utils.castView(view, R.id.ll_jiashi, "field 'llJiashi'", LinearLayout.class);
        llJiashiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zheng, "field 'llZheng' and method 'onClick'");
        target.llZheng = Utils.castView(view, R.id.ll_zheng, "field 'llZheng'", LinearLayout.class);
        llZhengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fan, "field 'llFan' and method 'onClick'");
        target.llFan = Utils.castView(view, R.id.ll_fan, "field 'llFan'", LinearLayout.class);
        llFanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zhengzhao, "field 'llZhengzhao' and method 'onClick'");
        target.llZhengzhao = Utils.castView(view, R.id.ll_zhengzhao, "field 'llZhengzhao'", LinearLayout.class);
        llZhengzhaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // txtXingshizhengImg is only a reference. Clicks are taken by its layout
        // lay_xingshizheng_img, which is bound just below.
        target.txtXingshizhengImg = Utils.findRequiredViewAsType(source, R.id.txt_xingshizheng_img, "field 'txtXingshizhengImg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_xingshizheng_img, "field 'layXingshizhengImg' and method 'onClick'");
        target.layXingshizhengImg = Utils.castView(view, R.id.lay_xingshizheng_img, "field 'layXingshizhengImg'", LinearLayout.class);
        layXingshizhengImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_siji, "field 'llSiji' and method 'onClick'");
        target.llSiji = Utils.castView(view, R.id.ll_siji, "field 'llSiji'", LinearLayout.class);
        llSijiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_congye, "field 'llCongye' and method 'onClick'");
        target.llCongye = Utils.castView(view, R.id.ll_congye, "field 'llCongye'", LinearLayout.class);
        llCongyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llYingcang is looked up without a listener. The activity gets only a reference to it,
        // with no click routing.
        target.llYingcang = Utils.findRequiredViewAsType(source, R.id.ll_yingcang, "field 'llYingcang'", LinearLayout.class);
        // The submit control is cast to Button, not LinearLayout. Its clicks go through the same
        // shared onClick as the rows, so the activity's dispatch has to handle this id as well.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvAnquanzerenxian is a display-only TextView. Its enclosing ll_anquanzerenxian is the
        // part that receives clicks.
        target.tvAnquanzerenxian = Utils.findRequiredViewAsType(source, R.id.tv_anquanzerenxian, "field 'tvAnquanzerenxian'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_anquanzerenxian, "field 'llAnquanzerenxian' and method 'onClick'");
        target.llAnquanzerenxian = Utils.castView(view, R.id.ll_anquanzerenxian, "field 'llAnquanzerenxian'", LinearLayout.class);
        llAnquanzerenxianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field name and the resource id differ here. The activity's address field is bound to
        // R.id.track_address, so renaming either side alone breaks the lookup.
        target.address = Utils.findRequiredViewAsType(source, R.id.track_address, "field 'address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xuanze, "field 'llXuanze' and method 'onClick'");
        target.llXuanze = Utils.castView(view, R.id.ll_xuanze, "field 'llXuanze'", LinearLayout.class);
        llXuanzeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The following are plain lookups with no listeners: two EditText inputs and a run of
        // TextView labels, all bound by exact type.
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etGongzuodanwei = Utils.findRequiredViewAsType(source, R.id.et_gongzuodanwei, "field 'etGongzuodanwei'", EditText.class);
        target.nameLogo = Utils.findRequiredViewAsType(source, R.id.name_logo, "field 'nameLogo'", TextView.class);
        target.identificationNumberLogo = Utils.findRequiredViewAsType(source, R.id.identificationNumber_logo, "field 'identificationNumberLogo'", TextView.class);
        target.countyCodeLogo = Utils.findRequiredViewAsType(source, R.id.countyCode_logo, "field 'countyCodeLogo'", TextView.class);
        target.homeAddressLogo = Utils.findRequiredViewAsType(source, R.id.homeAddress_logo, "field 'homeAddressLogo'", TextView.class);
        target.workCompanyLogo = Utils.findRequiredViewAsType(source, R.id.workCompany_logo, "field 'workCompanyLogo'", TextView.class);
        target.workLicenseLogo = Utils.findRequiredViewAsType(source, R.id.workLicense_logo, "field 'workLicenseLogo'", TextView.class);
        target.driverLicenseLogo = Utils.findRequiredViewAsType(source, R.id.driverLicense_logo, "field 'driverLicenseLogo'", TextView.class);
        target.passwordLogo = Utils.findRequiredViewAsType(source, R.id.password_logo, "field 'passwordLogo'", TextView.class);
        target.passwordsureLogo = Utils.findRequiredViewAsType(source, R.id.passwordsure_logo, "field 'passwordsureLogo'", TextView.class);
        target.driverLicenseDueDateLogo = Utils.findRequiredViewAsType(source, R.id.driverLicenseDueDate_logo, "field 'driverLicenseDueDateLogo'", TextView.class);
        target.phoneLogo = Utils.findRequiredViewAsType(source, R.id.phone_logo, "field 'phoneLogo'", TextView.class);
        target.workLicenseDueDateLogo = Utils.findRequiredViewAsType(source, R.id.workLicenseDueDate_logo, "field 'workLicenseDueDateLogo'", TextView.class);
        target.identificationImgLogo = Utils.findRequiredViewAsType(source, R.id.identificationImg_logo, "field 'identificationImgLogo'", TextView.class);
        target.identificationBackImgLogo = Utils.findRequiredViewAsType(source, R.id.identificationBackImg_logo, "field 'identificationBackImgLogo'", TextView.class);
        target.driverImgLogo = Utils.findRequiredViewAsType(source, R.id.driverImg_logo, "field 'driverImgLogo'", TextView.class);
        target.driverLicenseImgLogo = Utils.findRequiredViewAsType(source, R.id.driverLicenseImg_logo, "field 'driverLicenseImgLogo'", TextView.class);
        target.workLicenseImgLogo = Utils.findRequiredViewAsType(source, R.id.workLicenseImg_logo, "field 'workLicenseImgLogo'", TextView.class);
        target.safeDutyInsureImgLogo = Utils.findRequiredViewAsType(source, R.id.safeDutyInsureImg_logo, "field 'safeDutyInsureImgLogo'", TextView.class);
        target.idCardDueDateLogo = Utils.findRequiredViewAsType(source, R.id.idCardDueDate_logo, "field 'idCardDueDateLogo'", TextView.class);
        // Unlike the other clickable entries, this one is a TextView that takes the click itself
        // instead of an enclosing row. Its saved View and its activity field are the same object.
        view = Utils.findRequiredView(source, R.id.txt_idCardDueDate, "field 'txtIdCardDueDate' and method 'onClick'");
        target.txtIdCardDueDate = Utils.castView(view, R.id.txt_idCardDueDate, "field 'txtIdCardDueDate'", TextView.class);
        txtIdCardDueDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtIdCardDueDateTishi = Utils.findRequiredViewAsType(source, R.id.txt_idCardDueDate_tishi, "field 'txtIdCardDueDateTishi'", TextView.class);
        // ll_zige is bound for its click only. The description names just the method, no activity
        // field receives it, and castView is skipped because the plain View is all the listener
        // needs.
        view = Utils.findRequiredView(source, R.id.ll_zige, "method 'onClick'");
        llZigeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first so it can be checked and then cleared before any
        // teardown work runs.
        DriverAddActivity target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // silently calling setOnClickListener on views that were dropped.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling before the field teardown means that if any later step throws, a retry still
        // hits the check above and does not repeat partial work.
        this.target = null;

        // This clears every activity field assigned in the constructor, which lets the view tree
        // be collected even if the activity outlives it. After this, activity code that reads
        // these fields gets null. llYingcang is cleared along with the rest, while llZige has no
        // field to clear.
        target.siji_name = null;
        target.siji_idcard = null;
        target.siji_tel = null;
        target.zige = null;
        target.zige_time = null;
        target.jiashi_style = null;
        target.jiashi_num = null;
        target.et_pwd = null;
        target.sure_pwd = null;
        target.jiashi_time = null;
        target.tv_jiashi = null;
        target.tv_zheng = null;
        target.tv_fan = null;
        target.tv_siji = null;
        target.tv_congye = null;
        target.logoZhunjia = null;
        target.txtZhunjia = null;
        target.layZhunjia = null;
        target.logoJiashizhengFazhengjiguan = null;
        target.txtJiashizhengFazhengjiguan = null;
        target.layJiashizhengFazhengjiguan = null;
        target.logoJiaStartTime = null;
        target.tvJiaStartTime = null;
        target.llJiaStartTime = null;
        target.llJiashi = null;
        target.llZheng = null;
        target.llFan = null;
        target.llZhengzhao = null;
        target.txtXingshizhengImg = null;
        target.layXingshizhengImg = null;
        target.llSiji = null;
        target.llCongye = null;
        target.llYingcang = null;
        target.btnSubmit = null;
        target.tvAnquanzerenxian = null;
        target.llAnquanzerenxian = null;
        target.address = null;
        target.llXuanze = null;
        target.etAddress = null;
        target.etGongzuodanwei = null;
        target.nameLogo = null;
        target.identificationNumberLogo = null;
        target.countyCodeLogo = null;
        target.homeAddressLogo = null;
        target.workCompanyLogo = null;
        target.workLicenseLogo = null;
        target.driverLicenseLogo = null;
        target.passwordLogo = null;
        target.passwordsureLogo = null;
        target.driverLicenseDueDateLogo = null;
        target.phoneLogo = null;
        target.workLicenseDueDateLogo = null;
        target.identificationImgLogo = null;
        target.identificationBackImgLogo = null;
        target.driverImgLogo = null;
        target.driverLicenseImgLogo = null;
        target.workLicenseImgLogo = null;
        target.safeDutyInsureImgLogo = null;
        target.idCardDueDateLogo = null;
        target.txtIdCardDueDate = null;
        target.txtIdCardDueDateTishi = null;

        // Detaching listeners is done separately because the anonymous listeners hold the activity
        // through the captured target. The views could otherwise keep calling onClick after
        // unbind. The saved View fields are used here since the activity's copies were nulled just
        // above.
        layZhunjiaView.setOnClickListener(null);
        layZhunjiaView = null;
        llJiaStartTimeView.setOnClickListener(null);
        llJiaStartTimeView = null;
        llJiashiView.setOnClickListener(null);
        llJiashiView = null;
        llZhengView.setOnClickListener(null);
        llZhengView = null;
        llFanView.setOnClickListener(null);
        llFanView = null;
        llZhengzhaoView.setOnClickListener(null);
        llZhengzhaoView = null;
        layXingshizhengImgView.setOnClickListener(null);
        layXingshizhengImgView = null;
        llSijiView.setOnClickListener(null);
        llSijiView = null;
        llCongyeView.setOnClickListener(null);
        llCongyeView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        llAnquanzerenxianView.setOnClickListener(null);
        llAnquanzerenxianView = null;
        llXuanzeView.setOnClickListener(null);
        llXuanzeView = null;
        txtIdCardDueDateView.setOnClickListener(null);
        txtIdCardDueDateView = null;
        // ll_zige is detached like the others even though the activity never held it. This saved
        // field is the only route to its listener.
        llZigeView.setOnClickListener(null);
        llZigeView = null;
    }
}
