/*
 * Binds each shipper line of a reverse-task detail list into an item_reverse_task_details row. Six
 * text fields come straight from the line's getters. The tray/plate section appears only when the
 * line has tray records. For those records the adapter sums tray counts and plate counts
 * separately, and its detail link opens a TrayPlateDialog with the same list and the row position.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ShipperDetailBean;
import com.lanvalor.qingdaopijiu.Bean.TrayInfoDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.TrayPlateDialog;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

import java.util.List;

public class ReverseTaskDetailsAdapter extends BaseAdapter<ShipperDetailBean.DataBean.ShipperLinesBean> {

    /**
     * Kept so the click handler can build the dialog with this context.
     */
    private Context context;
    /**
     * Holds the most recently opened dialog; each click on a detail link replaces it with a new
     * one.
     */
    private TrayPlateDialog trayPlateDialog;

    public ReverseTaskDetailsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reverse_task_details;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        ((TextView) holder.getView(R.id.txt_number)).setText(getDataList().get(position).getShipOrderNo());
        ((TextView) holder.getView(R.id.txt_erp_number)).setText(getDataList().get(position).getBackTypeName());
        ((TextView) holder.getView(R.id.txt_product_name)).setText(getDataList().get(position).getProductName());
        ((TextView) holder.getView(R.id.txt_gross_weight)).setText(getDataList().get(position).getRoughWeight());
        ((TextView) holder.getView(R.id.txt_count)).setText(getDataList().get(position).getTransferNum());
        ((TextView) holder.getView(R.id.txt_remark)).setText(getDataList().get(position).getRemark());
        // Declared final so the click listener below can hand this same list to the dialog.
        final List<TrayInfoDetailBean> trayInfoList = getDataList().get(position).getTrayInfoDetail();
        if (trayInfoList != null && trayInfoList.size() > 0) {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.VISIBLE);
            // Both sums restart at zero on every bind, so a recycled row never keeps totals from
            // an earlier item.
            int trayCnatSum = 0, plateCnatSum = 0;
            for (TrayInfoDetailBean bean : trayInfoList) {
                // Records of type "0" add to the tray sum and any other type adds to the plate
                // sum. For example, types 0, 1, 0 with tray counts 3 and 4 and plate count 2 show
                // 7 and 2.
                if (bean.getType().equals("0")) {
                    trayCnatSum += bean.getTrayCnat();
                } else {
                    plateCnatSum += bean.getPlateCnat();
                }
            }
            ((TextView)holder.getView(R.id.txt_tray_cnat)).setText("" + trayCnatSum);
            ((TextView)holder.getView(R.id.txt_plate_chat)).setText("" + plateCnatSum);
            ((TextView)holder.getView(R.id.txt_tray_plate_detail)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trayPlateDialog = new TrayPlateDialog(context, R.style.CustomDialog, trayInfoList, 0, position);
                    trayPlateDialog.show();
                }
            });
        } else {
            // Rows without records must hide the section, because a recycled holder may still show
            // the section from a previous item.
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.GONE);
        }

    }
}
