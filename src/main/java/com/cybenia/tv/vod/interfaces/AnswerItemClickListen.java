/*
 * Declares the callbacks a view uses to report answer-item clicks, tips to show and a back action.
 */
package com.cybenia.tv.vod.interfaces;

public interface AnswerItemClickListen {
    void onAnswerItemClick(String key, int index);

    void onShowTips(String tips);

    void onAnswerBack();
}
