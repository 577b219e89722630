/*
 * Reads the fields every broadcast shares from a JSON object: the message type code, the exam ID
 * and the round. A null object leaves them at their defaults of 0 and null.
 */
package com.sohu.qianfanott.bean;

import org.json.JSONObject;

public class CashoutBaseBroadcast {

    public int  acType;                //消息类型：110-提问， 111-作答结果，112-公布前5人信息，113-结果不公布，114-活动结束
    public String examId;              // 某轮考试
    public int round;                  // 第几轮

    public CashoutBaseBroadcast(JSONObject acObj) {
        if(acObj == null) {
            return;
        }

        // optInt and optString return 0 or an empty string for a missing key instead of throwing.
        acType = acObj.optInt("acType");             // 消息类型
        examId = acObj.optString("examId");          // 某次活动ID
        round = acObj.optInt("round");               // 第几轮
    }
}
