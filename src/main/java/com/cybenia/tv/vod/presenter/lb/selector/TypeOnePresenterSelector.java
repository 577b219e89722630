/*
 * Picks the card presenter for each row item: play history items share one HistoryPresenter held
 * by this selector, while every other item, album list or not, gets a new TypeOneContentPresenter
 * on each call.
 */
package com.cybenia.tv.vod.presenter.lb.selector;

import androidx.leanback.widget.Presenter;

import com.cybenia.tv.vod.base.BasePresenterSelector;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.presenter.lb.HistoryPresenter;
import com.cybenia.tv.vod.presenter.lb.TypeOneContentPresenter;

public class TypeOnePresenterSelector extends BasePresenterSelector {

    /**
     * Created once per selector and reused for every PlayHistory item.
     */
    HistoryPresenter historyPresenter = new HistoryPresenter();

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
            return new TypeOneContentPresenter();
        } else if (item instanceof PlayHistory){
            return historyPresenter;
        }else {
            return new TypeOneContentPresenter();
        }
    }
}
