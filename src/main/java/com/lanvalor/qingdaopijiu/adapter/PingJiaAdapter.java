/*
 * Renders MinePingBean.DataBean.RecordsBean comments as activity_mine_ping rows. Each row shows
 * the shipper avatar and name, a star score with its number, the creation time, an order number,
 * the comment text and a nested three-column grid of attached images. The type field is set in the
 * constructor or through serType. It decides which average grade feeds the score for every row
 * bound afterwards.
 */
package com.lanvalor.qingdaopijiu.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.MinePingBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PingJiaAdapter extends BaseQuickAdapter<MinePingBean.DataBean.RecordsBean, BaseViewHolder> {
    Context context;
    /**
     * A value of 1 selects avgShipBasicGrade; any other value selects avgBasicGrade.
     */
    int type;

    public PingJiaAdapter(Context mContext, List<MinePingBean.DataBean.RecordsBean> data, int type) {
        super(R.layout.activity_mine_ping, data);
        this.context = mContext;
        this.type = type;

    }

    /**
     * Only rows bound after this call use the new type; rows already on screen keep their score
     * until they are rebound.
     */
    public void serType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MinePingBean.DataBean.RecordsBean item) {
        RoundImageView touxiang = helper.getView(R.id.touxiang);
        RatingBar ratingBar = (RatingBar) helper.getView(R.id.ratingBar_hots);
        TextView tv_star_num = (TextView) helper.getView(R.id.star_num);
        TextView xiadan_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_dingdan = (TextView) helper.getView(R.id.tv_dingdan);
        TextView tv_ping = (TextView) helper.getView(R.id.tv_ping);
        RecyclerView rv_spec = (RecyclerView) helper.getView(R.id.rv_spec);
        TextView tv_nick = (TextView) helper.getView(R.id.tv_nick);

        GlideUtils.loadImageView(context, item.getShipperHeadImg(), R.mipmap.default_person_icon, touxiang);
        // A null or empty shipper name hides the nickname view. Otherwise the view is made visible
        // again, because a recycled row may have had it hidden.
        if (TextUtils.isEmpty(item.getShipperName())) {
            tv_nick.setVisibility(View.GONE);
        } else {
            tv_nick.setVisibility(View.VISIBLE);
            tv_nick.setText(item.getShipperName());
        }
        // The chosen grade goes into both the numeric text and the RatingBar, cast to float for
        // setRating.
        if (type == 1) {
            tv_star_num.setText("" + item.getAvgShipBasicGrade());
            ratingBar.setRating((float) item.getAvgShipBasicGrade());
        } else {
            tv_star_num.setText("" + item.getAvgBasicGrade());
            ratingBar.setRating((float) item.getAvgBasicGrade());
        }
        xiadan_time.setText(item.getGmtCreated());
        tv_dingdan.setText("订单号:" + item.getOrderDetailNumber());
        tv_ping.setText(item.getCommentContent());
        //多张图片
        List<String> uploadUrl = new ArrayList<>();
        // A fresh WayPhotoAdapter and a vertical three-column GridLayoutManager are attached on
        // every bind; five images, for example, lay out as a row of three and a row of two. A null
        // or empty list hides the grid instead.
        if (item.getImageUrlList() != null && item.getImageUrlList().size() > 0) {
            List<String> imgs = item.getImageUrlList();
            rv_spec.setVisibility(View.VISIBLE);
            WayPhotoAdapter adapter = new WayPhotoAdapter(context, imgs);
            rv_spec.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));
            rv_spec.setAdapter(adapter);
        }else {
            rv_spec.setVisibility(View.GONE);
        }
    }
}
