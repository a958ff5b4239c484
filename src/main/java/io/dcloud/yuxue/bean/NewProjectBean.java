/*
 * Parsed answer describing the student's exam projects. data carries the fist_topic flag and a
 * list of projects, each with an id, a name, an exam_at value and its subjects.
 */
package io.dcloud.yuxue.bean;

import java.io.Serializable;
import java.util.List;

/** The student's exam projects with their subjects; fist_topic 0 on the first visit. */
public class NewProjectBean {
    private int err;
    private String msg;
    private DataBean data;

    public int getErr() {
        return err;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Compared as an int; the class comment names only the value 0.
         */
        private int fist_topic;
        private List<TprojListBean> tproj_list;

        public int getFist_topic() {
            return fist_topic;
        }

        public List<TprojListBean> getTproj_list() {
            return tproj_list;
        }

        /**
         * Java serialization needs every nested object to be Serializable too, which is why
         * SubjectListBean also implements it. A project and its subjects can then travel together
         * in an Intent or Bundle.
         */
        public static class TprojListBean implements Serializable {
            private int id;
            private String name;
            private int exam_at;
            private List<SubjectListBean> subject_list;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getExam_at() {
                return exam_at;
            }

            public List<SubjectListBean> getSubject_list() {
                return subject_list;
            }

            /**
             * Each subject has its own s_id and a second id, s_pid.
             */
            public static class SubjectListBean implements Serializable {
                private int s_id;
                private int s_pid;
                private String s_name;

                public int getS_id() {
                    return s_id;
                }

                public int getS_pid() {
                    return s_pid;
                }

                public String getS_name() {
                    return s_name;
                }
            }
        }
    }
}
