/*
 * Wires SafeEducationDetailActivity to its layout. The constructor looks up three TextViews by id,
 * stores them in the activity's fields, and sends clicks on the back view to onNavigationBack. The
 * one-argument constructor searches the window's decor view. Required lookups throw if a view is
 * missing or has the wrong type. unbind undoes the wiring once.
 */
package com.lanvalor.qingdaopijiu.safe.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class SafeEducationDetailActivity_ViewBinding implements Unbinder {
  private SafeEducationDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view7f090057;

  public SafeEducationDetailActivity_ViewBinding(SafeEducationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeEducationDetailActivity_ViewBinding(final SafeEducationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvSafeEducationDetail = Utils.findRequiredViewAsType(source, R.id.tv_safe_education_detail, "field 'tvSafeEducationDetail'", TextView.class);
    target.tvSafeEducationTitle = Utils.findRequiredViewAsType(source, R.id.tv_safe_education_title, "field 'tvSafeEducationTitle'", TextView.class);
    target.tvSafeEducationPushTime = Utils.findRequiredViewAsType(source, R.id.tv_safe_education_push_time, "field 'tvSafeEducationPushTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onNavigationBack'");
    view7f090057 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so finish is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationBack();
      }
    });
  }

  @Override
  public void unbind() {
    SafeEducationDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSafeEducationDetail = null;
    target.tvSafeEducationTitle = null;
    target.tvSafeEducationPushTime = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    view7f090057.setOnClickListener(null);
    view7f090057 = null;
  }
}
