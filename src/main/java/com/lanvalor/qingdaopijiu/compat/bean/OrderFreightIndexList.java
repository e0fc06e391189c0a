package com.lanvalor.qingdaopijiu.compat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One freight-index entry: a route (shipper to consignee address), the goods type and the price.
 */
public class OrderFreightIndexList {

    @SerializedName("coalBigTypeName")
    private String coalBigTypeName;
    @SerializedName("consigneeAddress")
    private String consigneeAddress;
    @SerializedName("price")
    private String price;
    @SerializedName("shipperAddress")
    private String shipperAddress;

    public String getCoalBigTypeName() {
        return coalBigTypeName;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public String getPrice() {
        return price;
    }

    public String getShipperAddress() {
        return shipperAddress;
    }
}
