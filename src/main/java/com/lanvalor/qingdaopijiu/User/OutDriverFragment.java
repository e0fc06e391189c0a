/*
 * Shows a paged, searchable list of drivers fetched from the server for the stored user "code",
 * with edit, vehicle-binding and delete actions on each row. setAdapter wires the LRecyclerView
 * once the activity exists. onResume, pull-to-refresh, the search button and a successful delete
 * all reset the shared page counter to 1 and call initData, while load-more raises the counter
 * first. initData clears the adapter on page 1 and appends otherwise, and it marks the list as
 * finished when a page comes back short. The text in `search` is sent with every request until the
 * search button captures new text.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvalor.qingdaopijiu.Bean.PaiDanBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.Utils_head.RoundImageView;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.app.BaseAdapter;
import com.lanvalor.qingdaopijiu.app.BaseFragment;
import com.lanvalor.qingdaopijiu.app.ViewHolder;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.xu.xbase.tools.KeyBoardUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OutDriverFragment extends BaseFragment {


    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView, so the bound view fields
     * are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.default_img)
    LinearLayout default_img;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv_apply)
    LinearLayout tvApply;
    /**
     * mAdapter holds the driver records, and lRecyclerViewAdapter wraps it as the adapter actually
     * set on the LRecyclerView.
     */
    private DriverAdminAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    Intent intent;

    /**
     * Sent as "searchInfo". It changes only when the search icon is tapped, so refresh, resume and
     * load-more all reuse the last captured text, which is empty at first.
     */
    String search = "";

    public static OutDriverFragment newInstance() {
        OutDriverFragment fragment = new OutDriverFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_out_driver, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the no-more flag lets load-more fire again after an earlier short page had
        // switched it off.
        if (isLogin()){
            lRrcyclerView.setNoMore(false);
            page=1;
            initData();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Requests one page using the current page counter, page size, search text and the stored
     * "code" preference, then merges the parsed records into mAdapter. Callers set the page
     * counter first: 1 to replace the list, or a raised value to append.
     */
    private void initData() {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum",page+"");
        params.put("pageSize",pagesize+"");
        params.put("searchInfo",search);
        params.put("code", MyPreferenceManager.getString("code",""));
        OkgoUtils.get(HttpPath.personalDriverList, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String Success) {
                // The reply can arrive after onDestroyView has unbound the views, leaving this
                // field null; in that case only the loading indicator is cleared.
                if (lRrcyclerView == null) {
                    loading(false);
                    return;
                }
                try {
                    // Clearing only on page 1 makes refresh replace the rows and load-more add to
                    // them. The clear runs before parsing, so a first page that fails to parse
                    // leaves the list empty.
                    if(page==1){
                        mAdapter.clear();
                    }
                    final JSONObject jsonObject1 = new JSONObject(Success);
                    PaiDanBean data = GsonUtil.gsonIntance().gsonToBean(jsonObject1.toString(), PaiDanBean.class);
                    if(data.getData().getRecords()!=null&&data.getData().getRecords().size()!=0){
                        default_img.setVisibility(View.GONE);
                        mAdapter.addAll(data.getData().getRecords());
                        // Worked example: with a page size of 10, a third page that returns 4
                        // records appends all 4 and then switches load-more off, because no
                        // further page can exist.
                        if (data.getData().getRecords().size() < pagesize) {
                            lRrcyclerView.setNoMore(true);
                        }
                        loading(false);
                    }else{
                        loading(false);
                        // The empty placeholder appears only when the first page is empty; an
                        // empty later page keeps the rows already shown and just stops load-more.
                        if (page==1){
                            default_img.setVisibility(View.VISIBLE);
                        }
                        lRrcyclerView.setNoMore(true);
                    }
                    // Ends the refresh or load-more indicator in both branches, so the list leaves
                    // its busy state whether records came back or not.
                    lRrcyclerView.refreshComplete(pagesize);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                // On error a raised page number is stepped back, the indicator stops and the message is shown.
                loading(false);
                // Example: load-more raises the page from 2 to 3; if that request fails the
                // counter returns to 2, so the next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                if (lRrcyclerView != null) {
                    lRrcyclerView.refreshComplete(pagesize);
                }
                toast(errorBean.msg);
            }
        });
    }


    /**
     * Binds each record to a row with a status badge, avatar, name and three actions. Each
     * listener captures that row's own record.
     */
    public class DriverAdminAdapter extends BaseAdapter<PaiDanBean.DataBean.RecordsBean> {

        private int mSelectedPos=-1;
        private Context context;
        Intent intent;

        public DriverAdminAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_out_driver_item;
        }

        @Override
        public void onBindItemHolder(final ViewHolder holder, final int position) {
            TextView tv_nick = (TextView) holder.getView(R.id.nick);
            TextView stuatus = (TextView) holder.getView(R.id.tv_status);
            RoundImageView touxiang = (RoundImageView) holder.getView(R.id.touxiang);
            LinearLayout bangding = (LinearLayout) holder.getView(R.id.bangding);
            LinearLayout bianji = (LinearLayout) holder.getView(R.id.bianji);
            LinearLayout del = (LinearLayout) holder.getView(R.id.shanchu);
            // The record comes from the adapter's current data list at this position, the same
            // list initData clears and appends to.
            final PaiDanBean.DataBean.RecordsBean beanList = getDataList().get(position);
            // Only authStatus 0, 2 and 3 set the badge. Other values hide it, so a recycled
            // row does not keep the badge it last showed.
            stuatus.setVisibility(View.VISIBLE);
            switch (beanList.getAuthStatus()) {
                case 0://未审核
                    stuatus.setBackgroundResource(R.drawable.bg_orange_txt);
                    stuatus.setTextColor(Color.parseColor("#FF801D"));
                    stuatus.setText("未审核");
                    break;
                case 2://审核失败
                    stuatus.setBackgroundResource(R.drawable.bg_red_txt);
                    stuatus.setTextColor(Color.parseColor("#FF3D1D"));
                    stuatus.setText("未通过");
                    break;
                case 3://通过
                    stuatus.setBackgroundResource(R.drawable.bg_green_txt);
                    stuatus.setTextColor(Color.parseColor("#0AD90F"));
                    stuatus.setText("已通过");
                    break;
                default:
                    stuatus.setVisibility(View.GONE);
                    break;
            }
            // Passes the record's head-image URL and the default person icon to GlideUtils for the
            // round avatar.
            GlideUtils.loadImageView(requireContext(), beanList.getHeadImg(), R.mipmap.default_person_icon, touxiang);
            tv_nick.setText(beanList.getName());
            // Opens NewDriverAddActivity with the driver's code and party code. The apply button
            // opens the same activity with no extras.
            bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(requireContext(), NewDriverAddActivity.class);
                    intent.putExtra("CODE", beanList.getCode());
                    intent.putExtra("partyCode", beanList.getPartyCode());
                    startActivity(intent);
                }
            });

            // The vehicle management screen receives the driver's code under the key "busCode",
            // along with the name and party code.
            bangding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(requireContext(), OutCarManagerActivity.class);
                    intent.putExtra("name", beanList.getName());
                    intent.putExtra("partyCode", beanList.getPartyCode());
                    intent.putExtra("busCode", beanList.getCode());
                    startActivity(intent);
                }
            });
            del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog is stored in the fragment field so that its confirm listener can
                    // dismiss it. The delete request is sent only from that confirm listener.
                    myDialog = new MyDialog(requireContext(), R.style.CustomDialog, "删除提示", "确定要删除" + beanList.getName() + "吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            del(beanList.getCode());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
            });

        }
    }

    /**
     * Search and apply buttons, bound by ButterKnife.
     */
    @OnClick({R.id.img_search, R.id.tv_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_search:
                KeyBoardUtils.hideSoftInput(view, requireActivity());
                // The text is read only at tap time; later edits in the field have no effect until
                // the icon is tapped again.
                search=et_search.getText().toString();
                lRrcyclerView.setNoMore(false);
                page=1;
                initData();
                break;
            case R.id.tv_apply:
                // No extras are attached here, unlike the edit action, which passes the driver's
                // code and party code.
                intent = new Intent(requireActivity(), NewDriverAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Needs the ButterKnife-bound lRrcyclerView, so it runs from onActivityCreated, after
     * onCreateView has bound the views. The refresh and load-more listeners registered here drive
     * all later paging through initData.
     */
    public void setAdapter() {
        mAdapter = new DriverAdminAdapter(requireContext());
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRrcyclerView.setAdapter(lRecyclerViewAdapter);
        //添加点击事件
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        //设置下拉刷新监听
        lRrcyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 and re-enables load-more, which an earlier
                // short page may have switched off.
                lRrcyclerView.setNoMore(false);
                page=1;
                initData();
            }

        });
        //设置加载更多监听
        lRrcyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request; onTransformError lowers it again if
                // the request fails.
                page++;
                initData();
            }
        });
    }


    private void jiedong(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("partyCode", code);
        OkgoUtils.post(HttpPath.driver_jie, params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                initData();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }

        });
    }

    private void jie(String code, String busId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("partyCode", code);
        params.put("vehicleCode", busId);
        OkgoUtils.post(HttpPath.bus_jie, params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                initData();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }

        });
    }


    /**
     * Sends the driver's code together with the stored user code as "captainCode". On success it
     * reloads from page 1, which clears the adapter so the removed driver disappears.
     */
    private void del(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("driverCode", code);
        params.put("captainCode", MyPreferenceManager.getString("code",""));
        OkgoUtils.del(HttpPath.delPersonDriver, params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                page=1;
                initData();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }

        });
    }

    private void dong(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("partyCode", code);
        OkgoUtils.post(HttpPath.bus_dong, params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                initData();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }

        });
    }

    /**
     * Shared by all rows, so it refers to whichever delete dialog was opened last.
     */
    private MyDialog myDialog;
}
