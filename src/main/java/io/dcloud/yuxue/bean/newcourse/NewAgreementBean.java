/*
 * Holds the answer for one agreement: err, msg and a DataBean with the title and the text the
 * student is asked to sign.
 */
package io.dcloud.yuxue.bean.newcourse;

/** An agreement to sign: its title and text (agreement/agree_sign_info). */
public class NewAgreementBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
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
