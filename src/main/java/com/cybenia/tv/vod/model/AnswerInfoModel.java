/*
 * Data holder with public fields grouping question, exam, round and countdown values with a list
 * of AnswerInfoBean answers. It has no behavior.
 */
package com.cybenia.tv.vod.model;

import com.sohu.qianfanott.bean.AnswerInfoBean;

import java.util.List;

public class AnswerInfoModel {
    public String playerNum;
    public long reliveNum;
    public int totalRound;
    public String titlePic;
    public String title;
    public String questionId;
    public String examId;
    public int round;
    public int countdown;
    public int isQuestion;
    public int acType;
    public int right;
    public List<AnswerInfoBean> answerArr;
}
