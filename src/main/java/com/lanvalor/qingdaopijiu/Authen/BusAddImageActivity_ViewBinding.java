/*
 * Looks up the three views of a BusAddImageActivity under a root view and stores them in the
 * activity's fields. Clicks on the example text and the operate text go to the activity's onClick
 * through debouncing listeners. unbind clears the fields and removes those two listeners, and it
 * may run only once.
 */
package com.lanvalor.qingdaopijiu.Authen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class BusAddImageActivity_ViewBinding implements Unbinder {
  private BusAddImageActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners later.
   */
  private View view7f0904cd;

  private View view7f0904ce;

  public BusAddImageActivity_ViewBinding(BusAddImageActivity target) {
    // The window decor view is the search root, so the activity's content view must already be set
    // or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public BusAddImageActivity_ViewBinding(final BusAddImageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bus_add_image_example, "field 'tvBusAddImageExample' and method 'onClick'");
    target.tvBusAddImageExample = Utils.castView(view, R.id.tv_bus_add_image_example, "field 'tvBusAddImageExample'", TextView.class);
    view7f0904cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image view is bound as a field only and gets no click listener here.
    target.ivBusAddImageImage = Utils.findRequiredViewAsType(source, R.id.iv_bus_add_image_image, "field 'ivBusAddImageImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_bus_add_image_operate, "field 'tvBusAddImageOperate' and method 'onClick'");
    target.tvBusAddImageOperate = Utils.castView(view, R.id.tv_bus_add_image_operate, "field 'tvBusAddImageOperate'", TextView.class);
    view7f0904ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BusAddImageActivity target = this.target;
    // Clearing target below makes a second unbind call fail here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBusAddImageExample = null;
    target.ivBusAddImageImage = null;
    target.tvBusAddImageOperate = null;

    view7f0904cd.setOnClickListener(null);
    view7f0904cd = null;
    view7f0904ce.setOnClickListener(null);
    view7f0904ce = null;
  }
}
