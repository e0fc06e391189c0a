/*
 * Shows the detail of one reverse shipper group: customer name, contact, address and phone, its
 * line items, optional arrival, sign and re-sign times, and a strip of group photos. onCreate
 * reads the shipper and group ids from the launching intent, binds views, then requests the group
 * detail. The success callback fills the text views, hands the lines to the list adapter and
 * builds a horizontal photo strip. isPaper from the intent picks both the adapter's mode and
 * whether the time rows are shown. Tapping a photo opens an image viewer over all group image
 * URLs, read from the dataBean the callback kept.
 */
package com.lanvalor.qingdaopijiu.reversetask;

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
import com.lanvalor.qingdaopijiu.adapter.PhotoSiteAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseHistoryPagerAdapter;
import com.lanvalor.qingdaopijiu.reversetask.bean.ReverseGroupLineBean;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.TmsToast;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives photo taps from the strip's adapter through onItem2.
 */
public class ReverseHistoryPaperActivity extends BaseActivity implements PhotoSiteAdapter.OnItemClickListener2 {

    /**
     * These six annotated fields are filled by ButterKnife.bind in onCreate; the plain view fields
     * below are filled by findViewById in initViews.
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
     * 0 when the intent has no such extra; only 1 turns on the time rows.
     */
    private int isPaper;
    private String groupStatus;
    private String shipperId;
    private String shipperNumber;
    private String groupId;
    private ReverseHistoryPagerAdapter mAdapter;
    /**
     * First group of the last successful response; null until then, and read again by onItem2 when
     * a photo is tapped.
     */
    private GroupLineBean.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_paper);
        // Binding happens before any code reads the annotated time fields.
        ButterKnife.bind(this);
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(
                this,
                ContextCompat.getColor(this, R.color.qingpi)
        );
        StatusBarLightMode(this);
        // initDate only starts the request; setAdapter runs right after it, and the success
        // callback uses mAdapter, so the adapter must be set before the response is delivered.
        initDate();
        setAdapter();
    }

    private void initViews() {
        mBack = findViewById(R.id.back);
        mTitle = findViewById(R.id.title);
        mTopBar = findViewById(R.id.top_bar);
        mCustomerName = findViewById(R.id.customer_name);
        mTxtCustomerName = findViewById(R.id.txt_customer_name);
        mCustomerAddress = findViewById(R.id.customer_address);
        mTxtCustomerAddress = findViewById(R.id.txt_customer_address);
        mCustomerContact = findViewById(R.id.customer_contact);
        mTxtCustomerContact = findViewById(R.id.txt_customer_contact);
        mPhone = findViewById(R.id.phone);
        mTxtPhone = findViewById(R.id.txt_phone);
        mErpList = findViewById(R.id.erp_list);
        mPic = findViewById(R.id.pic);
        mNowPic = findViewById(R.id.now_pic);
        mNowList = findViewById(R.id.now_list);

        Intent intent = getIntent();
        if (intent != null) {
            // Extras are read once; a missing string stays null and goes into the request map as
            // is.
            isPaper = intent.getIntExtra("isPaper", 0);
            groupStatus = intent.getStringExtra("groupStatus");
            shipperId = intent.getStringExtra("shipperId");
            shipperNumber = intent.getStringExtra("shipperNumber");
            groupId = intent.getStringExtra("groupId");
            mTitle.setText("运单号：" + shipperNumber);
        }

        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setAdapter() {
        // The adapter gets isPaper so its rows can be laid out per mode.
        mAdapter = new ReverseHistoryPagerAdapter(this, isPaper);
        mErpList.setLayoutManager(new LinearLayoutManager(this));
        mErpList.setAdapter(mAdapter);

    }

    private void initDate() {
        // The loader shown here is hidden in both callbacks; on success it is hidden in finally,
        // so a parse error still hides it.
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperId", shipperId);
        map.put("groupId", groupId);
        OkgoUtils.get(HttpPath.REVERSE_GET_SHIPPER_DETAIL_GROUP, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String tData) {
                JSONObject jsonObject = null;
                try {
                    // A JSONException from malformed text is printed, and the screen keeps its
                    // empty fields.
                    jsonObject = new JSONObject(tData);
                    ReverseGroupLineBean lineBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), ReverseGroupLineBean.class);
                    // Only the first group of the returned shipper is shown.
                    dataBean = lineBean.getData().getShipper().getGroups().get(0);
                    if (dataBean != null) {
                        mTxtCustomerName.setText(dataBean.getClientName());
                        mTxtCustomerContact.setText(dataBean.getContact());
                        mTxtCustomerAddress.setText(dataBean.getAddress());
                        mTxtPhone.setText(dataBean.getPhone());

                        mAdapter.addAll(dataBean.getLines());


                        // Arrival and sign rows are shown only when isPaper is 1; the re-sign row
                        // also needs a non-empty re-sign time, otherwise it keeps its layout
                        // visibility.
                        if (isPaper == 1) {
                            llArriveTime.setVisibility(View.VISIBLE);
                            llSignTime.setVisibility(View.VISIBLE);
                            tvArriveTime.setText(dataBean.getArrivalTime());
                            tvSignTime.setText(dataBean.getSignTime());
                            if (!TextUtils.isEmpty(dataBean.getResignTime())) {
                                llSupplementaryTime.setVisibility(View.VISIBLE);
                                tvSupplementaryTime.setText(dataBean.getResignTime());
                            }
                        }


                        // The strip is shown when there is at least one image; a new adapter and
                        // horizontal layout manager are set up each time a response arrives. With
                        // no images the whole photo section is hidden.
                        if (dataBean.getGroupImages() != null && dataBean.getGroupImages().size() > 0) {
                            mNowList.setVisibility(View.VISIBLE);
                            PhotoSiteAdapter photoSiteAdapter = new PhotoSiteAdapter(ReverseHistoryPaperActivity.this);
                            photoSiteAdapter.setListener2(ReverseHistoryPaperActivity.this);
                            LinearLayoutManager manager = new LinearLayoutManager(ReverseHistoryPaperActivity.this);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            mNowPic.setLayoutManager(manager);
                            photoSiteAdapter.setDataList(dataBean.getGroupImages());
                            mNowPic.setAdapter(photoSiteAdapter);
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
                // The server's error message is shown as a toast before the loader is hidden.
                TmsToast.ShowShorttoast(ReverseHistoryPaperActivity.this, errorBean.msg);
                loading(false);
            }
        });
    }

    @Override
    public void onItem2(int position) {
        // URLs are collected in the same order as the strip, so the tapped position indexes the
        // same picture in the viewer's list.
        ArrayList<String> list = new ArrayList<>();
        for (GroupLineBean.DataBean.GroupImagesBean groupImagesBean : dataBean.getGroupImages()) {
            list.add(groupImagesBean.getUrl());
        }
        Intent intent = new Intent(this, ImgDetailActivity.class);
        intent.putStringArrayListExtra("PicList", list);
        // The viewer opens at the tapped picture and with download off.
        intent.putExtra("currentPos", position);
        intent.putExtra("xiazai", false);
        startActivity(intent);
    }
}
