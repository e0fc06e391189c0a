/*
 * Fills home-list order rows through BaseQuickAdapter's convert callback: branch, shipper, route,
 * an order-type badge and a one-line summary of unit, price, truck count, remaining weight and
 * vehicle use. The phone icon is registered as a child click, so the hosting screen places the
 * call through the adapter's child-click listener.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.OrderBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeAdapter extends BaseQuickAdapter<OrderBean.DataBean.RecordsBean, BaseViewHolder> {
    public HomeAdapter() {
        super(R.layout.activity_shouye_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean.DataBean.RecordsBean item) {
        // setGone here takes a visibility flag, so the branch label is shown only when the branch
        // name has text.
        helper.setGone(R.id.txt_bankname,ToolUtils.isNotEmpty(item.getBranchName()))
                .setText(R.id.txt_bankname, item.getBranchName())
                .setText(R.id.name, item.getShipperName())
                .setText(R.id.start_address, item.getShipperAddress())
                .setText(R.id.end_address, item.getConsigneeAddress())
                .addOnClickListener(R.id.img_tel);
        TextView txt_type = helper.getView(R.id.txt_type);
        // An empty push target gives the bidding badge when isQuote is 1 and the ordinary badge
        // for any other value. A non-empty target always gives the assigned badge, even when
        // isQuote is 1.
        if (TextUtils.isEmpty(item.getPushTarget())) {
            if (item.getIsQuote() == 1) {
                txt_type.setText("竞价单");
                txt_type.setTextColor(mContext.getResources().getColor(R.color.OedrtListBlueck));
                txt_type.setBackgroundResource(R.drawable.bg_null_ordet_list_blue);
            } else {
                txt_type.setText("普通单");
                txt_type.setTextColor(mContext.getResources().getColor(R.color.OedrtListGreen));
                txt_type.setBackgroundResource(R.drawable.bg_null_ordet_list_geeen);
            }
        } else {
            txt_type.setText("指派单");
            txt_type.setTextColor(mContext.getResources().getColor(R.color.OedrtListOrange));
            txt_type.setBackgroundResource(R.drawable.bg_null_ordet_list_oring);
        }
        TextView style = (TextView) helper.getView(R.id.style);
        String priceText = "";
        // Non-bidding orders (isQuote 0) always show the price. For other values the price is
        // hidden when the stored user type is "0" or "1"; for example, isQuote 1 with type "1"
        // leaves priceText empty.
        if (ToolUtils.equals("0", String.valueOf(item.getIsQuote()))) {
            priceText = item.getPrice() + (TextUtils.isEmpty(item.getCoalTypeName()) ? "" : item.getCoalTypeName()) + " ";
        } else {
            String type = MyPreferenceManager.getString("type", "");
            if ("0".equals(type) || "1".equals(type)) {
                //不显示单价
            } else {
                priceText = item.getPrice() + (TextUtils.isEmpty(item.getCoalTypeName()) ? "" : item.getCoalTypeName()) + " ";
            }
        }
        // A coal number of 0 prints "不限车" in place of a truck count. Otherwise the
        // not-yet-received count is printed; for example, 2 outstanding trucks and a last weight
        // of 10 give "<unit> <price>2车 10<unit> <vehicle use>".
        String xianzhi = item.getCoalNumber() == 0 ? item.getCoalUnitName() + " " + priceText + "不限车 " + item.getLastWeight() + item.getCoalUnitName() + " " + item.getPushVehicleUse() : item.getCoalUnitName() + " " + priceText + item.getNotReceivedCount() + "车 " + item.getLastWeight() + item.getCoalUnitName() + " " + item.getPushVehicleUse();
        style.setText(xianzhi);
    }
}
