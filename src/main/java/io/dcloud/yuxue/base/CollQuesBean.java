package io.dcloud.yuxue.base;

public class CollQuesBean {
}
