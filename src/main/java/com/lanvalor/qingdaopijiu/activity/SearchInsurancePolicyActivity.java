/*
 * Fills seven fields from the caller's extras on open and writes them back under the same keys on
 * 查询, so the caller can pass its last answer straight in. Both dates are TextViews set only by the
 * picker. The five text fields are trimmed on the way out; the dates are not. 重置 clears the screen
 * only, and the caller sees the cleared filters only after 查询.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.app.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The insurance policy filter (保单筛选), started by PolicyActivity for a result (request 1234)
 * with the filters in force as extras; 查询 answers result 4321 with every filter under the same
 * names (an empty one means none), 重置 empties them.
 */
public class SearchInsurancePolicyActivity extends BaseActivity {

    /**
     * Used as the result code instead of RESULT_OK, so the caller must test for 4321. Backing out
     * leaves RESULT_CANCELED with no data.
     */
    public static final int RESULT_FILTER = 4321;

    @BindView(R.id.edt_main_order_number)
    EditText edtMainOrderNumber;
    @BindView(R.id.edt_order_detail_number)
    EditText edtOrderDetailNumber;
    @BindView(R.id.edt_apply_policy_no)
    EditText edtApplyPolicyNo;
    @BindView(R.id.edt_shipment_info)
    EditText edtShipmentInfo;
    @BindView(R.id.edt_driver_info)
    EditText edtDriverInfo;
    @BindView(R.id.txt_start_time)
    TextView txtStartTime;
    @BindView(R.id.txt_end_time)
    TextView txtEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_insurance_policy);
        ButterKnife.bind(this);
        setTitle("保单筛选");
        Intent intent = getIntent();
        // A missing extra gives null, which setText shows as an empty field.
        edtMainOrderNumber.setText(intent.getStringExtra("mainOrderNumber"));
        edtOrderDetailNumber.setText(intent.getStringExtra("orderDetailNumber"));
        edtApplyPolicyNo.setText(intent.getStringExtra("applyPolicyNo"));
        edtShipmentInfo.setText(intent.getStringExtra("shipmentInfo"));
        edtDriverInfo.setText(intent.getStringExtra("driverInfo"));
        txtStartTime.setText(intent.getStringExtra("starttime"));
        txtEndTime.setText(intent.getStringExtra("endtime"));
    }

    @OnClick({R.id.txt_start_time, R.id.txt_end_time, R.id.btn_reset, R.id.btn_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_start_time:
            case R.id.txt_end_time:
                // Both date fields share one picker; target decides which field receives the
                // chosen date.
                TextView target = (TextView) view;
                // Only the year, month and day columns are shown, and the date is written as
                // yyyy-MM-dd.
                new TimePickerBuilder(this, (date, v) ->
                        target.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)))
                        .setType(new boolean[]{true, true, true, false, false, false}).build().show();
                break;
            case R.id.btn_reset:
                // The loop clears the date TextViews together with the EditTexts, since every
                // field is a TextView.
                for (TextView field : new TextView[]{edtMainOrderNumber, edtOrderDetailNumber, edtApplyPolicyNo,
                        edtShipmentInfo, edtDriverInfo, txtStartTime, txtEndTime}) {
                    field.setText("");
                }
                break;
            case R.id.btn_search:
                Intent data = new Intent();
                data.putExtra("mainOrderNumber", edtMainOrderNumber.getText().toString().trim());
                data.putExtra("orderDetailNumber", edtOrderDetailNumber.getText().toString().trim());
                data.putExtra("applyPolicyNo", edtApplyPolicyNo.getText().toString().trim());
                data.putExtra("shipmentInfo", edtShipmentInfo.getText().toString().trim());
                data.putExtra("driverInfo", edtDriverInfo.getText().toString().trim());
                // Not trimmed, because the text comes only from the picker or from the caller's
                // extras.
                data.putExtra("starttime", txtStartTime.getText().toString());
                data.putExtra("endtime", txtEndTime.getText().toString());
                setResult(RESULT_FILTER, data);
                finish();
                break;
        }
    }
}
