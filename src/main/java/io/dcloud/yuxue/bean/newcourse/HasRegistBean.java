package io.dcloud.yuxue.bean.newcourse;

/** Whether a phone is registered: data 1 yes, 0 no. */
public class HasRegistBean {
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
