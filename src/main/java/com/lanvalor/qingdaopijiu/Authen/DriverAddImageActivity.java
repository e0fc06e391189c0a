/*
 * Shows one driver document photo slot, chosen by the "extra_image_type" extra. The slot shows
 * either that type's placeholder or an existing image from "extra_image_path". Tapping the image
 * opens the example or the current image. The operate text opens a dialog for camera, album or, in
 * preview mode, the example. A picked image is saved through ImageUtils, shown and uploaded, and
 * the returned string replaces imagePath. Types 0, 1, 2 and 4 then send a compressed Base64 copy
 * to OCR, and setResultAndFinish returns the path, the type and any OCR bean to the caller.
 */
package com.lanvalor.qingdaopijiu.Authen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.OcrCoreBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.UploadsImage.SelectDialog;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.activity.DriverImagePreviewActivity;
import com.lanvalor.qingdaopijiu.activity.ImgDetailActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.ToolUtils;
import com.lanvalor.qingdaopijiu.compat.UnknownException;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.model.HttpParams;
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

//tvOperate 显示   iv默认是拍摄示例，或者已经拍摄的图片，  点击后有大图查看示例，还有重新拍摄的两个功能
public class DriverAddImageActivity extends BaseActivity {


    @BindView(R.id.tv_driver_add_image_example)
    TextView tvDriverAddImageExample;
    @BindView(R.id.iv_driver_add_image_image)
    ImageView ivDriverAddImageImage;
    @BindView(R.id.tv_driver_add_image_operate)
    TextView tvDriverAddImageOperate;
    /**
     * A type code matching a DriverAddEnum code; it picks the placeholder, whether the example
     * text shows and whether OCR runs after upload.
     */
    private String imageType;
    /**
     * Starts as the existing image reference passed in and is replaced by the string the upload
     * returns; this value goes back to the caller.
     */
    private String imagePath;
    /**
     * Set only when an existing image was passed in; it decides whether the select dialog offers
     * the example entry.
     */
    private boolean isPreview = false;


