/*
 * Holds one page of live lessons: err, msg and a DataBean with a total beside the page's list.
 * Each ListBean, a lesson's id, name, teacher and start, is also the shape used by CourseLiveBean,
 * NewLiveStreamListBean and NewPlaybackCourseBean.
 */
package io.dcloud.yuxue.bean.newlive;

import java.util.List;

/** A page of live lessons (coming lives, playbacks, open classes). */
public class NewLiveStreamBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String live_name;
            private String teacher;
            /** start, unix seconds */
            private int live_lat;

            public int getId() {
                return id;
            }

            public String getLive_name() {
                return live_name;
            }

            public String getTeacher() {
                return teacher;
            }

            /**
             * Seconds in an int, so a caller formatting it with Java's millisecond dates
             * multiplies by 1000 as a long first; in int arithmetic the product overflows for any
             * current time.
             */
            public int getLive_lat() {
                return live_lat;
            }
        }
    }
}
