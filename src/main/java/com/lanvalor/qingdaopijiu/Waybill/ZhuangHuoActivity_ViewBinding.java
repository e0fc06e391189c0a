/*
 * Binds ZhuangHuoActivity's views by id from the given root: the count and unit inputs, labels, a
 * recycler view, layouts and the submit button. Debounced clicks on tv_nick call onSubmitClicked,
 * and clicks on back call onNavigationBackClicked; neither is passed the clicked view. unbind
 * nulls every bound field, detaches both listeners, and throws if called a second time.
 */
package com.lanvalor.qingdaopijiu.Waybill;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class ZhuangHuoActivity_ViewBinding implements Unbinder {
  private ZhuangHuoActivity target;

  private View tvNextStepView;

  private View backView;

  public ZhuangHuoActivity_ViewBinding(ZhuangHuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuangHuoActivity_ViewBinding(final ZhuangHuoActivity target, View source) {
    this.target = target;

    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // Field names differ from their ids here (et_num to etDriverOperateNum, et_dun to etCoalUnit,
    // tv_nick to tvNextStep), so renaming a layout id means changing the R.id reference, not the
    // field.
    target.etDriverOperateNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etDriverOperateNum'", EditText.class);
    target.etCoalUnit = Utils.findRequiredViewAsType(source, R.id.et_dun, "field 'etCoalUnit'", EditText.class);
    // view_dun and ll_dun are bound as plain View without a cast, so any view type in the layout
    // satisfies them.
    target.view_dun = Utils.findRequiredView(source, R.id.view_dun, "field 'view_dun'");
    target.ll_dun = Utils.findRequiredView(source, R.id.ll_dun, "field 'll_dun'");
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_zhuangche = Utils.findRequiredViewAsType(source, R.id.ll_zhuangche, "field 'll_zhuangche'", LinearLayout.class);
    target.ttDanwei = Utils.findRequiredViewAsType(source, R.id.tt_danwei, "field 'ttDanwei'", TextView.class);
    target.ttTime = Utils.findRequiredViewAsType(source, R.id.tt_time, "field 'ttTime'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNextStep' and method 'onSubmitClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_nick, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClicked();
      }
    });
    // back is only a click source, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onNavigationBackClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNavigationBackClicked();
      }
    });
  }

  /**
   * A required lookup that fails throws in the constructor, so by the time unbind runs, both
   * stored click views are non-null.
   */
  @Override
  public void unbind() {
    ZhuangHuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_num = null;
    target.etDriverOperateNum = null;
    target.etCoalUnit = null;
    target.view_dun = null;
    target.ll_dun = null;
    target.tv_name = null;
    target.recyclerView = null;
    target.ll_zhuangche = null;
    target.ttDanwei = null;
    target.ttTime = null;
    target.tvNextStep = null;

    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
