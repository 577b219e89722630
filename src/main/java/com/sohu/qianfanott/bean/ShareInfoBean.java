/*
 * Holds the strings used for sharing: the player's nickname, avatar and code, the bonus, the link
 * and the title texts.
 */
package com.sohu.qianfanott.bean;

public class ShareInfoBean {
    public String nickname;
    public String avatar;
    public String code;
    public String bonus;
    public String url;
    public String titleWin;
    public String title;
    public String bonusTitle;
    public String uid;
    public String winCoin;
}
