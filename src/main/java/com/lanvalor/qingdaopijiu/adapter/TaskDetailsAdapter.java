/*
 * Binds shipment line rows from a task detail into a list item, filling order numbers, product
 * name, weight, count and remark from each line bean. When a line has tray info entries, the
 * binder sums them into a tray total and a plate total, shows the tray/plate section and wires a
 * link that opens a TrayPlateDialog over that line's entries. Otherwise the section is hidden. The
 * dialog field holds only the most recently opened dialog and is shared by all rows.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.TaskDetailBean;
import com.lanvalor.qingdaopijiu.Bean.TrayInfoDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.TrayPlateDialog;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

import java.util.List;

public class TaskDetailsAdapter extends BaseAdapter<TaskDetailBean.DataBean.ShipperBean.GroupsBean.LinesBean> {
    private Context context;
    private TrayPlateDialog trayPlateDialog;

    public TaskDetailsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_task_details;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView txt_number = holder.getView(R.id.txt_number);
        txt_number.setText(getDataList().get(position).getErpOrderNo());
        TextView txt_erp_number = holder.getView(R.id.txt_erp_number);
        txt_erp_number.setText(getDataList().get(position).getErpShipNo());
        TextView txt_product_name = holder.getView(R.id.txt_product_name);
        txt_product_name.setText(getDataList().get(position).getProductName());
        TextView txt_gross_weight = holder.getView(R.id.txt_gross_weight);
        txt_gross_weight.setText(getDataList().get(position).getRoughWeight());
        TextView txt_count = holder.getView(R.id.txt_count);
        txt_count.setText(getDataList().get(position).getTransferNum());
        TextView txt_remark = holder.getView(R.id.txt_remark);
        txt_remark.setText(getDataList().get(position).getRemark());
        // The list and position are final so the click listener created below can capture them;
        // each bind attaches a fresh listener tied to the current row.
        final List<TrayInfoDetailBean> trayInfoList = getDataList().get(position).getTrayInfoDetail();
        // A null list and an empty list both take the else branch. Visibility is set in both
        // branches because item views are reused and would otherwise keep the previous row's
        // state.
        if (trayInfoList != null && trayInfoList.size() > 0) {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.VISIBLE);
            int trayCnat = 0, plateCnat = 0;
            for (TrayInfoDetailBean trayInfoDetailBean : trayInfoList) {
                // Entries of type "0" add their tray count, and every other type adds its plate
                // count. Example: (type "0", tray 3), (type "1", plate 2), (type "0", tray 4)
                // gives 7 trays and 2 plates.
                if (trayInfoDetailBean.getType().equals("0")) {
                    trayCnat += trayInfoDetailBean.getTrayCnat();
                } else {
                    plateCnat += trayInfoDetailBean.getPlateCnat();
                }
            }
            TextView txt_tray_cnat = holder.getView(R.id.txt_tray_cnat);
            // Concatenating with an empty string turns the int total into text, so setText gets a
            // string rather than an int resource id.
            txt_tray_cnat.setText(trayCnat + "");
            TextView txt_plate_chat = holder.getView(R.id.txt_plate_chat);
            txt_plate_chat.setText(plateCnat + "");
            TextView txt_tray_plate_detail = holder.getView(R.id.txt_tray_plate_detail);
            txt_tray_plate_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The literal 0 and the row position are passed through unchanged; how they
                    // are used is decided inside TrayPlateDialog.
                    trayPlateDialog = new TrayPlateDialog(context, R.style.CustomDialog, trayInfoList, 0, position);
                    trayPlateDialog.show();
                }
            });
        } else {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.GONE);
        }
    }
}
