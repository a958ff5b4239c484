/*
 * Parsed answer with the student's profile fields, all strings, under the status fields err and
 * msg.
 */
package io.dcloud.yuxue.bean;

/** The student's own data (blem/u_list). */
public class MyPersonalBean {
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
        private String name;
        private String nickname;
        private String phone;
        /**
         * Held as a String; nothing here checks whether it is a URL or a path.
         */
        private String avatar;

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
