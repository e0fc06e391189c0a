/*
 * Attaches OutCarFragment's annotated views to the inflated layout and routes clicks on the search
 * and apply views to its onClick. unbind undoes both. It is created through ButterKnife.bind in
 * the fragment's onCreateView.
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

public class OutCarFragment_ViewBinding implements Unbinder {
  private OutCarFragment target;

  private View viewImgSearch;

  private View viewTvApply;

  public OutCarFragment_ViewBinding(final OutCarFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id, so a layout without these views fails at bind time rather
    // than on first use.
    target.lRrcyclerView = Utils.findRequiredViewAsType(source, R.id.rcyclerView, "field 'lRrcyclerView'", LRecyclerView.class);
    target.default_img = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'default_img'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
    viewImgSearch = view;
    // The debouncing listener drops rapid repeat taps, which keeps a double tap from firing the
    // request or opening the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    viewTvApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OutCarFragment target = this.target;
    // A second unbind call throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRrcyclerView = null;
    target.default_img = null;
    target.et_search = null;

    // Removing the listeners means the views no longer hold the fragment through these callbacks.
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
  }
}
