/*
 * Binds SearchHuoYuanActivity's list view, empty-data layout and back button to the activity,
 * routing back clicks through a debounced listener to the activity's onClick. unbind drops these
 * references and throws if it is called a second time.
 */
package com.lanvalor.qingdaopijiu.goods;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SearchHuoYuanActivity_ViewBinding implements Unbinder {
  private SearchHuoYuanActivity target;

  private View backView;

  public SearchHuoYuanActivity_ViewBinding(SearchHuoYuanActivity target) {
    // Uses the window's decor view as the root in which the views are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public SearchHuoYuanActivity_ViewBinding(final SearchHuoYuanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails here at bind time
    // instead of later.
    target.lRrcyclerView = Utils.findRequiredViewAsType(source, R.id.lRrcyclerView, "field 'lRrcyclerView'", LRecyclerView.class);
    target.layNoData = Utils.findRequiredViewAsType(source, R.id.lay_no_data, "field 'layNoData'", LinearLayout.class);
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
    SearchHuoYuanActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRrcyclerView = null;
    target.layNoData = null;

    // The listener is removed so the back view no longer holds a reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
