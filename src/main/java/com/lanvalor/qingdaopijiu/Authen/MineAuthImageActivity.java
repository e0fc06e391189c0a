/*
 * Shows, replaces and uploads one certification image, chosen by a type code and an optional
 * existing path that arrive as intent extras. onCreate picks a sample picture or loads the
 * existing image, and it sets isPreview when an image exists. A tap either previews the picture or
 * opens a chooser whose entries start the picker. onActivityResult saves the picked image and
 * passes it to updateToImage, which uploads it and may chain uploadToOCR. Both upload paths end in
 * setResultAndFinish, which hands the stored imagePath, the imageType and any OCR data back to the
 * caller.
 */
package com.lanvalor.qingdaopijiu.Authen;

import android.app.Activity;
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
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.blankj.utilcode.util.GsonUtils;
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
 * 认证图片上传
 */

public class MineAuthImageActivity extends BaseActivity {
    /**
     * The three views are injected by ButterKnife.bind in onCreate, so they are null before that
     * call and must not be touched earlier.
     */
    @BindView(R.id.iv_mine_auth_image_image)
    ImageView ivMineAuthImageImage;
    @BindView(R.id.tv_mine_auth_image_example)
    TextView tvMineAuthImageExample;
    @BindView(R.id.tv_mine_auth_image_operate)
    TextView tvMineAuthImageOperate;
    /**
     * Starts as the path passed in by the caller, which may be null or empty. After a successful
     * upload it holds the string the server returned. Being empty decides whether a tap shows a
     * sample or the real image, and it is the value reported back in setResultAndFinish.
     */
    private String imagePath;
    //0 车辆行驶证 1 驾驶证 2 身份证正面 3 身份证反面 4 道路运输许可证 5 从业资格证
    //6 司机照片 7 挂车行驶证 8 道路运输证 9 车辆照片 10 挂车照片 11 道路许可证号 14 车主声明 15/16 行驶证副页
    private String imageType;
    //是否可查看示例
    private boolean isPreview;

