package com.lanvalor.qingdaopijiu.User;

import com.lanvalor.qingdaopijiu.Bean.BusStyleBean;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds four dictionary-backed choices, each kept as a pair of parallel lists: display names and
 * their matching codes.
 */
public class DriverActivity extends BaseActivity
{
    // vehicle classification
    private List<String> mCarBrandOptions = new ArrayList<>();
    /**
     * The code at index i belongs to the name at index i in mCarBrandOptions, because one loop
     * fills both lists together.
     */
    private List<String> mCarBrandCodeOptions = new ArrayList<>();
    // plate color
    private List<String> mCardLicenseColorOptions = new ArrayList<>();
    /**
     * Index-aligned with mCardLicenseColorOptions, in the same way as the vehicle classification
     * pair.
     */
    private List<String> mCardLicenseColorCodeOptions = new ArrayList<>();
    // fuel type
    private List<String> mCarEnergyTypeOptions = new ArrayList<>();
    /**
     * Index-aligned with mCarEnergyTypeOptions.
     */
    private List<String> mCarEnergyTypeCodeOptions = new ArrayList<>();
    // permitted vehicle type
    private List<String> mCarClassOptions = new ArrayList<>();
    /**
     * Index-aligned with mCarClassOptions.
     */
    private List<String> mCarClassCodeOptions = new ArrayList<>();

    // Loads the license plate colors from the dictionary service and fills the picker
    private void initCarColor() {
        HashMap<String, String> params = new HashMap<>();
        // "types" selects which dictionary the shared endpoint returns. The four loaders differ
        // only in this value, the lists they fill and the picker they build.
        params.put("types", "vehicleLicenseColor");

        OkgoUtils.get(HttpPath.IDCARD, params,
                new MyStringCallback() {
                    @Override
                    public void onTransformError(ErrorBean errorBean) {

                    }

                    @Override
                    public void onTransformSuccess(String transformSuccess) {
                        JSONObject obj = null;
                        try {
                            // Parsing into a JSONObject first means a body that is not a JSON
                            // object raises JSONException and ends up in the catch below. Gson
                            // never sees it.
                            obj = new JSONObject(transformSuccess);
                            BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(obj.toString(), BusStyleBean.class);
                            // Only the first element of data is read. Any later elements are
                            // ignored.
                            if (busStyleBean.getData().get(0).getDictList() != null) {
                                // Each entry adds its name and its code in the same step, so the
                                // two lists stay the same length.
                                for (BusStyleBean.DataBean.DictListBean pub : busStyleBean.getData().get(0).getDictList()) {
                                    String name = pub.getName();
                                    String code = pub.getCode();
                                    mCardLicenseColorOptions.add(name);
                                    mCardLicenseColorCodeOptions.add(code);
                                }
                                    // The picker is built once the whole list is filled, and only
                                    // when dictList is non-null. An empty dictList still builds
                                    // it, just with no entries.
                                    initCarColorOptionsPicker();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Loads the permitted vehicle types into mCarClassOptions and mCarClassCodeOptions, then
     * builds their picker.
     */
    private void initTypeAllow() {
        HashMap<String, String> params = new HashMap<>();
        params.put("types", "vehicleTypeAllow");

        OkgoUtils.get(HttpPath.IDCARD, params,
                new MyStringCallback() {
                    @Override
                    public void onTransformError(ErrorBean errorBean) {

                    }

                    @Override
                    public void onTransformSuccess(String transformSuccess) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(transformSuccess);
                            BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(obj.toString(), BusStyleBean.class);
                            if (busStyleBean.getData().get(0).getDictList() != null) {
                                for (BusStyleBean.DataBean.DictListBean pub : busStyleBean.getData().get(0).getDictList()) {
                                    String name = pub.getName();
                                    String code = pub.getCode();
                                    mCarClassOptions.add(name);
                                    mCarClassCodeOptions.add(code);
                                }
                                    initTypeAllowOptionsPicker();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Loads the fuel types into mCarEnergyTypeOptions and mCarEnergyTypeCodeOptions, then builds
     * their picker.
     */
    private void initEnergyType() {
        HashMap<String, String> params = new HashMap<>();
        params.put("types", "vehicleEnergyType");

        OkgoUtils.get(HttpPath.IDCARD, params,
                new MyStringCallback() {
                    @Override
                    public void onTransformError(ErrorBean errorBean) {

                    }

                    @Override
                    public void onTransformSuccess(String transformSuccess) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(transformSuccess);
                            BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(obj.toString(), BusStyleBean.class);
                            if (busStyleBean.getData().get(0).getDictList() != null) {
                                for (BusStyleBean.DataBean.DictListBean pub : busStyleBean.getData().get(0).getDictList()) {
                                    String name = pub.getName();
                                    String code = pub.getCode();
                                    mCarEnergyTypeOptions.add(name);
                                    mCarEnergyTypeCodeOptions.add(code);
                                }
                                    initEnergyTypeOptionsPicker();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Loads the vehicle classification into mCarBrandOptions and mCarBrandCodeOptions, then builds
     * their picker.
     */
    private void initdata() {
        //    车辆类型
        HashMap<String, String> params = new HashMap<>();
        params.put("types", "vehicleClassification");

        OkgoUtils.get(HttpPath.IDCARD, params,
                new MyStringCallback() {
                    @Override
                    public void onTransformError(ErrorBean errorBean) {

                    }

                    @Override
                    public void onTransformSuccess(String transformSuccess) {
                        JSONObject obj = null;
                        try {
                            obj = new JSONObject(transformSuccess);
                            BusStyleBean busStyleBean = GsonUtil.gsonIntance().gsonToBean(obj.toString(), BusStyleBean.class);
                            if (busStyleBean.getData().get(0).getDictList() != null) {
                                for (BusStyleBean.DataBean.DictListBean pub : busStyleBean.getData().get(0).getDictList()) {
                                    String name = pub.getName();
                                    String code = pub.getCode();
                                    mCarBrandOptions.add(name);
                                    mCarBrandCodeOptions.add(code);
                                }
                                    // This classification list is the one initBankOptionsPicker is
                                    // called for.
                                    initBankOptionsPicker();
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                });
    }

}
