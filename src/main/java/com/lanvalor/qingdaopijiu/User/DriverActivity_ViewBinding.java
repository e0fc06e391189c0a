/*
 * Connects a DriverActivity to the views of its layout. The constructor looks up each view by
 * resource id, casts it to the type of the activity field and stores it there. For clickable views
 * it also attaches a listener that forwards to the activity's single onClick, and keeps the view
 * in a field of its own. unbind later uses those fields to detach the listeners, after nulling the
 * activity's view fields, and it refuses a second call. Construction must happen once the
 * activity's content is in place, because every lookup is required and throws
 * IllegalStateException when an id is absent or a view has another type.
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

/**
 * Implements Unbinder so the owner can keep one object and release every binding with a single
 * call. Its state is the bound activity plus one View per clickable view. The declaration order of
 * those fields, their binding order in the constructor and their clearing order in unbind are all
 * the same, which makes the three lists easy to compare when a row changes.
 */
public class DriverActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. It is non-null from construction until unbind,
   * and unbind treats a null here as the sign that the bindings were already cleared.
   */
  private DriverActivity target;

  /**
   * Clickable views are kept here untyped, exactly as findRequiredView returned them, only so
   * unbind can call setOnClickListener(null) on each. The activity receives its own cast reference
   * to the same object. This one holds the view with id
   * ll_driver_auth_identification_front_img_group.
   */
  private View view7f0902a9;

  /**
   * Holds the back-identification image group, kept so its listener can be removed in unbind.
   */
  private View view7f0902a8;

  /**
   * Holds the driver photo group (ll_driver_auth_driver_img_group).
   */
  private View view7f0902a0;

  private View view7f0902a4;

  private View view7f0902c6;

  private View view7f0902bf;

  private View view7f0902bd;

  private View view7f09029b;

  private View view7f0902b0;

  private View view7f0902b1;

  /**
   * Holds the id-card due-date TextView itself rather than a wrapping group, because that text
   * view is what takes the click.
   */
  private View view7f090507;

  private View view7f09029f;

  private View view7f0902bc;

  private View view7f09029e;

  private View view7f0902a6;

  private View view7f0902a2;

  private View view7f0902be;

  private View view7f0902b7;

  private View view7f0902b9;

  private View view7f0902b8;

  private View view7f0902b6;

  /**
   * Holds ll_driver_auth_light_car_group, whose activity field keeps the same snake_case name as
   * the id.
   */
  private View view7f0902aa;

  private View view7f0902bb;

  private View view7f0902a3;

  private View view7f0902c2;

  private View view7f0902c0;

  private View view7f0902c3;

  private View view7f0902af;

  private View view7f0902a7;

  /**
   * Holds the power-of-attorney TextView, which is clickable directly; the two check boxes bound
   * near it get no listener.
   */
  private View view7f090514;

  private View view7f0902c5;

  /**
   * Holds the save button as a plain View. The activity gets the same object cast to Button, while
   * this field only serves to detach the listener.
   */
  private View view7f090085;

  /**
   * Holds the back view, the one clickable view with no matching activity field. It is bound only
   * for its click, so this reference is the only place the binding keeps it.
   */
  private View view7f090057;

  /**
   * Uses the window's decor view as the root, so lookups search the whole window hierarchy. Call
   * this after setContentView; otherwise the required ids are not there and the first lookup
   * throws IllegalStateException.
   */
  public DriverActivity_ViewBinding(DriverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs all bindings in one pass, with source as the root for id lookups, so a caller can
   * bind against any view tree that contains the layout. target is final because each anonymous
   * listener captures it. Those listeners keep calling this activity even after this.target is
   * cleared, which is why unbind must also detach them. If a lookup fails partway, the exception
   * leaves the fields and listeners set before that point in place.
   */
  public DriverActivity_ViewBinding(final DriverActivity target, View source) {
    // Stored before any lookup so that a later unbind has the activity to clear.
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class in one
    // step. The quoted field text only builds the error message: for example, a layout without
    // tv_driver_auth_status yields an IllegalStateException naming field 'tvDriverAuthStatus'.
    target.tvDriverAuthStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_status, "field 'tvDriverAuthStatus'", TextView.class);
    target.llDriverAuthDriverInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_driver_info_container, "field 'llDriverAuthDriverInfoContainer'", LinearLayout.class);
    target.tvDriverAuthIdentificationFrontImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_front_img_badge, "field 'tvDriverAuthIdentificationFrontImgBadge'", TextView.class);
    target.tvDriverAuthIdentificationFrontImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_front_img_status, "field 'tvDriverAuthIdentificationFrontImgStatus'", TextView.class);
    // Clickable views take three steps. findRequiredView returns the untyped View, which is kept
    // in this binding; castView then narrows it for the activity field; finally the listener is
    // attached. The description names both the field and method 'onClick', so a failure message
    // points at both uses of this view.
    view7f0902a9 = Utils.findRequiredView(source, R.id.ll_driver_auth_identification_front_img_group, "field 'llDriverAuthIdentificationFrontImgGroup' and method 'onClick'");
    // castView throws IllegalStateException if the view is not a LinearLayout. The same object
    // then sits both here and in view7f0902a9.
    target.llDriverAuthIdentificationFrontImgGroup = Utils.castView(view7f0902a9, R.id.ll_driver_auth_identification_front_img_group, "field 'llDriverAuthIdentificationFrontImgGroup'", LinearLayout.class);
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the view's message queue. After one click, any further click on this or
    // another bound view is dropped until that post runs: a double tap on two rows within one
    // frame reaches onClick once.
    view7f0902a9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view p0 through unchanged, so the activity's single
        // onClick receives all these clicks and must tell them apart from the view it is given.
        target.onClick(p0);
      }
    });
    // Back-of-identification image row. The badge and status text views are plain bindings with no
    // listener; the row's click is attached only to the group bound next.
    target.tvDriverAuthIdentificationBackImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_back_img_badge, "field 'tvDriverAuthIdentificationBackImgBadge'", TextView.class);
    target.tvDriverAuthIdentificationBackImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_back_img_status, "field 'tvDriverAuthIdentificationBackImgStatus'", TextView.class);
    // If this id is missing, the exception comes after the front-image group already has its
    // listener, so a partially built binding still has that listener holding the activity.
    view7f0902a8 = Utils.findRequiredView(source, R.id.ll_driver_auth_identification_back_img_group, "field 'llDriverAuthIdentificationBackImgGroup' and method 'onClick'");
    target.llDriverAuthIdentificationBackImgGroup = Utils.castView(view7f0902a8, R.id.ll_driver_auth_identification_back_img_group, "field 'llDriverAuthIdentificationBackImgGroup'", LinearLayout.class);
    view7f0902a8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAuthDriverImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_img_badge, "field 'tvDriverAuthDriverImgBadge'", TextView.class);
    target.tvDriverAuthDriverImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_img_status, "field 'tvDriverAuthDriverImgStatus'", TextView.class);
    // Same three-step order for the driver photo group. Keeping this order matters: castView
    // checks the type of the view just stored in view7f0902a0 before any listener is attached to
    // it.
    view7f0902a0 = Utils.findRequiredView(source, R.id.ll_driver_auth_driver_img_group, "field 'llDriverAuthDriverImgGroup' and method 'onClick'");
    target.llDriverAuthDriverImgGroup = Utils.castView(view7f0902a0, R.id.ll_driver_auth_driver_img_group, "field 'llDriverAuthDriverImgGroup'", LinearLayout.class);
    view7f0902a0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAuthDriverLicenseImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_license_img_badge, "field 'tvDriverAuthDriverLicenseImgBadge'", TextView.class);
    target.tvDriverAuthDriverLicenseImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_license_img_status, "field 'tvDriverAuthDriverLicenseImgStatus'", TextView.class);
    // view7f0902a4 is assigned before the cast, so if castView rejects the type, the field is set
    // but no listener has been attached to this view yet.
    view7f0902a4 = Utils.findRequiredView(source, R.id.ll_driver_auth_driver_license_img_group, "field 'llDriverAuthDriverLicenseImgGroup' and method 'onClick'");
    target.llDriverAuthDriverLicenseImgGroup = Utils.castView(view7f0902a4, R.id.ll_driver_auth_driver_license_img_group, "field 'llDriverAuthDriverLicenseImgGroup'", LinearLayout.class);
    view7f0902a4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAuthWorkLicenseImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_work_license_img_badge, "field 'tvDriverAuthWorkLicenseImgBadge'", TextView.class);
    target.tvDriverAuthWorkLicenseImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_work_license_img_status, "field 'tvDriverAuthWorkLicenseImgStatus'", TextView.class);
    // Work-license image group. Its field view7f0902c6 is cleared in unbind in the same position
    // it holds here.
    view7f0902c6 = Utils.findRequiredView(source, R.id.ll_driver_auth_work_license_img_group, "field 'llDriverAuthWorkLicenseImgGroup' and method 'onClick'");
    target.llDriverAuthWorkLicenseImgGroup = Utils.castView(view7f0902c6, R.id.ll_driver_auth_work_license_img_group, "field 'llDriverAuthWorkLicenseImgGroup'", LinearLayout.class);
    view7f0902c6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Vehicle-license image row: badge and status first, clickable group after, like the rows
    // above.
    target.tvDriverAuthVehicleLicenseImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_img_badge, "field 'tvDriverAuthVehicleLicenseImgBadge'", TextView.class);
    target.tvDriverAuthVehicleLicenseImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_img_status, "field 'tvDriverAuthVehicleLicenseImgStatus'", TextView.class);
    // Adding a clickable row takes three matching edits: a View field, this lookup-cast-listen
    // block, and the setOnClickListener(null) plus null assignment in unbind. Skipping the last
    // one leaves the listener, and through it the activity, reachable from the view.
    view7f0902bf = Utils.findRequiredView(source, R.id.ll_driver_auth_vehicle_license_img_group, "field 'llDriverAuthVehicleLicenseImgGroup' and method 'onClick'");
    target.llDriverAuthVehicleLicenseImgGroup = Utils.castView(view7f0902bf, R.id.ll_driver_auth_vehicle_license_img_group, "field 'llDriverAuthVehicleLicenseImgGroup'", LinearLayout.class);
    view7f0902bf.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAuthVehicleLicenseDeputyPageImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_deputy_page_img_badge, "field 'tvDriverAuthVehicleLicenseDeputyPageImgBadge'", TextView.class);
    target.tvDriverAuthVehicleLicenseDeputyPageImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_deputy_page_img_status, "field 'tvDriverAuthVehicleLicenseDeputyPageImgStatus'", TextView.class);
    // Deputy-page group of the vehicle license. The lookup id and the quoted field text must be
    // changed together if the layout id is renamed, or error messages will name the wrong field.
    view7f0902bd = Utils.findRequiredView(source, R.id.ll_driver_auth_vehicle_license_deputy_page_img_group, "field 'llDriverAuthVehicleLicenseDeputyPageImgGroup' and method 'onClick'");
    target.llDriverAuthVehicleLicenseDeputyPageImgGroup = Utils.castView(view7f0902bd, R.id.ll_driver_auth_vehicle_license_deputy_page_img_group, "field 'llDriverAuthVehicleLicenseDeputyPageImgGroup'", LinearLayout.class);
    view7f0902bd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field tvDriverVehicleImgBadge is bound from id tv_driver_auth_car_img_badge. Binding
    // goes by the id, while the quoted name only appears in error text, so renaming either side
    // means editing this string as well.
    target.tvDriverVehicleImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_car_img_badge, "field 'tvDriverVehicleImgBadge'", TextView.class);
    target.tvDriverAuthCarImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_car_img_status, "field 'tvDriverAuthCarImgStatus'", TextView.class);
    // The car image group is stored in view7f09029b for later detaching.
    view7f09029b = Utils.findRequiredView(source, R.id.ll_driver_auth_car_img_group, "field 'llDriverAuthCarImgGroup' and method 'onClick'");
    target.llDriverAuthCarImgGroup = Utils.castView(view7f09029b, R.id.ll_driver_auth_car_img_group, "field 'llDriverAuthCarImgGroup'", LinearLayout.class);
    view7f09029b.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAuthRoadTransportCertificateImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_road_transport_certificate_img_badge, "field 'tvDriverAuthRoadTransportCertificateImgBadge'", TextView.class);
    target.tvDriverAuthRoadTransportCertificateImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_road_transport_certificate_img_status, "field 'tvDriverAuthRoadTransportCertificateImgStatus'", TextView.class);
    // Road-transport-certificate image group. The status and badge views bound just above stay
    // listener-free.
    view7f0902b0 = Utils.findRequiredView(source, R.id.ll_driver_auth_road_transport_certificate_img_group, "field 'llDriverAuthRoadTransportCertificateImgGroup' and method 'onClick'");
    target.llDriverAuthRoadTransportCertificateImgGroup = Utils.castView(view7f0902b0, R.id.ll_driver_auth_road_transport_certificate_img_group, "field 'llDriverAuthRoadTransportCertificateImgGroup'", LinearLayout.class);
    view7f0902b0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAuthSafeDutyInsureImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_safe_duty_insure_img_badge, "field 'tvDriverAuthSafeDutyInsureImgBadge'", TextView.class);
    target.tvDriverAuthSafeDutyInsureImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_safe_duty_insure_img_status, "field 'tvDriverAuthSafeDutyInsureImgStatus'", TextView.class);
    // Safety-insurance image group, the last of the leading image rows handled by the shared
    // onClick.
    view7f0902b1 = Utils.findRequiredView(source, R.id.ll_driver_auth_safe_duty_insure_img_group, "field 'llDriverAuthSafeDutyInsureImgGroup' and method 'onClick'");
    target.llDriverAuthSafeDutyInsureImgGroup = Utils.castView(view7f0902b1, R.id.ll_driver_auth_safe_duty_insure_img_group, "field 'llDriverAuthSafeDutyInsureImgGroup'", LinearLayout.class);
    view7f0902b1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Text inputs begin here. Each value pairs a badge TextView with an EditText, and neither gets
    // a listener, so reading or checking their contents is left entirely to the activity.
    target.tvDriverAuthDriverNameBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_name_badge, "field 'tvDriverAuthDriverNameBadge'", TextView.class);
    target.etDriverAuthDriverName = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_driver_name, "field 'etDriverAuthDriverName'", EditText.class);
    target.tvDriverAuthIdentificationNumberBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_number_badge, "field 'tvDriverAuthIdentificationNumberBadge'", TextView.class);
    // Looked up by an id with a tv_ prefix but cast to EditText, so the layout element for
    // tv_driver_auth_identification_number must be an EditText or a subclass, or binding stops
    // here with IllegalStateException.
    target.etDriverAuthIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_identification_number, "field 'etDriverAuthIdentificationNumber'", EditText.class);
    target.tvDriverAuthIdCardDueDateBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_id_card_due_date_badge, "field 'tvDriverAuthIdCardDueDateBadge'", TextView.class);
    // Here the due-date TextView itself is both the click target and the activity field, so the
    // cast below is to TextView instead of LinearLayout.
    view7f090507 = Utils.findRequiredView(source, R.id.tv_driver_auth_id_card_due_date, "field 'tvDriverAuthIdCardDueDate' and method 'onClick'");
    target.tvDriverAuthIdCardDueDate = Utils.castView(view7f090507, R.id.tv_driver_auth_id_card_due_date, "field 'tvDriverAuthIdCardDueDate'", TextView.class);
    view7f090507.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The hint next to the due date is a plain binding.
    target.tvDriverAuthIdCardDueDateHint = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_id_card_due_date_hint, "field 'tvDriverAuthIdCardDueDateHint'", TextView.class);
    // County picker row. The TextView showing the choice is bound without a listener, and the
    // group containing it is what takes clicks.
    target.tvDriverAuthCountyPickerBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_county_picker_badge, "field 'tvDriverAuthCountyPickerBadge'", TextView.class);
    target.tvDriverAuthCountyPicker = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_county_picker, "field 'tvDriverAuthCountyPicker'", TextView.class);
    view7f09029f = Utils.findRequiredView(source, R.id.ll_driver_auth_county_picker_group, "field 'llDriverAuthCountyPickerGroup' and method 'onClick'");
    target.llDriverAuthCountyPickerGroup = Utils.castView(view7f09029f, R.id.ll_driver_auth_county_picker_group, "field 'llDriverAuthCountyPickerGroup'", LinearLayout.class);
    view7f09029f.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Home address, work company, work license number and license number follow as badge plus
    // EditText pairs, all without listeners.
    target.tvDriverAuthHomeAddressBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_home_address_badge, "field 'tvDriverAuthHomeAddressBadge'", TextView.class);
    target.etDriverAuthHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_home_address, "field 'etDriverAuthHomeAddress'", EditText.class);
    target.tvDriverAuthWorkCompanyBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_work_company_badge, "field 'tvDriverAuthWorkCompanyBadge'", TextView.class);
    target.etDriverAuthWorkCompany = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_work_company, "field 'etDriverAuthWorkCompany'", EditText.class);
    target.tvDriverAuthWorkLicenseNumberBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_work_license_number_badge, "field 'tvDriverAuthWorkLicenseNumberBadge'", TextView.class);
    target.etDriverAuthWorkLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_work_license_number, "field 'etDriverAuthWorkLicenseNumber'", EditText.class);
    target.tvDriverAuthLicenseNumberBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_license_number_badge, "field 'tvDriverAuthLicenseNumberBadge'", TextView.class);
    target.etDriverAuthLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_license_number, "field 'etDriverAuthLicenseNumber'", EditText.class);
    // Vehicle license colour row: its text view is plain and its group, bound next, is clickable.
    target.tvDriverAuthVehicleLicenseColorNameBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_color_name_badge, "field 'tvDriverAuthVehicleLicenseColorNameBadge'", TextView.class);
    target.tvDriverAuthVehicleLicenseColorName = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_color_name, "field 'tvDriverAuthVehicleLicenseColorName'", TextView.class);
    view7f0902bc = Utils.findRequiredView(source, R.id.ll_driver_auth_vehicle_license_color_name_group, "field 'llDriverAuthVehicleLicenseColorNameGroup' and method 'onClick'");
    target.llDriverAuthVehicleLicenseColorNameGroup = Utils.castView(view7f0902bc, R.id.ll_driver_auth_vehicle_license_color_name_group, "field 'llDriverAuthVehicleLicenseColorNameGroup'", LinearLayout.class);
    view7f0902bc.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The classification badge and the text view tvDriverAuthVehicleClassificationName come from
    // ids that omit "vehicle"; only the field name carries it.
    target.tvDriverAuthClassificationNameBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_classification_name_badge, "field 'tvDriverAuthClassificationNameBadge'", TextView.class);
    target.tvDriverAuthVehicleClassificationName = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_classification_name, "field 'tvDriverAuthVehicleClassificationName'", TextView.class);
    view7f09029e = Utils.findRequiredView(source, R.id.ll_driver_auth_classification_name_group, "field 'llDriverAuthClassificationNameGroup' and method 'onClick'");
    target.llDriverAuthClassificationNameGroup = Utils.castView(view7f09029e, R.id.ll_driver_auth_classification_name_group, "field 'llDriverAuthClassificationNameGroup'", LinearLayout.class);
    view7f09029e.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The badge's id lacks the driver_auth part that its field name has, and the EditText that
    // follows it has none in either.
    target.tvDriverAuthRoadTransportCertificateNumberBadge = Utils.findRequiredViewAsType(source, R.id.tv_road_transport_certificate_number_badge, "field 'tvDriverAuthRoadTransportCertificateNumberBadge'", TextView.class);
    target.etRoadTransportCertificateNumber = Utils.findRequiredViewAsType(source, R.id.et_road_transport_certificate_number, "field 'etRoadTransportCertificateNumber'", EditText.class);
    // The weight rows also bind their LinearLayout groups with findRequiredViewAsType and no
    // listener. With no click attached, these groups need no View field here, and unbind only
    // nulls the activity field.
    target.tvDriverAuthTotalWeightBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_total_weight_badge, "field 'tvDriverAuthTotalWeightBadge'", TextView.class);
    target.etDriverAuthTotalWeight = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_total_weight, "field 'etDriverAuthTotalWeight'", EditText.class);
    target.llDriverAuthTotalWeightGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_total_weight_group, "field 'llDriverAuthTotalWeightGroup'", LinearLayout.class);
    target.tvDriverAuthLoadWeightBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_load_weight_badge, "field 'tvDriverAuthLoadWeightBadge'", TextView.class);
    target.etDriverAuthLoadWeight = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_load_weight, "field 'etDriverAuthLoadWeight'", EditText.class);
    target.llDriverAuthLoadWeightGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_load_weight_group, "field 'llDriverAuthLoadWeightGroup'", LinearLayout.class);
    target.tvDriverAuthCarOutlineBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_car_outline_badge, "field 'tvDriverAuthCarOutlineBadge'", TextView.class);
    // The outline length, width and height fields carry tv names but are cast to EditText, so
    // their layout views must be editable text views.
    target.tvDriverAuthCarOutlineLength = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_car_outline_length, "field 'tvDriverAuthCarOutlineLength'", EditText.class);
    target.tvDriverAuthCarOutlineWidth = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_car_outline_width, "field 'tvDriverAuthCarOutlineWidth'", EditText.class);
    target.tvDriverAuthCarOutlineHeight = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_car_outline_height, "field 'tvDriverAuthCarOutlineHeight'", EditText.class);
    // Road permit name binds an EditText with no badge alongside it in this binding.
    target.etDriverAuthRoadPermitName = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_road_permit_name, "field 'etDriverAuthRoadPermitName'", EditText.class);
    target.tvDriverAuthEnergyTypeNameBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_energy_type_name_badge, "field 'tvDriverAuthEnergyTypeNameBadge'", TextView.class);
    target.tvDriverAuthEnergyTypeName = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_energy_type_name, "field 'tvDriverAuthEnergyTypeName'", TextView.class);
    // Energy type group: clickable, stored in view7f0902a6 for unbind.
    view7f0902a6 = Utils.findRequiredView(source, R.id.ll_driver_auth_energy_type_name_group, "field 'llDriverAuthEnergyTypeNameGroup' and method 'onClick'");
    target.llDriverAuthEnergyTypeNameGroup = Utils.castView(view7f0902a6, R.id.ll_driver_auth_energy_type_name_group, "field 'llDriverAuthEnergyTypeNameGroup'", LinearLayout.class);
    view7f0902a6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Car owner name binds badge, EditText and a non-clickable group.
    target.tvDriverAuthCarOwnerNameBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_car_owner_name_badge, "field 'tvDriverAuthCarOwnerNameBadge'", TextView.class);
    target.etDriverAuthCarOwnerName = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_car_owner_name, "field 'etDriverAuthCarOwnerName'", EditText.class);
    target.llDriverAuthCarOwnerNameGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_car_owner_name_group, "field 'llDriverAuthCarOwnerNameGroup'", LinearLayout.class);
    // Driver license number and archives are plain inputs; the due-date group after them is
    // clickable.
    target.tvDriverAuthDriverLicenseNumberBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_license_number_badge, "field 'tvDriverAuthDriverLicenseNumberBadge'", TextView.class);
    target.etDriverAuthDriverLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_driver_license_number, "field 'etDriverAuthDriverLicenseNumber'", EditText.class);
    target.tvDriverAuthDriverLicenseArchivesBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_license_archives_badge, "field 'tvDriverAuthDriverLicenseArchivesBadge'", TextView.class);
    target.etDriverAuthDriverLicenseArchives = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_driver_license_archives, "field 'etDriverAuthDriverLicenseArchives'", EditText.class);
    target.tvDriverAuthDriverLicenseDueDateBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_license_due_date_badge, "field 'tvDriverAuthDriverLicenseDueDateBadge'", TextView.class);
    target.tvDriverAuthDriverLicenseDueDate = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_license_due_date, "field 'tvDriverAuthDriverLicenseDueDate'", TextView.class);
    // The driver-license due-date group's view goes into view7f0902a2.
    view7f0902a2 = Utils.findRequiredView(source, R.id.ll_driver_auth_driver_license_due_date_group, "field 'llDriverAuthDriverLicenseDueDateGroup' and method 'onClick'");
    target.llDriverAuthDriverLicenseDueDateGroup = Utils.castView(view7f0902a2, R.id.ll_driver_auth_driver_license_due_date_group, "field 'llDriverAuthDriverLicenseDueDateGroup'", LinearLayout.class);
    view7f0902a2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Vehicle license number input, then its due-date row, whose group is clickable.
    target.tvDriverAuthVehicleLicenseNumberBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_number_badge, "field 'tvDriverAuthVehicleLicenseNumberBadge'", TextView.class);
    target.etDriverAuthVehicleLicenseNumber = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_vehicle_license_number, "field 'etDriverAuthVehicleLicenseNumber'", EditText.class);
    target.tvDriverAuthVehicleLicenseDueDateBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_due_date_badge, "field 'tvDriverAuthVehicleLicenseDueDateBadge'", TextView.class);
    target.tvDriverAuthVehicleLicenseDueDate = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_due_date, "field 'tvDriverAuthVehicleLicenseDueDate'", TextView.class);
    view7f0902be = Utils.findRequiredView(source, R.id.ll_driver_auth_vehicle_license_due_date_group, "field 'llDriverAuthVehicleLicenseDueDateGroup' and method 'onClick'");
    target.llDriverAuthVehicleLicenseDueDateGroup = Utils.castView(view7f0902be, R.id.ll_driver_auth_vehicle_license_due_date_group, "field 'llDriverAuthVehicleLicenseDueDateGroup'", LinearLayout.class);
    view7f0902be.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The trailer check box is bound as a CheckBox with no listener here, so any reaction to
    // checking it must be registered by the activity itself.
    target.cbDriverAuthTrailerStatus = Utils.findRequiredViewAsType(source, R.id.cb_driver_auth_trailer_status, "field 'cbDriverAuthTrailerStatus'", CheckBox.class);
    // The trailer container and the trailer inputs below are plain bindings; only the trailer
    // image groups further down take clicks.
    target.llDriverAuthTrailerInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_trailer_info_container, "field 'llDriverAuthTrailerInfoContainer'", LinearLayout.class);
    target.tvDriverAuthTrailerNumberBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_number_badge, "field 'tvDriverAuthTrailerNumberBadge'", TextView.class);
    target.etDriverAuthTrailerNumber = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_trailer_number, "field 'etDriverAuthTrailerNumber'", EditText.class);
    target.tvDriverAuthTrailerRoadTransportBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_road_transport_badge, "field 'tvDriverAuthTrailerRoadTransportBadge'", TextView.class);
    target.etDriverAuthTrailerRoadTransport = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_trailer_road_transport, "field 'etDriverAuthTrailerRoadTransport'", EditText.class);
    target.tvDriverAuthTrailerTotalWeightBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_total_weight_badge, "field 'tvDriverAuthTrailerTotalWeightBadge'", TextView.class);
    target.etDriverAuthTrailerTotalWeight = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_trailer_total_weight, "field 'etDriverAuthTrailerTotalWeight'", EditText.class);
    target.tvDriverAuthTrailerLoadWeightBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_load_weight_badge, "field 'tvDriverAuthTrailerLoadWeightBadge'", TextView.class);
    target.etDriverAuthTrailerLoadWeight = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_trailer_load_weight, "field 'etDriverAuthTrailerLoadWeight'", EditText.class);
    target.tvDriverAuthTrailerVehicleImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_vehicle_img_badge, "field 'tvDriverAuthTrailerVehicleImgBadge'", TextView.class);
    target.tvDriverAuthTrailerVehicleImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_vehicle_img_status, "field 'tvDriverAuthTrailerVehicleImgStatus'", TextView.class);
    // Trailer vehicle image group, first of four trailer image groups that all forward to the same
    // onClick.
    view7f0902b7 = Utils.findRequiredView(source, R.id.ll_driver_auth_trailer_vehicle_img_group, "field 'llDriverAuthTrailerVehicleImgGroup' and method 'onClick'");
    target.llDriverAuthTrailerVehicleImgGroup = Utils.castView(view7f0902b7, R.id.ll_driver_auth_trailer_vehicle_img_group, "field 'llDriverAuthTrailerVehicleImgGroup'", LinearLayout.class);
    view7f0902b7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAuthTrailerVehicleLicenseImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_vehicle_license_img_badge, "field 'tvDriverAuthTrailerVehicleLicenseImgBadge'", TextView.class);
    target.tvDriverAuthTrailerVehicleLicenseImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_vehicle_license_img_status, "field 'tvDriverAuthTrailerVehicleLicenseImgStatus'", TextView.class);
    // Trailer vehicle-license image group.
    view7f0902b9 = Utils.findRequiredView(source, R.id.ll_driver_auth_trailer_vehicle_license_img_group, "field 'llDriverAuthTrailerVehicleLicenseImgGroup' and method 'onClick'");
    target.llDriverAuthTrailerVehicleLicenseImgGroup = Utils.castView(view7f0902b9, R.id.ll_driver_auth_trailer_vehicle_license_img_group, "field 'llDriverAuthTrailerVehicleLicenseImgGroup'", LinearLayout.class);
    view7f0902b9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAuthTrailerVehicleLicenseDeputyPageImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_vehicle_license_deputy_page_img_badge, "field 'tvDriverAuthTrailerVehicleLicenseDeputyPageImgBadge'", TextView.class);
    target.tvDriverAuthTrailerVehicleLicenseDeputyPageImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_vehicle_license_deputy_page_img_status, "field 'tvDriverAuthTrailerVehicleLicenseDeputyPageImgStatus'", TextView.class);
    // Trailer vehicle-license deputy-page image group.
    view7f0902b8 = Utils.findRequiredView(source, R.id.ll_driver_auth_trailer_vehicle_license_deputy_page_img_group, "field 'llDriverAuthTrailerVehicleLicenseDeputyPageImgGroup' and method 'onClick'");
    target.llDriverAuthTrailerVehicleLicenseDeputyPageImgGroup = Utils.castView(view7f0902b8, R.id.ll_driver_auth_trailer_vehicle_license_deputy_page_img_group, "field 'llDriverAuthTrailerVehicleLicenseDeputyPageImgGroup'", LinearLayout.class);
    view7f0902b8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAuthTrailerRoadTransportCertificateImgBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_road_transport_certificate_img_badge, "field 'tvDriverAuthTrailerRoadTransportCertificateImgBadge'", TextView.class);
    target.tvDriverAuthTrailerRoadTransportCertificateImgStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_trailer_road_transport_certificate_img_status, "field 'tvDriverAuthTrailerRoadTransportCertificateImgStatus'", TextView.class);
    // Trailer road-transport-certificate image group, the last trailer binding.
    view7f0902b6 = Utils.findRequiredView(source, R.id.ll_driver_auth_trailer_road_transport_certificate_img_group, "field 'llDriverAuthTrailerRoadTransportCertificateImgGroup' and method 'onClick'");
    target.llDriverAuthTrailerRoadTransportCertificateImgGroup = Utils.castView(view7f0902b6, R.id.ll_driver_auth_trailer_road_transport_certificate_img_group, "field 'llDriverAuthTrailerRoadTransportCertificateImgGroup'", LinearLayout.class);
    view7f0902b6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The light-car row binds a TextView and an ImageView with no listener, then the clickable
    // group.
    target.tvDriverAuthLightCar = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_light_car, "field 'tvDriverAuthLightCar'", TextView.class);
    target.ivDriverAuthLightCar = Utils.findRequiredViewAsType(source, R.id.iv_driver_auth_light_car, "field 'ivDriverAuthLightCar'", ImageView.class);
    // The field text quotes the snake_case name ll_driver_auth_light_car_group, matching the
    // activity field used on the next line.
    view7f0902aa = Utils.findRequiredView(source, R.id.ll_driver_auth_light_car_group, "field 'll_driver_auth_light_car_group' and method 'onClick'");
    target.ll_driver_auth_light_car_group = Utils.castView(view7f0902aa, R.id.ll_driver_auth_light_car_group, "field 'll_driver_auth_light_car_group'", LinearLayout.class);
    view7f0902aa.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The light-car info group is a non-clickable container.
    target.llDriverAuthLightCarInfoGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_light_car_info_group, "field 'llDriverAuthLightCarInfoGroup'", LinearLayout.class);
    target.tvDriverAuthVehicleClassBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_class_badge, "field 'tvDriverAuthVehicleClassBadge'", TextView.class);
    target.tvDriverAuthVehicleClass = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_class, "field 'tvDriverAuthVehicleClass'", TextView.class);
    // Vehicle class group, clickable.
    view7f0902bb = Utils.findRequiredView(source, R.id.ll_driver_auth_vehicle_class_group, "field 'llDriverAuthVehicleClassGroup' and method 'onClick'");
    target.llDriverAuthVehicleClassGroup = Utils.castView(view7f0902bb, R.id.ll_driver_auth_vehicle_class_group, "field 'llDriverAuthVehicleClassGroup'", LinearLayout.class);
    view7f0902bb.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Driver-license issuing organisation: badge, EditText and a group without a listener.
    target.tvDriverAuthDriverLicenseIssuingOrganizationsBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_license_issuing_organizations_badge, "field 'tvDriverAuthDriverLicenseIssuingOrganizationsBadge'", TextView.class);
    target.etDriverAuthDriverLicenseIssuingOrganizations = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_driver_license_issuing_organizations, "field 'etDriverAuthDriverLicenseIssuingOrganizations'", EditText.class);
    target.llDriverAuthDriverLicenseIssuingOrganizationsGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_driver_license_issuing_organizations_group, "field 'llDriverAuthDriverLicenseIssuingOrganizationsGroup'", LinearLayout.class);
    target.tvDriverAuthDriverLicenseFromDateBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_license_from_date_badge, "field 'tvDriverAuthDriverLicenseFromDateBadge'", TextView.class);
    target.tvDriverAuthDriverLicenseFromDate = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_driver_license_from_date, "field 'tvDriverAuthDriverLicenseFromDate'", TextView.class);
    // Driver-license from-date group, clickable.
    view7f0902a3 = Utils.findRequiredView(source, R.id.ll_driver_auth_driver_license_from_date_group, "field 'llDriverAuthDriverLicenseFromDateGroup' and method 'onClick'");
    target.llDriverAuthDriverLicenseFromDateGroup = Utils.castView(view7f0902a3, R.id.ll_driver_auth_driver_license_from_date_group, "field 'llDriverAuthDriverLicenseFromDateGroup'", LinearLayout.class);
    view7f0902a3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Use-character and VIN rows each bind badge, EditText and a plain group.
    target.tvDriverAuthUseCharacterBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_use_character_badge, "field 'tvDriverAuthUseCharacterBadge'", TextView.class);
    target.etDriverAuthUseCharacter = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_use_character, "field 'etDriverAuthUseCharacter'", EditText.class);
    target.llDriverAuthUseCharacterGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_use_character_group, "field 'llDriverAuthUseCharacterGroup'", LinearLayout.class);
    target.tvDriverAuthCarVinBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_car_vin_badge, "field 'tvDriverAuthCarVinBadge'", TextView.class);
    target.etDriverAuthCarVin = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_car_vin, "field 'etDriverAuthCarVin'", EditText.class);
    target.llDriverAuthCarVinGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_car_vin_group, "field 'llDriverAuthCarVinGroup'", LinearLayout.class);
    target.tvDriverAuthVehicleLicenseIssuingOrganizationsBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_issuing_organizations_badge, "field 'tvDriverAuthVehicleLicenseIssuingOrganizationsBadge'", TextView.class);
    // Named with a tv prefix but cast to EditText, with the same layout requirement as the outline
    // fields.
    target.tvDriverAuthVehicleLicenseIssuingOrganizations = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_issuing_organizations, "field 'tvDriverAuthVehicleLicenseIssuingOrganizations'", EditText.class);
    target.llDriverAuthVehicleLicenseIssuingOrganizationsGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_vehicle_license_issuing_organizations_group, "field 'llDriverAuthVehicleLicenseIssuingOrganizationsGroup'", LinearLayout.class);
    target.tvDriverAuthVehicleLicenseRegisterDateBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_register_date_badge, "field 'tvDriverAuthVehicleLicenseRegisterDateBadge'", TextView.class);
    target.tvDriverAuthVehicleLicenseRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_register_date, "field 'tvDriverAuthVehicleLicenseRegisterDate'", TextView.class);
    // Register-date group of the vehicle license, clickable.
    view7f0902c2 = Utils.findRequiredView(source, R.id.ll_driver_auth_vehicle_license_register_date_group, "field 'llDriverAuthVehicleLicenseRegisterDateGroup' and method 'onClick'");
    target.llDriverAuthVehicleLicenseRegisterDateGroup = Utils.castView(view7f0902c2, R.id.ll_driver_auth_vehicle_license_register_date_group, "field 'llDriverAuthVehicleLicenseRegisterDateGroup'", LinearLayout.class);
    view7f0902c2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDriverAuthVehicleLicenseIssueDateBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_issue_date_badge, "field 'tvDriverAuthVehicleLicenseIssueDateBadge'", TextView.class);
    target.tvDriverAuthVehicleLicenseIssueDate = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_vehicle_license_issue_date, "field 'tvDriverAuthVehicleLicenseIssueDate'", TextView.class);
    // Issue-date group of the vehicle license, clickable.
    view7f0902c0 = Utils.findRequiredView(source, R.id.ll_driver_auth_vehicle_license_issue_date_group, "field 'llDriverAuthVehicleLicenseIssueDateGroup' and method 'onClick'");
    target.llDriverAuthVehicleLicenseIssueDateGroup = Utils.castView(view7f0902c0, R.id.ll_driver_auth_vehicle_license_issue_date_group, "field 'llDriverAuthVehicleLicenseIssueDateGroup'", LinearLayout.class);
    view7f0902c0.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // View-other row. The ImageView is bound plainly, the group takes clicks, and the info
    // container bound after it gets no listener.
    target.ivDriverAuthViewOther = Utils.findRequiredViewAsType(source, R.id.iv_driver_auth_view_other, "field 'ivDriverAuthViewOther'", ImageView.class);
    view7f0902c3 = Utils.findRequiredView(source, R.id.ll_driver_auth_view_other_group, "field 'llDriverAuthViewOtherGroup' and method 'onClick'");
    target.llDriverAuthViewOtherGroup = Utils.castView(view7f0902c3, R.id.ll_driver_auth_view_other_group, "field 'llDriverAuthViewOtherGroup'", LinearLayout.class);
    view7f0902c3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDriverAuthViewOtherInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_view_other_info_container, "field 'llDriverAuthViewOtherInfoContainer'", LinearLayout.class);
    target.tvDriverAuthRoadTransportCertificateDateBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_road_transport_certificate_date_badge, "field 'tvDriverAuthRoadTransportCertificateDateBadge'", TextView.class);
    target.tvDriverAuthRoadTransportCertificateDate = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_road_transport_certificate_date, "field 'tvDriverAuthRoadTransportCertificateDate'", TextView.class);
    // Road-transport-certificate date group, clickable.
    view7f0902af = Utils.findRequiredView(source, R.id.ll_driver_auth_road_transport_certificate_date_group, "field 'llDriverAuthRoadTransportCertificateDateGroup' and method 'onClick'");
    target.llDriverAuthRoadTransportCertificateDateGroup = Utils.castView(view7f0902af, R.id.ll_driver_auth_road_transport_certificate_date_group, "field 'llDriverAuthRoadTransportCertificateDateGroup'", LinearLayout.class);
    view7f0902af.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Self-respect row binds badge, EditText and a plain group.
    target.tvDriverAuthSelfRespectBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_self_respect_badge, "field 'tvDriverAuthSelfRespectBadge'", TextView.class);
    target.etDriverAuthSelfRespect = Utils.findRequiredViewAsType(source, R.id.et_driver_auth_self_respect, "field 'etDriverAuthSelfRespect'", EditText.class);
    target.llDriverAuthSelfRespectGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_self_respect_group, "field 'llDriverAuthSelfRespectGroup'", LinearLayout.class);
    // The face-auth status field uses a snake_case name that matches its id, and the quoted field
    // text repeats that name.
    target.tv_driver_auth_face_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_face_auth_status, "field 'tv_driver_auth_face_auth_status'", TextView.class);
    // The face-auth group forwards its clicks like every other group.
    view7f0902a7 = Utils.findRequiredView(source, R.id.ll_driver_auth_face_auth_group, "field 'llDriverAuthFaceAuthGroup' and method 'onClick'");
    target.llDriverAuthFaceAuthGroup = Utils.castView(view7f0902a7, R.id.ll_driver_auth_face_auth_group, "field 'llDriverAuthFaceAuthGroup'", LinearLayout.class);
    view7f0902a7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The power-of-attorney text view is clickable directly, so it is cast to TextView.
    view7f090514 = Utils.findRequiredView(source, R.id.tv_driver_auth_power_of_attorney, "field 'tvDriverAuthPowerOfAttorney' and method 'onClick'");
    target.tvDriverAuthPowerOfAttorney = Utils.castView(view7f090514, R.id.tv_driver_auth_power_of_attorney, "field 'tvDriverAuthPowerOfAttorney'", TextView.class);
    view7f090514.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two power-of check boxes are bound without listeners; nothing in this binding ties their
    // checked states together.
    target.cbDriverAuthPowerOfPositive = Utils.findRequiredViewAsType(source, R.id.cb_driver_auth_power_of_positive, "field 'cbDriverAuthPowerOfPositive'", CheckBox.class);
    target.cbDriverAuthPowerOfNegative = Utils.findRequiredViewAsType(source, R.id.cb_driver_auth_power_of_negative, "field 'cbDriverAuthPowerOfNegative'", CheckBox.class);
    // The power-of-attorney group is a plain container.
    target.llDriverAuthPowerOfAttorneyGroup = Utils.findRequiredViewAsType(source, R.id.ll_driver_auth_power_of_attorney_group, "field 'llDriverAuthPowerOfAttorneyGroup'", LinearLayout.class);
    target.tvDriverAuthWorkLicenseDueDateBadge = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_work_license_due_date_badge, "field 'tvDriverAuthWorkLicenseDueDateBadge'", TextView.class);
    target.tvDriverAuthWorkLicenseDueDate = Utils.findRequiredViewAsType(source, R.id.tv_driver_auth_work_license_due_date, "field 'tvDriverAuthWorkLicenseDueDate'", TextView.class);
    // This id ends in _due_group rather than _due_date_group, and the field name follows the id,
    // while the TextView above keeps the longer due-date name.
    view7f0902c5 = Utils.findRequiredView(source, R.id.ll_driver_auth_work_license_due_group, "field 'llDriverAuthWorkLicenseDueGroup' and method 'onClick'");
    target.llDriverAuthWorkLicenseDueGroup = Utils.castView(view7f0902c5, R.id.ll_driver_auth_work_license_due_group, "field 'llDriverAuthWorkLicenseDueGroup'", LinearLayout.class);
    view7f0902c5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The save button is cast to Button. Because it uses the same debouncing listener, repeated
    // taps within one frame produce a single onClick call.
    view7f090085 = Utils.findRequiredView(source, R.id.btn_driver_auth_save, "field 'btnDriverAuthSave' and method 'onClick'");
    target.btnDriverAuthSave = Utils.castView(view7f090085, R.id.btn_driver_auth_save, "field 'btnDriverAuthSave'", Button.class);
    view7f090085.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is looked up only for its click, so the description names just method
    // 'onClick' and nothing is written to the activity. Its reference stays in view7f090057 solely
    // for unbind.
    view7f090057 = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090057.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings exactly once. The target is copied to a local and this.target is cleared
   * before anything else, so a second call sees null and throws IllegalStateException; for
   * example, calling unbind twice in a row fails on the second call.
   */
  @Override
  public void unbind() {
    DriverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree. Any activity code
    // that reads them after unbind gets null and must allow for it.
    target.tvDriverAuthStatus = null;
    target.llDriverAuthDriverInfoContainer = null;
    target.tvDriverAuthIdentificationFrontImgBadge = null;
    target.tvDriverAuthIdentificationFrontImgStatus = null;
    target.llDriverAuthIdentificationFrontImgGroup = null;
    target.tvDriverAuthIdentificationBackImgBadge = null;
    target.tvDriverAuthIdentificationBackImgStatus = null;
    target.llDriverAuthIdentificationBackImgGroup = null;
    target.tvDriverAuthDriverImgBadge = null;
    target.tvDriverAuthDriverImgStatus = null;
    target.llDriverAuthDriverImgGroup = null;
    target.tvDriverAuthDriverLicenseImgBadge = null;
    target.tvDriverAuthDriverLicenseImgStatus = null;
    target.llDriverAuthDriverLicenseImgGroup = null;
    target.tvDriverAuthWorkLicenseImgBadge = null;
    target.tvDriverAuthWorkLicenseImgStatus = null;
    target.llDriverAuthWorkLicenseImgGroup = null;
    target.tvDriverAuthVehicleLicenseImgBadge = null;
    target.tvDriverAuthVehicleLicenseImgStatus = null;
    target.llDriverAuthVehicleLicenseImgGroup = null;
    target.tvDriverAuthVehicleLicenseDeputyPageImgBadge = null;
    target.tvDriverAuthVehicleLicenseDeputyPageImgStatus = null;
    target.llDriverAuthVehicleLicenseDeputyPageImgGroup = null;
    target.tvDriverVehicleImgBadge = null;
    target.tvDriverAuthCarImgStatus = null;
    target.llDriverAuthCarImgGroup = null;
    target.tvDriverAuthRoadTransportCertificateImgBadge = null;
    target.tvDriverAuthRoadTransportCertificateImgStatus = null;
    target.llDriverAuthRoadTransportCertificateImgGroup = null;
    target.tvDriverAuthSafeDutyInsureImgBadge = null;
    target.tvDriverAuthSafeDutyInsureImgStatus = null;
    target.llDriverAuthSafeDutyInsureImgGroup = null;
    target.tvDriverAuthDriverNameBadge = null;
    target.etDriverAuthDriverName = null;
    target.tvDriverAuthIdentificationNumberBadge = null;
    target.etDriverAuthIdentificationNumber = null;
    target.tvDriverAuthIdCardDueDateBadge = null;
    target.tvDriverAuthIdCardDueDate = null;
    target.tvDriverAuthIdCardDueDateHint = null;
    target.tvDriverAuthCountyPickerBadge = null;
    target.tvDriverAuthCountyPicker = null;
    target.llDriverAuthCountyPickerGroup = null;
    target.tvDriverAuthHomeAddressBadge = null;
    target.etDriverAuthHomeAddress = null;
    target.tvDriverAuthWorkCompanyBadge = null;
    target.etDriverAuthWorkCompany = null;
    target.tvDriverAuthWorkLicenseNumberBadge = null;
    target.etDriverAuthWorkLicenseNumber = null;
    target.tvDriverAuthLicenseNumberBadge = null;
    target.etDriverAuthLicenseNumber = null;
    target.tvDriverAuthVehicleLicenseColorNameBadge = null;
    target.tvDriverAuthVehicleLicenseColorName = null;
    target.llDriverAuthVehicleLicenseColorNameGroup = null;
    target.tvDriverAuthClassificationNameBadge = null;
    target.tvDriverAuthVehicleClassificationName = null;
    target.llDriverAuthClassificationNameGroup = null;
    target.tvDriverAuthRoadTransportCertificateNumberBadge = null;
    target.etRoadTransportCertificateNumber = null;
    target.tvDriverAuthTotalWeightBadge = null;
    target.etDriverAuthTotalWeight = null;
    target.llDriverAuthTotalWeightGroup = null;
    target.tvDriverAuthLoadWeightBadge = null;
    target.etDriverAuthLoadWeight = null;
    target.llDriverAuthLoadWeightGroup = null;
    target.tvDriverAuthCarOutlineBadge = null;
    target.tvDriverAuthCarOutlineLength = null;
    target.tvDriverAuthCarOutlineWidth = null;
    target.tvDriverAuthCarOutlineHeight = null;
    target.etDriverAuthRoadPermitName = null;
    target.tvDriverAuthEnergyTypeNameBadge = null;
    target.tvDriverAuthEnergyTypeName = null;
    target.llDriverAuthEnergyTypeNameGroup = null;
    target.tvDriverAuthCarOwnerNameBadge = null;
    target.etDriverAuthCarOwnerName = null;
    target.llDriverAuthCarOwnerNameGroup = null;
    target.tvDriverAuthDriverLicenseNumberBadge = null;
    target.etDriverAuthDriverLicenseNumber = null;
    target.tvDriverAuthDriverLicenseArchivesBadge = null;
    target.etDriverAuthDriverLicenseArchives = null;
    target.tvDriverAuthDriverLicenseDueDateBadge = null;
    target.tvDriverAuthDriverLicenseDueDate = null;
    target.llDriverAuthDriverLicenseDueDateGroup = null;
    target.tvDriverAuthVehicleLicenseNumberBadge = null;
    target.etDriverAuthVehicleLicenseNumber = null;
    target.tvDriverAuthVehicleLicenseDueDateBadge = null;
    target.tvDriverAuthVehicleLicenseDueDate = null;
    target.llDriverAuthVehicleLicenseDueDateGroup = null;
    target.cbDriverAuthTrailerStatus = null;
    target.llDriverAuthTrailerInfoContainer = null;
    target.tvDriverAuthTrailerNumberBadge = null;
    target.etDriverAuthTrailerNumber = null;
    target.tvDriverAuthTrailerRoadTransportBadge = null;
    target.etDriverAuthTrailerRoadTransport = null;
    target.tvDriverAuthTrailerTotalWeightBadge = null;
    target.etDriverAuthTrailerTotalWeight = null;
    target.tvDriverAuthTrailerLoadWeightBadge = null;
    target.etDriverAuthTrailerLoadWeight = null;
    target.tvDriverAuthTrailerVehicleImgBadge = null;
    target.tvDriverAuthTrailerVehicleImgStatus = null;
    target.llDriverAuthTrailerVehicleImgGroup = null;
    target.tvDriverAuthTrailerVehicleLicenseImgBadge = null;
    target.tvDriverAuthTrailerVehicleLicenseImgStatus = null;
    target.llDriverAuthTrailerVehicleLicenseImgGroup = null;
    target.tvDriverAuthTrailerVehicleLicenseDeputyPageImgBadge = null;
    target.tvDriverAuthTrailerVehicleLicenseDeputyPageImgStatus = null;
    target.llDriverAuthTrailerVehicleLicenseDeputyPageImgGroup = null;
    target.tvDriverAuthTrailerRoadTransportCertificateImgBadge = null;
    target.tvDriverAuthTrailerRoadTransportCertificateImgStatus = null;
    target.llDriverAuthTrailerRoadTransportCertificateImgGroup = null;
    target.tvDriverAuthLightCar = null;
    target.ivDriverAuthLightCar = null;
    target.ll_driver_auth_light_car_group = null;
    target.llDriverAuthLightCarInfoGroup = null;
    target.tvDriverAuthVehicleClassBadge = null;
    target.tvDriverAuthVehicleClass = null;
    target.llDriverAuthVehicleClassGroup = null;
    target.tvDriverAuthDriverLicenseIssuingOrganizationsBadge = null;
    target.etDriverAuthDriverLicenseIssuingOrganizations = null;
    target.llDriverAuthDriverLicenseIssuingOrganizationsGroup = null;
    target.tvDriverAuthDriverLicenseFromDateBadge = null;
    target.tvDriverAuthDriverLicenseFromDate = null;
    target.llDriverAuthDriverLicenseFromDateGroup = null;
    target.tvDriverAuthUseCharacterBadge = null;
    target.etDriverAuthUseCharacter = null;
    target.llDriverAuthUseCharacterGroup = null;
    target.tvDriverAuthCarVinBadge = null;
    target.etDriverAuthCarVin = null;
    target.llDriverAuthCarVinGroup = null;
    target.tvDriverAuthVehicleLicenseIssuingOrganizationsBadge = null;
    target.tvDriverAuthVehicleLicenseIssuingOrganizations = null;
    target.llDriverAuthVehicleLicenseIssuingOrganizationsGroup = null;
    target.tvDriverAuthVehicleLicenseRegisterDateBadge = null;
    target.tvDriverAuthVehicleLicenseRegisterDate = null;
    target.llDriverAuthVehicleLicenseRegisterDateGroup = null;
    target.tvDriverAuthVehicleLicenseIssueDateBadge = null;
    target.tvDriverAuthVehicleLicenseIssueDate = null;
    target.llDriverAuthVehicleLicenseIssueDateGroup = null;
    target.ivDriverAuthViewOther = null;
    target.llDriverAuthViewOtherGroup = null;
    target.llDriverAuthViewOtherInfoContainer = null;
    target.tvDriverAuthRoadTransportCertificateDateBadge = null;
    target.tvDriverAuthRoadTransportCertificateDate = null;
    target.llDriverAuthRoadTransportCertificateDateGroup = null;
    target.tvDriverAuthSelfRespectBadge = null;
    target.etDriverAuthSelfRespect = null;
    target.llDriverAuthSelfRespectGroup = null;
    target.tv_driver_auth_face_auth_status = null;
    target.llDriverAuthFaceAuthGroup = null;
    target.tvDriverAuthPowerOfAttorney = null;
    target.cbDriverAuthPowerOfPositive = null;
    target.cbDriverAuthPowerOfNegative = null;
    target.llDriverAuthPowerOfAttorneyGroup = null;
    target.tvDriverAuthWorkLicenseDueDateBadge = null;
    target.tvDriverAuthWorkLicenseDueDate = null;
    target.llDriverAuthWorkLicenseDueGroup = null;
    target.btnDriverAuthSave = null;

    // The listeners are removed from the views, not just dropped here, because each one captured
    // the activity through the constructor parameter. Left attached, they would keep the activity
    // reachable from the views and still pass clicks to it.
    view7f0902a9.setOnClickListener(null);
    view7f0902a9 = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f0902a4.setOnClickListener(null);
    view7f0902a4 = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
    view7f09029b.setOnClickListener(null);
    view7f09029b = null;
    view7f0902b0.setOnClickListener(null);
    view7f0902b0 = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f090507.setOnClickListener(null);
    view7f090507 = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f09029e.setOnClickListener(null);
    view7f09029e = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
    view7f0902a2.setOnClickListener(null);
    view7f0902a2 = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f0902b9.setOnClickListener(null);
    view7f0902b9 = null;
    view7f0902b8.setOnClickListener(null);
    view7f0902b8 = null;
    view7f0902b6.setOnClickListener(null);
    view7f0902b6 = null;
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f090514.setOnClickListener(null);
    view7f090514 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    // The back view is detached last, matching its place as the final binding in the constructor.
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
  }
}
