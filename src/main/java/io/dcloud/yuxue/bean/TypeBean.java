package io.dcloud.yuxue.bean;

public class TypeBean {
}
