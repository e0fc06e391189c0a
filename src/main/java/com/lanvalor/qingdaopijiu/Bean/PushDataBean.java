/*
 * Wraps a public, mutable list of PushMessageBean so that the whole list can move as one
 * Serializable object.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;
import java.util.List;

public class PushDataBean implements Serializable {
    public List<PushMessageBean> list;

    public PushDataBean(List<PushMessageBean> list) {
        this.list = list;
    }
}
