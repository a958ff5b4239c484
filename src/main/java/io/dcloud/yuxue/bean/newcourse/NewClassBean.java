package io.dcloud.yuxue.bean.newcourse;

import java.util.List;

import io.dcloud.yuxue.bean.RegistBean;

/** The lessons of a project (newclass/c_course); the other lists of lessons have the same shape. */
public class NewClassBean extends RegistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A lesson; a listening record also has r_id, the record's id. */
    public static class DataBean {
        private int id;
        private int sid;
        private String name;
        private int r_id;

        public int getId() {
            return id;
        }

        public int getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public int getR_id() {
            return r_id;
        }
    }
}
