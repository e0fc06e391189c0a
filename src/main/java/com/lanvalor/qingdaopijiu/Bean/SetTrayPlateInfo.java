/*
 * Wraps a list of TrayInfoDetailBean. The only constructor takes that list and stores it as given,
 * even if null, and the setter can replace it later.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.util.List;

public class SetTrayPlateInfo {
    private List<TrayInfoDetailBean> trayInfoDetail;

    public List<TrayInfoDetailBean> getTrayInfoDetail() {
        return trayInfoDetail;
    }

    public void setTrayInfoDetail(List<TrayInfoDetailBean> trayInfoDetail) {
        this.trayInfoDetail = trayInfoDetail;
    }

    public SetTrayPlateInfo(List<TrayInfoDetailBean> trayInfoDetail) {
        this.trayInfoDetail = trayInfoDetail;
    }
}
