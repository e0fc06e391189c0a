/*
 * Lets the user photograph or pick one document image of a type code passed in by the caller,
 * shows it, uploads it, and for some types sends it to OCR before returning. onCreate reads the
 * type code and any existing image path from the intent, then sets the placeholder, the example
 * hint and the button text. The click handler opens either a sample or the current image, or a
 * camera/album/example dialog. The picked image returns through onActivityResult, is shown and
 * posted to the file-upload endpoint, and the returned path replaces imagePath. For types 0, 1, 7,
 * 8 and 9 the local file is then compressed, Base64-encoded and posted to the OCR endpoint. Each
 * place the activity closes itself goes through setResultAndFinish, which hands back the path, the
 * type and any OCR result.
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

/**
 * 证件照片上传页面，上传成功后按图片类型进行OCR识别
 */
public class BusAddImageActivity extends BaseActivity {

    /**
     * Request code for both the camera and the album pick; onActivityResult accepts picker results
     * only under this code.
     */
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * String type code compared against "0" through "9"; it chooses the placeholder and sample
     * drawable, whether OCR runs and which ocrType is sent.
     */
    private String imageType;
    /**
     * Empty or null means no image yet. It starts from the extra_image_path extra and is replaced
     * by the server's returned path after a successful upload, which is the path handed back to
     * the caller.
     */
    private String imagePath;
    @BindView(R.id.iv_bus_add_image_image)
    ImageView ivBusAddImageImage;
    @BindView(R.id.tv_bus_add_image_example)
    TextView tvBusAddImageExample;
    @BindView(R.id.tv_bus_add_image_operate)
    TextView tvBusAddImageOperate;

