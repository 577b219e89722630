/*
 * Fills an actor page from an actor-details response. It picks an image URL, preferring a 252x252
 * face-cropped variant when the configured image domain matches, and passes that URL with the
 * name, profession and introduction to the view held by the shared ActorRequestState. Errors are
 * only logged, and a response with no data entry leaves the view unchanged.
 */
package app.presenter;

import com.cybenia.tv.vod.account.login.LoginErrorLogger;
import com.cybenia.tv.vod.lib.model.ActorDetails;
import com.cybenia.tv.vod.lib.model.LocationConfigInfo;

import com.cybenia.tv.vod.data.HomeData;
import app.styles.AppLog;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import app.debug.VodLogger;
import app.compress.StringUtils;

public final class ActorDetailsObserver implements Observer {
    public final ActorRequestState state;

    public ActorDetailsObserver(ActorRequestState state) {
        this.state = state;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(final Object body) {
        ActorDetails actorDetails = (ActorDetails) body;
        ActorDetails.DataEntity actorItem = actorDetails.data;
        if (actorItem != null) {
            // The square TV image is the fallback; it is replaced only when every check below
            // passes.
            String imageUrl = actorItem.imageTvSquare;
            AppLog.logInfo("i0", "get252ImageUrl picUrl ? " + imageUrl);
            if (androidx.lifecycle.MiscUtils.isNotBlank(actorItem.imageVerDefault)) {
                LocationConfigInfo.DataBean configInfo = HomeData.getLocationConfigInfo(null);
                if (configInfo != null && StringUtils.INSTANCE.isValidString(configInfo.newImgDomain)) {
                    AppLog.logInfo("i0", "get252ImageUrl mConfigInfo.newImgDomain ? " + configInfo.newImgDomain);
                    String domain = actorItem.imageVerDefault;
                    if (domain.contains(configInfo.newImgDomain)) {
                        // Example: if the vertical image URL contains newImgDomain, a path ending
                        // in /img/a.jpg becomes /img/c_lfill,w_252,h_252,g_faces/a.jpg; every
                        // "/img/" occurrence is rewritten.
                        imageUrl = domain.replace("/img/", "/img/c_lfill,w_252,h_252,g_faces/");
                    }
                }
            }
            AppLog.logInfo("i0", "get252ImageUrl resultUrl ? " + imageUrl);
            // The image URL goes to showDescription and the name to showCover.
            state.view.showDescription(imageUrl);

            state.view.showCover(actorItem.name);

            state.view.showHeader(actorItem.profession);

            state.view.showSubtitle(actorItem.introduction);
        }
    }

    @Override
    public void onError(Throwable e) {
        LoginErrorLogger.logError(e, new StringBuilder("performActorRequest error: "), e);
    }

    @Override
    public void onComplete() {
        VodLogger.info("performActorRequest onComplete");
    }
}
