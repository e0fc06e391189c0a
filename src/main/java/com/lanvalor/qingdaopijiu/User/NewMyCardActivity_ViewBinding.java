/*
 * Finds each view of NewMyCardActivity's layout by id, assigns it to the matching field, and
 * routes taps on back, apply and the secondary action to onViewClicked. The constructor needs the
 * content view already set, which is why onCreate binds after setContentView. unbind reverses the
 * work by clearing the fields and removing the listeners, and it may only run once.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class NewMyCardActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; null means the bindings are already cleared.
   */
  private NewMyCardActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View ivBackView;
  private View tvApplyView;
  private View tvOtherView;

  public NewMyCardActivity_ViewBinding(NewMyCardActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public NewMyCardActivity_ViewBinding(final NewMyCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description names both the field and the
    // click method for that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a rapid repeat tap, so one tap cannot open the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLeftImage = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'ivLeftImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
    target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_headLayout, "field 'rlHeadLayout'", RelativeLayout.class);
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.llKaihu = Utils.findRequiredViewAsType(source, R.id.ll_kaihu, "field 'llKaihu'", LinearLayout.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.tv_bank_code, "field 'tvBankCode'", TextView.class);
    target.tvBankPhone = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone, "field 'tvBankPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tvOther' and method 'onViewClicked'");
    target.tvOther = Utils.castView(view, R.id.tv_other, "field 'tvOther'", TextView.class);
    tvOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_bank_info, "field 'llBankInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewMyCardActivity target = this.target;
    // A second unbind call fails here instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivLeftImage = null;
    target.tvTitle = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.rlHeadLayout = null;
    target.tvAccountType = null;
    target.llKaihu = null;
    target.tvBankName = null;
    target.tvBankCode = null;
    target.tvBankPhone = null;
    target.tvApply = null;
    target.tvOther = null;
    target.llBankInfo = null;

    // Removing the listeners stops the views from holding callbacks into the cleared activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}
