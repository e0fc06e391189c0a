/*
 * Holds the newest-release answer as a wrapper around one nested DataBean, whose two int flags and
 * three texts are read and written only through plain getters and setters.
 */
package com.lanvalor.qingdaopijiu.Bean;

/**
 * The AppInfoNew answer: the newest release of the driver app.
 */
public class AppInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** openUpdate 0: update through Pgyer, else download link; forceUpdate 1: the update is forced. */
    public static class DataBean {

        /**
         * Both flags are ints, so an unset flag reads as 0. By the class note, that means the
         * Pgyer route for openUpdate and no forced update for forceUpdate.
         */
        private int openUpdate;
        private int forceUpdate;
        /**
         * Kept as text, so comparing it with the installed version needs the caller's own parsing;
         * nothing here orders versions.
         */
        private String version;
        private String content;
        private String link;

        public int getOpenUpdate() {
            return openUpdate;
        }

        public void setOpenUpdate(int openUpdate) {
            this.openUpdate = openUpdate;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
