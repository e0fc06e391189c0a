/*
 * Displays two lists of codes, stack codes and bucket codes, each in a two-column grid under a
 * header that gives its count, and closes itself from its only button. The lists are handed in
 * through the constructor and read only in onCreate. Each section gets its own
 * DialogBucketCodeAdapter only when its list has entries.
 */
package com.lanvalor.qingdaopijiu.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.adapter.DialogBucketCodeAdapter;
import com.lanvalor.qingdaopijiu.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class BucketCodeListDialog extends Dialog {


    Context context;
    /**
     * These default empty lists are replaced by the constructor arguments, which may be null;
     * onCreate checks for null before using them.
     */
    List<String> bucketCodeList = new ArrayList<>();
    List<String> stackCodeList = new ArrayList<>();


    DialogBucketCodeAdapter bucketAdapter, stackAdapter;
    int type;

    public BucketCodeListDialog(Context context, int themeResId, List<String> bucketCodeList, List<String> stackCodeList) {
        super(context, themeResId);
        this.bucketCodeList = bucketCodeList;
        this.stackCodeList = stackCodeList;
        this.context = context;
    }

    private TextView ok_tv2;
    private LinearLayout lay_bucket, lay_stack;
    private TextView view_line;
    private TextView tv_bucket_code, tv_stack_code;
    private MaxHeightRecyclerView recycler_bucket, recycler_stack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bucket_code);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // This dialog uses a smaller margin, AppUtils.dip2px(60), than the other dialogs here, so
        // its window is wider.
        p.width = d.getWidth() - AppUtils.dip2px(60);
        getWindow().setAttributes(p);
        ok_tv2 = findViewById(R.id.ok_tv2);
        recycler_bucket = findViewById(R.id.recycler_bucket);
        recycler_stack = findViewById(R.id.recycler_stack);
        lay_bucket = findViewById(R.id.lay_bucket);
        lay_stack = findViewById(R.id.lay_stack);
        view_line = findViewById(R.id.view_line);
        tv_bucket_code = findViewById(R.id.tv_bucket_code);
        tv_stack_code = findViewById(R.id.tv_stack_code);

        // A null or empty list leaves the recycler without an adapter or layout manager; only the
        // header is set, with a zero count.
        if (stackCodeList != null && stackCodeList.size() > 0) {
            stackAdapter = new DialogBucketCodeAdapter(context, type);
            // The grid is two columns and vertical: for example, 5 codes fill 3 rows, the last row
            // holding one cell.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_stack.setLayoutManager(gridLayoutManager);
            recycler_stack.setAdapter(stackAdapter);
            stackAdapter.setNewData(stackCodeList);
            // The header shows the label plus the list size in parentheses; for example, 5 codes
            // give (5).
            tv_stack_code.setText("垛码明细(" + stackCodeList.size() + ")");

        } else {
            tv_stack_code.setText("垛码明细(0)");
        }
        // The bucket section is handled the same way as the stack section, with its own adapter
        // and its own grid manager, so each recycler gets a separate layout manager instance.
        if (bucketCodeList != null && bucketCodeList.size() > 0) {
            bucketAdapter = new DialogBucketCodeAdapter(context, type);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_bucket.setLayoutManager(gridLayoutManager);
            recycler_bucket.setAdapter(bucketAdapter);
            bucketAdapter.setNewData(bucketCodeList);
            tv_bucket_code.setText("桶码明细(" + bucketCodeList.size() + ")");
        } else {
            tv_bucket_code.setText("桶码明细(0)");
        }
        ok_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only dismisses the dialog; no result is reported to the caller.
                dismiss();
            }
        });
    }
}
