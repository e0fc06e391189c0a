/*
 * Wires a ForgetActivity to its layout. It looks up each required view under the source root,
 * stores the view in the activity's field, and attaches a debouncing click listener to eight
 * views. Every listener forwards the clicked view to the activity's single onClick method. The
 * view7f… fields keep those eight clickable views so unbind can detach their listeners. unbind
 * works once after construction: it nulls the activity's view fields and these references, and a
 * second call throws IllegalStateException.
 */
package com.lanvalor.qingdaopijiu.ForgetPassword;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private ForgetActivity target;

  /**
   * Holds the old_yanzheng view so unbind can remove its click listener. The other view7f… fields
   * below do the same for their own clickable views.
   */
  private View view7f0901d9;

  private View view7f0901d4;

  private View view7f090190;

  private View view7f0900ae;

  private View view7f090237;

  private View view7f0902af;

  private View view7f0902bb;

  private View view7f0902bc;

  /**
   * Uses the window's decor view as the lookup root. The activity's content must already be set,
   * or the required views will not be found.
   */
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.old_tel = Utils.findRequiredViewAsType(source, R.id.old_tel, "field 'old_tel'", EditText.class);
    target.new_tel = Utils.findRequiredViewAsType(source, R.id.new_tel, "field 'new_tel'", EditText.class);
    target.et_yanzheng = Utils.findRequiredViewAsType(source, R.id.et_yanzheng, "field 'et_yanzheng'", EditText.class);
    target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
    target.sure_password = Utils.findRequiredViewAsType(source, R.id.sure_password, "field 'sure_password'", EditText.class);
    target.tv_zheng = Utils.findRequiredViewAsType(source, R.id.tv_zheng, "field 'tv_zheng'", TextView.class);
    target.tv_fan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tv_fan'", TextView.class);
    target.tv_shou = Utils.findRequiredViewAsType(source, R.id.tv_shou, "field 'tv_shou'", TextView.class);
    target.tv_ying = Utils.findRequiredViewAsType(source, R.id.tv_ying, "field 'tv_ying'", TextView.class);
    // A view that is both a field and a click target is fetched once untyped. It is then cast into
    // the field and also kept here for unbind.
    view = Utils.findRequiredView(source, R.id.old_yanzheng, "field 'old_yanzheng' and method 'onClick'");
    target.old_yanzheng = Utils.castView(view, R.id.old_yanzheng, "field 'old_yanzheng'", TextView.class);
    view7f0901d9 = view;
    // The debouncing listener suppresses a further click that arrives before the previous one has
    // been handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_yanzheng, "field 'new_yanzheng' and method 'onClick'");
    target.new_yanzheng = Utils.castView(view, R.id.new_yanzheng, "field 'new_yanzheng'", TextView.class);
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_yingcang = Utils.findRequiredViewAsType(source, R.id.ll_yingcang, "field 'll_yingcang'", LinearLayout.class);
    target.ll_new = Utils.findRequiredViewAsType(source, R.id.ll_new, "field 'll_new'", LinearLayout.class);
    // vv_xian is stored as a plain View, so no type cast or class check applies to it.
    target.vv_xian = Utils.findRequiredView(source, R.id.vv_xian, "field 'vv_xian'");
    target.checkXieyi = Utils.findRequiredViewAsType(source, R.id.check_xieyi, "field 'checkXieyi'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.img_password, "field 'imgPassword' and method 'onClick'");
    target.imgPassword = Utils.castView(view, R.id.img_password, "field 'imgPassword'", ImageView.class);
    view7f090237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back, ll_zheng, ll_fan, ll_shou and btn_chongzhi are click targets only. The activity has no
    // field for them, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f0900ae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zheng, "method 'onClick'");
    view7f0902af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fan, "method 'onClick'");
    view7f0902bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shou, "method 'onClick'");
    view7f0902bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chongzhi, "method 'onClick'");
    view7f090190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads target and clears it before anything else. A repeated call then fails fast with
   * IllegalStateException instead of nulling the fields again. After that, every view reference
   * the activity holds is dropped.
   */
  @Override
  public void unbind() {
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.old_tel = null;
    target.new_tel = null;
    target.et_yanzheng = null;
    target.new_password = null;
    target.sure_password = null;
    target.tv_zheng = null;
    target.tv_fan = null;
    target.tv_shou = null;
    target.tv_ying = null;
    target.old_yanzheng = null;
    target.new_yanzheng = null;
    target.ll_yingcang = null;
    target.ll_new = null;
    target.vv_xian = null;
    target.checkXieyi = null;
    target.imgPassword = null;

    // Detaching each listener removes its captured reference to the activity, so views that are
    // still retained no longer keep the activity reachable.
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    view7f090237.setOnClickListener(null);
    view7f090237 = null;
    view7f0900ae.setOnClickListener(null);
    view7f0900ae = null;
    view7f0902af.setOnClickListener(null);
    view7f0902af = null;
    view7f0902bb.setOnClickListener(null);
    view7f0902bb = null;
    view7f0902bc.setOnClickListener(null);
    view7f0902bc = null;
    view7f090190.setOnClickListener(null);
    view7f090190 = null;
  }
}
