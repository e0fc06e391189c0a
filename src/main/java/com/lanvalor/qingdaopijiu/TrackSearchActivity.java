/*
 * Queries stored history track points for one terminal over a time span the user picks. onCreate
 * reads serviceId and terminalId from preferences, defaults the span to the last hour, and wires
 * one time picker to both the start and end buttons through the type field. The search click
 * checks the order of the span and that a terminal exists, then builds a HistoryTrackRequest from
 * the two check boxes and the span. An empty or failed result is reported by toast.
 */
package com.lanvalor.qingdaopijiu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.lanvalor.qingdaopijiu.View.SimpleOnTrackListener;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TrackSearchActivity extends AppCompatActivity {

    private AMapTrackClient aMapTrackClient;
    private long serviceId = 0;   // 轨迹服务的serviceId
    private long terminalId = 0; // 轨迹服务的terminalId，terminal相当于是车辆的定位仪


    private CheckBox bindRoadCheckBox;

    private CheckBox recoupCheckBox;

    private Button btnStart;
    private Button btnEnd;


    TimePickerView timePickerView;

    /**
     * Span bounds in epoch milliseconds. onCreate sets them to one hour ago and now, and each
     * picker selection overwrites one of them.
     */
    long startTime = 0;
    long endTime = 0;

    int type = 0;//1代表选结束，0代表选开始

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_search);

        aMapTrackClient = new AMapTrackClient(getApplicationContext());

        bindRoadCheckBox = (CheckBox) findViewById(R.id.activity_track_search_bindroad);

        recoupCheckBox = (CheckBox) findViewById(R.id.activity_track_search_recoup);

        btnStart = (Button) findViewById(R.id.btn_start);
        btnEnd = (Button) findViewById(R.id.btn_end);

        serviceId = MyPreferenceManager.getLong("serviceId", 0);//从本地存储读取
        terminalId = MyPreferenceManager.getLong("terminalId", 0);

        // 3600 * 1000 ms is one hour, so the default span ends now and starts 60 minutes earlier.
        // The button labels keep their layout text until a date is picked.
        startTime = System.currentTimeMillis() - 3600 * 1000;
        endTime = System.currentTimeMillis();

        findViewById(R.id.activity_track_search_search_points).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Equal times pass; only a start later than the end is rejected.
                if (startTime > endTime) {
                    Toast.makeText(TrackSearchActivity.this, "开始时间必须小于结束时间", Toast.LENGTH_SHORT).show();
                    return;
                }
                //历史轨迹点参数对象
                if (terminalId != 0) {
                    // The check boxes become 1 or 0 flags; the remaining numeric and string
                    // arguments are passed as fixed values.
                    HistoryTrackRequest historyTrackRequest = new HistoryTrackRequest(serviceId, terminalId, startTime, endTime, bindRoadCheckBox.isChecked() ? 1 : 0, recoupCheckBox.isChecked() ? 1 : 0, 5000,
                            0, 1, 100, "");
                    aMapTrackClient.queryHistoryTrack(historyTrackRequest, new SimpleOnTrackListener() {
                        @Override
                        public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {

                            // A null track and a count of zero are both reported as no points.
                            if (historyTrackResponse.isSuccess()) {
                                HistoryTrack historyTrack = historyTrackResponse.getHistoryTrack();
                                if (historyTrack == null || historyTrack.getCount() == 0) {
                                    Toast.makeText(TrackSearchActivity.this, "未获取到轨迹点", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                historyTrack.getPoints();
                            } else {
                                Toast.makeText(TrackSearchActivity.this, "查询历史轨迹点失败，" + historyTrackResponse.getErrorMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    // Reached when terminalId is still the preference default 0, so no query is
                    // sent.
                    Toast.makeText(TrackSearchActivity.this, "Terminal不存在", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Minute precision matches the picker's type array, which turns on year through minute and
        // leaves seconds off.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The single picker serves both buttons; the type set just before show() decides
                // which label and which bound the chosen date updates.
                if (type == 0) {
                    btnStart.setText(simpleDateFormat.format(date));
                    startTime = date.getTime();
                } else if (type == 1) {
                    btnEnd.setText(simpleDateFormat.format(date));
                    endTime = date.getTime();
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .build();
        btnStart.setOnClickListener(v -> { type = 0; timePickerView.show(); });
        btnEnd.setOnClickListener(v -> { type = 1; timePickerView.show(); });
    }

    private void showNetErrorHint(String msg) {
        Toast.makeText(this, "网络请求失败，错误原因: " + msg, Toast.LENGTH_SHORT).show();
    }
}
