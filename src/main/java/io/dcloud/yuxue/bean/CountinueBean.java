package io.dcloud.yuxue.bean;

/** Where the student stopped practising: content is a JSON text with tq_id, is_do and name. */
public class CountinueBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String content;
        /** 0 a past paper, 1 sequential practice */
        private int type;

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }
    }
}
