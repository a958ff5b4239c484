package io.dcloud.yuxue.bean.newcourse;

import java.util.List;

import io.dcloud.yuxue.bean.RegistBean;

/** The student's study days, newest first (newclass/record_orbit): the day and its lessons. */
public class NewCourseTrackBean extends RegistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String day;
        private int num;

        public String getDay() {
            return day;
        }

        public int getNum() {
            return num;
        }
    }
}
