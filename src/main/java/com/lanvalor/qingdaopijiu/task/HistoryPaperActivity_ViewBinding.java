/*
 * Connects the six time-row fields of HistoryPaperActivity to their layout views and clears them
 * again. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor looks up each id under source and fails if a view is missing or has another type.
 * unbind nulls target first, so a second call throws.
 */
package com.lanvalor.qingdaopijiu.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class HistoryPaperActivity_ViewBinding implements Unbinder {
  /**
   * Set between construction and unbind; null afterwards marks the binding as cleared.
   */
  private HistoryPaperActivity target;

  public HistoryPaperActivity_ViewBinding(HistoryPaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a description string that names the field in the error raised when the id
   * is absent or the type does not match.
   */
  public HistoryPaperActivity_ViewBinding(HistoryPaperActivity target, View source) {
    this.target = target;

    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.llArriveTime = Utils.findRequiredViewAsType(source, R.id.ll_arrive_time, "field 'llArriveTime'", LinearLayout.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.llSignTime = Utils.findRequiredViewAsType(source, R.id.ll_sign_time, "field 'llSignTime'", LinearLayout.class);
    target.tvSupplementaryTime = Utils.findRequiredViewAsType(source, R.id.tv_supplementary_time, "field 'tvSupplementaryTime'", TextView.class);
    target.llSupplementaryTime = Utils.findRequiredViewAsType(source, R.id.ll_supplementary_time, "field 'llSupplementaryTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HistoryPaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvArriveTime = null;
    target.llArriveTime = null;
    target.tvSignTime = null;
    target.llSignTime = null;
    target.tvSupplementaryTime = null;
    target.llSupplementaryTime = null;
  }
}
