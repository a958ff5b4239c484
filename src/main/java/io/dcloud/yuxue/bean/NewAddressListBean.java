/*
 * Parsed answer listing the student's addresses, each with id, name, phone and address text, under
 * the status fields err and msg.
 */
package io.dcloud.yuxue.bean;

import java.io.Serializable;
import java.util.List;

/** The student's addresses (person/my_address); a row goes to the edit screen as "address". */
public class NewAddressListBean {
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

    /**
     * Implementing Serializable lets one row be put in an Intent extra and read back on the edit
     * screen; its fields are an int and Strings, which serialize as well.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String phone;
        private String address;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
