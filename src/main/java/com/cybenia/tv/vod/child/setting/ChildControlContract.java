/*
 * Pairs the child-control settings view, which shows child info and a score string, with a
 * presenter that fetches both for a login passport.
 */
package com.cybenia.tv.vod.child.setting;

import com.cybenia.tv.vod.child.data.model.ChildInfo;
import com.cybenia.tv.vod.videodetail.BasePresenter;
import com.cybenia.tv.vod.videodetail.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public class ChildControlContract {
    public interface View extends BaseView<Presenter> {
        void updateChildInfo(ChildInfo.DataBean dataBean);
        void updateScoreInfo(String score);
    }

    public interface Presenter extends BasePresenter {
        void getScoreInfo(String passport);
        void getChildInfo(String passport);
    }
}
