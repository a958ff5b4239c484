/*
 * Serializable data tree: a top-level err code and a date object holding paging numbers and a list
 * of entries. Each entry carries t_-prefixed numbers and strings, plus lists of TextBean and
 * LogBean children. Every class is a plain holder with getters and setters that do no validation.
 * Reference fields start null and int fields start at 0 until set.
 */
package io.dcloud.yuxue.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this bean works only because DateBean and every nested class also
 * implement Serializable. No serialVersionUID is declared, so the computed one changes when fields
 * change, and reading previously serialized data then fails.
 */
public class ChaperBean implements Serializable {

    /**
     * Null until set, so a chain such as getDate().getList() must check each step.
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
     * Paging block. The five ints are stored as given, with no check that page, count or total
     * agree with the size of the list.
     */
    public static class DateBean implements Serializable {

        private int count;
        private int page;
        private int total;
        private int collation;
        private int rules;
        /**
         * The setter keeps the caller's list itself, not a copy, so later changes to that list are
         * seen through getList.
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
         * One entry of the list. Its int fields read 0 when unset, so 0 cannot be told apart from
         * a real zero value.
         */
        public static class ListBean implements Serializable {

            private int t_id;
            private int t_sid;
            private int t_pid;
            private int t_nid;
            /**
             * String fields stay null until set, so callers reading t_name, t_answer or t_selec
             * must handle null.
             */
            private String t_name;
            private String t_answer;
            private String t_selec;
            private int t_price;
            private int t_at;
            private int t_fraction;
            private int t_deduction;
            private int t_type;
            private int t_start;
            /**
             * The field is capitalized while the accessors are getText and setText; the field name
             * is what reflection-based mappers see.
             */
            private List<TextBean> Text;
            private List<LogBean> Log;

            public int getT_id() {
                return t_id;
            }

            public void setT_id(int t_id) {
                this.t_id = t_id;
            }

            public int getT_sid() {
                return t_sid;
            }

            public void setT_sid(int t_sid) {
                this.t_sid = t_sid;
            }

            public int getT_pid() {
                return t_pid;
            }

            public void setT_pid(int t_pid) {
                this.t_pid = t_pid;
            }

            public int getT_nid() {
                return t_nid;
            }

            public void setT_nid(int t_nid) {
                this.t_nid = t_nid;
            }

            public String getT_name() {
                return t_name;
            }

            public void setT_name(String t_name) {
                this.t_name = t_name;
            }

            public String getT_answer() {
                return t_answer;
            }

            public void setT_answer(String t_answer) {
                this.t_answer = t_answer;
            }

            public String getT_selec() {
                return t_selec;
            }

            public void setT_selec(String t_selec) {
                this.t_selec = t_selec;
            }

            public int getT_price() {
                return t_price;
            }

            public void setT_price(int t_price) {
                this.t_price = t_price;
            }

            public int getT_at() {
                return t_at;
            }

            public void setT_at(int t_at) {
                this.t_at = t_at;
            }

            public int getT_fraction() {
                return t_fraction;
            }

            public void setT_fraction(int t_fraction) {
                this.t_fraction = t_fraction;
            }

            public int getT_deduction() {
                return t_deduction;
            }

            public void setT_deduction(int t_deduction) {
                this.t_deduction = t_deduction;
            }

            public int getT_type() {
                return t_type;
            }

            public void setT_type(int t_type) {
                this.t_type = t_type;
            }

            public int getT_start() {
                return t_start;
            }

            public void setT_start(int t_start) {
                this.t_start = t_start;
            }

            public List<TextBean> getText() {
                return Text;
            }

            /**
             * The assignment needs no this, because the lowercase parameter differs in case from
             * the field.
             */
            public void setText(List<TextBean> text) {
                Text = text;
            }

            public List<LogBean> getLog() {
                return Log;
            }

            public void setLog(List<LogBean> log) {
                Log = log;
            }

            /**
             * Child record held in ListBean's Log list. It is serializable so it can travel inside
             * the parent.
             */
            public static class LogBean implements Serializable{

                private int tlog_id;
                private int tlog_uid;
                private int tlog_tid;
                private int tlog_sid;
                private int tlog_cid;
                private int exam_nid;
                private int tlog_exam_id;
                private String tlog_answer;
                private int tlog_tf;
                private int tlog_update_at;
                private int tlog_at;
                /**
                 * Typed as Object, so any value fits. For the enclosing tree to serialize,
                 * whatever is stored here must itself be Serializable, or NotSerializableException
                 * is thrown.
                 */
                private Object Topic;
                /**
                 * Same rule as Topic: a non-serializable value here makes serializing the parent
                 * fail.
                 */
                private Object Text;

                public int getTlog_id() {
                    return tlog_id;
                }

                public void setTlog_id(int tlog_id) {
                    this.tlog_id = tlog_id;
                }

                public int getTlog_uid() {
                    return tlog_uid;
                }

                public void setTlog_uid(int tlog_uid) {
                    this.tlog_uid = tlog_uid;
                }

                public int getTlog_tid() {
                    return tlog_tid;
                }

                public void setTlog_tid(int tlog_tid) {
                    this.tlog_tid = tlog_tid;
                }

                public int getTlog_sid() {
                    return tlog_sid;
                }

                public void setTlog_sid(int tlog_sid) {
                    this.tlog_sid = tlog_sid;
                }

                public int getTlog_cid() {
                    return tlog_cid;
                }

                public void setTlog_cid(int tlog_cid) {
                    this.tlog_cid = tlog_cid;
                }

                public int getExam_nid() {
                    return exam_nid;
                }

                public void setExam_nid(int exam_nid) {
                    this.exam_nid = exam_nid;
                }

                public int getTlog_exam_id() {
                    return tlog_exam_id;
                }

                public void setTlog_exam_id(int tlog_exam_id) {
                    this.tlog_exam_id = tlog_exam_id;
                }

                public String getTlog_answer() {
                    return tlog_answer;
                }

                public void setTlog_answer(String tlog_answer) {
                    this.tlog_answer = tlog_answer;
                }

                public int getTlog_tf() {
                    return tlog_tf;
                }

                public void setTlog_tf(int tlog_tf) {
                    this.tlog_tf = tlog_tf;
                }

                public int getTlog_update_at() {
                    return tlog_update_at;
                }

                public void setTlog_update_at(int tlog_update_at) {
                    this.tlog_update_at = tlog_update_at;
                }

                public int getTlog_at() {
                    return tlog_at;
                }

                public void setTlog_at(int tlog_at) {
                    this.tlog_at = tlog_at;
                }

                public Object getTopic() {
                    return Topic;
                }

                public void setTopic(Object topic) {
                    Topic = topic;
                }

                public Object getText() {
                    return Text;
                }

                public void setText(Object text) {
                    Text = text;
                }
            }

            /**
             * Child record in ListBean's Text list. Its t_id and t_selec are separate fields from
             * the parent's fields of the same names, and setting one does not change the other.
             */
            public static class TextBean implements Serializable{

                private int id;
                private int t_id;
                private String t_ques;
                private String t_selec;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getT_id() {
                    return t_id;
                }

                public void setT_id(int t_id) {
                    this.t_id = t_id;
                }

                public String getT_ques() {
                    return t_ques;
                }

                public void setT_ques(String t_ques) {
                    this.t_ques = t_ques;
                }

                public String getT_selec() {
                    return t_selec;
                }

                public void setT_selec(String t_selec) {
                    this.t_selec = t_selec;
                }
            }
        }
    }
}
