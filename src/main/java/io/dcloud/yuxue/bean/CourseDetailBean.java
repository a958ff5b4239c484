package io.dcloud.yuxue.bean;

import java.util.List;

/** A course's chapters (class/c_course), rows shaped as TypeBean's. */
public class CourseDetailBean {
    private int err;
    private String msg;
    private List<TypeBean.InfoBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<TypeBean.InfoBean> getData() {
        return data;
    }
}
