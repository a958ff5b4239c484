package io.dcloud.yuxue.bean.newbean;

import io.dcloud.yuxue.bean.newcourse.NewClassBean;

/** The lessons of a project the student has collected (person/co_list). */
public class NewCollListBean extends NewClassBean {
}
