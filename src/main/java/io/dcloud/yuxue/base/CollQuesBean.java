/*
 * Parsed answer listing the student's saved entries. err and msg carry the status, and data
 * carries the entries with id, type and name.
 */
package io.dcloud.yuxue.base;

import java.util.List;

/** The student's favourite questions (type 1) and papers (type 2) (topic/c_list). */
public class CollQuesBean {
    /**
     * Adapters in this code treat err 0 as success and show msg otherwise.
     */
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
        /**
         * A plain int, so any value other than the two in the class comment passes through
         * unchecked.
         */
        private int type;
        private String name;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