    /**
     * Both the camera and album launches use this code, and onActivityResult accepts results only
     * for it.
     */
    public static final int REQUEST_CODE_SELECT = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_add_image);
        ButterKnife.bind(this);
        setTitle("照片上传");

        imageType = getIntent().getStringExtra("extra_image_type");
        imagePath = getIntent().getStringExtra("extra_image_path");

        initViewDefault();
    }

    private void initViewDefault() {
        // Unknown or null types fall back to DEFAULT, so a placeholder resource is always there.
        DriverAddEnum driverAddEnum = DriverAddEnum.getEnum(imageType);
        if (TextUtils.isEmpty(imagePath)) {
            // With no image yet, the example text stays visible only for the ID card front and
            // back types "1" and "2"; for type "0", for example, it is hidden.
            if (!DriverAddEnum.IDENTIFICATION_IMG.getImageType().equals(imageType) &&
                    !DriverAddEnum.IDENTIFICATION_BACK_IMG.getImageType().equals(imageType)) {
                tvDriverAddImageExample.setVisibility(View.GONE);
            }
            ivDriverAddImageImage.setImageResource(driverAddEnum.getDefaultResId());
        } else {
            // With an existing image the slot enters preview mode: example text hidden, label
            // changed, image loaded with a preview placeholder.
            tvDriverAddImageExample.setVisibility(View.GONE);
            tvDriverAddImageOperate.setText("修改图片/查看示例");
            isPreview = true;
            GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivDriverAddImageImage);
        }

    }

    @OnClick({R.id.iv_driver_add_image_image, R.id.tv_driver_add_image_operate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_driver_add_image_image:
                // With no image yet, show the type's example by resource id; otherwise show the
                // current image as a one-item gallery starting at index 0.
                if (TextUtils.isEmpty(imagePath)) {
                    Intent intent = new Intent(this, DriverImagePreviewActivity.class);
                    intent.putExtra("imageid", DriverAddEnum.getEnum(imageType).getDefaultResId());
                    intent.putExtra("xiazai", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ImgDetailActivity.class);
                    intent.putStringArrayListExtra("PicList", ToolUtils.asArrayList(new String[]{imagePath}));
                    intent.putExtra("currentPos", 0);
                    intent.putExtra("xiazai", false);
                    startActivity(intent);
                }
                break;
            case R.id.tv_driver_add_image_operate:
                // 有imagePath时处于预览状态，选择框中多出查看示例
                if (TextUtils.isEmpty(imagePath)) {
                    showSelectDialog(0);
                } else {
                    showSelectDialog(1);
                }

                break;
        }
    }

    private void createSelectDialog(SelectDialog.SelectDialogListener listener, List<String> items) {
        // The dialog is built first but not shown if the activity is finishing, so no window is
        // attached to a closing activity.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, items);
        if (isFinishing()) {
            return;
        }
        dialog.show();
    }

    private void showSelectDialog(int type) {

        // Item order fixes the click positions: 0 camera, 1 album, 2 example; position 2 exists
        // only when type is 1 and isPreview is true.
        List<String> items = new ArrayList<>();
        items.add("拍照");
        items.add("相册");
        if (type == 1) {
            if (isPreview) {
                items.add("查看示例");
            }
        }
        createSelectDialog((parent, view, position, id) -> {
            if (position == 0) {
                Intent intent;
                // 调用单张图片选择器，单张拍照
                ImagePicker.getInstance().setSelectLimit(1);
                // The picker is a shared singleton, so the limit of one is set again before each
                // launch.
                intent = new Intent(DriverAddImageActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", true); // 是否是直接打开相机
                DriverAddImageActivity.this.startActivityForResult(intent, REQUEST_CODE_SELECT);

            } else if (position == 1) {
                // 调用单张图片选择器，单张选择
                ImagePicker.getInstance().setSelectLimit(1);
                Intent IntentAlbum = new Intent(DriverAddImageActivity.this, ImageGridActivity.class);
                DriverAddImageActivity.this.startActivityForResult(IntentAlbum, REQUEST_CODE_SELECT);
            } else if (position == 2) {
                // The same example view that tapping the image shows before any image exists.
                Intent intentShow = new Intent(this, DriverImagePreviewActivity.class);
                intentShow.putExtra("imageid", DriverAddEnum.getEnum(imageType).getDefaultResId());
                intentShow.putExtra("xiazai", false);
                startActivity(intentShow);
            }
        }, items);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or request code is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    tvDriverAddImageExample.setVisibility(View.GONE);
                    // Only the first picked item is used; the copy returned by
                    // ImageUtils.saveBitmap is both displayed and uploaded.
                    String saveBitmap = ImageUtils.saveBitmap(this, images.get(0).path);
                    GlideUtils.loadImageView(this, saveBitmap, ivDriverAddImageImage);
                    File uploadfile = new File(saveBitmap);
                    uploadImage(uploadfile);
                }
            }
        }
    }

    private void uploadImage(final File file) {
        HttpParams params = new HttpParams();
        // The image goes out as the form field "file".
        params.put("file", file);//上传文件
        // The request runs on the IO scheduler. The response passes the code check and is mapped
        // to its string payload. Results arrive on the main thread, with loading shown at
        // subscription.
        OkGoCompat.<HttpResponse<String>>post(HttpPath.fileUpload, params)
                .converter(new JsonConvert<HttpResponse<String>>() {
                })
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(id -> {
                    // imagePath is replaced before any OCR call, so a later OCR failure still
                    // returns the uploaded image.
                    imagePath = id;
                    // Types 0, 1, 2 and 4 go on to OCR with loading still on; types 3, 5 and any
                    // other finish right away with no OCR data.
                    if (("2".equals(imageType) || "0".equals(imageType) || "1".equals(imageType) || "4".equals(imageType))) {
                        uploadBase64ToOCR(file);
                    } else {
                        loading(false);
                        toast("上传成功");
                        setResultAndFinish(null);
                    }
                }, throwable -> {
                    loading(false);
                    throwable.printStackTrace();
                    // An UnknownException with a message shows that message; anything else shows
                    // the generic failure text.
                    if (throwable instanceof UnknownException && ToolUtils.isNotEmpty(throwable.getMessage())) {
                        toast(throwable.getMessage());
                    } else {
                        toast("上传失败");
                    }
                    // imagePath is untouched on failure, so this puts back the placeholder or the
                    // earlier image in place of the one just picked.
                    initViewDefault();
                });
    }

    private void uploadBase64ToOCR(File compressFile) {
        LogUtils.e("上传图片的Base64信息去OCR", compressFile.getPath());
        Map<String, String> map = new HashMap<>();
        // The OCR kind follows the type code; the image is added to the same map further down.
        if ("1".equals(imageType)) {
            map.put("ocrType", "ocrIdidentityCardFront");
        } else if ("0".equals(imageType)) {
            map.put("ocrType", "ocrDrivingLicense");
        } else if ("4".equals(imageType)) {
            map.put("ocrType", "ocrQualificationCertificate");
        } else if ("2".equals(imageType)) {
            map.put("ocrType", "ocrIdidentityCardFrontBack");
        }

        Observable.just(compressFile.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(filePath -> Luban.with(this).load(filePath).get().get(0))
                .doOnNext(file -> {
                    String base64 = ImageUtils.imageToBase64(file.getPath());
                    // A null Base64 result becomes an error and reaches the error handler below.
                    Objects.requireNonNull(base64);
                    map.put("image", base64);
                })
                .flatMap(file -> OkGoCompat.<HttpResponse<OcrCoreBean>>postJson(HttpPath.OCR, GsonUtils.toJson(map))
                        .converter(new JsonConvert<HttpResponse<OcrCoreBean>>() {
                        })
                        .adapt(new ObservableBody<>())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                ).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(ocrCoreBean -> {
                    loading(false);
                    toast("上传成功");
                    setResultAndFinish(ocrCoreBean);
                }, throwable -> {
                    // An OCR failure still counts as a successful upload: after any server message
                    // it toasts success and finishes with null OCR data, because the image was
                    // already stored.
                    loading(false);
                    if (throwable instanceof UnknownException && ToolUtils.isNotEmpty(((UnknownException) throwable).getMessage())) {
                        toast(((UnknownException) throwable).getMessage());
                    }
                    throwable.printStackTrace();
                    toast("上传成功");
                    setResultAndFinish(null);
                });
    }

    private void setResultAndFinish(OcrCoreBean value) {
        Intent intent = new Intent();
        // Returns the uploaded string or the original path, the type code, and the OCR bean, which
        // is null when OCR did not run or failed.
        intent.putExtra("extra_image_path", imagePath);
        intent.putExtra("extra_image_type", imageType);
        intent.putExtra("extra_ocr_data", value);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Maps each type code to a label and a placeholder image resource.
     */
    private enum DriverAddEnum {
        DRIVER_LICENSE_IMG("0", "机动车驾驶证", R.mipmap.ic_driver_license_default),
        IDENTIFICATION_IMG("1", "司机身份证正面照", R.mipmap.identification_default),
        IDENTIFICATION_BACK_IMG("2", "司机身份证反面照", R.mipmap.ic_identification_back_default),
        DRIVER_IMG("3", "司机照片", R.mipmap.ic_driver_photo_default),
        WORK_LICENSE_IMG("4", "道路从业资格证", R.mipmap.ic_work_license_default),
        SAFE_DUTY_INSURE_IMG("5", "安全责任险照片", R.mipmap.ic_safe_duty_insure_default),

        /**
         * DEFAULT also has code "5", but getEnum scans in declaration order, so "5" resolves to
         * SAFE_DUTY_INSURE_IMG and DEFAULT is reached only as the fallback.
         */
        DEFAULT("5", "Loading", R.mipmap.ic_image_preview_default);


        private String imageType;
        private String description;
        private int defaultResId;

        DriverAddEnum(String imageType, String description, int defaultResId) {
            this.imageType = imageType;
            this.description = description;
            this.defaultResId = defaultResId;
        }

        public String getImageType() {
            return imageType;
        }

        public String getDescription() {
            return description;
        }

        public int getDefaultResId() {
            return defaultResId;
        }

        /**
         * A linear scan comparing codes with equals; "3" returns DRIVER_IMG, and null or an
         * unknown code returns DEFAULT.
         */
        public static DriverAddEnum getEnum(String imageType) {
            for (DriverAddEnum driverAddEnum : DriverAddEnum.values()) {
                if (driverAddEnum.imageType.equals(imageType)) {
                    return driverAddEnum;
                }
            }
            return DEFAULT;
        }

    }
}
