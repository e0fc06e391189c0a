/*
 * Holds one detail record read by Gson, whose @SerializedName on each field maps a JSON key to the
 * private field. With no setters, code here can only read the values after parsing.
 */
package com.lanvalor.qingdaopijiu.Bean;

import com.google.gson.annotations.SerializedName;

public class SafeEducationDetail {
    @SerializedName("id")
    private String id;
    @SerializedName("code")
    private String code;
    @SerializedName("title")
    private String title;
    @SerializedName("status")
    private int status;

    @SerializedName("overviews")
    private String overviews;
    @SerializedName("createdBy")
    private String createdBy;
    @SerializedName("deleted")
    private Integer deleted;
    @SerializedName("gmtCreated")
    private String gmtCreated;
    @SerializedName("gmtModified")
    private String gmtModified;
    @SerializedName("pushBy")
    private String pushBy;
    @SerializedName("pushTime")
    private String pushTime;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }

    public String getOverviews() {
        return overviews;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getPushBy() {
        return pushBy;
    }

    public String getPushTime() {
        return pushTime;
    }
}
