/*
 * Parsed answer holding the banner list under the status fields err and msg; only each banner's
 * title is kept.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** The home page's banners (blem/r_list). */
public class BannerListBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    /**
     * Elsewhere in this code, err 0 is the success check.
     */
    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String b_title;

        public String getB_title() {
            return b_title;
        }
    }
}
