/*
 * Binds NewSelectBankActivity's annotated fields to views found under a root view, and routes
 * clicks to its onViewClicked. The constructor finds each required view by ID, casts it to the
 * field's type and stores it on the target. Six clickable views get a DebouncingOnClickListener
 * that forwards the clicked view to onViewClicked, and each is also kept in its own field. unbind
 * nulls every bound field on the target, removes those six listeners and marks the binding as
 * cleared; a second call throws.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NewSelectBankActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private NewSelectBankActivity target;

    /**
     * Each of these fields keeps one clickable view, so unbind can remove its listener after the
     * target's own fields are nulled.
     */
    private View view2131296750;

    private View view2131297634;

    private View view2131297660;

    private View view2131297644;

    private View view2131297492;

    private View view2131296400;

    /**
     * Searches the window's decor view, so the content view must already be set when this runs.
     */
    public NewSelectBankActivity_ViewBinding(NewSelectBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewSelectBankActivity_ViewBinding(final NewSelectBankActivity target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and then used both for the typed field and for the click
        // listener; the description string names the field and method in the error raised when the
        // view is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296750 = view;
        // The debouncing listener suppresses rapid repeated clicks before forwarding the view, so
        // onViewClicked can switch on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click binding are found and cast in a single call.
        target.ivLeftImage = Utils.findRequiredViewAsType(source, R.id.iv_left_image, "field 'ivLeftImage'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'tvRightText'", TextView.class);
        target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image, "field 'ivRightImage'", ImageView.class);
        target.rlHeadLayout = Utils.findRequiredViewAsType(source, R.id.rl_headLayout, "field 'rlHeadLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_more_bank, "field 'tvMoreBank' and method 'onViewClicked'");
        target.tvMoreBank = Utils.castView(view, R.id.tv_more_bank, "field 'tvMoreBank'", TextView.class);
        view2131297634 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_bank, "field 'tvSelectBank' and method 'onViewClicked'");
        target.tvSelectBank = Utils.castView(view, R.id.tv_select_bank, "field 'tvSelectBank'", TextView.class);
        view2131297660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llKaihu = Utils.findRequiredViewAsType(source, R.id.ll_kaihu, "field 'llKaihu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
        target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
        view2131297644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
        target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
        view2131297492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etHotKey = Utils.findRequiredViewAsType(source, R.id.et_hot_key, "field 'etHotKey'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        view2131296400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lRrcyclerView = Utils.findRequiredViewAsType(source, R.id.lRrcyclerView, "field 'lRrcyclerView'", LRecyclerView.class);
        target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewSelectBankActivity target = this.target;
        // The target is read and cleared first, so a second unbind hits this check instead of
        // touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivLeftImage = null;
        target.tvTitle = null;
        target.tvRightText = null;
        target.ivRightImage = null;
        target.rlHeadLayout = null;
        target.tvMoreBank = null;
        target.tvSelectBank = null;
        target.llKaihu = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.etHotKey = null;
        target.btnSearch = null;
        target.lRrcyclerView = null;
        target.llNodata = null;

        // Removing the listeners breaks the reference from these views back to the target
        // activity.
        view2131296750.setOnClickListener(null);
        view2131296750 = null;
        view2131297634.setOnClickListener(null);
        view2131297634 = null;
        view2131297660.setOnClickListener(null);
        view2131297660 = null;
        view2131297644.setOnClickListener(null);
        view2131297644 = null;
        view2131297492.setOnClickListener(null);
        view2131297492 = null;
        view2131296400.setOnClickListener(null);
        view2131296400 = null;
    }
}
