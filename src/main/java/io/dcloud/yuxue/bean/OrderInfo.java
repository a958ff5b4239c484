package io.dcloud.yuxue.bean;

/** One order of the student (order/info); its data is also a row of the order lists. */
public class OrderInfo {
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
        private int order_id;
        private String course;
        private String price;
        /** 1 已支付, 0 待支付. */
        private int state;
        /** Unix seconds. */
        private int at;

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

        public int getAt() {
            return at;
        }
    }
}
