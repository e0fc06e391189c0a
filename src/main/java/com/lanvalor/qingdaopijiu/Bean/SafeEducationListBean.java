/*
 * Holds one Gson-parsed page of records with pageNum, pageSize, total and a summary object, each
 * key mapped by @SerializedName. Apart from reading, code can change only two things after
 * parsing: a record's isRead through setIsRead and the summary's total through setTotal.
 */
package com.lanvalor.qingdaopijiu.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SafeEducationListBean {
    @SerializedName("pageNum")
    private int pageNum;
    /**
     * Null when the key is absent and an empty list when the JSON holds an empty array, so callers
     * check for null before iterating.
     */
    @SerializedName("records")
    private List<RecordsDTO> records;
    @SerializedName("sumObject")
    private SumObjectDTO sumObject;
    @SerializedName("pageSize")
    private int pageSize;
    /**
     * Stored apart from sumObject.total; Gson fills each from its own key and nothing compares
     * them.
     */
    @SerializedName("total")
    private int total;

    public int getTotal() {
        return total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<RecordsDTO> getRecords() {
        return records;
    }

    public SumObjectDTO getSumObject() {
        return sumObject;
    }

    /**
     * One record. Unlike SafeEducationDetail it has modifiedBy and isRead and no id or deleted
     * field, so code moving data between the two types cannot carry those values across.
     */
    public static class RecordsDTO {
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
        @SerializedName("gmtCreated")
        private String gmtCreated;
        @SerializedName("gmtModified")
        private String gmtModified;
        @SerializedName("pushBy")
        private String pushBy;
        @SerializedName("pushTime")
        private String pushTime;
        @SerializedName("modifiedBy")
        private String modifiedBy;
        /**
         * Primitive int, so an absent isRead key reads as 0; setIsRead overwrites the parsed value
         * in this object.
         */
        @SerializedName("isRead")
        private int isRead;

        public void setIsRead(int isRead) {
            this.isRead = isRead;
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

        public String getModifiedBy() {
            return modifiedBy;
        }

        public int getIsRead() {
            return isRead;
        }
    }

    public static class SumObjectDTO {
        @SerializedName("total")
        private int total;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
