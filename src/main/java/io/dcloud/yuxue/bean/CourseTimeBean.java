package io.dcloud.yuxue.bean;

public class CourseTimeBean {
}
