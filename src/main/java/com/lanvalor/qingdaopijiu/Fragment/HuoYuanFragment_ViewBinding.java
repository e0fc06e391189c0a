/*
 * Wires the views that HuoYuanFragment declares with @BindView and @OnClick. tv_join and
 * tv_yaoqing become fields and click targets, vp and rbTopView become fields only, and ll_search
 * and ll_saoma become click targets only. Every click goes through a debouncing listener to the
 * fragment's onClick(View), which switches on the view id. unbind() nulls the four fields,
 * detaches the four listeners, and may run only once.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class HuoYuanFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(). A null value means the bindings are already gone, and a further unbind()
   * throws.
   */
  private HuoYuanFragment target;

  private View tvJoinView;

  private View tvYaoqingView;

  private View llSearchView;

  private View llSaomaView;

  public HuoYuanFragment_ViewBinding(final HuoYuanFragment target, View source) {
    this.target = target;

    View view;
    // If any of these ids is missing or the view has a different type, binding fails with an error
    // naming the field or method given in the quoted text.
    view = Utils.findRequiredView(source, R.id.tv_join, "field 'tv_join' and method 'onClick'");
    target.tv_join = Utils.castView(view, R.id.tv_join, "field 'tv_join'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yaoqing, "field 'tv_yaoqing' and method 'onClick'");
    target.tv_yaoqing = Utils.castView(view, R.id.tv_yaoqing, "field 'tv_yaoqing'", TextView.class);
    tvYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vp'", ViewPager.class);
    target.rbTopView = Utils.findRequiredViewAsType(source, R.id.rb_top_view, "field 'rbTopView'", RelativeLayout.class);
    // ll_search and ll_saoma are referenced only in this class, so unbind() can still remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_saoma, "method 'onClick'");
    llSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HuoYuanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_join = null;
    target.tv_yaoqing = null;
    target.vp = null;
    target.rbTopView = null;

    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
    tvYaoqingView.setOnClickListener(null);
    tvYaoqingView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llSaomaView.setOnClickListener(null);
    llSaomaView = null;
  }
}
