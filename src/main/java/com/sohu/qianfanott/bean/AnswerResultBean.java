/*
 * Plain data holder for an answer result: a timestamp, a status, the round number and an
 * ExamOneResult with per-question details.
 */
package com.sohu.qianfanott.bean;

/**
 * Description:作答结果
 */
public class AnswerResultBean {

    /**
     * gameResult :
     * status : 2
     * ts : 15000
     */

    public long ts;
    public int status;
    public ExamOneResult gameResult;
    public int round;       // 当前第几轮
}
