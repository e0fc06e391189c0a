/*
 * Serializable holder for seven string fields, so it can travel in Intent extras or a Bundle. The
 * accessors are plain: null stays null, and no format is enforced on the collection times.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so changing the fields changes the computed
 * stream id.
 */
public class AcceptBean implements Serializable {
    private String acceptCode;
    private String branchCode;
    private String code;
    /**
     * Kept as free text; no time format is parsed or checked here.
     */
    private String collectionEndTime;
    private String collectionStartTime;
    private String driverCode;
    private String teamCode;

    public String getAcceptCode() {
        return acceptCode;
    }

    public void setAcceptCode(String acceptCode) {
        this.acceptCode = acceptCode;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCollectionEndTime() {
        return collectionEndTime;
    }

    public void setCollectionEndTime(String collectionEndTime) {
        this.collectionEndTime = collectionEndTime;
    }

    public String getCollectionStartTime() {
        return collectionStartTime;
    }

    public void setCollectionStartTime(String collectionStartTime) {
        this.collectionStartTime = collectionStartTime;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }
}
