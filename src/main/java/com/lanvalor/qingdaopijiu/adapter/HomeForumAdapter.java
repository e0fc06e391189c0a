/*
 * Binds supply-order records into list rows: order number, shipper, route, branch, an order-type
 * badge and a summary line, plus a phone icon that places a call. A tap on the phone icon first
 * needs a stored token and then the CALL_PHONE permission. Without the permission, the permission
 * is only requested and no call is placed from that tap. The price rule follows the stored user
 * type, but the summary starts with the coal type name and the price is followed by the truck
 * name.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvalor.qingdaopijiu.Bean.OrderBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.ViewHolder;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

public class HomeForumAdapter extends BaseAdapter<OrderBean.DataBean.RecordsBean> {
    private Context context;
    Intent intent;

    public HomeForumAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shouye_detail_huoyuan;
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, final int position) {
        TextView txt_type = (TextView) holder.getView(R.id.txt_type);
        TextView name = (TextView) holder.getView(R.id.name);
        TextView start_address = (TextView) holder.getView(R.id.start_address);
        TextView end_address = (TextView) holder.getView(R.id.end_address);
        TextView style = (TextView) holder.getView(R.id.style);
        RoundImageView img = (RoundImageView) holder.getView(R.id.img);
        ImageView img_tel = (ImageView) holder.getView(R.id.img_tel);
        holder.getView(R.id.view_xian);
        TextView txt_danhao = (TextView) holder.getView(R.id.txt_danhao);
        TextView txt_bankname = (TextView) holder.getView(R.id.txt_bankname);
        // The record is captured as final so the phone click listener dials this row's shipper.
        final OrderBean.DataBean.RecordsBean beanList = getDataList().get(position);
        txt_danhao.setText("货源单号：" + beanList.getMainOrderNumber());
        name.setText(beanList.getShipperName());
        start_address.setText(beanList.getShipperAddress());
        end_address.setText(beanList.getConsigneeAddress());
        // A null or empty branch name hides the branch label; otherwise it is shown with the name.
        if (TextUtils.isEmpty(beanList.getBranchName())) {
            txt_bankname.setVisibility(View.GONE);
        } else {
            txt_bankname.setVisibility(View.VISIBLE);
            txt_bankname.setText(beanList.getBranchName());
        }

        // An empty push target picks the bidding badge for isQuote 1 and the ordinary badge
        // otherwise. Any non-empty target gives the assigned badge.
        if (TextUtils.isEmpty(beanList.getPushTarget())) {
            if (beanList.getIsQuote() == 1) {
                txt_type.setText("竞价单");
                txt_type.setTextColor(context.getResources().getColor(R.color.OedrtListBlueck));
                txt_type.setBackgroundResource(R.drawable.bg_null_ordet_list_blue);
            } else {
                txt_type.setText("普通单");
                txt_type.setTextColor(context.getResources().getColor(R.color.OedrtListGreen));
                txt_type.setBackgroundResource(R.drawable.bg_null_ordet_list_geeen);
            }
        } else {
            txt_type.setText("指派单");
            txt_type.setTextColor(context.getResources().getColor(R.color.OedrtListOrange));
            txt_type.setBackgroundResource(R.drawable.bg_null_ordet_list_oring);
        }
        // isQuote and coalNumber are turned into strings so they can be compared with "0".
        String isQuoter = "" + beanList.getIsQuote();
        String count = "" + beanList.getCoalNumber();
        String priceText = "";
        // These four fields become "" when null or empty, so the summary never prints "null" for
        // them.
        String trunkName = TextUtils.isEmpty(beanList.getIsTrunkName()) ? "" : beanList.getIsTrunkName();
        String coalTypeName = TextUtils.isEmpty(beanList.getCoalTypeName()) ? "" : beanList.getCoalTypeName();
        String coalUnitName = TextUtils.isEmpty(beanList.getCoalUnitName()) ? "" : beanList.getCoalUnitName();
        String vehicleUse = TextUtils.isEmpty(beanList.getPushVehicleUse()) ? "" : beanList.getPushVehicleUse();

        String type = MyPreferenceManager.getString("type", "");
        // Only isQuote 0 always shows the price. For other values, both coal-number branches apply
        // the same rule and hide the price for user types "0" and "1"; for example, isQuote 2 with
        // type "3" gives "<price><truck name> ".
        if ("0".equals(isQuoter)) {
            priceText = beanList.getPrice() + trunkName + " ";
        } else {
            if ("0".equals(count)) {
                if ("0".equals(type) || "1".equals(type)) {
                    //不显示单价
                } else {
                    priceText = beanList.getPrice() + trunkName + " ";
                }
            } else {
                if ("0".equals(type) || "1".equals(type)) {
                    //不显示单价
                } else {
                    priceText = beanList.getPrice() + trunkName + " ";
                }
            }
        }

        // A coal number of 0 prints "不限车"; otherwise the not-yet-received truck count is printed.
        // For example, coal type A, 3 outstanding trucks and a last weight of 5 give "A <price>3车
        // 5<unit> <vehicle use>".
        String xianzhi = beanList.getCoalNumber() == 0 ? coalTypeName + " " + priceText + "不限车 " + beanList.getLastWeight() + coalUnitName + " " + vehicleUse : coalTypeName + " " + priceText + beanList.getNotReceivedCount() + "车 " + beanList.getLastWeight() + coalUnitName + " " + vehicleUse;
        style.setText(xianzhi);
        img_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty stored token means the user is not logged in, so a toast asks for login
                // and no call is attempted.
                if (TextUtils.isEmpty(MyPreferenceManager.getString("token", ""))) {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    takePhotoRequestPermission(beanList.getShipperPhone());
                }
            }
        });

    }

    //权限判断
    private void takePhotoRequestPermission(String phone) {
        // The context must be an Activity for the request branch, since it is cast to one; request
        // code 1 identifies the permission result in that activity.
        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(((Activity) context), new String[]{android.Manifest.permission.CALL_PHONE}, 1);
        } else {
            AppUtils.call(context, phone);
        }
    }
}
