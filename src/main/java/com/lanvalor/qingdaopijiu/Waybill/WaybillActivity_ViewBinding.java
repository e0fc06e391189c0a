/*
 * Binds WaybillActivity's recycler view and empty-state layout by id from the given root, and
 * sends debounced clicks on the back view to the activity's onClick. unbind clears those fields
 * and detaches the listener, and it throws if the binding was already cleared.
 */
package com.lanvalor.qingdaopijiu.Waybill;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class WaybillActivity_ViewBinding implements Unbinder {
  private WaybillActivity target;

  private View backView;

  public WaybillActivity_ViewBinding(WaybillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WaybillActivity_ViewBinding(final WaybillActivity target, View source) {
    this.target = target;

    target.lRrcyclerView = Utils.findRequiredViewAsType(source, R.id.lRrcyclerView, "field 'lRrcyclerView'", LRecyclerView.class);
    target.default_img = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'default_img'", LinearLayout.class);
    View view;
    // back has no field in the activity, so only this binding keeps the view, for unbind to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    WaybillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRrcyclerView = null;
    target.default_img = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
