/*
 * Connects ModInfoActivity's annotated fields and click method to its views. The constructor looks
 * up each required view by id, stores it in the activity, and attaches a debouncing listener that
 * forwards taps on the photo, logout button, phone row and password row to the activity's onClick.
 * unbind reverses this by nulling the activity's fields and detaching those listeners, and it may
 * run only once.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;

public class ModInfoActivity_ViewBinding implements Unbinder {
  private ModInfoActivity target;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View imgHeadView;
  private View btnView;
  private View llTelView;
  private View modwordView;

  public ModInfoActivity_ViewBinding(ModInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding; ModInfoActivity calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public ModInfoActivity_ViewBinding(final ModInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout, so a renamed or removed
    // view fails at bind time rather than later as a null field.
    target.rbTitle = Utils.findRequiredViewAsType(source, R.id.rb_titlebar_title, "field 'rbTitle'", RelativeLayout.class);
    // img_head is both a field and a click target, so it is looked up once and then cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onClick'");
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", RoundImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", TextView.class);
    target.viewTitlebar = Utils.findRequiredView(source, R.id.view_titlebar, "field 'viewTitlebar'");
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tel, "method 'onClick'");
    llTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modword, "method 'onClick'");
    modwordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbTitle = null;
    target.imgHead = null;
    target.username = null;
    target.tel = null;
    target.imgBack = null;
    target.tvTitle = null;
    target.btnNext = null;
    target.viewTitlebar = null;

    // Detaching the listeners drops their references to the activity, which would otherwise stay
    // reachable from the views.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    llTelView.setOnClickListener(null);
    llTelView = null;
    modwordView.setOnClickListener(null);
    modwordView = null;
  }
}
