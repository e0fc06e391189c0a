/*
 * Shows a paged, searchable list of vehicles with owner status 2, and lets the user freeze,
 * unfreeze, delete, edit or view the QR code of each vehicle, or bind one to the party passed in
 * the arguments. onActivityCreated wires the adapter and the pull-to-refresh and load-more
 * listeners. Resume, search, refresh and a successful freeze, unfreeze or delete all reset the
 * shared page counter to 1 and call initData, while load-more advances it. initData fetches one
 * page, replaces or appends rows, and sets the empty placeholder and the no-more flag.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Context;
import android.content.Intent;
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

import com.lanvalor.qingdaopijiu.Bean.BusBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.activity.ImgQrcodeDetailActivity;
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

public class FleetCarFragment extends BaseFragment {
    private BusAdminAdapter mAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    Intent intent;
    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.default_img)
    LinearLayout default_img;
    private MyDialog myDialog;
    Unbinder unbinder;

    /**
     * Filled in onAttach from the arguments; mName appears only in the bind dialog text, and a
     * non-empty mPartyCode is what enables binding a tapped row.
     */
    private String mName;
    private String mPartyCode;
    private String mBusCode;
    /**
     * License-number filter sent with every request; it changes only on the search button, so
     * refresh, resume and load-more reuse the last submitted text, not what is currently typed.
     */
    String  search="";

    public FleetCarFragment() {
        // Required empty public constructor
    }

    public static FleetCarFragment newInstance() {
        FleetCarFragment fragment = new FleetCarFragment();
        return fragment;
    }

    /**
     * The keys used here must match those read back in onAttach; null extras are stored and read
     * back as null.
     */
    public static FleetCarFragment newInstance(String name, String partyCode, String busCode) {
        FleetCarFragment fragment = new FleetCarFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_new_bus_admin, container, false);
        // Kept so onDestroyView can release the bound views; a recreated view is bound again here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.img_search, R.id.tv_apply})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_search:
                search=et_search.getText().toString();
                // Clearing the no-more flag re-enables load-more after an earlier search reached
                // the end of the list.
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();

                break;
            case R.id.tv_apply:
                // Opens the add screen with the same owner status 2 used by the list query, so a
                // new vehicle appears when onResume refetches.
                Intent intent = new Intent(getContext(), BusAddActivity.class);
                intent.putExtra("isAdd", true);
                intent.putExtra("ownerStatus", 2);
                startActivity(intent);
                break;

        }
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments() is null when the no-argument newInstance was used, which leaves all three
        // fields null.
        if (getArguments() != null) {
            mName = getArguments().getString("name");
            mPartyCode = getArguments().getString("partyCode");
            mBusCode = getArguments().getString("busCode");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views and before onResume, whose initData call
        // needs mAdapter.
        setAdapter();
    }

    private void setAdapter() {
        mAdapter = new BusAdminAdapter(getContext());
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // LRecyclerViewAdapter wraps the row adapter to add the refresh header and load-more
        // footer.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRrcyclerView.setAdapter(lRecyclerViewAdapter);
        // Rows do nothing on their own; each action comes from the listeners set in
        // onBindItemHolder.
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {


            }
        });
        lRrcyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
            }
        });
        lRrcyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and onTransformError steps it back when
                // it is above 1. For example, a failed load from page 2 to 3 returns the counter
                // to 2, so the next load-more retries page 3.
                page++;
                initData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refetched on every resume, for example after returning from the add or edit
        // screen. The request restarts from page 1 with the current filter.
        if (isLogin()) {
            lRrcyclerView.setNoMore(false);
            page = 1;
            initData();
        }
    }

    private void initData() {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        // pageNum counts from 1, and licenseNumber is an empty string until a search is submitted.
        map.put("pageNum", page + "");
        map.put("pageSize", pagesize + "");
        map.put("licenseNumber", search);
        map.put("ownerStatus", "2");
        OkgoUtils.get(HttpPath.mine_siji, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                try {
                    // Clearing happens before parsing, so a refresh empties the list even when the
                    // new first page turns out empty.
                    if (page == 1) {
                        mAdapter.clear();
                    }
                    JSONObject object = new JSONObject(s);

                    // The response is parsed with Gson into BusBean.
                    BusBean busBean = GsonUtil.gsonIntance().gsonToBean(object.toString(), BusBean.class);
                    // A missing or empty record list shows the placeholder only on page 1, but on
                    // any page it ends paging.
                    if (busBean.getData().getRecords() == null || busBean.getData().getRecords().size() == 0) {

                        loading(false);
                        if (page == 1) {
                            default_img.setVisibility(View.VISIBLE);

                        }
                        lRrcyclerView.setNoMore(true);

                    } else {
                        default_img.setVisibility(View.GONE);
                        mAdapter.addAll(busBean.getData().getRecords());

                        // A short page is taken as the last one. With pagesize 10, seven records
                        // set no-more. Exactly ten records allow another request, which comes back
                        // empty and then sets no-more.
                        if (busBean.getData().getRecords().size() < pagesize) {
                            lRrcyclerView.setNoMore(true);
                        }

                        loading(false);

                    }
                    // Stops the refresh or load-more indicator whether or not rows arrived.
                    lRrcyclerView.refreshComplete(pagesize);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
                // The placeholder is shown on error even if rows from earlier pages are still
                // displayed.
                default_img.setVisibility(View.VISIBLE);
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
        unbinder.unbind();
    }

    //解冻
    private void jiedong(String Code) {
        // Unfreezes the vehicle with this code. Success reloads from page 1 so the row's freeze
        // buttons redraw, and failure only shows the server message.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", Code);
        OkgoUtils.post(HttpPath.driver_jiedong, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean errorBean) {
                toast(errorBean.msg);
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


    private void bangding(String codes) {
        // Binds the vehicle to mPartyCode with owner status 2. Success closes the hosting activity
        // instead of refreshing the list.
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("partyCode", mPartyCode);
        map.put("vehicleCode", codes);
        map.put("ownerStatus", "2");
        OkgoUtils.post(HttpPath.bus_bang, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean errorBean) {
                toast(errorBean.msg);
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

    private void del(String CODE) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", CODE);
        // The party code here comes from the preference stored under "code", not from the fragment
        // arguments.
        map.put("partyCode", MyPreferenceManager.getString("code", ""));
        OkgoUtils.del(HttpPath.bus_dlt, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean errorBean) {
                //成功后需要刷新列表,重新网请求啊啊

                toast(errorBean.msg);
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

    //冻结
    private void dong(String codess) {
        // Freezes the vehicle with this code, with the same reload-on-success pattern as
        // unfreezing.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", codess);
        OkgoUtils.post(HttpPath.bus_dongjie, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean errorBean) {
                //成功后需要刷新列表,重新网请求啊啊

                toast(errorBean.msg);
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

    /**
     * Inner class, so its click listeners call the fragment's request methods directly and all
     * share the single myDialog field.
     */
    public class BusAdminAdapter extends BaseAdapter<BusBean.DataBean.RecordsBean> {

        private Context context;
        private int mSelectedPos = -1;
        Intent intent;

        public BusAdminAdapter(Context context) {

            super(context);
        }

        @Override
        public void onBindItemHolder(final ViewHolder holder, final int position) {
            final TextView nick = holder.getView(R.id.nick);

            final View view_xian = holder.getView(R.id.view_xian);

            final TextView check_qr = holder.getView(R.id.check_qr);
            final LinearLayout ll = holder.getView(R.id.ll);
            final LinearLayout dongjie = holder.getView(R.id.dongjie);
            final LinearLayout bianji = holder.getView(R.id.bianji);
            final LinearLayout shanchu = holder.getView(R.id.shanchu);
            final LinearLayout yidongjie = holder.getView(R.id.yidongjie);
            final TextView bindStatus = holder.getView(R.id.bindStatus);

            // Each listener captures this final record, so a click acts on the vehicle bound to
            // the row at bind time.
            final BusBean.DataBean.RecordsBean beanList = getDataList().get(position);
            // An isFreeze of 0 shows the freeze button and any other value shows the unfreeze
            // button, so exactly one of the two is visible.
            if (beanList.getIsFreeze() == 0) {
                dongjie.setVisibility(View.VISIBLE);
                yidongjie.setVisibility(View.GONE);
            } else {
                dongjie.setVisibility(View.GONE);
                yidongjie.setVisibility(View.VISIBLE);
            }
            check_qr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a QR code the detail screen is not opened, and the user is told to
                    // edit the vehicle so one is generated.
                    if (TextUtils.isEmpty(beanList.getQrCode())) {
                        toast("二维码为空，请重新编辑生成");
                    } else {
                        Intent intent = new Intent(requireContext(), ImgQrcodeDetailActivity.class);
                        intent.putExtra("imageDetail", beanList.getQrCode());
                        intent.putExtra("licenseNumber", beanList.getLicenseNumber());
                        startActivity(intent);
                    }
                }
            });
            nick.setText("车辆牌照号：" + beanList.getLicenseNumber());

            //如果是已绑定的，就显示绑定的司机信息，如果没有姓名，就不显示“：”，如果没有电话，隐藏“手机号：”
            if (TextUtils.isEmpty(beanList.getBindStatusName()) || !"已绑定司机".equals(beanList.getBindStatusName())) {
                bindStatus.setText("未绑定司机");
            } else {
                String name = "";
                String phone = "";
                if (!TextUtils.isEmpty(beanList.getDriverName())) {
                    name = "：" + beanList.getDriverName();
                }
                if (!TextUtils.isEmpty(beanList.getDriverPhone())) {
                    phone = "    手机号：" + beanList.getDriverPhone();
                }
                bindStatus.setText(beanList.getBindStatusName() + name + phone);

            }

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row binds only when the screen was opened with a party code;
                    // otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(mPartyCode)) {
                        // The dialog is stored in the field before show, and its confirm listener
                        // dismisses whatever the field holds when pressed.
                        myDialog = new MyDialog(requireActivity(), R.style.CustomDialog, "操作提醒", "确定要将" + mName + "与车辆" + beanList.getLicenseNumber() + "绑定吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                bangding(beanList.getCode());
                                myDialog.dismiss();

                            }
                        });
                        myDialog.show();
                    }
                }
            });
            //冻结
            dongjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog = new MyDialog(requireActivity(), R.style.CustomDialog, "操作提醒", "确定要将" + beanList.getLicenseNumber() + "冻结吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            dong(beanList.getCode());

                            myDialog.dismiss();

                        }
                    });
                    myDialog.show();

                }
            });
            //解冻
            yidongjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    myDialog = new MyDialog(requireActivity(), R.style.CustomDialog, "操作提醒", "确定要将" + beanList.getLicenseNumber() + "解冻吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            jiedong(beanList.getCode());
                            myDialog.dismiss();

                        }
                    });
                    myDialog.show();
                }
            });
            //删除
            shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog = new MyDialog(requireActivity(), R.style.CustomDialog, "删除提示", "确定要删除车辆" + beanList.getLicenseNumber() + "吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            del(beanList.getCode());
                            myDialog.dismiss();

                        }
                    });
                    myDialog.show();
                }
            });
            //编辑
            bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the edit screen with the vehicle code and no add flag; the list
                    // refetches in onResume on return.
                    intent = new Intent(requireActivity(), BusAddActivity.class);
                    intent.putExtra("CODE", beanList.getCode());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_bus_detail;
        }
    }
}
