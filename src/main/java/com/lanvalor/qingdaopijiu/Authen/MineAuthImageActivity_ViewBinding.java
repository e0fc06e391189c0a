/*
 * Connects MineAuthImageActivity's example label, image and operate label to its fields, and
 * routes clicks on the image and the operate label to its single onClick. The constructor looks
 * each view up under one root view and keeps the two clickable views in fields. unbind later
 * clears the activity's fields and those listeners, and it may run only once.
 */
package com.lanvalor.qingdaopijiu.Authen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class MineAuthImageActivity_ViewBinding implements Unbinder {
  private MineAuthImageActivity target;

  private View view7f0901fb;

  private View view7f090561;

  public MineAuthImageActivity_ViewBinding(MineAuthImageActivity target) {
    // When only the activity is given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public MineAuthImageActivity_ViewBinding(final MineAuthImageActivity target, View source) {
    this.target = target;

    View view;
    target.tvMineAuthImageExample = Utils.findRequiredViewAsType(source, R.id.tv_mine_auth_image_example, "field 'tvMineAuthImageExample'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mine_auth_image_image, "field 'ivMineAuthImageImage' and method 'onClick'");
    target.ivMineAuthImageImage = Utils.castView(view, R.id.iv_mine_auth_image_image, "field 'ivMineAuthImageImage'", ImageView.class);
    view7f0901fb = view;
    // Both listeners call the same onClick, which tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_auth_image_operate, "field 'tvMineAuthImageOperate' and method 'onClick'");
    target.tvMineAuthImageOperate = Utils.castView(view, R.id.tv_mine_auth_image_operate, "field 'tvMineAuthImageOperate'", TextView.class);
    view7f090561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAuthImageActivity target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvMineAuthImageExample = null;
    target.ivMineAuthImageImage = null;
    target.tvMineAuthImageOperate = null;

    // Removing the listeners means the views no longer hold the activity through the anonymous
    // click handlers.
    view7f0901fb.setOnClickListener(null);
    view7f0901fb = null;
    view7f090561.setOnClickListener(null);
    view7f090561 = null;
  }
}
