package com.sohu.qianfanott.bean;

import java.util.List;

/**
 * The question of an exam round as ExamInfo carries it: its id, text, picture, the answers to
 * choose from and the index of the right one.
 */
public class ExamQuestion {
    public String id;
    public String title;
    public String titlePic;
    public List<AnswerInfoBean> answerArr;
    public int right;

    @Override
    public String toString() {
        return "id=" + id + "title=" + title + "right=" + right;
    }
}
