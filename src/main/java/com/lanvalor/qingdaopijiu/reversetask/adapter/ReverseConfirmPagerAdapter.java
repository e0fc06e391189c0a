/*
 * Binds each reverse-shipment line on the confirmation screen and routes that row's add-photo,
 * scan and verify taps to a VehicleMaintenanceInterface supplied through the setter. For every
 * bind it resets the photo section from isPaper and fills the order fields. It shows the
 * bucket/stack block only for matching back types, and it colours the damage count. It then sums
 * tray and plate counts from the line's tray details. The tray/plate dialog here runs with a
 * callback that writes the edited list back into the bean and rebinds the row.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.Bean.TrayInfoDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.TrayPlateDialog;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

import java.util.List;

public class ReverseConfirmPagerAdapter extends BaseAdapter<GroupLineBean.DataBean.LinesBean> {

    /**
     * Zero shows the photo label, add button, image list and divider on every row; any other value
     * hides all four. It is fixed at construction.
     */
    private int isPaper;
    /**
     * Receives the row button taps; it must be set before any of those buttons is tapped, because
     * the listeners call it directly.
     */
    private VehicleMaintenanceInterface vehicleMaintvenanceInterface;
    /**
     * Holds the most recently opened tray/plate dialog; each tap on the detail link replaces it
     * with a new one.
     */
    private TrayPlateDialog trayPlateDialog;
    private Context context;
    private int lineSize;

    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    public VehicleMaintenanceInterface getVehicleMaintvenanceInterface() {
        return vehicleMaintvenanceInterface;
    }

    public void setVehicleMaintvenanceInterface(VehicleMaintenanceInterface vehicleMaintvenanceInterface) {
        this.vehicleMaintvenanceInterface = vehicleMaintvenanceInterface;
    }

    public ReverseConfirmPagerAdapter(Context context, int isPaper) {
        super(context);
        this.context = context;
        this.isPaper = isPaper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reverse_confirm_paper;
    }


    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        int trayCnatTotal = 0;
        int plateCnatTotal = 0;
        // Both branches set visibility because row views are recycled; skipping one would keep
        // whatever the previous item left.
        if (isPaper == 0) {
            holder.getView(R.id.pic).setVisibility(View.VISIBLE);
            holder.getView(R.id.add_pic).setVisibility(View.VISIBLE);
            holder.getView(R.id.recycler_pic).setVisibility(View.VISIBLE);
            holder.getView(R.id.view_2).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.pic).setVisibility(View.GONE);
            holder.getView(R.id.add_pic).setVisibility(View.GONE);
            holder.getView(R.id.recycler_pic).setVisibility(View.GONE);
            holder.getView(R.id.view_2).setVisibility(View.GONE);
        }
        GroupLineBean.DataBean.LinesBean linesBean = getDataList().get(position);

        ((TextView) holder.getView(R.id.erp_number)).setText("逆向发货单号：" + getDataList().get(position).getShipOrderNo());
        ( ( TextView ) holder.getView( R.id.txt_erp_row ) ).setText( getDataList().get( position ).getErpShipNo() );
        ( ( TextView ) holder.getView( R.id.txt_number ) ).setText( getDataList().get( position ).getTransferNum() );
        ( ( TextView ) holder.getView( R.id.txt_weight ) ).setText( getDataList().get( position ).getRoughWeight() );
        ( ( TextView ) holder.getView( R.id.txt_product_name ) ).setText(getDataList().get( position ).getProductName() );

        TextView bucketStackVerificationResults = ( TextView ) holder.getView( R.id.tv_bucket_stack_verification_results );

        // The bucket/stack block appears only when the back type name contains "回桶"; a null, empty
        // or other name hides it.
        if (TextUtils.isEmpty(linesBean.getBackTypeName()) || !linesBean.getBackTypeName().contains("回桶")) {
            holder.getView(R.id.lay_bucket_stack_code).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.lay_bucket_stack_code).setVisibility(View.VISIBLE);

            // A missing code list counts as zero: a null bucket list shows "0", a list of three
            // codes shows "3".
            if (linesBean.getBucketCodeList() == null) {
                ( ( TextView ) holder.getView( R.id.tv_bucket_size ) ).setText( "0" );
            } else {
                ( ( TextView ) holder.getView( R.id.tv_bucket_size ) ).setText( "" + linesBean.getBucketCodeList().size() );
            }

            if (linesBean.getStackCodeList() == null) {
                ( ( TextView ) holder.getView( R.id.tv_stack_size ) ).setText( "0" );
            } else {
                ( ( TextView ) holder.getView( R.id.tv_stack_size ) ).setText( "" + linesBean.getStackCodeList().size() );
            }

            // Statuses 0, 1 and 2 each get their own label and colour; any other value leaves the
            // label and colour as the recycled view had them.
            if (linesBean.getVerificationStatus() == 0) {//未核验
                bucketStackVerificationResults.setText( "未核验" );
                bucketStackVerificationResults.setTextColor( context.getResources().getColor( R.color.tx_nomore ) );

            } else if (linesBean.getVerificationStatus() == 1) {//核验通过
                bucketStackVerificationResults.setText( "通过" );
                bucketStackVerificationResults.setTextColor( context.getResources().getColor( R.color.colorred ) );

            }

            if (linesBean.getVerificationStatus() == 2) {//核验失败
                bucketStackVerificationResults.setText( "不通过" );
                bucketStackVerificationResults.setTextColor( context.getResources().getColor( R.color.red ) );
            }

            //回桶独有核验扫码
            holder.getView( R.id.tv_bucket_stack_scan_code ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners pass the bean and position captured at bind time, so the
                    // callback gets this row's item.
                    vehicleMaintvenanceInterface.ScanCode( linesBean, position );
                }
            } );

            holder.getView( R.id.tv_bucket_stack_verification ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vehicleMaintvenanceInterface.Verification( linesBean, position );

                }
            } );
        }


        // A damage count above zero is shown in the first colour; zero or a negative count shows
        // "0" in the second colour.
        int damageNum=linesBean.getDamageNum();
        if(damageNum>0) {
            ( ( TextView ) holder.getView( R.id.txt_break_account ) ).setText( damageNum+ "" );
            ( ( TextView ) holder.getView( R.id.txt_break_account ) ).setTextColor( Color.parseColor( "#EB1B12" ) );
            }
        else{
            ( ( TextView ) holder.getView( R.id.txt_break_account ) ).setText( "0" );
            ( ( TextView ) holder.getView( R.id.txt_break_account ) ).setTextColor( Color.parseColor( "#434C67" ) );
        }

        TextView txt_break_account=( TextView ) holder.getView( R.id.txt_break_account );


        TextView editSingAmount = ( TextView ) holder.getView( R.id.edit_sing_amount );

        // A sign number of 0 falls back to the transfer number: signNum 0 with transferNum "12"
        // shows "12", while signNum 5 shows "5".
        if (linesBean.getSignNum() == 0) {
            editSingAmount.setText( linesBean.getTransferNum() );

        }else{
            editSingAmount.setText( ""+linesBean.getSignNum() );

        }




        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.recycler_pic);
        // The callback receives this row's picture list view so the caller can fill it; the
        // listener is attached even when isPaper hides the button.
        holder.getView(R.id.add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vehicleMaintvenanceInterface.GoUp(linesBean, mRecyclerView, position);
            }
        });
        List<TrayInfoDetailBean> trayInfoList = getDataList().get(position).getTrayInfoDetail();
        // A missing or empty list hides the block. The totals start from zero on every bind, so
        // they always reflect the current list.
        if (trayInfoList != null && trayInfoList.size() > 0) {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.VISIBLE);

            // Type "0" adds to the tray total and every other type to the plate total. For
            // example, (type "0", trayCnat 3), (type "1", plateCnat 2) and (type "0", trayCnat 4)
            // give 7 trays and 2 plates. Each entry needs a non-null type.
            for (TrayInfoDetailBean trayInfoDetailBean : trayInfoList) {
                if (trayInfoDetailBean.getType().equals("0")) {
                    trayCnatTotal = trayCnatTotal + trayInfoDetailBean.getTrayCnat();
                } else {
                    plateCnatTotal = plateCnatTotal + trayInfoDetailBean.getPlateCnat();
                }
            }
            ((TextView) holder.getView(R.id.txt_tray_cnat)).setText("" + trayCnatTotal);
            ((TextView) holder.getView(R.id.txt_plate_chat)).setText("" + plateCnatTotal);
            ((TextView) holder.getView(R.id.txt_tray_plate_detail)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mode 1 with a callback: the returned list replaces the bean's tray details,
                    // and notifyItemChanged rebinds the row so the totals are recomputed. The
                    // captured bind position picks the row; the callback's own position argument
                    // is not used.
                    trayPlateDialog = new TrayPlateDialog(context, R.style.CustomDialog, trayInfoList, 1, position);
                    trayPlateDialog.setTrayPlateDialogInterface(new TrayPlateDialog.TrayPlateDialogInterface() {
                        @Override
                        public void setTrayPlateChat(List<TrayInfoDetailBean> newtrayInfoList, int postion) {
                            linesBean.setTrayInfoDetail(newtrayInfoList);
                            notifyItemChanged(position);
                        }
                    });
                    trayPlateDialog.show();


                }
            });
        } else {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.GONE);
        }

    }


    /**
     * Every method receives the tapped row's bean and its adapter position; GoUp also receives the
     * row's picture list view.
     */
    public interface VehicleMaintenanceInterface {
        void GoUp(GroupLineBean.DataBean.LinesBean item, RecyclerView recyclerView, int position);

        void ScanCode(GroupLineBean.DataBean.LinesBean item, int position);

        void Verification(GroupLineBean.DataBean.LinesBean item, int position);
    }
}
