/*
 * Holds the answer of the collected topics: err, msg and a list whose entries carry nothing but a
 * title.
 */
package io.dcloud.yuxue.bean.newbean;

import java.util.List;

/** The student's collected topics of a subject. */
public class NewTopicColl {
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
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
