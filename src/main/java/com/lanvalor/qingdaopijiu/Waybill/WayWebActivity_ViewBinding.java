/*
 * Binds WayWebActivity's views by id. Each required view is looked up in the given root (the
 * window's decor view for the one-argument constructor) and cast into the activity's field. Clicks
 * on ok_tv2 and ok_tv3 go through debounced listeners to onViewClicked. unbind reverses this by
 * clearing the fields and detaching the listeners.
 */
package com.lanvalor.qingdaopijiu.Waybill;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class WayWebActivity_ViewBinding implements Unbinder {
  private WayWebActivity target;

  /**
   * Kept here so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View okTv2ClickView;

  private View okTv3ClickView;

  public WayWebActivity_ViewBinding(WayWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WayWebActivity_ViewBinding(final WayWebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_txt, "field 'webView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ok_tv2, "field 'okTv2' and method 'onViewClicked'");
    target.okTv2 = Utils.castView(view, R.id.ok_tv2, "field 'okTv2'", TextView.class);
    okTv2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv3, "field 'okTv3' and method 'onViewClicked'");
    target.okTv3 = Utils.castView(view, R.id.ok_tv3, "field 'okTv3'", TextView.class);
    okTv3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.layTrue1 = Utils.findRequiredViewAsType(source, R.id.lay_true1, "field 'layTrue1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WayWebActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.okTv2 = null;
    target.okTv3 = null;
    target.layTrue1 = null;

    okTv2ClickView.setOnClickListener(null);
    okTv2ClickView = null;
    okTv3ClickView.setOnClickListener(null);
    okTv3ClickView = null;
  }
}
