/*
 * Holds the current user's exam status, revive card counts and invite code.
 */
package com.sohu.qianfanott.bean;

/**
 * Description:当前用户的一些信息
 */
public class ExamUser {
    public String uid;                 // 用户ID
    public int status;            // 用户状态
    public int relive;                // 还剩多少张复活卡
    public int reliveInExam;          // 单场用了多少张复活卡
    public String inviteCode;        // 邀请码

    @Override
    public String toString() {
        // The fields are concatenated with no separators, for example "uid=1status=2relive=0...".
        return "uid=" + uid +
                "status=" + status +
                "relive=" + relive +
                "reliveInExam=" + reliveInExam +
                "inviteCode=" + inviteCode;
    }
}
