/*
 * Builds a bottom sheet in code: a list of the given names, with a cancel row under it. Tapping a
 * name closes the sheet and then calls the listener with that row's position, which indexes names.
 * Cancel only closes the sheet. The window is pinned to the bottom at full width and the height of
 * its content.
 */
package com.lanvalor.qingdaopijiu.UploadsImage;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.utils.AppUtils;

import java.util.List;

/**
 * A sheet of choices at the bottom of the screen (such as 拍照 / 相册) with 取消 below them.
 */
public class SelectDialog extends Dialog {

    /**
     * The arguments are the same as AdapterView's item-click callback, so position is the index of
     * the chosen name.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity activity;
    private final SelectDialogListener listener;
    private final List<String> names;

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> names) {
        super(activity, theme);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ListView list = new ListView(activity);
        // Rows appear in the list's order, one text line each.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The sheet closes before the listener runs, so the listener may open a new screen or
            // dialog without this one staying above it.
            dismiss();
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }
        });
        root.addView(list);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        // The padding is converted from dp, so the cancel row has the same physical height on any
        // screen density.
        cancel.setPadding(0, AppUtils.dip2px(14), 0, AppUtils.dip2px(14));
        cancel.setOnClickListener(v -> dismiss());
        root.addView(cancel);
        setContentView(root);
        Window window = getWindow();
        // The window is placed after setContentView, pinned to the bottom, as wide as the screen
        // and only as tall as its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
