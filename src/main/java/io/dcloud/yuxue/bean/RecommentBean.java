package io.dcloud.yuxue.bean;

public class RecommentBean {
}
