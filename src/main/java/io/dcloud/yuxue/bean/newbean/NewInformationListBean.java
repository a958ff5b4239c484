/*
 * Holds the answer of one message type's list: err, msg and the messages, each only a title and
 * its content; the type itself is not repeated in the entries.
 */
package io.dcloud.yuxue.bean.newbean;

import java.util.List;

/** The student's messages of one type (person/msg_list). */
public class NewInformationListBean {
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
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
