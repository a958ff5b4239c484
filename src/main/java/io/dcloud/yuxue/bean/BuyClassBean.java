/*
 * Parsed answer holding the bought classes. Each entry keeps only its course name, next to the
 * status fields err and msg.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** The student's bought classes (class/c_list: the paid orders). */
public class BuyClassBean {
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
        private String course;

        public String getCourse() {
            return course;
        }
    }
}
