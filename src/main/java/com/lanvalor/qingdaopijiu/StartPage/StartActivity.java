/*
 * Launch screen that either goes straight to the main screen or first asks the user to accept the
 * service terms and privacy policy. On creation it saves a default base address if none is stored
 * and registers the push alias and tag for a logged-in user. It also keeps the push extras it was
 * started with and passes them on to QingPiMainActivity. The preference isfirst set to 1 marks the
 * terms as accepted; until then every launch shows a non-cancelable agreement dialog whose accept
 * button writes that flag.
 */
package com.lanvalor.qingdaopijiu.StartPage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.lanvalor.qingdaopijiu.Main.QingPiMainActivity;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.View.StartAgreementDialog;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;

import java.util.HashSet;
import java.util.Set;

public class StartActivity extends BaseActivity {
    private String user;
    private int isShowTask;
    boolean isStart = false;
    /**
     * Push payload read from the launch intent and handed unchanged to QingPiMainActivity on both
     * paths; null when the intent has no such extra.
     */
    String pushextras;
    String pushecontent;
    /**
     * Kept in a field so the decline and accept listeners can dismiss the dialog they belong to.
     */
    StartAgreementDialog startAgreementDialog;

    /**
     * Overridden with an empty body, so calling it on this screen changes nothing.
     */
    @Override
    public void StatusBarLightMode(Activity activity) {

    }

    @Override
    public void setStatusBarColor(Activity activity, int statusColor) {
        // From API 21 the app draws the bar itself in a transparent color and the layout flags let
        // content extend beneath it; on API 19 and 20 only the translucent flag is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // When the launcher brings an already running task forward, this instance closes at once
        // so the start flow does not run again on top of it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Writes the default only when nothing is stored, so an address saved earlier is kept; the
        // agreement page links below are built from this value.
        if (TextUtils.isEmpty(MyPreferenceManager.getString("HTTPURL",""))) {
            MyPreferenceManager.commitString("HTTPURL", "https://www.shipper-portal.example");
        }
        // isLogin is inherited; registration runs before the branch below, so it happens whether
        // or not the dialog is shown.
        if (isLogin()) {
            setALiasAndTags();

        }
        Intent intent = getIntent();
        pushextras = intent.getStringExtra("pushextras");
        pushecontent = intent.getStringExtra("pushecontent");
        // Any value other than 1, including the default 0 on a fresh install, leads to the
        // agreement dialog.
        if (MyPreferenceManager.getInt("isfirst",0)==1) {
            // The one-second pause runs on a new thread so the start layout stays visible
            // meanwhile; if the sleep is interrupted the main screen opens at once.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    startActivity(new Intent(StartActivity.this,QingPiMainActivity.class).
                            putExtra("pushextras", pushextras).
                            putExtra("pushecontent", pushecontent));
                    // Finishing keeps this screen out of the back stack, so Back from the main
                    // screen does not return here.
                    finish();
                }
            }).start();
        } else {
            // The four listeners open the service agreement page, open the privacy policy page,
            // decline and accept, in that order.
            startAgreementDialog = new StartAgreementDialog(this,R.style.CustomDialog,
                new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(StartActivity.this, WayWebActivity.class);
                        // The page address under key tupian is the stored base address plus the
                        // agreement path, sent with flag 3 and a title.
                        intent.putExtra("tupian",MyPreferenceManager.getString("HTTPURL","")+"/agreement/userUseDriverAgreement.html");
                        intent.putExtra("flag",3);
                        intent.putExtra("title","服务协议");
                        startActivity(intent);
                    }
                },new View.OnClickListener(){
                @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(StartActivity.this, WayWebActivity.class);
                        intent.putExtra("tupian",MyPreferenceManager.getString("HTTPURL","")+"/agreement/privacyAgreement.html");
                        intent.putExtra("flag",3);
                        intent.putExtra("title","隐私政策");
                        startActivity(intent);
                    }
                },new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        // Declining leaves isfirst unchanged, so the dialog shows again on the
                        // next launch.
                        startAgreementDialog.dismiss();
                        finish();
                    }
                },new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    startAgreementDialog.dismiss();
                    // Written before leaving, so later launches take the delayed path instead of
                    // the dialog.
                    MyPreferenceManager.commitInt("isfirst",1);
                    MyPreferenceManager.getString("code", "");
                    startActivity(new Intent(StartActivity.this, QingPiMainActivity.class).
                            putExtra("pushextras", pushextras).
                            putExtra("pushecontent", pushecontent));
                    finish();
                }
            });
            // Neither Back nor a tap outside closes the dialog; only decline or accept leaves it.
            startAgreementDialog.setCancelable(false);
            startAgreementDialog.setCanceledOnTouchOutside(false);
            startAgreementDialog.show();
        }
    }

    /**
     * Registers the device with JPush using the stored user code as alias and the stored branch
     * code as its single tag; does nothing when no code is stored.
     */
    public void setALiasAndTags() {
        String iscode=MyPreferenceManager.getString("code", "");
        if (!TextUtils.isEmpty(iscode)) {
            if(JPushInterface.isPushStopped(this)){
                JPushInterface.resumePush(this);
            }
            //调用JPush API设置Alias
            JPushInterface.setAlias(this, 101, MyPreferenceManager.getString("code", ""));
            //调用JPush API设置Tag
            Set<String> tagSet=new HashSet<>();
            tagSet.add(MyPreferenceManager.getString("branchCode", ""));
            // Sequence numbers 101 and 102 let JPush result callbacks tell the alias and tag
            // requests apart; with no branchCode stored the set holds one empty string.
            JPushInterface.setTags(this, 102, tagSet);

        }
    }

}
