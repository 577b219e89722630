/*
 * Declares a single call that loads the coming-soon model for a given page number.
 */
package com.cybenia.tv.vod.presenter;

public interface ComingSoonPresenter{
    void loadComingSoonModel(int page);
}
