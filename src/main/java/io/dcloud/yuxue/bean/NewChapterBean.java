package io.dcloud.yuxue.bean;

public class NewChapterBean {
}
