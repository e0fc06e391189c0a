/*
 * Binds each completed reverse-shipment line on the history screen without editing it. Each bind
 * builds a horizontal image list for lines with a type "2" image and colours the damage count. It
 * shows the signed amount and the order fields, then sums tray and plate counts from the tray
 * details. Taps in the image list come back to this class through the listener interface, and the
 * tray/plate dialog opens in mode 0 with no callback.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.Bean.TrayInfoDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.TrayPlateDialog;
import com.lanvalor.qingdaopijiu.adapter.ImageBeanAdapter;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

import java.util.List;

public class ReverseHistoryPagerAdapter extends BaseAdapter<GroupLineBean.DataBean.LinesBean> implements ImageBeanAdapter.OnItemClickListener {
    private int isPaper;
    private Context context;
    private TrayPlateDialog trayPlateDialog;

    public ReverseHistoryPagerAdapter(Context context, int isPaper) {
        super(context);
        this.context = context;
        this.isPaper = isPaper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reverse_history_paper;
    }


    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        int trayCnatTotal = 0;
        int plateCnatTotal = 0;
        // Both branches reset the two views, because recycled rows would otherwise keep the
        // previous item's state.
        if (isPaper == 0) {
            holder.getView(R.id.textView3).setVisibility(View.VISIBLE);
            holder.getView(R.id.recycler_pic).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.textView3).setVisibility(View.GONE);
            holder.getView(R.id.recycler_pic).setVisibility(View.GONE);
        }
        List<GroupLineBean.DataBean.LinesBean.ImagesBean> images = getDataList().get( position ).getImages();
        // The section is shown at the first image of type "2". It stays hidden when no image
        // matches.
        if (images != null && images.size() > 0) {
            // Types "1" then "2" end visible, while types "1" then "3" end hidden, because each
            // non-matching image hides the section again.
            for (GroupLineBean.DataBean.LinesBean.ImagesBean image : images) {
                if (TextUtils.equals( "2", image.getType() )) {
                    (holder.getView( R.id.recycler_pic )).setVisibility( View.VISIBLE );
                    (holder.getView( R.id.textView3 )).setVisibility( View.VISIBLE );
                    RecyclerView recyclerView = ( RecyclerView ) holder.getView( R.id.recycler_pic );
                    // A fresh image adapter and layout manager are built on every bind, so a
                    // recycled row never shows the previous item's images.
                    ImageBeanAdapter adapter = new ImageBeanAdapter( context );
                    // Taps in the image list are delivered to this class's onItem.
                    adapter.setListener( this );
                    LinearLayoutManager layoutManager = new LinearLayoutManager( context );
                    layoutManager.setOrientation( LinearLayoutManager.HORIZONTAL );
                    recyclerView.setLayoutManager( layoutManager );
                    // The whole image list, not only the type "2" entries, goes to the adapter. The
                    // adapter is built once, at the first matching image.
                    adapter.setDataList( images );
                    recyclerView.setAdapter( adapter );
                    // Stopping at the first match matters: later non-matching images would
                    // otherwise hide the section again.
                    break;

                } else {
                    (holder.getView( R.id.recycler_pic )).setVisibility( View.GONE );
                    (holder.getView( R.id.textView3 )).setVisibility( View.GONE );
                }
            }
        } else {
            (holder.getView( R.id.recycler_pic )).setVisibility( View.GONE );
            (holder.getView( R.id.textView3 )).setVisibility( View.GONE );

        }


        // Above zero the count is shown in the first colour; zero or a negative count shows "0" in
        // the second colour.
        int damageNum=getDataList().get( position ).getDamageNum();
        if(damageNum>0) {
            ( ( TextView ) holder.getView( R.id.txt_break_account ) ).setText( damageNum+ "" );
            ( ( TextView ) holder.getView( R.id.txt_break_account ) ).setTextColor( Color.parseColor( "#EB1B12" ) );
        }else{
            ( ( TextView ) holder.getView( R.id.txt_break_account ) ).setText( "0" );
            ( ( TextView ) holder.getView( R.id.txt_break_account ) ).setTextColor( Color.parseColor( "#434C67" ) );
        }

        // Concatenation turns the int into text: signNum 7 shows "7" and 0 shows "0".
        String signNumText=getDataList().get( position ).getSignNum()+"";

        if(signNumText==null){
            ( ( TextView ) holder.getView( R.id.txt_sing_amount ) ).setText( getDataList().get( position ).getTransferNum() );
        }else{
            ( ( TextView ) holder.getView( R.id.txt_sing_amount ) ).setText( signNumText );
        }

        ( ( TextView ) holder.getView( R.id.erp_number ) ).setText( "逆向发货单号：" + getDataList().get( position ).getShipOrderNo() );
        ( ( TextView ) holder.getView( R.id.txt_erp_row ) ).setText( getDataList().get( position ).getErpShipNo() );
        ( ( TextView ) holder.getView( R.id.txt_number ) ).setText( getDataList().get( position ).getTransferNum() );
        ( ( TextView ) holder.getView( R.id.txt_weight ) ).setText( getDataList().get( position ).getRoughWeight() );
        ( ( TextView ) holder.getView( R.id.txt_product_name ) ).setText( getDataList().get( position ).getProductName() );

        List<TrayInfoDetailBean> trayInfoList = getDataList().get(position).getTrayInfoDetail();
        // A missing or empty tray list hides the block; otherwise the totals start from zero and
        // are recomputed on each bind.
        if (trayInfoList != null && trayInfoList.size() > 0) {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.VISIBLE);
            // Type "0" adds to trays and any other type to plates; each entry needs a non-null
            // type.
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
                    // Mode 0 with no callback registered, so the dialog's result does not reach
                    // this row.
                    trayPlateDialog = new TrayPlateDialog(context, R.style.CustomDialog, trayInfoList, 0, position);
                    trayPlateDialog.show();

                }
            });
        } else {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.GONE);
        }

    }

    @Override
    public void onItem(int position) {

    }

}
