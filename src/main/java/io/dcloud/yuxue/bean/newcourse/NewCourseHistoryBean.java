package io.dcloud.yuxue.bean.newcourse;

/** The student's listening records, newest first (newclass/record_list). */
public class NewCourseHistoryBean extends NewClassBean {
}
