package io.dcloud.yuxue.bean.newcourse;

/** Days in a row the student has listened (newclass/est_add). */
public class EstAddBean {
    private int err;
    private String msg;
    private int data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
