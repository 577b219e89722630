/*
 * Click handler for a coming-soon card's reserve button, made on each ComingPresenter bind with
 * that row's bean and holder. For VIP users it parses the bean's parameter JSON into the
 * presenter's album and albumId. It then adds or cancels a reservation through ApiClient,
 * depending on isReserve, and hands the reply to BookReserveCallback or CancelReserveCallback to
 * update the row.
 */
package app.presenter2;

import android.view.View;

import com.velravia.manager.RequestManager;
import com.velravia.model.EventInfo;
import com.cybenia.tv.vod.lib.model.ContentGroup;

import app.account3.ActivityNavigator;
import app.network.ApiClient;

public final class ReserveClickListener implements View.OnClickListener {
    public final ContentGroup.DataBean.ContentsBean.SubjectVideoListBean bean;
    public final ComingPresenter.ComingViewHolder holder;
    public final ComingPresenter presenter;

    public ReserveClickListener(ContentGroup.DataBean.ContentsBean.SubjectVideoListBean bean, ComingPresenter.ComingViewHolder holder, ComingPresenter presenter) {
        this.presenter = presenter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // non-VIP users are sent to the login page instead of reserving
        if (!this.presenter.vip) {
            // Reports click 10136 and opens login with pageId from pathInfo; pathInfo must hold a
            // pageId whose string form parses as an int.
            RequestManager.getInstance().reportEvent(new EventInfo(10136, "clk"), this.bean.pathInfo, null, null);
            ActivityNavigator.openLoginFromLauncher(this.presenter.context, Integer.parseInt(this.bean.pathInfo.get("pageId").toString()));
            return;
        }
        this.presenter.album = this.presenter.gson.fromJson(this.bean.parameter, ContentGroup.DataBean.ContentsBean.AlbumListBean.class);
        // A parameter that parses to null ends the click with no request and no event.
        if (this.presenter.album == null) return;
        this.presenter.albumId = this.presenter.album.albumId;
        // isReserve 0 reports 10145 and calls addReserve; any other value reports 10143 and calls
        // cancelReserve, both with the user id, albumId as a string and the access token.
        if (this.bean.isReserve == 0) {
            RequestManager.getInstance().reportEvent(new EventInfo(10145, "clk_vv"), this.bean.pathInfo, null, this.bean.memoInfo);
            ApiClient.subscribeDefault(ApiClient.mainApi.addReserve(this.presenter.accountManager.getUserId(), String.valueOf(this.presenter.albumId), this.presenter.accountManager.getAccessToken()), new BookReserveCallback(this.bean, this.holder, this.presenter));
        } else {
            RequestManager.getInstance().reportEvent(new EventInfo(10143, "clk_vv"), this.bean.pathInfo, null, this.bean.memoInfo);
            ApiClient.subscribeDefault(ApiClient.mainApi.cancelReserve(this.presenter.accountManager.getUserId(), String.valueOf(this.presenter.albumId), this.presenter.accountManager.getAccessToken()), new CancelReserveCallback(this.bean, this.holder, this.presenter));
        }
    }
}
