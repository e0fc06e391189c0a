/*
 * submit trims the input and posts it as content, and it clears the loading indicator in both
 * callbacks. On failure the error message is shown and the screen stays open with the text still
 * in the field.
 */
package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

import java.util.HashMap;

/**
 * Feedback (意见反馈): the text typed is sent to feedback; an empty text is refused before
 * anything is sent. The screen closes once the feedback is taken.
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.edt_content)
    EditText edtContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        setTitle("意见反馈");
    }

    @OnClick(R.id.btn_submit)
    public void submit() {
        // Trimming first means input made only of spaces counts as empty and is refused.
        String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast("请输入反馈内容");
            return;
        }
        // The indicator is shown only after validation passes, and each callback below turns it
        // off again.
        loading(true);
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        OkgoUtils.post(HttpPath.fankui, map, new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                loading(false);
                toast(succseeBean.msg);
                // Only success closes the screen; an error keeps the typed text so it can be sent
                // again.
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                loading(false);
                toast(errorBean.msg);
            }
        });
    }
}
