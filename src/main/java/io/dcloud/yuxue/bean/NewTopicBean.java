/*
 * Carries one answer of the chapter list as the server sends it: err, error_code and a DataBean
 * with a total and one page of chapters, each an n_id and an n_name. Only getters exist, so
 * callers read the values but never change them.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** A page of a subject's chapters; error_code below 0 when the token has expired. */
public class NewTopicBean {
    private int err;
    private String msg;
    private int error_code;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public int getError_code() {
        return error_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<TpListBean> tp_list;

        public int getTotal() {
            return total;
        }

        public List<TpListBean> getTp_list() {
            return tp_list;
        }

        public static class TpListBean {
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
}
