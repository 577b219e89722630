/*
 * Chooses the presenter for VIP header items: VipUserState gets a new VipUserPresenter, and
 * VipBanner or any other item gets a new VipBannerPresenter, so unrecognized items render as
 * banners; no presenter instance is reused between calls.
 */
package com.cybenia.tv.vod.presenter.lb.selector;

import androidx.leanback.widget.Presenter;

import com.cybenia.tv.vod.base.BasePresenterSelector;
import com.cybenia.tv.vod.model.VipBanner;
import com.cybenia.tv.vod.model.VipUserState;
import com.cybenia.tv.vod.presenter.lb.VipBannerPresenter;
import com.cybenia.tv.vod.presenter.lb.VipUserPresenter;

public class TypeVipHeaderPresenterSelector extends BasePresenterSelector {
    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof VipUserState) {
            return new VipUserPresenter();
        } else if (item instanceof VipBanner) {
            return new VipBannerPresenter();
        } else {
            return new VipBannerPresenter();
        }
    }
}
