/*
 * Parsed answer with one entry per week: start and end date strings and the number of questions
 * done that week.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** Questions done per week, from its Monday to its Sunday (yyyy-MM-dd). */
public class NewChartWeekBean {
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
         * start and end are yyyy-MM-dd text, so they must be parsed before any date comparison.
         */
        private String start;
        private String end;
        private int num;

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }

        public int getNum() {
            return num;
        }
    }
}
