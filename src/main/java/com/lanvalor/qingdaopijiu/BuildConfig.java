package com.lanvalor.qingdaopijiu;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lanvalor.qingdaopijiu";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 91;
  public static final String VERSION_NAME = "1.9.1";
  public static final String DOMAIN_NAME = "https://www.shipper-portal.example";
  public static final boolean PING_AN_DEBUG = false;
}
