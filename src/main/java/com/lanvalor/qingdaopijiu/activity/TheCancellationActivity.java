/*
 * Loads the account's cancellation conditions once, when the screen is created, and shows them
 * through an adapter built over the same list. The confirm button posts the deregistration
 * request. On success the screen sets RESULT_CANCELLED and finishes. On failure it only shows the
 * server's message and stays open.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.ZhuXiaoBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.adapter.ZhuXiaoLiatAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 注销账号: lists the conditions the account must meet (PartyBye), then deregisters it
 * (PartyConfirmBye) and answers its caller with {@link #RESULT_CANCELLED}, on which the caller logs
 * out.
 */
public class TheCancellationActivity extends BaseActivity {

    /**
     * Handed to setResult after a confirmed deregistration, so the caller has to compare against
     * this constant rather than a literal.
     */
    public static final int RESULT_CANCELLED = 6666;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter is built over this list and told to redraw after the list is refilled in place,
     * so the field is never reassigned.
     */
    private final List<ZhuXiaoBean.DataBean> list = new ArrayList<>();
    private ZhuXiaoLiatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_the_cancellation);
        ButterKnife.bind(this);
        setTitle("注销账号");
        adapter = new ZhuXiaoLiatAdapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Sent with an empty parameter map and no loading dialog or empty-state view, so an empty
        // result just leaves the list blank.
        OkgoUtils.get(HttpPath.PartyBye, new HashMap<>(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                ZhuXiaoBean bean = GsonUtil.gsonIntance().gsonToBean(json, ZhuXiaoBean.class);
                // Cleared first so that another success does not duplicate the rows. A null data
                // field leaves the list empty instead of throwing.
                list.clear();
                if (bean.getData() != null) {
                    list.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // toast skips a null or empty message, so a failure without msg shows nothing.
                toast(errorBean.msg);
            }
        });
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        OkgoUtils.post(HttpPath.PartyConfirmBye, new HashMap<>(), new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                // Called before finish, because a result set after finishing does not reach the
                // caller.
                setResult(RESULT_CANCELLED);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }
}
