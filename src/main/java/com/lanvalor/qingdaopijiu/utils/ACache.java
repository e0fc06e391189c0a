package com.lanvalor.qingdaopijiu.utils;

/**
 * Values kept in memory for the running app.
 */
public class ACache {

    /** The default branch code fetched at start. */
    public static String BranchCode;
    /** The branch's oil-card payment type, from login. */
    public static String qika;
}
