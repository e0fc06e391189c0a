/*
 * Binds the views of the team authentication screen to fields on a TeamAuthActivity and sends
 * clicks on nine views to that activity's single onClick method, following ButterKnife's Unbinder
 * contract. The constructor looks up each view by resource id under a root view and casts it to
 * the declared widget type. For each clickable view it keeps the view in a private field of its
 * own, so the listener can be removed later. unbind undoes this by nulling the activity fields
 * that the constructor assigned and detaching each listener it kept. The two must run in order:
 * construct once, then unbind once, because a second unbind throws.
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

public class TeamAuthActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity; once unbind sets it to null, the binding counts as
     * cleared.
     */
    private TeamAuthActivity target;

    /**
     * These nine fields hold the views that received a click listener, whether or not the activity
     * also keeps them in a field. Each is set once in the constructor and cleared in unbind, so
     * unbind can detach listeners even from views such as back that have no activity field.
     */
    private View view7f090507;
    private View view7f090085;
    private View view7f090057;
    private View view7f09029f;
    private View view7f0902a9;
    private View view7f0902ae;
    private View view7f09029a;
    private View view7f0902a8;
    private View view7f0902b1;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content must already be
     * set and every id below must exist somewhere in it. Otherwise the required lookups throw.
     */
    public TeamAuthActivity_ViewBinding(TeamAuthActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous listeners below capture it and call back into it.
     */
    public TeamAuthActivity_ViewBinding(final TeamAuthActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that gets both a lookup and a click listener.
        View view;
        // findRequiredViewAsType finds the view and casts it in one step. The quoted description
        // names the field in the exception thrown when the id is absent or the widget is of
        // another type.
        target.tvDriverAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_status, "field 'tvDriverAuthStatus'", TextView.class);
        target.tvDriverAuthIdentificationFrontImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_front_img_badge, "field 'tvDriverAuthIdentificationFrontImgBadge'", TextView.class);
        target.tvDriverAuthIdentificationFrontImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_front_img_status, "field 'tvDriverAuthIdentificationFrontImgStatus'", TextView.class);
        target.tvDriverAuthIdentificationBackImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_back_img_badge, "field 'tvDriverAuthIdentificationBackImgBadge'", TextView.class);
        target.tvDriverAuthIdentificationBackImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_back_img_status, "field 'tvDriverAuthIdentificationBackImgStatus'", TextView.class);
        target.tvDriverAuthBusinessLicenseImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_business_license_img_badge, "field 'tvDriverAuthBusinessLicenseImgBadge'", TextView.class);
        target.tvDriverAuthBusinessLicenseImg = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_business_license_img, "field 'tvDriverAuthBusinessLicenseImg'", TextView.class);
        target.tvDriverAuthRoadPermitNumberImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_road_permit_img_badge, "field 'tvDriverAuthRoadPermitNumberImgBadge'", TextView.class);
        target.tvDriverAuthRoadPermitNumberImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_road_permit_img_status, "field 'tvDriverAuthRoadPermitNumberImgStatus'", TextView.class);
        target.tvDriverAuthSafeDutyInsureImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_safe_duty_insure_img_badge, "field 'tvDriverAuthSafeDutyInsureImgBadge'", TextView.class);
        target.tvDriverAuthSafeDutyInsureImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_safe_duty_insure_img_status, "field 'tvDriverAuthSafeDutyInsureImgStatus'", TextView.class);
        target.tvDriverAuthTeamLinkManBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_team_link_man_badge, "field 'tvDriverAuthTeamLinkManBadge'", TextView.class);
        target.etDriverAuthTeamLinkMan = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_team_link_man, "field 'etDriverAuthTeamLinkMan'", EditText.class);
        target.tvDriverAuthTeamContactBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_team_contact_badge, "field 'tvDriverAuthTeamContactBadge'", TextView.class);
        target.etDriverAuthTeamContact = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_team_contact, "field 'etDriverAuthTeamContact'", EditText.class);
        target.tvDriverAuthTeamContactPhoneBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_team_contact_phone_badge, "field 'tvDriverAuthTeamContactPhoneBadge'", TextView.class);
        target.etDriverAuthTeamContactPhone = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_team_contact_phone, "field 'etDriverAuthTeamContactPhone'", EditText.class);
        target.tvDriverAuthCountyPickerBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_county_picker_badge, "field 'tvDriverAuthCountyPickerBadge'", TextView.class);
        target.tvDriverAuthCountyPicker = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_county_picker, "field 'tvDriverAuthCountyPicker'", TextView.class);
        target.tvDriverAuthHomeAddressBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_home_address_badge, "field 'tvDriverAuthHomeAddressBadge'", TextView.class);
        target.etDriverAuthHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_home_address, "field 'etDriverAuthHomeAddress'", EditText.class);
        target.tvDriverAuthBusinessLicenseNumberBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_business_license_number_badge, "field 'tvDriverAuthBusinessLicenseNumberBadge'", TextView.class);
        target.etDriverAuthBusinessLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_business_license_number, "field 'etDriverAuthBusinessLicenseNumber'", EditText.class);
        target.tvDriverAuthLegalPersonBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_legal_person_badge, "field 'tvDriverAuthLegalPersonBadge'", TextView.class);
        target.etDriverAuthLegalPerson = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_legal_person, "field 'etDriverAuthLegalPerson'", EditText.class);
        target.tvDriverAuthIdentificationNumberBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_number_badge, "field 'tvDriverAuthIdentificationNumberBadge'", TextView.class);
        target.etDriverAuthIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_identification_number, "field 'etDriverAuthIdentificationNumber'", EditText.class);
        target.tvDriverAuthIdCardDueDateBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_id_card_due_date_badge, "field 'tvDriverAuthIdCardDueDateBadge'", TextView.class);
        // This view is both a field and a click target, so it is found untyped first and cast
        // afterwards. The description mentions both the field and onClick, so a missing id points
        // at both uses.
        view = Utils.findRequiredView(source, R.id.tv_driver_auth_id_card_due_date, "field 'tvDriverAuthIdCardDueDate' and method 'onClick'");
        target.tvDriverAuthIdCardDueDate = Utils.castView(view, R.id.tv_driver_auth_id_card_due_date, "field 'tvDriverAuthIdCardDueDate'", TextView.class);
        // Kept only so unbind can detach the listener set on the next line.
        view7f090507 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // released on the main thread, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view through unchanged, so onClick must branch
                // on v's id to tell the nine sources apart.
                target.onClick(v);
            }
        });
        target.tvDriverAuthIdCardDueDateHint = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_id_card_due_date_hint, "field 'tvDriverAuthIdCardDueDateHint'", TextView.class);
        target.tvDriverAuthWorkCompanyBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_work_company_badge, "field 'tvDriverAuthWorkCompanyBadge'", TextView.class);
        target.etDriverAuthWorkCompany = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_work_company, "field 'etDriverAuthWorkCompany'", EditText.class);
        target.tvDriverAuthRoadPermitNumberBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_road_permit_number_badge, "field 'tvDriverAuthRoadPermitNumberBadge'", TextView.class);
        target.etDriverAuthRoadPermitNumber = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_road_permit_number, "field 'etDriverAuthRoadPermitNumber'", EditText.class);
        target.cbDriverAuthTeamIsShare = Utils.findRequiredViewAsType(source, R.id.cb_driver_auth_team_is_share, "field 'cbDriverAuthTeamIsShare'", CheckBox.class);
        // Plain findRequiredView is used here because the field is typed as View, so no cast is
        // needed.
        target.vDriverAuthTeamIsShareLine = Utils.findRequiredView(source, R.id.v_driver_auth_team_is_share_line, "field 'vDriverAuthTeamIsShareLine'");
        target.etDriverAuthTeamShareRadio = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_team_share_radio, "field 'etDriverAuthTeamShareRadio'", EditText.class);
        target.llDriverAuthTeamShareGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_team_share_group, "field 'llDriverAuthTeamShareGroup'", LinearLayout.class);
        target.etDriverAuthRemark = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_remark, "field 'etDriverAuthRemark'", EditText.class);
        // The save button follows the same two-step pattern: it is cast for the field and also
        // given a debounced click listener.
        view = Utils.findRequiredView(source, R.id.btn_driver_auth_save, "field 'btnDriverAuthSave' and method 'onClick'");
        target.btnDriverAuthSave = Utils.castView(view, R.id.btn_driver_auth_save, "field 'btnDriverAuthSave'", Button.class);
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back view has no activity field and only a handler, so this private field is the
        // only reference to it that unbind can use.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view7f090057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The click target here is the group layout rather than the picker text inside it, so taps
        // anywhere in the row reach onClick. The remaining group layouts below work the same way.
        view = Utils.findRequiredView(source, R.id.ll_driver_auth_county_picker_group, "method 'onClick'");
        view7f09029f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_driver_auth_identification_front_img_group, "method 'onClick'");
        view7f0902a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_driver_auth_road_permit_img_group, "method 'onClick'");
        view7f0902ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_driver_auth_business_license_img_group, "method 'onClick'");
        view7f09029a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_driver_auth_identification_back_img_group, "method 'onClick'");
        view7f0902a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_driver_auth_safe_duty_insure_img_group, "method 'onClick'");
        view7f0902b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must run once, after the constructor. Afterwards any access to the nulled fields from the
     * activity will hit null.
     */
    @Override
    public void unbind() {
        // A local copy lets the method keep using the activity after the field is cleared on the
        // next lines.
        TeamAuthActivity target = this.target;
        // A second call finds target already null and fails here instead of failing partway
        // through with a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field work below, so if anything after this point throws, a retry
        // still reports the binding as cleared.
        this.target = null;

        // Each field assigned in the constructor is nulled here, so the activity drops its
        // references to views from the old layout. The activity's own code must not read these
        // fields after unbind.
        target.tvDriverAuthStatus = null;
        target.tvDriverAuthIdentificationFrontImgBadge = null;
        target.tvDriverAuthIdentificationFrontImgStatus = null;
        target.tvDriverAuthIdentificationBackImgBadge = null;
        target.tvDriverAuthIdentificationBackImgStatus = null;
        target.tvDriverAuthBusinessLicenseImgBadge = null;
        target.tvDriverAuthBusinessLicenseImg = null;
        target.tvDriverAuthRoadPermitNumberImgBadge = null;
        target.tvDriverAuthRoadPermitNumberImgStatus = null;
        target.tvDriverAuthSafeDutyInsureImgBadge = null;
        target.tvDriverAuthSafeDutyInsureImgStatus = null;
        target.tvDriverAuthTeamLinkManBadge = null;
        target.etDriverAuthTeamLinkMan = null;
        target.tvDriverAuthTeamContactBadge = null;
        target.etDriverAuthTeamContact = null;
        target.tvDriverAuthTeamContactPhoneBadge = null;
        target.etDriverAuthTeamContactPhone = null;
        target.tvDriverAuthCountyPickerBadge = null;
        target.tvDriverAuthCountyPicker = null;
        target.tvDriverAuthHomeAddressBadge = null;
        target.etDriverAuthHomeAddress = null;
        target.tvDriverAuthBusinessLicenseNumberBadge = null;
        target.etDriverAuthBusinessLicenseNumber = null;
        target.tvDriverAuthLegalPersonBadge = null;
        target.etDriverAuthLegalPerson = null;
        target.tvDriverAuthIdentificationNumberBadge = null;
        target.etDriverAuthIdentificationNumber = null;
        target.tvDriverAuthIdCardDueDateBadge = null;
        target.tvDriverAuthIdCardDueDate = null;
        target.tvDriverAuthIdCardDueDateHint = null;
        target.tvDriverAuthWorkCompanyBadge = null;
        target.etDriverAuthWorkCompany = null;
        target.tvDriverAuthRoadPermitNumberBadge = null;
        target.etDriverAuthRoadPermitNumber = null;
        target.cbDriverAuthTeamIsShare = null;
        target.vDriverAuthTeamIsShareLine = null;
        target.etDriverAuthTeamShareRadio = null;
        target.llDriverAuthTeamShareGroup = null;
        target.etDriverAuthRemark = null;
        target.btnDriverAuthSave = null;

        // Listeners are removed before the fields are nulled, because the anonymous listeners
        // capture target and would otherwise keep the activity reachable from these views. Each
        // view is detached and then forgotten.
        view7f090507.setOnClickListener(null);
        view7f090507 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
        view7f090057.setOnClickListener(null);
        view7f090057 = null;
        view7f09029f.setOnClickListener(null);
        view7f09029f = null;
        view7f0902a9.setOnClickListener(null);
        view7f0902a9 = null;
        view7f0902ae.setOnClickListener(null);
        view7f0902ae = null;
        view7f09029a.setOnClickListener(null);
        view7f09029a = null;
        view7f0902a8.setOnClickListener(null);
        view7f0902a8 = null;
        view7f0902b1.setOnClickListener(null);
        view7f0902b1 = null;
    }
}
