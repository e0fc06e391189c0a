package com.lanvalor.qingdaopijiu.Bean;

/**
 * The me_center answer: status, msg and the current user as {@link MeCenterInfo}.
 */
public class UserInfoBean {

    private int status;
    private String msg;
    private MeCenterInfo data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public MeCenterInfo getData() {
        return data;
    }

    public void setData(MeCenterInfo data) {
        this.data = data;
    }
}
