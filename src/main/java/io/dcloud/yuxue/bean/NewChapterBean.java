/*
 * Parsed answer listing question types. Each has a name t_name and an int count num, under the
 * status fields err and msg.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** A chapter's question types with their question counts. */
public class NewChapterBean {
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
        private String t_name;
        /**
         * An int count, so a type with no questions reads as 0.
         */
        private int num;

        public String getT_name() {
            return t_name;
        }

        public int getNum() {
            return num;
        }
    }
}
