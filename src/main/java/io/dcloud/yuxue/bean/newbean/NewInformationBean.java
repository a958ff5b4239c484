/*
 * Holds the answer of the message types: err, msg and a list where each entry pairs a type number
 * and its name with a count of unread messages.
 */
package io.dcloud.yuxue.bean.newbean;

import java.util.List;

/** The message types with the student's unread count of each (person/msg_type). */
public class NewInformationBean {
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
        private int type;
        private String name;
        /**
         * A count, not a flag.
         */
        private int unread;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public int getUnread() {
            return unread;
        }
    }
}
