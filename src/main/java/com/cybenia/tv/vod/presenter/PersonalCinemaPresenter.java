/*
 * Contract for loading personal cinema data and releasing the attached view.
 */
package com.cybenia.tv.vod.presenter;

public interface PersonalCinemaPresenter {
    void getData();

    void detachView();
}
