/*
 * Lets a user photograph or choose one image for a team-authentication document and uploads it.
 * For types "0" to "3" it then sends a compressed Base64 copy to an OCR endpoint before returning.
 * onCreate reads the type and any existing path from the intent and shows either that image or the
 * type's placeholder. Clicks open a preview or a camera/album dialog, and the picker result comes
 * back through onActivityResult into uploadImage, then optionally uploadImageBase64ToOCR. Both end
 * in setResultAndFinish. imagePath is the shared state: it holds the image shown now and takes the
 * server's path when an upload succeeds.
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
import java.util.Objects;

import top.zibin.luban.Luban;

public class TeamAuthImageActivity extends BaseActivity {
    @BindView(R.id.tv_team_auth_image_example)
    TextView tvTeamAuthImageExample;
    @BindView(R.id.iv_team_auth_image_image)
    ImageView ivTeamAuthImageImage;
    @BindView(R.id.tv_team_auth_image_operate)
    TextView tvTeamAuthImageOperate;

    /**
     * Request code for both the camera and album launches; onActivityResult ignores picker results
     * under any other code.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    private String imageType;
    private String imagePath;
    /**
     * Set only in onCreate, when an existing path arrives; together with dialog type 1 it adds the
     * third "查看示例" entry.
     */
    private boolean isPreview = false;//是否已经有图片来预览了

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_auth_image);
        ButterKnife.bind(this);
        setTitle("图片上传");

        imageType = getIntent().getStringExtra("extra_image_type");
        imagePath = getIntent().getStringExtra("extra_image_path");

        // getEnum never returns null: an unmatched type maps to DEFAULT and its generic
        // placeholder.
        TeamAuthEnum teamAuthEnum = TeamAuthEnum.getEnum(imageType);

        // With no path passed in, the screen starts in pick mode and shows the type's placeholder
        // drawable; for example, type "1" shows the business-licence default.
        if (TextUtils.isEmpty(imagePath)) {
            if (imageType.equals(TeamAuthEnum.ROAD_PERMIT_NUMBER_IMG.getImageType())

                    || imageType.equals(TeamAuthEnum.SAFE_DUTY_INSURE_IMG.getImageType())) {
                //如果是道路经营运输许可证或安全责任险 则没有示例图 不显示
                tvTeamAuthImageExample.setVisibility(View.GONE);
            }
            ivTeamAuthImageImage.setImageResource(teamAuthEnum.getDefaultResId());

        } else {
            // An existing image puts the screen in preview mode: the example label is hidden and
            // the operate label offers both changing the image and viewing the example.
            isPreview = true;
            tvTeamAuthImageExample.setVisibility(View.GONE);
            tvTeamAuthImageOperate.setText("修改图片/查看示例");
            GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivTeamAuthImageImage);
        }

    }

    @OnClick({R.id.iv_team_auth_image_image, R.id.tv_team_auth_image_operate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_team_auth_image_image:
                //如果没有作为预览 则展示local示例图 如果作为预览则显示预览图
                if (TextUtils.isEmpty(imagePath)) {
                    // The placeholder preview passes a drawable id, while the else branch passes
                    // the current path as a one-item list opened at position 0; both set "xiazai"
                    // to false.
                    Intent intent = new Intent(this, DriverImagePreviewActivity.class);
                    intent.putExtra("imageid", TeamAuthEnum.getEnum(imageType).getDefaultResId());
                    intent.putExtra("xiazai", false);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ImgDetailActivity.class);
                    List<String> images = ToolUtils.asArrayList(imagePath);
                    intent.putStringArrayListExtra("PicList", (ArrayList<String>) images);
                    intent.putExtra("currentPos", 0);
                    intent.putExtra("xiazai", false);
                    startActivity(intent);
                }

                break;

            case R.id.tv_team_auth_image_operate:
                //已有图片预览时 选择框额外提供查看示例

                if (TextUtils.isEmpty(imagePath)) {
                    // Type 0 offers only camera and album; type 1 adds the example entry, but only
                    // when isPreview is also true.
                    showSelectDialog(0);
                } else {
                    showSelectDialog(1);
                }

                break;
        }
    }

    /**
     * The dialog is shown only if the activity is not finishing, so nothing appears over a screen
     * that is closing.
     */
    private void createSelectDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (this.isFinishing()) {
            return;
        }
        dialog.show();
    }

    private void showSelectDialog(int type) {
        List<String> names = new ArrayList<>();
        names.add("拍照");
        names.add("相册");
        if (type == 1 && isPreview) {
            names.add("查看示例");
        }
        // position follows the order of names: 0 is camera, 1 is album and 2 is example. Position
        // 2 exists only when the third name was added.
        SelectDialog.SelectDialogListener listener = (parent, view, position, id) -> {
            // The shared ImagePicker instance is limited to one image before each launch, and
            // onActivityResult reads only the first returned item.
            ImagePicker.getInstance().setSelectLimit(1);

            if (position == 0) {
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                startActivityForResult(intent, REQUEST_CODE_SELECT); //拍照
            } else if (position == 1) {
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT); //相册

            } else if (position == 2) {
                //查看示例
                Intent intent = new Intent(this, DriverImagePreviewActivity.class);
                intent.putExtra("imageid", TeamAuthEnum.getEnum(imageType).getDefaultResId());
                intent.putExtra("xiazai", false);
                startActivity(intent);
            }
        };
        createSelectDialog(listener, names);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker reports picked items with its own result code rather than RESULT_OK, so that
        // code is checked before the request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {//添加图片返回
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    tvTeamAuthImageExample.setVisibility(View.GONE);
                    // The picked file is saved again through ImageUtils.saveBitmap, and that copy
                    // is shown at once, before the upload finishes; the failure handler restores
                    // the earlier image.
                    String path = ImageUtils.saveBitmap(this, images.get(0).path);
                    GlideUtils.loadImageView(this, path, ivTeamAuthImageImage);
                    uploadImage(new File(path));
                }
            }
        }
    }

    /**
     * 上传图片
     *
     * @param file 图片文件
     */
    public void uploadImage(final File file) {

        // The multipart form has the single field "file". observerCodeCheckAndMapping unwraps the
        // response to the String the subscriber receives as the new image path.
        HttpParams httpParams = new HttpParams();
        httpParams.put("file", file);

        OkGoCompat.<HttpResponse<String>>post(HttpPath.fileUpload, httpParams)
                .converter(new JsonConvert<HttpResponse<String>>() {
                })
                .adapt(new ObservableBody<HttpResponse<String>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    //显示阻塞View
                    loading(true);
                })
                .as(bindLifecycle())
                .subscribe(imagePathString -> {
                    // The server path replaces imagePath before the branch, so every result
                    // returns it. Type "3", for example, goes on to OCR with the loading view
                    // still shown, while type "4" finishes here.
                    imagePath = imagePathString;
                    //身份证 营业执照 道路营运 身份证正反
                    if ("0".equals(imageType) || "1".equals(imageType) || "2".equals(imageType) || "3".equals(imageType)) {
                        uploadImageBase64ToOCR(file);
                    } else {
                        loading(false);
                        toast("上传成功");
                        setResultAndFinish(null);
                    }
                }, throwable -> {
                    // An upload failure hides the loading view, tells the user, restores the
                    // previous image, and the screen stays open so the user can pick again.
                    loading(false);
                    toast("上传失败");
                    // imagePath is reassigned only on success, so here it still holds the image
                    // from before this pick, or is empty if there was none.
                    if (TextUtils.isEmpty(imagePath)) {
                        ivTeamAuthImageImage.setImageResource(TeamAuthEnum.getEnum(imageType).getDefaultResId());
                    } else {
                        GlideUtils.loadImageView(this, imagePath, R.mipmap.ic_image_preview_default, ivTeamAuthImageImage);
                    }
                });

    }

    /**
     * 上传OCR调型
     * 0 身份证
     * 1 营业执照
     * 2 道路经营许可证
     */
    private void uploadImageBase64ToOCR(File file) {

        LogUtils.e("上传图片的Base64信息去OCR", file.getPath());

        //进行OCR提交
        HashMap<String, String> params = new HashMap<>();
        // Each of "0" to "3" maps to its own ocrType string. Other types add none, and uploadImage
        // sends only these four types here.
        if ("0".equals(imageType)) {
            params.put("ocrType", "ocrIdidentityCardFront");
        } else if ("1".equals(imageType)) {
            params.put("ocrType", "ocrBusinessLicense");
        } else if ("2".equals(imageType)) {
            params.put("ocrType", "ocrRoadPermitNumber");
        } else if ("3".equals(imageType)) {
            params.put("ocrType", "ocrIdidentityCardFrontBack");
        }

        // Compression and Base64 encoding run on the io scheduler; Luban's get() compresses
        // synchronously, and the first returned file is used.
        Observable.just(file.getAbsolutePath())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(path -> Luban.with(this).load(path).get().get(0))
                .doOnNext(compressFile -> {
                    // params is shared with the flatMap below, so the image field must be filled
                    // before the JSON body is built. requireNonNull turns a failed encoding into
                    // an error that goes to the error branch.
                    params.put("image", Objects.requireNonNull(ImageUtils.imageToBase64(compressFile.getPath())));
                })
                .flatMap(compressFile -> {
                    return OkGoCompat.<HttpResponse<OcrCoreBean>>postJson(HttpPath.OCR, GsonUtils.toJson(params))
                            .converter(new JsonConvert<HttpResponse<OcrCoreBean>>() {
                            })
                            .adapt(new ObservableBody<HttpResponse<OcrCoreBean>>())
                            .subscribeOn(Schedulers.io())
                            .flatMap(OkGoCompat.observerCodeCheckAndMapping());
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    //显示阻塞View
                    loading(true);
                })
                .as(bindLifecycle())
                .subscribe(ocrCoreBean -> {
                    loading(false);
                    toast("上传成功");
                    setResultAndFinish(ocrCoreBean);
                }, throwable -> {
                    // An OCR failure still finishes with RESULT_OK and the uploaded path, only
                    // without OCR data. Before that, a non-empty UnknownException message is
                    // shown.
                    loading(false);
                    if (throwable instanceof UnknownException) {
                        UnknownException ex = (UnknownException) throwable;
                        if (ToolUtils.isNotEmpty(ex.getMessage())) {
                            toast(ex.getMessage());
                        }
                    }
                    throwable.printStackTrace();
                    toast("上传成功");
                    setResultAndFinish(null);
                });
    }

    /**
     * The OCR bean is null for types outside "0" to "3" and after an OCR error. It travels under
     * "extra_ocr_data", next to the same path and type keys this activity reads on start.
     */
    private void setResultAndFinish(OcrCoreBean ocrCoreBean) {
        Intent intent = new Intent();
        intent.putExtra("extra_image_path", imagePath);
        intent.putExtra("extra_image_type", imageType);
        intent.putExtra("extra_ocr_data", ocrCoreBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Pairs each imageType code with a label and a placeholder drawable. The drawable serves as
     * the first image, the example preview and the image restored after a failed upload.
     */
    private enum TeamAuthEnum {

        IDENTIFICATION_IMG("0", "司机身份证正面照", R.mipmap.identification_default),
        BUSINESS_LICENSE_IMG("1", "统一社会信用代码", R.mipmap.ic_business_license_img_default),
        ROAD_PERMIT_NUMBER_IMG("2", "道路经营运输许可证", R.mipmap.ic_road_permit_number_img_default),
        IDENTIFICATION_BACK_IMG("3", "司机身份证反面照", R.mipmap.ic_identification_back_default),
        SAFE_DUTY_INSURE_IMG("4", "安全责任险照片", R.mipmap.ic_safe_duty_insure_default),
        DEFAULT("5", "Loading", R.mipmap.ic_image_preview_default);

        private String imageType;
        private String description;
        private int defaultResId;

        TeamAuthEnum(String type, String description, int defaultResId) {
            this.imageType = type;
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
         * A linear scan over values(). equals is called on the constant's own code, so a null type
         * matches nothing and yields DEFAULT instead of throwing.
         */
        public static TeamAuthEnum getEnum(String type) {
            TeamAuthEnum[] values = TeamAuthEnum.values();
            for (TeamAuthEnum value : values) {
                if (value.getImageType().equals(type)) {
                    return value;
                }
            }
            return DEFAULT;
        }
    }
}
