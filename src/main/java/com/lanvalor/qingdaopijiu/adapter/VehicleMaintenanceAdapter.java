/*
 * Renders vehicle repair requests, showing plate, title, details, a repair type label and an
 * approval status label for each item. A caller-supplied VehicleMaintenanceInterface receives
 * taps. The detail block forwards the item to GoDetail. The upload block, visible only for
 * approved requests whose report is not complete, forwards it to GoUp. The callback is read at
 * click time, so taps made before it is set are ignored.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.VehicleMaintenanceBean;
import com.lanvalor.qingdaopijiu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VehicleMaintenanceAdapter extends BaseQuickAdapter<VehicleMaintenanceBean, BaseViewHolder> {
    Context context;
    /**
     * Null until setVehicleMaintvenanceInterface is called; both click handlers check it on every
     * tap.
     */
    private VehicleMaintenanceInterface vehicleMaintvenanceInterface;

    public VehicleMaintenanceInterface getVehicleMaintvenanceInterface() {
        return vehicleMaintvenanceInterface;
    }

    public void setVehicleMaintvenanceInterface(VehicleMaintenanceInterface vehicleMaintvenanceInterface) {
        this.vehicleMaintvenanceInterface = vehicleMaintvenanceInterface;
    }

    public VehicleMaintenanceAdapter(Context context, List<VehicleMaintenanceBean> list) {
        super(R.layout.adapter_vehicle_maintenance, list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VehicleMaintenanceBean item) {
        helper.setText(R.id.txt_title, item.getNumberPlate());
        helper.setText(R.id.txt_count, item.getTitle());
        LinearLayout lay_go_detail = helper.getView(R.id.lay_go_detail);
        LinearLayout lay_go_up = helper.getView(R.id.lay_go_up);
        TextView txt_type = helper.getView(R.id.txt_type);
        // Types 0, 1 and 2 each map to a fixed label; any other value leaves the text from the
        // view's previous bind.
        if (item.getRepairType() == 1) {
            txt_type.setText("内部车辆");
        } else if (item.getRepairType() == 2) {
            txt_type.setText("外出维修");
        } else if (item.getRepairType() == 0) {
            txt_type.setText("中途车坏");
        }
        TextView txt_zhuangtai = helper.getView(R.id.txt_zhuangtai);
        // The upload block shows only when status is 1 and isReportComplete is 0. Statuses 2 and 0
        // hide it, and any other status changes neither the label nor the block.
        if (item.getStatus() == 1) {
            txt_zhuangtai.setText("已通过");
            if (item.getIsReportComplete() == 0) {
                lay_go_up.setVisibility(View.VISIBLE);
            } else {
                lay_go_up.setVisibility(View.GONE);
            }
        } else if (item.getStatus() == 2) {
            txt_zhuangtai.setText("已拒绝");
            lay_go_up.setVisibility(View.GONE);
        } else if (item.getStatus() == 0) {
            txt_zhuangtai.setText("审批中");
            lay_go_up.setVisibility(View.GONE);
        }
        helper.setText(R.id.txt_detail, item.getDetails());
        // New listeners are attached on every bind, each capturing the bound item, so a tap
        // reports the item currently shown in that row.
        lay_go_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vehicleMaintvenanceInterface != null) {
                    vehicleMaintvenanceInterface.GoDetail(item);
                }
            }
        });
        lay_go_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vehicleMaintvenanceInterface != null) {
                    vehicleMaintvenanceInterface.GoUp(item);
                }
            }
        });
    }

    public interface VehicleMaintenanceInterface {
        public void GoDetail(VehicleMaintenanceBean item);

        public void GoUp(VehicleMaintenanceBean item);
    }
}
