/*
 * Holds one top player's uid, nickname, avatar and bonus, as listed in ExamWinnersBean.
 */
package com.sohu.qianfanott.bean;

/**
 * Description:前五名玩家信息
 */
public class ExamWinner {

    public String uid;
    public String nickname;
    public String avatar;
    public String bonus;
}
