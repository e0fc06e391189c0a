/*
 * Binds each shipment line to a delivery-history row. The start address and start time come from a
 * shared start node given to the constructor, the optional end time from an end node, and the
 * destination and contact from the line itself. The operate button's text and visibility follow
 * the line's button label, while its background and whether it responds follow the line's button
 * type. Taps on the phone number or on an active button are forwarded to a
 * VehicleMaintenanceInterface set by the caller.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ShipperDetailBean;
import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class ShipperDetailSignAdapter extends BaseAdapter<ShipperDetailBean.DataBean.ShipperLinesBean> {

    private VehicleMaintenanceInterface vehicleMaintenanceInterface;
    /**
     * Optional end node whose arrival time fills the end-time field. When it is null that field is
     * left untouched.
     */
    private ShipperListItemBean.NodesBean beanEnd;
    /**
     * Shared start node used for every row. It must be non-null, because each bind reads its
     * address and arrival time.
     */
    private ShipperListItemBean.NodesBean bean;

    public void setVehicleMaintenanceInterface(VehicleMaintenanceInterface vehicleMaintenanceInterface) {
        this.vehicleMaintenanceInterface = vehicleMaintenanceInterface;
    }

    public ShipperDetailSignAdapter(Context context, ShipperListItemBean.NodesBean bean, ShipperListItemBean.NodesBean beanEnd) {
        super(context);
        this.bean = bean;
        this.beanEnd = beanEnd;
    }

    @Override
    public void onBindItemHolder(final ViewHolder holder, final int position) {
        // The row text mixes per-line values with the two shared nodes, so every row shows the
        // same start address and times.
        final ShipperDetailBean.DataBean.ShipperLinesBean item = getItem(position);
        ((TextView) holder.getView(R.id.customer)).setText("客户：" + item.getClientName());
        ((TextView) holder.getView(R.id.task_start)).setText(bean.getAddressName());
        ((TextView) holder.getView(R.id.task_start_time)).setText(bean.getCarArriveTime());
        if(beanEnd!=null){
            ((TextView) holder.getView(R.id.task_end_time)).setText(beanEnd.getCarArriveTime());
        }
        ((TextView) holder.getView(R.id.task_end)).setText(item.getAddress());
        ((TextView) holder.getView(R.id.contact)).setText("收 货 人：" + item.getContact());
        ((TextView) holder.getView(R.id.txt_phone)).setText(item.getPhone());
        // Forwards the raw phone string to the callback, which must be set before the first tap.
        holder.getView(R.id.txt_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vehicleMaintenanceInterface.phone(item.getPhone());
            }
        });

        String button = item.getButton();

        // Two labels are swapped for two-line versions. Any label not matched below, including
        // null, is shown as is with the button visible.
        if (TextUtils.equals("签收详情", button)) {
            holder.getView(R.id.btn_operate).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.btn_operate)).setText("签收\n详情");
        } else if (TextUtils.equals("部分签收", button)) {
            holder.getView(R.id.btn_operate).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.btn_operate)).setText("部分\n签收");
        } else if ("到站".equals(button)) {
            // only the first item may be marked as arrived
            if (position > 0) {
                // Only position 0 shows the arrival label. INVISIBLE keeps the button's space, so
                // the row layout does not shift.
                holder.getView(R.id.btn_operate).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.btn_operate).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.btn_operate)).setText(button);
            }
        } else {
            holder.getView(R.id.btn_operate).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.btn_operate)).setText(button);
        }

        // A button type of "66" gives the lighter background and no click action. Any other type
        // gets the active background and forwards taps to GoUp.
        if (item.getButtonType().equals("66")) {
            holder.getView(R.id.btn_operate).setBackgroundResource(R.mipmap.icon_light_yellow);
            // Clearing the listener drops any listener set by an earlier binding of the same view.
            // Otherwise an inactive button could still call GoUp.
            holder.getView(R.id.btn_operate).setOnClickListener(null);
        } else {
            holder.getView(R.id.btn_operate).setBackgroundResource(R.mipmap.icon_button_yellow);
            holder.getView(R.id.btn_operate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vehicleMaintenanceInterface.GoUp(item);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_detail;
    }

    /**
     * Implemented by the hosting screen. GoUp receives the line for an active button, and phone
     * receives the tapped phone text.
     */
    public interface VehicleMaintenanceInterface {
        void GoUp(ShipperDetailBean.DataBean.ShipperLinesBean item);

        void phone(String s);
    }
}
