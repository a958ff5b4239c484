package io.dcloud.yuxue.bean.newlive;

import java.util.List;

/** One day of the live list: the day and its lessons. */
public class NewLiveStreamListBean {
    private String time;
    private List<NewLiveStreamBean.DataBean.ListBean> list;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<NewLiveStreamBean.DataBean.ListBean> getList() {
        return list;
    }

    public void setList(List<NewLiveStreamBean.DataBean.ListBean> list) {
        this.list = list;
    }
}