    /**
     * Reads the type and path extras, then sets up the view for that type. Either extra may be
     * missing; TextUtils.isEmpty treats a null path as empty, and a null or unknown type matches
     * no branch, so the views keep their layout defaults and isPreview stays false.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_auth_image);
        // Binding has to happen right after setContentView and before any of the field views are
        // used below.
        ButterKnife.bind(this);
        setTitle("图片上传");
        imageType = getIntent().getStringExtra("extra_image_type");
        imagePath = getIntent().getStringExtra("extra_image_path");
        // When the stored preference "type" equals "2", the operate button is hidden, so the user
        // has no way to open the chooser. Any other value, including a missing one, shows it.
        if ("2".equals(MyPreferenceManager.getString("type"))) {
            tvMineAuthImageOperate.setVisibility(View.GONE);
        } else {
            tvMineAuthImageOperate.setVisibility(View.VISIBLE);
        }
        // Every type follows one pattern. With an empty path, the type-specific sample resource is
        // shown. With a path, the image is loaded through Glide with a generic placeholder, the
        // button is relabelled, and isPreview becomes true so the chooser offers the sample entry.
        // For types 2, 3, 4, 8 and 10 with an empty path, the example hint keeps its layout
        // visibility.
        if ("0".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.GONE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_vehicle_lisense_image_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("1".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.GONE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_driver_license_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("2".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                ivMineAuthImageImage.setImageResource(R.mipmap.identification_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("3".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_identification_back_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("4".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_road_permit_number_img_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("5".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.GONE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_work_license_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("6".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.GONE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_driver_photo_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("7".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.GONE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_trailer_vehicle_license_image_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("8".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_road_permit_number_img_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("9".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.GONE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_car_image_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("10".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_trailer_vehicle_image_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("11".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.GONE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_road_rermit_number_image_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("12".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.GONE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_safe_duty_insure_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("13".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.GONE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_dependent_deal_image_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("14".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.GONE);
                ivMineAuthImageImage.setImageResource(R.mipmap.chezhushengming_image);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("15".equals(imageType)) {
            // Types 15 and 16 have no dedicated sample. With no image they show the example hint
            // and the generic preview picture instead of hiding the hint.
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.VISIBLE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_image_preview_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        } else if ("16".equals(imageType)) {
            if (TextUtils.isEmpty(imagePath)) {
                tvMineAuthImageExample.setVisibility(View.VISIBLE);
                ivMineAuthImageImage.setImageResource(R.mipmap.ic_image_preview_default);
            } else {
                tvMineAuthImageExample.setVisibility(View.GONE);
                tvMineAuthImageOperate.setText("修改图片/查看示例");
                isPreview = true;
                GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivMineAuthImageImage);
            }
        }
    }

    /**
     * Handles taps on the image and on the operate button. Which screen opens depends only on
     * whether imagePath is empty at the time of the tap, so after an upload it reflects the server
     * path.
     */
    @OnClick({R.id.iv_mine_auth_image_image, R.id.tv_mine_auth_image_operate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_mine_auth_image_image:
                // With no image yet, tapping opens the sample picture for the current type, not a
                // viewer of the user's own file.
                if (TextUtils.isEmpty(imagePath)) {
                    Intent intent = new Intent(MineAuthImageActivity.this, DriverImagePreviewActivity.class);
                    // This starting value is always replaced by one of the branches below. Types
                    // 15 and 16, and any unknown code, reach the final else and get the generic
                    // preview picture.
                    int imageId = R.mipmap.ic_road_permit_number_img_default;
                    if ("0".equals(imageType)) {
                        imageId = R.mipmap.ic_vehicle_lisense_image_default;
                    } else if ("1".equals(imageType)) {
                        imageId = R.mipmap.ic_driver_license_default;
                    } else if ("2".equals(imageType)) {
                        imageId = R.mipmap.identification_default;
                    } else if ("3".equals(imageType)) {
                        imageId = R.mipmap.ic_identification_back_default;
                    } else if ("4".equals(imageType)) {
                        imageId = R.mipmap.ic_road_permit_number_img_default;
                    } else if ("5".equals(imageType)) {
                        imageId = R.mipmap.ic_work_license_default;
                    } else if ("6".equals(imageType)) {
                        imageId = R.mipmap.ic_driver_photo_default;
                    } else if ("7".equals(imageType)) {
                        imageId = R.mipmap.ic_trailer_vehicle_license_image_default;
                    } else if ("8".equals(imageType)) {
                        imageId = R.mipmap.ic_road_permit_number_img_default;
                    } else if ("9".equals(imageType)) {
                        imageId = R.mipmap.ic_car_image_default;
                    } else if ("10".equals(imageType)) {
                        imageId = R.mipmap.ic_trailer_vehicle_image_default;
                    } else if ("11".equals(imageType)) {
                        imageId = R.mipmap.ic_road_rermit_number_image_default;
                    } else if ("12".equals(imageType)) {
                        imageId = R.mipmap.ic_safe_duty_insure_default;
                    } else if ("13".equals(imageType)) {
                        imageId = R.mipmap.ic_dependent_deal_image_default;
                    } else if ("14".equals(imageType)) {
                        imageId = R.mipmap.chezhushengming_image;
                    } else {
                        imageId = R.mipmap.ic_image_preview_default;
                    }
                    // The "imageid" extra is an int resource id, and "xiazai" is passed as false.
                    // DriverImagePreviewActivity reads both keys, so their names must match what
                    // it expects.
                    intent.putExtra("imageid", imageId);
                    intent.putExtra("xiazai", false);
                    startActivity(intent);
                    // Returning here stops the code below from also opening the detail viewer with
                    // an empty path.
                    return;
                }
                // With an image present, it is shown in ImgDetailActivity as a one-element list,
                // starting at position 0.
                Intent intent = new Intent(this, ImgDetailActivity.class);
                intent.putStringArrayListExtra("PicList", ToolUtils.asArrayList(new String[]{imagePath}));
                intent.putExtra("currentPos", 0);
                intent.putExtra("xiazai", false);
                startActivity(intent);
                break;
            case R.id.tv_mine_auth_image_operate:
                //拍照上传  相册上传
                if (TextUtils.isEmpty(imagePath)) {
                    showSelectDialog(0);
                } else {
                    showSelectDialog(1);
                }
                break;
        }
    }

