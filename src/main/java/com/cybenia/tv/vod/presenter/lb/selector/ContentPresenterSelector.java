package com.cybenia.tv.vod.presenter.lb.selector;

import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.cybenia.tv.vod.base.BasePresenterSelector;
import com.cybenia.tv.vod.model.Footer;
import com.cybenia.tv.vod.model.Header;

import app.presenter2.FooterPresenter;
import app.presenter2.HeaderPresenter;

/**
 * Presenters of a home tab's root rows: content rows, their title headers and the footer. The
 * fragment adds the presenters of its own row kinds with addPresenter.
 */
public class ContentPresenterSelector extends BasePresenterSelector {

    public ContentPresenterSelector() {
        addPresenter(ListRow.class, new ListRowPresenter());
        addPresenter(Header.class, new HeaderPresenter());
        addPresenter(Footer.class, new FooterPresenter());
    }
}
