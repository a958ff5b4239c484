/*
 * Holds the answer of the project list offered to a user: err, msg and the projects, each an id
 * and a name, read through getters only.
 */
package io.dcloud.yuxue.bean.newbean;

import java.util.List;

/** The projects a user may be interested in (loginnew/p_list). */
public class NewInterestBean {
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
