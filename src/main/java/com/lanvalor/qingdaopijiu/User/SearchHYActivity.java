/*
 * Collects optional search criteria and hands them to SearchHuoYuanActivity as extras. The area
 * tree is downloaded on the first area tap and cached in areas, so later taps for either site
 * reuse it. A picked county's zipcode goes into zhuangCode or xieCode, and its full name into the
 * matching text view. Goods types are fetched again on every tap of the goods row, and the chosen
 * type's code goes into goodsCode.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.lanvalor.qingdaopijiu.Bean.AllAddressBean;
import com.lanvalor.qingdaopijiu.Bean.CityModel;
import com.lanvalor.qingdaopijiu.Bean.DistrictModel;
import com.lanvalor.qingdaopijiu.Bean.ProvinceModel;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.UploadsImage.SelectDialog;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.goods.SearchHuoYuanActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Goods search form of the 货源 tab: the loading and unloading areas (a county each, from the
 * province/city/county tree), the goods (goodsType) and a goods order number, each optional;
 * 搜索 opens the goods found (SearchHuoYuanActivity).
 */
public class SearchHYActivity extends BaseActivity {
    @BindView(R.id.tv_zhuang)
    TextView tvZhuang;
    @BindView(R.id.tv_xie)
    TextView tvXie;
    @BindView(R.id.tv_goods)
    TextView tvGoods;
    @BindView(R.id.et_danhao)
    EditText etDanhao;
    /**
     * Zipcode of the picked loading county; null until one is chosen, and then sent as null.
     */
    private String zhuangCode;
    private String xieCode;
    private String goodsCode;
    /**
     * Province tree cached after the first successful fetch; null until then.
     */
    private List<ProvinceModel> areas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hy);
        ButterKnife.bind(this);
        setTitle(getString(R.string.goods_search_title));
    }

    @OnClick({R.id.back, R.id.ll_zhuang, R.id.ll_xie, R.id.ll_goods, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_zhuang:
                pickArea(true);
                break;
            case R.id.ll_xie:
                pickArea(false);
                break;
            case R.id.ll_goods:
                pickGoods();
                break;
            case R.id.btn_search:
                // Criteria never picked are passed as null extras, and the typed order number goes
                // under "xuqiu" after trimming.
                startActivity(new Intent(this, SearchHuoYuanActivity.class)
                        .putExtra("consignorCountyCode", zhuangCode)
                        .putExtra("consigneeCountyCode", xieCode)
                        .putExtra("xiaocode", goodsCode)
                        .putExtra("xuqiu", etDanhao.getText().toString().trim()));
                break;
        }
    }

    private void pickArea(boolean loading) {
        // Reuses the cached tree, so only the first area tap of either kind hits the network.
        if (areas != null) {
            showAreas(loading);
            return;
        }
        OkgoUtils.get(HttpPath.AreaProvince, new HashMap<>(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                // Caches the parsed province records before showing the picker; the loading flag
                // from the tap that started the fetch decides which site is filled.
                areas = GsonUtil.gsonIntance().gsonToBean(s, AllAddressBean.class).getData().getRecords();
                showAreas(loading);
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }

    /** Three linked wheels: province, its cities, a city's counties. */
    private void showAreas(boolean loading) {
        // Builds parallel name lists: cities.get(i) holds province i's cities, and
        // counties.get(i).get(j) holds city j's counties. This keeps the picker's three indexes
        // pointing straight back into areas.
        List<String> provinces = new ArrayList<>();
        List<List<String>> cities = new ArrayList<>();
        List<List<List<String>>> counties = new ArrayList<>();
        for (ProvinceModel p : areas) {
            provinces.add(p.getName());
            List<String> cityNames = new ArrayList<>();
            List<List<String>> countyNames = new ArrayList<>();
            for (CityModel c : p.getCityList()) {
                cityNames.add(c.getName());
                List<String> names = new ArrayList<>();
                for (DistrictModel d : c.getDistrictList()) {
                    names.add(d.getName());
                }
                countyNames.add(names);
            }
            cities.add(cityNames);
            counties.add(countyNames);
        }
        OptionsPickerView<String> picker = new OptionsPickerBuilder(this, (o1, o2, o3, v) -> {
            // The picked indexes (o1, o2, o3) are resolved against areas itself, not the name
            // lists, to reach the county model and its zipcode.
            CityModel city = areas.get(o1).getCityList().get(o2);
            DistrictModel county = city.getDistrictList().get(o3);
            // Joins the three names with no separator; for example, province "A", city "B" and
            // county "C" show as "ABC".
            String name = areas.get(o1).getName() + city.getName() + county.getName();
            if (loading) {
                // The county's zipcode is what the search receives as the area code.
                zhuangCode = county.getZipcode();
                tvZhuang.setText(name);
            } else {
                xieCode = county.getZipcode();
                tvXie.setText(name);
            }
        }).setTitleText(getString(loading ? R.string.goods_load_area : R.string.goods_unload_area)).build();
        picker.setPicker(provinces, cities, counties);
        picker.show();
    }

    private void pickGoods() {
        // Not cached: each tap refetches the goods types before opening the list.
        OkgoUtils.get(HttpPath.search_goods, new HashMap<>(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                try {
                    // Expects "data" to be an array of objects with "name" and "code". A missing
                    // key aborts building the list and toasts the parse error.
                    JSONArray types = new JSONObject(s).getJSONArray("data");
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < types.length(); i++) {
                        names.add(types.getJSONObject(i).getString("name"));
                    }
                    // The dialog lists names in the same order as types, so the clicked position
                    // indexes both.
                    new SelectDialog(SearchHYActivity.this, R.style.transparentFrameWindowStyle, (parent, view, position, id) -> {
                        try {
                            goodsCode = types.getJSONObject(position).getString("code");
                            tvGoods.setText(names.get(position));
                        } catch (JSONException e) {
                            toast(e.getMessage());
                        }
                    }, names).show();
                } catch (JSONException e) {
                    toast(e.getMessage());
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        });
    }
}
