/*
 * Decides from a commodities reply whether PayActivity can close as already purchased or must go
 * on to the VIP purchase check.
 */
package app.ui;

import app.debug.VodLogger;

import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.activity.PayActivity;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;

public final class PayCommoditiesListener implements Listener<VideoDetailFilmCommodities> {
    public final PayActivity activity;

    public PayCommoditiesListener(PayActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(VideoDetailFilmCommodities response) {
        VodLogger.info("postVideoDetailFilmCommodities(): response = " + response);
        if (response != null && response.data != null && response.data.user_info != null) {
            VideoDetailFilmCommodities.DataEntity.UserInfoBean userInfo = response.data.user_info;
            // All three conditions must hold. For example, expire_in 0, buy_status 0 or buy_type 3
            // each fall through to checkVipPurchase, and so does a reply missing data or
            // user_info.
            if (userInfo.expire_in != 0 && userInfo.buy_status == 1 && userInfo.buy_type != 3) {
                activity.finishWithResult(true);
                return;
            }
        }
        activity.checkVipPurchase();
    }

    @Override
    public void onError(Throwable e) {
        // After an error only the log is written, so neither finishWithResult nor checkVipPurchase
        // is called.
        LoginErrorLogger.logError(e, new StringBuilder("postVideoDetailFilmCommodities()Error: "), e);
    }
}
