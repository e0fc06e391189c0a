/*
 * Lets the user build the list of stack and bucket codes for one reverse shipment line, check each
 * new code locally and against the server, and send the whole list back to the caller. The intent
 * supplies the line item, its already saved codes and a wider list of codes (allCodeList). Two
 * tabs switch scanType between stack ("2") and bucket ("1") and change which pair of lists the two
 * adapters show. An add press runs local duplicate checks, then addCode, then checkCode, then
 * setCode, which puts the entry into the new-codes list of the active tab. The save button posts
 * all four lists merged, splits the result by scanType into the item and returns it with result
 * code 8888.
 */
package com.lanvalor.qingdaopijiu.reversetask;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.CheckCodeBean;
import com.lanvalor.qingdaopijiu.Bean.GroupLineBean;
import com.lanvalor.qingdaopijiu.Bean.SaveOrUpdateBucketBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.AddOneReverseStackBucketDialog;
import com.lanvalor.qingdaopijiu.View.AddReverseStackBucketDialog;
import com.lanvalor.qingdaopijiu.Waybill.SimpleCardFragment;
import com.lanvalor.qingdaopijiu.activity.SweepQrcodeAddCarActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.reversetask.adapter.ReverseScanStackBucketAdapter;
import com.lanvalor.qingdaopijiu.reversetask.bean.ReverseDeliveryCheckBean;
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnTabSelectListener so the tab strip can set scanType and the adapters' data. The
 * ViewPager pages are plain SimpleCardFragment cards and hold none of the code lists.
 */
