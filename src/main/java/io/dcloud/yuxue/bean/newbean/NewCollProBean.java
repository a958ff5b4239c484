/*
 * Groups the collected lessons by project: err and msg come from RegistBean, and each DataBean is
 * a project's pid and name with its lessons in the same NewClassBean.DataBean shape the other
 * lesson lists use.
 */
package io.dcloud.yuxue.bean.newbean;

import java.util.List;

import io.dcloud.yuxue.bean.RegistBean;
import io.dcloud.yuxue.bean.newcourse.NewClassBean;

/** The student's collected lessons by project (person/coll_class_list). */
public class NewCollProBean extends RegistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int pid;
        private String name;
        private List<NewClassBean.DataBean> list;

        public int getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        public List<NewClassBean.DataBean> getList() {
            return list;
        }
    }
}
