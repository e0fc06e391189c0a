/*
 * Connects UserInfoActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout, and detaches them again in unbind. The constructor finds each view by id, casts
 * and assigns it, and attaches a debouncing click listener that forwards to onViewClicked. The
 * view fields keep these views so unbind can remove the listeners.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View view7f090057;

  private View view7f09021b;

  private View view7f090242;

  private View view7f090247;

  private View view7f090236;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must run before binding,
    // as UserInfoActivity.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the given field or method, if the id is absent, so every id
    // bound here must exist in activity_userinfo.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f090057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_chongzhi, "field 'layChongzhi' and method 'onViewClicked'");
    target.layChongzhi = Utils.castView(view, R.id.lay_chongzhi, "field 'layChongzhi'", LinearLayout.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_transaction_records, "field 'layTransactionRecords' and method 'onViewClicked'");
    target.layTransactionRecords = Utils.castView(view, R.id.lay_transaction_records, "field 'layTransactionRecords'", LinearLayout.class);
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_withdrawal, "field 'layWithdrawal' and method 'onViewClicked'");
    target.layWithdrawal = Utils.castView(view, R.id.lay_withdrawal, "field 'layWithdrawal'", LinearLayout.class);
    view7f090247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // money gets no listener because it is not in the click id list, while lay_pwd below gets a
    // listener but no field.
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_pwd, "method 'onViewClicked'");
    view7f090236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.layChongzhi = null;
    target.layTransactionRecords = null;
    target.layWithdrawal = null;
    target.money = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // forwarding listeners.
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
    view7f090247.setOnClickListener(null);
    view7f090247 = null;
    view7f090236.setOnClickListener(null);
    view7f090236 = null;
  }
}
