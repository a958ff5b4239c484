package io.dcloud.yuxue.bean;

/** Recommended courses (class/cp_ject: those of the projects the student has not got), shaped as CourseBean. */
public class RecommentBean extends CourseBean {
}
