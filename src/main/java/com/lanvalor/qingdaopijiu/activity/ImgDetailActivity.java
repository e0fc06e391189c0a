/*
 * Shows a list of image URLs full screen, one per ViewPager page, with indicator dots and an
 * optional save button. onCreate reads the screen size and three Intent extras: the URL list, the
 * start index and the save flag. It must do this before initViewPager, which uses all of them to
 * build the pages and dots. onPageSelected keeps currentIndex and the dots in step with the
 * visible page, and the save button uses currentIndex to pick the image. Glide loads that image as
 * a bitmap, ImageUtils writes it to storage, and galleryAddPic asks the media scanner to index the
 * file.
 */
package com.lanvalor.qingdaopijiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.adapter.ViewPagerAdapter;
import com.lanvalor.qingdaopijiu.app.BaseActivity;
import com.lanvalor.qingdaopijiu.utils.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/*
 * 甩图全图大图显示
 * */
public class ImgDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private Context context;
    // 轮播图
    private ViewPager viewpager_top;
    private TextView txt_save;
    private ArrayList<View> topVpViews;
    private ViewPagerAdapter topVpAdapter;
    private LinearLayout ll_point;
    /**
     * Starts at 5 but is replaced by the list size in initPoint. setCurPoint loops up to this
     * count over points, and both are only built when more than one image is shown.
     */
    private int topImageCount = 5;
    private ImageView[] points;
    /**
     * Set only when the list is non-empty. window_width sizes the dots in initPoint.
     */
    private int window_width, window_height;
    private int currentIndex;
    /**
     * Holds the display width in pixels, read in onCreate.
     */
    private int screen_weight;
    private int screen_height;
    private List<String> PicList = new ArrayList<>();
    private boolean xiazai = false;
    /**
     * Static, so the one-second limit on saving is shared by every instance of this screen, even
     * one opened later.
     */
    private static long lastClickTime;       //记录上次点击的时间
    public static final int DELAY = 1000;    //保存按钮的最小点击间隔（毫秒）

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_info);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screen_weight = dm.widthPixels;
        screen_height = dm.heightPixels;
        context = ImgDetailActivity.this;
        PicList = getIntent().getStringArrayListExtra("PicList");
        currentIndex = getIntent().getIntExtra("currentPos", 0);
        xiazai = getIntent().getBooleanExtra("xiazai", false);
        initViewPager();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.txt_save && PicList != null && !PicList.isEmpty()) {
            long currentTime = System.currentTimeMillis();
            // A save starts only if more than DELAY ms have passed. For example, clicks at 0 ms
            // and 800 ms start one download and then show the wait toast.
            if (currentTime - lastClickTime > DELAY) {
                lastClickTime = currentTime;
                // currentIndex begins as the "currentPos" extra and follows onPageSelected, so the
                // image saved is the one on screen.
                Glide.with(context).asBitmap().load(PicList.get(currentIndex)).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Saving runs in Glide's callback, after the bitmap is ready. The returned
                        // path is then handed to the media scan.
                        String picturePath = ImageUtils.saveBitmapInPath(ImgDetailActivity.this, resource);
                        galleryAddPic(picturePath);
                    }
                });
            } else
                toast("正在下载图片，请稍后重试");
        }
    }

    private void galleryAddPic(String picturePath) {
        // The scan broadcast with the file Uri lets the saved image be indexed into the device's
        // media store. The success toast is shown right after the broadcast is sent, not when
        // scanning finishes.
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        File f = new File(picturePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
        toast("图片已保存至本地！");
    }

    public void initViewPager() {
        viewpager_top = (ViewPager) findViewById(R.id.goods_img_viewpager);
        ll_point = (LinearLayout) findViewById(R.id.ll_point);
        txt_save = (TextView) findViewById(R.id.txt_save);
        txt_save.setOnClickListener(this);
        // The save button is shown only when the caller passes the "xiazai" extra as true, and is
        // removed from layout otherwise.
        if (xiazai)
            txt_save.setVisibility(View.VISIBLE);
        else
            txt_save.setVisibility(View.GONE);
        // Clears any dots left from an earlier build so they are not added twice.
        ll_point.removeAllViews();
        topVpViews = new ArrayList<>();
        topVpAdapter = new ViewPagerAdapter(topVpViews);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // With a null or empty list there is a single placeholder page. It has no tap-to-close
        // listener and gets no dots.
        if (PicList == null || PicList.size() == 0) {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.mipmap.img_default_image);
            topVpViews.add(imageView);
        } else {
            WindowManager wm = this.getWindowManager();
            window_width = wm.getDefaultDisplay().getWidth();
            window_height = wm.getDefaultDisplay().getHeight();
            for (int i = 0; i < PicList.size(); i++) {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                GlideUtils.loadImageView(ImgDetailActivity.this, PicList.get(i),
                        R.mipmap.img_default_image, imageView);
                // Tapping any image closes the viewer.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                topVpViews.add(imageView);
            }
        }
        viewpager_top.setOnPageChangeListener(this);
        viewpager_top.setAdapter(topVpAdapter);
        // Dots appear only for two or more images, so a single image shows none.
        if (PicList != null && PicList.size() > 1)
            initPoint();
    }

    private void initPoint() {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) ll_point.getLayoutParams();
        // The bottom margin is half the gap between height and width. For example, 1920 high and
        // 1080 wide gives (1920-1080)/2 = 420 px.
        p.setMargins(5, 0, 5, (screen_height - screen_weight) / 2);
        ll_point.setLayoutParams(p);
        // Dots are square, 1/45 of the window width, so 1080 px gives 24 px dots.
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(window_width / 45, window_width / 45);
        pointParams.setMargins(5, 0, 5, 0);
        topImageCount = PicList.size();
        points = new ImageView[topImageCount];
        for (int i = 0; i < topImageCount; i++) {
            points[i] = new ImageView(this);
            points[i].setLayoutParams(pointParams);
            points[i].setBackgroundResource(R.drawable.viewpager_point);
            points[i].setEnabled(true);
            points[i].setTag(i);
            ll_point.addView(points[i]);
        }
        // A disabled dot marks the current page. The pager then jumps to the start index; with one
        // image this jump is skipped and page 0 shows.
        points[currentIndex].setEnabled(false);
        viewpager_top.setCurrentItem(currentIndex);
    }

    /**
     * Re-enables every dot, then disables only the selected one, so exactly one dot is marked.
     */
    private void setCurPoint(int positon) {
        for (int i = 0; i < topImageCount; i++) {
            points[i].setEnabled(true);
        }
        points[positon].setEnabled(false);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeping currentIndex in step here is what makes the save button pick the visible image.
        currentIndex = position;
        setCurPoint(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Has an empty body, so this screen does no light-mode status bar work of its own.
     */
    @Override
    public void StatusBarLightMode(Activity mactivity) {
    }

    /**
     * On API 21 and up, content is laid out behind a transparent status bar. On API 19–20 the
     * status bar is only made translucent, and below 19 nothing changes. StatusColor is not used.
     */
    @Override
    public void setStatusBarColor(Activity mactivity, int StatusColor) {
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mactivity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // 设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= 19) {
            mactivity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }
}
