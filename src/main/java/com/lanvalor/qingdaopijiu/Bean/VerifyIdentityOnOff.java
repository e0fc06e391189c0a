/*
 * Gson fills toVerifyIdentity from the matching JSON key; only a getter exists, so other code can
 * read the value but not set it.
 */
package com.lanvalor.qingdaopijiu.Bean;

import com.google.gson.annotations.SerializedName;

public class VerifyIdentityOnOff {

    @SerializedName("toVerifyIdentity")
    private String toVerifyIdentity;

    public String getToVerifyIdentity() {
        return toVerifyIdentity;
    }
}
