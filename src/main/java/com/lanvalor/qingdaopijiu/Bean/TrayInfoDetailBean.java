/*
 * Carries one record of two int counts and four text fields through plain accessors with no
 * checks. It implements Serializable and is the element type of the tray list in
 * ShipperDetailBean.ShipperLinesBean.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;

public class TrayInfoDetailBean implements Serializable  {
    /**
     * Primitive int, like plateCnat below: an unset count reads 0, the same as a stored 0.
     */
    private int trayCnat;
    private int plateCnat;

    private String id;
    private String type;
    private String traySpecsName;
    private String plateSpecsName;

    public int getTrayCnat() {
        return trayCnat;
    }

    public void setTrayCnat(int trayCnat) {
        this.trayCnat = trayCnat;
    }

    public int getPlateCnat() {
        return plateCnat;
    }

    public void setPlateCnat(int plateCnat) {
        this.plateCnat = plateCnat;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTraySpecsName() {
        return traySpecsName;
    }

    public void setTraySpecsName(String traySpecsName) {
        this.traySpecsName = traySpecsName;
    }

    public String getPlateSpecsName() {
        return plateSpecsName;
    }

    public void setPlateSpecsName(String plateSpecsName) {
        this.plateSpecsName = plateSpecsName;
    }
}
