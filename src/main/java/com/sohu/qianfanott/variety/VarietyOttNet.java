/*
 * A static facade over the quiz-show network calls. Each method forwards to VarietyNetUtils
 * together with the caller's listener, so requests are built and parsed there. postAnswer converts
 * the answer position to its decimal string. The two money queries first read the user id saved at
 * login. When that id is empty, they fail the listener locally with a "Not Login!" throwable
 * instead of sending any request.
 */
package com.sohu.qianfanott.variety;

import android.text.TextUtils;

import com.sohu.qianfan.qfhttp.http.QFRequestListener;
import com.sohu.qianfanott.bean.AnswerResultBean;
import com.sohu.qianfanott.bean.ExamInitBean;
import com.sohu.qianfanott.bean.ExamPlayerInfo;
import com.sohu.qianfanott.bean.ExamPreInfo;
import com.sohu.qianfanott.bean.ExamTreasureResult;
import com.sohu.qianfanott.bean.ExamWinnersBean;
import com.sohu.qianfanott.bean.MoneyBillBean;
import com.sohu.qianfanott.bean.MoneyInfoBean;
import com.sohu.qianfanott.bean.QuestionInfo;
import com.sohu.qianfanott.user.LocalInfo;
import com.sohu.qianfanott.variety.utils.VarietyNetUtils;

public class VarietyOttNet {

    public static void getPreInfo(QFRequestListener<ExamPreInfo> listener) {
        VarietyNetUtils.getPreInfo(listener);
    }

    public static void checkPlayerInfo(QFRequestListener<ExamPlayerInfo> listener) {
        VarietyNetUtils.checkPlayerInfo(listener);
    }

    public static void submitPlayerCode(String code, QFRequestListener<String> listener) {
        VarietyNetUtils.submitPlayerCode(code, listener);
    }

    public static void initExamInfo(String anchorId, QFRequestListener<ExamInitBean> listener) {
        VarietyNetUtils.initExamInfo(anchorId, listener);
    }

    /**
     * answerPos is sent as its decimal text, so 2 becomes "2"; no range check happens here.
     */
    public static void postAnswer(String examId, int answerPos, QFRequestListener<String> listener) {
        VarietyNetUtils.postAnswer(examId, answerPos + "", listener);
    }

    public static void getQuestionResult(String examId, String round, QFRequestListener<AnswerResultBean> listener) {
        VarietyNetUtils.getQuestionResult(examId, round, listener);
    }

    public static void getResult4Resume(String examId, String round, QFRequestListener<AnswerResultBean> listener) {
        VarietyNetUtils.getResult4Resume(examId, round, listener);
    }

    public static void requestWinList(String examId, QFRequestListener<ExamWinnersBean> listener) {
        VarietyNetUtils.requestWinList(examId, listener);
    }

    public static void getCurrentQuestion(String examId, QFRequestListener<QuestionInfo> listener) {
        VarietyNetUtils.getCurrentQuestion(examId, listener);
    }

    public static void queryTreasureResult(String examId, QFRequestListener<ExamTreasureResult> listener) {
        VarietyNetUtils.queryTreasureResult(examId, listener);
    }

    /**
     * The user id comes from LocalInfo, which LoginManager fills after a successful login. A null
     * or empty id calls onFail synchronously on the caller's thread, and a null listener simply
     * receives nothing.
     */
    public static void queryUserCash(QFRequestListener<MoneyInfoBean> listener) {
        String uid = LocalInfo.getUserId();
        if (TextUtils.isEmpty(uid)) {
            if (listener != null) {
                listener.onFail(new Throwable("Not Login!"));
            }
        } else {
            VarietyNetUtils.getMyMoneyInfo(uid, listener);
        }
    }

    /**
     * page, pageSize and dataType are passed through unchecked along with the stored user id,
     * under the same login guard as queryUserCash.
     */
    public static void queryBillList(int page, int pageSize, int dataType, QFRequestListener<MoneyBillBean> listener) {
        String uid = LocalInfo.getUserId();
        if (TextUtils.isEmpty(uid)) {
            if (listener != null) {
                listener.onFail(new Throwable("Not Login!"));
            }
        } else {
            VarietyNetUtils.getBillList(uid, page, pageSize, dataType, listener);
        }
    }
}
