/*
 * Builds a ShippingNoteInfo from a shipping order item. It combines the item's codes, coordinates
 * and addresses with the current vehicle number and driver name held in Constant. valueOf returns
 * a plain ShippingNoteInfo, not an instance of this subclass.
 */
package com.lanvalor.qingdaopijiu.compat;

import com.lanvalor.qingdaopijiu.Bean.shippingupload.HasShippingOrderItem;
import com.lanvalor.qingdaopijiu.utils.Constant;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

public class ShippingNoteCompat extends ShippingNoteInfo {
    public static ShippingNoteInfo valueOf(HasShippingOrderItem hasShippingOrderItem){
        ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
        shippingNoteInfo.setShippingNoteNumber(
                hasShippingOrderItem.getShippingNoteNumber());
        shippingNoteInfo.setSerialNumber("0000");
        // Vehicle and driver come from Constant, not from the item. After a token failure they
        // hold the values OkGoCompatExceptionHandler cleared.
        shippingNoteInfo.setVehicleNumber(Constant.getVehicleNumber());
        shippingNoteInfo.setDriverName(Constant.getDriverName());
        shippingNoteInfo.setStartCountrySubdivisionCode(hasShippingOrderItem.getShipperSubdivisionCode());
        shippingNoteInfo.setEndCountrySubdivisionCode(hasShippingOrderItem.getConsigneeSubdivisionCode());
        // The start point prefers the load coordinates, falls back to the shipper coordinates, and
        // uses 0 when both are empty. For example, if the load latitude is empty and the shipper
        // latitude is "36.07", the start latitude is 36.07. A non-empty value that is not numeric
        // throws NumberFormatException out of valueOf.
        shippingNoteInfo.setStartLatitude(ToolUtils.isNotEmpty(hasShippingOrderItem.getLoadLatitude()) ? Double.parseDouble(hasShippingOrderItem.getLoadLatitude()) :
                (ToolUtils.isNotEmpty(hasShippingOrderItem.getShipperLatitude()) ? Double.parseDouble(hasShippingOrderItem.getShipperLatitude()) : 0));
        shippingNoteInfo.setStartLongitude(ToolUtils.isNotEmpty(hasShippingOrderItem.getLoadLongitude()) ? Double.parseDouble(hasShippingOrderItem.getLoadLongitude()) :
                (ToolUtils.isNotEmpty(hasShippingOrderItem.getShipperLongitude()) ? Double.parseDouble(hasShippingOrderItem.getShipperLongitude()) : 0));
        shippingNoteInfo.setStartLocationText(hasShippingOrderItem.getShipperDetailAddress());
        // The end point has a single source: consignee coordinates, or 0 when empty.
        shippingNoteInfo.setEndLatitude(ToolUtils.isNotEmpty(hasShippingOrderItem.getConsigneeLatitude()) ? Double.parseDouble(hasShippingOrderItem.getConsigneeLatitude()) : 0);
        shippingNoteInfo.setEndLongitude(ToolUtils.isNotEmpty(hasShippingOrderItem.getConsigneeLongitude()) ? Double.parseDouble(hasShippingOrderItem.getConsigneeLongitude()) : 0);
        // The end text joins the address and the detail address with no separator, while the start
        // text uses only the shipper's detail address.
        shippingNoteInfo.setEndLocationText(hasShippingOrderItem.getConsigneeAddress() +
                hasShippingOrderItem.getConsigneeDetailAddress());
        return shippingNoteInfo;
    }
}
