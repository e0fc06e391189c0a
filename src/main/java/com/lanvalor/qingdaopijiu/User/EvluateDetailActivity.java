/*
 * Loads a single evaluation by the code passed in and fills the header, grade, order number, text
 * and photo grid from it. onCreate reads commentType and the code from the intent, then starts the
 * request. The success callback parses the object at data and hands it to show, which uses
 * commentType to pick which average grade to display. If the request fails or the response cannot
 * be parsed, the views stay empty.
 */
package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanvalor.qingdaopijiu.Bean.MinePingBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;
import com.lanvalor.qingdaopijiu.adapter.WayPhotoAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One evaluation (评价详情), from {@link PingJiaActivity}: extra "bar" is its code, "commentType"
 * the tab it was opened from (1 one the driver gave, graded avgShipBasicGrade; 0 one about the
 * driver, graded avgBasicGrade). Loaded by orderCommentByCode.
 */
public class EvluateDetailActivity extends BaseActivity {

    @BindView(R.id.touxiang)
    RoundImageView touxiang;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.ratingBar_hots)
    RatingBar ratingBar;
    @BindView(R.id.star_num)
    TextView starNum;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_dingdan)
    TextView tvDingdan;
    @BindView(R.id.tv_ping)
    TextView tvPing;
    @BindView(R.id.rv_spec)
    RecyclerView rvSpec;

    /**
     * Set once in onCreate before the request starts, so show always reads the value that came
     * with the intent.
     */
    private int commentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evluate_detail);
        ButterKnife.bind(this);
        setTitle("评价详情");
        // If the extra is missing it defaults to 1, so the grade shown is avgShipBasicGrade.
        commentType = getIntent().getIntExtra("commentType", 1);
        getData(getIntent().getStringExtra("bar"));
    }

    private void getData(String code) {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("code", code);
        OkgoUtils.get(HttpPath.mine_lookping, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                loading(false);
                try {
                    // The response's data is a single object shaped like a row of the evaluation
                    // list, so it is parsed as that row bean.
                    show(new Gson().fromJson(new JSONObject(json).getJSONObject("data").toString(),
                            MinePingBean.DataBean.RecordsBean.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
            }
        });
    }

    private void show(MinePingBean.DataBean.RecordsBean item) {
        GlideUtils.loadImageView(this, item.getShipperHeadImg(), R.mipmap.default_person_icon, touxiang);
        tvNick.setText(item.getShipperName());
        // commentType 1 picks avgShipBasicGrade and any other value picks avgBasicGrade. For
        // example, a grade of 4.5 shows as the text 4.5 and as four and a half stars.
        double grade = commentType == 1 ? item.getAvgShipBasicGrade() : item.getAvgBasicGrade();
        starNum.setText("" + grade);
        ratingBar.setRating((float) grade);
        tvTime.setText(item.getGmtCreated());
        tvDingdan.setText("订单号:" + item.getOrderDetailNumber());
        // A null or empty comment is shown as blank text.
        tvPing.setText(TextUtils.isEmpty(item.getCommentContent()) ? "" : item.getCommentContent());
        // The grid appears only when the URL list exists and has at least one entry, laid out
        // three per row. For example, 4 photos fill one row of 3 and a second row of 1.
        if (item.getImageUrlList() != null && !item.getImageUrlList().isEmpty()) {
            rvSpec.setVisibility(View.VISIBLE);
            rvSpec.setLayoutManager(new GridLayoutManager(this, 3));
            rvSpec.setAdapter(new WayPhotoAdapter(this, item.getImageUrlList()));
        } else {
            rvSpec.setVisibility(View.GONE);
        }
    }
}
