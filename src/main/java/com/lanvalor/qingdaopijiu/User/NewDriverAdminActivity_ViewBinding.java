/*
 * Binds the tab bar tl_1 and the container fl_layout into NewDriverAdminActivity's two fields.
 * Binding throws through Utils if either view is missing or of the wrong type, and unbind sets
 * both fields to null.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;
import com.flyco.tablayout.SegmentTabLayout;

public class NewDriverAdminActivity_ViewBinding implements Unbinder {
    private NewDriverAdminActivity target;

    public NewDriverAdminActivity_ViewBinding(NewDriverAdminActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewDriverAdminActivity_ViewBinding(NewDriverAdminActivity target, View source) {
        this.target = target;
        target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
        target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // A second call throws, because the first call clears target.
        NewDriverAdminActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSegmentTabLayout = null;
        target.flLayout = null;
    }
}
