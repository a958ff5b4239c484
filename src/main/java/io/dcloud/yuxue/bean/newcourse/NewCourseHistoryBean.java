package io.dcloud.yuxue.bean.newcourse;

public class NewCourseHistoryBean {
}
