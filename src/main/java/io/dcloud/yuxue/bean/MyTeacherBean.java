/*
 * Parsed answer listing teachers, each with a name and a subject as text, under the status fields
 * err and msg.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** The teachers of the student's projects (blem/t_list). */
public class MyTeacherBean {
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

    /**
     * Holds only text fields and is read through getters.
     */
    public static class DataBean {
        private String name;
        private String subject;

        public String getName() {
            return name;
        }

        public String getSubject() {
            return subject;
        }
    }
}
