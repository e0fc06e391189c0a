/*
 * Shows a paged, searchable list of vehicles fetched from the server with ownerStatus 0, and lets
 * the user freeze, unfreeze, delete, edit or bind each one. The name, partyCode and busCode
 * arguments are read in onAttach, and setAdapter wires the recycler in onActivityCreated.
 * onResume, pull-to-refresh, search and each successful freeze, unfreeze or delete reset page to 1
 * and call initData, while load-more increments page first. initData clears the adapter only when
 * page is 1 and appends otherwise, so the page counter is the state that ties these paths
 * together. The inner adapter renders each row and routes its actions through confirmation dialogs
 * to the private request methods.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanvalor.qingdaopijiu.Bean.FleetCarBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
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

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 外来车辆列表
 */
public class OutCarFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView; it is valid only while the view exists.
     */
    Unbinder unbinder;
    /**
     * Shared by every row action: each tap replaces it with a new dialog, and the confirm listener
     * dismisses whatever dialog the field holds at that moment.
     */
    private MyDialog myDialog;
    @BindView(R.id.rcyclerView)
    LRecyclerView lRrcyclerView;
    private BusAdminAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    Intent intent;
    @BindView(R.id.default_img)
    LinearLayout default_img;
    //筛选条件
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * License number filter sent with every page request. It changes only when the search icon is
     * tapped, so typing alone does not alter results, and load-more keeps the last applied filter.
     */
    String search = "";
    /**
     * These three fields are filled from the arguments in onAttach. They stay null when the
     * fragment comes from the no-argument newInstance, in which case tapping a row offers no
     * binding.
     */
    private String mName;
    private String mPartyCode;
    private String mBusCode;

    public OutCarFragment() {
        // Required empty public constructor
    }

    public static OutCarFragment newInstance() {
        return new OutCarFragment();
    }

    /**
     * The keys written here must match those read back in onAttach.
     */
    public static OutCarFragment newInstance(String name, String partyCode, String busCode) {
        OutCarFragment fragment = new OutCarFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("partyCode", partyCode);
        args.putString("busCode", busCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View inflate = inflater.inflate(R.layout.activity_other_bus_admin, container, false);
        // Binding has to happen here, before onActivityCreated, because setAdapter dereferences
        // lRrcyclerView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments are null when the no-argument factory was used.
        if (getArguments() != null) {
            mName = getArguments().getString("name");
            mPartyCode = getArguments().getString("partyCode");
            mBusCode = getArguments().getString("busCode");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only wires the list; the first request is made in onResume, which runs after this.
        setAdapter();
    }

    private void setAdapter() {
        mAdapter = new BusAdminAdapter(getContext());
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRrcyclerView.setAdapter(lRecyclerViewAdapter);
        //添加点击事件
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        //刷新事件
        lRrcyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-enables load-more in case an earlier short page had switched it off.
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
            }
        });

        //加载更多
        lRrcyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request; onTransformError steps it back if the
                // request fails.
                page++;
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from page 1, so changes made in NewBusAddActivity appear when
        // the user returns.
        if (isLogin()) {
            lRrcyclerView.setNoMore(false);
            page = 1;
            initData();
        }
    }

    /**
     * Requests one page using the page and pagesize counters, which this class does not declare,
     * plus the search filter. partyCode comes from the stored "code" preference, not from the
     * fragment argument.
     */
    private void initData() {
        loading(true);
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("pageNum", page + "");
        map1.put("pageSize", pagesize + "");
        map1.put("licenseNumber", search);
        map1.put("ownerStatus", "0");
        map1.put("partyCode", MyPreferenceManager.getString("code", ""));
        OkgoUtils.get(HttpPath.mine_siji2, map1, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String response) {
                try {
                    // Clearing inside the callback rather than before the request keeps the old
                    // rows visible until a page-1 response arrives.
                    if (page == 1) {
                        mAdapter.clear();
                    }
                    JSONObject json = new JSONObject(response);
                    FleetCarBean mCarBean = GsonUtil.gsonIntance().gsonToBean(json.toString(), FleetCarBean.class);
                    // An empty result on page 1 shows the placeholder. On a later page it leaves
                    // the rows already shown in place.
                    if (mCarBean.getData().getRecords() == null || mCarBean.getData().getRecords().size() == 0) {
                        loading(false);
                        if (page == 1) {
                            default_img.setVisibility(View.VISIBLE);
                        }
                    } else {
                        default_img.setVisibility(View.GONE);
                        mAdapter.addAll(mCarBean.getData().getRecords());
                        //判断是否还有下页数据
                        if (mCarBean.getData().getRecords().size() < pagesize) {
                            lRrcyclerView.setNoMore(true);
                        }
                        loading(false);
                    }
                    //结束刷新
                    lRrcyclerView.refreshComplete(pagesize);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTransformError(ErrorBean httpErrorBean) {
                loading(false);
                toast(httpErrorBean.msg);
                default_img.setVisibility(View.VISIBLE);
                // Undoes the increment from onLoadMore. For example, if loading page 3 fails, page
                // returns to 2, so the next load-more asks for page 3 again. Page 1 is never
                // decremented.
                if (page > 1) {
                    page--;
                }
                lRrcyclerView.refreshComplete(pagesize);
            }
        });

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and removes the click listeners set up by the generated
        // binding.
        unbinder.unbind();
    }

    //解冻
    private void jiedong(String code) {
        // Posts the vehicle code to the unfreeze endpoint. On success it reloads from page 1 so
        // the row's freeze buttons are redrawn from server state.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", code);
        OkgoUtils.post(HttpPath.driver_jiedong, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    //删除车辆
    private void del(String CODE) {
        // Deletion sends the vehicle code together with the stored partyCode. On success it
        // reloads from page 1, so the removed row disappears.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", CODE);
        map.put("partyCode", MyPreferenceManager.getString("code", ""));
        OkgoUtils.post(HttpPath.new_bus_dlt, map, new MyStringTestback() {

            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    //冻结车辆
    private void dong(String codess) {
        // Freezes the vehicle and, on success, reloads from page 1 so the row switches to its
        // unfreeze button.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", codess);
        OkgoUtils.post(HttpPath.bus_dongjie, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    @OnClick({R.id.img_search, R.id.tv_apply})
    public void onClick(View view) {
        // The search icon applies the current text and restarts at page 1. The apply view opens
        // NewBusAddActivity in add mode with ownerStatus 0, the same value this list filters on.
        switch (view.getId()) {
            case R.id.img_search:
                search = et_search.getText().toString();
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
                break;
            case R.id.tv_apply:
                Intent intent = new Intent(getContext(), NewBusAddActivity.class);
                intent.putExtra("isAdd", true);
                intent.putExtra("ownerStatus", 0);
                startActivity(intent);
                break;
        }
    }

    //绑定车辆
    private void bangding(String codes) {
        // Binds the chosen vehicle to the partyCode argument. On success it finishes the host
        // activity instead of reloading, and the loading indicator stays up until either callback
        // arrives.
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("partyCode", mPartyCode);
        map.put("vehicleCode", codes);
        OkgoUtils.post(HttpPath.bindVehicleIndependent, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                requireActivity().finish();
                loading(false);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                loading(false);
            }
        });
    }

    /**
     * An inner class, so its click handlers can reach the fragment's myDialog, mPartyCode and
     * mName fields and its request methods.
     */
    public class BusAdminAdapter extends BaseAdapter<FleetCarBean.DataBean.RecordsBean> {
        private Context context;
        private int mSelectedPos = -1;
        Intent intent;

        public BusAdminAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_bus_other_detail;
        }

        /**
         * Sets every text, visibility and listener on each bind because row views are recycled.
         * Each listener captures the record at this position.
         */
        @Override
        public void onBindItemHolder(final ViewHolder holder, final int position) {
            TextView nick = (TextView) holder.getView(R.id.nick);
            holder.getView(R.id.view_xian);
            LinearLayout dongjie = (LinearLayout) holder.getView(R.id.dongjie);
            LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
            TextView car_color = (TextView) holder.getView(R.id.car_color);
            LinearLayout yidongjie = (LinearLayout) holder.getView(R.id.yidongjie);
            TextView bindStatus = (TextView) holder.getView(R.id.bindStatus);
            TextView stateTV = (TextView) holder.getView(R.id.state);
            LinearLayout ll_moren = (LinearLayout) holder.getView(R.id.ll_moren);
            LinearLayout bianji = (LinearLayout) holder.getView(R.id.bianji);
            LinearLayout shan = (LinearLayout) holder.getView(R.id.shanchu);
            final FleetCarBean.DataBean.RecordsBean beanList = getDataList().get(position);
            nick.setText("车辆牌照号：" + beanList.getLicenseNumber());
            //车辆颜色
            if (!TextUtils.isEmpty(beanList.getVehicleLicenseColorName())) {
                car_color.setText("车辆颜色: " + beanList.getVehicleLicenseColorName());
            }
            //冻结
            if (beanList.getIsFreeze() == 0) {
                dongjie.setVisibility(View.VISIBLE);
                yidongjie.setVisibility(View.GONE);
            } else {
                dongjie.setVisibility(View.GONE);
                yidongjie.setVisibility(View.VISIBLE);
            }
            bindStatus.setVisibility(View.GONE);
            int authStatus = beanList.getAuthStatus();
            // Only statuses 0, 2 and 3 are mapped. Any other value, such as 1, leaves the state
            // label's style and text unchanged.
            switch (authStatus) {
                case 0:
                    //未审核
                    stateTV.setBackgroundResource(R.drawable.bg_orange_txt);
                    stateTV.setTextColor(Color.parseColor("#FF801D"));
                    stateTV.setText("未审核");
                    break;
                case 2:
                    //无法通过
                    stateTV.setBackgroundResource(R.drawable.bg_red_txt);
                    stateTV.setTextColor(Color.parseColor("#FF3D1D"));
                    stateTV.setText("未通过");
                    break;
                case 3:
                    //通过
                    stateTV.setBackgroundResource(R.drawable.bg_green_txt);
                    stateTV.setTextColor(Color.parseColor("#0AD90F"));
                    stateTV.setText("已通过");
                    break;
            }

            //绑定车辆
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing when no partyCode argument was supplied.
                    if (!TextUtils.isEmpty(mPartyCode)) {
                        myDialog = new MyDialog(requireActivity(), R.style.CustomDialog, "操作提醒", "确定要将" + mName + "与车辆" + beanList.getLicenseNumber() + "绑定吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bangding(beanList.getCode());
                                myDialog.dismiss();
                            }
                        });
                        myDialog.show();

                    }
                }
            });
            //编辑车辆
            bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same editor as the apply button, but in edit mode for this
                    // vehicle's CODE.
                    intent = new Intent(getContext(), NewBusAddActivity.class);
                    intent.putExtra("CODE", beanList.getCode());
                    intent.putExtra("isAdd", false);
                    intent.putExtra("ownerStatus", 0);
                    startActivity(intent);
                }
            });
            //解冻
            yidongjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog = new MyDialog(getContext(), R.style.CustomDialog, "操作提醒", "确定要将" + beanList.getLicenseNumber() + "解冻吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jiedong(beanList.getCode());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
            });
            //删除车辆
            shan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog = new MyDialog(getContext(), R.style.CustomDialog, "删除提示", "确定要删除车辆" + beanList.getLicenseNumber() + "吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            del(beanList.getCode());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
            });
            //冻结车辆
            dongjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog = new MyDialog(getContext(), R.style.CustomDialog, "操作提醒", "确定要将" + beanList.getLicenseNumber() + "冻结吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dong(beanList.getCode());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
            });
        }
    }
}
