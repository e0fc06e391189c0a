/*
 * Builds a driving-route URI for AMap, Baidu Maps or Tencent Maps from a start and a destination,
 * each given as a name and a latitude and longitude, and hands it to open. open checks with
 * checkMapAppsIsExist that the app's package is installed, shows a toast asking for the install if
 * it isn't, and otherwise starts an ACTION_VIEW intent for the URI. Names pass through enc, so a
 * null name becomes an empty value. Coordinates are appended as Java's decimal text of the
 * doubles.
 */
package com.lanvalor.qingdaopijiu.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * Driving navigation in the installed map apps (AMap, Baidu Maps, Tencent Maps) from a start to a
 * destination given as names and GCJ-02 coordinates.
 */
public class MapUtils {

    private static final String GAODE = "com.autonavi.minimap";
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String TENCENT = "com.tencent.map";

    /** Whether the app with this package name is installed. */
    public static boolean checkMapAppsIsExist(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for a package that isn't installed, and that
        // is the only case that returns false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openGaoDe(Context context, String sname, double slat, double slon,
                                 String dname, double dlat, double dlon) {
        // sourceApplication carries this app's package name. sname and dname are URI-encoded,
        // while the coordinates go in as plain decimals.
        open(context, GAODE, "高德地图", "amapuri://route/plan/?sourceApplication=" + enc(context.getPackageName())
                + "&sname=" + enc(sname) + "&slat=" + slat + "&slon=" + slon
                + "&dname=" + enc(dname) + "&dlat=" + dlat + "&dlon=" + dlon + "&dev=0&t=0");
    }

    public static void openBaidu(Context context, String sname, double slat, double slon,
                                 String dname, double dlat, double dlon) {
        // Baidu takes each end as a single "latlng:lat,lon|name:..." value, and the whole value is
        // encoded, so the ':', ',' and '|' are percent-encoded along with the name. For example,
        // slat 36.07, slon 120.38 and a null sname give origin=latlng%3A36.07%2C120.38%7Cname%3A.
        open(context, BAIDU, "百度地图", "baidumap://map/direction?origin=" + enc("latlng:" + slat + "," + slon
                + "|name:" + nonNull(sname)) + "&destination=" + enc("latlng:" + dlat + "," + dlon
                + "|name:" + nonNull(dname)) + "&coord_type=gcj02&mode=driving&src=" + enc(context.getPackageName()));
    }

    public static void openTT(Context context, String sname, double slat, double slon,
                              String dname, double dlat, double dlon) {
        // Tencent takes the names and the "lat,lon" coordinates as separate parameters, and only
        // the names are encoded.
        open(context, TENCENT, "腾讯地图", "qqmap://map/routeplan?type=drive&from=" + enc(sname)
                + "&fromcoord=" + slat + "," + slon + "&to=" + enc(dname) + "&tocoord=" + dlat + "," + dlon
                + "&referer=" + enc(context.getPackageName()));
    }

    private static void open(Context context, String packageName, String appName, String uri) {
        if (!checkMapAppsIsExist(context, packageName)) {
            Toast.makeText(context, "您没有安装" + appName + "，请先安装！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // setPackage limits the intent to the app that was just checked, so no other handler of
        // the scheme is chosen.
        intent.setPackage(packageName);
        context.startActivity(intent);
    }

    /**
     * Without this, string concatenation would write a null name as the text "null".
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private static String enc(String s) {
        return Uri.encode(nonNull(s));
    }
}
