/*
 * Makes two requests in sequence: first the QR code, then all oil cards. The QR code's branch code
 * is passed along so the second step leaves that card out. dataList is shared with
 * DricerOliAdapter, with the QR entry as item type 1 at the head and the cards as type 0 after it;
 * notifyDataSetChanged redraws after each step. The card list is fetched whether or not the first
 * request succeeds.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanvalor.qingdaopijiu.Bean.DricerOilBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.DricerOliAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加油码: the refuel QR code of the current branch's oil card on top, then the driver's other oil
 * cards with their balances.
 */
public class DricerOliQrcodeDetailActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * The adapter holds this same list, so a change here needs only notifyDataSetChanged.
     */
    private final List<DricerOilBean> dataList = new ArrayList<>();
    private DricerOliAdapter dricerOliAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dricer_oli_qrcode_detail);
        ButterKnife.bind(this);
        setTitle("加油码");
        dricerOliAdapter = new DricerOliAdapter(this, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(dricerOliAdapter);
        getQrCode();
    }

    private void getQrCode() {
        // On success the indicator stays on between the two requests; getAllOilCard turns it off
        // when its own reply arrives.
        loading(true);
        OkgoUtils.get(HttpPath.GetDriverOilQrCode, new HashMap<>(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                try {
                    DricerOilBean qrCode = new Gson().fromJson(new JSONObject(response).getJSONObject("data").toString(), DricerOilBean.class);
                    qrCode.setItemType(1);
                    // Clearing first keeps the QR entry as the only type-1 row, at position 0.
                    dataList.clear();
                    dataList.add(qrCode);
                    dricerOliAdapter.notifyDataSetChanged();
                    getAllOilCard(qrCode.getBranchCode());
                } catch (JSONException e) {
                    loading(false);
                    e.printStackTrace();
                    // With null as branchCode, equals is false for every card, so all cards are
                    // listed.
                    getAllOilCard(null);
                }
            }

            @Override
            public void onTransformError(ErrorBean error) {
                loading(false);
                toast(error.msg);
                getAllOilCard(null);
            }
        });
    }

    /** Adds every card but the one already shown with the QR code (of branchCode). */
    private void getAllOilCard(String branchCode) {
        loading(true);
        OkgoUtils.get(HttpPath.GetDriverAllOilCard, new HashMap<>(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                // The indicator is hidden before parsing, so a malformed reply leaves the list
                // unchanged with no spinner.
                loading(false);
                try {
                    List<DricerOilBean> cards = new Gson().fromJson(new JSONObject(response).getJSONArray("data").toString(),
                            new TypeToken<List<DricerOilBean>>() {
                            }.getType());
                    for (DricerOilBean card : cards) {
                        // Example: the QR code belongs to branch A and the cards are A, B and C. A
                        // is skipped, and B and C follow the QR row as type 0.
                        if (!card.getBranchCode().equals(branchCode)) {
                            card.setItemType(0);
                            dataList.add(card);
                        }
                    }
                    dricerOliAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean error) {
                loading(false);
                toast(error.msg);
            }
        });
    }
}
