/*
 * Holds the answer of the student's project list: err, msg and the projects, each an id and a
 * name; unlike NewClassBean it does not extend RegistBean and declares its own err and msg.
 */
package io.dcloud.yuxue.bean.newcourse;

import java.util.List;

/** The student's projects (person/c_list). */
public class NewCourseProlistBean {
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
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
