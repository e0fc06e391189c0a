/*
 * Gson fills the single pass field from the JSON key "pass"; only a getter exists, so other code
 * can read it but not set it.
 */
package com.lanvalor.qingdaopijiu.Bean;

import com.google.gson.annotations.SerializedName;

public class VerifyIdentity {

    @SerializedName("pass")
    private String pass;

    public String getPass() {
        return pass;
    }
}
