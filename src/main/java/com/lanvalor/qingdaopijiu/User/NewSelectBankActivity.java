/*
 * Lets the user pick a bank branch and returns it to the calling activity. The bank comes from a
 * picker filled by the COMMON_BANK request or from MoreBankActivity. The province comes from a
 * picker filled by ALL_PROVINCE, and the city list is fetched with the province code and bank
 * code. A paged SEARCH_BANK request, with an optional keyword, then fills the LRecyclerView. The
 * chosen codes live as String tags on tvSelectBank, tvProvince and tvCity and are read back
 * through getTextTag. The inherited page counter is shared by search, refresh, load-more and the
 * error rollback. A province and a bank must be set before cities can load, and a bank and a city
 * before any search runs.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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

import com.lanvalor.qingdaopijiu.Bean.BankBranch;
import com.lanvalor.qingdaopijiu.Bean.BankItem;
import com.lanvalor.qingdaopijiu.Bean.CityItem;
import com.lanvalor.qingdaopijiu.Bean.ProvinceItem;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.MyDialog;
import com.lanvalor.qingdaopijiu.adapter.BankItemAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.xu.xbase.tools.JsonUtils;
import com.xu.xbase.tools.KeyBoardUtils;

import java.util.HashMap;
import java.util.List;

public class NewSelectBankActivity extends BaseActivity
{

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_left_image)
    ImageView ivLeftImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right_text)
    TextView tvRightText;
    @BindView(R.id.iv_right_image)
    ImageView ivRightImage;
    @BindView(R.id.rl_headLayout)
    RelativeLayout rlHeadLayout;
    @BindView(R.id.tv_more_bank)
    TextView tvMoreBank;
    /**
     * Its tag holds the chosen bank code, set by the bank picker or by the MoreBankActivity
     * result, and read by the city click and by search.
     */
    @BindView(R.id.tv_select_bank)
    TextView tvSelectBank;
    @BindView(R.id.ll_kaihu)
    LinearLayout llKaihu;
    /**
     * Its tag holds the province node code and stays unset until a province is picked.
     */
    @BindView(R.id.tv_province)
    TextView tvProvince;
    /**
     * Its tag holds the city area code and is reset to "" whenever the province changes.
     */
    @BindView(R.id.tv_city)
    TextView tvCity;
    /**
     * Its text is sent trimmed as "keywords" and may be empty.
     */
    @BindView(R.id.et_hot_key)
    EditText etHotKey;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.lRrcyclerView)
    LRecyclerView lRrcyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;


    /**
     * Request code for MoreBankActivity, matched again in onActivityResult.
     */
    private static final int     MORE_BANK = 0x3b;
    private BankItemAdapter bankItemAdapter;
    private LRecyclerViewAdapter lRecyclerViewAdapter;
    /**
     * Replaced by a new dialog on every item tap; the confirm listener dismisses whichever dialog
     * the field holds at that moment.
     */
    private MyDialog               myDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_select_bank);
        ButterKnife.bind(this);

        tvTitle.setText("选择开户行");
        bankItemAdapter = new BankItemAdapter(this);
        lRrcyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The wrapper adapter takes item clicks, while the rows themselves stay in
        // bankItemAdapter.
        lRecyclerViewAdapter = new LRecyclerViewAdapter(bankItemAdapter);
        lRrcyclerView.setAdapter(lRecyclerViewAdapter);

        lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // The position indexes bankItemAdapter's data list, so it must match the rows the
                // search added there.
                BankBranch.Records records = bankItemAdapter.getDataList().get(position);
                final String bankBnkcode = records.getBankBnkcode();
                final String bankLname = records.getBankLname();
                myDialog = new MyDialog(NewSelectBankActivity.this, R.style.CustomDialog, "操作提醒", "确定选择该银行吗？", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        Intent intent = new Intent();
                        intent.putExtra("bankName", bankLname);
                        intent.putExtra("bankCode", bankBnkcode);
                        // The result goes out under the same "bankName"/"bankCode" keys that
                        // onActivityResult reads from MoreBankActivity.
                        setResult(RESULT_OK, intent);
                        myDialog.dismiss();
                        finish();
                    }
                });
                myDialog.show();
            }
        });
        lRrcyclerView.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // The page is advanced before the request; onTransformError steps it back, so a
                // failed load-more asks for the same page next time.
                page++;
                search();
            }
        });
        lRrcyclerView.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // A refresh restarts at page 1 and turns load-more back on, since an earlier short
                // page may have switched it off.
                page = 1;
                lRrcyclerView.setNoMore(false);
                search();
            }
        });
    }

    /**
     * Runs only while bankPickView is null, so the bank list is fetched at most once after a
     * successful load.
     */
    private void getBank()
    {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.COMMON_BANK, map, new MyStringCallback()
        {
            @Override
            public void onTransformSuccess(String json)
            {
                try
                {
                    BankItem bankItem = JsonUtils.GsonToBean(json, BankItem.class);
                    // Any exception thrown while parsing or building the picker falls to the
                    // catch, which still hides the loading dialog.
                    initBankPickView(bankItem.getData());
                    loading(false);
                }
                catch (Exception e)
                {
                    toast("解析出错");
                    loading(false);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean)
            {
                toast(errorBean.msg);
                loading(false);
            }
        });
    }

    private void initBankPickView(final List<BankItem.DataBean> data)
    {
        bankPickView = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                // Only the first column is used; options1 indexes the same list that was passed to
                // setPicker.
                BankItem.DataBean dataBean = data.get(options1);
                tvSelectBank.setText(dataBean.getPickerViewText());
                // The stored apr code is later sent as "appparCode" both by getCity and by search.
                tvSelectBank.setTag(dataBean.getAprCode());
            }
        }).setTitleText("选择银行").setContentTextSize(20).build();
        bankPickView.setPicker(data);
        bankPickView.show();
    }

    /**
     * Returns "" for a view with no tag, so callers can test "never set" and "cleared" with one
     * TextUtils.isEmpty check.
     */
    private String getTextTag(TextView textView)
    {
        Object tag = textView.getTag();
        if (tag != null)
            return (String) tag;
        else
            return "";
    }

    private OptionsPickerView bankPickView;

    private void getProvince()
    {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.ALL_PROVINCE, map, new MyStringCallback()
        {
            @Override
            public void onTransformSuccess(String json)
            {
                try
                {
                    ProvinceItem provinceItem = JsonUtils.GsonToBean(json, ProvinceItem.class);
                    initProvinceView(provinceItem.getData());
                    loading(false);
                }
                catch (Exception e)
                {
                    toast("解析出错");
                    loading(false);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean)
            {
                toast(errorBean.msg);
                loading(false);
            }
        });
    }

    /**
     * The city list depends on both the province and the bank, so a new city picker is built on
     * every call instead of being cached.
     */
    private void getCity(String provice, String appparCode)
    {
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("nodeCode", provice);
        map.put("appparCode", appparCode);
        OkgoUtils.get(HttpPath.ALL_CITY, map, new MyStringCallback()
        {
            @Override
            public void onTransformSuccess(String json)
            {
                try
                {
                    CityItem provinceItem = JsonUtils.GsonToBean(json, CityItem.class);
                    initCityView(provinceItem.getData());
                    loading(false);
                }
                catch (Exception e)
                {
                    toast("解析出错");
                    loading(false);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean)
            {
                toast(errorBean.msg);
                loading(false);
            }
        });
    }

    private OptionsPickerView          provincePickView;
    private void initProvinceView(final List<ProvinceItem.DataBean> data)
    {
        provincePickView = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                ProvinceItem.DataBean dataBean = data.get(options1);
                tvProvince.setText(dataBean.getNodeNodename());
                tvProvince.setTag(dataBean.getNodeNodecode());
                // Clearing the city on each province pick keeps a city from the old province from
                // being sent; search then asks for a city again.
                tvCity.setHint("选择所在市");
                tvCity.setText("");
                tvCity.setTag("");
            }
        }).setTitleText("选择省份").setContentTextSize(20).build();
        provincePickView.setPicker(data);
        provincePickView.show();
    }

    private OptionsPickerView cityPickView;
    private void initCityView(final List<CityItem.DataBean> data)
    {
        cityPickView = new OptionsPickerBuilder(this, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                CityItem.DataBean dataBean = data.get(options1);
                tvCity.setText(dataBean.getCityAreaname());
                tvCity.setTag(dataBean.getCityAreacode());
            }
        }).setTitleText("选择城市").setContentTextSize(20).build();
        cityPickView.setPicker(data);
        cityPickView.show();
    }

    @OnClick({R.id.btn_search, R.id.tv_city, R.id.tv_province, R.id.tv_select_bank, R.id.tv_more_bank, R.id.iv_back})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_search:
                KeyBoardUtils.hideSoftInput(this);
                // A search button press always restarts at page 1 and turns load-more back on.
                page = 1;
                lRrcyclerView.setNoMore(false);
                search();
                break;
            case R.id.tv_city:
            {
                KeyBoardUtils.hideSoftInput(this);
                // The province is checked before the bank, so with neither chosen the user is
                // asked for the province first.
                String nodeCode = getTextTag(tvProvince);
                if (TextUtils.isEmpty(nodeCode))
                {
                    toast("请选择省份");
                    return;
                }
                String bankBnkcode = getTextTag(tvSelectBank);
                if (TextUtils.isEmpty(bankBnkcode))
                {
                    toast("请选择开户行");
                    return;
                }
                getCity(nodeCode, bankBnkcode);
            }
            break;
            case R.id.tv_province:
            {
                KeyBoardUtils.hideSoftInput(this);
                // The picker is cached after the first successful load and reopened without a
                // request; if that load failed, the field stays null and the next tap retries.
                if (provincePickView == null)
                    getProvince();
                else
                    provincePickView.show();
            }
            break;
            case R.id.tv_more_bank:
                startActivityForResult(new Intent(this, MoreBankActivity.class), MORE_BANK);
                break;
            case R.id.tv_select_bank:
            {
                KeyBoardUtils.hideSoftInput(this);
                if (bankPickView == null)
                    getBank();
                else
                    bankPickView.show();
            }
            break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to MORE_BANK overwrites the bank text and tag; a cancelled pick
        // keeps the earlier bank.
        if (requestCode == MORE_BANK && resultCode == RESULT_OK)
        {
            String bankName = data.getStringExtra("bankName");
            String bankCode = data.getStringExtra("bankCode");
            // Unlike a province change, choosing a bank here leaves the current city text and tag
            // unchanged.
            tvSelectBank.setText(bankName);
            tvSelectBank.setTag(bankCode);
        }
    }

    /**
     * Needs both a bank tag and a city tag. It then requests page `page` of size `pagesize` and
     * appends the rows, or replaces them when page is 1.
     */
    private void search()
    {
        String bankCode = getTextTag(tvSelectBank);
        if (TextUtils.isEmpty(bankCode))
        {
            toast("请选择开户行");
            // refreshComplete runs even on this early return, so the pull-refresh or load-more
            // indicator still stops.
            lRrcyclerView.refreshComplete(pagesize);
            return;
        }
        String cityCode = getTextTag(tvCity);
        if (TextUtils.isEmpty(cityCode))
        {
            toast("请选择城市");
            lRrcyclerView.refreshComplete(pagesize);
            return;
        }
        // Only the first page shows the loading dialog, so load-more relies on the list's own
        // footer.
        if (page == 1)
            loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("appparCode", bankCode);
        map.put("cityCode", cityCode);
        map.put("pageNum", page + "");
        map.put("pageSize", pagesize + "");
        map.put("keywords", etHotKey.getText().toString().trim());
        OkgoUtils.get(HttpPath.SEARCH_BANK, map, new MyStringCallback()
        {
            @Override
            public void onTransformSuccess(final String json)
            {
                // Old rows are cleared only after a reply arrives, so the previous results stay on
                // screen while page 1 is loading.
                if (page == 1)
                {
                    loading(false);
                    bankItemAdapter.clear();
                    bankItemAdapter.notifyDataSetChanged();
                }
                try
                {
                    BankBranch bankItem = JsonUtils.GsonToBean(json, BankBranch.class);
                    if (bankItem != null)
                    {
                        if (bankItem.getData() != null && bankItem.getData().getRecords() != null)
                        {
                            bankItemAdapter.addAll(bankItem.getData().getRecords());
                            // A short page ends paging: with pagesize 10 and 4 records returned,
                            // setNoMore(true) stops further load-more calls until a refresh or a
                            // new search.
                            if (bankItem.getData().getRecords().size() < pagesize)
                                lRrcyclerView.setNoMore(true);
                        }
                    }

                    // With no rows at all, the no-data layout replaces the list; otherwise the
                    // list is shown again.
                    if (bankItemAdapter.getDataList().size() == 0)
                    {
                        llNodata.setVisibility(View.VISIBLE);
                        lRrcyclerView.setVisibility(View.GONE);
                    }
                    else
                    {
                        llNodata.setVisibility(View.GONE);
                        lRrcyclerView.setVisibility(View.VISIBLE);
                    }
                    lRrcyclerView.refreshComplete(pagesize);
                    lRecyclerViewAdapter.notifyDataSetChanged();
                }
                catch (Exception e)
                {
                    // A parse failure closes the loading dialog and ends the list state. No toast
                    // is shown, unlike the other requests.
                    e.printStackTrace();
                    loading(false);
                    if (bankItemAdapter.getDataList().size() == 0)
                    {
                        llNodata.setVisibility(View.VISIBLE);
                        lRrcyclerView.setVisibility(View.GONE);
                    }
                    lRrcyclerView.refreshComplete(pagesize);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean)
            {
                toast(errorBean.msg);
                loading(false);
                // This undoes the increment from onLoadMore: a failed page 3 sets page back to 2,
                // so the next load-more asks for 3 again, while page 1 stays at 1.
                if (page > 1)
                    page--;
                lRrcyclerView.refreshComplete(pagesize);
            }
        });
    }
}
