/*
 * One answer option as a plain data holder. CashoutInfoBroadcast fills each field from an
 * answerArr entry.
 */
package com.sohu.qianfanott.bean;

/**
 * 问题和答案
 */
public class AnswerInfoBean {
    public int value;
    public String content;
    public String pic;
    public String count;      // 答错或选择的次数
}
