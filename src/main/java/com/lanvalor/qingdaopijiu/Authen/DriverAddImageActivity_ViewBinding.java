/*
 * Looks up the three views of a DriverAddImageActivity under a root view and stores them in its
 * fields. Clicks on the image and the operate text, but not the example text, go to its onClick
 * through debouncing listeners. unbind clears the fields and removes those two listeners; a second
 * call throws.
 */
package com.lanvalor.qingdaopijiu.Authen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class DriverAddImageActivity_ViewBinding implements Unbinder {
  private DriverAddImageActivity target;

  /**
   * The two clickable views are held only so unbind can remove their listeners.
   */
  private View view7f0901f2;

  private View view7f0904e7;

  public DriverAddImageActivity_ViewBinding(DriverAddImageActivity target) {
    // The window decor view is the search root, so the content view must already be set; a missing
    // required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public DriverAddImageActivity_ViewBinding(final DriverAddImageActivity target, View source) {
    this.target = target;

    View view;
    // The example text is a plain field with no listener, because the activity's @OnClick lists
    // only the image and the operate text.
    target.tvDriverAddImageExample = Utils.findRequiredViewAsType(source, R.id.tv_driver_add_image_example, "field 'tvDriverAddImageExample'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_driver_add_image_image, "field 'ivDriverAddImageImage' and method 'onClick'");
    target.ivDriverAddImageImage = Utils.castView(view, R.id.iv_driver_add_image_image, "field 'ivDriverAddImageImage'", ImageView.class);
    view7f0901f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_add_image_operate, "field 'tvDriverAddImageOperate' and method 'onClick'");
    target.tvDriverAddImageOperate = Utils.castView(view, R.id.tv_driver_add_image_operate, "field 'tvDriverAddImageOperate'", TextView.class);
    view7f0904e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverAddImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.tvDriverAddImageExample = null;
    target.ivDriverAddImageImage = null;
    target.tvDriverAddImageOperate = null;

    view7f0901f2.setOnClickListener(null);
    view7f0901f2 = null;
    view7f0904e7.setOnClickListener(null);
    view7f0904e7 = null;
  }
}
