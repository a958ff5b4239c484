/*
 * Paged list data holder: an err code and a data object with paging numbers and a list of exam
 * entries. It follows the same shape as the other beans, but it names the block data, not date.
 * None of its classes implement Serializable.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/**
 * Not Serializable, so an instance cannot be passed through Intent.putExtra(String, Serializable)
 * the way the other beans can.
 */
public class ExamListBean {

    /**
     * Null until set, so a chain such as getData().getList() must check each step.
     */
    private DataBean data;
    private int err;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Paging block. Its numbers are stored as given, with no check against the size of the list.
     */
    public static class DataBean {

        private int count;
        private int page;
        private int total;
        private int collation;
        private int rules;
        /**
         * The setter keeps the caller's list, not a copy; getList returns that same list.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getCollation() {
            return collation;
        }

        public void setCollation(int collation) {
            this.collation = collation;
        }

        public int getRules() {
            return rules;
        }

        public void setRules(int rules) {
            this.rules = rules;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One exam entry. Its ints read 0 when unset, and exam_name reads null when unset.
         */
        public static class ListBean {

            private int exam_id;
            private int exam_uid;
            private int exam_sid;
            private int exam_nid;
            private int exam_cid;
            /**
             * The only reference field in the entry, so it is the only one that can be null.
             */
            private String exam_name;
            private int exam_total;
            private int exam_rate;
            private int exam_state;
            private int exam_update_at;
            private int exam_at;

            public int getExam_id() {
                return exam_id;
            }

            public void setExam_id(int exam_id) {
                this.exam_id = exam_id;
            }

            public int getExam_uid() {
                return exam_uid;
            }

            public void setExam_uid(int exam_uid) {
                this.exam_uid = exam_uid;
            }

            public int getExam_sid() {
                return exam_sid;
            }

            public void setExam_sid(int exam_sid) {
                this.exam_sid = exam_sid;
            }

            public int getExam_nid() {
                return exam_nid;
            }

            public void setExam_nid(int exam_nid) {
                this.exam_nid = exam_nid;
            }

            public int getExam_cid() {
                return exam_cid;
            }

            public void setExam_cid(int exam_cid) {
                this.exam_cid = exam_cid;
            }

            public String getExam_name() {
                return exam_name;
            }

            public void setExam_name(String exam_name) {
                this.exam_name = exam_name;
            }

            public int getExam_total() {
                return exam_total;
            }

            public void setExam_total(int exam_total) {
                this.exam_total = exam_total;
            }

            public int getExam_rate() {
                return exam_rate;
            }

            public void setExam_rate(int exam_rate) {
                this.exam_rate = exam_rate;
            }

            public int getExam_state() {
                return exam_state;
            }

            public void setExam_state(int exam_state) {
                this.exam_state = exam_state;
            }

            public int getExam_update_at() {
                return exam_update_at;
            }

            public void setExam_update_at(int exam_update_at) {
                this.exam_update_at = exam_update_at;
            }

            public int getExam_at() {
                return exam_at;
            }

            public void setExam_at(int exam_at) {
                this.exam_at = exam_at;
            }
        }
    }
}
