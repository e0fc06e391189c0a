/*
 * Lets the user register a bank card: it collects card number, holder name, mobile number, branch,
 * bank, account type and province/city, validates them, and posts the record to
 * HttpPath.search_card. At start, initData fetches the bank dictionary and builds the bank picker,
 * while mHandler starts a background thread that builds the province/city lists from a preference
 * cache, or from the area endpoint when the cache is empty. The bank name and code (share_text,
 * bank_code) come from either the bank picker or an OCR result produced by uploadImage from a
 * camera or album photo. The city fields (tx, tx1, tx2, provinceCode, cityCode) are set only by
 * the city picker, which can open only after MSG_LOAD_SUCCESS has set addressok.
 */
package com.lanvalor.qingdaopijiu.User;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.AllAddressBean;
import com.lanvalor.qingdaopijiu.Bean.CardNameBean;
import com.lanvalor.qingdaopijiu.Bean.CityModel;
import com.lanvalor.qingdaopijiu.Bean.DistrictModel;
import com.lanvalor.qingdaopijiu.Bean.OcrCoreBean;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.Bean.ProvinceModel;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.UploadsImage.SelectDialog;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.Validation;
import com.lanvalor.qingdaopijiu.utils.yinhang;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * Single screen whose pickers, OCR callback and submit handler all read and write the same
 * instance fields, so the last writer of a field wins at submit time.
 */
