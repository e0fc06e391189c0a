/*
 * Shows one customer group of a reverse shipment: its name, contact, address, phone and goods
 * lines. The shipment and group ids come from the launching intent. initData requests the
 * shipment's groups and keeps the one whose groupId matches, fills the header text views and hands
 * the group's lines to the list adapter. It also sets trayInfoDetailType to 1 when any line
 * carries tray detail. The top bar closes the screen.
 */
package com.lanvalor.qingdaopijiu.reversetask;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.lanvalor.qingdaopijiu.Bean.DamageInfo;
import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.Bean.PicInfoBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.StackBucketWarningDialog;
import com.lanvalor.qingdaopijiu.adapter.PhotoAdapter;
import com.lanvalor.qingdaopijiu.adapter.PhotoAdapter2;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseGroupDetailAdapter;
import com.lanvalor.qingdaopijiu.reversetask.bean.ReverseGroupLineBean;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lzy.imagepicker.bean.ImageItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ReverseGroupDetailActivity extends BaseActivity {
    public static final int REQUEST_CODE_SELECT = 100;
    private ImageView mBack;
    private ConstraintLayout mTopBar;
    private TextView mCustomerName;
    private TextView mTxtCustomerName;
    private TextView mCustomerAddress;
    private TextView mTxtCustomerAddress;
    private TextView mCustomerContact;
    private TextView mTxtCustomerContact;
    private RecyclerView mErpList;

    private TextView mTitle;
    private TextView mTxtPhone;
    private int position;
    private String shipperNo;
    private String shipperId;
    private String shipperNumber;
    private String groupId;
    /**
     * The group picked out of the response by groupId; it stays null when no group matches, and
     * nothing is filled in.
     */
    private GroupLineBean.DataBean ob;
    private ReverseGroupDetailAdapter mAdapter;
    private String locationAddress = "";
    private AMapLocationClient mMLocationClient;
    private double mLatitude;
    private double mLongitude;
    private int locationErrorCode;
    private List<DamageInfo> damageInfos;
    private PicInfoBean infoBean;
    private PicInfoBean infoBean2;
    private RecyclerView recyclerViews;
    StackBucketWarningDialog myDialog;

    private ArrayList<String> list = new ArrayList<>();
    private PhotoAdapter adapter;
    private PhotoAdapter2 adapter2;
    private ArrayList<ImageItem> images;
    private ArrayList<ImageItem> images2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_group_detail);
        initViews();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(this, ContextCompat.getColor(this, R.color.qingpi));
        StatusBarLightMode(this);
        initData();
        // setAdapter runs after initData starts the request, so the success callback relies on
        // mAdapter having been created by the time the response is handled.
        setAdapter();
    }

    private String mGroupLineId="";
    private void initViews() {
        mBack = (ImageView) findViewById(R.id.back);
        mTopBar = (ConstraintLayout) findViewById(R.id.top_bar);
        mCustomerName = (TextView) findViewById(R.id.customer_name);
        mTxtCustomerName = (TextView) findViewById(R.id.txt_customer_name);
        mCustomerAddress = (TextView) findViewById(R.id.customer_address);
        mTxtCustomerAddress = (TextView) findViewById(R.id.txt_customer_address);
        mCustomerContact = (TextView) findViewById(R.id.customer_contact);
        mTxtCustomerContact = (TextView) findViewById(R.id.txt_customer_contact);
        mErpList = (RecyclerView) findViewById(R.id.erp_list);

        mTitle = (TextView) findViewById(R.id.title);
        mTxtPhone = (TextView) findViewById(R.id.txt_phone);
        Intent intent = getIntent();
        // Without an intent, shipperId and groupId stay null and are sent as such; initData's
        // matching loop calls groupId.equals and needs groupId set.
        if (intent != null) {
            shipperId = intent.getStringExtra("shipperId");
            shipperNumber = intent.getStringExtra("shipperNumber");
            groupId = intent.getStringExtra("groupId");

            // The title shows shipperNumber, not shipperNo, which this screen never reads.
            mTitle.setText("逆向运单号："+shipperNumber);
        }

        mTopBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    private void setAdapter() {
        mAdapter = new ReverseGroupDetailAdapter(this);
        mErpList.setLayoutManager(new LinearLayoutManager(this));
        mErpList.setAdapter(mAdapter);

    }

    /**
     * Requests the shipment's full group list and picks out the requested group on the client
     * side.
     */
    private void initData() {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("shipperId", shipperId);
        params.put("groupId", groupId);
        OkgoUtils.get(HttpPath.REVERSE_GET_SHIPPER_DETAIL_GROUP, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String result) {
                try {
                    // Parsing into JSONObject first turns a malformed body into JSONException; the
                    // finally block still closes the spinner.
                    JSONObject d = new JSONObject(result);
                    ReverseGroupLineBean obe = GsonUtil.gsonIntance().gsonToBean(d.toString(), ReverseGroupLineBean.class);
                    //遍历简直单数据，id相等则找到相应的数据。
                    for (GroupLineBean.DataBean bean : obe.getData().getShipper().getGroups()) {
                        // No break: if several groups share the id, the last match wins.
                        if (groupId.equals(bean.getGroupId())) {
                            ob = bean;
                        }
                    }
                    if (ob != null) {
                        mTxtCustomerName.setText(ob.getClientName());
                        mTxtCustomerContact.setText(ob.getContact());
                        mTxtCustomerAddress.setText(ob.getAddress());
                        mTxtPhone.setText(ob.getPhone());
                        // addAll is followed by an explicit notifyDataSetChanged so the list
                        // redraws with the group's lines.
                        mAdapter.addAll(ob.getLines());
                        mAdapter.notifyDataSetChanged();

                        for (GroupLineBean.DataBean.LinesBean bean : ob.getLines()) {
                            // Once any line has a non-empty tray list the flag is set to 1 and
                            // never reset here; a group with no such line keeps the default 0.
                            if (bean.getTrayInfoDetail() != null && bean.getTrayInfoDetail().size() > 0) {
                                trayInfoDetailType = 1;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success, on a matching failure and on a parse error alike, so the
                    // spinner never stays open after a response.
                    loading(false);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // On a failed request, only the server's message is shown and the screen keeps its
                // empty views.
                toast(errorBean.msg);
                loading(false);
            }
        });
    }

    private List<PicInfoBean> picInfoList;
    private ArrayList<PicInfoBean> picAllList2;
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private ArrayList<String> current;

    private int trayInfoDetailType = 0;  // 桶盘默认状态  正常:0   异常:1
    int verificationResults = 2;
}
