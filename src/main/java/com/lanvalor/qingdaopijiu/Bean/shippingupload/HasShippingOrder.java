/*
 * Groups three lists of HasShippingOrderItem, a start list, a current list and a deleted list,
 * behind getters only; with no setters or constructor, each stays null unless assigned
 * reflectively.
 */
package com.lanvalor.qingdaopijiu.Bean.shippingupload;

import java.util.List;

public class HasShippingOrder {

    private List<HasShippingOrderItem> startList;
    private List<HasShippingOrderItem> list;
    private List<HasShippingOrderItem> deletedList;

    public List<HasShippingOrderItem> getStartList() {
        return startList;
    }
    public List<HasShippingOrderItem> getList() {
        return list;
    }
    public List<HasShippingOrderItem> getDeletedList() {
        return deletedList;
    }
}