public class AddCardDetailActivity extends BaseActivity {
    @BindView(R.id.idcard_num)
    EditText idcard_num;
    @BindView(R.id.idcard_name)
    EditText idcard_name;
    @BindView(R.id.submit)
    Button Submit;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.idcard_tel)
    EditText idcard_tel;
    @BindView(R.id.style_text)
    TextView style_text;
    @BindView(R.id.id_name)
    TextView id_name;
    @BindView(R.id.idcard_wang)
    EditText idcard_wang;
    PopupWindow popup;
    /**
     * Receives every bank name in initData, in the same order as BankName.
     */
    List<String> data = new ArrayList<>();
    /**
     * Sent as bankName. It is written by the bank picker or by a successful OCR result, and while
     * it is empty the submit button only shows a toast.
     */
    private String share_text = "";//开户银行
    /**
     * Starts as the first entry of options1ItemsLx. On submit, exactly "个人账户" maps to type "1" and
     * any other value maps to "2".
     */
    private String share_style = "个人账户";//账户类型
    OptionsPickerView pvOptionBank;
    /**
     * Parsed provinces, kept index-aligned with optionsa1Items so that a picker position can be
     * turned into province and city codes. Every province holds at least one city after
     * initProvinceDatas.
     */
    private List<ProvinceModel> lisdata;
    OptionsPickerView pvOptionsLx;
    /**
     * Province names; options2Items[p] holds the city names of province p and options3Items[p][c]
     * the district names. The city picker shows only the first two levels.
     */
    private ArrayList<String> optionsa1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * tx1 is the province name, tx2 the city name and tx their concatenation. tx stays null until
     * a city is picked, and submit refuses to proceed while it is empty.
     */
    String tx, tx1, tx2;
    String leixing;
    List<String> BankName = new ArrayList<>();
    List<String> BankCode = new ArrayList<>();
    String provinceCode;
    String cityCode;
    /**
     * Set together with share_text, from the same bank-picker index or OCR result.
     */
    String bank_code;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Non-null from the moment a parse thread starts, and set back to null only by
     * MSG_LOAD_FAILED, which is what allows a retry.
     */
    private Thread mThread;
    /**
     * Becomes true only on MSG_LOAD_SUCCESS and gates the city picker.
     */
    boolean addressok = false;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case MSG_LOAD_DATA:
                    // Only the first MSG_LOAD_DATA after start or after a failed load starts a
                    // parsing thread. Later ones, including those sent from the city row, find
                    // mThread set and do nothing, so the region lists are never filled by two
                    // threads at once.
                    if (mThread == null) {
                        //子线程中解析省市区数据
                        mThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initProvinceDatas();
                            }
                        });
                        mThread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    addressok = true;
                    break;

                // Clearing mThread lets the next MSG_LOAD_DATA, for example from a tap on the city
                // row, start a fresh parse.
                case MSG_LOAD_FAILED:
                    mThread = null;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);

        ButterKnife.bind(this);
        initLxOptionsPicker();

        // Each field gets its own PropertysBean rule; the card number uses a different rule from
        // the name and branch fields.
        idcard_num.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("int", true, "", 32), idcard_num));
        idcard_name.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), idcard_name));
        idcard_wang.addTextChangedListener(new MySpecificationTextWatcher(this, new PropertysBean("", false, "", 255), idcard_wang));
        initData();
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    @OnClick({R.id.back, R.id.ll_style, R.id.shibie, R.id.ll_privo, R.id.ll_kaihu, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_kaihu://开户银行
                AppUtils.hideKeyBord(this);
                // Stays null until initData has loaded the bank list, so a tap before then does
                // nothing.
                if (pvOptionBank != null) {
                    pvOptionBank.show();
                }
                break;
            case R.id.ll_style://账户类型
                AppUtils.hideKeyBord(this);
                if (pvOptionsLx != null) {
                    pvOptionsLx.show();
                }
                break;
            case R.id.ll_privo://开户城市
                // Until the region lists are ready, a tap only shows a toast and re-sends
                // MSG_LOAD_DATA. That message starts a new parse only if the last one failed and
                // cleared mThread.
                if (addressok) {
                    AppUtils.hideKeyBord(this);
                    showPickerView();
                } else {
                    toast("地址解析中请稍后重试");
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }
                break;

            case R.id.shibie://识别银行卡
                Dialog();
                break;

            case R.id.submit://提交
                String account = idcard_num.getText().toString(); //账户
                String name = idcard_name.getText().toString(); //姓名
                String mobile = idcard_tel.getText().toString(); //手机号
                String branch = idcard_wang.getText().toString(); //开户网点
                // luhmCheck returns a string, so only the exact text "true" passes. The card is
                // checked first, then the mobile number, then completeness, and the first failure
                // stops the submit.
                if (!"true".equals(yinhang.luhmCheck(account))) {
                    toast("银行卡不符合规则");
                    return;
                }
                if (!Validation.isMobile(mobile)) {
                    toast(R.string.login_check_account);
                    return;
                }
                // tx is set only by the city picker, and share_text only by the bank picker or
                // OCR, so both selections are required before submitting.
                if (TextUtils.isEmpty(share_text) || TextUtils.isEmpty(name) || TextUtils.isEmpty(branch) ||
                        TextUtils.isEmpty(share_style) || TextUtils.isEmpty(tx)) {
                    toast("请完善信息");
                    return;
                }
                if ("个人账户".equals(share_style)) {
                    leixing = "1";

                } else {
                    leixing = "2";
                }
                // Blocks a second tap while the request is in flight. Only the error callback
                // re-enables the button, because success closes the screen.
                Submit.setClickable(false);
                loading(true);
                submit(account, name, mobile, branch, leixing);


                break;


        }
    }

    /**
     * Used for both the camera and album launches and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * Returns the dialog even when the activity is finishing, in which case it is never shown.
     */
    private SelectDialog showphoroDialog(SelectDialog.SelectDialogListener listener, List<String> list) {

        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, list);
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;

    }

    /**
     * Position 0 opens the camera directly and position 1 opens the album; both limit the
     * selection to one image.
     */
    public void Dialog() {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");

        showphoroDialog(new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (position) {
                    case 0:// 点击拍照

                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent = new Intent(AddCardDetailActivity.this, ImageGridActivity.class);
                        intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                        startActivityForResult(intent, REQUEST_CODE_SELECT);

                        break;

                    case 1:// 点击相册
                        ImagePicker.getInstance().setSelectLimit(1);
                        Intent intent2 = new Intent(AddCardDetailActivity.this, ImageGridActivity.class);
                        startActivityForResult(intent2, REQUEST_CODE_SELECT);
                        break;
                }


            }
        }, list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker reports picked images with its own result code rather than RESULT_OK. Only
        // the first image is used, after being saved to a file by ImageUtils.saveBitmap.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {

                    //保存图片
                    String path = ImageUtils.saveBitmap(this, images.get(0).path);

                    File file = new File(path);
                    uploadImage(file);

                }
            }
        }

    }

    // 压缩图片,上传识别银行卡
    public void uploadImage(final File file) {

        // The same map is filled inside the stream: the image entry must be added in doOnNext
        // before flatMap serializes the map into the request body.
        Map<String, String> map = new HashMap<>();
        map.put("ocrType", "ocrBankCard");
        // Compression, base64 encoding and the network call run on io threads;
        // observerCodeCheckAndMapping turns the response into an OcrCoreBean. Results are
        // delivered on the main thread, where the fields are updated, and both the success and
        // error paths hide the loading indicator.
        Observable.just(file.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(s -> Luban.with(this).load(s).get().get(0))
                .doOnNext(value -> {
                    String imageToBase64 = ImageUtils.imageToBase64(value.getPath());


                    // A null encoding throws here, which sends the stream to the error consumer so
                    // that the loading indicator is still hidden.
                    map.put("image", Objects.requireNonNull(imageToBase64));
                })
                .flatMap(value ->
                        OkGoCompat.<HttpResponse<OcrCoreBean>>postJson(HttpPath.OCR, GsonUtils.toJson(map))
                                .converter(new JsonConvert<HttpResponse<OcrCoreBean>>() {
                                })
                                .adapt(new ObservableBody<HttpResponse<OcrCoreBean>>())
                                .subscribeOn(Schedulers.io())
                                .flatMap(OkGoCompat.<OcrCoreBean>observerCodeCheckAndMapping())
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(ocrCoreBean -> {
                            loading(false);
                            // The text "无" from the OCR service is treated the same as an empty
                            // value and leaves the field unchanged.
                            if (ToolUtils.isNotEmpty(ocrCoreBean.getBankCardNumber()) && !"无".equals(ocrCoreBean.getBankCardNumber())) {
                                idcard_num.setText(ocrCoreBean.getBankCardNumber());
                            }
                            // The bank name is applied only when a bank code is present, and it
                            // replaces any earlier picker choice so that share_text and bank_code
                            // stay from the same source.
                            if (ToolUtils.isNotEmpty(ocrCoreBean.getBankCode()) && !"无".equals(ocrCoreBean.getBankCode())) {

                                id_name.setText(ocrCoreBean.getBankName());

                                share_text = ocrCoreBean.getBankName();
                                bank_code = ocrCoreBean.getBankCode();
                            }
                        },
                        throwable -> loading(false));
    }

    /**
     * Spaces are stripped from the typed fields, while bank, province, city and their codes are
     * sent exactly as the pickers or OCR left them. isDefault "1" and cardType "DC" are fixed. On
     * success the screen closes; on error the button is re-enabled.
     */
    private void submit(String account, String name, String mobile, String branch, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name.replaceAll(" ", ""));
        map.put("mobile", mobile.replaceAll(" ", ""));
        map.put("account", account.replaceAll(" ", ""));
        map.put("bankName", share_text);
        map.put("province", tx1);
        map.put("city", tx2);
        map.put("branche", branch.replaceAll(" ", ""));
        map.put("type", type.replaceAll(" ", ""));
        map.put("isDefault", "1");
        map.put("accountCity", tx);
        map.put("bankNo", bank_code.replaceAll(" ", ""));
        map.put("cardType", "DC");
        map.put("provinceCode", provinceCode);
        map.put("cityCode", cityCode);
        OkgoUtils.post(HttpPath.search_card, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                loading(false);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
                loading(false);
                Submit.setClickable(true);

            }
        });
    }

    //省市二级联动
    private void showPickerView() {// 弹出选择器

        // A new two-level picker is built on each tap. For example, options1 = 2 and option2 = 0
        // give tx1 = optionsa1Items[2] and cityCode = lisdata[2].getCityList()[0].getCode(). For a
        // province that had no cities, the placeholder city has an empty name and code, so tx is
        // the province name alone.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tx1 = optionsa1Items.get(options1);
                provinceCode = lisdata.get(options1).getCode();
                cityCode = lisdata.get(options1).getCityList().get(option2).getCode();
                tx2 = options2Items.get(options1).get(option2);
                tx = optionsa1Items.get(options1) + //省
                        options2Items.get(options1).get(option2); //市
                city.setText(tx);
            }
        })
                .setTitleText("开户城市")
                .build();
        pvOptions.setPicker(optionsa1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Fetches the full area tree with no query parameters.
     */
    private void getAddress() {
        HashMap<String, String> map = new HashMap<>();
        OkgoUtils.get(HttpPath.AreaProvince, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                // The raw response is cached under the key that initProvinceDatas reads, then
                // parsed right away. On error MSG_LOAD_FAILED is sent, and addressok stays false.
                MyPreferenceManager.commitString("AllAddressBean", s);
                initProvinceDatas();

            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
            }
        });
    }

    /**
     * Runs on the parse thread, or again from getAddress's success callback. An empty cache
     * triggers a fetch and returns without sending any message, so mThread stays set and further
     * MSG_LOAD_DATA messages are ignored until that fetch succeeds or fails.
     */
    private void initProvinceDatas() {

        try {
            //先获取缓存的json字符串
            String strJson = MyPreferenceManager.getString("AllAddressBean", "");
            if (TextUtils.isEmpty(strJson)) {
                getAddress();
                return;
            }
            String json = MyPreferenceManager.getString("AllAddressBean", "");

            // The records become the province list; the loop below appends to the option lists in
            // the same order, which keeps the indices aligned with lisdata.
            lisdata = GsonUtil.gsonIntance().gsonToBean(json, AllAddressBean.class).getData().getRecords();

            for (int p = 0; p < lisdata.size(); p++) {
                optionsa1Items.add(lisdata.get(p).getName());

                ArrayList<String> city_AreaList = new ArrayList<>();
                ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();

                // A province with no cities gets one placeholder city holding one placeholder
                // district, so index 0 exists at every level for both the picker and the code
                // lookups in showPickerView.
                if (lisdata.get(p).getCityList() == null || lisdata.get(p).getCityList().size() == 0) {
                    List<DistrictModel> districtl = new ArrayList<>();
                    DistrictModel districtModel = new DistrictModel();
                    districtModel.setName("");
                    districtModel.setZipcode("");
                    districtl.add(districtModel);
                    CityModel cityModel = new CityModel();
                    cityModel.setName("");
                    cityModel.setCode("");
                    cityModel.setDistrictList(districtl);
                    List<CityModel> cty = new ArrayList<>();

                    cty.add(cityModel);
                    lisdata.get(p).setCityList(cty);

                    city_AreaList.add("");

                    /**
                     * 添加地区数据
                     */
                    ArrayList<String> district_AreaList = new ArrayList<>();
                    district_AreaList.add("");
                    province_AreaList.add(district_AreaList);
                } else {
                    for (int c = 0; c < lisdata.get(p).getCityList().size(); c++) {

                        city_AreaList.add(lisdata.get(p).getCityList().get(c).getName());

                        ArrayList<String> district_AreaList = new ArrayList<>();

                        // A city with no districts likewise gets a single empty district, keeping
                        // options3Items[p][c] non-empty.
                        if (lisdata.get(p).getCityList().get(c).getDistrictList() == null || lisdata.get(p).getCityList().get(c).getDistrictList().size() == 0) {
                            List<DistrictModel> districtl = new ArrayList<>();
                            DistrictModel districtModel = new DistrictModel();
                            districtModel.setName("");
                            districtModel.setZipcode("");
                            districtl.add(districtModel);
                            lisdata.get(p).getCityList().get(c).setDistrictList(districtl);
                            district_AreaList.add("");
                        } else {

                            for (int s = 0; s < lisdata.get(p).getCityList().get(c).getDistrictList().size(); s++) {
                                DistrictModel areaName = lisdata.get(p).getCityList().get(c).getDistrictList().get(s);
                                district_AreaList.add(areaName.getName());//添加该城市所有地区数据
                            }
                        }

                        province_AreaList.add(district_AreaList);//添加该省所有地区数据

                    }
                }

                options2Items.add(city_AreaList);
                options3Items.add(province_AreaList);
            }

            // Sent only after every list is fully built, so the city picker never opens on partial
            // data.
            mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

        } catch (Exception e) {
            e.printStackTrace();
            // Partial entries are dropped and the cache is wiped, so the next attempt downloads
            // fresh data instead of failing again on the same string.
            optionsa1Items.clear();
            options2Items.clear();
            options3Items.clear();
            MyPreferenceManager.commitString("AllAddressBean", "");
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);

        }

    }

    /**
     * Each element of the JSON array becomes one ProvinceModel. On error the entries parsed so far
     * are returned, and MSG_LOAD_FAILED is sent, which lets the next MSG_LOAD_DATA start parsing again.
     */
    public ArrayList<ProvinceModel> parseData(String result) {

        ArrayList<ProvinceModel> detail = new ArrayList<>();
        try {

            JSONArray data = new JSONArray(result);

            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // An element that is not a JSON object makes optJSONObject return null, and the
                // resulting exception ends the loop through the catch below.
                ProvinceModel entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceModel.class);
                detail.add(entity);
            }


        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * 获取assets本地文件的内容
     */
    public String getJson(Context context, String fileName) {
        // Lines are appended without separators. If an IOException occurs, whatever was read
        // before it is returned, which may be an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = bf.readLine()) != null) {
                    stringBuilder.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * Order matters: index 0 matches the default share_style, and any entry other than "个人账户" is
     * submitted as type "2".
     */
    private List<String> options1ItemsLx = new ArrayList<>();

    /**
     * Called once from onCreate before any network work, so the account-type picker is available
     * immediately.
     */
    public void initLxOptionsPicker() {//条件选择器初始化

        options1ItemsLx.add("个人账户");
        options1ItemsLx.add("企业账户");

        pvOptionsLx = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1ItemsLx.get(options1);

                share_style = tx;
                style_text.setText(tx);
            }
        })

                .setTitleText("账户类型")
                .build();


        pvOptionsLx.setPicker(options1ItemsLx);
    }

    /**
     * BankName and BankCode are filled in the same loop, so a position picks the matching pair;
     * for example, position 3 sets share_text = BankName[3] and bank_code = BankCode[3].
     */
    private void initBankOptionsPicker() {
        pvOptionBank = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = BankName.get(options1);
                share_text = tx;
                bank_code = BankCode.get(options1);
                id_name.setText(tx);

            }
        })
                .setTitleText("选择银行")
                .build();

        pvOptionBank.setPicker(BankName);
    }

    /**
     * Requests the dictionary with types=bank and reads only the first data entry's list. Only
     * JSONException is caught here, and both that path and the error callback hide the loading
     * indicator.
     */
    private void initData() {
        loading(true);
        String types = "bank";
        HashMap<String, String> map = new HashMap<>();
        map.put("types", types);
        OkgoUtils.get(HttpPath.IDCARD, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    CardNameBean cb = GsonUtil.gsonIntance().gsonToBean(jsonObject.toString(), CardNameBean.class);
                    CardNameBean.DataBean da = cb.getData().get(0);
                    List<CardNameBean.DataBean.DictListBean> dat = da.getDictList();
                    for (CardNameBean.DataBean.DictListBean dd : dat) {
                        String name = dd.getName();
                        String code = dd.getCode();
                        data.add(name);
                        BankName.add(name);
                        BankCode.add(code);
                    }
                    // The bank picker is built only after the names and codes are loaded, so it
                    // never shows an empty list.
                    initBankOptionsPicker();//银行选择
                    loading(false);
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    loading(false);
                }
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
            }
        });

    }


}
