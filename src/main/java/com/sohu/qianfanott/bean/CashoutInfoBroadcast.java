/*
 * Builds a question or answer-result broadcast from JSON on top of the base fields. When the
 * object is non-null, the shared fields are read first. The question text and countdown are read
 * only for acType 110, and the revive count and correct answer only for acType 111. Each answerArr
 * element then becomes an AnswerInfoBean.
 */
package com.sohu.qianfanott.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashoutInfoBroadcast extends CashoutBaseBroadcast {
    public String questionId;         // 某个question的ID
    /**
     * This field hides the inherited round. Both are read from the same "round" key, so they hold
     * the same value after construction.
     */
    public int round;                 // 第几轮
    public int totalRound;            // 总共轮数
    public String playerNum;          // 当前玩家人数
    public int isAnswerPic;           // 是否答案类型为图片 0-文字, 1-图片
    public String title;              // 问题
    public String titlePic;           // 问题图片
    public int countdown;             // 作答剩余时间(秒)
    public List<AnswerInfoBean> answerArr;      // 选项数
    public long reliveNum;            // 复活的人
    public int right;                 // 正确的那个答案

    public CashoutInfoBroadcast(JSONObject infoObj) {
        // The super call sets acType, which both type checks below rely on; with a null object it
        // returns early.
        super(infoObj);
        if(infoObj == null) {
            return;
        }

        examId = infoObj.optString("examId");
        questionId = infoObj.optString("questionId");
        round = infoObj.optInt("round");
        totalRound = infoObj.optInt("totalRound");
        playerNum = infoObj.optString("playerNum");
        isAnswerPic = infoObj.optInt("isAnswerPic");
        // Example: acType 112 matches neither block, so title stays null and right stays 0.
        if(acType == 110) {
            title = infoObj.optString("title");
            titlePic = infoObj.optString("titlePic");
            countdown = infoObj.optInt("countdown");
        }

        if(acType == 111) {
            reliveNum = infoObj.optLong("reliveNum");
            right = infoObj.optInt("right");
        }

        JSONArray answerArr = infoObj.optJSONArray("answerArr");
        // The list is created before the null check, so a missing "answerArr" key yields an empty
        // list rather than null.
        this.answerArr = new ArrayList<>();
        if(answerArr == null) {
            return;
        }
        // Entries are added in array order, so list indexes match the JSON positions.
        for(int i = 0; i < answerArr.length(); i++) {
            JSONObject answerObj = answerArr.optJSONObject(i);
            AnswerInfoBean answerInfoBean = new AnswerInfoBean();
            answerInfoBean.value = answerObj.optInt("value");
            answerInfoBean.content = answerObj.optString("content");
            answerInfoBean.pic = answerObj.optString("pic");
            answerInfoBean.count = answerObj.optString("count");
            this.answerArr.add(answerInfoBean);
        }
    }

}
