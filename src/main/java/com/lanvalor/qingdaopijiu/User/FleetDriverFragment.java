/*
 * Shows a paged, searchable list of fleet drivers fetched from the server and lets the user edit a
 * driver, view the collection agreement, bind or unbind a vehicle, freeze or unfreeze a driver, or
 * delete one. onActivityCreated builds the adapter and list listeners, then onResume,
 * pull-to-refresh, load-more and the search button all set page and call initData, which fills the
 * adapter. The fields page, search and myDialog are shared by the list callbacks, the row buttons
 * and the four POST helpers. After any admin action succeeds, the list reloads from page 1.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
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
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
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
import com.lzy.okgo.OkGo;
import com.xu.xbase.tools.KeyBoardUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FleetDriverFragment extends BaseFragment {
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.default_img)
    LinearLayout default_img;

    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tv_apply)
    LinearLayout tvApply;

    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound views; initData
     * checks lRrcyclerView for null because of this.
     */
    Unbinder unbinder;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Created in setAdapter during onActivityCreated, so it exists before onResume first calls
     * initData.
     */
    private DriverAdminAdapter mAdapter;

    public static FleetDriverFragment newInstance() {
        FleetDriverFragment fragment = new FleetDriverFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fleet_driver, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before any load: initData calls mAdapter.clear() and mAdapter.addAll() without
        // a null check.
        setAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the fragment, but only when logged in, restarting at page 1.
        if (isLogin()) {
            page = 1;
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

    Intent intent;

    /**
     * Holds the last submitted search text, not the live contents of the box. Refresh, load-more
     * and onResume reuse it until the search button is pressed again.
     */
    String search = "";

    /**
     * Fetches one page, numbered by page with pagesize rows, filtered by search. On success it
     * appends the page to mAdapter, clearing the adapter first when page is 1. It sets the list's
     * no-more flag and always ends with refreshComplete. On failure it rolls page back and shows
     * the server message.
     */
    private void initData() {
        loading(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", page + "");
        params.put("pageSize", pagesize + "");
        params.put("searchInfo", search);
        OkgoUtils.get(HttpPath.yundan_pai, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String succseeBean) {
                try {
                    // The reply can arrive after onDestroyView has unbound the views, so the
                    // method stops here instead of touching a null view.
                    if (lRrcyclerView == null) {
                        loading(false);
                        return;
                    }
                    // Page 1 means a fresh load, so old rows are dropped and load-more is enabled
                    // again before the new rows are added.
                    if (page == 1) {
                        mAdapter.clear();
                        lRrcyclerView.setNoMore(false);
                    }
                    JSONObject jsonObject = new JSONObject(succseeBean);
                    PaiDanBean carDriverListBean = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), PaiDanBean.class);
                    // An empty or null record list shows the empty-state view only on page 1. On a
                    // later page the rows already shown stay and load-more is switched off.
                    if (carDriverListBean.getData().getRecords() == null || carDriverListBean.getData().getRecords().size() == 0) {
                        loading(false);
                        if (page == 1) {
                            default_img.setVisibility(View.VISIBLE);
                        }
                        lRrcyclerView.setNoMore(true);
                    } else {
                        default_img.setVisibility(View.GONE);
                        mAdapter.addAll(carDriverListBean.getData().getRecords());


                        // A short page marks the end of the data. With pagesize 10 and 7 records
                        // returned, no further load-more is triggered.
                        if (carDriverListBean.getData().getRecords().size() < pagesize) {
                            lRrcyclerView.setNoMore(true);
                        }
                        loading(false);
                    }
                    // Ends the refresh or load-more spinner in both the empty and non-empty cases.
                    lRrcyclerView.refreshComplete(pagesize);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                // Undoes the increment from onLoadMore, so the failed page is requested again. For
                // example, if page 3 fails, page drops to 2, and the next load-more asks for 3
                // again. Page 1 is never taken below 1.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending request on the shared OkGo client, not only this fragment's.
        OkGo.getInstance().cancelAll();
    }

    /**
     * Wraps mAdapter in an LRecyclerViewAdapter, which the LRecyclerView needs for its refresh
     * header and load-more footer. It also wires pull-to-refresh and load-more to initData.
     */
    public void setAdapter() {

        mAdapter = new DriverAdminAdapter(requireContext());
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        lRrcyclerView.setAdapter(lRecyclerViewAdapter);
        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }
        });
        // Re-enables load-more before reloading, because an earlier short or empty page may have
        // turned it off.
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
                // Page is advanced before the request; onTransformError in initData steps it back
                // if the request fails.
                page++;
                initData();
            }
        });
    }

    @OnClick({R.id.img_search, R.id.tv_apply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_search:
                KeyBoardUtils.hideSoftInput(v, requireActivity());
                // Captures the text at the moment of the click, then restarts from page 1 so the
                // filtered results replace the old list.
                search = et_search.getText().toString();
                lRrcyclerView.setNoMore(false);
                page = 1;
                initData();
                break;
            case R.id.tv_apply:
                intent = new Intent(requireActivity(), DriverAddActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Binds one driver record per row. It chooses which action buttons are visible from the
     * record's flags and wires each button to a screen or a confirmed server call.
     */
    public class DriverAdminAdapter extends BaseAdapter<PaiDanBean.DataBean.RecordsBean> {
        Intent intent;
        private int mSelectedPos = -1;
        private Context context;

        public DriverAdminAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_driver_detail;
        }

        @Override
        public void onBindItemHolder(final ViewHolder viewHolder, final int position) {

            TextView nick = (TextView) viewHolder.getView(R.id.nick);
            View view_xian = viewHolder.getView(R.id.view_xian);
            TextView star_num = (TextView) viewHolder.getView(R.id.star_num);    //数字*****

            TextView tv_chexing = (TextView) viewHolder.getView(R.id.tv_chexing);
            TextView chepai = (TextView) viewHolder.getView(R.id.chepai);   //车牌号
            RatingBar ratingBar_hots = (RatingBar) viewHolder.getView(R.id.ratingBar_hots);
            RoundImageView touxiang = (RoundImageView) viewHolder.getView(R.id.touxiang);
            TextView dun = (TextView) viewHolder.getView(R.id.dun);   //吨位*****
            TextView status = (TextView) viewHolder.getView(R.id.status);  //状态

            LinearLayout bangding = (LinearLayout) viewHolder.getView(R.id.bangding);
            LinearLayout dongjie = (LinearLayout) viewHolder.getView(R.id.dongjie);
            LinearLayout bianji = (LinearLayout) viewHolder.getView(R.id.bianji);
            LinearLayout shanchu = (LinearLayout) viewHolder.getView(R.id.shanchu);
            LinearLayout lay_bindstatus = (LinearLayout) viewHolder.getView(R.id.lay_bindstatus);
            LinearLayout yibangding = (LinearLayout) viewHolder.getView(R.id.yibangding);
            LinearLayout yidongjie = (LinearLayout) viewHolder.getView(R.id.yidongjie);
            TextView txt_xieyi_state = (TextView) viewHolder.getView(R.id.txt_xieyi_state);
            LinearLayout lay_checkxieyi = (LinearLayout) viewHolder.getView(R.id.lay_checkxieyi);


            // Each click listener below captures this row's record, so its action always targets
            // the driver shown at bind time.
            final PaiDanBean.DataBean.RecordsBean beanList = getDataList().get(position);

            // Only a collection value of exactly "1" counts as agreed. Null, empty or any other
            // value shows the red not-authorised text and hides the agreement link.
            if (!TextUtils.isEmpty(beanList.getCollection()) && "1".equals(beanList.getCollection())) {
                txt_xieyi_state.setText("已同意");
                txt_xieyi_state.setTextColor(requireActivity().getResources().getColor(R.color.black));
                lay_checkxieyi.setVisibility(View.VISIBLE);
            } else {
                txt_xieyi_state.setText("未授权或超出协议授权时间");
                txt_xieyi_state.setTextColor(requireActivity().getResources().getColor(R.color.red));
                lay_checkxieyi.setVisibility(View.GONE);
            }

            // A driverType of 0 hides the edit, bind, unbind, freeze and unfreeze buttons and
            // shows only the bind-status area. Any other type shows edit and picks the remaining
            // buttons from bindStatus and isFreezeExt.
            if (beanList.getDriverType() == 0) {
                bangding.setVisibility(View.GONE);
                yibangding.setVisibility(View.GONE);
                dongjie.setVisibility(View.GONE);
                yidongjie.setVisibility(View.GONE);
                bianji.setVisibility(View.GONE);
                lay_bindstatus.setVisibility(View.VISIBLE);

            } else {
                bianji.setVisibility(View.VISIBLE);
                // When bindStatus is "1", the row offers the bind screen. Any other value offers
                // unbind and shows the bind-status area.
                if ("1".equals(beanList.getBindStatus())) {
                    bangding.setVisibility(View.VISIBLE);
                    yibangding.setVisibility(View.GONE);
                    lay_bindstatus.setVisibility(View.GONE);
                } else {
                    bangding.setVisibility(View.GONE);
                    yibangding.setVisibility(View.VISIBLE);
                    lay_bindstatus.setVisibility(View.VISIBLE);
                }
                // An isFreezeExt of 0 offers freeze; any other value offers unfreeze.
                if (beanList.getIsFreezeExt() == 0) {
                    dongjie.setVisibility(View.VISIBLE);
                    yidongjie.setVisibility(View.GONE);
                } else {
                    dongjie.setVisibility(View.GONE);
                    yidongjie.setVisibility(View.VISIBLE);
                }
            }
            // Falls back to the default person icon for the avatar.
            GlideUtils.loadImageView(requireContext(), beanList.getHeadImg(), R.mipmap.default_person_icon, touxiang);

            // The same average grade drives both the star bar and the number shown beside it.
            ratingBar_hots.setRating(beanList.getAvgBasicGrade());
            star_num.setText(beanList.getAvgBasicGrade() + "");
            if (TextUtils.isEmpty(beanList.getVehicleClassificationName())) {
                tv_chexing.setText("车型：");
            } else {
                tv_chexing.setText("车型：" + beanList.getVehicleClassificationName());
            }

            chepai.setText(beanList.getVehicleLicenseNumber());
            status.setText(beanList.getVehicleLoadStatusName());
            dun.setText(beanList.getVehicleLoadWeightName());
            nick.setText(beanList.getName());

            bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(requireContext(), DriverAddActivity.class);
                    // Opening DriverAddActivity with CODE and partyCode edits this driver. The
                    // tv_apply button opens the same screen with no extras.
                    intent.putExtra("CODE", beanList.getCode());
                    intent.putExtra("partyCode", beanList.getPartyCode());
                    startActivity(intent);
                }
            });

            lay_checkxieyi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(requireContext(), WayWebActivity.class);
                    // The agreement page URL is the stored HTTPURL preference plus a fixed path
                    // carrying this record's acceptCode.
                    intent.putExtra("tupian", MyPreferenceManager.getString("HTTPURL", "") + "/admin/#/collectionAgreement4Mobile?code=" + beanList.getAcceptCode() + "&type=old");
                    intent.putExtra("flag", 3);
                    intent.putExtra("title", "代收协议");
                    startActivity(intent);

                }
            });

            bangding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(requireContext(), FleetCarManagerActivity.class);
                    intent.putExtra("name", beanList.getName());
                    intent.putExtra("partyCode", beanList.getPartyCode());
                    intent.putExtra("busCode", beanList.getCode());
                    startActivity(intent);
                }
            });
            yibangding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each confirmation builds a new dialog and stores it in the shared myDialog
                    // field. The confirm listener dismisses it through that field after starting
                    // the request.
                    myDialog = new MyDialog(requireContext(), R.style.CustomDialog
                        , "操作提醒", "确定要将" + beanList.getVehicleLicenseNumber() + "解绑吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unbinding needs both the driver's partyCode and the vehicleCode of
                            // the bound vehicle.
                            jie(beanList.getPartyCode(), beanList.getVehicleCode());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
            });
            dongjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog = new MyDialog(requireContext(), R.style.CustomDialog
                        , "操作提醒", "确定要将" + beanList.getName() + "冻结吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dong(beanList.getPartyCode());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();

                }
            });
            yidongjie.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog = new MyDialog(requireContext(), R.style.CustomDialog
                        , "操作提醒", "确定要将" + beanList.getName() + "解冻吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jiedong(beanList.getPartyCode());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
            });
            shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog = new MyDialog(requireContext(), R.style.CustomDialog
                        , "删除提示", "确定要删除" + beanList.getName() + "吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            del(beanList.getPartyCode());
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                }
            });
        }
    }


    /**
     * Shared by all row confirmation dialogs. It always holds the most recently opened one.
     */
    private MyDialog myDialog;

    /**
     * 解冻
     */
    @SuppressWarnings("checkstyle:MemberName")
    private void jiedong(String partyCode) {
        // All four admin actions follow one pattern. Each posts partyCode and toasts the server
        // message on success or error. On success it resets page to 1 and calls initData,
        // which reloads the list from the start.
        HashMap<String, String> params = new HashMap<>();
        params.put("partyCode", partyCode);
        OkgoUtils.post(HttpPath.driver_jie, params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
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
     * 解绑
     */
    @SuppressWarnings("checkstyle:MemberName")
    private void jie(String partyCode, String vehicleCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("partyCode", partyCode);
        params.put("vehicleCode", vehicleCode);
        // Unlike the other three actions, this call also posts vehicleCode, so the server knows
        // which vehicle to detach from the driver.
        OkgoUtils.post(HttpPath.bus_jie, params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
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
     * 删除
     */
    private void del(String partyCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("partyCode", partyCode);

        OkgoUtils.post(HttpPath.bus_del, params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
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
     * 冻结
     */
    private void dong(String partyCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("partyCode", partyCode);

        OkgoUtils.post(HttpPath.bus_dong, params, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                page = 1;
                initData();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }
}
