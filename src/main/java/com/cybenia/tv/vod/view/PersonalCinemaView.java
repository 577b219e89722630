/*
 * Reports the personal cinema model on success or an error message, as an IView.
 */
package com.cybenia.tv.vod.view;

import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;

public interface PersonalCinemaView extends IView {
    void showDataSuccess(PersonalCinemaModel personalCinemaModel);

    void showDataError(String msg);
}
