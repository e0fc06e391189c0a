package com.lanvalor.qingdaopijiu.Bean;

/**
 * The current user as me_center gives it (the profile screen's part).
 */
public class UserBean {

    private String name;
    private String phone;
    private String headImg;
    private String isTax;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getIsTax() {
        return isTax;
    }

    public void setIsTax(String isTax) {
        this.isTax = isTax;
    }
}
