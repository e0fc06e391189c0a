/*
 * Binds each OilLitJiluBean to one row of a BaseQuickAdapter list laid out by item_oil_list_jilu.
 * The row first chooses between a recharge variant and a consumption variant by whether the gas
 * code is empty. It then fills the driver, time, number, branch and station texts, the status
 * marker, two point amounts and the driver avatar. Null string fields are shown as empty text, not
 * the word "null".
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.lanvalor.qingdaopijiu.Bean.OilLitJiluBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.DecimalFormat;
import java.util.List;

public class OliListJiLuAdapter extends BaseQuickAdapter<OilLitJiluBean, BaseViewHolder> {
    Context context;
    public OliListJiLuAdapter(Context mContext, List<OilLitJiluBean> data) {
        super(R.layout.item_oil_list_jilu,data);
        this.context=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, OilLitJiluBean item) {
        // An empty or null gas code marks a recharge row: the station block is hidden and the
        // title and field labels take their recharge wording. Any non-empty code shows the station
        // block and the consumption wording.
        if (TextUtils.isEmpty(item.getGasCode())){
            helper.setGone(R.id.lay_gasname,false);
            helper.setText(R.id.txt_title,"油卡充值记录");
            helper.setText(R.id.txt_time_jieshao,"充值时间");
            helper.setText(R.id.txt_number_jieshao,"流水号　");
            helper.setText(R.id.txt_youdia_jieshao,"充值油点");
        }else {
            helper.setGone(R.id.lay_gasname,true);
            helper.setText(R.id.txt_title,"油卡消费记录");
            helper.setText(R.id.txt_time_jieshao,"加油时间");
            helper.setText(R.id.txt_number_jieshao,"小票号　");
            helper.setText(R.id.txt_youdia_jieshao,"消耗油点");
        }
        // Name and phone are joined as "name(phone)". A null phone drops the parentheses entirely,
        // and a null name leaves just "(phone)".
        helper.setText(R.id.txt_detiver,(item.getDriverName()==null?"":item.getDriverName())+(item.getDriverPhone()==null?"":"("+item.getDriverPhone()+")"));
        helper.setText(R.id.txt_time,item.getGmtCreated()==null?"":item.getGmtCreated());
        helper.setText(R.id.txt_number,item.getBanks()==null?"":item.getBanks());
        helper.setText(R.id.txt_branchCode,item.getBranchName()==null?"":item.getBranchName());
        helper.setText(R.id.txt_gasname,item.getGasName()==null?"":item.getGasName());
        RoundedImageView view_imageView=helper.getView(R.id.imageView);
        // An isDeleted of 0 hides the status marker, and any other value shows it; both branches
        // set visibility so a recycled row never keeps the old state.
        if (item.getIsDeleted()==0){
            helper.setGone(R.id.txt_states,false);
        }else {
            helper.setGone(R.id.txt_states,true);
        }
        // Points are held in hundredths. A payPoint of 12345 shows as "123.45" and 5 shows as
        // "0.05", since the "0.00" pattern always prints two decimals.
        double v1 = item.getPayPoint() / 100.0;
        DecimalFormat df = new DecimalFormat("0.00");
        helper.setText(R.id.txt_youdian, "" + df.format(v1));

        double v2 = item.getDriverBalanceOil() / 100.0;
        DecimalFormat df1 = new DecimalFormat("0.00");
        helper.setText(R.id.txt_yue, "" + df1.format(v2));
        // default_person_icon is passed as the placeholder for the avatar load.
        GlideUtils.loadImageView(context,item.getDriverHeadImg(), R.mipmap.default_person_icon,view_imageView);

    }
}
