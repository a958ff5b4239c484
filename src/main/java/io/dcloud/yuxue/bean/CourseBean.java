/*
 * Parsed answer holding a list of courses, each with a numeric c_id and a display name c_name,
 * next to the status fields err and msg.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** Courses (course/s_list: those of the student's projects). */
public class CourseBean {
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
         * The numeric key for a course, as opposed to c_name, which is only for display.
         */
        private int c_id;
        private String c_name;

        public int getC_id() {
            return c_id;
        }

        public String getC_name() {
            return c_name;
        }
    }
}
