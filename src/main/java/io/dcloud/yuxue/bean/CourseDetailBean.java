package io.dcloud.yuxue.bean;

public class CourseDetailBean {
}
