package io.dcloud.yuxue.bean;

public class QuestionBean {
}
