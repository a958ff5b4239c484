package io.dcloud.yuxue.bean.newcourse;

/** The lessons of a project open for audition (newclass/audition_sid). */
public class NewAuditionBean extends NewClassBean {
}
