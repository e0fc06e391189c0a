/*
 * Carries two Strings, code and messageCheckCode, as plain properties that start null and are
 * returned unchanged by their getters.
 */
package com.lanvalor.qingdaopijiu.Bean;

public class CheckMsgCodeBean {

    /**
     * code : string
     * messageCheckCode : string
     */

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
