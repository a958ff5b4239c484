/*
 * Extends RegistBean, so err and msg come from there and only the list of orders is added here;
 * each order is an order_id, a course name, a price kept as text and a state.
 */
package io.dcloud.yuxue.bean;

import java.util.List;

/** The student's orders (class/co_list): state 1 paid, 0 unpaid. */
public class RecodeCourseBean extends RegistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private String course;
        private String price;
        private int state;

        public int getOrder_id() {
            return order_id;
        }

        public String getCourse() {
            return course;
        }

        public String getPrice() {
            return price;
        }

        public int getState() {
            return state;
        }
    }
}
