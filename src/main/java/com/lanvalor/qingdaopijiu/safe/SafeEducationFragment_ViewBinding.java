/*
 * Fills SafeEducationFragment's refresh layout and list fields from the inflated view and sets
 * them back to null on unbind.
 */
package com.lanvalor.qingdaopijiu.safe;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SafeEducationFragment_ViewBinding implements Unbinder {
  private SafeEducationFragment target;

  public SafeEducationFragment_ViewBinding(SafeEducationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is missing or the view has another type, so the
    // layout must contain both views.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sml_safe_education_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_safe_education_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SafeEducationFragment target = this.target;
    // Throws on a second call, so the single unbind in onDestroyView must be the only one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
