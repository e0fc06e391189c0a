/*
 * Holds the "about us" answer as a plain data holder: the outer object wraps one nested DataBean,
 * and each of its six texts is read and written through a matching getter and setter, with no
 * checks or conversion. A reader reaches any of the texts by calling getData() first.
 */
package com.lanvalor.qingdaopijiu.Bean;

/**
 * The mine_guanyu answer: a branch's "about us".
 */
public class AboutBean {

    /**
     * Null until something sets it, so check it before reading any of the nested texts.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** App name, service phone, website, owner, copyright and logo. */
    public static class DataBean {

        /**
         * All six values are kept as raw Strings; the phone, website and logo path are stored as
         * given, with no format check here.
         */
        private String driverAppName;
        private String mobilePhone;
        private String wwwUrl;
        private String ownerName;
        private String copyrightName;
        private String driverLogoPath;

        public String getDriverAppName() {
            return driverAppName;
        }

        public void setDriverAppName(String driverAppName) {
            this.driverAppName = driverAppName;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getWwwUrl() {
            return wwwUrl;
        }

        public void setWwwUrl(String wwwUrl) {
            this.wwwUrl = wwwUrl;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getCopyrightName() {
            return copyrightName;
        }

        public void setCopyrightName(String copyrightName) {
            this.copyrightName = copyrightName;
        }

        public String getDriverLogoPath() {
            return driverLogoPath;
        }

        public void setDriverLogoPath(String driverLogoPath) {
            this.driverLogoPath = driverLogoPath;
        }
    }
}
