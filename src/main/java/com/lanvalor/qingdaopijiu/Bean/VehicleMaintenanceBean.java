package com.lanvalor.qingdaopijiu.Bean;

/**
 * A vehicle repair request (vehicleRepairApply): the plate, its title and details, repairType
 * (0 中途车坏, 1 内部车辆, 2 外出维修), status (0 审批中, 1 已通过, 2 已拒绝) and whether the
 * finished repair has been reported (isReportComplete 0 or 1).
 */
public class VehicleMaintenanceBean {

    private String code;
    private String numberPlate;
    private String title;
    private String details;
    private int repairType;
    private int status;
    private int isReportComplete;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNumberPlate() {
        return numberPlate;
    }

    public void setNumberPlate(String numberPlate) {
        this.numberPlate = numberPlate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public int getRepairType() {
        return repairType;
    }

    public void setRepairType(int repairType) {
        this.repairType = repairType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsReportComplete() {
        return isReportComplete;
    }

    public void setIsReportComplete(int isReportComplete) {
        this.isReportComplete = isReportComplete;
    }
}