    /**
     * Builds the chooser with the given labels and item listener. It skips showing it when the
     * activity is already finishing, so no dialog is attached to a window that is closing.
     */
    private void createSelectDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names
        );
        if (isFinishing()) return;
        dialog.show();

    }

    /**
     * The order of labels in the list fixes the positions in the switch below: 0 is camera, 1 is
     * album, and 2 is the sample view. For example, isHas 0 gives only two entries, so position 2
     * can never arrive. A new entry must be added in step with a new case.
     */
    public void showSelectDialog(int isHas) {
        List<String> list = new ArrayList<>();
        list.add("拍照");
        list.add("相册");
        // Both conditions are needed. isPreview is set only when onCreate found an existing path,
        // while isHas reflects the current path. So an image uploaded in this session without a
        // starting path gets no sample entry.
        if (isHas == 1 && isPreview) {
            list.add("查看示例");
        }
        createSelectDialog((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    //拍照
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent intent = new Intent(MineAuthImageActivity.this, ImageGridActivity.class);
                    // The camera case differs from the album case only by this "TAKE" extra on the
                    // same picker activity. Both return under REQUEST_CODE_SELECT.
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                    break;
                case 1:
                    ImagePicker.getInstance().setSelectLimit(1);
                    startActivityForResult(new Intent(MineAuthImageActivity.this, ImageGridActivity.class), REQUEST_CODE_SELECT);
                    break;
                case 2:
                    //查看示例
                    Intent intentImgExample = new Intent(MineAuthImageActivity.this, DriverImagePreviewActivity.class);
                    // Repeats the type-to-sample mapping from onClick, including the generic
                    // fallback for 15, 16 and unknown codes. A new type needs an entry in both
                    // places and in onCreate.
                    int imageId = R.mipmap.ic_road_permit_number_img_default;
                    if ("0".equals(imageType)) {
                        imageId = R.mipmap.ic_vehicle_lisense_image_default;
                    } else if ("1".equals(imageType)) {
                        imageId = R.mipmap.ic_driver_license_default;
                    } else if ("2".equals(imageType)) {
                        imageId = R.mipmap.identification_default;
                    } else if ("3".equals(imageType)) {
                        imageId = R.mipmap.ic_identification_back_default;
                    } else if ("4".equals(imageType)) {
                        imageId = R.mipmap.ic_road_permit_number_img_default;
                    } else if ("5".equals(imageType)) {
                        imageId = R.mipmap.ic_work_license_default;
                    } else if ("6".equals(imageType)) {
                        imageId = R.mipmap.ic_driver_photo_default;
                    } else if ("7".equals(imageType)) {
                        imageId = R.mipmap.ic_trailer_vehicle_license_image_default;
                    } else if ("8".equals(imageType)) {
                        imageId = R.mipmap.ic_road_permit_number_img_default;
                    } else if ("9".equals(imageType)) {
                        imageId = R.mipmap.ic_car_image_default;
                    } else if ("10".equals(imageType)) {
                        imageId = R.mipmap.ic_trailer_vehicle_image_default;
                    } else if ("11".equals(imageType)) {
                        imageId = R.mipmap.ic_road_rermit_number_image_default;
                    } else if ("12".equals(imageType)) {
                        imageId = R.mipmap.ic_safe_duty_insure_default;
                    } else if ("13".equals(imageType)) {
                        imageId = R.mipmap.ic_dependent_deal_image_default;
                    } else if ("14".equals(imageType)) {
                        imageId = R.mipmap.chezhushengming_image;
                    } else {
                        imageId = R.mipmap.ic_image_preview_default;
                    }
                    intentImgExample.putExtra("imageid", imageId);
                    // Unlike the tap path in onClick, no "xiazai" extra is added here, so the
                    // preview gets whatever default it uses for that key.
                    startActivity(intentImgExample);
                    break;
            }
        }, list);

    }

    //选择图片请求码
    public static final int REQUEST_CODE_SELECT = 100;

    /**
     * Acts only when the picker reports ImagePicker.RESULT_CODE_ITEMS for REQUEST_CODE_SELECT with
     * non-null data. A cancelled pick or another result code leaves the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                //添加图片返回
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    tvMineAuthImageExample.setVisibility(View.GONE);
                    // This local variable hides the field. ImageUtils.saveBitmap produces a new
                    // file path from the picked image. The field imagePath keeps its old value
                    // until the server answers in updateToImage, so a failed upload leaves the
                    // previous path in place.
                    String imagePath = ImageUtils.saveBitmap(MineAuthImageActivity.this, images.get(0).path);
                    // The local file is shown at once, before the upload starts, so the screen
                    // changes even if the upload later fails.
                    GlideUtils.loadImageView(MineAuthImageActivity.this, imagePath, ivMineAuthImageImage);
                    updateToImage(new File(imagePath));
                }
            }
        }
    }

    /**
     * 上传照片
     *
     * @param filePath 要上传的图片文件
     */
    public void updateToImage(final File filePath) {
        // Sends the file as the multipart field "file" to HttpPath.fileUpload. The request runs on
        // the io scheduler, and its typed response goes through
        // OkGoCompat.observerCodeCheckAndMapping. Results are delivered on the main thread, and
        // loading(true) is shown on subscribe.
        HttpParams httpParams = new HttpParams();
        httpParams.put("file", filePath);
        OkGoCompat.<HttpResponse<String>>post(HttpPath.fileUpload, httpParams)
                .converter(new JsonConvert<HttpResponse<String>>() {
                })
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(data -> {
                    // The string produced by the mapping step replaces imagePath. This is the
                    // value later returned to the caller, not the local file path.
                    imagePath = data;

                    // These nine codes get a follow-up OCR request, and the loading indicator
                    // stays up across it. Every other type finishes straight away with null OCR
                    // data. This set must match the types that uploadToOCR maps to an ocrType.
                    if ("15".equals(imageType) ||//行驶证副页
                            "16".equals(imageType) ||//行驶证副页
                            "2".equals(imageType) ||//身份证正面
                            "1".equals(imageType) ||//驾驶证
                            "0".equals(imageType) ||//车辆行驶证
                            "3".equals(imageType) ||//身份证反面
                            "4".equals(imageType) ||//道路运输许可证号预览图
                            "5".equals(imageType) ||//从业资格证
                            "11".equals(imageType)) {//道路许可证号
                        uploadToOCR(filePath);

                    } else {
                        loading(false);
                        toast("上传成功");
                        setResultAndFinish(null);
                    }

                }, throwable -> {
                    // A failed file upload hides loading and shows a failure message. It leaves the
                    // activity open, so the user can pick again.
                    loading(false);
                    throwable.printStackTrace();
                    // The exception's own message is shown only for an UnknownException with a
                    // non-empty message. Anything else shows the generic failure text.
                    if (throwable instanceof UnknownException && ToolUtils.isNotEmpty(((UnknownException) throwable).getMessage()))
                        toast(((UnknownException) throwable).getMessage());
                    else
                        toast("上传失败");
                });
    }


    /**
     * OCR 识别
     *
     * @param ocrFile 要识别的图片文件
     */
    private void uploadToOCR(File ocrFile) {
        // Picks the OCR kind from imageType. Types 15 and 16 share one value. The same nine codes
        // reach this method from updateToImage, so each call puts an ocrType here. A type outside
        // the list would send the request without one.
        Map<String, String> map = new HashMap<>();
        if ("2".equals(imageType)) {
            map.put("ocrType", "ocrIdidentityCardFront");
        } else if ("4".equals(imageType)) {
            map.put("ocrType", "ocrRoadTransportCertificate");
        } else if ("0".equals(imageType)) {
            map.put("ocrType", "ocrVehicleLicense");
        } else if ("1".equals(imageType)) {
            map.put("ocrType", "ocrDrivingLicense");
        } else if ("5".equals(imageType)) {
            map.put("ocrType", "ocrQualificationCertificate");
        } else if ("11".equals(imageType)) {
            map.put("ocrType", "ocrRoadPermitNumber");
        } else if ("3".equals(imageType)) {
            map.put("ocrType", "ocrIdidentityCardFrontBack");
        } else if ("15".equals(imageType) || "16".equals(imageType)) {
            map.put("ocrType", "ocrVehicleLicenseBack");
        }

        // Compression and encoding run off the main thread. Luban's get() compresses synchronously
        // and returns a list, and only its first file is used.
        Observable.just(ocrFile.getAbsolutePath())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                //使用Luban库压缩图片的方法
                .map(s -> Luban.with(this).load(new File(s)).get().get(0))

                .doOnNext(compressFile -> {
                    // The base64 text of the compressed file goes into the same map that holds
                    // ocrType. It has to be added here, before the flatMap below turns the map
                    // into JSON. If encoding yields null, requireNonNull throws, and the error
                    // branch runs without any OCR request being sent.
                    String imgBase64 = ImageUtils.imageToBase64(compressFile.getPath());
                    Objects.requireNonNull(imgBase64);
                    map.put("image", imgBase64);
                })
                .flatMap(file -> OkGoCompat.<HttpResponse<OcrCoreBean>>postJson(HttpPath.OCR, GsonUtils.toJson(map))
                        .converter(new JsonConvert<HttpResponse<OcrCoreBean>>() {
                        })
                        .adapt(new ObservableBody<>())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> loading(true))
                .as(bindLifecycle())
                .subscribe(ocrCoreBean -> {
                    // On success the recognised data is returned together with the uploaded path.
                    // The caller receives both in one result.
                    loading(false);
                    toast("上传成功");
                    setResultAndFinish(ocrCoreBean);
                }, throwable -> {
                    // The file upload has already succeeded and imagePath already holds the server
                    // value. So an OCR error shows any UnknownException message, then still
                    // reports success and finishes with null OCR data.
                    loading(false);
                    if (throwable instanceof UnknownException && ToolUtils.isNotEmpty(((UnknownException) throwable).getMessage()))
                        toast(((UnknownException) throwable).getMessage());
                    throwable.printStackTrace();
                    toast("上传成功");
                    setResultAndFinish(null);
                });
    }

    /**
     * 关闭页面 并设置返回的数据
     */
    private void setResultAndFinish(OcrCoreBean ocrCoreBean) {

        // Builds the result from the current fields: the server path stored by updateToImage, the
        // unchanged type, and the OCR bean, which is null for non-OCR types or OCR errors. It then
        // sets RESULT_OK and closes the screen.
        Intent intent = new Intent();
        intent.putExtra("extra_image_path", imagePath);
        intent.putExtra("extra_image_type", imageType);
        intent.putExtra("extra_ocr_data", ocrCoreBean);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
