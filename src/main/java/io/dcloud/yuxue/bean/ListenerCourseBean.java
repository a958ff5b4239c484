package io.dcloud.yuxue.bean;

import io.dcloud.yuxue.bean.newcourse.NewClassBean;

/** The student's listening records, newest first (class/r_list). */
public class ListenerCourseBean extends NewClassBean {
}
