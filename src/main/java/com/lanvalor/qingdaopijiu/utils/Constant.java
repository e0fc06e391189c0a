/*
 * Defines a test-environment base URL and three role codes. Its static methods store and read the
 * branch code, shipping note number, vehicle number and driver name in preferences, each under a
 * key equal to its parameter name.
 */
package com.lanvalor.qingdaopijiu.utils;

public class Constant {

    public static final String PING_AN_DEBUG_URL = "https://rmb-stg.pingan.com.cn/cbssofat007/";//测试环境
    /**
     * Role codes are the strings "0", "1" and "2", not integers.
     */
    public static final String DRIVER = "0";
    public static final String TEAM_LEADER = "1";
    public static final String TEAM_DRIVER = "2";


    /**
     * 存储配送联，车牌，司机
     */
    public static void setBranchCode(String branchCode) {
        // Each setter and its matching getter share the same literal key, so renaming a key on
        // only one side breaks the round trip.
        MyPreferenceManager.commitString("branchCode", branchCode);
    }

    public static String getBranchCode() {
        // Passes an empty string as the default for when nothing has been stored yet.
        return MyPreferenceManager.getString("branchCode","");
    }

    public static void setShippingNoteNumber(String shippingNoteNumber) {
        MyPreferenceManager.commitString("shippingNoteNumber", shippingNoteNumber);
    }

    public static String getShippingNoteNumber() {
        return MyPreferenceManager.getString("shippingNoteNumber","");
    }

    public static void setVehicleNumber(String vehicleNumber) {
        MyPreferenceManager.commitString("vehicleNumber", vehicleNumber);
    }

    public static String getVehicleNumber() {
        return MyPreferenceManager.getString("vehicleNumber","");
    }

    public static void setDriverName(String driverName) {
        MyPreferenceManager.commitString("driverName", driverName);
    }

    public static String getDriverName() {
        return MyPreferenceManager.getString("driverName", "");
    }
}
