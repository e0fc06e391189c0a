/*
 * Shows one past waybill group: the customer's name, contact, address and phone, a list of lines,
 * optional arrival, sign and resign times, and a horizontal strip of group photos. onCreate binds
 * the views and reads the shipper and group ids from the launching intent. It then sends one GET
 * request with those ids and attaches the line adapter. The success callback fills every view from
 * the parsed GroupLineBean and keeps that bean in ob. A tap on a photo comes back through onItem2,
 * which rebuilds the URL list from the stored bean and opens ImgDetailActivity.
 */
package com.lanvalor.qingdaopijiu.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.activity.ImgDetailActivity;
import com.lanvalor.qingdaopijiu.adapter.HistoryPagerAdapter;
import com.lanvalor.qingdaopijiu.adapter.PhotoSiteAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.TmsToast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the photo adapter's second click listener, so taps in the group-image strip arrive at
 * onItem2.
 */
public class HistoryPaperActivity extends BaseActivity implements PhotoSiteAdapter.OnItemClickListener2 {

    private ImageView mBack;
    private TextView mTitle;
    private ConstraintLayout mTopBar;
    private TextView mCustomerName;
    private TextView mTxtCustomerName;
    private TextView mCustomerAddress;
    private TextView mTxtCustomerAddress;
    private TextView mCustomerContact;
    private TextView mTxtCustomerContact;
    private TextView mPhone;
    private TextView mTxtPhone;
    private RecyclerView mErpList;
    private TextView mPic;
    private RecyclerView mNowPic;
    private ConstraintLayout mNowList;
    /**
     * groupId and shipperId are the two request parameters; both come from the intent and stay
     * null if those extras are missing.
     */
    private String groupId;
    private String shipperNumber;
    private String shipperId;
    private String groupStatus;
    /**
     * Defaults to 0 when the intent lacks the extra; only the value 1 shows the time rows, and the
     * same value is handed to the line adapter.
     */
    private int isPaper;
    private HistoryPagerAdapter mAdapter;
    /**
     * The parsed response, kept so onItem2 can rebuild the URL list; it stays null until a request
     * succeeds.
     */
    private GroupLineBean ob;
    /**
     * These six views are filled by ButterKnife.bind in onCreate, not by findViewById in
     * initViews.
     */
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.ll_arrive_time)
    LinearLayout llArriveTime;
    @BindView(R.id.tv_sign_time)
    TextView tvSignTime;
    @BindView(R.id.ll_sign_time)
    LinearLayout llSignTime;
    @BindView(R.id.tv_supplementary_time)
    TextView tvSupplementaryTime;
    @BindView(R.id.ll_supplementary_time)
    LinearLayout llSupplementaryTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_paper);
        // Binding must come before the request's callback touches the time rows, or those fields
        // would still be null there.
        ButterKnife.bind(this);
        // initViews has to run before initDate, because it reads shipperId and groupId from the
        // intent and initDate sends them.
        initViews();
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.qingpi));
        StatusBarLightMode(this);
        initDate();
        setAdapter();
    }

    private void initViews() {
        mBack = (ImageView) findViewById(R.id.back);
        mTitle = (TextView) findViewById(R.id.title);
        mTopBar = (ConstraintLayout) findViewById(R.id.top_bar);
        mCustomerName = (TextView) findViewById(R.id.customer_name);
        mTxtCustomerName = (TextView) findViewById(R.id.txt_customer_name);
        mCustomerAddress = (TextView) findViewById(R.id.customer_address);
        mTxtCustomerAddress = (TextView) findViewById(R.id.txt_customer_address);
        mCustomerContact = (TextView) findViewById(R.id.customer_contact);
        mTxtCustomerContact = (TextView) findViewById(R.id.txt_customer_contact);
        mPhone = (TextView) findViewById(R.id.phone);
        mTxtPhone = (TextView) findViewById(R.id.txt_phone);
        mErpList = (RecyclerView) findViewById(R.id.erp_list);
        mPic = (TextView) findViewById(R.id.pic);
        mNowPic = (RecyclerView) findViewById(R.id.now_pic);
        mNowList = (ConstraintLayout) findViewById(R.id.now_list);
        Intent intent = getIntent();
        if (intent != null) {
            isPaper = intent.getIntExtra("isPaper", 0);
            groupStatus = intent.getStringExtra("groupStatus");
            shipperId = intent.getStringExtra("shipperId");
            shipperNumber = intent.getStringExtra("shipperNumber");
            groupId = intent.getStringExtra("groupId");
            // With no shipperNumber extra the title shows the prefix followed by "null", since
            // string concatenation prints a null reference that way.
            mTitle.setText("运单号：" + shipperNumber);
        }
        // The whole top bar, not just the back icon, closes the screen.
        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setAdapter() {
        // isPaper is passed so the adapter sees the same mode value that decides the time rows
        // here.
        mAdapter = new HistoryPagerAdapter(this, isPaper);
        mErpList.setLayoutManager(new LinearLayoutManager(this));
        mErpList.setAdapter(mAdapter);
    }

    private void initDate() {
        // The spinner is turned off on both paths: in the finally block on success and in
        // onTransformError.
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("groupId", groupId);
        OkgoUtils.get(HttpPath.GET_GROUP_LINE, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    GsonUtil gsonUtil = GsonUtil.gsonIntance();
                    // The JSONObject step only checks that the body is valid JSON; Gson then maps
                    // the same text into GroupLineBean, and a JSONException skips every view
                    // update.
                    ob = gsonUtil.gsonToBean(jsonObject.toString(), GroupLineBean.class);
                    if (ob != null) {
                        mTxtCustomerName.setText(ob.getData().getClientName());
                        mTxtCustomerContact.setText(ob.getData().getContact());
                        mTxtCustomerAddress.setText(ob.getData().getAddress());
                        mTxtPhone.setText(ob.getData().getPhone());
                        mAdapter.addAll(ob.getData().getLines());
                        // For isPaper 1 the arrival and sign rows are shown with their values; any
                        // other value leaves all three time rows with the visibility the layout
                        // gives them.
                        if (isPaper == 1) {
                            llArriveTime.setVisibility(View.VISIBLE);
                            llSignTime.setVisibility(View.VISIBLE);
                            tvArriveTime.setText(ob.getData().getArrivalTime());
                            tvSignTime.setText(ob.getData().getSignTime());
                            // TextUtils.isEmpty treats null and zero length alike, so either one
                            // leaves the supplementary row as it is.
                            if (!TextUtils.isEmpty(ob.getData().getResignTime())) {
                                llSupplementaryTime.setVisibility(View.VISIBLE);
                                tvSupplementaryTime.setText(ob.getData().getResignTime());
                            }
                        }

                        // A null or empty image list hides the whole photo section; otherwise a
                        // new horizontal PhotoSiteAdapter is built, with this activity as its
                        // click listener.
                        if (ob.getData().getGroupImages() != null && ob.getData().getGroupImages().size() > 0) {
                            mNowList.setVisibility(View.VISIBLE);
                            PhotoSiteAdapter adapter = new PhotoSiteAdapter(HistoryPaperActivity.this);
                            adapter.setListener2(HistoryPaperActivity.this);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HistoryPaperActivity.this);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mNowPic.setLayoutManager(linearLayoutManager);
                            adapter.setDataList(ob.getData().getGroupImages());
                            mNowPic.setAdapter(adapter);
                        } else {
                            mNowList.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    loading(false);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                TmsToast.ShowShorttoast(HistoryPaperActivity.this, errorBean.msg);
                loading(false);
            }
        });
    }

    /**
     * Every group image URL is passed in list order, with the viewer opened at the clicked position and
     * "xiazai" set to false.
     */
    @Override
    public void onItem2(int position) {
        // position must index the same list the adapter shows, and it does, because both lists
        // come from ob.getData().getGroupImages() in the same order.
        ArrayList<String> images = new ArrayList<>();
        for (GroupLineBean.DataBean.GroupImagesBean bean : ob.getData().getGroupImages()) {
            images.add(bean.getUrl());
        }
        Intent intent = new Intent(this, ImgDetailActivity.class);
        intent.putStringArrayListExtra("PicList", images);
        intent.putExtra("currentPos", position);
        intent.putExtra("xiazai", false);
        startActivity(intent);
    }
}
