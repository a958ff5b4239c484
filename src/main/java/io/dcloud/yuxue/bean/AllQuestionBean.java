package io.dcloud.yuxue.bean;

/** A page of all students' questions (blem/b_mlistall), in the same shape as QuestionBean. */
public class AllQuestionBean extends QuestionBean {
}
