/*
 * Declares the callbacks a live quiz player receives: player info, the current question, answer
 * results, a result used on resume, a treasure result and a winner list, each passing the matching
 * bean from the quiz library.
 */
package com.cybenia.tv.vod.view;

import com.sohu.qianfanott.bean.AnswerResultBean;
import com.sohu.qianfanott.bean.ExamPlayerInfo;
import com.sohu.qianfanott.bean.ExamTreasureResult;
import com.sohu.qianfanott.bean.ExamWinnersBean;
import com.sohu.qianfanott.bean.QuestionInfo;

public interface ILivePlayerView {
    void onGetExamPlayerInfo(ExamPlayerInfo examPlayerInfo);

    void onGetQuestionResult(AnswerResultBean answerResultBean);

    void onGetCurrentQuestion(QuestionInfo questionInfo);

    void onGetResult4Resume(AnswerResultBean answerResultBean);

    void onGetTreasureResult(ExamTreasureResult examTreasureResult);

    void onGetWinnerList(ExamWinnersBean examWinnersBean);
}
