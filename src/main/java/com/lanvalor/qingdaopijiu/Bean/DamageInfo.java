/*
 * Pairs a lineId with a damageNum, both Strings set by the only constructor. With no no-argument
 * constructor, every creator must supply both values, though the setters may change them later.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;

public class DamageInfo implements Serializable {

    public DamageInfo(String lineId, String damageNum) {
        this.lineId = lineId;
        this.damageNum = damageNum;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getDamageNum() {
        return damageNum;
    }

    public void setDamageNum(String damageNum) {
        this.damageNum = damageNum;
    }

    private String lineId;

    private String damageNum;

}
