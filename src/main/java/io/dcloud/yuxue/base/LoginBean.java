package io.dcloud.yuxue.base;

public class LoginBean {
}
