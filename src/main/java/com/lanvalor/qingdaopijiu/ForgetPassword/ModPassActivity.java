/*
 * Lets the user change a password. It collects the old password, a new one and its repetition, and
 * checks locally that all three are filled and the two new ones match. It then posts oldPwd and
 * newPwd to HttpPath.mod_pwd. The binding fills the view fields in onCreate and routes the back,
 * submit and eye-icon clicks to onClick. btnMod stays unclickable while a request is pending;
 * success shows the server message and closes the screen, while an error shows it and re-enables
 * the button.
 */
package com.lanvalor.qingdaopijiu.ForgetPassword;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.NewPasswdEditText;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

import java.util.HashMap;

public class ModPassActivity extends BaseActivity {

    //修改密码
    @BindView(R.id.old_pass)
    NewPasswdEditText old_pass;
    @BindView(R.id.new_pass)
    EditText new_pass;
    @BindView(R.id.again_pass)
    EditText again_pass;

    @BindView(R.id.btn_mod)
    Button btnMod;
    /**
     * Whether new_pass and again_pass currently show plain text. It starts false, so the first tap
     * on the eye icon reveals the text.
     */
    private boolean isPasswordShown = false;

    @BindView(R.id.img_password_new)
    ImageView imgPasswordNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modword);
        // Must come after setContentView, because the binding searches the window's decor view for
        // the layout's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.btn_mod,R.id.img_password_new})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.img_password_new:
                // One tap toggles both new-password fields and the icon together. old_pass keeps
                // its own display.
                if (!isPasswordShown) {
                    //设置EditText文本为可见的
                    new_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    again_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgPasswordNew.setImageResource(R.mipmap.icon_open_eye);
                } else {
                    //设置EditText文本为隐藏的
                    new_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    again_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgPasswordNew.setImageResource(R.mipmap.icon_close_eye);
                }
                // Flipped after the change is applied: from false the tap reveals the text and
                // sets true, and the next tap hides it again.
                isPasswordShown = !isPasswordShown;
                new_pass.postInvalidate();
                again_pass.postInvalidate();
                break;
            case R.id.btn_mod:
                String old = old_pass.getText().toString();
                String news = this.new_pass.getText().toString();
                String twice = again_pass.getText().toString();
                // TextUtils.isEmpty only catches null or zero length, so a password made of spaces
                // counts as filled.
                if (TextUtils.isEmpty(old) || TextUtils.isEmpty(news) || TextUtils.isEmpty(twice)) {
                    toast("请填写完整");
                    return;
                } else {
                    if (!news.equals(twice)) {
                        toast("两次密码输入不一样");
                        return;
                    }
                    // Blocks further submits until the server answers. Only the error callback
                    // restores clickability, since success finishes the activity.
                    btnMod.setClickable(false);
                    submit(old, news);
                }
                break;
        }
    }

    /**
     * Sends both passwords as named map entries in a POST. Either callback receives an ErrorBean
     * whose msg is shown as a toast.
     */
    private void submit(String old, String news) {
        HashMap<String, String> map = new HashMap<>();
        map.put("oldPwd", old);
        map.put("newPwd", news);
        OkgoUtils.post(HttpPath.mod_pwd, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                ModPassActivity.this.toast(succseeBean.msg);
                ModPassActivity.this.finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                ModPassActivity.this.toast(errorBean.msg);
                btnMod.setClickable(true);
            }
        });
    }
}
