package com.sohu.qianfanott.bean;

import java.util.List;

/**
 * title: 返回答案的结果
 */
public class ExamOneResult {

    public String examId;       // 某次考试ID
    public String questionId;    // question ID
    public int round;        // 第几轮
    public int totalRound;   // 总共轮数
    /**
     * long here, while the broadcast holds playerNum as a string.
     */
    public long playerNum;          // 当前玩家人数
    public int  right;        // 正确答案
    public List<AnswerInfoBean> answerArr;    // 选项数
    public long reliveNum;         // 复活人数
}
