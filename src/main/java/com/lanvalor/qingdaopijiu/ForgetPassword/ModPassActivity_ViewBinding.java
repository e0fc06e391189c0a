/*
 * Connects a ModPassActivity to its views. It fills old_pass, new_pass, again_pass, btnMod and
 * imgPasswordNew from the source root, and forwards clicks on btn_mod, img_password_new and back
 * to the activity's onClick through debouncing listeners. Each clickable view is kept in a view7f…
 * field so unbind can detach its listener. unbind clears all of these and throws if it is called a
 * second time.
 */
package com.lanvalor.qingdaopijiu.ForgetPassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.NewPasswdEditText;

public class ModPassActivity_ViewBinding implements Unbinder {
  private ModPassActivity target;

  private View view7f0901c7;

  private View view7f0902bf;

  private View view7f0900ae;

  public ModPassActivity_ViewBinding(ModPassActivity target) {
    // The root is the decor view, so this binding only works once the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public ModPassActivity_ViewBinding(final ModPassActivity target, View source) {
    this.target = target;

    View view;
    // The layout's old_pass must be a NewPasswdEditText; a view of any other class makes the
    // lookup throw.
    target.old_pass = Utils.findRequiredViewAsType(source, R.id.old_pass, "field 'old_pass'", NewPasswdEditText.class);
    target.new_pass = Utils.findRequiredViewAsType(source, R.id.new_pass, "field 'new_pass'", EditText.class);
    target.again_pass = Utils.findRequiredViewAsType(source, R.id.again_pass, "field 'again_pass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_mod, "field 'btnMod' and method 'onClick'");
    target.btnMod = Utils.castView(view, R.id.btn_mod, "field 'btnMod'", Button.class);
    view7f0901c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_password_new, "field 'imgPasswordNew' and method 'onClick'");
    target.imgPasswordNew = Utils.castView(view, R.id.img_password_new, "field 'imgPasswordNew'", ImageView.class);
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity has no field for back, so only this listener reference is retained.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second unbind throws IllegalStateException instead of running on
   * views that are already nulled.
   */
  @Override
  public void unbind() {
    ModPassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_pass = null;
    target.new_pass = null;
    target.again_pass = null;
    target.btnMod = null;
    target.imgPasswordNew = null;

    // Removing the listeners drops their captured references to the activity, and nulling these
    // fields releases the views.
    view7f0901c7.setOnClickListener(null);
    view7f0901c7 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
  }
}
