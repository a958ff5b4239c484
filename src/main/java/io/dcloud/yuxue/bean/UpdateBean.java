/*
 * Holds the version check's answer: err and an InfoBean with the newest version name, what
 * changed, where to download it and two int flags, needUpdate and mustUpdate.
 */
package io.dcloud.yuxue.bean;

/** The newest app version (ver/android). */
public class UpdateBean {
    private int err;
    private InfoBean info;

    public int getErr() {
        return err;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private int needUpdate;
        private int mustUpdate;
        private String updateContent;
        /**
         * highVer is text, so nothing here compares versions as numbers.
         */
        private String highVer;
        private String downloadUrl;

        public int getNeedUpdate() {
            return needUpdate;
        }

        public int getMustUpdate() {
            return mustUpdate;
        }

        public String getUpdateContent() {
            return updateContent;
        }

        public String getHighVer() {
            return highVer;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
