/*
 * Binds each shipment line into a history row: the photo header and strip, damage and signed
 * counts, ERP order and ship numbers, transfer number, weight, product name, and tray and plate
 * totals. Photo visibility is decided from the line's own images. When an image of type "2"
 * exists, a nested horizontal ImageBeanAdapter is attached, with this adapter as its click
 * listener. The tray and plate section appears only when the line has tray details, and its detail
 * link opens a TrayPlateDialog over that same list and the row position.
 */
package com.lanvalor.qingdaopijiu.adapter;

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
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

import java.util.List;

public class HistoryPagerAdapter extends BaseAdapter<GroupLineBean.DataBean.LinesBean> implements ImageBeanAdapter.OnItemClickListener {
    private Context context;
    /**
     * Mode flag from the constructor; 0 shows the photo header and strip and any other value hides
     * them, before the line's own images are checked below.
     */
    private int isPaper;
    /**
     * Dialog from the latest detail tap; each tap builds and shows a new one and replaces this
     * reference.
     */
    private TrayPlateDialog trayPlateDialog;
    public HistoryPagerAdapter(Context context, int isPaper) {
        super(context);
        this.context = context;
        this.isPaper = isPaper;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_paper;
    }

    @Override
    public void onBindItemHolder(final ViewHolder holder, final int position) {
        if (isPaper == 0) {
            holder.getView(R.id.textView3).setVisibility(View.VISIBLE);
            holder.getView(R.id.recycler_pic).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.textView3).setVisibility(View.GONE);
            holder.getView(R.id.recycler_pic).setVisibility(View.GONE);
        }
        List<GroupLineBean.DataBean.LinesBean.ImagesBean> imagesBeans = getDataList().get(position).getImages();
        // A null or empty image list hides both the photo header and the strip.
        if (imagesBeans != null && imagesBeans.size() > 0) {
            // The loop stops at the first image of type "2", and each earlier image of another
            // type hides the views. So images typed ["1","2"] leave the strip visible, and
            // ["1","3"] leave it hidden.
            for (GroupLineBean.DataBean.LinesBean.ImagesBean imagesBean : imagesBeans){
                if (TextUtils.equals("2",imagesBean.getType())) {
                    holder.getView(R.id.recycler_pic).setVisibility(View.VISIBLE);
                    holder.getView(R.id.textView3).setVisibility(View.VISIBLE);
                    RecyclerView recyclerPic = (RecyclerView) holder.getView(R.id.recycler_pic);
                    // A new nested adapter and layout manager are built on each bind, so a
                    // recycled row shows this line's pictures. The strip gets the whole image
                    // list, including images whose type is not "2".
                    ImageBeanAdapter imageBeanAdapter = new ImageBeanAdapter(context);
                    imageBeanAdapter.setListener(this);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerPic.setLayoutManager(linearLayoutManager);
                    imageBeanAdapter.setDataList(imagesBeans);
                    recyclerPic.setAdapter(imageBeanAdapter);
                    break;
                } else {
                    holder.getView(R.id.recycler_pic).setVisibility(View.GONE);
                    holder.getView(R.id.textView3).setVisibility(View.GONE);
                }
            }


        } else {
            holder.getView(R.id.recycler_pic).setVisibility(View.GONE);
            holder.getView(R.id.textView3).setVisibility(View.GONE);
        }
        int number = getDataList().get(position).getDamageNum();
        // Only a count above zero is printed as it is, in the highlight colour; zero or a negative
        // count shows "0" in the normal colour.
        if (number > 0) {
            ((TextView)holder.getView(R.id.txt_break_account)).setText(""+number);
            ((TextView)holder.getView(R.id.txt_break_account)).setTextColor(Color.parseColor("#EB1B12"));
        } else {
            ((TextView)holder.getView(R.id.txt_break_account)).setText(""+0);
            ((TextView)holder.getView(R.id.txt_break_account)).setTextColor(Color.parseColor("#434C67"));
        }
        String signCount = getDataList().get(position).getSignNum() + "";
        if (signCount == null) {
            ((TextView)holder.getView(R.id.txt_sing_amount)).setText(getDataList().get(position).getTransferNum());
        } else {
            ((TextView)holder.getView(R.id.txt_sing_amount)).setText(signCount);
        }
        ((TextView)holder.getView(R.id.erp_number)).setText("ERP订单号："+getDataList().get(position).getErpOrderNo());
        ((TextView)holder.getView(R.id.txt_erp_row)).setText(getDataList().get(position).getErpShipNo());
        ((TextView)holder.getView(R.id.txt_number)).setText(getDataList().get(position).getTransferNum());
        ((TextView)holder.getView(R.id.txt_weight)).setText(getDataList().get(position).getRoughWeight());
        ((TextView)holder.getView(R.id.txt_product_name)).setText(getDataList().get(position).getProductName());
        final List<TrayInfoDetailBean> trayInfoList = getDataList().get(position).getTrayInfoDetail();
        if (trayInfoList != null && trayInfoList.size() > 0) {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.VISIBLE);
            int trayNum = 0;
            int plateNum = 0;
            // Entries of type "0" add their tray count and every other type adds its plate count.
            // For example, entries [type 0, 3 trays], [type 1, 2 plates] and [type 0, 4 trays]
            // show 7 trays and 2 plates.
            for (TrayInfoDetailBean trayInfoDetailBean : trayInfoList) {
                if (trayInfoDetailBean.getType().equals("0")) {
                    trayNum = trayNum + trayInfoDetailBean.getTrayCnat();
                } else {
                    plateNum = plateNum + trayInfoDetailBean.getPlateCnat();
                }
            }
            ((TextView) holder.getView(R.id.txt_tray_cnat)).setText(""+trayNum);
            ((TextView) holder.getView(R.id.txt_plate_chat)).setText(""+plateNum);
            ((TextView) holder.getView(R.id.txt_tray_plate_detail)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the final list and position captured at bind time, so the dialog shows
                    // the same entries that were summed for this row.
                    trayPlateDialog = new TrayPlateDialog(context, R.style.CustomDialog, trayInfoList, 0, position);
                    trayPlateDialog.show();
                }
            });
        } else {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.GONE);
        }

    }

    @Override
    public void onItem(int pos) {

    }
}
