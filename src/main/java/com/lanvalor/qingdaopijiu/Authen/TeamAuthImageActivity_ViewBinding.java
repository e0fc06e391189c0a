/*
 * Binds TeamAuthImageActivity's example label, image and operate label into its fields under a
 * root view. The image and the operate label get click listeners that forward to the activity's
 * onClick, and those two views are kept in fields. unbind undoes all of this: it nulls the fields,
 * removes the listeners and refuses a second call.
 */
package com.lanvalor.qingdaopijiu.Authen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class TeamAuthImageActivity_ViewBinding implements Unbinder {
  private TeamAuthImageActivity target;

  private View view7f0901ff;

  private View view7f09058b;

  public TeamAuthImageActivity_ViewBinding(TeamAuthImageActivity target) {
    // The single-argument form binds against the whole window by using its decor view as the
    // search root.
    this(target, target.getWindow().getDecorView());
  }

  public TeamAuthImageActivity_ViewBinding(final TeamAuthImageActivity target, View source) {
    this.target = target;

    View view;
    target.tvTeamAuthImageExample = Utils.findRequiredViewAsType(source, R.id.tv_team_auth_image_example, "field 'tvTeamAuthImageExample'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_team_auth_image_image, "field 'ivTeamAuthImageImage' and method 'onClick'");
    target.ivTeamAuthImageImage = Utils.castView(view, R.id.iv_team_auth_image_image, "field 'ivTeamAuthImageImage'", ImageView.class);
    view7f0901ff = view;
    // Each handler passes the clicked view, so the activity's switch on view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_team_auth_image_operate, "field 'tvTeamAuthImageOperate' and method 'onClick'");
    target.tvTeamAuthImageOperate = Utils.castView(view, R.id.tv_team_auth_image_operate, "field 'tvTeamAuthImageOperate'", TextView.class);
    view7f09058b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamAuthImageActivity target = this.target;
    // Clearing target first means any later unbind call hits this check and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTeamAuthImageExample = null;
    target.ivTeamAuthImageImage = null;
    target.tvTeamAuthImageOperate = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the activity.
    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f09058b.setOnClickListener(null);
    view7f09058b = null;
  }
}
