/*
 * Holds the face group ID, the API key pair and the offline license identifiers as static,
 * non-final strings that other code reads, so they can be reassigned at runtime.
 */
package com.lanvalor.qingdaopijiu.utils;

/**
 * <p>
 * 参数配置文件，请将您申请的参数对应填入到此文件中正确的位置
 */
public class Config {
    public static String groupID = "替换为你的人脸组groupID";      // 请替换为您在控制台申请的人脸分组ID (注：人脸分组，包含在应用中；用户与人脸分组相对独立，是多对多的关系。)
    public static String apiKey = "替换为你的apiKey(ak)";          // 请替换为您在控制台申请的API_KEY
    public static String secretKey = "替换为你的secretKey(sk)"; // 请替换为您在控制台申请的SECRET_KEY

    public static String licenseID = "YOUR_LICENSE_ID"; // 请替换为您在控制台申请的离线授权文件的授权ID
    public static String licenseFileName = "idl-license.face-android"; // 请替换为您在控制台申请的离线授权文件的名称
}