    /**
     * Set true in onCreate only when a known type code arrives with a non-empty path. Together
     * with clickType 1 it adds the third dialog entry.
     */
    private boolean isPreview = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_add_image);
        // Binding must come after setContentView so the @BindView fields resolve against the
        // inflated layout; every view access below depends on it.
        ButterKnife.bind(this);
        setTitle("照片上传");
        // Both extras may be absent and come back as null. TextUtils.isEmpty and the
        // constant-first equals calls below accept null without throwing.
        imageType = getIntent().getStringExtra("extra_image_type");
        imagePath = getIntent().getStringExtra("extra_image_path");
        LogUtils.e("BusAdd", "imageType: " + imageType, "imagePath: " + imagePath);
        //根据传递的图片类型和路径设置界面的默认状态
        if ("0".equals(imageType)) {
            // Each known type has two branches. When the path is empty, that type's default
            // drawable is shown. Otherwise the hint is hidden, the button text changes, isPreview
            // is set and the image loads with the same drawable as placeholder. With an empty path
            // the hint is left as laid out for types 1, 4 and 5, forced visible for 8 and 9, and
            // hidden for the rest. An unknown type leaves every layout default untouched.
            if (TextUtils.isEmpty(imagePath)) {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                ivBusAddImageImage.setImageResource(R.mipmap.ic_vehicle_lisense_image_default);
            } else {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                //改变底部文字
                tvBusAddImageOperate.setText("修改图片/查看示例");
                //弹出框中可以查看示例图片
                isPreview = true;
                //显示图片
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_vehicle_lisense_image_default, ivBusAddImageImage);
            }

        } else if ("1".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                ivBusAddImageImage.setImageResource(R.mipmap.ic_road_permit_number_img_default);
            } else {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                //改变底部文字
                tvBusAddImageOperate.setText("修改图片/查看示例");
                //弹出框中可以查看示例图片
                isPreview = true;
                //显示图片
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_road_permit_number_img_default, ivBusAddImageImage);
            }

        } else if ("2".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvBusAddImageExample.setVisibility(View.GONE);
                ivBusAddImageImage.setImageResource(R.mipmap.ic_car_image_default);
            } else {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                //改变底部文字
                tvBusAddImageOperate.setText("修改图片/查看示例");
                //弹出框中可以查看示例图片
                isPreview = true;
                //显示图片
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_car_image_default, ivBusAddImageImage);
            }

        } else if ("3".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvBusAddImageExample.setVisibility(View.GONE);
                ivBusAddImageImage.setImageResource(R.mipmap.ic_trailer_vehicle_license_image_default);
            } else {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                //改变底部文字
                tvBusAddImageOperate.setText("修改图片/查看示例");
                //弹出框中可以查看示例图片
                isPreview = true;
                //显示图片
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_trailer_vehicle_license_image_default, ivBusAddImageImage);
            }

        } else if ("4".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                ivBusAddImageImage.setImageResource(R.mipmap.ic_road_permit_number_img_default);
            } else {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                //改变底部文字
                tvBusAddImageOperate.setText("修改图片/查看示例");
                //弹出框中可以查看示例图片
                isPreview = true;
                //显示图片
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_road_permit_number_img_default, ivBusAddImageImage);
            }

        } else if ("5".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                ivBusAddImageImage.setImageResource(R.mipmap.ic_trailer_vehicle_image_default);
            } else {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                //改变底部文字
                tvBusAddImageOperate.setText("修改图片/查看示例");
                //弹出框中可以查看示例图片
                isPreview = true;
                //显示图片
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_trailer_vehicle_image_default, ivBusAddImageImage);
            }

        } else if ("6".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvBusAddImageExample.setVisibility(View.GONE);
                ivBusAddImageImage.setImageResource(R.mipmap.ic_dependent_deal_image_default);
            } else {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                //改变底部文字
                tvBusAddImageOperate.setText("修改图片/查看示例");
                //弹出框中可以查看示例图片
                isPreview = true;
                //显示图片
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_dependent_deal_image_default, ivBusAddImageImage);
            }

        } else if ("7".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvBusAddImageExample.setVisibility(View.GONE);
                ivBusAddImageImage.setImageResource(R.mipmap.ic_road_rermit_number_image_default);
            } else {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                //改变底部文字
                tvBusAddImageOperate.setText("修改图片/查看示例");
                //弹出框中可以查看示例图片
                isPreview = true;
                //显示图片
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_road_rermit_number_image_default, ivBusAddImageImage);
            }

        } else if ("8".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvBusAddImageExample.setVisibility(View.VISIBLE);
                ivBusAddImageImage.setImageResource(R.mipmap.ic_image_preview_default);//图片显示
            } else {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                //改变底部文字
                tvBusAddImageOperate.setText("修改图片/查看示例");
                //弹出框中可以查看示例图片
                isPreview = true;
                //显示图片
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivBusAddImageImage);
            }

        } else if ("9".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvBusAddImageExample.setVisibility(View.VISIBLE);
                ivBusAddImageImage.setImageResource(R.mipmap.ic_image_preview_default);//图片显示
            } else {
                //隐藏显示样本示例
                tvBusAddImageExample.setVisibility(View.GONE);
                //改变底部文字
                tvBusAddImageOperate.setText("修改图片/查看示例");
                //弹出框中可以查看示例图片
                isPreview = true;
                //显示图片
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivBusAddImageImage);
            }

        }
    }

    /**
     * With no image yet, the example link opens the type's sample drawable; otherwise it opens the
     * current image as a one-item gallery. The operate button always opens the select dialog, and
     * passing 1 only when a path exists is what allows the example entry.
     */
    @OnClick({R.id.tv_bus_add_image_example, R.id.tv_bus_add_image_operate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bus_add_image_example:
                if (TextUtils.isEmpty(imagePath)) {
                    Intent intent = new Intent(this, DriverImagePreviewActivity.class);
                    int res;
                    // Same type-to-drawable mapping as onCreate, for example "4" gives the road
                    // permit drawable like "1"; unknown types get the generic preview drawable.
                    if ("0".equals(imageType)) {
                        res = R.mipmap.ic_vehicle_lisense_image_default;
                    } else if ("1".equals(imageType)) {
                        res = R.mipmap.ic_road_permit_number_img_default;
                    } else if ("2".equals(imageType)) {
                        res = R.mipmap.ic_car_image_default;
                    } else if ("3".equals(imageType)) {
                        res = R.mipmap.ic_trailer_vehicle_license_image_default;
                    } else if ("4".equals(imageType)) {
                        res = R.mipmap.ic_road_permit_number_img_default;
                    } else if ("5".equals(imageType)) {
                        res = R.mipmap.ic_trailer_vehicle_image_default;
                    } else if ("6".equals(imageType)) {
                        res = R.mipmap.ic_dependent_deal_image_default;
                    } else if ("7".equals(imageType)) {
                        res = R.mipmap.ic_road_rermit_number_image_default;
                    } else if ("8".equals(imageType)) {
                        res = R.mipmap.ic_image_preview_default;
                    } else if ("9".equals(imageType)) {
                        res = R.mipmap.ic_image_preview_default;
                    } else {
                        res = R.mipmap.ic_image_preview_default;
                    }
                    intent.putExtra("imageid", res);
                    intent.putExtra("xiazai", false);
                    startActivity(intent);
                } else {
                    //已有图片时查看该图片
                    Intent intent1 = new Intent(this, ImgDetailActivity.class);
                    // The single path is wrapped in a list so the gallery receives one item, and
                    // currentPos 0 points at it.
                    intent1.putStringArrayListExtra("PicList", ToolUtils.asArrayList(imagePath));
                    intent1.putExtra("currentPos", 0);
                    intent1.putExtra("xiazai", false);
                    startActivity(intent1);
                }
                break;
            //拍照或者从相册选择
            case R.id.tv_bus_add_image_operate:
                if (TextUtils.isEmpty(imagePath)) {
                    //尚无图片，弹出框中不提供查看示例
                    showSelectDialog(0);
                } else {
                    showSelectDialog(1);
                }
                break;
        }
    }


    //显示拍照/相册选择框
    private void createSelectDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // The isFinishing check keeps the dialog from being shown on an activity that is already
        // closing.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    //底部弹出框
    private void showSelectDialog(int clickType) {
        // Entries are positional: 0 is the camera, 1 the album and 2 the example preview. Entry 2
        // exists only when clickType is 1 and isPreview is true, so position 2 can be clicked only
        // in that case.
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        if (clickType == 1 && isPreview) {
            list.add("查看示例");
        }
        createSelectDialog((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    // Both picker paths limit selection to one image, matching onActivityResult,
                    // which reads only the first item. The camera path differs only by the TAKE
                    // extra.
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent intent = new Intent(BusAddImageActivity.this, ImageGridActivity.class);
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, BusAddImageActivity.REQUEST_CODE_SELECT);
                    break;
                case 1:
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent intent1 = new Intent(BusAddImageActivity.this, ImageGridActivity.class);
                    startActivityForResult(intent1, BusAddImageActivity.REQUEST_CODE_SELECT);
                    break;
                case 2:
                    Intent intent2 = new Intent(BusAddImageActivity.this, DriverImagePreviewActivity.class);
                    // Mirrors the type-to-drawable mapping used by the example link.
                    int res;
                    if ("0".equals(imageType)) {
                        res = R.mipmap.ic_vehicle_lisense_image_default;
                    } else if ("1".equals(imageType)) {
                        res = R.mipmap.ic_road_permit_number_img_default;
                    } else if ("2".equals(imageType)) {
                        res = R.mipmap.ic_car_image_default;
                    } else if ("3".equals(imageType)) {
                        res = R.mipmap.ic_trailer_vehicle_license_image_default;
                    } else if ("4".equals(imageType)) {
                        res = R.mipmap.ic_road_permit_number_img_default;
                    } else if ("5".equals(imageType)) {
                        res = R.mipmap.ic_trailer_vehicle_image_default;
                    } else if ("6".equals(imageType)) {
                        res = R.mipmap.ic_dependent_deal_image_default;
                    } else if ("7".equals(imageType)) {
                        res = R.mipmap.ic_road_rermit_number_image_default;
                    } else if ("8".equals(imageType)) {
                        res = R.mipmap.ic_image_preview_default;
                    } else if ("9".equals(imageType)) {
                        res = R.mipmap.ic_image_preview_default;
                    } else {
                        res = 0;
                    }
                    intent2.putExtra("imageid", res);
                    intent2.putExtra("xiazai", false);
                    startActivity(intent2);
                    break;
            }
        }, list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports selections with its own RESULT_CODE_ITEMS rather than RESULT_OK, so a
        // cancelled pick or any other result code is ignored.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    tvBusAddImageExample.setVisibility(View.GONE);
                    String imagePath1 = images.get(0).path;
                    // The path returned by ImageUtils.saveBitmap, not the picker's own path, is
                    // what gets displayed and uploaded. The activity stays open here; it closes
                    // only from the upload or OCR handlers.
                    String imageFormat = ImageUtils.saveBitmap(this, imagePath1);
                    GlideUtils.loadImageView(this, imageFormat, ivBusAddImageImage);
                    File target = new File(imageFormat);
                    uploadImage(target);
                }
            }
        }
    }

    /**
     * Sends the file under the field "file". The response is converted to HttpResponse<String> and
     * passed through OkGoCompat.observerCodeCheckAndMapping, which emits the String handed to the
     * success handler. The request runs on the io scheduler and results arrive on the main thread.
     * loading(true) fires on subscribe, and bindLifecycle ties the subscription to this activity.
     */
    public void uploadImage(File filePath) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("file", filePath);
        Observable<String> request = OkGoCompat.<HttpResponse<String>>post(HttpPath.fileUpload, httpParams)
                .converter(new JsonConvert<HttpResponse<String>>() {
                })
                .adapt(new ObservableBody<HttpResponse<String>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread());
        request.doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(
                        imagePath -> {
                            // The server path is stored before branching, so setResultAndFinish
                            // returns it whether or not OCR runs. Types 8, 9, 0, 1 and 7 go on to
                            // OCR with loading still shown, and the OCR step reads the local file
                            // rather than the uploaded one. Every other type clears loading and
                            // finishes at once with null OCR data.
                            this.imagePath = imagePath;
                            //上传成功后，需要识别的证件类型再进行OCR识别
                            if ("8".equals(imageType) || "9".equals(imageType) || "0".equals(imageType) || "1".equals(imageType) || "7".equals(imageType)) {
                                uploadBase64ToOCR(filePath);
                            } else {
                                loading(false);
                                toast("上传成功");
                                setResultAndFinish(null);
                            }
                        }, throwable -> {
                            // On upload failure the loading state is cleared and the user is told.
                            // The activity stays open and imagePath keeps its previous value.
                            loading(false);
                            // An UnknownException with a non-empty message shows that message; any
                            // other error shows the generic failure text.
                            if (throwable instanceof UnknownException && ToolUtils.isNotEmpty(throwable.getMessage())) {
                                toast(throwable.getMessage());
                            } else {
                                toast("上传失败");
                            }
                        }
                );

    }

    /**
     * Sets ocrType from the type code, with 8 and 9 sharing the back-side request. The only caller
     * passes types 0, 1, 7, 8 or 9, so ocrType is always set on that path.
     */
    private void uploadBase64ToOCR(File ocrFile) {
        LogUtils.e("上传图片的Base64信息去OCR", ocrFile.getPath());
        Map<String, Object> requestParam = new HashMap<>();
        if ("0".equals(imageType)) {
            //OCR行驶证
            requestParam.put("ocrType", "ocrVehicleLicense");
        } else if ("1".equals(imageType)) {
            //OCR道路运输证
            requestParam.put("ocrType", "ocrRoadTransportCertificate");
        } else if ("7".equals(imageType)) {
            //OCR道路运输许可证号
            requestParam.put("ocrType", "ocrRoadPermitNumber");
        } else if ("8".equals(imageType) || "9".equals(imageType)) {
            //OCR 行驶证背面
            requestParam.put("ocrType", "ocrVehicleLicenseBack");
        }
        // The absolute path is compressed with Luban on the io scheduler; get() runs synchronously
        // and its first entry is the compressed file. doOnNext stores that file's Base64 text
        // under "image", and requireNonNull turns a null encoding into an error for the error
        // handler. flatMap ignores the file and posts requestParam as JSON. Because doOnSubscribe
        // comes after observeOn, loading(true) runs on the subscribing thread, the main thread
        // when called from the upload success handler.
        Observable.just(ocrFile.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(filePath -> Luban.with(this).load(filePath).get().get(0))
                .doOnNext(file -> requestParam.put("image", Objects.requireNonNull(ImageUtils.imageToBase64(file.getPath()))))
                .flatMap(imgPath -> OkGoCompat.<HttpResponse<OcrCoreBean>>postJson(HttpPath.OCR, GsonUtils.toJson(requestParam))
                        .converter(new JsonConvert<HttpResponse<OcrCoreBean>>() {
                        })
                        .adapt(new ObservableBody<HttpResponse<OcrCoreBean>>())
                        .subscribeOn(Schedulers.io())
                        .flatMap(OkGoCompat.observerCodeCheckAndMapping()))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(
                        ocrCoreBean -> {
                            loading(false);
                            toast("上传成功");
                            setResultAndFinish(ocrCoreBean);
                        }, throwable -> {
                            // An OCR failure is not treated as an upload failure. After showing
                            // any UnknownException message, it still reports success and finishes
                            // with null OCR data, since the image path was already stored.
                            loading(false);
                            if (throwable instanceof UnknownException) {
                                UnknownException exception = (UnknownException) throwable;
                                if (ToolUtils.isNotEmpty(exception.getMessage())) {
                                    toast(exception.getMessage());
                                }
                            }
                            throwable.printStackTrace();
                            toast("上传成功");
                            setResultAndFinish(null);
                        }
                );
    }

    /**
     * Returns RESULT_OK with the current path, the type code and the OCR bean, then closes. The
     * bean is null when OCR did not run or failed.
     */
    private void setResultAndFinish(OcrCoreBean ocrCoreBean) {
        Intent intent = new Intent();
        intent.putExtra("extra_image_path", imagePath);
        intent.putExtra("extra_image_type", imageType);
        intent.putExtra("extra_ocr_data", ocrCoreBean);
        setResult(RESULT_OK, intent);
        finish();
    }

}
