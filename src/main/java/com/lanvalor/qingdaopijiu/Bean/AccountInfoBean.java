/*
 * Holds an account name and password, and its getters turn null into an empty string. equals and
 * hashCode go through those getters, so a null field and "" compare equal and hash alike, e.g.
 * both fields null hashes to 31*0+0 = 0, the same as both "". toString reads the raw fields, so a
 * null shows as "null".
 */
package com.lanvalor.qingdaopijiu.Bean;

public class AccountInfoBean {
    private String account;
    private String passWord;

    public String getAccount() {
        if (account==null) {
            return "";
        }
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassWord() {
        if (passWord==null) {
            return "";
        }
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AccountInfoBean)) return false;

        AccountInfoBean that = (AccountInfoBean) o;

        // Getters never return null here, so each comparison reduces to String.equals on the
        // substituted values.
        if (getAccount() != null ? !getAccount().equals(that.getAccount()) : that.getAccount() != null) return false;
        return getPassWord() != null ? getPassWord().equals(that.getPassWord()) : that.getPassWord() == null;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination of the two getter hashes.
        int result = getAccount() != null ? getAccount().hashCode() : 0;
        result = 31 * result + (getPassWord() != null ? getPassWord().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Uses the fields directly, not the getters, so this is the one place where null and ""
        // differ.
        return "AccountInfoBean{" +
                "account='" + account + '\'' +
                ", passWord='" + passWord + '\'' +
                '}';
    }
}
