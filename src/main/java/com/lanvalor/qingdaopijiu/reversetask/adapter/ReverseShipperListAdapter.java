/*
 * Binds each shipper list entry into one reverse-task row: waybill and vehicle numbers, remark,
 * paperless tag, queue, transport type, two status labels chosen from code strings, start and end
 * nodes, and an operate button. A tap on the waybill number opens the detail activity directly.
 * Taps on the vehicle number, the operate button and eq_code go to the VehicleMaintenanceInterface
 * the host sets, with repeat taps filtered on the first two. The expand state of a multi-address
 * start node is kept on the item itself, so a toggle followed by notifyDataSetChanged redraws the
 * row from that flag. Status text colours are cached from the first bound views and put back on
 * every bind before any highlight is applied.
 */
package com.lanvalor.qingdaopijiu.reversetask.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.reversetask.ReverseTaskDetailActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReverseShipperListAdapter extends BaseQuickAdapter<ShipperListItemBean, BaseViewHolder> {
    private final int flag;
    /**
     * Original text colours of task_status, taken from the first view bound, so every later bind
     * can reset the colour before it may set a highlight.
     */
    private ColorStateList defaultStatusColors;
    /**
     * Original text colours of task_status_two, cached and reapplied in the same way as
     * defaultStatusColors.
     */
    private ColorStateList defaultStatusTwoColors;
    /**
     * Host callback, set through the setter. When it is null, taps on the vehicle number and the
     * operate button do nothing.
     */
    private ReverseShipperListAdapter.VehicleMaintenanceInterface vehicleMaintenanceInterface;

    public ReverseShipperListAdapter.VehicleMaintenanceInterface getVehicleMaintenanceInterface() {
        return vehicleMaintenanceInterface;
    }

    public void setVehicleMaintenanceInterface(ReverseShipperListAdapter.VehicleMaintenanceInterface vehicleMaintenanceInterface) {
        this.vehicleMaintenanceInterface = vehicleMaintenanceInterface;
    }

    /**
     * Callbacks the host implements for row taps. Each one receives the bound item, and
     * onItemClicked also receives the combined status text shown in the row.
     */
    public interface VehicleMaintenanceInterface {
        void onItemClicked(ShipperListItemBean item, String status);

        void onMapItemClicked(ShipperListItemBean item);

        void onOperateClicked(ShipperListItemBean item);
    }

    /**
     * The row layout is fixed to item_reverse_task, and flag is stored exactly as given.
     */
    public ReverseShipperListAdapter(int flag) {
        super(R.layout.item_reverse_task);
        this.flag = flag;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShipperListItemBean item) {
        // Hides the expand toggle by default, because in this adapter setGone(id, false) means
        // GONE. It is shown again only when the first node's address contains a comma.
        holder.setGone(R.id.task_open, false);
        holder.setText(R.id.task_number, "逆向运单:" + item.getShipperNo());
        holder.setText(R.id.task_number, "逆向运单:" + item.getShipperNo());
        holder.getView(R.id.task_number).setOnClickListener(view -> {

            // The extras pair as written: the shipperId key carries getShipperNo() and
            // shipperNumber carries getShipperId(). Keep any reader of these keys in step if
            // either side changes.
            Intent intent = new Intent(mContext, ReverseTaskDetailActivity.class);
            intent.putExtra("shipperId", item.getShipperNo());
            intent.putExtra("shipperNumber", item.getShipperId());
            ActivityUtils.startActivity(intent);
        });
        holder.setText(R.id.car_number, "实际车号：" + item.getDeviceNo());
        // The vehicle-number tap goes to the host's map callback only when a callback is set and
        // AppUtils.isFastClick() reports that the tap is not a repeat.
        holder.getView(R.id.car_number).setOnClickListener(view1 -> {
            if (vehicleMaintenanceInterface != null) {
                if (!AppUtils.isFastClick()) {
                    vehicleMaintenanceInterface.onMapItemClicked(item);
                }
            }
        });
        // The remark row shows only when the remark is not empty. The else branch also resets the
        // text, so a recycled row cannot keep an earlier item's remark.
        if (ToolUtils.isNotEmpty(item.getRemark())) {
            holder.setGone(R.id.notice, true);
            holder.setText(R.id.notice, "备注：" + item.getRemark());
        } else {
            holder.setText(R.id.notice, "备注：");
            holder.setGone(R.id.notice, false);
        }
        // Only the orderType codes "0" and "1" get a tag. Any other value, null included, hides
        // flag1, because TextUtils.equals returns false for null.
        if (TextUtils.equals("0", item.getOrderType())) {
            holder.setText(R.id.flag1, "非无纸化");
            holder.getView(R.id.flag1).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", item.getOrderType())) {
            holder.setText(R.id.flag1, "无纸化");
            holder.getView(R.id.flag1).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.flag1).setVisibility(View.GONE);
        }
        // The queue text is shown as it is when present. Otherwise the view is hidden, so a
        // recycled row drops the earlier item's value.
        if (ToolUtils.isNotEmpty(item.getQueue())) {
            holder.setGone(R.id.wait, true);
            holder.setText(R.id.wait, item.getQueue());

        } else {
            holder.setGone(R.id.wait, false);
        }
        // The transport type row follows the same show-or-hide rule as the queue, with a fixed
        // prefix.
        if (ToolUtils.isNotEmpty(item.getTransportTypeName())) {
            holder.setGone(R.id.transportTypeName, true);
            holder.setText(R.id.transportTypeName, "运输方式：" + item.getTransportTypeName());

        } else {
            holder.setGone(R.id.transportTypeName, false);
        }
        TextView taskStatus = holder.getView(R.id.task_status);
        // Lazy capture on the first bind. Later binds reuse this value even on recycled views,
        // whose current colour may be a highlight.
        if (defaultStatusColors == null) {
            defaultStatusColors = taskStatus.getTextColors();
        }
        // Resets the colour before the match. Only code "81" sets a custom colour, so without this
        // reset a recycled view would keep that highlight for another status.
        taskStatus.setTextColor(defaultStatusColors);
        // Maps trackRemark to a label by exact string match, and the first branch that matches
        // wins. So "01" and "1", or "7" and "70", are different codes. An unknown or null code
        // clears the text. Labels start with "/" because the eq_code tap appends this text after
        // task_status_two's text, so dataRemark "63" with trackRemark "4" gives "已发货/在途".
        if (TextUtils.equals("0", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已派车");


        } else if (TextUtils.equals("01", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/车辆驶入提货点围栏");

        } else if (TextUtils.equals("02", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已接单");

        } else if (TextUtils.equals("03", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已报到");

        } else if (TextUtils.equals("1", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/入厂");

        } else if (TextUtils.equals("100", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/取消发运");

        } else if (TextUtils.equals("11", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/到达瓶场");

        } else if (TextUtils.equals("12", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/卸瓶完成");

        } else if (TextUtils.equals("13", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/到达仓库");

        } else if (TextUtils.equals("14", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/开始装车");

        } else if (TextUtils.equals("2", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已发货");

        } else if (TextUtils.equals("21", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已提货");

        } else if (TextUtils.equals("3", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/出厂");

        } else if (TextUtils.equals("31", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/车辆驶出仓库围栏");

        } else if (TextUtils.equals("32", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/到达起运港/站");

        } else if (TextUtils.equals("33", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/离开起运港/站");

        } else if (TextUtils.equals("34", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/到达目的港/站");

        } else if (TextUtils.equals("35", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/离开目的港/站");

        } else if (TextUtils.equals("36", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/多式联运接单");

        } else if (TextUtils.equals("4", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/在途");

        } else if (TextUtils.equals("5", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/中转");

        } else if (TextUtils.equals("6", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/到货");
        } else if (TextUtils.equals("60", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/驶入经销商围栏");
        } else if (TextUtils.equals("61", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/驶入途径点");
        } else if (TextUtils.equals("62", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/换车");
        } else if (TextUtils.equals("63", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/驶出途径点");
        } else if (TextUtils.equals("65", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/卸货完成");
        } else if (TextUtils.equals("66", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已交货");

        } else if (TextUtils.equals("7", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已收货");

        } else if (TextUtils.equals("8", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已签收 ");

        } else if (TextUtils.equals("70", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已提交 ");

        } else if (TextUtils.equals("70", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已提交 ");

        } else if (TextUtils.equals("71", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已批准 ");

        } else if (TextUtils.equals("72", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已接单 ");

        } else if (TextUtils.equals("73", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/到达客户 ");

        } else if (TextUtils.equals("74", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/发货中 ");

        } else if (TextUtils.equals("741", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已发货 ");

        } else if (TextUtils.equals("75", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/提货中 ");

        } else if (TextUtils.equals("751", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已提货 ");

        } else if (TextUtils.equals("76", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已报到 ");

        } else if (TextUtils.equals("77", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/入厂 ");

        } else if (TextUtils.equals("78", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已交货 ");

        } else if (TextUtils.equals("781", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/交货中 ");

        } else if (TextUtils.equals("79", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/部分收货 ");

        } else if (TextUtils.equals("791", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/部分收货 ");

        } else if (TextUtils.equals("798", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已收货 ");

        } else if (TextUtils.equals("799", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/出厂 ");
        } else if (TextUtils.equals("81", item.getTrackRemark())) {
            // Code "81" is the only track code that changes the colour. It sets a fixed colour
            // parsed from a hex string, and the next bind clears it through the reset above.
            holder.setText(R.id.task_status, "/部分签收");
            holder.setTextColor(R.id.task_status, Color.parseColor("#EB1B12"));
        } else {
            holder.setText(R.id.task_status, "");
        }
        TextView taskStatusTwo = holder.getView(R.id.task_status_two);
        // Same lazy colour capture as for task_status, done separately because the two views can
        // have different default colours.
        if (defaultStatusTwoColors == null) {
            defaultStatusTwoColors = taskStatusTwo.getTextColors();
        }
        // Resets the second label's colour for the same reason as the first: only code "11" below
        // highlights it.
        taskStatusTwo.setTextColor(defaultStatusTwoColors);
        // Maps dataRemark to the leading status label by exact match. Some codes share a label,
        // for example "62" and "621", and "64", "641" and "642". Unlike the track label, an
        // unmatched or null code falls through to a default label instead of empty text.
        if (TextUtils.equals("0", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "取消");
        } else if (TextUtils.equals("61", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已提交");
        } else if (TextUtils.equals("621", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已批准");
        } else if (TextUtils.equals("62", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已批准");
        } else if (TextUtils.equals("631", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "到达客户");
        } else if (TextUtils.equals("63", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已发货");
        } else if (TextUtils.equals("641", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已提货");
        } else if (TextUtils.equals("642", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已提货");
        } else if (TextUtils.equals("64", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已提货");
        } else if (TextUtils.equals("651", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "交货中");
        } else if (TextUtils.equals("65", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已交货");
        } else if (TextUtils.equals("661", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "部分收货");
        } else if (TextUtils.equals("66", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已收货");
        } else if (TextUtils.equals("10", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已签收");
        } else if (TextUtils.equals("11", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "部分签收");
            // Code "11" is the only data code that is highlighted. It uses the same fixed colour
            // as track code "81".
            holder.setTextColor(R.id.task_status_two, Color.parseColor("#EB1B12"));
        }  else if (TextUtils.equals("99", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "人工到货");
        }  else if (TextUtils.equals("5", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "到货确认");
        } else if (TextUtils.equals("6", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "发货中");
        } else if (TextUtils.equals("7", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "合并后失效");

        } else {
            holder.setText(R.id.task_status_two, "开放");
        }

        // A non-empty track text is shown in flag2. A null or empty one hides the view.
        if (!TextUtils.isEmpty(item.getTrack())) {
            holder.setText(R.id.flag2, item.getTrack());
            holder.getView(R.id.flag2).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.flag2).setVisibility(View.GONE);
        }

        // The first node is the start point and the second is the end point. A missing node leaves
        // its views empty.
        TextView task_open = holder.getView(R.id.task_open);
        List<ShipperListItemBean.NodesBean> nodes = item.getNodes();
        // Clears all four node fields first, so a row with fewer than two nodes does not show
        // addresses or times left over from a recycled row.
        holder.setText(R.id.task_start, "");
        holder.setText(R.id.task_start_time, "");
        holder.setText(R.id.task_end, "");
        holder.setText(R.id.task_end_time, "");
        if (nodes != null) {
            if (nodes.size() >= 1) {
                ShipperListItemBean.NodesBean nodesBean = nodes.get(0);
                holder.setText(R.id.task_start, nodesBean.getAddressName());
                holder.setText(R.id.task_start_time, nodesBean.getCarArriveTime());
                if (!TextUtils.isEmpty(nodesBean.getAddressName())) {
                    // A comma in the first address marks several start addresses. Expanded, each
                    // address goes on its own line with spaces removed. Collapsed, only the first
                    // part is shown, plus "...". For example, "A, B" shows as "A\nB" when expanded
                    // and "A..." when collapsed.
                    if (nodesBean.getAddressName().contains(",")) {
                        task_open.setVisibility(View.VISIBLE);
                        String[] addresss = nodesBean.getAddressName().split(",");
                        // The open flag lives on the bean, not the view, so the state holds across
                        // scrolling and recycling.
                        if (item.isOpen()) {
                            task_open.setText("收起");
                            task_open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_task_close, 0);
                            holder.setText(R.id.task_start, nodesBean.getAddressName().replace(",", "\n").replace(" ", ""));
                        } else {
                            holder.setText(R.id.task_open, "展开");
                            task_open.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_task_open, 0);
                            holder.setText(R.id.task_start, addresss[0] + "...");
                        }
                    } else {
                        holder.setText(R.id.task_start, nodesBean.getAddressName());
                    }
                }
                // the end node is only shown when a second node exists
                if (nodes.size() > 1) {
                    ShipperListItemBean.NodesBean nodesBean1 = nodes.get(1);
                    holder.setText(R.id.task_end_time, nodesBean1.getCarArriveTime());
                    holder.setText(R.id.task_end, nodesBean1.getAddressName());
                }
            }
        }
        // Flips the item's own open flag and rebinds the whole list, which redraws this row from
        // the new flag through the branch above.
        holder.getView(R.id.task_open).setOnClickListener(view -> {
            item.setOpen(!item.isOpen());
            notifyDataSetChanged();
        });

        // Button label: an empty value becomes a two-line fallback text, and the one exact label
        // matched below is shortened before display.
        String buttonName = item.getButton();
        if (TextUtils.isEmpty(buttonName)) {
            buttonName = "状态\n异常";
        } else {
            if (buttonName.equals("查看详情")) {
                buttonName = "查看";
            }
        }
        holder.setText(R.id.btn_operate, buttonName);
        // An empty buttonType, or "5", gets the light background image. Any other value gets the
        // standard yellow one.
        if (TextUtils.isEmpty(item.getButtonType()) || item.getButtonType().equals("5")) {
            holder.getView(R.id.btn_operate).setBackgroundResource(R.mipmap.icon_light_yellow);
        } else {
            holder.getView(R.id.btn_operate).setBackgroundResource(R.mipmap.icon_button_yellow);
        }

        // The operate tap uses the same callback and repeat-tap filter as the vehicle-number tap.
        holder.getView(R.id.btn_operate).setOnClickListener(view1 -> {
            if (vehicleMaintenanceInterface != null) {
                if (!AppUtils.isFastClick()) {
                    vehicleMaintenanceInterface.onOperateClicked(item);
                }
            }
        });

        holder.getView(R.id.eq_code).setOnClickListener(view -> {
            // When the button label equals the accept-order text, the tap only shows a toast and
            // the host is not called.
            if (TextUtils.equals(item.getButton(), "接单")) {
                ToastUtils.showShort("未操作接单，请先接单");
            } else {
                String status = "";
                // Builds the status from the text the views hold at tap time, second label first,
                // matching the "/" prefix on the track label.
                status += ((TextView) holder.getView(R.id.task_status_two)).getText();
                status += ((TextView) holder.getView(R.id.task_status)).getText();
                vehicleMaintenanceInterface.onItemClicked(item, status);
            }
        });
    }
}
