/*
 * Connects ModPhoneActivity's label, three input boxes and click method to its views. The
 * constructor looks up each required view by id and sends taps on the apply and back views through
 * debouncing listeners to the activity's onClick. unbind nulls those fields and removes the
 * listeners, and it can run only once.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class ModPhoneActivity_ViewBinding implements Unbinder {
  private ModPhoneActivity target;

  /**
   * The two clickable views are kept only so that unbind can detach their listeners.
   */
  private View tvApplyView;
  private View backView;

  public ModPhoneActivity_ViewBinding(ModPhoneActivity target) {
    // Searches the decor view, so the activity must call setContentView before binding, as
    // ModPhoneActivity does.
    this(target, target.getWindow().getDecorView());
  }

  public ModPhoneActivity_ViewBinding(final ModPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.et_tel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'et_tel'", EditText.class);
    target.et_new_tel = Utils.findRequiredViewAsType(source, R.id.et_new_tel, "field 'et_new_tel'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // Both click targets throw at bind time if the layout lacks their id.
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModPhoneActivity target = this.target;
    // The first unbind clears target, so a repeated call throws rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tel = null;
    target.et_tel = null;
    target.et_new_tel = null;
    target.et_password = null;

    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
