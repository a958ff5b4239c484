package io.dcloud.yuxue.bean.newcourse;

import io.dcloud.yuxue.bean.RegistBean;

/** The new-user guide (person/no_help): data 1 while it is to be shown, 0 once closed. */
public class NewguidanceBean extends RegistBean {
    private int data;

    public int getData() {
        return data;
    }
}
