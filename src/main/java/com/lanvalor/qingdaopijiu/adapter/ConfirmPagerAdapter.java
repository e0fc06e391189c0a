/*
 * Binds the order lines of a group into item_confirm_paper rows: ERP order and shipment numbers,
 * product, transfer amount and weight, an editable sign amount, a damage count, a picture section,
 * a keg and wooden-crate barcode section, and tray and plate totals. The adapter does not act on
 * user input itself. Each tap or edit is forwarded, with the line bean and its position, to the
 * VehicleMaintenanceInterface set through setVehicleMaintvenanceInterface. isPaper, fixed at
 * construction, and lineSize, set through setLineSize, decide which sections a row shows.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.Bean.TrayInfoDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.TrayPlateDialog;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;

import java.util.List;

public class ConfirmPagerAdapter extends BaseAdapter<GroupLineBean.DataBean.LinesBean> {
    private Context context;
    /**
     * 0 shows the picture section (pic, add_pic, recycler_pic, view_2) on every row; any other
     * value hides it.
     */
    private int isPaper;
    /**
     * Number of lines in the group. It stays 0 until setLineSize is called, and the barcode
     * section appears only when it exceeds 1.
     */
    private int lineSize;
    /**
     * Receiver of all row actions. The listeners call it without a null check, so it must be set
     * before the user can touch or edit a row.
     */
    private VehicleMaintenanceInterface vehicleMaintvenanceInterface;
    /**
     * Holds the most recently opened tray/plate dialog; each tap on a row's detail link replaces
     * it.
     */
    private TrayPlateDialog trayPlateDialog;

    public ConfirmPagerAdapter(Context context, int isPaper) {
        super(context);
        this.context = context;
        this.isPaper = isPaper;
    }

    public VehicleMaintenanceInterface getVehicleMaintvenanceInterface() {
        return vehicleMaintvenanceInterface;
    }

    public void setVehicleMaintvenanceInterface(VehicleMaintenanceInterface vehicleMaintvenanceInterface) {
        this.vehicleMaintvenanceInterface = vehicleMaintvenanceInterface;
    }

    @Override
    public void onBindItemHolder(final ViewHolder holder, final int position) {
        // Visibility is set in both branches because row views are reused for other lines and
        // would otherwise keep the previous line's state.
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
        final GroupLineBean.DataBean.LinesBean item = getDataList().get(position);
        TextView txt_state = holder.getView(R.id.tv_bucket_stack_verification_results);
        // 桶、木托箱条码扫描与核验
        if (lineSize > 1 &&
                !TextUtils.isEmpty(item.getOrderTypename()) &&
                !TextUtils.isEmpty(item.getTankTypeName()) &&
                item.getTankTypeName().equals("周转桶啤") &&
                item.getOrderTypename().contains("生鲜")) {
            // The barcode section is shown only when the group has more than one line, the tank
            // type is exactly 周转桶啤 and the order type name contains 生鲜. For example, a single-line
            // group never shows it, whatever the types. The bucket and stack counts show 0 when
            // the code list is null.
            holder.getView(R.id.lay_bucket_stack_code).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_bucket_size)).setText(item.getBucketCodeList() == null ? "0" : item.getBucketCodeList().size() + "");
            ((TextView) holder.getView(R.id.tv_stack_size)).setText(item.getStackCodeList() == null ? "0" : item.getStackCodeList().size() + "");
            // Status 0 is unverified (未核验), 1 is passed (通过) and 2 is failed (不通过).
            if (item.getVerificationStatus() == 0) {
                txt_state.setText("未核验");
                txt_state.setTextColor(context.getResources().getColor(R.color.tx_nomore));
            } else if (item.getVerificationStatus() == 1) {
                txt_state.setText("通过");
                txt_state.setTextColor(context.getResources().getColor(R.color.colorred));
            }
            if (item.getVerificationStatus() == 2) {
                txt_state.setText("不通过");
                txt_state.setTextColor(context.getResources().getColor(R.color.red));
            }
            // The scan and verify taps only forward the line and its position. The adapter changes
            // neither the code lists nor the status, so new counts or a new status appear only
            // after the row is bound again.
            holder.getView(R.id.tv_bucket_stack_scan_code).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vehicleMaintvenanceInterface.ScanCode(item, position);
                }
            });
            holder.getView(R.id.tv_bucket_stack_verification).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vehicleMaintvenanceInterface.Verification(item, position);
                }
            });
        } else {
            holder.getView(R.id.lay_bucket_stack_code).setVisibility(View.GONE);
        }
        // A positive damage count is shown in red #EB1B12. Zero or a negative count is shown as 0
        // in #434C67, so damageNum -2 displays 0.
        int breakNum = item.getDamageNum();
        if (breakNum > 0) {
            ((TextView) holder.getView(R.id.txt_break_account)).setText(breakNum + "");
            ((TextView) holder.getView(R.id.txt_break_account)).setTextColor(Color.parseColor("#EB1B12"));
        } else {
            ((TextView) holder.getView(R.id.txt_break_account)).setText("0");
            ((TextView) holder.getView(R.id.txt_break_account)).setTextColor(Color.parseColor("#434C67"));
        }
        final TextView breakAccount = holder.getView(R.id.txt_break_account);
        final EditText input = holder.getView(R.id.edit_sing_amount);
        // A sign amount of 0 is treated as not yet entered, so the transfer amount is prefilled
        // instead. For example, signNum 0 shows the transfer amount, while signNum 12 shows 12.
        if (item.getSignNum() == 0) {
            ((TextView) holder.getView(R.id.edit_sing_amount)).setText(item.getTransferNum());
        } else {
            ((TextView) holder.getView(R.id.edit_sing_amount)).setText(item.getSignNum() + "");
        }
        // Only afterTextChanged acts. It passes the field's whole current text, the damage-count
        // view and the line to onTextChanged.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                vehicleMaintvenanceInterface.onTextChanged(position, input.getText().toString(), breakAccount, item);
            }
        };
        // The watcher is attached only while the field has focus. As a result, the setText calls
        // made during binding never reach onTextChanged, and only user typing does. A new watcher
        // and focus listener are created on every bind.
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    // 此处为得到焦点时的处理内容
                    input.addTextChangedListener(textWatcher);
                } else {
                    // 此处为失去焦点时的处理内容
                    input.removeTextChangedListener(textWatcher);
                }
            }
        });
        ((TextView) holder.getView(R.id.erp_number)).setText("ERP订单号：" + item.getErpOrderNo());
        ((TextView) holder.getView(R.id.txt_erp_row)).setText(item.getErpShipNo());
        ((TextView) holder.getView(R.id.txt_number)).setText(item.getTransferNum());
        ((TextView) holder.getView(R.id.txt_weight)).setText(item.getRoughWeight());
        ((TextView) holder.getView(R.id.txt_product_name)).setText(item.getProductName());

        // 添加标记图片功能
        final RecyclerView mRecyclerView = holder.getView(R.id.recycler_pic);
        // GoUp receives the row's picture RecyclerView; the adapter itself only toggles that
        // view's visibility and never fills it.
        holder.getView(R.id.add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vehicleMaintvenanceInterface.GoUp(item, mRecyclerView, position);
            }
        });

        // 添加托盘隔板信息功能
        List<TrayInfoDetailBean> trayInfoList = item.getTrayInfoDetail();
        // For the tray and plate totals, entries with type "0" add their tray count and all others
        // add their plate count. For example, trays of 3 and 2 plus a plate entry of 4 give totals
        // 5 and 4. getType() must not be null, since equals is called on it.
        if (trayInfoList != null && trayInfoList.size() > 0) {
            holder.getView(R.id.lay_tray_plate_detail).setVisibility(View.VISIBLE);
            int trayChat = 0, plateChat = 0;
            for (TrayInfoDetailBean trayPlateInfo : trayInfoList) {
                if (trayPlateInfo.getType().equals("0")) {
                    trayChat += trayPlateInfo.getTrayCnat();
                } else {
                    plateChat += trayPlateInfo.getPlateCnat();
                }
            }
            ((TextView) holder.getView(R.id.txt_tray_cnat)).setText(trayChat + "");
            ((TextView) holder.getView(R.id.txt_plate_chat)).setText(plateChat + "");
            ((TextView) holder.getView(R.id.txt_tray_plate_detail)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built from the line's own tray list, mode 1 and the row
                    // position.
                    trayPlateDialog = new TrayPlateDialog(context, R.style.CustomDialog, trayInfoList, 1, position);
                    trayPlateDialog.setTrayPlateDialogInterface(new TrayPlateDialog.TrayPlateDialogInterface() {
                        @Override
                        public void setTrayPlateChat(List<TrayInfoDetailBean> trayInfoList, int postion) {
                            // When the dialog reports back, the returned list replaces the line's
                            // tray info and the row is rebound, which recomputes the totals above.
                            item.setTrayInfoDetail(trayInfoList);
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
     * lineSize is read only in onBindItemHolder, so this must be called before binding, or be
     * followed by a refresh, to take effect.
     */
    public void setLineSize(int lineSize) {
        this.lineSize = lineSize;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_confirm_paper;
    }


    /**
     * Callbacks through which every row action leaves the adapter. Each receives the line bean and
     * the position captured when the row was bound.
     */
    public interface VehicleMaintenanceInterface {
        // 输入框改变
        void onTextChanged(int position, String trim, TextView breakAccount, GroupLineBean.DataBean.LinesBean item);

        // 跳转标记图片
        void GoUp(GroupLineBean.DataBean.LinesBean item, RecyclerView mRecyclerView, int position);

        // 扫描水桶、木托箱条形码信息
        void ScanCode(GroupLineBean.DataBean.LinesBean item, int position);

        // 验证水桶、木托箱条形码信息
        void Verification(GroupLineBean.DataBean.LinesBean item, int position);
    }
}
