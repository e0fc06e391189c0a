package com.lanvalor.qingdaopijiu.Bean;

import java.io.Serializable;

/**
 * A photo picked on the sign form, ready to send: the line it belongs to (id) and the image as
 * Base64 followed by "arpanet" (url).
 */
public class PicInfoBean implements Serializable {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
