/*
 * Returned on entering an exam: a timestamp, the game's ExamInfo and the user's ExamUser. toString
 * joins them and prints nothing for a null part.
 */
package com.sohu.qianfanott.bean;

/**
 * Description: 进入竞答时返回实体类
 */
public class ExamInitBean {

    public long ts;
    public ExamInfo game;        // 考试
    public ExamUser user;         // 当前用户的一些信息

    @Override
    public String toString() {
        return "ts=" + ts +
                "game=" + (game == null? "" : game.toString()) +
                "user=" + (user == null? "" : user.toString())
                ;
    }
}
