/*
 * Collects shared string keys: two for scan receiver data, and others for the login bean, login
 * name, password and task label bean.
 */
package com.lanvalor.qingdaopijiu.utils;

/**
 * Note: 全局常量
 */
public class Globals {

    public static final String SCAN_RECEIVER_KEY = "scankey";
    public static final String SCAN_RECEIVER_DATA_KEY = "scandatakey";

    public static final String LOGIN_KEY = "loginBean";
    public static final String LOGIN_NAME = "login_name";
    public static final String LOGIN_PAW = "LOGIN_PAW";
    public static final String TASK_LABLE_BEAN="TASK_LABLE_BEAN";
}