public class ReverseStackingBucketScanningActivity extends BaseActivity implements OnTabSelectListener {


    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.go_sweep)
    ImageView goSweep;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.recyclerView_two)
    RecyclerView recyclerViewTwo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.erp_number)
    TextView erpNumber;
    @BindView(R.id.erp_row)
    TextView erpRow;
    @BindView(R.id.erp_customer)
    TextView erpCustomer;
    @BindView(R.id.erp_goods)
    TextView erpGoods;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.tl_3)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Tab order fixes the meaning of tab indexes in onTabSelect: index 0 is the stack tab
     * (scanType "2") and index 1 is the bucket tab (scanType "1").
     */
    private final String[] mTitles = {"垛码", "桶码"};
    private MyPagerAdapter pagerAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Line item from the intent. It seeds the saved lists and fills the header texts and request
     * parameters, and SaveCode rewrites it and returns it, so most flows need it to be set.
     */
    private GroupLineBean.DataBean.LinesBean item;
    /**
     * Codes added in this screen, one list per tab. setCode inserts at index 0, so the newest
     * entry shows first.
     */
    private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> stackCodeNewDataList = new ArrayList<>();
    private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> bucketNewDataList = new ArrayList<>();
    /**
     * Codes already stored on the item, copied in onCreate. Rows can be removed from these lists,
     * but nothing new is added to them here.
     */
    private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> stackCodedataList = new ArrayList<>();
    private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> bucketdataList = new ArrayList<>();
    /**
     * The first adapter shows the saved lists and the second shows the new lists. onTabSelect
     * points each adapter at the lists of the active tab.
     */
    ReverseScanStackBucketAdapter scanStackBucketAdapter, scanStackBucketAdapterNew;
    // scanType: "2" = stack code tab, "1" = bucket code tab
    String clientCode, shipper, bucketCode, clientName, shipperId, scanType = "2", shipperType, titleTypeName = "当前所扫桶码", titleMessage = "当前所扫桶码", shipperNo;
    /**
     * Row index received from the caller. Its only use here is to be returned unchanged with the
     * result.
     */
    int position;
    /**
     * Codes supplied by the caller for the wider duplicate check. An equal scanCode in this list
     * blocks the add with a dialog that cannot be cancelled.
     */
    ArrayList<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> allCodeList = new ArrayList<>();
    /**
     * The dialog fields are reassigned on each use so that the click handlers dismiss the instance
     * that is currently shown.
     */
    AddOneReverseStackBucketDialog addOneReverseStackBucketDialog;
    AddReverseStackBucketDialog addReverseStackBucketDialog;
    /**
     * Scratch list holding all four code lists merged. It is rebuilt on each add press and on
     * save. addCode reads the copy made by the last add press, so codes added after that press are
     * not in it until the next one.
     */
    private List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> newList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reverse_stacking_bucket_scanning);
        ButterKnife.bind(this);
        setTitle("扫码");
        // All extras are read before the views are filled. A missing string extra leaves its field
        // null.
        shipperType = getIntent().getStringExtra("shipperType");
        shipperId = getIntent().getStringExtra("shipperId");
        clientCode = getIntent().getStringExtra("clientCode");
        shipper = getIntent().getStringExtra("shipper");
        clientName = getIntent().getStringExtra("clientName");
        position = getIntent().getIntExtra("position", 0);
        shipperNo = getIntent().getStringExtra("shipperNo");
        item = (GroupLineBean.DataBean.LinesBean) getIntent().getSerializableExtra("item");
        allCodeList = (ArrayList<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean>) getIntent().getSerializableExtra("allCodeList");
        // One placeholder fragment per title keeps the pager's page count equal to mTitles.length,
        // which getPageTitle indexes into.
        for (String title : mTitles) {
            mFragments.add(SimpleCardFragment.getInstance(title));
        }

        // Null lists on the item are skipped, so the saved lists stay empty rather than null.
        if (item != null) {
            if (item.getStackCodeList()!=null){
                stackCodedataList.addAll(item.getStackCodeList());
            }
            if (item.getBucketCodeList()!=null){
                bucketdataList.addAll(item.getBucketCodeList());
            }
            // The header shows the item's shipment order number, its transfer quantity, the
            // caller's client name and the product name.
            erpNumber.setText("逆向发货单号：" + item.getShipOrderNo());
            erpRow.setText("数量：" + item.getTransferNum());
            erpCustomer.setText("客户：" + clientName);
            erpGoods.setText("货品：" + item.getProductName());
        }


        // The tab strip is bound to the pager after the adapter is set. Tab selection then calls
        // onTabSelect, which does the actual list switch.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(pagerAdapter);
        tabLayout.setViewPager(vp);
        tabLayout.setOnTabSelectListener(this);
        intView();
    }

    /**
     * Wires the input field and both lists. It is called once from onCreate after the saved lists
     * are filled, because the adapters are built over those same list objects.
     */
    public void intView() {

        edtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the field holds text. This also runs when a scan
                // result fills the field or a dialog clears it.
                if (s.toString().length() > 0) {
                    imgDelete.setVisibility(View.VISIBLE);
                } else {
                    imgDelete.setVisibility(View.GONE);
                }
            }
        });


        // Starts on the stack lists, matching scanType's initial value of "2".
        scanStackBucketAdapter = new ReverseScanStackBucketAdapter(this, stackCodedataList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewTwo.setLayoutManager(linearLayoutManager);
        recyclerViewTwo.setAdapter(scanStackBucketAdapter);
        // A tap on a row child removes that row from the saved list of the active tab. Here
        // position is the tapped row, not the activity's position field. Removing a saved code
        // here also drops it from what SaveCode posts.
        recyclerViewTwo.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (scanType.equals("2")) {
                        stackCodedataList.remove(position);
                    } else {
                        bucketdataList.remove(position);
                    }
                    scanStackBucketAdapter.notifyDataSetChanged();
            }
        });


        scanStackBucketAdapterNew = new ReverseScanStackBucketAdapter(this, stackCodeNewDataList);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(scanStackBucketAdapterNew);
        // Same removal for codes added in this screen. A removed code can be added again, because
        // the local duplicate check reads the lists as they are at each add press.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (scanType.equals("2")) {
                        stackCodeNewDataList.remove(position);
                    } else {
                        bucketNewDataList.remove(position);
                    }
                    scanStackBucketAdapterNew.notifyDataSetChanged();
            }
        });


    }

    @Override
    public void onTabSelect(int position) {
        if (position == 0) {
            scanType = "2";
            scanStackBucketAdapter.setNewData(stackCodedataList);
            scanStackBucketAdapterNew.setNewData(stackCodeNewDataList);
        } else if (position == 1) {
            scanType = "1";
            scanStackBucketAdapter.setNewData(bucketdataList);
            scanStackBucketAdapterNew.setNewData(bucketNewDataList);
        }
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Page count and titles come from mFragments and mTitles, which onCreate keeps at the same
     * length.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * One handler for the clear icon, the scan icon, the add link and the save button, chosen by
     * view id.
     */
    @OnClick({R.id.img_delete, R.id.go_sweep, R.id.tv_add, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                edtCode.setText("");
                break;
            case R.id.go_sweep:
                // Request code 9999 is matched in onActivityResult. The scan only fills the input
                // field, and the user still has to press add.
                startActivityForResult(new Intent(this, SweepQrcodeAddCarActivity.class), 9999);
                break;
            case R.id.tv_add:
            {
                // The input text becomes bucketCode for both tabs. addCode, checkCode and setCode
                // read this field later, after their requests return.
                bucketCode = edtCode.getText().toString();
                if (TextUtils.isEmpty(bucketCode)) {
                    Toast toast = Toast.makeText(this, "请扫码或者手动录入", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP, 0, 0);
                    toast.show();

                } else {
                    // All four lists are merged, so a code is refused locally if it appears
                    // anywhere, whatever the active tab. For example, a code already in
                    // bucketdataList is refused even when it is scanned on the stack tab.
                    newList.clear();
                    newList.addAll(stackCodedataList);
                    newList.addAll(bucketdataList);
                    newList.addAll(stackCodeNewDataList);
                    newList.addAll(bucketNewDataList);
                    // Dialog texts are chosen for the active tab here, before any dialog or later
                    // callback uses them.
                    if (scanType.equals("2")) {
                        titleMessage = "请勿添加重复垛码";
                        titleTypeName = "当前所扫垛码";
                    } else {
                        titleTypeName = "当前所扫桶码";
                        titleMessage = "请勿添加重复桶码";
                    }
                    // With no codes at all, only the allCodeList check runs. Otherwise the local
                    // check runs first, and its result takes priority over the allCodeList result.
                    if (newList.size() != 0) {
                        boolean isScanCode = true;
                        // Both loops run to the end without breaking. One equal scanCode is enough
                        // to clear the flag.
                        for (int i = 0; i < newList.size(); i++) {
                            if (newList.get(i).getScanCode().equals(bucketCode)) {
                                isScanCode = false;
                            }
                        }

                        boolean isScanTwoCode = true;
                        for (int i = 0; i < allCodeList.size(); i++) {
                            if (allCodeList.get(i).getScanCode().equals(bucketCode)) {
                                isScanTwoCode = false;
                            }
                        }

                        // Outcomes in order: a local duplicate gives a cancelable dialog that
                        // clears the input; an allCodeList duplicate gives a non-cancelable
                        // dialog; otherwise the server check starts.
                        if (isScanCode) {
                            if (!isScanTwoCode) {
                                addOneReverseStackBucketDialog = new AddOneReverseStackBucketDialog(this, R.style.CustomDialog, "运单下扫码重复，不能添加", titleTypeName + bucketCode, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addOneReverseStackBucketDialog.dismiss();
                                        tvAdd.setClickable(true);

                                    }
                                });
                                addOneReverseStackBucketDialog.setCancelable(false);
                                addOneReverseStackBucketDialog.setCanceledOnTouchOutside(false);
                                addOneReverseStackBucketDialog.show();
                            } else {
                                // The add link is made unclickable before the request, and the
                                // response handlers make it clickable again when the flow ends, so
                                // a second press cannot start an overlapping check.
                                tvAdd.setClickable(false);
                                addCode();
                            }

                        } else {
                            // This dialog clears the input when dismissed. The add link was not
                            // disabled on this path, so nothing here re-enables it.
                            addOneReverseStackBucketDialog = new AddOneReverseStackBucketDialog(ReverseStackingBucketScanningActivity.this, R.style.CustomDialog, titleMessage, titleTypeName + bucketCode, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addOneReverseStackBucketDialog.dismiss();
                                    edtCode.setText("");

                                }
                            });
                            addOneReverseStackBucketDialog.show();
                        }

                    } else {
                        // Same allCodeList check as above, for the case where the item and this
                        // screen hold no codes yet.
                        boolean isScanTwoCode = true;
                        for (int i = 0; i < allCodeList.size(); i++) {
                            if (allCodeList.get(i).getScanCode().equals(bucketCode)) {
                                isScanTwoCode = false;
                            }
                        }
                        if (isScanTwoCode) {
                            tvAdd.setClickable(false);
                            addCode();

                        } else {
                            addOneReverseStackBucketDialog = new AddOneReverseStackBucketDialog(ReverseStackingBucketScanningActivity.this, R.style.CustomDialog, "运单下扫码重复，不能添加", titleTypeName + bucketCode, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addOneReverseStackBucketDialog.dismiss();
                                    tvAdd.setClickable(true);
                                }
                            });
                            addOneReverseStackBucketDialog.setCancelable(false);
                            addOneReverseStackBucketDialog.setCanceledOnTouchOutside(false);
                            addOneReverseStackBucketDialog.show();
                        }
                    }
                }
            }
            break;
            case R.id.btn:
                SaveCode();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan that returns RESULT_SCANNED fills the field; any other result leaves the
        // input unchanged.
        if (requestCode == 9999 && resultCode == SweepQrcodeAddCarActivity.RESULT_SCANNED) {
            String result = data.getStringExtra("result");
            edtCode.setText(result);
        }
    }

    /**
     * Posts the merged code lists for the line and, on the success callback, returns the updated
     * item to the caller.
     */
    private void SaveCode() {
        loading(true);

        // Merged again here, so rows removed or added since the last add press are posted as they
        // stand now.
        newList.clear();
        newList.addAll(stackCodedataList);
        newList.addAll(bucketdataList);
        newList.addAll(stackCodeNewDataList);
        newList.addAll(bucketNewDataList);

        // The request body carries shipperId, the item's lineId, the current driver name and the
        // full merged list, serialised with Gson.
        SaveOrUpdateBucketBean bean = new SaveOrUpdateBucketBean();
        bean.setShipperId(shipperId);
        bean.setLineId(item.getLineId());
        bean.setDriverName(Constant.getDriverName());
        bean.setDotransportCodeFreRecList(newList);
        String json = GsonUtils.toJson(bean);
        OkgoUtils.postJson(HttpPath.SAVE_BUCKET_CODE, json, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                loading(false);
                try {
                    if (recyclerView != null) {
                        JSONObject jsonobject = new JSONObject(s);
                        ErrorBean errorBean = GsonUtil.gsonIntance().gsonToBean(jsonobject.toString(), ErrorBean.class);
                        toast(errorBean.msg);
                        // The merged list is split back by scanType: entries with "2" go to the
                        // stack list and all others to the bucket list. For example, two stack
                        // entries and three bucket entries become lists of 2 and 3 on the item.
                        List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> StackList = new ArrayList<>();
                        List<SaveOrUpdateBucketBean.DotransportCodeFreRecListBean> BucketList = new ArrayList<>();
                        for (int i = 0; i < newList.size(); i++) {
                            if (newList.get(i).getScanType().equals("2")) {
                                StackList.add(newList.get(i));
                            } else {
                                BucketList.add(newList.get(i));
                            }
                        }
                        item.setBucketCodeList(BucketList);
                        item.setStackCodeList(StackList);
                        Intent intent = new Intent();
                        intent.putExtra("item", item);
                        intent.putExtra("position", position);
                        // Result code 8888 carries the item and the original position back to the
                        // caller, and the activity finishes right after.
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
     * Asks the server about bucketCode for the active tab. Depending on the reply, it goes on to
     * checkCode or shows the server's notify message.
     */
    private void addCode() {
        loading(true);
        Map<String, String> params = new HashMap<>();
        // Sends the item's product code as materialCode, along with the caller's client, shipper,
        // shipperType and shipperNo values and the active scanType.
        params.put("materialCode", item.getProductCode());
        params.put("clientCode", clientCode);
        params.put("shipper", shipper);
        params.put("bucketCode", bucketCode);
        params.put("scanType", scanType);
        params.put("shipperType", shipperType);
        params.put("shipperNo", shipperNo);
        // OkGo GET that takes the bearer token and the device id from preferences and sends them
        // as headers.
        OkGo.<String>get(HttpPath.REVERSE_DELIVERY_CHEK)
                .headers("Authorization", "Bearer " + MyPreferenceManager.getString("token", ""))
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params(params)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        final String s = response.body();
                        loading(false);
                        try {
                            if (recyclerView != null) {
                                JSONObject jsonobject = new JSONObject(s);
                                ReverseDeliveryCheckBean bean =
                                        GsonUtil.gsonIntance().gsonToBean(jsonobject.toString(), ReverseDeliveryCheckBean.class);
                                // A reply without data shows the raw body as a toast and
                                // re-enables the add link.
                                if (bean != null && bean.getData() != null) {
                                    // When the server returns a stackId, a second duplicate check
                                    // runs against transportCode values. This catches a different
                                    // scanned code that the server maps to a stack already
                                    // present.
                                    if (!TextUtils.isEmpty(bean.getData().getStackId())) {
                                        boolean isScanCode = true;
                                        for (int i = 0; i < newList.size(); i++) {
                                            // Only replies whose scanType is "2" are compared;
                                            // with any other scanType, isScanCode stays true.
                                            // Example: the reply has stackId "S1" and scanType
                                            // "2", and newList holds an entry whose transportCode
                                            // is "S1", so the add is refused.
                                            if (!TextUtils.isEmpty(bean.getData().getStackId()) && !TextUtils.isEmpty(bean.getData().getScanType())&&bean.getData().getScanType().equals("2")) {
                                                if (newList.get(i).getTransportCode().equals(bean.getData().getStackId())) {
                                                    isScanCode = false;
                                                }
                                            }
                                        }
                                        if (isScanCode) {
                                            // The code goes on to checkCode when the server
                                            // reports isFit "0" or isMate 1. Otherwise the
                                            // server's notifyMessage is shown in a non-cancelable
                                            // dialog and nothing is added.
                                            if (bean.getData().getIsFit().equals("0")||bean.getIsMate() == 1) {
                                                checkCode(bean);
                                            } else {
                                                addOneReverseStackBucketDialog = new AddOneReverseStackBucketDialog(ReverseStackingBucketScanningActivity.this, R.style.CustomDialog, bean.getData().getNotifyMessage(), titleTypeName + bucketCode, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        addOneReverseStackBucketDialog.dismiss();
                                                        tvAdd.setClickable(true);
                                                    }
                                                });
                                                addOneReverseStackBucketDialog.setCancelable(false);
                                                addOneReverseStackBucketDialog.setCanceledOnTouchOutside(false);
                                                addOneReverseStackBucketDialog.show();
                                            }
                                        } else {
                                            // For a stack that is already present, the dialog
                                            // clears the input and re-enables the add link when
                                            // dismissed.
                                            addOneReverseStackBucketDialog = new AddOneReverseStackBucketDialog(ReverseStackingBucketScanningActivity.this, R.style.CustomDialog, titleMessage, titleTypeName + bucketCode, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    addOneReverseStackBucketDialog.dismiss();
                                                    edtCode.setText("");
                                                    tvAdd.setClickable(true);
                                                }
                                            });
                                            addOneReverseStackBucketDialog.setCancelable(false);
                                            addOneReverseStackBucketDialog.setCanceledOnTouchOutside(false);
                                            addOneReverseStackBucketDialog.show();
                                        }
                                    } else {
                                        // Without a stackId the same isFit/isMate gate applies,
                                        // with no transportCode check.
                                        if (bean.getData().getIsFit().equals("0")||bean.getIsMate() == 1) {
                                            checkCode(bean);
                                        } else {
                                            addOneReverseStackBucketDialog = new AddOneReverseStackBucketDialog(ReverseStackingBucketScanningActivity.this, R.style.CustomDialog, bean.getData().getNotifyMessage(), titleTypeName + bucketCode, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    addOneReverseStackBucketDialog.dismiss();
                                                    tvAdd.setClickable(true);

                                                }
                                            });
                                            addOneReverseStackBucketDialog.setCancelable(false);
                                            addOneReverseStackBucketDialog.setCanceledOnTouchOutside(false);
                                            addOneReverseStackBucketDialog.show();
                                        }
                                    }
                                } else {
                                    TmsToast.ShowShorttoast(ReverseStackingBucketScanningActivity.this, s);
                                    tvAdd.setClickable(true);
                                }

                            }
                        } catch (JSONException e) {
                            // A body that is not a JSON object ends the flow with a parse-failure
                            // toast and re-enables the add link.
                            e.printStackTrace();
                            TmsToast.ShowShorttoast(ReverseStackingBucketScanningActivity.this, "解析失败");
                            tvAdd.setClickable(true);
                        }
                    }

                    // On a request failure, the base onError runs first, then the loading state
                    // ends and the add link is usable again.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        loading(false);
                        tvAdd.setClickable(true);
                    }
                });
    }

    /**
     * Second server check for the same code under this shipperId. The numeric data in the reply
     * decides between adding at once, asking the user to confirm, and refusing.
     */
    private void checkCode(ReverseDeliveryCheckBean bean) {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        // The key is named like a list field, but its value is the single scanned code.
        params.put("dotransportCodeFreRecList", bucketCode);
        params.put("shipperId", shipperId);

        OkgoUtils.get(HttpPath.CHECK_BUCKET_CODE, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String data) {
                loading(false);
                CheckCodeBean checkCodeBean = GsonUtil.gsonIntance().gsonToBean(data, CheckCodeBean.class);
                // A value of 0 sends the reply from addCode straight on to setCode.
                if (checkCodeBean.getData() == 0) {
                    setCode(bean);
                } else if (checkCodeBean.getData() == 1) {
                    // Confirming adds the code despite the 24-hour repeat. Cancelling closes the
                    // dialog and lets the add button be used again.
                    addReverseStackBucketDialog = new AddReverseStackBucketDialog(ReverseStackingBucketScanningActivity.this, R.style.CustomDialog, "24小时内桶码重复:" + bucketCode + ",请核实!", titleTypeName + bucketCode, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addReverseStackBucketDialog.dismiss();
                            setCode(bean);
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addReverseStackBucketDialog.dismiss();
                            tvAdd.setClickable(true);
                        }
                    });
                    addReverseStackBucketDialog.setCancelable(false);
                    addReverseStackBucketDialog.setCanceledOnTouchOutside(false);
                    addReverseStackBucketDialog.show();
                } else {
                    // Any data value other than 0 or 1 blocks the add with a non-cancelable
                    // dialog.
                    addOneReverseStackBucketDialog = new AddOneReverseStackBucketDialog(ReverseStackingBucketScanningActivity.this, R.style.CustomDialog, "运单下扫码重复，不能添加", titleTypeName + bucketCode, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addOneReverseStackBucketDialog.dismiss();
                            tvAdd.setClickable(true);
                        }
                    });
                    addOneReverseStackBucketDialog.setCancelable(false);
                    addOneReverseStackBucketDialog.setCanceledOnTouchOutside(false);
                    addOneReverseStackBucketDialog.show();
                }

            }

            // When the check fails, the code is still passed to setCode, so a failure of this
            // request does not stop the add. The add link is re-enabled after setCode, whichever
            // branch it took.
            @Override
            public void onTransformError(ErrorBean errorBean) {
                setCode(bean);
                loading(false);
                tvAdd.setClickable(true);

            }
        });
    }

    /**
     * Adds bucketCode to the new list of the active tab. It does so directly when isFit is "0";
     * otherwise, when isMate is 1, only after the user confirms the server's notifyMessage.
     */
    private void setCode(ReverseDeliveryCheckBean bean) {
        if (recyclerView != null) {
            // For a fitting code, the entry is built and inserted at index 0, the input is cleared
            // and a success toast is shown.
            if (bean.getData().getIsFit().equals("0")) {
                SaveOrUpdateBucketBean.DotransportCodeFreRecListBean bucketBean = new SaveOrUpdateBucketBean.DotransportCodeFreRecListBean();
                bucketBean.setScanCode(bucketCode);
                // Stack entry: isCollage "1", both counts taken from the server's bucketCnt (a
                // reply with bucketCnt 12 gives 12 and 12), and transportCode set to stackId, or
                // to the scanned code when stackId is empty.
                if (scanType.equals("2")) {
                    bucketBean.setIsCollage("1");
                    bucketBean.setScanType(scanType);
                    bucketBean.setStackHasBucCnt(bean.getData().getBucketCnt());
                    bucketBean.setBucketCnt(bean.getData().getBucketCnt());
                    if (TextUtils.isEmpty(bean.getData().getStackId())) {
                        bucketBean.setTransportCode(bucketCode);
                    } else {
                        bucketBean.setTransportCode(bean.getData().getStackId());
                    }
                    stackCodeNewDataList.add(0, bucketBean);
                } else {
                    // Bucket entry: isCollage "0", both counts fixed at 1 and transportCode equal
                    // to the scanned code.
                    bucketBean.setIsCollage("0");
                    bucketBean.setScanType(scanType);
                    bucketBean.setStackHasBucCnt(1);
                    bucketBean.setBucketCnt(1);
                    bucketBean.setTransportCode(bucketCode);
                    bucketNewDataList.add(0, bucketBean);
                }
                // Only the second adapter is refreshed, since only the new lists changed.
                scanStackBucketAdapterNew.notifyDataSetChanged();
                edtCode.setText("");
                Toast toast = Toast.makeText(ReverseStackingBucketScanningActivity.this, "添加成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
                tvAdd.setClickable(true);
            } else {
                // When the code does not fit but isMate is 1, the entry is added only if the user
                // confirms. It is built the same way as above, but the input field is not cleared
                // on this path.
                if (bean.getIsMate() == 1) {
                    addReverseStackBucketDialog = new AddReverseStackBucketDialog(ReverseStackingBucketScanningActivity.this, R.style.CustomDialog, bean.getData().getNotifyMessage(), titleTypeName + bucketCode, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addReverseStackBucketDialog.dismiss();
                            SaveOrUpdateBucketBean.DotransportCodeFreRecListBean bucketBean = new SaveOrUpdateBucketBean.DotransportCodeFreRecListBean();
                            bucketBean.setScanCode(bucketCode);
                            if (scanType.equals("2")) {
                                bucketBean.setIsCollage("1");
                                // Here scanType is written as a literal equal to the active tab's
                                // value.
                                bucketBean.setScanType("2");
                                bucketBean.setStackHasBucCnt(bean.getData().getBucketCnt());
                                bucketBean.setBucketCnt(bean.getData().getBucketCnt());
                                if (TextUtils.isEmpty(bean.getData().getStackId())) {
                                    bucketBean.setTransportCode(bucketCode);
                                } else {
                                    bucketBean.setTransportCode(bean.getData().getStackId());
                                }
                                stackCodeNewDataList.add(0, bucketBean);
                            } else {
                                bucketBean.setIsCollage("0");
                                bucketBean.setScanType("1");
                                bucketBean.setStackHasBucCnt(1);
                                bucketBean.setBucketCnt(1);
                                bucketBean.setTransportCode(bucketCode);
                                bucketNewDataList.add(0, bucketBean);
                            }
                            scanStackBucketAdapterNew.notifyDataSetChanged();
                            Toast toast = Toast.makeText(ReverseStackingBucketScanningActivity.this, "添加成功", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.TOP, 0, 0);
                            toast.show();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addReverseStackBucketDialog.dismiss();
                        }
                    });
                    addReverseStackBucketDialog.show();
                } else {
                    // When isMate is not 1, the server's message is shown and nothing is added.
                    addOneReverseStackBucketDialog = new AddOneReverseStackBucketDialog(ReverseStackingBucketScanningActivity.this, R.style.CustomDialog, bean.getData().getNotifyMessage(), titleTypeName + bucketCode, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addOneReverseStackBucketDialog.dismiss();
                        }
                    });
                    addOneReverseStackBucketDialog.show();
                }
                // Runs as soon as the dialog is shown, so the add link is usable again while the
                // dialog is still open.
                tvAdd.setClickable(true);
            }
        }
    }
}
