package io.dcloud.yuxue.bean;

import java.util.List;

/** A page of questions with their answers (blem/b_mlist: the student's own). */
public class QuestionBean {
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
        /** All questions of the list, not just this page. */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {
        private String content;
        /** "" until a teacher answers. */
        private String answer;

        public String getContent() {
            return content;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
