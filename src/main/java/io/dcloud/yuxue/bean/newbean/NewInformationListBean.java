package io.dcloud.yuxue.bean.newbean;

public class NewInformationListBean {
}
