/*
 * Parsed answer with one entry per day: a date string and the number of questions done that day.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** Questions done per day (yyyy-MM-dd). */
public class NewChartBean {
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
        /**
         * Kept as text in yyyy-MM-dd form, so it must be parsed before any date arithmetic.
         */
        private String date;
        private int num;

        public String getDate() {
            return date;
        }

        public int getNum() {
            return num;
        }
    }
}
