/*
 * Holds one question: its IDs, its round position, the title text or picture, timing and answer
 * options. Its own comments give countdown in milliseconds, while CashoutInfoBroadcast's comments
 * give seconds.
 */
package com.sohu.qianfanott.bean;

import java.util.List;

public class QuestionInfo {
    public long ts;
    public String examId;             // 某次活动ID
    public String questionId;         // 某个question的ID
    public int round;                 // 第几轮
    public int totalRound;            // 总共轮数
    public String title;              // 问题
    public String titlePic;           // 问题图片
    public long countdown;            // 作答剩余时间(毫秒)
    public long roundEndTime;         // 这轮结束时间
    public List<AnswerInfoBean> answerArr;
}
