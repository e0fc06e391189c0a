/*
 * Plain holder pairing a code with a message check code; both getters return the raw field, null
 * included.
 */
package com.lanvalor.qingdaopijiu.Bean;

public class BindPayCheckCorpBean {
    private String code;
    private String messageCheckCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessageCheckCode() {
        return messageCheckCode;
    }

    public void setMessageCheckCode(String messageCheckCode) {
        this.messageCheckCode = messageCheckCode;
    }
}
