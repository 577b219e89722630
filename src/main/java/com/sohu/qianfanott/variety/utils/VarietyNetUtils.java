/*
 * Builds and sends the prize quiz and cash wallet HTTP requests, each as one static call. A call
 * puts its parameters into a TreeMap, so keys go in sorted order, picks GET or POST on a fixed
 * endpoint, runs it through QianfanOttHttpModule and hands the typed result to the caller's
 * listener. Most quiz calls add the locally stored user id through addParamUid, while the share
 * and wallet calls take a uid argument instead. postAnswer also appends device and user
 * identifiers to its URL through buildParamsUrl. The class holds no state beyond its URL
 * constants.
 */
package com.sohu.qianfanott.variety.utils;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.sohu.qianfan.qfhttp.http.QFHttpRequest;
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
import com.sohu.qianfanott.bean.ShareInfoBean;
import com.sohu.qianfanott.data.PhoneInformation;
import com.sohu.qianfanott.net.QianfanOttHttpModule;
import com.sohu.qianfanott.user.LocalInfo;

import java.util.TreeMap;

/**
 * 有奖PK网络请求
 */
public class VarietyNetUtils {
    /**
     * Every endpoint URL is a base path plus a route plus this suffix, so the answer endpoint
     * resolves to URL_EXAM_BASE + "answer.ott".
     */
    private static final String NET_POSTFIX = ".ott";
    private static final String URL_EXAM_BASE = "https://api.example/exam/";
    private static final String URL_EXAM_PRE_INFO = URL_EXAM_BASE + "pre" + NET_POSTFIX;
    private static final String URL_EXAM_USER_INFO = URL_EXAM_BASE + "user" + NET_POSTFIX;
    private static final String URL_EXAM_USER_INVITE = URL_EXAM_BASE + "invite" + NET_POSTFIX;
    private static final String URL_EXAM_ANSWER = URL_EXAM_BASE + "answer" + NET_POSTFIX;
    private static final String URL_EXAM_WINNER_LIST = URL_EXAM_BASE + "winList" + NET_POSTFIX;

    private static final String URL_GET_SHARE_INFO = URL_EXAM_BASE + "getMyShareInvite" + NET_POSTFIX;

    /**
     * Wallet endpoints use their own base path, separate from the quiz endpoints.
     */
    private static final String URL_MONEY_BASE_PATH = "https://api.example/cash/";
    //获取我的现金
    private static final String URL_GET_MY_MONEY_INFO = URL_MONEY_BASE_PATH + "v2/getMyCash" + NET_POSTFIX;
    //获取交易明细
    private static final String URL_GET_BILL_LIST = URL_MONEY_BASE_PATH + "v2/getBillList" + NET_POSTFIX;

    private static final String URL_EXAM_INIT = URL_EXAM_BASE + "v2/init" + NET_POSTFIX;

    private static final String URL_EXAM_QUESTION_DETAIL = URL_EXAM_BASE + "v2/question" + NET_POSTFIX;

    //猜宝题答案详情
    private static final String URL_EXAM_TREASURE_RESULT = URL_EXAM_BASE + "v2/treasureResult" + NET_POSTFIX;
    //普通题答案详情
    private static final String URL_EXAM_REQUEST_RESULT = URL_EXAM_BASE + "v2/answerResult" + NET_POSTFIX;
    //重连or切到前台
    private static final String URL_EXAM_RESULT_INFO = URL_EXAM_BASE + "v2/gameResult" + NET_POSTFIX;

