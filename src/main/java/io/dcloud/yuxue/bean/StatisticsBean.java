package io.dcloud.yuxue.bean;

/** The student's practice counts in a subject: questions done, all questions, wrong answers. */
public class StatisticsBean {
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
        private int all;
        private int doX;
        private int err;

        public int getAll() {
            return all;
        }

        public int getDoX() {
            return doX;
        }

        public int getErr() {
            return err;
        }
    }
}
