/*
 * Binds FleetCarFragment's list, placeholder and search field by id and sends clicks on the search
 * and apply views to its onClick. unbind reverses both steps.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FleetCarFragment_ViewBinding implements Unbinder {
  private FleetCarFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View view7f0901df;

  private View view7f0904c1;

  public FleetCarFragment_ViewBinding(final FleetCarFragment target, View source) {
    this.target = target;

    View view;
    target.lRrcyclerView = Utils.findRequiredViewAsType(source, R.id.lRrcyclerView, "field 'lRrcyclerView'", LRecyclerView.class);
    target.default_img = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'default_img'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
    view7f0901df = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts one search or
    // one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    view7f0904c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FleetCarFragment target = this.target;
    // A second unbind call throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRrcyclerView = null;
    target.default_img = null;
    target.et_search = null;

    view7f0901df.setOnClickListener(null);
    view7f0901df = null;
    view7f0904c1.setOnClickListener(null);
    view7f0904c1 = null;
  }
}
