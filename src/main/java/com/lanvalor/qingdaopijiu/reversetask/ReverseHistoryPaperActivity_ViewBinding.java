/*
 * Binds the six time-row views of ReverseHistoryPaperActivity to its fields by id and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given root view.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class ReverseHistoryPaperActivity_ViewBinding implements Unbinder {
    private ReverseHistoryPaperActivity target;

    public ReverseHistoryPaperActivity_ViewBinding(ReverseHistoryPaperActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReverseHistoryPaperActivity_ViewBinding(ReverseHistoryPaperActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field's name in its message when the id is absent or the
        // view has another type.
        target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
        target.llArriveTime = Utils.findRequiredViewAsType(source, R.id.ll_arrive_time, "field 'llArriveTime'", LinearLayout.class);
        target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
        target.llSignTime = Utils.findRequiredViewAsType(source, R.id.ll_sign_time, "field 'llSignTime'", LinearLayout.class);
        target.tvSupplementaryTime = Utils.findRequiredViewAsType(source, R.id.tv_supplementary_time, "field 'tvSupplementaryTime'", TextView.class);
        target.llSupplementaryTime = Utils.findRequiredViewAsType(source, R.id.ll_supplementary_time, "field 'llSupplementaryTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ReverseHistoryPaperActivity target = this.target;
        // The target reference is cleared first, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null drops the activity's references to these views.
        target.tvArriveTime = null;
        target.llArriveTime = null;
        target.tvSignTime = null;
        target.llSignTime = null;
        target.tvSupplementaryTime = null;
        target.llSupplementaryTime = null;
    }
}
