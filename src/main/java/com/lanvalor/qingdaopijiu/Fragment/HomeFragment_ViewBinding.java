/*
 * Connects a HomeFragment to the views under a root view. The constructor looks up each required
 * id, stores ten of them in the fragment's fields, and attaches debounced click listeners to nine
 * views that all forward to the fragment's single onClick(View). The binding keeps its own
 * reference to every clickable view, so unbind() can detach those listeners later, including for
 * the five views the fragment never holds in a field. The constructor runs first and unbind() at
 * most once; after unbind() the fragment's view fields are null.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;
import com.gongwen.marqueen.MarqueeView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind() can remove the listener set on this view; the other *View fields below
   * serve the same purpose.
   */
  private View icon02View;

  private View icon05View;

  private View txtKefuView;

  private View layYunjiaView;

  private View more04View;

  private View icon01View;

  private View icon03View;

  private View icon04View;

  private View icon06View;

  /**
   * Each lookup fails immediately if the id is missing from source or the view has another type,
   * and the quoted text names the field or method in the error. A layout change that drops one of
   * these ids therefore breaks binding instead of leaving a null field.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.ultraBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'ultraBanner'", Banner.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    View view;
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.icon02, "field 'icon02' and method 'onClick'");
    target.icon02 = Utils.castView(view, R.id.icon02, "field 'icon02'", LinearLayout.class);
    icon02View = view;
    // The debouncing listener passes one click and drops clicks that arrive before it re-enables
    // itself, so a quick double tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon05, "field 'icon05' and method 'onClick'");
    target.icon05 = Utils.castView(view, R.id.icon05, "field 'icon05'", LinearLayout.class);
    icon05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rbTopView = Utils.findRequiredViewAsType(source, R.id.rb_top_view, "field 'rbTopView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_kefu, "field 'txtKefu' and method 'onClick'");
    target.txtKefu = Utils.castView(view, R.id.txt_kefu, "field 'txtKefu'", TextView.class);
    txtKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_yunjia, "field 'layYunjia' and method 'onClick'");
    target.layYunjia = Utils.castView(view, R.id.lay_yunjia, "field 'layYunjia'", LinearLayout.class);
    layYunjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvOffice = Utils.findRequiredViewAsType(source, R.id.rvOffice, "field 'rvOffice'", RecyclerView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.ivHomeSafeEducationHasUnread = Utils.findRequiredViewAsType(source, R.id.iv_home_safe_education_has_unread, "field 'ivHomeSafeEducationHasUnread'", ImageView.class);
    // more04, icon01, icon03, icon04 and icon06 are bound for clicks only. The fragment gets no
    // reference to them, so its onClick can tell them apart only through the View it is passed.
    view = Utils.findRequiredView(source, R.id.more04, "method 'onClick'");
    more04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon01, "method 'onClick'");
    icon01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon03, "method 'onClick'");
    icon03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon04, "method 'onClick'");
    icon04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon06, "method 'onClick'");
    icon06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing anything, so a repeat call hits
    // the IllegalStateException instead of clearing twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultraBanner = null;
    target.swipeRefresh = null;
    target.icon02 = null;
    target.icon05 = null;
    target.rbTopView = null;
    target.txtKefu = null;
    target.layYunjia = null;
    target.rvOffice = null;
    target.marqueeView = null;
    target.ivHomeSafeEducationHasUnread = null;

    // Removing each listener drops the anonymous class that captures the fragment, so a view that
    // outlives the binding no longer calls back into it.
    icon02View.setOnClickListener(null);
    icon02View = null;
    icon05View.setOnClickListener(null);
    icon05View = null;
    txtKefuView.setOnClickListener(null);
    txtKefuView = null;
    layYunjiaView.setOnClickListener(null);
    layYunjiaView = null;
    more04View.setOnClickListener(null);
    more04View = null;
    icon01View.setOnClickListener(null);
    icon01View = null;
    icon03View.setOnClickListener(null);
    icon03View = null;
    icon04View.setOnClickListener(null);
    icon04View = null;
    icon06View.setOnClickListener(null);
    icon06View = null;
  }
}
