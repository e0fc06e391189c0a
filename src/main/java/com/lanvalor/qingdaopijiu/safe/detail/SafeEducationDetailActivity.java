/*
 * Shows one safety-education article. onCreate inflates the layout, binds the views and reads the
 * article code from the launching intent. onLazyInit then fetches the article by appending that
 * code to the detail URL and fills the title, push time and rich-text body on the main thread.
 * onDestroy releases the RichText work bound to this activity, and the back view finishes it.
 */
package com.lanvalor.qingdaopijiu.safe.detail;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.SafeEducationDetail;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lzy.okrx2.adapter.ObservableBody;
import com.zzhoujay.richtext.RichText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SafeEducationDetailActivity extends BaseActivity {

    @BindView(R.id.tv_safe_education_detail)
    TextView tvSafeEducationDetail;
    @BindView(R.id.tv_safe_education_title)
    TextView tvSafeEducationTitle;
    @BindView(R.id.tv_safe_education_push_time)
    TextView tvSafeEducationPushTime;

    /**
     * Read in onCreate and used in onLazyInit. If the extra is absent this is null, and string
     * concatenation turns the URL suffix into the text "null".
     */
    private String educationCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_education_detail);
        // Must follow setContentView so the three TextViews and the back view exist;
        // SafeEducationDetailActivity_ViewBinding fills the fields and attaches the click.
        ButterKnife.bind(this);

        educationCode = getIntent().getStringExtra("extra_education_code");
    }

    @Override
    protected void onLazyInit() {
        // No query parameters; the article is identified only by the code appended to the path.
        HashMap<String, String> params = new HashMap<>(0);
        // The anonymous JsonConvert subclass keeps the generic type for parsing, and
        // ObservableBody emits the parsed body. The request runs on the io scheduler, and
        // observerCodeCheckAndMapping turns the wrapped response into the SafeEducationDetail the
        // subscriber gets. Results switch to the main thread because views are touched. Errors are
        // only printed, so the page stays blank on failure.
        OkGoCompat.<HttpResponse<SafeEducationDetail>>get(HttpPath.SAFE_EDUCATION_DETAIL + educationCode, params)
                .converter(new JsonConvert<HttpResponse<SafeEducationDetail>>() {
                })
                .adapt(new ObservableBody<HttpResponse<SafeEducationDetail>>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.<SafeEducationDetail>observerCodeCheckAndMapping())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(detail -> {
                    tvSafeEducationTitle.setText(detail.getTitle());
                    tvSafeEducationPushTime.setText(detail.getPushTime());
                    // bind(this) registers the render with this activity, which is what lets
                    // RichText.clear(this) in onDestroy release it.
                    RichText.from(detail.getOverviews()).type(0).scaleType(3).size(Integer.MAX_VALUE, Integer.MIN_VALUE).bind(SafeEducationDetailActivity.this).into(tvSafeEducationDetail);
                }, Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }

    @OnClick(R.id.back)
    public void onNavigationBack() {
        finish();
    }
}
