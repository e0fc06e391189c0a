/*
 * Stand-in for the ImageItem of jeasonlzy's ImagePicker (com.lzy.widget:imagepicker, not served):
 * one picked image, by the path of its file on this device.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** Absolute path of the image file. */
    public String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
