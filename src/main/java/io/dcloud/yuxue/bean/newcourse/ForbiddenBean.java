package io.dcloud.yuxue.bean.newcourse;

import io.dcloud.yuxue.bean.RegistBean;

/** Whether a lesson may be played (newclass/enable): err 0 yes, otherwise msg says why not. */
public class ForbiddenBean extends RegistBean {
}
