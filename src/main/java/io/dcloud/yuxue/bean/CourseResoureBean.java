/*
 * Serializable data tree shaped like the other paged beans: an err code and a date object with
 * paging numbers and a list of entries. Each entry is a flat record mixing p_-, s_- and
 * r_-prefixed fields in one object. Accessors only store and return values, with ints defaulting
 * to 0 and strings to null.
 */
package io.dcloud.yuxue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializes only because every nested class also implements Serializable. No serialVersionUID is
 * declared, so field changes break reading previously serialized data.
 */
public class CourseResoureBean implements Serializable {

    /**
     * Null until set; check it before reading the list.
     */
    private DateBean date;
    private int err;

    public DateBean getDate() {
        return date;
    }

    public void setDate(DateBean date) {
        this.date = date;
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }

    /**
     * Same fields as ChaperBean's DateBean, but a separate type, so one cannot be assigned to the
     * other.
     */
    public static class DateBean implements Serializable {

        private int count;
        private int page;
        private int total;
        private int collation;
        private int rules;
        /**
         * Stored by reference in setList, so changes made by the caller show through getList.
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
         * The p_, s_ and r_ groups share one object, and nothing ties them together; for example,
         * r_sid and s_id are independent fields that are never compared.
         */
        public static class ListBean implements Serializable {

            private int p_id;
            private String p_name;
            private int p_start;
            private int s_id;
            private int s_pid;
            private String s_name;
            private int s_at;
            private int s_start;
            /**
             * Held as a plain int with no range check, and 0 when unset.
             */
            private int s_year;
            private int r_id;
            private int r_pid;
            private int r_sid;
            private int r_price;
            private int r_format;
            private int r_type;
            private int r_at;
            /**
             * Null until set, like r_icon and the name fields; callers must check before use.
             */
            private String r_url;
            private String r_icon;
            private int r_start;

            public int getS_id() {
                return s_id;
            }

            public void setS_id(int s_id) {
                this.s_id = s_id;
            }

            public int getS_pid() {
                return s_pid;
            }

            public void setS_pid(int s_pid) {
                this.s_pid = s_pid;
            }

            public String getS_name() {
                return s_name;
            }

            public void setS_name(String s_name) {
                this.s_name = s_name;
            }

            public int getS_at() {
                return s_at;
            }

            public void setS_at(int s_at) {
                this.s_at = s_at;
            }

            public int getS_start() {
                return s_start;
            }

            public void setS_start(int s_start) {
                this.s_start = s_start;
            }

            public int getS_year() {
                return s_year;
            }

            public void setS_year(int s_year) {
                this.s_year = s_year;
            }


            public int getP_id() {
                return p_id;
            }

            public void setP_id(int p_id) {
                this.p_id = p_id;
            }

            public String getP_name() {
                return p_name;
            }

            public void setP_name(String p_name) {
                this.p_name = p_name;
            }

            public int getP_start() {
                return p_start;
            }

            public void setP_start(int p_start) {
                this.p_start = p_start;
            }

            public int getR_id() {
                return r_id;
            }

            public void setR_id(int r_id) {
                this.r_id = r_id;
            }

            public int getR_pid() {
                return r_pid;
            }

            public void setR_pid(int r_pid) {
                this.r_pid = r_pid;
            }

            public int getR_sid() {
                return r_sid;
            }

            public void setR_sid(int r_sid) {
                this.r_sid = r_sid;
            }

            public int getR_price() {
                return r_price;
            }

            public void setR_price(int r_price) {
                this.r_price = r_price;
            }

            public int getR_format() {
                return r_format;
            }

            public void setR_format(int r_format) {
                this.r_format = r_format;
            }

            public int getR_type() {
                return r_type;
            }

            public void setR_type(int r_type) {
                this.r_type = r_type;
            }

            public int getR_at() {
                return r_at;
            }

            public void setR_at(int r_at) {
                this.r_at = r_at;
            }

            public String getR_url() {
                return r_url;
            }

            public void setR_url(String r_url) {
                this.r_url = r_url;
            }

            public String getR_icon() {
                return r_icon;
            }

            public void setR_icon(String r_icon) {
                this.r_icon = r_icon;
            }

            public int getR_start() {
                return r_start;
            }

            public void setR_start(int r_start) {
                this.r_start = r_start;
            }
        }
    }
}
