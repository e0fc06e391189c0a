/*
 * Wires ReverseStackingBucketScanningActivity's fields to views found by resource id under a root
 * view, and routes clicks on go_sweep, tv_add, btn and img_delete to the activity's single onClick
 * handler. The constructor does every lookup at once and keeps each clickable view in its own
 * field so unbind can later detach its listener. unbind is meant to run once: it nulls the
 * activity's view fields, removes the four click listeners and clears the stored target, and a
 * second call throws.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;
import com.flyco.tablayout.SlidingTabLayout;

public class ReverseStackingBucketScanningActivity_ViewBinding implements Unbinder {
  private ReverseStackingBucketScanningActivity target;

  /**
   * Clickable views are kept here, apart from the typed fields on the activity, because unbind
   * nulls those fields first and still needs these views to remove their listeners.
   */
  private View goSweepView;

  private View tvAddView;

  private View btnView;

  private View imgDeleteView;

  public ReverseStackingBucketScanningActivity_ViewBinding(
      ReverseStackingBucketScanningActivity target) {
    // Without an explicit root, the lookups search the window's decor view, so any id in the
    // activity's content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReverseStackingBucketScanningActivity_ViewBinding(
      final ReverseStackingBucketScanningActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the field name in its message when the id is absent or the
    // view is not of the given class, so a layout change shows up at binding time rather than as a
    // null later.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.go_sweep, "field 'goSweep' and method 'onClick'");
    target.goSweep = Utils.castView(view, R.id.go_sweep, "field 'goSweep'", ImageView.class);
    goSweepView = view;
    // The debouncing wrapper ignores further clicks until it re-enables itself on the main thread,
    // so a rapid double tap reaches onClick once; all four views share that handler, which tells
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerView_two, "field 'recyclerViewTwo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.erpNumber = Utils.findRequiredViewAsType(source, R.id.erp_number, "field 'erpNumber'", TextView.class);
    target.erpRow = Utils.findRequiredViewAsType(source, R.id.erp_row, "field 'erpRow'", TextView.class);
    target.erpCustomer = Utils.findRequiredViewAsType(source, R.id.erp_customer, "field 'erpCustomer'", TextView.class);
    target.erpGoods = Utils.findRequiredViewAsType(source, R.id.erp_goods, "field 'erpGoods'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReverseStackingBucketScanningActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail here instead of calling
    // setOnClickListener on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.vp = null;
    target.edtCode = null;
    target.goSweep = null;
    target.recyclerView = null;
    target.recyclerViewTwo = null;
    target.tvAdd = null;
    target.btn = null;
    target.erpNumber = null;
    target.erpRow = null;
    target.erpCustomer = null;
    target.erpGoods = null;
    target.imgDelete = null;

    goSweepView.setOnClickListener(null);
    goSweepView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btnView.setOnClickListener(null);
    btnView = null;
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
