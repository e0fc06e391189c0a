/*
 * Shows the logged-in user's saved bank cards in a left-swipe list, where the user can make one
 * the default, delete one, or open the screen that adds a card. The field list is the data shared
 * by the whole screen: initDate refills it from the server, setAdapter hands it to a new
 * RVAdapter, and the item callbacks read from it by position. The delete and set-default requests
 * both call initDate on success, so the list is rebuilt from the server's state rather than edited
 * locally.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.IdCardBean;
import com.lanvalor.qingdaopijiu.LeftSwipe.LeftSwipeMenuRecyclerView;
import com.lanvalor.qingdaopijiu.LeftSwipe.OnItemActionListener;
import com.lanvalor.qingdaopijiu.LeftSwipe.RVAdapter;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCardActivity extends BaseActivity {
    @BindView(R.id.rv)
    LeftSwipeMenuRecyclerView rv;
    Intent intent;
    @BindView(R.id.default_img)
    LinearLayout default_img;
    private MyDialog loginOutDialog;
/**
 * Backing list of the current RVAdapter. Callback positions index into it, so it must stay in step
 * with what the adapter shows.
 */
private List<IdCardBean.DataBean.RecordsBean> list = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume rather than onCreate means the list refreshes on every return, for
        // example after AddCardDetailActivity finishes. Nothing loads when the user is not logged
        // in.
        if (isLogin()){
            initDate();
        }
    }

    private void initDate() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.search_card, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                // Cleared before parsing so that repeated loads replace the rows instead of
                // appending duplicates.
                list.clear();
                try {
                    JSONObject object = new JSONObject(json);
                    IdCardBean card = GsonUtil.gsonIntance().gsonToBean(object.toString(), IdCardBean.class);
                    List<IdCardBean.DataBean.RecordsBean> records = card.getData().getRecords();
                    // The adapter is still rebuilt here, over the now-empty list, so rows from an
                    // earlier load disappear while the placeholder image shows.
                    if (records==null||records.size()==0){
                        setAdapter();
                        loading(false);
                        default_img.setVisibility(View.VISIBLE);
                        return;
                    }
                    list.addAll(card.getData().getRecords());
                    setAdapter();
                    loading(false);
                    default_img.setVisibility(View.GONE);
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

    /**
     * Each call installs a fresh layout manager, adapter and listener. The adapter wraps the same
     * list object, so it shows whatever the last load put there.
     */
    public void setAdapter(){
        rv.setLayoutManager(new LinearLayoutManager(this));
        final RVAdapter adapter = new RVAdapter(this,list);
        rv.setAdapter(adapter);
        rv.setOnItemActionListener(new OnItemActionListener() {
            @Override
            public void OnItemClick(int position) {
                // The code is captured at tap time. The dialog's confirm handler then uses that
                // code and does not look up the position again.
                String code = list.get(position).getCode();
                // Ask before making the tapped card the default one
                loginOutDialog = new MyDialog(AddCardActivity.this, R.style.CustomDialog, "操作提醒", "确定要设置此银行卡为默认银行卡吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the request starts. Its only action is
                        // the set-default call.
                        loginOutDialog.dismiss();
                        Data(code);
                    }
                });
                loginOutDialog.show();
            }

            @Override
            public void OnItemTop(int position) {
                // This removes the row only from the local list and sends no request. The next
                // initDate rebuilds the list from the server response.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void OnItemDelete(int position) {
                // Deletion goes through indata by card code. The list is reloaded only after the
                // server confirms.
                String code = list.get(position).getCode();
                indata(code);
            }
        });

    }

    // Deletes the card with the given code, then reloads the list
    private void indata(String code) {
        HashMap<String, String> map = new HashMap<>();
        // The server expects the card code under the parameter name "codes".
        map.put("codes",code);
        OkgoUtils.del(HttpPath.search_card, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                initDate();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    // Sets the card with the given code as the default card, then reloads the list
    private void Data(String pos) {
        HashMap<String, String> map = new HashMap<>();
        // The card code travels as a path segment on mod_mo, and the parameter map stays empty.
        OkgoUtils.put(HttpPath.mod_mo + "/" + pos, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                toast("修改成功");
                initDate();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    @OnClick({R.id.back, R.id.tv_apply})
    public void onClick(View view) {
        // The back button closes the screen. tv_apply opens the add-card screen, and onResume
        // reloads this list when the user comes back.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_apply:
            startActivity(intent = new Intent(this,AddCardDetailActivity.class));
        }
    }
}
