/*
 * Holds one flat ledger row for the oil card: the driver (name, phone, head image), the place
 * (station, branch, banks), the time (gmtCreated) and the amounts. It has no logic beyond getters
 * and setters.
 */
package com.lanvalor.qingdaopijiu.Bean;

/**
 * One oil-card change (GasStationPaymentlist): a top-up (no gasCode) or a refuel at a station.
 * payPoint and driverBalanceOil are in hundredths of an oil point.
 */
public class OilLitJiluBean {

    private String banks;
    private String branchName;
    /**
     * driverBalanceOil and payPoint are longs counted in hundredths, so display divides by 100: a
     * payPoint of 12345 is 123.45 oil points. Integer division would drop the .45, so
     * BigDecimal.valueOf(12345, 2) or a double division keeps it.
     */
    private long driverBalanceOil;
    private String driverHeadImg;
    private String driverName;
    private String driverPhone;
    /**
     * Testing gasCode for null, and to be safe for empty, is how a top-up row is told apart from a
     * refuel row.
     */
    private String gasCode;
    private String gasName;
    private String gmtCreated;
    /**
     * isDeleted is a primitive int flag that reads 0 when never set.
     */
    private int isDeleted;
    private long payPoint;

    public String getBanks() {
        return banks;
    }

    public void setBanks(String banks) {
        this.banks = banks;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public long getDriverBalanceOil() {
        return driverBalanceOil;
    }

    public void setDriverBalanceOil(long driverBalanceOil) {
        this.driverBalanceOil = driverBalanceOil;
    }

    public String getDriverHeadImg() {
        return driverHeadImg;
    }

    public void setDriverHeadImg(String driverHeadImg) {
        this.driverHeadImg = driverHeadImg;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getGasCode() {
        return gasCode;
    }

    public void setGasCode(String gasCode) {
        this.gasCode = gasCode;
    }

    public String getGasName() {
        return gasName;
    }

    public void setGasName(String gasName) {
        this.gasName = gasName;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getPayPoint() {
        return payPoint;
    }

    public void setPayPoint(long payPoint) {
        this.payPoint = payPoint;
    }
}
