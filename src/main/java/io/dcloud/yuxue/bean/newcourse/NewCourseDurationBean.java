/*
 * Adds to RegistBean's err and msg a DataBean of two ints, the minutes and the number of lessons
 * studied.
 */
package io.dcloud.yuxue.bean.newcourse;

import io.dcloud.yuxue.bean.RegistBean;

/** What the student has studied (newclass/analyse): minutes and lessons. */
public class NewCourseDurationBean extends RegistBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int minutes;
        private int lessons;

        public int getMinutes() {
            return minutes;
        }

        public int getLessons() {
            return lessons;
        }
    }
}
