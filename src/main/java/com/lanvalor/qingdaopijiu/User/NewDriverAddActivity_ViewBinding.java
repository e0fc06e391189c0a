/*
 * Binds the views of NewDriverAddActivity's layout into that activity's fields and wires fourteen
 * clickable views to its single onClick(View) method, then undoes all of it in unbind. The
 * constructor looks up each view by resource id under a root view, casts it to the field's type
 * and writes it straight into the activity. Every click listener forwards to the same
 * target.onClick, so that method has to tell the views apart by id. Views that carry a listener
 * are also kept in this class, because unbind needs them to detach the listeners after it has
 * cleared the activity's fields.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

/**
 * Connects one NewDriverAddActivity to its views and listeners, and later releases both through
 * unbind, which may run only once per instance.
 */
public class NewDriverAddActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, which sets it to
     * null and uses that null to reject a second call.
     */
    private NewDriverAddActivity target;

    /**
     * Each ...ClickView field holds the raw View that received a click listener. It is kept apart
     * from the activity's typed field so that unbind can still reach the view to remove its
     * listener.
     */
    private View llCongyeClickView;
    private View llJiatimeClickView;
    private View llZhengClickView;
    private View llFanClickView;
    private View llShouClickView;
    private View llYingClickView;
    private View butClickView;
    private View layZhunjiaClickView;
    private View llJiaStartTimeClickView;
    private View llAnquanzerenxianClickView;
    private View llXuanzeClickView;
    private View xieyiClickView;
    private View txtIdCardDueDateClickView;
    /**
     * ll_driver gets no activity field, so this is the only reference anyone keeps to it.
     */
    private View llDriverClickView;

    /**
     * Binds against the window's decor view, which searches the whole window hierarchy. The
     * content view must already be set before this runs, or the required lookups below fail.
     */
    public NewDriverAddActivity_ViewBinding(NewDriverAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up every view under source in a fixed order. Utils throws on the first id that is
     * missing or whose view is not of the requested class. The quoted text, such as "field
     * 'nick'", only feeds that error message.
     */
    public NewDriverAddActivity_ViewBinding(final NewDriverAddActivity target, View source) {
        this.target = target;

        // Plain fields use findRequiredViewAsType, which does the lookup and the cast in one call.
        // Views that also need a listener go through the two-step findRequiredView and castView
        // below, so the uncast View stays available for the listener.
        target.zhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'zhankai'", LinearLayout.class);
        target.tv_congye = Utils.findRequiredViewAsType(source, R.id.tv_congye, "field 'tv_congye'", TextView.class);
        target.tv_syatus = Utils.findRequiredViewAsType(source, R.id.tv_syatus, "field 'tv_syatus'", TextView.class);
        target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", EditText.class);
        target.idcard_num = Utils.findRequiredViewAsType(source, R.id.idcard_num, "field 'idcard_num'", EditText.class);
        target.congye = Utils.findRequiredViewAsType(source, R.id.congye, "field 'congye'", EditText.class);
        target.jiashi = Utils.findRequiredViewAsType(source, R.id.jiashi, "field 'jiashi'", EditText.class);
        target.tv_jia_time = Utils.findRequiredViewAsType(source, R.id.tv_jia_time, "field 'tv_jia_time'", TextView.class);
        target.tv_zheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'tv_zheng'", TextView.class);
        target.tv_fan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tv_fan'", TextView.class);
        target.tv_shou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tv_shou'", TextView.class);
        target.tv_ying = Utils.findRequiredViewAsType(source, R.id.tv_ying, "field 'tv_ying'", TextView.class);
        target.tv_driver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tv_driver'", TextView.class);
        // A scratch variable reused for each clickable view. Its value only matters between a
        // lookup and the matching listener registration that follows it.
        View view;
        // The description names both the field and the onClick method, so an error for a missing
        // ll_congye says that both bindings depend on it.
        view = Utils.findRequiredView(source, R.id.ll_congye, "field 'llCongye' and method 'onClick'");
        target.llCongye = Utils.castView(view, R.id.ll_congye, "field 'llCongye'", LinearLayout.class);
        // Remembered here so that unbind can find this exact view after target.llCongye has been
        // set to null.
        llCongyeClickView = view;
        // DebouncingOnClickListener calls doClick only while a flag shared by all such listeners
        // is enabled, and re-enables it on the next main-thread message. A quick double tap, or
        // taps on two bound views in the same frame, therefore reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view, which is what lets the one onClick method dispatch on
                // its id.
                target.onClick(p0);
            }
        });
        // ll_jiatime follows the same four steps: look it up, cast it into the activity field,
        // remember it for unbind, and attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.ll_jiatime, "field 'llJiatime' and method 'onClick'");
        target.llJiatime = Utils.castView(view, R.id.ll_jiatime, "field 'llJiatime'", LinearLayout.class);
        llJiatimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // ll_zheng, ll_fan, ll_shou and ll_ying each repeat this pattern, each with its own
        // ClickView field.
        view = Utils.findRequiredView(source, R.id.ll_zheng, "field 'llZheng' and method 'onClick'");
        target.llZheng = Utils.castView(view, R.id.ll_zheng, "field 'llZheng'", LinearLayout.class);
        llZhengClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fan, "field 'llFan' and method 'onClick'");
        target.llFan = Utils.castView(view, R.id.ll_fan, "field 'llFan'", LinearLayout.class);
        llFanClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shou, "field 'llShou' and method 'onClick'");
        target.llShou = Utils.castView(view, R.id.ll_shou, "field 'llShou'", LinearLayout.class);
        llShouClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_ying, "field 'llYing' and method 'onClick'");
        target.llYing = Utils.castView(view, R.id.ll_ying, "field 'llYing'", LinearLayout.class);
        llYingClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // castView asks for Button.class here. If the layout's but view is not a Button or a
        // subclass of it, binding throws and names field 'but'.
        view = Utils.findRequiredView(source, R.id.but, "field 'but' and method 'onClick'");
        target.but = Utils.castView(view, R.id.but, "field 'but'", Button.class);
        butClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // et_phone is bound for reading only; no listener is attached to it.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);

        // Of this group, only lay_zhunjia receives clicks. The logo and txt views beside it are
        // plain fields.
        target.logoZhunjia = Utils.findRequiredViewAsType(source, R.id.logo_zhunjia, "field 'logoZhunjia'", TextView.class);
        target.txtZhunjia = Utils.findRequiredViewAsType(source, R.id.txt_zhunjia, "field 'txtZhunjia'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lay_zhunjia, "field 'layZhunjia' and method 'onClick'");
        target.layZhunjia = Utils.castView(view, R.id.lay_zhunjia, "field 'layZhunjia'", LinearLayout.class);
        layZhunjiaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.logoJiashizhengFazhengjiguan = Utils.findRequiredViewAsType(source, R.id.logo_jiashizheng_fazhengjiguan, "field 'logoJiashizhengFazhengjiguan'", TextView.class);
        // This txt view is requested as an EditText, while its logo neighbour is a TextView. The
        // layout must declare it as an EditText or a subclass for the cast to pass.
        target.txtJiashizhengFazhengjiguan = Utils.findRequiredViewAsType(source, R.id.txt_jiashizheng_fazhengjiguan, "field 'txtJiashizhengFazhengjiguan'", EditText.class);
        target.layJiashizhengFazhengjiguan = Utils.findRequiredViewAsType(source, R.id.lay_jiashizheng_fazhengjiguan, "field 'layJiashizhengFazhengjiguan'", LinearLayout.class);
        target.logoJiaStartTime = Utils.findRequiredViewAsType(source, R.id.logo_jia_start_time, "field 'logoJiaStartTime'", TextView.class);
        target.tvJiaStartTime = Utils.findRequiredViewAsType(source, R.id.tv_jia_start_time, "field 'tvJiaStartTime'", TextView.class);
        // ll_jia_start_time is clickable, while tv_jia_start_time next to it is only bound.
        view = Utils.findRequiredView(source, R.id.ll_jia_start_time, "field 'llJiaStartTime' and method 'onClick'");
        target.llJiaStartTime = Utils.castView(view, R.id.ll_jia_start_time, "field 'llJiaStartTime'", LinearLayout.class);
        llJiaStartTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.logoJiaTime = Utils.findRequiredViewAsType(source, R.id.logo_jia_time, "field 'logoJiaTime'", TextView.class);
        target.layBig = Utils.findRequiredViewAsType(source, R.id.lay_big, "field 'layBig'", LinearLayout.class);
        target.tvAnquanzerenxian = Utils.findRequiredViewAsType(source, R.id.tv_anquanzerenxian, "field 'tvAnquanzerenxian'", TextView.class);
        // ll_anquanzerenxian joins the shared onClick; tv_anquanzerenxian above it is only bound.
        view = Utils.findRequiredView(source, R.id.ll_anquanzerenxian, "field 'llAnquanzerenxian' and method 'onClick'");
        target.llAnquanzerenxian = Utils.castView(view, R.id.ll_anquanzerenxian, "field 'llAnquanzerenxian'", LinearLayout.class);
        llAnquanzerenxianClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phoneLogo = Utils.findRequiredViewAsType(source, R.id.phone_logo, "field 'phoneLogo'", TextView.class);
        // The field named address is looked up through R.id.track_address, not an id matching its
        // name. A rename on either side must keep this pairing or the lookup fails.
        target.address = Utils.findRequiredViewAsType(source, R.id.track_address, "field 'address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_xuanze, "field 'llXuanze' and method 'onClick'");
        target.llXuanze = Utils.castView(view, R.id.ll_xuanze, "field 'llXuanze'", LinearLayout.class);
        llXuanzeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.etGongzuodanwei = Utils.findRequiredViewAsType(source, R.id.et_gongzuodanwei, "field 'etGongzuodanwei'", EditText.class);
        // xieyi is a clickable TextView and is cast to TextView.class, so a plain TextView in the
        // layout is enough.
        view = Utils.findRequiredView(source, R.id.xieyi, "field 'xieyi' and method 'onClick'");
        target.xieyi = Utils.castView(view, R.id.xieyi, "field 'xieyi'", TextView.class);
        xieyiClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Two separate CheckBoxes are bound here. Nothing in this class links their checked
        // states; any such logic has to live in the activity.
        target.checkXieyi = Utils.findRequiredViewAsType(source, R.id.check_xieyi, "field 'checkXieyi'", CheckBox.class);
        target.checkXieyiNo = Utils.findRequiredViewAsType(source, R.id.check_xieyi_no, "field 'checkXieyiNo'", CheckBox.class);
        target.layXieyi = Utils.findRequiredViewAsType(source, R.id.lay_xieyi, "field 'layXieyi'", LinearLayout.class);
        target.nameLogo = Utils.findRequiredViewAsType(source, R.id.name_logo, "field 'nameLogo'", TextView.class);
        // This run of ..._logo TextViews is bound without listeners. Every one of them must exist
        // in the layout, because each lookup is required.
        target.identificationNumberLogo = Utils.findRequiredViewAsType(source, R.id.identificationNumber_logo, "field 'identificationNumberLogo'", TextView.class);
        target.countyCodeLogo = Utils.findRequiredViewAsType(source, R.id.countyCode_logo, "field 'countyCodeLogo'", TextView.class);
        target.homeAddressLogo = Utils.findRequiredViewAsType(source, R.id.homeAddress_logo, "field 'homeAddressLogo'", TextView.class);
        target.workCompanyLogo = Utils.findRequiredViewAsType(source, R.id.workCompany_logo, "field 'workCompanyLogo'", TextView.class);
        target.workLicenseLogo = Utils.findRequiredViewAsType(source, R.id.workLicense_logo, "field 'workLicenseLogo'", TextView.class);
        target.driverLicenseLogo = Utils.findRequiredViewAsType(source, R.id.driverLicense_logo, "field 'driverLicenseLogo'", TextView.class);
        target.workLicenseDueDateLogo = Utils.findRequiredViewAsType(source, R.id.workLicenseDueDate_logo, "field 'workLicenseDueDateLogo'", TextView.class);
        target.identificationImgLogo = Utils.findRequiredViewAsType(source, R.id.identificationImg_logo, "field 'identificationImgLogo'", TextView.class);
        target.identificationBackImgLogo = Utils.findRequiredViewAsType(source, R.id.identificationBackImg_logo, "field 'identificationBackImgLogo'", TextView.class);
        target.driverImgLogo = Utils.findRequiredViewAsType(source, R.id.driverImg_logo, "field 'driverImgLogo'", TextView.class);
        target.driverLicenseImgLogo = Utils.findRequiredViewAsType(source, R.id.driverLicenseImg_logo, "field 'driverLicenseImgLogo'", TextView.class);
        target.workLicenseImgLogo = Utils.findRequiredViewAsType(source, R.id.workLicenseImg_logo, "field 'workLicenseImgLogo'", TextView.class);
        target.safeDutyInsureImgLogo = Utils.findRequiredViewAsType(source, R.id.safeDutyInsureImg_logo, "field 'safeDutyInsureImgLogo'", TextView.class);
        target.idCardDueDateLogo = Utils.findRequiredViewAsType(source, R.id.idCardDueDate_logo, "field 'idCardDueDateLogo'", TextView.class);
        // txt_idCardDueDate is a clickable TextView. Its clicks reach the same onClick as the
        // layout rows, so onClick must handle this id as well.
        view = Utils.findRequiredView(source, R.id.txt_idCardDueDate, "field 'txtIdCardDueDate' and method 'onClick'");
        target.txtIdCardDueDate = Utils.castView(view, R.id.txt_idCardDueDate, "field 'txtIdCardDueDate'", TextView.class);
        txtIdCardDueDateClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtIdCardDueDateTishi = Utils.findRequiredViewAsType(source, R.id.txt_idCardDueDate_tishi, "field 'txtIdCardDueDateTishi'", TextView.class);
        target.passwordLogo = Utils.findRequiredViewAsType(source, R.id.password_logo, "field 'passwordLogo'", TextView.class);
        target.passwordsureLogo = Utils.findRequiredViewAsType(source, R.id.passwordsure_logo, "field 'passwordsureLogo'", TextView.class);
        // tvJiaShiZhengDangAnCode is requested as an EditText despite its tv prefix, so the layout
        // view must be an EditText.
        target.tvJiaShiZhengDangAnCode = Utils.findRequiredViewAsType(source, R.id.tv_jia_shi_zheng_dangan_code, "field 'tvJiaShiZhengDangAnCode'", EditText.class);
        target.tvJiashizhengDangAncodeLogo = Utils.findRequiredViewAsType(source, R.id.tv_jia_shi_zheng_dangan_code_logo, "field 'tvJiashizhengDangAncodeLogo'", TextView.class);
        // et_pwd and sure_pwd are bound as EditTexts only. No listener or other link between them
        // is set up here.
        target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
        target.sure_pwd = Utils.findRequiredViewAsType(source, R.id.sure_pwd, "field 'sure_pwd'", EditText.class);
        // Only a listener is bound here. The description mentions just method 'onClick', and no
        // activity field receives this view.
        view = Utils.findRequiredView(source, R.id.ll_driver, "method 'onClick'");
        llDriverClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Releases the binding: it clears the activity's view fields, then detaches every listener
     * registered in the constructor.
     */
    @Override
    public void unbind() {
        // target is read into a local so the field can be cleared at once. The null check makes a
        // second unbind throw IllegalStateException rather than run again.
        NewDriverAddActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting every bound field to null drops the activity's references to its view tree. Any
        // activity code that reads these fields afterwards gets null.
        target.zhankai = null;
        target.tv_congye = null;
        target.tv_syatus = null;
        target.nick = null;
        target.idcard_num = null;
        target.congye = null;
        target.jiashi = null;
        target.tv_jia_time = null;
        target.tv_zheng = null;
        target.tv_fan = null;
        target.tv_shou = null;
        target.tv_ying = null;
        target.tv_driver = null;
        target.llCongye = null;
        target.llJiatime = null;
        target.llZheng = null;
        target.llFan = null;
        target.llShou = null;
        target.llYing = null;
        target.but = null;
        target.etPhone = null;
        target.logoZhunjia = null;
        target.txtZhunjia = null;
        target.layZhunjia = null;
        target.logoJiashizhengFazhengjiguan = null;
        target.txtJiashizhengFazhengjiguan = null;
        target.layJiashizhengFazhengjiguan = null;
        target.logoJiaStartTime = null;
        target.tvJiaStartTime = null;
        target.llJiaStartTime = null;
        target.logoJiaTime = null;
        target.layBig = null;
        target.tvAnquanzerenxian = null;
        target.llAnquanzerenxian = null;
        target.phoneLogo = null;
        target.address = null;
        target.llXuanze = null;
        target.etAddress = null;
        target.etGongzuodanwei = null;
        target.xieyi = null;
        target.checkXieyi = null;
        target.checkXieyiNo = null;
        target.layXieyi = null;
        target.nameLogo = null;
        target.identificationNumberLogo = null;
        target.countyCodeLogo = null;
        target.homeAddressLogo = null;
        target.workCompanyLogo = null;
        target.workLicenseLogo = null;
        target.driverLicenseLogo = null;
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
        target.passwordLogo = null;
        target.passwordsureLogo = null;
        target.tvJiaShiZhengDangAnCode = null;
        target.tvJiashizhengDangAncodeLogo = null;
        target.et_pwd = null;
        target.sure_pwd = null;

        // Listeners are removed after the fields are cleared. Each anonymous listener holds the
        // final target captured in the constructor, so detaching it cuts the link from the view
        // back to the activity. Each ClickView field is used without a null check, so the
        // constructor must have finished.
        llCongyeClickView.setOnClickListener(null);
        llCongyeClickView = null;
        llJiatimeClickView.setOnClickListener(null);
        llJiatimeClickView = null;
        llZhengClickView.setOnClickListener(null);
        llZhengClickView = null;
        llFanClickView.setOnClickListener(null);
        llFanClickView = null;
        llShouClickView.setOnClickListener(null);
        llShouClickView = null;
        llYingClickView.setOnClickListener(null);
        llYingClickView = null;
        butClickView.setOnClickListener(null);
        butClickView = null;
        layZhunjiaClickView.setOnClickListener(null);
        layZhunjiaClickView = null;
        llJiaStartTimeClickView.setOnClickListener(null);
        llJiaStartTimeClickView = null;
        llAnquanzerenxianClickView.setOnClickListener(null);
        llAnquanzerenxianClickView = null;
        llXuanzeClickView.setOnClickListener(null);
        llXuanzeClickView = null;
        xieyiClickView.setOnClickListener(null);
        xieyiClickView = null;
        txtIdCardDueDateClickView.setOnClickListener(null);
        txtIdCardDueDateClickView = null;
        // The field-less ll_driver view is detached last, through its only remaining reference.
        llDriverClickView.setOnClickListener(null);
        llDriverClickView = null;
    }
}
