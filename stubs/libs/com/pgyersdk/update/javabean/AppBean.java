/*
 * Stand-in for the Pgyer (蒲公英) SDK's AppBean (com.pgyer:sdk, not served): a newer build the
 * service offers, its download URL and release note.
 */
package com.pgyersdk.update.javabean;

public class AppBean {

    private final String downloadURL;
    private final String releaseNote;

    public AppBean(String downloadURL, String releaseNote) {
        this.downloadURL = downloadURL;
        this.releaseNote = releaseNote;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }
}
