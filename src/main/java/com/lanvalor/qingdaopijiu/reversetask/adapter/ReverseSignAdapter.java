/*
 * Binds each sign group into an item_history_detail row showing customer, contact, phone and an
 * operate button. Start fields come from the group, while end fields come from the single node
 * passed in at construction, which every row shares. Taps on btn_operate and txt_phone are only
 * registered here with the base adapter, which reports them to its child-click listener, so the
 * host handles them there.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.text.TextUtils;

import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.Bean.SignListBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReverseSignAdapter extends BaseQuickAdapter<SignListBean.DataBean.GroupsBean, BaseViewHolder> {
    /**
     * End-point node shared by all rows. It is set once in the constructor and read on each bind.
     */
    private ShipperListItemBean.NodesBean bean;

    public ReverseSignAdapter(ShipperListItemBean.NodesBean bean, List<SignListBean.DataBean.GroupsBean> data) {
        super(R.layout.item_history_detail, data);
        this.bean = bean;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignListBean.DataBean.GroupsBean item) {
        // Registers these views so the base adapter forwards their taps. No handling happens
        // inside this adapter.
        helper.addOnClickListener(R.id.btn_operate);
        helper.addOnClickListener(R.id.txt_phone);
        helper.setText(R.id.customer, "客户：" + item.getClientName());
        helper.setText(R.id.task_start, item.getAddress());
        helper.setText(R.id.task_start_time, item.getCarArriveTime());
        helper.setText(R.id.task_end, bean.getAddressName());
        helper.setText(R.id.task_end_time, bean.getCarArriveTime());
        helper.setText(R.id.contact, "收 货 人：" + item.getContact());
        helper.setText(R.id.txt_phone, item.getPhone());
        String button = item.getButton();
        // Only this exact label is split across two lines. Every other label is shown as given.
        if (TextUtils.equals("到达客户", button)) {
            helper.setText(R.id.btn_operate, "到达\n客户");
        } else {
            helper.setText(R.id.btn_operate, button);
        }
        // buttonType "2", "4" or "6" gets the light background. Empty, null or any other value
        // gets the standard one.
        if (!TextUtils.isEmpty(item.getButtonType()) && (item.getButtonType().equals("2") || item.getButtonType().equals("4") || item.getButtonType().equals("6"))) {
            helper.getView(R.id.btn_operate).setBackgroundResource(R.mipmap.icon_light_yellow);
        } else {
            helper.getView(R.id.btn_operate).setBackgroundResource(R.mipmap.icon_button_yellow);
        }
    }
}
