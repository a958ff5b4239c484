/*
 * Holds the answer of the playback lists: err, msg and one entry per course, each a course name
 * with its past lessons in NewLiveStreamBean's ListBean shape, so the same lesson fields apply.
 */
package io.dcloud.yuxue.bean.newlive;

import java.util.List;

/** The student's courses, each with its past lessons (newclass/curr_back). */
public class NewPlaybackCourseBean {
    private int err;
    private String msg;
    private List<DataBean> data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<NewLiveStreamBean.DataBean.ListBean> list;

        public String getName() {
            return name;
        }

        public List<NewLiveStreamBean.DataBean.ListBean> getList() {
            return list;
        }
    }
}
