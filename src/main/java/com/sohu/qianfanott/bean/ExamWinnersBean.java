/*
 * Winner announcement data: the status, the bonus, the winner count, a list of ExamWinner entries
 * and the surviving players' avatars.
 */
package com.sohu.qianfanott.bean;

import java.util.List;

public class ExamWinnersBean {

    public int status;    // 抽奖状态 1-等待开始, 2-已开始, 3-已结束
    public String bonus;
    public String winNum;
    public String uid;
    public long ts;
    public List<ExamWinner> users;
    public List<String> winIcons; // 存活玩家头像

    @Override
    public String toString() {
        // winIcons is not printed. users prints each ExamWinner with the default Object toString,
        // because that class does not override it.
        return "ts=" + ts +
                "uid=" + uid +
                "status=" + status +
                "bonus=" + bonus +
                "winNum=" + winNum +
                "users=" + (users == null ? "" : users.toString())
                ;
    }
}
