package io.dcloud.yuxue.bean;

public class MyPersonalBean {
}
