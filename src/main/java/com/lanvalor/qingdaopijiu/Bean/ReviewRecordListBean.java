package com.lanvalor.qingdaopijiu.Bean;

/**
 * One step of a repair request's review (reviewRecord/list): applyStatus 0 待审核, 1 已通过,
 * 2 已驳回, the reviewer's role, when and the remark.
 */
public class ReviewRecordListBean {

    private int applyStatus;
    private String applyRoleName;
    private String gmtCreated;
    private String remark;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getApplyRoleName() {
        return applyRoleName;
    }

    public void setApplyRoleName(String applyRoleName) {
        this.applyRoleName = applyRoleName;
    }

    public String getGmtCreated() {
        return gmtCreated;
    }

    public void setGmtCreated(String gmtCreated) {
        this.gmtCreated = gmtCreated;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
