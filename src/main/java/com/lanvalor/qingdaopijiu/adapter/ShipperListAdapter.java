/*
 * Binds each shipper list entry into an item_task row. It turns the order type, track remark and
 * data remark codes into labels, shows or hides the optional fields, and fills the start and end
 * places from the first two nodes. Every view's text, visibility and colour is set again on each
 * bind, because rows are recycled. A tap on the shipment number opens TaskDetailActivity, and the
 * expand toggle flips the item's open flag and redraws the list. The operate button and the
 * eq_code view hand the item to the VehicleMaintenanceInterface set by the host.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.ShipperListItemBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.task.TaskDetailActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShipperListAdapter extends BaseQuickAdapter<ShipperListItemBean, BaseViewHolder> {
    private final int flag;
    /**
     * Receiver for the operate and eq_code taps; the operate tap does nothing while this is null.
     */
    private VehicleMaintenanceInterface vehicleMaintenanceInterface;

    public ShipperListAdapter.VehicleMaintenanceInterface getVehicleMaintenanceInterface() {
        return vehicleMaintenanceInterface;
    }

    public void setVehicleMaintenanceInterface(ShipperListAdapter.VehicleMaintenanceInterface vehicleMaintenanceInterface) {
        this.vehicleMaintenanceInterface = vehicleMaintenanceInterface;
    }

    /**
     * Every row uses the item_task layout; flag is kept from the caller.
     */
    public ShipperListAdapter(int flag) {
        super(R.layout.item_task);
        this.flag = flag;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final ShipperListItemBean item) {
        // Hides the expand toggle first, so a recycled row only shows it again when the end
        // address has commas.
        holder.setGone(R.id.task_open, false);
        holder.setText(R.id.task_number, "运单:" + item.getShipperNo());
        // Set again on each bind so the listener captures the item now bound to this row.
        holder.getView(R.id.task_number).setOnClickListener((v) -> {
            Intent intent = new Intent(mContext, TaskDetailActivity.class);
            intent.putExtra("shipperId", item.getShipperNo());
            intent.putExtra("shipperNumber", item.getShipperId());
            ActivityUtils.startActivity(intent);
        });
        holder.setText(R.id.car_number, "实际车号：" + item.getDeviceNo());
        // 备注
        if(ToolUtils.isNotEmpty(item.getRemark())){
            holder.setGone(R.id.notice, true);
            holder.setText(R.id.notice, "备注：" + item.getRemark());
        }else {
            holder.setText(R.id.notice, "备注：");
            holder.setGone(R.id.notice, false);
        }

        // TextUtils.equals accepts null, so a null order type, or any value other than "0" or "1",
        // hides flag1.
        if (TextUtils.equals("0", item.getOrderType())) {
            holder.setText(R.id.flag1, "非无纸化").getView(R.id.flag1).setVisibility(View.VISIBLE);
        } else if (TextUtils.equals("1", item.getOrderType())) {
            holder.setText(R.id.flag1, "无纸化").getView(R.id.flag1).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.flag1).setVisibility(View.GONE);
        }
        //排队序号
        if(ToolUtils.isNotEmpty(item.getQueue())){
            holder.setGone(R.id.wait, true);
            holder.setText(R.id.wait, item.getQueue());
        }else {
            holder.setGone(R.id.wait, false);
        }
        //运输类型
        if (ToolUtils.isNotEmpty(item.getTransportTypeName())){
            holder.setGone(R.id.transportTypeName, true);
            holder.setText(R.id.transportTypeName, "运输方式：" + item.getTransportTypeName());
        }else {
            holder.setGone(R.id.transportTypeName, false);
        }
        //轨迹状态
        restoreDefaultColor(holder, R.id.task_status);
        // Codes are matched as exact strings, so "01" and "1" are different states; an unknown or
        // null code clears the text. Each label starts with "/" so it reads as a suffix when the
        // eq_code tap joins it after task_status_two.
        if (TextUtils.equals("0", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已派车");
        } else if(TextUtils.equals("01", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/车辆驶入提货点围栏");
        }else if(TextUtils.equals("02", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/已接单");
        }else if(TextUtils.equals("03", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/已报到");
        }else if (TextUtils.equals("1", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/入厂");
        }else if (TextUtils.equals("100", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/取消发运");
        }else if(TextUtils.equals("11", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/到达瓶场");
        }else if(TextUtils.equals("12", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/卸瓶完成");
        }else if(TextUtils.equals("13", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/到达仓库");
        }else if(TextUtils.equals("14", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/开始装车");
        }else if (TextUtils.equals("2", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已发货");
        }else if(TextUtils.equals("21", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/已提货");
        }else if (TextUtils.equals("3", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/出厂");
        }else if(TextUtils.equals("31", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/车辆驶出仓库围栏");
        }else if(TextUtils.equals("32", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/到达起运港/站");
        }else if(TextUtils.equals("33", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/离开起运港/站");
        }else if(TextUtils.equals("34", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/到达目的港/站");
        }else if(TextUtils.equals("35", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/离开目的港/站");
        }else if(TextUtils.equals("36", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/多式联运接单");
        }else if (TextUtils.equals("4", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/在途");
        }else if (TextUtils.equals("5", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/中转");
        }else if (TextUtils.equals("6", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/到货");
        }else if(TextUtils.equals("60", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/驶入经销商围栏");
        }else if(TextUtils.equals("61", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/驶入途径点");
        }else if(TextUtils.equals("62", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/换车");
        } else if(TextUtils.equals("63", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/驶出途径点");
        }else if(TextUtils.equals("65", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/卸货完成");
        }else if(TextUtils.equals("66", item.getTrackRemark())){
            holder.setText(R.id.task_status, "/已交货");
        }else if (TextUtils.equals("7", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已收货");
        }else if (TextUtils.equals("8", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/已签收 ");
        }else if (TextUtils.equals("81", item.getTrackRemark())) {
            holder.setText(R.id.task_status, "/部分签收");
            holder.setTextColor(R.id.task_status, Color.parseColor("#EB1B12"));
        } else {
            holder.setText(R.id.task_status, "");
        }
        // Same reset for the second status view, which only code "11" turns red.
        restoreDefaultColor(holder, R.id.task_status_two);
        //运输过程中的状态
        // 运单状态 {0:取消,2:已提交,3:已批准,4:发货确认, 41:已提货, 5:到货确认, 6:发货中,7:合并后失效,9:已收货,10:已签收,11:部分签收,99:人工到货}
        if (TextUtils.equals("0", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "取消");
        }else if (TextUtils.equals("2", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已提交");
        }else if (TextUtils.equals("3", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已批准");
        }else if (TextUtils.equals("4", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "发货确认");
        }else if(TextUtils.equals("41", item.getDataRemark())){
            holder.setText(R.id.task_status_two, "已提货");
        }else if (TextUtils.equals("5", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "到货确认");
        }else if (TextUtils.equals("6", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "发货中");
        }else if (TextUtils.equals("7", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "合并后失效");
        }else if (TextUtils.equals("9", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已收货");
        }else if (TextUtils.equals("10", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "已签收");
        }else if (TextUtils.equals("11", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "部分签收");
            holder.setTextColor(R.id.task_status_two, Color.parseColor("#EB1B12"));
        }else if (TextUtils.equals("99", item.getDataRemark())) {
            holder.setText(R.id.task_status_two, "人工到货");
        }else{
            holder.setText(R.id.task_status_two, "开放");
        }
        // The track text shows only when non-empty; otherwise flag2 is hidden.
        if (!TextUtils.isEmpty(item.getTrack())){
            holder.setText(R.id.flag2, item.getTrack());
            holder.getView(R.id.flag2).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.flag2).setVisibility(View.GONE);
        }
        List<ShipperListItemBean.NodesBean> nodes = item.getNodes();
        // 起点和终点各占一个节点
        if (nodes != null && nodes.size() >= 2) {
            ShipperListItemBean.NodesBean startNode = nodes.get(0);
            holder.setText(R.id.task_start, startNode.getAddressName());
            holder.setText(R.id.task_start_time, startNode.getCarArriveTime());
            ShipperListItemBean.NodesBean endNode = nodes.get(1);
            holder.setText(R.id.task_end_time, endNode.getCarArriveTime());
            TextView textView = holder.getView(R.id.task_open);
            // A comma in the end address means several destinations. Collapsed, only the first
            // part plus "..." is shown. Expanded, each part goes on its own line with spaces
            // removed; for example "A, B,C" gives "A\nB\nC" expanded and "A..." collapsed.
            if (!TextUtils.isEmpty(endNode.getAddressName()) && endNode.getAddressName().contains(",")) {
                holder.setGone(R.id.task_open, true);
                String[] split = endNode.getAddressName().split(",");
                if (item.isOpen()) {
                    holder.setText(R.id.task_open, "收起");
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_task_close, 0);
                    holder.setText(R.id.task_end, endNode.getAddressName().replace(",", "\n").replace(" ", ""));
                } else {
                    holder.setText(R.id.task_open, "展开");
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_task_open, 0);
                    holder.setText(R.id.task_end, split[0] + "...");
                }
            } else {
                // No comma: the address is shown as is, and the toggle stays hidden from the start
                // of convert.
                holder.setText(R.id.task_end, endNode.getAddressName());
            }
        } else {
            holder.setText(R.id.task_start, "");
            holder.setText(R.id.task_start_time, "");
            holder.setText(R.id.task_end, "");
            holder.setText(R.id.task_end_time, "");
        }
        // The open state lives on the bean, so it survives recycling. notifyDataSetChanged rebinds
        // every row, not only this one.
        holder.getView(R.id.task_open).setOnClickListener((v) -> {
            item.setOpen(!item.isOpen());
            notifyDataSetChanged();
        });
       holder.setText(R.id.btn_operate, item.getButton());
         // Ignored when no listener is set or when AppUtils.isFastClick() returns true.
         holder.getView(R.id.btn_operate).setOnClickListener(v -> {
             if(vehicleMaintenanceInterface!=null){
                 if (AppUtils.isFastClick()) {
                     return;
                 }
                 vehicleMaintenanceInterface.onOperateClicked(item);
             }
        });

        // While the button still reads "接单", the tap shows a toast instead. Otherwise the listener
        // gets the item and the two status texts read back from the views; for example "已提交" and
        // "/入厂" give "已提交/入厂". The empty prefix adds nothing.
        holder.getView(R.id.eq_code).setOnClickListener((v) -> {
            if (TextUtils.equals(item.getButton(), "接单")) {
                ToastUtils.showShort("未操作接单，请先接单");
            } else {
                String replace = "";
                vehicleMaintenanceInterface.onItemClicked(item, replace + ((TextView) holder.getView(R.id.task_status_two)).getText() + ((TextView) holder.getView(R.id.task_status)).getText());
            }

        });

    }

    /**
     * Caches the text colours the view has the first time it is seen, tagged under its own view
     * id, then reapplies them on every call. The first call must come before any setTextColor on
     * that view, or red would be cached as the default; convert keeps this order.
     */
    private static void restoreDefaultColor(BaseViewHolder holder, int viewId) {
        TextView textView = holder.getView(viewId);
        Object saved = textView.getTag(viewId);
        if (saved == null) {
            saved = textView.getTextColors();
            textView.setTag(viewId, saved);
        }
        textView.setTextColor((ColorStateList) saved);
    }

    /**
     * onOperateClicked serves btn_operate; onItemClicked serves eq_code and gets the combined
     * status text.
     */
    public interface VehicleMaintenanceInterface {
        void onOperateClicked(ShipperListItemBean item);

        void onItemClicked(ShipperListItemBean item, String replace);
    }
}
