/*
 * Links HuoYuanDetailActivity's view fields to the views of a layout and sends clicks on nine
 * views to the activity's single onClick(View), which tells them apart by id. The constructor
 * looks up each view in source, casts it to the field's type and assigns it. Views that get a
 * click listener are also kept in this object's own fields so unbind can detach them later. unbind
 * may run only once: it nulls every field it set on the target, removes the nine listeners and
 * drops its own references, so the activity no longer holds the views.
 */
package com.lanvalor.qingdaopijiu.User;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvalor.qingdaopijiu.R;

public class HuoYuanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects a second call.
   */
  private HuoYuanDetailActivity target;

  /**
   * References to the views that have click listeners, kept so unbind can remove each listener.
   * The back and xieyi views have no field on the target and are held only here.
   */
  private View viewLlTime;

  private View viewLayGoMap;

  private View viewSure;

  private View viewLoadingQrImage;

  private View viewUnloadingQrImage;

  private View viewLayGoLoadinggood;

  private View viewLayGoUnloadinggood;

  private View viewBack;

  private View viewXieyi;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this runs, or every lookup fails.
   */
  public HuoYuanDetailActivity_ViewBinding(HuoYuanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws an IllegalStateException that quotes its description string when
   * the id is missing, so a layout lacking any of these ids fails here rather than leaving a null
   * field.
   */
  public HuoYuanDetailActivity_ViewBinding(final HuoYuanDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it holds the found View while it is cast and given a
    // listener, then it is copied into the matching field of this object.
    View view;
    // Plain fields are found and cast in one call, with no listener attached.
    target.danhao = Utils.findRequiredViewAsType(source, R.id.danhao, "field 'danhao'", TextView.class);
    target.zhuang = Utils.findRequiredViewAsType(source, R.id.zhuang, "field 'zhuang'", TextView.class);
    target.xie = Utils.findRequiredViewAsType(source, R.id.xie, "field 'xie'", TextView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.tel, "field 'tel'", TextView.class);
    target.huowu = Utils.findRequiredViewAsType(source, R.id.huowu, "field 'huowu'", TextView.class);
    target.xuqiu = Utils.findRequiredViewAsType(source, R.id.xuqiu, "field 'xuqiu'", TextView.class);
    target.weijie = Utils.findRequiredViewAsType(source, R.id.weijie, "field 'weijie'", TextView.class);
    target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
    target.dun = Utils.findRequiredViewAsType(source, R.id.dun, "field 'dun'", TextView.class);
    target.dunshu = Utils.findRequiredViewAsType(source, R.id.dunshu, "field 'dunshu'", TextView.class);
    target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field 'yunfei'", TextView.class);
    target.tv_yunfei = Utils.findRequiredViewAsType(source, R.id.tv_yunfei, "field 'tv_yunfei'", TextView.class);
    target.layyunfei = Utils.findRequiredViewAsType(source, R.id.lay_yunfei, "field 'layyunfei'", LinearLayout.class);
    target.juli = Utils.findRequiredViewAsType(source, R.id.juli, "field 'juli'", TextView.class);
    target.xinxi = Utils.findRequiredViewAsType(source, R.id.xinxi, "field 'xinxi'", TextView.class);
    target.zhuang_time = Utils.findRequiredViewAsType(source, R.id.zhuang_time, "field 'zhuang_time'", TextView.class);
    target.xie_time = Utils.findRequiredViewAsType(source, R.id.xie_time, "field 'xie_time'", TextView.class);
    target.fayun = Utils.findRequiredViewAsType(source, R.id.fayun, "field 'fayun'", TextView.class);
    target.luhao = Utils.findRequiredViewAsType(source, R.id.luhao, "field 'luhao'", TextView.class);
    target.yunshu = Utils.findRequiredViewAsType(source, R.id.yunshu, "field 'yunshu'", TextView.class);
    target.tv_bian = Utils.findRequiredViewAsType(source, R.id.tv_bian, "field 'tv_bian'", TextView.class);
    target.ll_num = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'll_num'", LinearLayout.class);
    target.ll_che = Utils.findRequiredViewAsType(source, R.id.ll_che, "field 'll_che'", LinearLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    // For ll_time the same View becomes both the target field and the click source; castView
    // checks that it really is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onClick'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    viewLlTime = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has run the re-enable it posted after the previous click, so a quick double tap reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so the activity's onClick tells this source apart from
        // the other eight by its id.
        target.onClick(p0);
      }
    });
    target.et_num = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'et_num'", EditText.class);
    target.et_che = Utils.findRequiredViewAsType(source, R.id.et_che, "field 'et_che'", EditText.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.chengyun = Utils.findRequiredViewAsType(source, R.id.chengyun, "field 'chengyun'", TextView.class);
    target.quan_ll = Utils.findRequiredViewAsType(source, R.id.quan_ll, "field 'quan_ll'", LinearLayout.class);
    target.tv_huowu = Utils.findRequiredViewAsType(source, R.id.tv_huowu, "field 'tv_huowu'", TextView.class);
    target.huowu_price = Utils.findRequiredViewAsType(source, R.id.huowu_price, "field 'huowu_price'", TextView.class);
    // The class given to each lookup must match the field's declared type; tv_toubao is cast as a
    // LinearLayout.
    target.tv_toubao = Utils.findRequiredViewAsType(source, R.id.tv_toubao, "field 'tv_toubao'", LinearLayout.class);
    target.toubao_price = Utils.findRequiredViewAsType(source, R.id.toubao_price, "field 'toubao_price'", TextView.class);
    // The map entry, the confirm button and the QR images below follow the same pattern as
    // ll_time: field, kept reference and forwarding listener.
    view = Utils.findRequiredView(source, R.id.lay_go_map, "field 'layGoMap' and method 'onClick'");
    target.layGoMap = Utils.castView(view, R.id.lay_go_map, "field 'layGoMap'", LinearLayout.class);
    viewLayGoMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", LinearLayout.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtGoodsuoshu = Utils.findRequiredViewAsType(source, R.id.txt_goodsuoshu, "field 'txtGoodsuoshu'", TextView.class);
    target.layGoodsuoshu = Utils.findRequiredViewAsType(source, R.id.lay_goodsuoshu, "field 'layGoodsuoshu'", LinearLayout.class);
    // Both QR images are shown and are also clickable, and their clicks reach the same onClick as
    // the other handlers.
    view = Utils.findRequiredView(source, R.id.loadingQr_image, "field 'loadingQrImage' and method 'onClick'");
    target.loadingQrImage = Utils.castView(view, R.id.loadingQr_image, "field 'loadingQrImage'", ImageView.class);
    viewLoadingQrImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unloadingQr_image, "field 'unloadingQrImage' and method 'onClick'");
    target.unloadingQrImage = Utils.castView(view, R.id.unloadingQr_image, "field 'unloadingQrImage'", ImageView.class);
    viewUnloadingQrImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layQr = Utils.findRequiredViewAsType(source, R.id.lay_qr, "field 'layQr'", LinearLayout.class);
    // viewQr needs no cast because the field is declared as a plain View.
    target.viewQr = Utils.findRequiredView(source, R.id.view_qr, "field 'viewQr'");
    view = Utils.findRequiredView(source, R.id.lay_go_loadinggood, "field 'layGoLoadinggood' and method 'onClick'");
    target.layGoLoadinggood = Utils.castView(view, R.id.lay_go_loadinggood, "field 'layGoLoadinggood'", LinearLayout.class);
    viewLayGoLoadinggood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layLoadinggood = Utils.findRequiredViewAsType(source, R.id.lay_loadinggood, "field 'layLoadinggood'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lay_go_unloadinggood, "field 'layGoUnloadinggood' and method 'onClick'");
    target.layGoUnloadinggood = Utils.castView(view, R.id.lay_go_unloadinggood, "field 'layGoUnloadinggood'", LinearLayout.class);
    viewLayGoUnloadinggood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layUnloadinggood = Utils.findRequiredViewAsType(source, R.id.lay_unloadinggood, "field 'layUnloadinggood'", LinearLayout.class);
    target.imgGoLoadinggood = Utils.findRequiredViewAsType(source, R.id.img_go_loadinggood, "field 'imgGoLoadinggood'", ImageView.class);
    target.imgGoUnloadinggood = Utils.findRequiredViewAsType(source, R.id.img_go_unloadinggood, "field 'imgGoUnloadinggood'", ImageView.class);
    target.checkXieyi = Utils.findRequiredViewAsType(source, R.id.check_xieyi, "field 'checkXieyi'", CheckBox.class);
    // Back and xieyi bind only the method: no target field is set, and the view is kept only so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xieyi, "method 'onClick'");
    viewXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Valid only once after construction; a second call finds target already null and throws.
   */
  @Override
  public void unbind() {
    // Copies target to a local and clears the field before any other work, so a repeated call
    // fails before it touches anything.
    HuoYuanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field that the constructor assigned, so the activity stops referring to the
    // old layout.
    target.danhao = null;
    target.zhuang = null;
    target.xie = null;
    target.nick = null;
    target.tel = null;
    target.huowu = null;
    target.xuqiu = null;
    target.weijie = null;
    target.zhong = null;
    target.dun = null;
    target.dunshu = null;
    target.yunfei = null;
    target.tv_yunfei = null;
    target.layyunfei = null;
    target.juli = null;
    target.xinxi = null;
    target.zhuang_time = null;
    target.xie_time = null;
    target.fayun = null;
    target.luhao = null;
    target.yunshu = null;
    target.tv_bian = null;
    target.ll_num = null;
    target.ll_che = null;
    target.ll_price = null;
    target.ll_time = null;
    target.et_num = null;
    target.et_che = null;
    target.et_price = null;
    target.tv_time = null;
    target.chengyun = null;
    target.quan_ll = null;
    target.tv_huowu = null;
    target.huowu_price = null;
    target.tv_toubao = null;
    target.toubao_price = null;
    target.layGoMap = null;
    target.sure = null;
    target.txtGoodsuoshu = null;
    target.layGoodsuoshu = null;
    target.loadingQrImage = null;
    target.unloadingQrImage = null;
    target.layQr = null;
    target.viewQr = null;
    target.layGoLoadinggood = null;
    target.layLoadinggood = null;
    target.layGoUnloadinggood = null;
    target.layUnloadinggood = null;
    target.imgGoLoadinggood = null;
    target.imgGoUnloadinggood = null;
    target.checkXieyi = null;

    // Each kept view loses its listener, which captures target, and then the reference is dropped.
    // None of these can be null here, because the constructor either assigned all nine or threw.
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLayGoMap.setOnClickListener(null);
    viewLayGoMap = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewLoadingQrImage.setOnClickListener(null);
    viewLoadingQrImage = null;
    viewUnloadingQrImage.setOnClickListener(null);
    viewUnloadingQrImage = null;
    viewLayGoLoadinggood.setOnClickListener(null);
    viewLayGoLoadinggood = null;
    viewLayGoUnloadinggood.setOnClickListener(null);
    viewLayGoUnloadinggood = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewXieyi.setOnClickListener(null);
    viewXieyi = null;
  }
}
