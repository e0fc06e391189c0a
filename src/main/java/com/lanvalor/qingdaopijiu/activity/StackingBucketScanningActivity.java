/*
 * Lets the user collect scan codes for one order line, check each against the server, and send the
 * whole set back. onCreate reads the line item and shipper data from the launching Intent, seeds
 * dataList with the line's existing stack and bucket codes, and builds two tabs whose selection
 * sets scanType. A code typed in, or returned by the scanner screen, passes the local duplicate
 * check in onClick, then the server check in addCode, and on acceptance goes into newDataList.
 * Each list has its own RecyclerView, where a child click removes that row. SaveCode merges both
 * lists into newList, posts them, splits them back into the item by scanType and returns the item
 * to the caller with result code 8888.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.DeliveryCheckBean;
import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.Bean.SaveOrUpdateBucketBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.AddStackBucketDialog;
import com.lanvalor.qingdaopijiu.Waybill.SimpleCardFragment;
import com.lanvalor.qingdaopijiu.adapter.ScanStackBucketAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.Constant;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.TmsToast;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the tab layout's listener in onCreate so tab changes switch scanType.
 */
public class StackingBucketScanningActivity extends BaseActivity implements OnTabSelectListener {

    @BindView(R.id.tl_3)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.go_sweep)
    ImageView goSweep;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_two)
    RecyclerView recyclerViewTwo;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.erp_number)
    TextView erpNumber;
    @BindView(R.id.erp_row)
    TextView erpRow;
    @BindView(R.id.erp_customer)
    TextView erpCustomer;
    @BindView(R.id.erp_goods)
    TextView erpGoods;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    /**
     * Created in onCreate once mFragments is filled, since getCount and getItem read that list.
     */
    private MyPagerAdapter pagerAdapter;

    /**
     * Indexed by tab position in getPageTitle, and its order fixes which tab sets which scanType
     * in onTabSelect.
     */
    private final String[] mTitles = {"垛码", "桶码"};

    /**
     * Holds one fragment per entry of mTitles, in the same order, so the pager has exactly two
     * pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Codes accepted during this session; backs recyclerView through scanStackBucketAdapterNew.
     */
    private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> newDataList = new ArrayList<>();
    /**
     * Codes the line item already carried when the screen opened; backs recyclerViewTwo through
     * scanStackBucketAdapter.
     */
    private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> dataList = new ArrayList<>();
    /**
     * Line passed in as the "item" extra; addCode and SaveCode call its getters directly, so the
     * screen expects this extra to be present.
     */
    private GroupLineBean.DataBean.LinesBean item;
    ScanStackBucketAdapter scanStackBucketAdapter;
    ScanStackBucketAdapter scanStackBucketAdapterNew;
    /**
     * Set from the input field on each add tap and read later by the async addCode callbacks,
     * including the dialog confirm button.
     */
    String bucketCode;
    /**
     * Starts at "2" to match tab 0, which is selected first; it is sent as the scanType request
     * parameter and decides how an accepted entry is built.
     */
    String scanType = "2";
    String shipperNo;
    String shipperId;
    /**
     * Not used here except to be passed back unchanged in the result Intent.
     */
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stacking_bucket_scanning);
        ButterKnife.bind(this);
        setTitle("扫码");
        // shipperNo is sent to the delivery check and shipperId to the save call.
        shipperNo = getIntent().getStringExtra("shipperNo");
        shipperId = getIntent().getStringExtra("shipperId");
        position = getIntent().getIntExtra("position", 0);
        item = (GroupLineBean.DataBean.LinesBean) getIntent().getSerializableExtra("item");

        // SimpleCardFragment.getInstance is given the title text, one call per tab.
        for (String mTitle : mTitles) {
            mFragments.add(SimpleCardFragment.getInstance(mTitle));
        }

        // Existing stack codes go in first, then bucket codes, so both kinds share the one list
        // and one RecyclerView.
        if (item != null) {
            if (item.getStackCodeList() != null) {
                dataList.addAll(item.getStackCodeList());
            }
            if (item.getBucketCodeList() != null) {
                dataList.addAll(item.getBucketCodeList());
            }
            erpNumber.setText("ERP订单号：" + item.getErpOrderNo());
            erpRow.setText("行号：" + item.getErpShipNo());
            erpCustomer.setText("客户：" + item.getClientName());
            erpGoods.setText("货品：" + item.getProductName());
        }
        // The adapter must be set on the ViewPager before setViewPager, because the tab layout
        // builds its tabs from the pager's adapter.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        tabLayout.setViewPager(vp);
        tabLayout.setOnTabSelectListener(this);
        // Runs after ButterKnife.bind and after dataList is seeded, since it needs the bound views
        // and hands dataList to an adapter.
        intView();

    }


    public void intView() {
        // Shows the clear icon only while the field has text, so it also hides whenever code
        // elsewhere clears the field with setText("").
        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgDelete.setVisibility(View.GONE);
                }
            }
        });

        // The adapter is given dataList itself, so removing from dataList and calling
        // notifyDataSetChanged is enough to refresh the rows.
        scanStackBucketAdapter = new ScanStackBucketAdapter(StackingBucketScanningActivity.this, dataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(StackingBucketScanningActivity.this);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        recyclerViewTwo.setLayoutManager(linearLayoutManager);
        recyclerViewTwo.setAdapter(scanStackBucketAdapter);
        // Any child click in a row removes the entry at that position; no check is made of which
        // child view was clicked.
        recyclerViewTwo.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dataList.remove(position);
                scanStackBucketAdapter.notifyDataSetChanged();
            }
        });


        // Same setup as above for newDataList, which addCode appends to.
        scanStackBucketAdapterNew = new ScanStackBucketAdapter(StackingBucketScanningActivity.this, newDataList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(StackingBucketScanningActivity.this);
        linearLayoutManager1.setOrientation(LinearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager1);
        recyclerView.setAdapter(scanStackBucketAdapterNew);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                newDataList.remove(position);
                scanStackBucketAdapterNew.notifyDataSetChanged();
            }
        });

    }


    /**
     * Tab 0 sends scanType "2" and tab 1 sends "1"; any other position leaves the current value
     * unchanged.
     */
    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            scanType = "2";
        } else if (position == 1) {
            scanType = "1";

        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    @OnClick({R.id.btn, R.id.go_sweep, R.id.tv_add, R.id.img_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            // Request code 9999 is what onActivityResult checks before reading the scanned text.
            case R.id.go_sweep:
                Intent intent = new Intent(StackingBucketScanningActivity.this, SweepQrcodeAddCarActivity.class);
                startActivityForResult(intent, 9999);
                break;

            case R.id.tv_add:
                // The add flow always reads the field, whether the text was typed or came back
                // from the scanner.
                bucketCode = edtCode.getText().toString();
                if (TextUtils.isEmpty(bucketCode)) {
                    Toast toast = Toast.makeText(StackingBucketScanningActivity.this, "请扫码或者手动录入", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();
                    return;
                }
                // newList is rebuilt from both lists so that the check covers existing and newly
                // added codes; addCode later reads the same snapshot.
                newList.clear();
                newList.addAll(dataList);
                newList.addAll(newDataList);
                // With nothing entered yet there is nothing to compare, so the code goes straight
                // to the server check.
                if(newList.size() == 0){
                    addCode();
                }else {
                    // isHave stays true only if no entry's scanCode equals the input. Example:
                    // dataList holds "A" and newDataList holds "B"; entering "B" sets isHave to
                    // false, so the toast shows and the field is cleared, while entering "C" calls
                    // addCode.
                    boolean isHave = true;
                    for (int i = 0; i < newList.size(); i++) {
                        if (newList.get(i).getScanCode().equals(bucketCode)) {
                            isHave = false;
                        }
                    }

                    if (isHave) {
                       addCode();
                    } else {
                        Toast toast = Toast.makeText(StackingBucketScanningActivity.this, "此码已录入", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.TOP, 0, 0);
                        toast.show();
                        edtCode.setText("");
                    }
                }

                break;
            // The save button posts both lists as they stand; it does not require any new code.
            case R.id.btn:
                SaveCode();
                break;
            // Clearing the field also hides the clear icon through the text watcher.
            case R.id.img_delete:
                edtCode.setText("");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_SCANNED reply to request 9999 fills the field; the user still has to tap
        // add to check and record the code.
        if (requestCode == 9999 && resultCode == SweepQrcodeAddCarActivity.RESULT_SCANNED) {
            String result = data.getStringExtra("result");
            edtCode.setText(result);
        }
    }

    /**
     * Scratch list shared by the add-time duplicate check, addCode's stack check and SaveCode;
     * each rebuilds or reads it in that order.
     */
    private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> newList = new ArrayList<>();

    private void SaveCode() {
        // The loading indicator is turned off in both success and error callbacks.
        loading(true);
        // Existing codes come first, then new ones, and the whole merged list is posted, so
        // removed rows are simply absent from the request.
        newList.clear();
        newList.addAll(dataList);
        newList.addAll(newDataList);
        SaveOrUpdateBucketBean saveOrUpdateBucketBean = new SaveOrUpdateBucketBean();
        saveOrUpdateBucketBean.setShipperId(shipperId);
        saveOrUpdateBucketBean.setLineId(item.getLineId());
        saveOrUpdateBucketBean.setDriverName(Constant.getDriverName());
        saveOrUpdateBucketBean.setDotransportCodeFreRecList(newList);

        String json = GsonUtils.toJson(saveOrUpdateBucketBean);

        // The body is the JSON form of the bean, holding shipperId, lineId, the driver name and
        // the merged code list.
        OkgoUtils.postJson(HttpPath.SAVE_BUCKET_CODE, json, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String body) {
                loading(false);
                try {
                    // recyclerView is set to null by the binding's unbind, so this skips all
                    // handling if the views are already released.
                    if (recyclerView != null) {
                        JSONObject jsonObject = new JSONObject(body);
                        // The server message is shown before the result is handed back, whatever
                        // it says.
                        ErrorBean bean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), ErrorBean.class);
                        toast(bean.msg);
                        List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> stackCodeList = new ArrayList<>();
                        List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> bucketCodeList = new ArrayList<>();
                        // Entries with scanType "1" are stack scans (built while scanType was "2")
                        // and go to the stack list; all others go to the bucket list. Example:
                        // entries typed "1", "0", "1" give two stack codes and one bucket code.
                        for (int i = 0; i < newList.size(); i++) {
                            if(newList.get(i).getScanType().equals("1")){
                                stackCodeList.add(newList.get(i));
                            }else {
                                bucketCodeList.add(newList.get(i));
                            }
                        }
                        item.setBucketCodeList(bucketCodeList);
                        item.setStackCodeList(stackCodeList);
                        Intent intent = new Intent();
                        intent.putExtra("item", item);
                        intent.putExtra("position", position);
                        // The caller receives the updated item with its position so it can replace
                        // that row in its own list.
                        setResult(8888, intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                loading(false);

            }
        });
    }

    /**
     * Kept as a field so the dialog's button listeners can dismiss it.
     */
    AddStackBucketDialog addStackBucketDialog;


    /**
     * Checks bucketCode against the server with a GET carrying shipperNo, productCode, bucketCode
     * and scanType, plus the stored token and device id as headers, and on acceptance appends one
     * entry to newDataList.
     */
    private void addCode() {

        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("shipperNo", shipperNo);
        map.put("productCode", item.getProductCode());
        map.put("bucketCode", bucketCode);
        map.put("scanType", scanType);
        OkGo.<String>get(HttpPath.DELIVERY_CHEK)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String body = response.body();
                        loading(false);
                        try {
                            if (recyclerView != null) {
                                JSONObject jsonObject = new JSONObject(body);
                                DeliveryCheckBean deliveryCheckBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), DeliveryCheckBean.class);
                                if (deliveryCheckBean != null) {
                                    // When the server says the code belongs to a stack, that stack
                                    // must not already be recorded: the loop compares it with each
                                    // entry's transportCode in newList. Example: an entry with
                                    // transportCode "S1" exists, and scanning a different code in
                                    // stack "S1" is refused with the toast and the field is
                                    // cleared.
                                    if (!TextUtils.isEmpty(deliveryCheckBean.getData().getStackCode())) {
                                        boolean isHave = true;
                                        for (int i = 0; i < newList.size(); i++) {
                                            if (!TextUtils.isEmpty(deliveryCheckBean.getData().getStackCode())) {
                                                if (newList.get(i).getTransportCode().equals(deliveryCheckBean.getData().getStackCode())) {
                                                    isHave = false;
                                                }
                                            }
                                        }
                                        if (!isHave) {
                                            Toast toast = Toast.makeText(StackingBucketScanningActivity.this, "此码已录入", Toast.LENGTH_SHORT);
                                            toast.setGravity(Gravity.TOP, 0, 0);
                                            toast.show();
                                            edtCode.setText("");
                                            return;
                                        }
                                    }
                                    // Direct acceptance needs both the success flag and code
                                    // "200".
                                    if (deliveryCheckBean.isSuccess() && deliveryCheckBean.getCode().equals("200")) {
                                        SaveOrUpdateBucketBean.DotransportCodeFreRecListBean dotransportCodeFreRecListBean = new SaveOrUpdateBucketBean.DotransportCodeFreRecListBean();
                                        dotransportCodeFreRecListBean.setScanCode(bucketCode);
                                        // An empty stack code is stored as "" rather than left
                                        // unset.
                                        if (TextUtils.isEmpty(deliveryCheckBean.getData().getStackCode())) {
                                            dotransportCodeFreRecListBean.setTransportCode("");
                                        } else {
                                            dotransportCodeFreRecListBean.setTransportCode(deliveryCheckBean.getData().getStackCode());
                                        }
                                        // A stack-tab scan is stored with isCollage "1", scanType
                                        // "1" and the server's bucket count; a bucket-tab scan
                                        // gets "0", "0" and a count of 1.
                                        if (scanType.equals("2")) {
                                            dotransportCodeFreRecListBean.setIsCollage("1");
                                            dotransportCodeFreRecListBean.setScanType("1");
                                            dotransportCodeFreRecListBean.setStackHasBucCnt(deliveryCheckBean.getData().getBucketCnt());
                                        } else {
                                            dotransportCodeFreRecListBean.setIsCollage("0");
                                            dotransportCodeFreRecListBean.setScanType("0");
                                            dotransportCodeFreRecListBean.setStackHasBucCnt(1);
                                        }
                                        newDataList.add(dotransportCodeFreRecListBean);
                                        scanStackBucketAdapterNew.notifyDataSetChanged();
                                        edtCode.setText("");
                                        Toast toast = Toast.makeText(StackingBucketScanningActivity.this, "添加成功", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.TOP, 0, 0);
                                        toast.show();
                                    } else if (deliveryCheckBean.getIsMate() == 1) {
                                        addStackBucketDialog = new AddStackBucketDialog(StackingBucketScanningActivity.this, R.style.CustomDialog, deliveryCheckBean.getMessage(),
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        addStackBucketDialog.dismiss();
                                                        SaveOrUpdateBucketBean.DotransportCodeFreRecListBean dotransportCodeFreRecListBean = new SaveOrUpdateBucketBean.DotransportCodeFreRecListBean();
                                                        dotransportCodeFreRecListBean.setScanCode(bucketCode);
                                                        if (TextUtils.isEmpty(deliveryCheckBean.getData().getStackCode())) {
                                                            dotransportCodeFreRecListBean.setTransportCode("");
                                                        } else {
                                                            dotransportCodeFreRecListBean.setTransportCode(deliveryCheckBean.getData().getStackCode());
                                                        }
                                                        if (scanType.equals("2")) {
                                                            dotransportCodeFreRecListBean.setIsCollage("1");
                                                            dotransportCodeFreRecListBean.setScanType("1");
                                                            dotransportCodeFreRecListBean.setStackHasBucCnt(deliveryCheckBean.getData().getBucketCnt());
                                                        } else {
                                                            dotransportCodeFreRecListBean.setIsCollage("0");
                                                            dotransportCodeFreRecListBean.setScanType("0");
                                                            dotransportCodeFreRecListBean.setStackHasBucCnt(1);
                                                        }
                                                        newDataList.add(dotransportCodeFreRecListBean);
                                                        scanStackBucketAdapterNew.notifyDataSetChanged();
                                                        Toast toast = Toast.makeText(StackingBucketScanningActivity.this, "添加成功", Toast.LENGTH_SHORT);
                                                        toast.setGravity(Gravity.TOP, 0, 0);
                                                        toast.show();
                                                    }
                                                },
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        addStackBucketDialog.dismiss();
                                                    }
                                                });
                                        addStackBucketDialog.show();

                                    } else {
                                        Toast toast = Toast.makeText(StackingBucketScanningActivity.this, deliveryCheckBean.getMessage(), Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.TOP, 0, 0);
                                        toast.show();
                                    }
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            TmsToast.ShowShorttoast(StackingBucketScanningActivity.this, "解析失败");

                        }

                    }

                    // On a network or HTTP error only the loading indicator is cleared; the field
                    // keeps its text for another try.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading(false);
                    }
                });
    }

    /**
     * Serves the prebuilt fragments from mFragments; FragmentPagerAdapter keeps each page's
     * fragment once it has been attached.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position comes from the pager and stays within the two titles because getCount
            // returns the fragment count.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
