package io.dcloud.yuxue.bean.newbean;

import java.util.List;

/** The student's data, with a token when it answers a log in (loginnew/login, person/stu_info). */
public class NewLoginBean {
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
        private String name;
        private int is_stu;
        /** 1 when the student's class has no live lessons. */
        private int show_direct;
        private List<AgreeIdAppListBean> agree_id_app_list;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public int getIs_stu() {
            return is_stu;
        }

        public int getShow_direct() {
            return show_direct;
        }

        public List<AgreeIdAppListBean> getAgree_id_app_list() {
            return agree_id_app_list;
        }

        /** An agreement the student still has to sign. */
        public static class AgreeIdAppListBean {
            private int agr_id;
            /** how often the signing dialog has been answered wrongly */
            private int agr_cou;
            /** 1 the class agreement, 2 the advanced one */
            private int type;

            public int getAgr_id() {
                return agr_id;
            }

            public int getAgr_cou() {
                return agr_cou;
            }

            public int getType() {
                return type;
            }
        }
    }
}
