/*
 * Binds each reverse-shipment line of a group as a read-only detail row showing order number, back
 * type, product, gross weight, count and remark. When the line has tray details, it shows tray and
 * plate totals and opens the tray/plate dialog in mode 0 with no callback. Nothing in this class
 * changes the bound items.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.Bean.TrayInfoDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.TrayPlateDialog;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

import java.util.List;

public class ReverseGroupDetailAdapter extends BaseAdapter<GroupLineBean.DataBean.LinesBean> {

    private Context context;
    /**
     * Replaced by a new dialog on each tap of a row's detail link.
     */
    private TrayPlateDialog trayPlateDialog;

    @Override
    public int getLayoutId() {
        return R.layout.item_reverse_group_detail;
    }

    public ReverseGroupDetailAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        GroupLineBean.DataBean.LinesBean linesBean = getDataList().get( position );

        ( ( TextView ) holder.getView( R.id.txt_number ) ).setText( getDataList().get( position ).getShipOrderNo() );
        ( ( TextView ) holder.getView( R.id.txt_erp_number ) ).setText( getDataList().get( position ).getBackTypeName() );
        ( ( TextView ) holder.getView( R.id.txt_product_name ) ).setText( getDataList().get( position ).getProductName() );
        ( ( TextView ) holder.getView( R.id.txt_gross_weight ) ).setText( getDataList().get( position ).getRoughWeight() );
        ( ( TextView ) holder.getView( R.id.txt_count ) ).setText( getDataList().get( position ).getTransferNum() );
        ( ( TextView ) holder.getView( R.id.txt_remark ) ).setText( getDataList().get( position ).getRemark() );

        List<TrayInfoDetailBean> trayInfoList = getDataList().get(position).getTrayInfoDetail();
        // A missing or empty tray list hides the block; otherwise the block is shown and the
        // totals are recomputed from zero.
        if (trayInfoList != null && trayInfoList.size() > 0){
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.txt_tray_plate_detail)).setOnClickListener(new View.OnClickListener() {
                @Override
                    public void onClick(View v) {

                        // Mode 0 and no callback registered, so nothing here updates the item from
                        // the dialog.
                        trayPlateDialog = new TrayPlateDialog(context,R.style.CustomDialog,trayInfoList,0,position);
                        trayPlateDialog.show();
                    }
                });
            int trayCnatTotal = 0;
            int plateCnatTotal = 0;

            // Type "0" entries add their tray count and every other type adds its plate count. For
            // example, (type "0", 2) and (type "1", 5) show 2 trays and 5 plates.
            for (TrayInfoDetailBean trayInfoDetailBean : trayInfoList){
                if (trayInfoDetailBean.getType().equals("0")){
                    trayCnatTotal = trayCnatTotal + trayInfoDetailBean.getTrayCnat();
                }else {
                    plateCnatTotal = plateCnatTotal + trayInfoDetailBean.getPlateCnat();
                }
            }
            ((TextView) holder.getView(R.id.txt_tray_cnat)).setText(""+trayCnatTotal);
            ((TextView) holder.getView(R.id.txt_plate_chat)).setText(""+plateCnatTotal);
        }else {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.GONE);
        }


    }
}
