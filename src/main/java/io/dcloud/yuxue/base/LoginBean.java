package io.dcloud.yuxue.base;

/** The answer of the older log in (login/login): the token and who logged in. */
public class LoginBean {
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
        private String token;
        private String phone;
        private int is_stu;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public int getIs_stu() {
            return is_stu;
        }
    }
}
