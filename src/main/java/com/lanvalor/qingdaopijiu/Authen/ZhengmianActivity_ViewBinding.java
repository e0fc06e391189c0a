/*
 * Binds the activity's views by id and routes clicks on the picture and the button to its onClick,
 * wrapped in debouncing listeners. The constructor fills the activity's fields, and unbind clears
 * them and detaches the listeners.
 */
package com.lanvalor.qingdaopijiu.Authen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class ZhengmianActivity_ViewBinding implements Unbinder {
  private ZhengmianActivity target;

  private View imgView;
  private View sureView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public ZhengmianActivity_ViewBinding(ZhengmianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhengmianActivity_ViewBinding(final ZhengmianActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field if the id is missing from the layout or has the
    // wrong view type.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // on either bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", LinearLayout.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBian = Utils.findRequiredViewAsType(source, R.id.tv_bian, "field 'tvBian'", TextView.class);
    target.txtShili = Utils.findRequiredViewAsType(source, R.id.txt_shili, "field 'txtShili'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhengmianActivity target = this.target;
    // A second call to unbind throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.sure = null;
    target.tvBian = null;
    target.txtShili = null;

    // Detaching the listeners releases their references to the activity.
    imgView.setOnClickListener(null);
    imgView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
