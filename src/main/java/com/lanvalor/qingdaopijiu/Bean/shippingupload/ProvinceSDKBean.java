/*
 * Holds SDK settings as strings readable only through getters: an app id and an app security value
 * for each of Android and iOS, an environment, an enterprise sender code and an isReport value.
 */
package com.lanvalor.qingdaopijiu.Bean.shippingupload;

public class ProvinceSDKBean {

    private String androidAppId;
    private String environment;
    private String androidAppSecurity;
    private String enterpriseSenderCode;
    private String iOSAppSecurity;
    private String iOSAppId;
    /**
     * Kept as a String, not a boolean, so callers compare its text.
     */
    private String isReport;

    public String getAndroidAppId() {
        return androidAppId;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getAndroidAppSecurity() {
        return androidAppSecurity;
    }

    public String getIsReport() {
        return isReport;
    }

    public String getEnterpriseSenderCode() {
        return enterpriseSenderCode;
    }

    public String getIOSAppSecurity() {
        return iOSAppSecurity;
    }

    public String getIOSAppId() {
        return iOSAppId;
    }
}
