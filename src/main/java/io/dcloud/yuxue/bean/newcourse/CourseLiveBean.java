package io.dcloud.yuxue.bean.newcourse;

import io.dcloud.yuxue.bean.newlive.NewLiveStreamBean;

/** The student's next live lesson (newclass/live_notice); data is null when none is coming. */
public class CourseLiveBean {
    private int err;
    private String msg;
    private NewLiveStreamBean.DataBean.ListBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public NewLiveStreamBean.DataBean.ListBean getData() {
        return data;
    }
}