    /**
     * 获取免费参加信息和魔力值兑换信息，其中可以判断主播是否显示有抢红包按钮
     */
    public static void getPreInfo(QFRequestListener<ExamPreInfo> listener) {
        QFHttpRequest.get(URL_EXAM_PRE_INFO).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * 获取用户参赛信息
     */
    public static void checkPlayerInfo(QFRequestListener<ExamPlayerInfo> listener) {
        QFHttpRequest.get(URL_EXAM_USER_INFO).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * 提交邀请码参与比赛
     */
    public static void submitPlayerCode(String code, QFRequestListener<String> listener) {
        // The invite code is the only parameter; no user id is added here.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("code", code);
        QFHttpRequest.post(URL_EXAM_USER_INVITE, params).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * Only a non-empty uid and examId are sent, so with both empty the request carries no query
     * parameters.
     */
    public static void getShareInfo(String uid, String examId, QFRequestListener<ShareInfoBean> listener) {
        TreeMap<String, String> params = new TreeMap<>();
        if (!TextUtils.isEmpty(uid))
            params.put("uid", uid);
        if (!TextUtils.isEmpty(examId))
            params.put("examId", examId);

        QFHttpRequest.get(URL_GET_SHARE_INFO, params).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * 游戏初始化信息
     */
    public static void initExamInfo(String anchorUid, QFRequestListener<ExamInitBean> listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("anchorUid", anchorUid);
        // anchorUid is put as given, while uid is added only when a user id is stored locally.
        addParamUid(params);

        QFHttpRequest.get(URL_EXAM_INIT, params).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * 提交答案
     */
    public static void postAnswer(String examId, String answer, QFRequestListener<String> listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("examId", examId);
        params.put("answer", answer);
        addParamUid(params);
        // The uid goes into the POST body through addParamUid, and buildParamsUrl also puts it
        // into the query string, so the request carries it in both places.
        QFHttpRequest.post(buildParamsUrl(URL_EXAM_ANSWER), params).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * Returns url with a query string holding the device IMEI and the stored user id, each added
     * only when non-empty. A "?" is appended only if url has none, and uid is always joined with
     * "&". For example, with IMEI "123" and user id "7", "a.ott" becomes "a.ott?imei=123&uid=7".
     */
    @NonNull
    private static String buildParamsUrl(String url) {
        String src = url + (url.contains("?") ? "" : "?");

        String imei = PhoneInformation.getIMEI();
        if (!TextUtils.isEmpty(imei))
            src += ("imei=" + imei);

        String userId = LocalInfo.getUserId();
        if (!TextUtils.isEmpty(userId))
            src += ("&uid=" + userId);

        return src;
    }

    /**
     * 获取答案解析
     */
    public static void getQuestionResult(String examId, String level, QFRequestListener<AnswerResultBean> listener) {
        // round is sent only when level is non-empty.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("examId", examId);
        if (!TextUtils.isEmpty(level))
            params.put("round", level);
        addParamUid(params);
        QFHttpRequest.get(URL_EXAM_REQUEST_RESULT, params).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * 重连后的获取答案解析
     */
    public static void getResult4Resume(String examId, String level, QFRequestListener<AnswerResultBean> listener) {
        // Sends the same parameters as getQuestionResult; only the endpoint differs.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("examId", examId);
        if (!TextUtils.isEmpty(level))
            params.put("round", level);
        addParamUid(params);
        QFHttpRequest.get(URL_EXAM_RESULT_INFO, params).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * 获取中奖名单
     */
    public static void requestWinList(String examId, QFRequestListener<ExamWinnersBean> listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("examId", examId);
        addParamUid(params);
        QFHttpRequest.get(URL_EXAM_WINNER_LIST, params).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * Fetches the current question for examId along with the stored user id.
     */
    public static void getCurrentQuestion(String examId, QFRequestListener<QuestionInfo> listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("examId", examId);
        addParamUid(params);
        QFHttpRequest.get(URL_EXAM_QUESTION_DETAIL, params).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * Parameters match getCurrentQuestion; only the endpoint and the result type differ.
     */
    public static void queryTreasureResult(String examId, QFRequestListener<ExamTreasureResult> listener) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("examId", examId);
        addParamUid(params);
        QFHttpRequest.get(URL_EXAM_TREASURE_RESULT, params).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * Adds the stored user id under "uid" only when it is non-empty; TreeMap.put replaces any uid
     * already in the map.
     */
    private static void addParamUid(TreeMap<String, String> params) {
        String uid = LocalInfo.getUserId();
        if (!TextUtils.isEmpty(uid))
            params.put("uid", uid);
    }

    /**
     * 获取我的钱包信息
     *
     * @param uid      用户uid
     * @param listener listener
     */
    public static void getMyMoneyInfo(String uid, QFRequestListener<MoneyInfoBean> listener) {
        // uid is put as given, without the empty check that addParamUid applies.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        QFHttpRequest.post(URL_GET_MY_MONEY_INFO, params).using(QianfanOttHttpModule.get()).execute(listener);
    }

    /**
     * @param uid      用户uid
     * @param page     页数
     * @param pageSize 每页几条
     * @param dataType -1:表示 不过滤
     */
    public static void getBillList(String uid, int page, int pageSize, int dataType, QFRequestListener<MoneyBillBean>
            listener) {
        // page and pageSize are sent as decimal strings under "page" and "rows". dataType is sent
        // under "dateType" only when it is not -1, so -1 requests the list unfiltered.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", uid);
        params.put("page", "" + page);
        params.put("rows", "" + pageSize);
        if (dataType != -1) {
            params.put("dateType", "" + dataType);
        }
        QFHttpRequest.get(URL_GET_BILL_LIST, params).using(QianfanOttHttpModule.get()).execute(listener);
    }

}
