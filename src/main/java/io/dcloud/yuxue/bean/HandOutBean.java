/*
 * Parsed page of handouts. err and msg come from RegistBean, and data holds a total count and this
 * page's rows.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** A page of a course's handouts (newclass/new_handout). */
public class HandOutBean extends RegistBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A count separate from list, so it can differ from the number of rows in this page.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The handout's numeric key, with name for display.
             */
            private int h_id;
            private String name;

            public int getH_id() {
                return h_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
