/*
 * ButterKnife binding for UserWithdrawlActivity: the constructor looks up seven views in source,
 * assigns them to the activity's fields and routes btn_save clicks to onClick. unbind nulls those
 * fields and detaches the click listener.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class UserWithdrawlActivity_ViewBinding implements Unbinder {
  private UserWithdrawlActivity target;

  /**
   * Kept so unbind can remove the listener from the save button.
   */
  private View view7f09008f;

  public UserWithdrawlActivity_ViewBinding(UserWithdrawlActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public UserWithdrawlActivity_ViewBinding(final UserWithdrawlActivity target, View source) {
    this.target = target;

    View view;
    // findRequired* lookups throw IllegalStateException when an id is absent from the layout.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", EditText.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view7f09008f = view;
    // The debouncing listener suppresses repeat clicks fired in quick succession, limiting
    // duplicate withdrawal submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_bankname, "field 'mName'", TextView.class);
    target.mBankcode = Utils.findRequiredViewAsType(source, R.id.txt_code, "field 'mBankcode'", TextView.class);
    target.mAvailable = Utils.findRequiredViewAsType(source, R.id.available, "field 'mAvailable'", TextView.class);
    target.layAvailable = Utils.findRequiredViewAsType(source, R.id.lay_available, "field 'layAvailable'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UserWithdrawlActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.txtNote = null;
    target.btnSave = null;
    target.mName = null;
    target.mBankcode = null;
    target.mAvailable = null;
    target.layAvailable = null;

    view7f09008f.setOnClickListener(null);
    view7f09008f = null;
  }
}
