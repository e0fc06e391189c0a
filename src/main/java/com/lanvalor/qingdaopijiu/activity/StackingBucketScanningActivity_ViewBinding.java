/*
 * Connects the activity's fields and click handler to its layout by resource ID. The constructor
 * finds each required view, assigns it to the matching field of the target, and gives the four
 * clickable views (scan icon, add text, save button, clear icon) a debouncing listener that
 * forwards to target.onClick, which switches on the view's ID. Those four views are kept in fields
 * so unbind can detach their listeners; unbind also nulls every bound field and may run only once.
 */
package com.lanvalor.qingdaopijiu.activity;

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

public class StackingBucketScanningActivity_ViewBinding implements Unbinder {
  private StackingBucketScanningActivity target;

  private View goSweepView;

  private View tvAddView;

  private View btnView;

  private View imgDeleteView;

  /**
   * Using the window's decor view as the root lets the lookups find any view in the activity's
   * content.
   */
  public StackingBucketScanningActivity_ViewBinding(StackingBucketScanningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StackingBucketScanningActivity_ViewBinding(final StackingBucketScanningActivity target,
      View source) {
    this.target = target;

    // A required lookup fails at bind time if the ID is missing or of another type, and the quoted
    // text names the field in that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tabLayout'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    View goSweepClick = Utils.findRequiredView(source, R.id.go_sweep, "field 'goSweep' and method 'onClick'");
    target.goSweep = Utils.castView(goSweepClick, R.id.go_sweep, "field 'goSweep'", ImageView.class);
    goSweepView = goSweepClick;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on add or save is not
    // handled twice.
    goSweepClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerViewTwo = Utils.findRequiredViewAsType(source, R.id.recyclerView_two, "field 'recyclerViewTwo'", RecyclerView.class);
    View tvAddClick = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(tvAddClick, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = tvAddClick;
    tvAddClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View btnClick = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(btnClick, R.id.btn, "field 'btn'", Button.class);
    btnView = btnClick;
    btnClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.erpNumber = Utils.findRequiredViewAsType(source, R.id.erp_number, "field 'erpNumber'", TextView.class);
    target.erpRow = Utils.findRequiredViewAsType(source, R.id.erp_row, "field 'erpRow'", TextView.class);
    target.erpCustomer = Utils.findRequiredViewAsType(source, R.id.erp_customer, "field 'erpCustomer'", TextView.class);
    target.erpGoods = Utils.findRequiredViewAsType(source, R.id.erp_goods, "field 'erpGoods'", TextView.class);
    View imgDeleteClick = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = Utils.castView(imgDeleteClick, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = imgDeleteClick;
    imgDeleteClick.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared before the fields, so a second call hits the null check and throws.
    StackingBucketScanningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity checks recyclerView for null in its network callbacks to tell whether this has
    // already run.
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

    // Listeners are removed so the views no longer hold references back to the activity.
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
