/*
 * Builds the home tab from three server lists and one count: banners and the freight index are
 * fetched when the view is created and on pull-down, while orders and the unread count are fetched
 * on every onResume and on pull-down. onCreateView must run first, because it creates adapter and
 * marqueeFactory, which the replies write into. Replies come back after the request call returns,
 * so the callbacks that touch views check them for null first. The pull-down spinner stops only
 * when the orders reply or its error arrives.
 */
package com.lanvalor.qingdaopijiu.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gongwen.marqueen.MarqueeView;
import com.lanvalor.qingdaopijiu.Bean.OrderBean;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.User.HuoYuanDetailActivity;
import com.lanvalor.qingdaopijiu.User.PriceActivity;
import com.lanvalor.qingdaopijiu.Utils_head.ErrorBean;
import com.lanvalor.qingdaopijiu.Utils_head.GlideUtils;
import com.lanvalor.qingdaopijiu.Utils_head.HttpPath;
import com.lanvalor.qingdaopijiu.Utils_head.MyStringCallback;
import com.lanvalor.qingdaopijiu.Utils_head.OkgoUtils;
import com.lanvalor.qingdaopijiu.View.HomeMarqueeFactory;
import com.lanvalor.qingdaopijiu.Waybill.WayWebActivity;
import com.lanvalor.qingdaopijiu.activity.NotificationMessageActivity;
import com.lanvalor.qingdaopijiu.activity.OnlineOilAasActivity;
import com.lanvalor.qingdaopijiu.adapter.HomeAdapter;
import com.lanvalor.qingdaopijiu.app.BaseFragment;
import com.lanvalor.qingdaopijiu.compat.HttpResponse;
import com.lanvalor.qingdaopijiu.compat.JsonConvert;
import com.lanvalor.qingdaopijiu.compat.OkGoCompat;
import com.lanvalor.qingdaopijiu.compat.bean.OrderFreightIndexList;
import com.lanvalor.qingdaopijiu.compat.bean.PageWrapper;
import com.lanvalor.qingdaopijiu.safe.SafeEducationActivity;
import com.lanvalor.qingdaopijiu.utils.AppUtils;
import com.lanvalor.qingdaopijiu.utils.GsonUtil;
import com.lanvalor.qingdaopijiu.utils.MyPreferenceManager;
import com.lzy.okrx2.adapter.ObservableBody;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页: the branch's banners; the icons to safety education (with a dot while an article is
 * unread), online oil, the message centre, the freight index, online oil and gas (shown for a
 * branch with that service, oiltype "1") and the service phone; the freight index running as a
 * marquee; the open orders of the order hall, a row opening the goods detail and its phone icon
 * calling the shipper, reloaded each time the tab comes back into view. Pulling down reloads it
 * all.
 */
public class HomeFragment extends BaseFragment {

    Banner ultraBanner;
    SwipeRefreshLayout swipeRefresh;
    LinearLayout icon02;
    LinearLayout icon05;
    RelativeLayout rbTopView;
    TextView txtKefu;
    LinearLayout layYunjia;
    RecyclerView rvOffice;
    MarqueeView marqueeView;
    ImageView ivHomeSafeEducationHasUnread;

