/*
 * Describes the state of one exam: status, timing, rounds, surviving players and the current
 * ExamQuestion.
 */
package com.sohu.qianfanott.bean;

/**
 * title:ExamInfo定义
 */
public class ExamInfo {
    public String id;                       // 此次抽奖ID
    public String bonus;                    // 额外奖励
    public int status;                 // 竞答状态 1-等待开始, 2-已开始, 3-已结束
    public long startTime;                  // 抽奖开始时间
    public long countdown;                  // 本次答题剩余时间(秒)
    public ExamQuestion question;           // ExamQuestion
    public int currRound;              // 当前答题轮数
    public String  resource; // 资源包地址
    public int totalRound;             // 总共轮数
    public long playerNum;                  // 生存玩家人数
    public long roundEndTime;               // 每轮答题结束时间
    public int reliveNum;              // 本轮复活卡数

    @Override
    public String toString() {
        // The fields are joined with no separators, for example "id=5bonus=10currRound=2...".
        // startTime, countdown, resource, roundEndTime and reliveNum are not printed, and a null
        // question prints as nothing.
        return "id=" + id +
                "bonus=" + bonus +
                "currRound=" + currRound +
                "status=" + status +
                "totalRound=" + totalRound +
                "playerNum=" + playerNum +
                "question=" + (question == null ? "" : question.toString())
        ;
    }
}
