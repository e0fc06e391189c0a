/*
 * Connects QingPiTeamAdminActivity's bound fields and click handler to views in its layout. The
 * constructor looks up the list, placeholder and search box, and routes clicks on back, search and
 * apply to target.onClick through DebouncingOnClickListener. unbind nulls the fields and listeners
 * and may be called only once.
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

public class QingPiTeamAdminActivity_ViewBinding implements Unbinder {
  private QingPiTeamAdminActivity target;

  private View backView;

  private View imgSearchView;

  private View tvApplyView;

  public QingPiTeamAdminActivity_ViewBinding(QingPiTeamAdminActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public QingPiTeamAdminActivity_ViewBinding(final QingPiTeamAdminActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.lRrcyclerView = Utils.findRequiredViewAsType(source, R.id.lRrcyclerView, "field 'lRrcyclerView'", LRecyclerView.class);
    target.default_img = Utils.findRequiredViewAsType(source, R.id.default_img, "field 'default_img'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // Each clickable view is kept so unbind can detach its listener later.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
    imgSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QingPiTeamAdminActivity target = this.target;
    // A second call throws instead of passing silently, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lRrcyclerView = null;
    target.default_img = null;
    target.et_search = null;

    backView.setOnClickListener(null);
    backView = null;
    imgSearchView.setOnClickListener(null);
    imgSearchView = null;
    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
