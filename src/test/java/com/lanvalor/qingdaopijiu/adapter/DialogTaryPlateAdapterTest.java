/*
 * Checks the dialog adapter that lists tray and partition rows with editable counts. Two items are
 * bound in a bare activity and laid out by hand. Typing into a count writes back to that row's
 * item only while its field has focus. An empty field is written as 0.
 */
package com.lanvalor.qingdaopijiu.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.TrayInfoDetailBean;
import com.lanvalor.qingdaopijiu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTaryPlateAdapterTest {

    /**
     * Builds one row's data: its type and its starting tray and partition counts.
     */
    private static TrayInfoDetailBean item(String type, int tray, int plate) {
        TrayInfoDetailBean bean = new TrayInfoDetailBean();
        bean.setType(type);
        bean.setTrayCnat(tray);
        bean.setPlateCnat(plate);
        return bean;
    }

    @Test
    public void typedCountsGoBackToTheirItemOnlyWhileTheFieldHasFocus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        DialogTaryPlateAdapter adapter = new DialogTaryPlateAdapter(activity, 1);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        List<TrayInfoDetailBean> items = new ArrayList<>();
        items.add(item("0", 3, 0));
        items.add(item("1", 0, 5));
        adapter.setNewData(items);
        // Measuring and laying out at 480×800 makes the RecyclerView create its child rows without
        // a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View trayRow = list.getChildAt(0);
        View plateRow = list.getChildAt(1);
        // The type "0" row uses the tray label and the type "1" row the partition label, each
        // numbered by position plus one.
        assertEquals("托盘规格1：", ((TextView) trayRow.findViewById(R.id.txt_tray_plate_name)).getText().toString());
        assertEquals("隔板数量2：", ((TextView) plateRow.findViewById(R.id.txt_tray_plate_chat_name)).getText().toString());
        assertEquals(View.GONE, trayRow.findViewById(R.id.txt_tray_plate_chat).getVisibility());

        EditText trayCount = trayRow.findViewById(R.id.edit_tray_plate_chat);
        assertEquals("3", trayCount.getText().toString());
        trayCount.setText("12");
        assertEquals("unfocused edits are not taken", 3, items.get(0).getTrayCnat());
        // The same text is typed again after focusing, so only the focus differs from the ignored
        // edit above.
        trayCount.requestFocus();
        trayCount.setText("12");
        assertEquals(12, items.get(0).getTrayCnat());
        // Clearing the field stores 0 rather than leaving the last number.
        trayCount.setText("");
        assertEquals(0, items.get(0).getTrayCnat());

        EditText plateCount = plateRow.findViewById(R.id.edit_tray_plate_chat);
        plateCount.requestFocus();
        plateCount.setText("7");
        // A partition row writes plateCnat and leaves its trayCnat at 0.
        assertEquals(7, items.get(1).getPlateCnat());
        assertEquals(0, items.get(1).getTrayCnat());
        trayCount.setText("9");
        assertEquals("the field that lost focus no longer writes", 0, items.get(0).getTrayCnat());
    }
}
