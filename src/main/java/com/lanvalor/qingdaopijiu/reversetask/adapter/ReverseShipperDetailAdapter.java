/*
 * Binds each shipment line of a reverse-delivery detail list into one card showing order numbers,
 * product, counts, customer fields, tray and plate totals, a signed quantity and an action button.
 * Taps and quantity edits are not handled here but forwarded to the VehicleMaintenanceInterface
 * given through the setter, so it must be set before any of those events occur. The signed
 * quantity lives in the bean: a zero signNum is filled from the transfer number during binding,
 * and the break count shown is transfer minus signed. Tapping the card toggles the customer rows
 * between shown and hidden.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

import java.util.List;

public class ReverseShipperDetailAdapter extends BaseAdapter<ShipperDetailBean.DataBean.ShipperLinesBean> {

    private Context context;
    /**
     * Receives bucket-stack, confirm and text-change events; the listeners call it without a null
     * check.
     */
    private VehicleMaintenanceInterface vehicleMaintvenanceInterface;
    /**
     * Replaced by a new dialog on every tap of the tray/plate detail link, so only the most
     * recently opened dialog is held.
     */
    private TrayPlateDialog trayPlateDialog;
    private int index;

    public VehicleMaintenanceInterface getVehicleMaintvenanceInterface() {
        return vehicleMaintvenanceInterface;
    }

    public void setVehicleMaintvenanceInterface(VehicleMaintenanceInterface vehicleMaintvenanceInterface) {
        this.vehicleMaintvenanceInterface = vehicleMaintvenanceInterface;
    }

    public ReverseShipperDetailAdapter(Context con) {
        super(con);
        context = con;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_reverse_delivery;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The listeners created below capture this bean and this position, so each acts on the
        // line that was bound when it was created.
        ShipperDetailBean.DataBean.ShipperLinesBean item = getDataList().get(position);
        ((TextView) holder.getView(R.id.txt_erp_number)).setText(item.getShipOrderNo());
        ((TextView) holder.getView(R.id.txt_number)).setText(item.getErpShipNo());
        ((TextView) holder.getView(R.id.txt_product_name)).setText((item.getProductName()));
        ((TextView) holder.getView(R.id.txt_count)).setText(item.getTransferNum());
        ((TextView) holder.getView(R.id.txt_gross_weight)).setText(item.getRoughWeight());
        ((TextView) holder.getView(R.id.txt_customer_name)).setText(item.getClientName());
        ((TextView) holder.getView(R.id.txt_address)).setText(item.getAddress());
        ((TextView) holder.getView(R.id.txt_contact)).setText(item.getContact());
        ((TextView) holder.getView(R.id.txt_phone)).setText(item.getPhone());
        ((TextView) holder.getView(R.id.txt_subinvName)).setText(item.getSubinvName());
        //查看桶堆明细
        if (!TextUtils.isEmpty(item.getBackTypeName()) && item.getBackTypeName().contains("回桶")) {
            // Shown only when backTypeName is non-empty and contains "回桶"; the isEmpty check comes
            // first so contains is never called on null.
            holder.getView(R.id.view_bucket_stack_details).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.view_bucket_stack_details).setVisibility(View.GONE);
        }
        //查看桶堆明细
        ((TextView) holder.getView(R.id.view_bucket_stack_details)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastClick returning true means the tap came too soon after another, and then
                // only a toast is shown.
                if (!AppUtils.isFastClick()) {
                    vehicleMaintvenanceInterface.ViewBucketStackDetails(item);
                } else {
                    ToastUtils.showShort("不要操作过快哦");
                }

            }
        });

        // Same list as item.getTrayInfoDetail(), since item is the bean at this position.
        List<TrayInfoDetailBean> trayInfoList = getDataList().get(position).getTrayInfoDetail();
        if (trayInfoList != null && trayInfoList.size() > 0) {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.VISIBLE);
            int trayTotal = 0;
            int plateTotal = 0;
            for (TrayInfoDetailBean bean : trayInfoList) {
                // Type "0" adds to the tray total and any other type adds to the plate total, e.g.
                // entries (type 0, trays 3), (type 1, plates 2), (type 0, trays 4) give trays 7
                // and plates 2.
                if (bean.getType().equals("0")) {
                    trayTotal = trayTotal + bean.getTrayCnat();
                } else {
                    plateTotal = plateTotal + bean.getPlateCnat();
                }
            }
            ((TextView) holder.getView(R.id.txt_tray_cnat)).setText(trayTotal + "");
            ((TextView) holder.getView(R.id.txt_plate_chat)).setText(plateTotal + "");
            holder.getView(R.id.txt_tray_plate_detail).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog gets the full tray list, the constant 0 and this row's position.
                    trayPlateDialog = new TrayPlateDialog(context, R.style.CustomDialog, trayInfoList, 0, position);
                    trayPlateDialog.show();
                }
            });
        } else {
            // Reached when the list is null or empty, so the whole tray/plate block is hidden.
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.GONE);
        }
        TextView txtBreakAccount = (TextView) holder.getView(R.id.txt_break_account);
        EditText input = (EditText) holder.getView(R.id.edit_sing_amount);
        TextView txtSignAmount = (TextView) holder.getView(R.id.txt_sing_amount);
        //签收数量为0时取运货数量
        if (item.getSignNum() == 0) {
            txtSignAmount.setText(item.getTransferNum());
            input.setText(item.getTransferNum());
            // Writing the value back into the bean makes later binds of this line take the else
            // branch; transferNum must be an integer string for parseInt, e.g. "10" gives signed
            // 10 and break 0.
            item.setSignNum(Integer.parseInt(item.getTransferNum()));
            txtBreakAccount.setText("0");
        } else {
            input.setText(item.getSignNum() + "");
            txtSignAmount.setText(item.getSignNum() + "");
            // Break count is transfer minus signed, e.g. transfer "10" with signNum 7 shows 3.
            txtBreakAccount.setText((Integer.parseInt(item.getTransferNum()) - item.getSignNum()) + "");

        }
        // Created anew on each bind; after every edit it passes the position, the full current
        // text, the break-count view to update and the bean to the callback.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The text is read from the input itself rather than from the Editable argument;
                // both hold the same content here.
                vehicleMaintvenanceInterface.onTextChanged(position, input.getText().toString(), txtBreakAccount, item);
            }
        };
        // The watcher is attached only while the input has focus, so the setText calls above and
        // any text set while unfocused are not reported as edits.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //为true时添加监听事件
                    input.addTextChangedListener(textWatcher);
                } else {
                    //remove掉
                    input.removeTextChangedListener(textWatcher);
                }
            }
        });
        //buttonType 为 6 时可输入签收数量并交货
        if (TextUtils.equals("6", item.getButtonType())) {
            ((TextView) holder.getView(R.id.btn_confirm)).setText("交货");
            // For buttonType "6" the editable input replaces the read-only signed-quantity text.
            input.setVisibility(View.VISIBLE);
            txtSignAmount.setVisibility(View.GONE);
            (holder.getView(R.id.btn_confirm)).setBackgroundResource(R.mipmap.icon_button_yellow);
            holder.getView(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.isFastClick()) {
                        // GoUp receives the bean with whatever signNum it holds at tap time, plus
                        // the row position.
                        vehicleMaintvenanceInterface.GoUp(item, position);
                    } else {
                        ToastUtils.showShort("不要操作过快哦");
                    }

                }
            });
        } else {
            String strListChildTitleButton = item.getButton();
            if (TextUtils.isEmpty(strListChildTitleButton)) {
                // An empty label becomes "未知\n类型" and "部分收货" is split over two lines; any other
                // label is shown unchanged.
                strListChildTitleButton = "未知\n类型";
            } else if ("部分收货".equals(strListChildTitleButton)) {
                strListChildTitleButton = "部分\n收货";
            }
            ((TextView) holder.getView(R.id.btn_confirm)).setText(strListChildTitleButton);
            input.setVisibility(View.GONE);
            txtSignAmount.setVisibility(View.VISIBLE);
            holder.getView(R.id.btn_confirm).setBackgroundResource(R.mipmap.icon_button_green);
            // The empty listener replaces one left on this view from an earlier bind as a type "6"
            // row, so taps here do nothing.
            holder.getView(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanded or collapsed state is read from the visibility of txt_customer_name, so
                // it lives in the views, not in the bean.
                if (holder.getView(R.id.txt_customer_name).getVisibility() != View.VISIBLE) {
                    ((ImageView) holder.getView(R.id.imageView7)).setImageResource(R.mipmap.icon_up);
                    ((TextView) holder.getView(R.id.txt_customer_name)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.txt_address)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.txt_contact)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.txt_phone)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.customer_name)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.track_address)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.contact)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.phone)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.subinvName)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.txt_subinvName)).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.textView2)).setText("收起");
                } else {
                    ((ImageView) holder.getView(R.id.imageView7)).setImageResource(R.mipmap.icon_down);
                    ((TextView) holder.getView(R.id.txt_customer_name)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.txt_address)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.txt_contact)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.txt_phone)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.customer_name)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.track_address)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.contact)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.phone)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.subinvName)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.txt_subinvName)).setVisibility(View.GONE);
                    ((TextView) holder.getView(R.id.textView2)).setText("展开");
                }
            }
        });
    }

    /**
     * Implemented by the host screen to act on events from rows.
     */
    public interface VehicleMaintenanceInterface {
        void GoUp(ShipperDetailBean.DataBean.ShipperLinesBean bean, int position);

        void ViewBucketStackDetails(ShipperDetailBean.DataBean.ShipperLinesBean bean);

        /**
         * The TextView passed is the row's break-count view, so the implementation can recompute
         * and show the break count for the new text.
         */
        void onTextChanged(int index, String s, TextView textView, ShipperDetailBean.DataBean.ShipperLinesBean item);
    }
}
