/*
 * Shows a searchable list of banks loaded from the server and returns the chosen bank to the
 * activity that started it. onCreate sets up the list and a confirmation dialog for item taps,
 * then runs a first search with whatever the keyword field holds. The search button hides the
 * keyboard and searches again. Each search replaces the list contents and shows or hides the
 * no-data view. Confirming in the dialog sets RESULT_OK with "bankName" and "bankCode" extras and
 * finishes.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.BankItem;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.adapter.BankItemAdapter2;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;

import java.util.HashMap;

public class MoreBankActivity extends BaseActivity {

    @BindView(R.id.iv_left_image)
    ImageView ivLeftImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.et_hot_key)
    EditText etHotKey;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_headLayout)
    RelativeLayout rlHeadLayout;

    /**
     * Holds the bank rows; a click position is looked up in its getDataList().
     */
    private BankItemAdapter2 bankItemAdapter;
    /**
     * Replaced on every item tap; the confirm handler dismisses whichever dialog is current.
     */
    private MyDialog myDialog;

    /**
     * LRecyclerView needs this wrapper around the real adapter, and item clicks are registered on
     * the wrapper.
     */
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_bank);
        ButterKnife.bind(this);
        tvTitle.setText("更多银行");
        bankItemAdapter = new BankItemAdapter2(this);
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(this));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(bankItemAdapter);
        lRrcyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position is used directly as an index into the adapter's data list.
                final BankItem.DataBean dataBean = bankItemAdapter.getDataList().get(position);
                final String bankBnkcode = dataBean.getAprCode();
                final String bankLname = dataBean.getAprShowmsg();
                // Code and name are captured as finals before the dialog opens, so confirming
                // returns the tapped bank even if a later search changes the list.
                myDialog = new MyDialog(MoreBankActivity.this
                        , R.style.CustomDialog,"操作提醒", "确定选择该银行吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.putExtra("bankName",bankLname);
                        intent.putExtra("bankCode",bankBnkcode);
                        // The caller reads the bank through onActivityResult under the keys
                        // "bankName" and "bankCode".
                        setResult(RESULT_OK,intent);
                        myDialog.dismiss();
                        finish();
                    }
                });
                myDialog.show();

            }
        });

        //禁用上拉加载更多
        lRrcyclerView.setLoadMoreEnabled(false);
        //禁用下拉刷新
        lRrcyclerView.setPullRefreshEnabled(false);
        // Initial load, so the list is filled without pressing search.
        search();
    }




    @OnClick({R.id.iv_back, R.id.btn_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                KeyBoardUtils.hideSoftInput(MoreBankActivity.this);
                search();
                break;
                default:
                    break;
        }
    }
    private  void search(){
        // Every exit of the callback below calls loading(false): success, parse exception and
        // server error.
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        // The trimmed keyword is sent as "aprShowmsg", the same field shown as the bank's display
        // name.
        params.put("aprShowmsg",etHotKey.getText().toString().trim());
        OkgoUtils.get(HttpPath.SEARCH_ALL_BANK, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String result) {
                // Old results are cleared before parsing, so each search replaces the list rather
                // than appending to it.
                bankItemAdapter.clear();
                bankItemAdapter.notifyDataSetChanged();
                try {
                    BankItem bankItem = JsonUtils.GsonToBean(result,BankItem.class);
                    // A null bean or null data adds nothing, leaving the list empty and the
                    // no-data view visible.
                    if (bankItem != null&&bankItem.getData()!=null) {
                        bankItemAdapter.addAll(bankItem.getData());
                        // Load-more is disabled, so the list is marked complete after each fill.
                        lRrcyclerView.setNoMore(true);
                    }
                    if (bankItemAdapter.getDataList().size() ==
                            0) {
                        llNodata.setVisibility(View.VISIBLE);
                    } else {
                        llNodata.setVisibility(View.GONE);
                    }
                    loading(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    loading(false);
                }

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // The server's message is shown as a toast, and the current list is left
                // unchanged.
                toast(errorBean.msg);
                loading(false);
            }
        });
    }

}
