package com.cybenia.tv.vod.model;

public class LivingAnswerChatMessageModel {
    public String nickname;
    public String msg;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
