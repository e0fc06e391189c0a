/*
 * Links SafeEducationActivity's back view to onNavigationBack and removes that link again on
 * unbind.
 */
package com.lanvalor.qingdaopijiu.safe;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class SafeEducationActivity_ViewBinding implements Unbinder {
  private SafeEducationActivity target;

  private View backView;

  public SafeEducationActivity_ViewBinding(SafeEducationActivity target) {
    // Uses the window's decor view as the root in which the back view is looked up.
    this(target, target.getWindow().getDecorView());
  }

  public SafeEducationActivity_ViewBinding(final SafeEducationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onNavigationBack'");
    backView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigationBack();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
