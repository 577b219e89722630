package com.cybenia.tv.vod.presenter.lb.selector;

import androidx.leanback.widget.ListRow;

import com.cybenia.tv.vod.base.BaseListRowPresenter;
import com.cybenia.tv.vod.base.BasePresenterSelector;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.model.Footer;
import com.cybenia.tv.vod.model.Header;
import com.cybenia.tv.vod.widget.HomeViewJump;

import app.presenter2.FooterPresenter;
import app.presenter2.HeaderPresenter;
import app.ui.view.ContentClickHandler;

/**
 * Presenters of a home tab's root rows: content rows, their title headers and the footer. The
 * fragment adds the presenters of its own row kinds with addPresenter. A click on a content row's
 * tile opens what the tile names (ContentClickHandler, by its content type); an album block's album
 * (the teenager screen's rows) opens its detail, as the home's row presenters do (HomeViewJump).
 */
public class ContentPresenterSelector extends BasePresenterSelector {

    public ContentPresenterSelector() {
        BaseListRowPresenter rowPresenter = new BaseListRowPresenter();
        rowPresenter.setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (item instanceof ContentGroup.DataBean.ContentsBean) {
                ContentClickHandler.clickAlbum(itemViewHolder.view.getContext(), item, false, -1);
            } else if (item instanceof ContentGroup.DataBean.ContentsBean.AlbumListBean) {
                HomeViewJump.clickAlbum(itemViewHolder.view.getContext(),
                        (ContentGroup.DataBean.ContentsBean.AlbumListBean) item, 0L, false, -1);
            }
        });
        addPresenter(ListRow.class, rowPresenter);
        addPresenter(Header.class, new HeaderPresenter());
        addPresenter(Footer.class, new FooterPresenter());
    }
}
