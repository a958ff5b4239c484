package io.dcloud.yuxue.bean;

/** The student's study time (class/rs_count): days in a row with a lesson. */
public class CourseTimeBean {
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
        private int days;

        public int getDays() {
            return days;
        }
    }
}
