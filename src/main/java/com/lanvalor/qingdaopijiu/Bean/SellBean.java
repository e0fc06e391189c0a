package com.lanvalor.qingdaopijiu.Bean;

/**
 * The device's liveness probe, sent every five minutes as the message of a track log: who (the
 * phone), the platform, the system version, the probe flag, the maker and model, the network type
 * and whether the network is available.
 */
public class SellBean {
    private String name;
    private String tag;
    private String sdkVersion;
    private String livenessProbe;
    private String brand;
    private String brandVersion;
    private String net;
    private boolean netAval;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getLivenessProbe() {
        return livenessProbe;
    }

    public void setLivenessProbe(String livenessProbe) {
        this.livenessProbe = livenessProbe;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandVersion() {
        return brandVersion;
    }

    public void setBrandVersion(String brandVersion) {
        this.brandVersion = brandVersion;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public boolean isNetAval() {
        return netAval;
    }

    public void setNetAval(boolean netAval) {
        this.netAval = netAval;
    }
}
