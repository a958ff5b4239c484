package io.dcloud.yuxue.bean;

import java.util.List;

/** A page of the student's paid or unpaid orders (order/order_list). */
public class NoPayOrderBean {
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
        /** All orders of that state, not just this page. */
        private int total;
        private List<OrderInfo.DataBean> list;

        public int getTotal() {
            return total;
        }

        public List<OrderInfo.DataBean> getList() {
            return list;
        }
    }
}
