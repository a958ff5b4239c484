package io.dcloud.yuxue.bean;

/** The plain answer of an action: err 0 for success, otherwise msg says why. */
public class RegistBean {
    private int err;
    private String msg;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
