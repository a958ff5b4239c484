/*
 * Parsed answer holding the wrongly answered questions. Each question carries four text fields,
 * next to the status fields err and msg.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** The questions of a chapter or paper the student answered wrong (topic/exam_wrong). */
public class ExamWrongBean {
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

    /**
     * Every field is a String, so any answer or choice text has to be split or compared by the
     * caller.
     */
    public static class DataBean {
        private String t_name;
        private String t_answer;
        private String t_selec;
        private String tlog_answer;

        public String getT_name() {
            return t_name;
        }

        public String getT_answer() {
            return t_answer;
        }

        public String getT_selec() {
            return t_selec;
        }

        public String getTlog_answer() {
            return tlog_answer;
        }
    }
}
