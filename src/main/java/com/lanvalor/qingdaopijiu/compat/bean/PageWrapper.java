package com.lanvalor.qingdaopijiu.compat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a paged list: {"records":[…]}.
 */
public class PageWrapper<T> {

    @SerializedName("records")
    private List<T> records;

    public List<T> getRecords() {
        return records;
    }
}
