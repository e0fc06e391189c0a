package com.lanvalor.qingdaopijiu.Bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One oil card of the driver (GetDriverAllOilCard), or the card of the current branch with its
 * refuel QR code picture (GetDriverOilQrCode). itemType is the row DricerOliAdapter shows it in:
 * 0 the balance alone, 1 the balance with the QR code.
 */
public class DricerOilBean implements MultiItemEntity {

    private String branchCode;
    private String branchName;
    private String oilCard;
    private String driverOliQrCode;
    private int itemType;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getOilCard() {
        return oilCard;
    }

    public void setOilCard(String oilCard) {
        this.oilCard = oilCard;
    }

    public String getDriverOliQrCode() {
        return driverOliQrCode;
    }

    public void setDriverOliQrCode(String driverOliQrCode) {
        this.driverOliQrCode = driverOliQrCode;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
