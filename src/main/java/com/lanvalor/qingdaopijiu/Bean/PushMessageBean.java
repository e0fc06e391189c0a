/*
 * Holds one push message as eight String fields, each with a plain setter and getter that store
 * and return the value unchanged. The class is Serializable with no declared serialVersionUID, so
 * the runtime derives one from the class structure. Adding, removing or renaming a field therefore
 * changes it, and earlier serialized copies can no longer be read.
 */
package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;

public class PushMessageBean implements Serializable {
    private String content;
    /**
     * isSystem and type are Strings rather than boolean or int, so callers compare them with
     * equals; both are null until set.
     */
    private String isSystem;
    private String key;
    private String name;
    private String params;
    private String pushTime;
    private String shippingNoteNumber;
    private String type;

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setShippingNoteNumber(String shippingNoteNumber) {
        this.shippingNoteNumber = shippingNoteNumber;
    }

    public String getIsSystem() {
        return this.isSystem;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public String getParams() {
        return this.params;
    }

    public String getType() {
        return this.type;
    }

    public String getContent() {
        return this.content;
    }

    public String getPushTime() {
        return this.pushTime;
    }

    public String getShippingNoteNumber() {
        return this.shippingNoteNumber;
    }
}
