/*
 * Binds sign groups into item_history_detail rows. All rows share the single start node given to
 * the constructor for the start address and time. Customer, end address, arrival time, contact and
 * phone come from each group. Taps on the phone number and on the operate button go to the
 * VehicleMaintenanceInterface set by the host.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.Bean.SignListBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

public class SignAdapter extends BaseAdapter<SignListBean.DataBean.GroupsBean> {

    private VehicleMaintenanceInterface vehicleMaintenanceInterface;
    /**
     * Start node shared by every row; only its address name and arrival time are read.
     */
    private ShipperListItemBean.NodesBean bean;

    public VehicleMaintenanceInterface getVehicleMaintenanceInterface() {
        return vehicleMaintenanceInterface;
    }

    public void setVehicleMaintenanceInterface(VehicleMaintenanceInterface vehicleMaintenanceInterface) {
        this.vehicleMaintenanceInterface = vehicleMaintenanceInterface;
    }

    /**
     * phone gets the tapped row's number; GoUp gets that row's group.
     */
    public interface VehicleMaintenanceInterface{
        //拨打电话
        void phone(String number);
        //去签收
        void GoUp(SignListBean.DataBean.GroupsBean item);
    }

    public SignAdapter(Context context, ShipperListItemBean.NodesBean bean){
        super(context);
        this.bean = bean;
    }

    /**
     * Two known button labels are split over two lines and others are shown as given. When
     * buttonType is "88" the button gets the light background and its listener is cleared, which
     * matters because holders are reused; any other type gets the yellow background and a GoUp
     * listener.
     */
    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        ((TextView)holder.getView(R.id.customer)).setText("客户："+getDataList().get(position).getClientName());
        //起点
        ((TextView)holder.getView(R.id.task_start)).setText(bean.getAddressName());
        ((TextView)holder.getView(R.id.task_start_time)).setText(bean.getCarArriveTime());
        //终点
        ((TextView)holder.getView(R.id.task_end)).setText(getDataList().get(position).getAddress());
        ((TextView)holder.getView(R.id.task_end_time)).setText(getDataList().get(position).getCarArriveTime());
        //联系人
        ((TextView)holder.getView(R.id.contact)).setText("收 货 人："+getDataList().get(position).getContact());
        //联系人电话
        ((TextView)holder.getView(R.id.txt_phone)).setText(getDataList().get(position).getPhone());
        ((TextView)holder.getView(R.id.txt_phone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the row by the position captured at bind time and passes its phone
                // number.
                vehicleMaintenanceInterface.phone(getDataList().get(position).getPhone());
            }
        });
        //按钮
        if(TextUtils.equals("签收详情",getDataList().get(position).getButton())){
            ((TextView)holder.getView(R.id.btn_operate)).setText("签收\n详情");
        }else if(TextUtils.equals("部分签收",getDataList().get(position).getButton())){
            ((TextView)holder.getView(R.id.btn_operate)).setText("部分\n签收");
        }else {
            ((TextView)holder.getView(R.id.btn_operate)).setText(getDataList().get(position).getButton());
        }
        //去签收
        if(getDataList().get(position).getButtonType().equals("88")){
            ((TextView)holder.getView(R.id.btn_operate)).setBackgroundResource(R.mipmap.icon_light_yellow);
            ((TextView)holder.getView(R.id.btn_operate)).setOnClickListener(null);

        }else {
            ((TextView)holder.getView(R.id.btn_operate)).setBackgroundResource(R.mipmap.icon_button_yellow);
            ((TextView)holder.getView(R.id.btn_operate)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the group at the bound position so the host can open signing for it.
                    vehicleMaintenanceInterface.GoUp(getDataList().get(position));
                }
            });
        }

    }

    @Override

    public int getLayoutId() {
        // Row layout for every sign group.
        return R.layout.item_history_detail;
    }
}
