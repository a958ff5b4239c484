package io.dcloud.yuxue.bean.newlive;

public class NewPlaybackCourseBean {
}
