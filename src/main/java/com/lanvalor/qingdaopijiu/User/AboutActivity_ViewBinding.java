/*
 * Connects AboutActivity to its layout in the form ButterKnife uses. The constructor looks up each
 * bound id under the source view and stores it in the activity's field, checking that it exists
 * and has the right type. For each id in the activity's @OnClick list it installs a
 * DebouncingOnClickListener that forwards to AboutActivity.onClick. unbind may run once; it nulls
 * the activity's fields and clears every listener it installed. ll_web, back and lay_tel get
 * listeners only, with no activity field.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AboutActivity target;

  /**
   * Clicked views are kept here, apart from the activity's fields, so unbind can clear listeners
   * even on views the activity has no field for.
   */
  private View imgClick;
  private View layCheckClick;
  private View txtUserAgreementClick;
  private View txtPrivacyAgreementClick;
  private View btnSearchClick;
  private View llWebClick;
  private View backClick;
  private View layTelClick;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Searches under the window's decor view, so the content view must already be set;
    // AboutActivity.onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout; castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClick = view;
    // ButterKnife's DebouncingOnClickListener suppresses a click dispatched before the previous
    // click's re-enable step has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tv_url'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_check, "field 'layCheck' and method 'onClick'");
    target.layCheck = Utils.castView(view, R.id.lay_check, "field 'layCheck'", LinearLayout.class);
    layCheckClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_groupName, "field 'txtGroupName'", TextView.class);
    target.txtCopyrightName = Utils.findRequiredViewAsType(source, R.id.txt_copyrightName, "field 'txtCopyrightName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_user_agreement, "field 'txtUserAgreement' and method 'onClick'");
    target.txtUserAgreement = Utils.castView(view, R.id.txt_user_agreement, "field 'txtUserAgreement'", TextView.class);
    txtUserAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_privacy_agreement, "field 'txtPrivacyAgreement' and method 'onClick'");
    target.txtPrivacyAgreement = Utils.castView(view, R.id.txt_privacy_agreement, "field 'txtPrivacyAgreement'", TextView.class);
    txtPrivacyAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVision = Utils.findRequiredViewAsType(source, R.id.tv_vision, "field 'tvVision'", TextView.class);
    target.txtCheckVision = Utils.findRequiredViewAsType(source, R.id.txt_check_vision, "field 'txtCheckVision'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onClick'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_web has no field in AboutActivity, so only the view with its listener is kept.
    view = Utils.findRequiredView(source, R.id.ll_web, "method 'onClick'");
    llWebClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_tel, "method 'onClick'");
    layTelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tv_name = null;
    target.tv_url = null;
    target.tv_tel = null;
    target.layCheck = null;
    target.txtGroupName = null;
    target.txtCopyrightName = null;
    target.txtUserAgreement = null;
    target.txtPrivacyAgreement = null;
    target.tvVision = null;
    target.txtCheckVision = null;
    target.btnSearch = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into the released activity.
    imgClick.setOnClickListener(null);
    imgClick = null;
    layCheckClick.setOnClickListener(null);
    layCheckClick = null;
    txtUserAgreementClick.setOnClickListener(null);
    txtUserAgreementClick = null;
    txtPrivacyAgreementClick.setOnClickListener(null);
    txtPrivacyAgreementClick = null;
    btnSearchClick.setOnClickListener(null);
    btnSearchClick = null;
    llWebClick.setOnClickListener(null);
    llWebClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    layTelClick.setOnClickListener(null);
    layTelClick = null;
  }
}
