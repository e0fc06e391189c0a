/*
 * Saves one vehicle-source post, made new or edited. An edit is chosen when the intent carries a
 * record under "beanList"; its fields fill the form, and its code later makes the save a PUT.
 * Without one, the save is a POST. Either way a success shows the server's message, sets
 * RESULT_SAVED and closes, and a failure only shows the message.
 */
package com.lanvalor.qingdaopijiu.User;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvalor.qingdaopijiu.Bean.BusYuanBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringTestback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

import java.util.HashMap;

/**
 * Adds a vehicle-source post (车源: where the vehicle leaves from, where it goes, a free text), or
 * edits the one passed as "beanList". A saved post answers the list with result 7654.
 */
public class AddNewVehicleActivity extends BaseActivity {

    /**
     * Callers compare against this result code to know that they should reload.
     */
    public static final int RESULT_SAVED = 7654;

    @BindView(R.id.et_departure)
    EditText etDeparture;
    @BindView(R.id.et_destination)
    EditText etDestination;
    @BindView(R.id.et_content)
    EditText etContent;

    private BusYuanBean.DataBean.RecordsBean record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_vehicle);
        ButterKnife.bind(this);
        // A null record means a new post; this one check decides both the title and which HTTP
        // method is used later.
        record = (BusYuanBean.DataBean.RecordsBean) getIntent().getSerializableExtra("beanList");
        if (record != null) {
            setTitle("编辑车源");
            etDeparture.setText(record.getDeparture());
            etDestination.setText(record.getDestination());
            etContent.setText(record.getContent());
        } else {
            setTitle("发布车源");
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        // The three texts are sent trimmed and without checks, so empty fields go to the server as
        // empty strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("departure", etDeparture.getText().toString().trim());
        map.put("destination", etDestination.getText().toString().trim());
        map.put("content", etContent.getText().toString().trim());
        MyStringTestback callback = new MyStringTestback() {
            @Override
            public void onTransformSuccess(ErrorBean succseeBean) {
                toast(succseeBean.msg);
                setResult(RESULT_SAVED);
                finish();
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                toast(errorBean.msg);
            }
        };
        // Only an edit sends the record's code, which tells the server which post to update.
        if (record != null) {
            map.put("code", record.getCode());
            OkgoUtils.put(HttpPath.search_busyuan, map, callback);
        } else {
            OkgoUtils.post(HttpPath.search_busyuan, map, callback);
        }
    }
}