    private Unbinder unbinder;
    private HomeAdapter adapter;
    private HomeMarqueeFactory marqueeFactory;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The top view is shown only on API 19 (KitKat) and above; below that it is GONE and takes
        // no space.
        rbTopView.setVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.VISIBLE : View.GONE);
        adapter = new HomeAdapter();
        rvOffice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOffice.setAdapter(adapter);
        // A row tap opens the goods detail with that row's code under the extra "code".
        adapter.setOnItemClickListener((a, v, position) -> startActivity(new Intent(getActivity(), HuoYuanDetailActivity.class)
                .putExtra("code", adapter.getItem(position).getCode())));
        // A child click in a row dials that row's shipper phone through AppUtils.call.
        adapter.setOnItemChildClickListener((a, v, position) -> AppUtils.call(getActivity(), adapter.getItem(position).getShipperPhone()));
        marqueeFactory = new HomeMarqueeFactory(getActivity());
        marqueeView.setMarqueeFactory(marqueeFactory);
        // Pull-down reloads the banners, freight index and orders through load(), then the unread
        // dot.
        swipeRefresh.setOnRefreshListener(() -> {
            load();
            unread();
        });
        // Banners and the freight index load here once per created view; orders and the unread dot
        // are left to onResume, which follows.
        banners();
        freightIndex();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An oiltype stored as anything but "1", or the empty default when none is stored, hides
        // icon05; INVISIBLE, unlike GONE, keeps its space in the row.
        icon05.setVisibility("1".equals(MyPreferenceManager.getString("oiltype", "")) ? View.VISIBLE : View.INVISIBLE);
        orders();
        unread();
    }

    private void load() {
        banners();
        freightIndex();
        orders();
    }

    private void banners() {
        HashMap<String, String> map = new HashMap<>();
        // An empty branchCode is still sent when none is stored.
        map.put("branchCode", MyPreferenceManager.getString("branchCode", ""));
        OkgoUtils.get(HttpPath.search_banner, map, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                try {
                    // A reply without a "data" array throws JSONException here, which is caught
                    // below, so the banner keeps what it showed.
                    JSONArray data = new JSONObject(json).getJSONArray("data");
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        // optString gives "" for a record lacking imgUrl, so that banner slot gets
                        // an empty path rather than being skipped.
                        images.add(data.getJSONObject(i).optString("imgUrl"));
                    }
                    if (ultraBanner != null) {
                        // The loader casts each path back to String, which holds because the list
                        // was built only of strings.
                        ultraBanner.setImages(images).setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                GlideUtils.loadImageView(context, (String) path, imageView);
                            }
                        }).start();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request changes nothing, and the banner keeps its last images.
            @Override
            public void onTransformError(ErrorBean errorBean) {
            }
        });
    }

    private void freightIndex() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // Only the first page is asked for, sized by the base fragment's pagesize and sorted
        // newest gmt_created first.
        params.put("pageSize", String.valueOf(pagesize));
        params.put("sortField", "gmt_created");
        params.put("sortType", "desc");
        // The request runs on the io scheduler and its response passes OkGoCompat's code check
        // before the page's records are taken; the result is delivered on the main thread. An
        // error is only printed, leaving the marquee as it was.
        OkGoCompat.<HttpResponse<PageWrapper<OrderFreightIndexList>>>get(HttpPath.OrderFreightIndexList, params)
                .converter(new JsonConvert<HttpResponse<PageWrapper<OrderFreightIndexList>>>() {})
                .adapt(new ObservableBody<>())
                .subscribeOn(Schedulers.io())
                .flatMap(OkGoCompat.observerCodeCheckAndMapping())
                .map(PageWrapper::getRecords)
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(records -> {
                    marqueeFactory.setData(records);
                    // Flipping starts only with two or more records; with one or none the data is
                    // set but flipping is not started.
                    if (records.size() > 1) {
                        marqueeView.startFlipping();
                    }
                }, Throwable::printStackTrace);
    }

    private void orders() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", String.valueOf(pagesize));
        // First page only, limited to order-hall orders by isFromOrderHall "1".
        params.put("isFromOrderHall", "1");
        OkgoUtils.get(HttpPath.order, params, new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                // With no refresh view the reply is dropped before the adapter is touched, so the
                // list keeps its rows.
                if (swipeRefresh == null) {
                    return;
                }
                swipeRefresh.setRefreshing(false);
                // setNewData replaces the rows with page one rather than appending, so each reload
                // shows a fresh first page.
                adapter.setNewData(GsonUtil.gsonIntance().gsonToBean(json, OrderBean.class).getData().getRecords());
            }

            @Override
            public void onTransformError(ErrorBean errorBean) {
                if (swipeRefresh != null) {
                    swipeRefresh.setRefreshing(false);
                }
                // The server's or local message is shown, and the rows stay as they were.
                toast(errorBean.msg);
            }
        });
    }

    /** The dot on safety education while the user has an unread article (asked only when logged in). */
    private void unread() {
        // When isLoginNotost() is false, no request is made and the dot is hidden.
        if (!isLoginNotost()) {
            ivHomeSafeEducationHasUnread.setVisibility(View.GONE);
            return;
        }
        OkgoUtils.get(HttpPath.UN_READ_COUNT, new HashMap<>(), new MyStringCallback() {
            @Override
            public void onTransformSuccess(String json) {
                if (ivHomeSafeEducationHasUnread != null) {
                    try {
                        // optInt gives 0 when "data" is missing or not a number, which hides the
                        // dot; a count of 3 shows it.
                        boolean unread = new JSONObject(json).optInt("data") > 0;
                        ivHomeSafeEducationHasUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // A failed count leaves the dot as it was.
            @Override
            public void onTransformError(ErrorBean errorBean) {
            }
        });
    }

    /**
     * Dispatches on the tapped view's id; ids not listed do nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon01:
                startActivity(new Intent(getActivity(), SafeEducationActivity.class));
                break;
            case R.id.icon02:
                startActivity(new Intent(getActivity(), OnlineOilAasActivity.class));
                break;
            case R.id.icon03:
                startActivity(new Intent(getActivity(), NotificationMessageActivity.class));
                break;
            // icon04, more04 and lay_yunjia all open the same PriceActivity.
            case R.id.icon04:
            case R.id.more04:
            case R.id.lay_yunjia:
                startActivity(new Intent(getActivity(), PriceActivity.class));
                break;
            case R.id.icon05:
                // Opens WayWebActivity with the extra flag set to 2.
                startActivity(new Intent(getActivity(), WayWebActivity.class).putExtra("flag", 2));
                break;
            case R.id.icon06:
            case R.id.txt_kefu:
                // The service number comes from preferences under mobilePhone; with none stored,
                // the tap does nothing.
                String phone = MyPreferenceManager.getString("mobilePhone", "");
                if (!TextUtils.isEmpty(phone)) {
                    AppUtils.call(getActivity(), phone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView; a new view binds again.
        unbinder.unbind();
    }
}
