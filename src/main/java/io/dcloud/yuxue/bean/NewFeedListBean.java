/*
 * Parsed answer listing the feedback entries, each with its text and an int at value, under the
 * status fields err and msg.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** The feedback the student has sent (person/f_list). */
public class NewFeedListBean {
    private int err;
    private String msg;
    private List<DataBean> data;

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
        private String content;
        /**
         * Held as an int, read through getAt.
         */
        private int at;

        public String getContent() {
            return content;
        }

        public int getAt() {
            return at;
        }
    }
}
