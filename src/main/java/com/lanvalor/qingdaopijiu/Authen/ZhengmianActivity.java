/*
 * Shows one picture slot, picked by the "CODE" extra, with either the image reference passed as
 * "image" or a built-in placeholder, and lets the user take or pick a replacement that is uploaded
 * and handed back to the caller. onCreate reads the extras, starts GetBranchCode to fetch the
 * salt, and fills the slot. A tap on the picture previews it; a tap on the button opens the option
 * dialog, whose picker result comes back through onActivityResult and goes on to updataToImage.
 * The upload URL token is built from the salt, so it uses whatever salt has arrived by then. The
 * field date decides which preview and which dialog options appear, and after a successful upload
 * it holds the server's value, which is returned with "code" before the screen finishes.
 */
package com.lanvalor.qingdaopijiu.Authen;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.UploadsImage.SelectDialog;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.Md5Utils;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.activity.DriverImagePreviewActivity;
import com.lanvalor.qingdaopijiu.activity.ImgDetailActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhengmianActivity extends BaseActivity {

    /**
     * Shows the current image or the slot's placeholder; tapping it opens a full preview.
     */
    @BindView(R.id.img)
    ImageView img;
    /**
     * Opens the option dialog; it is made unclickable while an upload is running.
     */
    @BindView(R.id.sure)
    LinearLayout sure;
    /**
     * Request code given to the picker and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    /**
     * Last picker result; only its first item is used.
     */
    ArrayList<ImageItem> images = null;
    /**
     * Slot selector: "1", "2" and "3" each pick their own placeholder, and any other value, null
     * included, falls to the business-licence placeholder.
     */
    String code;
    /**
     * Current image reference: first the "image" extra, then the "data" value returned by the
     * upload.
     */
    String date;
    @BindView(R.id.tv_bian)
    TextView tvBian;
    @BindView(R.id.txt_shili)
    TextView txtShili;
    /**
     * Hour precision (year, month, day, hour as ten digits), so the upload token built from it
     * changes once an hour.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHH");
    /**
     * Starts empty and is filled only when the GetBranchCode response arrives.
     */
    String salt = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        setTitle("图片上传");
        code = getIntent().getStringExtra("CODE");
        date = getIntent().getStringExtra("image");
        // Asynchronous; onCreate carries on without waiting, so salt is filled later.
        GetBranchCode();

        // The four branches differ only in the placeholder; with an existing image the sample text
        // is hidden, the label changes and Glide loads the image, unless the activity is already
        // destroyed.
        if ("1".equals(code)) {
            if (TextUtils.isEmpty(date)) {
                img.setImageResource(R.mipmap.identification_default);
            } else {
                txtShili.setVisibility(View.GONE);
                tvBian.setText("查看/修改图片");
                if (!AppUtils.isDestroy(this))
                    GlideUtils.loadImageView(this, date, img);
            }
        } else if ("2".equals(code)) {
            if (TextUtils.isEmpty(date)) {
                img.setImageResource(R.mipmap.ic_identification_back_default);
            } else {
                txtShili.setVisibility(View.GONE);
                tvBian.setText("查看/修改图片");
                if (!AppUtils.isDestroy(this))
                    GlideUtils.loadImageView(this, date, img);
            }
        } else if ("3".equals(code)) {
            if (TextUtils.isEmpty(date)) {
                img.setImageResource(R.mipmap.shou);
            } else {
                txtShili.setVisibility(View.GONE);
                tvBian.setText("查看/修改图片");
                if (!AppUtils.isDestroy(this))
                    GlideUtils.loadImageView(this, date, img);
            }
        } else {
            if (TextUtils.isEmpty(date)) {
                img.setImageResource(R.mipmap.ic_business_license_img_default);
            } else {
                txtShili.setVisibility(View.GONE);
                tvBian.setText("查看/修改图片");
                if (!AppUtils.isDestroy(this))
                    GlideUtils.loadImageView(this, date, img);
            }
        }
    }

    /**
     * Posts an empty parameter map to PartyGroupGetDefault and, when the "data" object has a
     * "code" key, stores its "telephone" under "mobilePhone" and keeps its "salt"; a missing
     * "data" throws JSONException, which is only printed, and transport errors are ignored.
     */
    private void GetBranchCode() {
        HashMap<String, String> params = new HashMap<>();
        OkgoUtils.getID(HttpPath.PartyGroupGetDefault, params, new MyStringCallback() {

            @Override
            public void onTransformError(ErrorBean errorBean) {

            }

            @Override
            public void onTransformSuccess(String data) {
                try {
                    JSONObject personObj = new JSONObject(data).getJSONObject("data");
                    if (personObj != null && personObj.has("code")) {
                        MyPreferenceManager.commitString("mobilePhone", personObj.optString("telephone"));
                        salt = personObj.optString("salt");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @OnClick({R.id.img, R.id.sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img:
                // No image yet: show the slot's placeholder; otherwise open the detail viewer on a
                // one-item list at position 0.
                if (TextUtils.isEmpty(date)) {
                    Intent intent = new Intent(this, DriverImagePreviewActivity.class);
                    // Same code-to-placeholder mapping as onCreate, e.g. "2" gives the back
                    // placeholder and null the business-licence one.
                    intent.putExtra("imageid", "1".equals(code) ? R.mipmap.identification_default
                            : "2".equals(code) ? R.mipmap.ic_identification_back_default
                            : "3".equals(code) ? R.mipmap.shou : R.mipmap.ic_business_license_img_default);
                    intent.putExtra("xiazai", false);
                    startActivity(intent);
                } else {
                    List<String> list = new ArrayList<>();
                    list.add(date);
                    Intent intent = new Intent(this, ImgDetailActivity.class);
                    intent.putStringArrayListExtra("PicList", (ArrayList<String>) list);

                    intent.putExtra("currentPos",
                            0);
                    intent.putExtra("xiazai", false);
                    startActivity(intent);
                }
                break;
            case R.id.sure:
                // Flag 1 adds the third dialog option, so it is offered only when an image already
                // exists.
                if (TextUtils.isEmpty(date))
                    Dialog(0);
                else
                    Dialog(1);


                break;
        }
    }

    /**
     * Shows the dialog only while the activity is not finishing, since Android refuses to add a
     * window for an activity that is going away.
     */
    private void showphoroDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Positions map to options: 0 opens the camera directly, 1 the gallery, and 2 the example
     * preview, which exists only when flag is 1.
     */
    public void Dialog(int flag) {

        List<String> name = new ArrayList<>();
        name.add("拍照");
        name.add("相册");
        if (flag == 1)
            name.add("查看示例");

        showphoroDialog((parent, view, position, id) -> {
            switch (position) {
                case 0:
                    // The picker is a shared singleton, so the limit of one image is set again
                    // before every launch.
                    ImagePicker.getInstance().setSelectLimit(1);
                    Intent Intent = new Intent(this, ImageGridActivity.class);
                    // 是否直接调取相机
                    Intent.putExtra("TAKE", true);
                    startActivityForResult(Intent, REQUEST_CODE_SELECT);
                    break;
                case 1:
                    // Same grid without the camera extra, so the user picks from the gallery.
                    ImagePicker.getInstance().setSelectLimit(1);
                    startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT);

                    break;
                case 2:
                    // Mirrors the placeholder preview in onClick.
                    Intent intent = new Intent(this, DriverImagePreviewActivity.class);
                    intent.putExtra("imageid", "1".equals(code) ? R.mipmap.identification_default
                            : "2".equals(code) ? R.mipmap.ic_identification_back_default
                            : "3".equals(code) ? R.mipmap.shou : R.mipmap.ic_business_license_img_default);
                    intent.putExtra("xiazai", false);
                    startActivity(intent);
                    break;
            }
        }, name);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's own result code is handled; a cancelled pick leaves the slot
        // unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    txtShili.setVisibility(View.GONE);

                    // The chosen image is saved again through ImageUtils, and that new path is
                    // both shown and uploaded.
                    String path = ImageUtils.saveBitmap(this, images.get(0).path);
                    GlideUtils.loadImageView(ZhengmianActivity.this, path, img);
                    updataToImage(new File(path));
                }
            }
        }
    }


    /**
     * Shows loading and blocks the button so a second upload cannot start while one is running;
     * every error path unblocks it again.
     */
    public void updataToImage(final File file) {
        loading(true);
        sure.setClickable(false);

        String time = dateFormat.format(new Date());
        // MD5 of the hour string followed by the salt, appended to the upload path; the hour is
        // taken when the call is made.
        String token = Md5Utils.md5(time + salt);

        // The device id comes from preferences, with an empty default, and the file is sent as the
        // "file" form part.
        PostRequest<String> request = OkGo.<String>post(HttpPath.fileUpload + "/" + token)
                .headers("deviceId", MyPreferenceManager.getString("deviceid", ""))
                .params("file", file);
        request.execute(new MyStringCallback() {
            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                // Shows the server message, or a generic failure text when that message is empty.
                toast(TextUtils.isEmpty(errorBean.msg) ? "上传失败" : errorBean.msg);
                sure.setClickable(true);
            }

            @Override
            public void onTransformSuccess(String data) {
                loading(false);

                try {
                    JSONObject object = new JSONObject(data);
                    // The server's "data" string becomes the new image reference; a missing key
                    // throws, and the catch below unblocks the button.
                    date = object.getString("data");
                    // Deletes the local copy saved from the picker once it is on the server.
                    if (file.isFile() && file.exists()) {
                        file.delete();
                    }
                    toast("上传成功");
                    // The caller gets the new reference under "bean" and the slot under "code",
                    // then this screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("bean", date);
                    intent.putExtra("code", code);
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    sure.setClickable(true);
                }
            }
        });
    }
}
