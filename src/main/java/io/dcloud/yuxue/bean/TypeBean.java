package io.dcloud.yuxue.bean;

import java.util.List;

/** A course's chapters (type 1) or past papers (type 2) of the question bank (course/lib_type); the list is under "info". */
public class TypeBean {
    private int err;
    private String msg;
    private List<InfoBean> info;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public static class InfoBean {
        private int n_id;
        private String n_name;

        public int getN_id() {
            return n_id;
        }

        public String getN_name() {
            return n_name;
        }
    }
}
