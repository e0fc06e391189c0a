/*
 * Shows a list of tray-info entries in two sections and hands the whole set back to a
 * caller-supplied callback on confirmation. The constructor only stores its arguments; onCreate
 * does the work, splitting entries by their type string into a tray list and a plate list. Each
 * non-empty list gets its own adapter, and empty sections are hidden along with the divider. When
 * ok_tv3 is tapped, trays and then plates are merged into one list and passed to the
 * TrayPlateDialogInterface together with the stored postion, and the dialog is then dismissed.
 */
package com.lanvalor.qingdaopijiu.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.Bean.TrayInfoDetailBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.adapter.DialogTaryPlateAdapter;
import com.lanvalor.qingdaopijiu.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TrayPlateDialog extends Dialog {
    private TextView ok_tv2, ok_tv3;
    private MaxHeightRecyclerView recycler_tray, recycler_plate;
    private LinearLayout lay_tray, lay_plate;
    private TextView view_line;
    DialogTaryPlateAdapter trayAdapter, plateAdapter;
    /**
     * A value of 0 hides ok_tv2; the same value is passed to both adapters.
     */
    int type;
    /**
     * Replaced by the constructor argument, which must be non-null because onCreate iterates over
     * it.
     */
    List<TrayInfoDetailBean> trayInfoList = new ArrayList<>();
    List<TrayInfoDetailBean> trayList = new ArrayList<>();
    List<TrayInfoDetailBean> plateList = new ArrayList<>();
    Context context;
    /**
     * Not read by the dialog itself; it is handed back unchanged with the confirmed list.
     */
    int postion;

    public TrayPlateDialog(Context context, int theme, List<TrayInfoDetailBean> trayInfoList, int type, int postion) {
        super(context, theme);
        this.postion = postion;
        this.trayInfoList = trayInfoList;
        this.context = context;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tary_plate);
        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // If dip2px(80) returns 240, a screen 1080 px wide gets an 840-px dialog.
        p.width = d.getWidth() - AppUtils.dip2px(80); // 宽度为屏幕宽度减去80dp
        getWindow().setAttributes(p);     //设置生效

        ok_tv2 = (TextView) findViewById(R.id.ok_tv2);
        ok_tv3 = (TextView) findViewById(R.id.ok_tv3);
        recycler_tray = (MaxHeightRecyclerView) findViewById(R.id.recycler_tray);
        recycler_plate = (MaxHeightRecyclerView) findViewById(R.id.recycler_plate);
        lay_tray = (LinearLayout) findViewById(R.id.lay_tray);

        lay_plate = (LinearLayout) findViewById(R.id.lay_plate);
        view_line = (TextView) findViewById(R.id.view_line);
        // With type 0, ok_tv2 is hidden, so ok_tv3 is the only button that closes the dialog.
        if (type == 0) {
            ok_tv2.setVisibility(View.GONE);
        } else {
            ok_tv2.setVisibility(View.VISIBLE);
        }
        // 类型为"0"的归入托盘列表，其余归入板列表
        for (TrayInfoDetailBean trayInfoDetailBean : trayInfoList) {
            // getType() must be non-null here; any value other than "0", including an empty
            // string, goes to the plate list.
            if (trayInfoDetailBean.getType().equals("0")) {
                trayList.add(trayInfoDetailBean);
            } else {
                plateList.add(trayInfoDetailBean);
            }
        }

        // Each section needs its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        if (trayList.size() > 0) {
            lay_tray.setVisibility(View.VISIBLE);
            trayAdapter = new DialogTaryPlateAdapter(context, type);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_tray.setLayoutManager(manager);
            recycler_tray.setAdapter(trayAdapter);
            trayAdapter.setNewData(trayList);
        } else {
            // The divider is hidden when either list is empty, so it only shows when both sections
            // are visible.
            view_line.setVisibility(View.GONE);
            lay_tray.setVisibility(View.GONE);
        }

        if (plateList.size() > 0) {
            lay_plate.setVisibility(View.VISIBLE);
            plateAdapter = new DialogTaryPlateAdapter(context, type);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            recycler_plate.setLayoutManager(manager);
            recycler_plate.setAdapter(plateAdapter);
            plateAdapter.setNewData(plateList);
        } else {
            view_line.setVisibility(View.GONE);
            lay_plate.setVisibility(View.GONE);
        }

        // ok_tv2 closes the dialog without notifying the callback.
        ok_tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        ok_tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (trayPlateDialogInterface != null) {
                    // The merged list is a fresh ArrayList holding the same bean references. For
                    // example, 2 trays and 1 plate give a list of size 3, with the trays at
                    // indices 0 and 1.
                    List<TrayInfoDetailBean> trayInfoDetailBeanList = new ArrayList<>();
                    trayInfoDetailBeanList.addAll(trayList);
                    trayInfoDetailBeanList.addAll(plateList);
                    trayPlateDialogInterface.setTrayPlateChat(trayInfoDetailBeanList, postion);
                    dismiss();
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Read at click time, so it may be set before or after show(). If it is null, confirming only
     * dismisses the dialog.
     */
    private TrayPlateDialogInterface trayPlateDialogInterface;

    public TrayPlateDialogInterface getTrayPlateDialogInterface() {
        return trayPlateDialogInterface;
    }

    public void setTrayPlateDialogInterface(TrayPlateDialogInterface trayPlateDialogInterface) {
        this.trayPlateDialogInterface = trayPlateDialogInterface;
    }

    public interface TrayPlateDialogInterface {
        /**
         * Receives the merged list, trays first, together with the postion given to the
         * constructor.
         */
        void setTrayPlateChat(List<TrayInfoDetailBean> trayInfoBeanList, int postion);
    }
}
