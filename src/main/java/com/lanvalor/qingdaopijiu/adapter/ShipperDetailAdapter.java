/*
 * Binds each shipment line to an item row showing its order, product, quantity and customer
 * fields, and passes user actions back through a VehicleMaintenanceInterface callback that the
 * caller sets. For each row, onBindItemHolder decides whether the bucket-stack link is shown. It
 * also totals tray and plate counts from the line's tray details, with a dialog for the breakdown,
 * and picks the confirm button's label, background and click action from the line's button type.
 * Expanded rows are tracked in an adapter-level set that both the bind step and each row's click
 * handler read and update, so a rebound row shows the state its line last had. The callback is
 * read only when the bucket-stack link or an enabled confirm button is tapped.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ShipperDetailBean;
import com.lanvalor.qingdaopijiu.Bean.TrayInfoDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.TrayPlateDialog;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShipperDetailAdapter extends BaseAdapter<ShipperDetailBean.DataBean.ShipperLinesBean> {

    /**
     * Holds lines rather than positions, so the expanded state follows the data instead of
     * whichever view last displayed it. Membership relies on the bean's equals and hashCode.
     */
    private final Set<ShipperDetailBean.DataBean.ShipperLinesBean> openItems = new HashSet<>();
    /**
     * Read only inside click handlers, so it may be set after binding, but it must be set before
     * the first forwarded tap.
     */
    private VehicleMaintenanceInterface vehicleMaintvenanceInterface;
    private int index;
    /**
     * Kept so the tray/plate dialog can be constructed when its detail link is clicked.
     */
    private Context context;

    public VehicleMaintenanceInterface getVehicleMaintvenanceInterface() {
        return vehicleMaintvenanceInterface;
    }

    public void setVehicleMaintvenanceInterface(VehicleMaintenanceInterface vehicleMaintvenanceInterface) {
        this.vehicleMaintvenanceInterface = vehicleMaintvenanceInterface;
    }
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
    public ShipperDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    public void onBindItemHolder(final ViewHolder holder, final int position) {
        final ShipperDetailBean.DataBean.ShipperLinesBean item = getDataList().get(position);
        ((TextView) holder.getView(R.id.txt_erp_number)).setText(item.getErpOrderNo());
        ((TextView) holder.getView(R.id.txt_number)).setText(item.getErpShipNo());
        ((TextView) holder.getView(R.id.txt_product_name)).setText(item.getProductName());
        ((TextView) holder.getView(R.id.txt_count)).setText(item.getTransferNum());
        ((TextView) holder.getView(R.id.txt_gross_weight)).setText(item.getRoughWeight());
        ((TextView) holder.getView(R.id.txt_customer_name)).setText(item.getClientName());
        ((TextView) holder.getView(R.id.txt_address)).setText(item.getAddress());
        ((TextView) holder.getView(R.id.txt_contact)).setText(item.getContact());
        ((TextView) holder.getView(R.id.txt_phone)).setText(item.getPhone());
        // The link appears only when both names are present, the tank type equals the first
        // literal exactly, and the order type contains the second literal. Any other combination
        // hides it.
        if (item.getOrderTypename() == null||item.getOrderTypename()==""||item.getTankTypeName() == null||item.getTankTypeName()=="") {
            holder.getView(R.id.view_bucket_stack_details).setVisibility(View.GONE);
        }
        else {
            if(item.getTankTypeName().equals("周转桶啤")&&item.getOrderTypename().contains("生鲜")) {
                holder.getView(R.id.view_bucket_stack_details).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.view_bucket_stack_details).setVisibility(View.GONE);
            }
        }
        ((TextView) holder.getView(R.id.view_bucket_stack_details)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // AppUtils.isFastClick flags a tap that follows another too closely. Such a tap
                // only shows a toast and never reaches the callback.
                if (!AppUtils.isFastClick()) {
                    vehicleMaintvenanceInterface.ViewBucketStackDetails(item);
                }else {
                    ToastUtils.showShort("不要操作过快哦");
                }
            }
        });
        // This is the same line as item. The list is final so the dialog listener below can
        // capture it.
        final List<TrayInfoDetailBean> trayInfoList  = getDataList().get(position).getTrayInfoDetail();
        // A null or empty tray list hides the whole tray/plate section, and no totals or listener
        // are set.
        if (trayInfoList != null && trayInfoList.size() > 0) {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.VISIBLE);
            int trayAll = 0;
            int plateAll = 0;
            // A type of "0" adds to the tray total and any other type adds to the plate total. For
            // example, entries (type "0", trays 3), (type "1", plates 2) and (type "0", trays 4)
            // give 7 trays and 2 plates.
            for (TrayInfoDetailBean bean: trayInfoList) {
                if (bean.getType().equals("0")) {
                    trayAll += bean.getTrayCnat();
                }
                else {
                    plateAll += bean.getPlateCnat();
                }
            }
            ((TextView) holder.getView(R.id.txt_tray_cnat)).setText(trayAll + "");
            ((TextView) holder.getView(R.id.txt_plate_chat)).setText(plateAll + "");
            ((TextView) holder.getView(R.id.txt_tray_plate_detail)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new dialog is built on each tap from the captured list and this row's
                    // position, and it replaces the earlier reference held in trayPlateDialog.
                    trayPlateDialog = new TrayPlateDialog(context,R.style.CustomDialog,trayInfoList,0,position);
                    trayPlateDialog.show();
                }
            });
        } else {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.GONE);
        }
        // TextUtils.equals also accepts a null button type. Null matches neither "10" nor "11", so
        // it falls through to the last branch. Only "11" forwards the tap to GoUp; the other two
        // branches only show a toast.
        if (TextUtils.equals("10", item.getButtonType())) {//等待仓库发货
            ((TextView) holder.getView(R.id.btn_confirm)).setText("提货\n确认");
            ((TextView) holder.getView(R.id.btn_confirm)).setBackgroundResource(R.mipmap.icon_light_yellow);
            ((TextView) holder.getView(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort("请等待仓库发货");
                }
            });
        } else if (TextUtils.equals("11", item.getButtonType())){//可提货确认
            ((TextView) holder.getView(R.id.btn_confirm)).setText("提货\n确认");
            ((TextView) holder.getView(R.id.btn_confirm)).setBackgroundResource(R.mipmap.icon_button_yellow);
            ((TextView) holder.getView(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isFastClick()) {
                        vehicleMaintvenanceInterface.GoUp(item);
                    }else {
                        ToastUtils.showShort("不要操作过快哦");
                    }
                }
            });
        } else {//已提货
            ((TextView) holder.getView(R.id.btn_confirm)).setText("已提货");
            ((TextView) holder.getView(R.id.btn_confirm)).setBackgroundResource(R.mipmap.icon_button_green);
            ((TextView) holder.getView(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.showShort("已操作提货");
                }
            });
        }
        // Restores the row from openItems on every bind. Without this, a reused view would keep
        // the expanded or collapsed look of the line it showed before.
        boolean rowOpen = openItems.contains(item);
        int rowVisibility = rowOpen ? View.VISIBLE : View.GONE;
        ((ImageView) holder.getView(R.id.imageView7)).setImageResource(rowOpen ? R.mipmap.icon_down : R.mipmap.icon_up);
        // The four value views and their four label views are always shown or hidden together.
        for (int id : new int[]{R.id.txt_customer_name, R.id.txt_address, R.id.txt_contact, R.id.txt_phone,
                R.id.customer_name, R.id.track_address, R.id.contact, R.id.phone}) {
            holder.getView(id).setVisibility(rowVisibility);
        }
        ((TextView) holder.getView(R.id.textView2)).setText(rowOpen ? "收起" : "展开");
        // The click handler toggles the views directly instead of rebinding, then records the new
        // state in openItems so a later bind reproduces it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!openItems.contains(item)) {
                    ((ImageView) holder.getView(R.id.imageView7)).setImageResource(R.mipmap.icon_down);
                    ((TextView) holder.getView(R.id.txt_customer_name)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.txt_address)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.txt_contact)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.txt_phone)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.customer_name)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.track_address)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.contact)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.phone)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.textView2)).setText("收起");
                    // After this add, a later bind of the same line keeps it expanded.
                    openItems.add(item);
                } else {
                    ((ImageView) holder.getView(R.id.imageView7)).setImageResource(R.mipmap.icon_up);
                    ((TextView) holder.getView(R.id.txt_customer_name)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.txt_address)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.txt_contact)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.txt_phone)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.customer_name)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.track_address)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.contact)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.phone)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.textView2)).setText("展开");
                    // Removing the line makes later binds show it collapsed again.
                    openItems.remove(item);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_delivery;
    }
    /**
     * Holds only the most recently opened dialog.
     */
    private TrayPlateDialog trayPlateDialog;
    /**
     * Implemented by the hosting screen. GoUp receives a line with button type "11" after a
     * confirm tap, and ViewBucketStackDetails receives a line whose bucket-stack link was tapped.
     */
    public interface VehicleMaintenanceInterface{
        void GoUp(ShipperDetailBean.DataBean.ShipperLinesBean item);
        void ViewBucketStackDetails(ShipperDetailBean.DataBean.ShipperLinesBean item);
    }
}
