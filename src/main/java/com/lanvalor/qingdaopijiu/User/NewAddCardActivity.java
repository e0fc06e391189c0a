/*
 * Collects bank card details (account type, opening bank, card number and phone) and passes them
 * to BindCardValidationActivity. When started with a "bankCardBean" extra, it takes the payee type
 * from it and, if the bind status is 2, prefills the fields to edit an existing card. The opening
 * bank comes back from NewSelectBankActivity through onActivityResult. The card number can be
 * typed or read by OCR from a photo picked through ImagePicker; the photo is compressed with Luban
 * and posted as base64. When validation returns RESULT_OK, this screen finishes as well.
 */
package com.lanvalor.qingdaopijiu.User;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.OcrCoreBean;
import com.lanvalor.qingdaopijiu.Bean.PropertysBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.UploadsImage.SelectDialog;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.adapter.UserBankInfoBean;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.MySpecificationTextWatcher;
import com.lanvalor.qingdaopijiu.utils.Validation;
import com.blankj.utilcode.util.GsonUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import top.zibin.luban.Luban;

public class NewAddCardActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_bank)
    TextView tvSelectBank;
    @BindView(R.id.idcard_num)
    EditText idcardNum;
    @BindView(R.id.idcard_tel)
    EditText idcardTel;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.ll_style)
    LinearLayout llStyle;
    @BindView(R.id.ll_kaihu)
    LinearLayout llKaihu;
    @BindView(R.id.shibie)
    ImageView shibie;
    @BindView(R.id.tv_select_account_type)
    TextView tvSelectAccountType;

    /**
     * The three request codes let onActivityResult tell bank selection, validation and image
     * picking apart.
     */
    private static final int BIND_CARD = 39;
    public static final int REQUEST_CODE_SELECT = 110;
    private static final int SELECT_BANK = 41;
    // 0表示未设置,否则为 payeeType:1 自然人,2 个体工商户,3 企业
    private int accountType = 0;
    /**
     * Set either from the existing card's CNAPS branch id or from the bank selection result;
     * bindCard refuses to proceed while it is empty.
     */
    private String bankCode;
    private int bindStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_add_card);
        ButterKnife.bind(this);
        // The watcher is attached before the prefill below, so a prefilled card number also passes
        // through it.
        idcardNum.addTextChangedListener(new MySpecificationTextWatcher(NewAddCardActivity.this, new PropertysBean("int", true, "", 32), idcardNum));
        Intent intent = getIntent();
        UserBankInfoBean.DataBean bankCardBean = (UserBankInfoBean.DataBean) intent.getSerializableExtra("bankCardBean");
        if (bankCardBean != null) {
            //个体工商户 2  自然人 1  企业 3
            try {
                // If parsing fails, accountType stays 0 and bindCard will reject submission. Only
                // this line in the class assigns it.
                accountType = Integer.parseInt(bankCardBean.getPayeeType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // String.valueOf turns a null payee type into "null", which falls to default and
            // leaves the label unchanged.
            switch (String.valueOf(bankCardBean.getPayeeType())) {
                case "1":
                    tvSelectAccountType.setText("自然人");
                    break;
                case "2":
                    tvSelectAccountType.setText("个体工商户");
                    break;
                case "3":
                    tvSelectAccountType.setText("企业");
                    break;
                default:
                    break;
            }

            // Only status 2 switches the screen to edit mode and prefills; other statuses keep
            // only the account type.
            if (bankCardBean.getBindStatus() == 2) {
                //修改银行卡
                tvTitle.setText("修改银行卡");
                UserBankInfoBean.DataBean.BankCardBean bankCard = bankCardBean.getBankCard();
                if (bankCard != null) {
                    tvSelectBank.setText(bankCard.getAcctOpenBranchName());
                    // Reusing the stored branch id lets an edit submit without choosing the bank
                    // again.
                    bankCode = bankCard.getCnapsBranchId();
                    idcardNum.setText(bankCard.getMemberAcctNo());
                    idcardTel.setText(bankCard.getMobile());
                }
            }
        }
    }

    @OnClick({R.id.back, R.id.shibie, R.id.submit, R.id.tv_select_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.shibie:
                Dialog();
                break;
            case R.id.submit:
                bindCard();
                break;
            case R.id.tv_select_bank:
                startActivityForResult(new Intent(this, NewSelectBankActivity.class), SELECT_BANK);
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order (account type, then bank code, then phone), and the first failure shows
     * its toast and stops. The card number is sent trimmed but not checked here.
     */
    private void bindCard() {
        if (accountType == 0) {
            toast("缺失账户类型");
            return;
        }

        if (TextUtils.isEmpty(bankCode)) {
            toast("请选择开户行");
            return;
        }
        String bankNumber = idcardNum.getText().toString().trim();
        String phone = idcardTel.getText().toString();
        if (!Validation.isMobile(phone)) {
            toast(R.string.login_check_account);
            return;
        }

        Intent intent = new Intent(NewAddCardActivity.this, BindCardValidationActivity.class);
        // 个体工商户 2  自然人 1  企业 3
        if (accountType == 1 || accountType == 2) {
            intent.putExtra("validationMethod", "银联鉴权");
        } else {
            intent.putExtra("validationMethod", "小额鉴权");
        }
        intent.putExtra("openBank", tvSelectBank.getText().toString());
        intent.putExtra("bankNumber", bankNumber);
        intent.putExtra("bankPhone", phone);
        intent.putExtra("bankCode", bankCode);
        // A RESULT_OK from this request makes onActivityResult finish this activity too.
        startActivityForResult(intent, BIND_CARD);
    }


    /**
     * Both choices limit the picker to one image and share REQUEST_CODE_SELECT. They differ only
     * in the extra that opens the camera directly.
     */
    public void Dialog() {

        List<String> dialogList = new ArrayList<>();
        dialogList.add("拍照");
        dialogList.add("相册");
        showPhotoDialog((parent, view, position, id) -> {
            switch (position) {
                case 0: // 直接调起相机
                    //打开选择,本次允许选择的数量
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent intent = new Intent(NewAddCardActivity.this, ImageGridActivity.class);
                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                    break;
                case 1: // 从相册选取
                    ImagePicker.getInstance().setSelectLimit(1);
                    //打开选择,本次允许选择的数量
                    Intent intent1 = new Intent(NewAddCardActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent1, REQUEST_CODE_SELECT);
                    break;
            }
        }, dialogList);
    }

    private void showPhotoDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(
                NewAddCardActivity.this, R.style.transparentFrameWindowStyle, listener, names
        );
        // Skips showing the dialog while the activity is finishing, because its window may already
        // be going away.
        if (!isFinishing()) {
            dialog.show();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker reports with its own result code, so this check comes first. Picker results
        // therefore never reach the bank or validation branches.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    // Only the first image is used, which matches the selection limit of 1.
                    File file = new File(images.get(0).path);
                    uploadToOCR(file);
                }
            }
        } else if (requestCode == SELECT_BANK && resultCode == RESULT_OK) {
            // The name is only displayed; the code is what bindCard checks and forwards.
            String bankName = data.getStringExtra("bankName");
            bankCode = data.getStringExtra("bankCode");
            tvSelectBank.setText(bankName);
        } else if (requestCode == BIND_CARD && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Compresses the photo and encodes it off the main thread, posts it for bank card OCR, and
     * fills the card number field on the main thread. The map is shared between the doOnNext step
     * that adds the image and the request body built in flatMap.
     */
    private void uploadToOCR(File ocrFile) {
        final Map<String, String> map = new HashMap<>();
        map.put("ocrType", "ocrBankCard");
        Observable.just(ocrFile.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(path -> Luban.with(NewAddCardActivity.this).load(path).get().get(0))
                .doOnNext(compressFile -> {
                    String base64 = ImageUtils.imageToBase64(compressFile.getPath());
                    // A null encoding throws here, which sends the chain to the error handler so
                    // the loading indicator is hidden.
                    Objects.requireNonNull(base64);
                    map.put("image", base64);
                })
                .flatMap(file -> OkGoCompat.<HttpResponse<OcrCoreBean>>postJson(HttpPath.OCR, GsonUtils.toJson(map))
                        .converter(new JsonConvert<HttpResponse<OcrCoreBean>>() {
                        })
                        .adapt(new ObservableBody<HttpResponse<OcrCoreBean>>())
                        .subscribeOn(Schedulers.io())
                        .flatMap(OkGoCompat.<OcrCoreBean>observerCodeCheckAndMapping()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(ocrBean -> {
                    loading(false);
                    // An empty result or the literal "无" leaves whatever number is already typed.
                    if (!TextUtils.isEmpty(ocrBean.getBankCardNumber()) && !"无".equals(ocrBean.getBankCardNumber())) {
                        idcardNum.setText(ocrBean.getBankCardNumber());
                    }
                }, throwable -> {
                    // Failures only hide the loading indicator; no message is shown.
                    loading(false);
                });
    }
}
