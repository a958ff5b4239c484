/*
 * Parsed answer listing practice logs. Each log has a name, done and wrong counts and an at time,
 * under the status fields err and msg.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** The student's practice logs in a subject, the latest first; at in unix seconds. */
public class NewRecodeBean {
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
        private String name;
        private int done;
        private int wrong;
        /**
         * Unix seconds in an int. Multiply by 1000L before building a Date so the millisecond
         * value is a long, e.g. 1,000,000,000 s becomes 1,000,000,000,000 ms.
         */
        private int at;

        public String getName() {
            return name;
        }

        public int getDone() {
            return done;
        }

        public int getWrong() {
            return wrong;
        }

        public int getAt() {
            return at;
        }
    }
}
