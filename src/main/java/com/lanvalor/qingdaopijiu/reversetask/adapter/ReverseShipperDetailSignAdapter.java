/*
 * Binds shipment lines into history cards that pair each line's customer, address and contact with
 * the start and end nodes given to the constructor, which every row shares. Phone taps and
 * action-button taps are forwarded to the VehicleMaintenanceInterface callback. The action button
 * is inactive, with a light yellow background and no listener, for button types "2", "4" and "6",
 * and active otherwise.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ShipperDetailBean;
import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class ReverseShipperDetailSignAdapter extends BaseAdapter<ShipperDetailBean.DataBean.ShipperLinesBean> {

    private VehicleMaintenanceInterface vehicleMaintenanceInterface;
    /**
     * bean is the start node and beanEnd the end node; bean is read without a null check on every
     * bind, while beanEnd may be null.
     */
    private ShipperListItemBean.NodesBean bean , beanEnd;

    public void setVehicleMaintenanceInterface(VehicleMaintenanceInterface vehicleMaintenanceInterface) {
        this.vehicleMaintenanceInterface = vehicleMaintenanceInterface;
    }

    public ReverseShipperDetailSignAdapter(Context con, ShipperListItemBean.NodesBean start,
                                           ShipperListItemBean.NodesBean end) {
        super(con);
        bean = start;
        beanEnd = end;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_detail;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        ShipperDetailBean.DataBean.ShipperLinesBean item = getItem(position);
        ((TextView) holder.getView(R.id.customer)).setText("客户：" + item.getClientName());
        ((TextView) holder.getView(R.id.task_start)).setText(bean.getAddressName());
        ((TextView) holder.getView(R.id.task_start_time)).setText(bean.getCarArriveTime());
        // When beanEnd is null the end-time view is not written, so it keeps any text it already
        // held.
        if(beanEnd != null){
            ((TextView) holder.getView(R.id.task_end_time)).setText(beanEnd.getCarArriveTime());
        }
        ((TextView) holder.getView(R.id.task_end)).setText(item.getAddress());
        ((TextView) holder.getView(R.id.contact)).setText("收 货 人：" + item.getContact());
        ((TextView) holder.getView(R.id.txt_phone)).setText(item.getPhone());
        holder.getView(R.id.txt_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vehicleMaintenanceInterface.phone(item.getPhone());
            }
        });
        String strListChildTitleButton = item.getButton();
        // "到达客户" is split over two lines to fit the button; other labels are shown unchanged.
        if (TextUtils.equals("到达客户", strListChildTitleButton)) {
            ((TextView) holder.getView(R.id.btn_operate)).setText("到达\n客户");
        } else {
            ((TextView) holder.getView(R.id.btn_operate)).setText(strListChildTitleButton);
        }
        if (!TextUtils.isEmpty(item.getButtonType()) && (item.getButtonType().equals("2") || item.getButtonType().equals("4") || item.getButtonType().equals("6"))) {
            (holder.getView(R.id.btn_operate)).setBackgroundResource(R.mipmap.icon_light_yellow);
            // Clearing the listener matters because views are reused, and a view bound earlier to
            // an active row would otherwise still call GoUp.
            holder.getView(R.id.btn_operate).setOnClickListener(null);
        } else {
            (holder.getView(R.id.btn_operate)).setBackgroundResource(R.mipmap.icon_button_yellow);
            holder.getView(R.id.btn_operate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the other adapter's GoUp, only the bean is passed, not the row
                    // position.
                    vehicleMaintenanceInterface.GoUp(item);
                }
            });
        }
    }

    public interface VehicleMaintenanceInterface {
        void GoUp(ShipperDetailBean.DataBean.ShipperLinesBean bean);

        void phone(String phone);
    }
}
