package com.sohu.qianfanott.bean;

/**
 * Description:玩家信息
 */
public class ExamPlayerInfo {

    public  int  isUseCode;        // 是否已经使用邀请码
    public String avatar;           // 头像
    public String nickname;         // 玩家昵称
    public long bonus;              // 玩家积分
    public String uid;
    public String inviteCode;       // 玩家邀请码
    public long ts;

    /**
     * Unlike ExamUser.relive, this is a live/dead flag rather than a count.
     */
    public int relive;                // 1 存活, 0  死了
}
