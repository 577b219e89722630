/*
 * Delivers the home recommendation response to the fragment referenced by owner.target, which is
 * cast to HomeCategoryFragment. On success the bean is passed to showRecommend. On error the
 * fragment's requested flag is cleared and showRecommend receives null. When target is null, both
 * paths leave the UI untouched and only log.
 */
package app.presenter;

import app.debug.VodLogger;
import app.fragment.HomeCategoryFragment;
import app.styles.AppLog;

import com.cybenia.tv.vod.lib.model.HomeRecommendBean;

import io.reactivex.observers.DisposableObserver;

/**
 * 获取首页推荐
 */
public final class HomeRecommendObserver extends DisposableObserver {
    public final TimedRef owner;

    public HomeRecommendObserver(TimedRef owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object o) {
        // The untyped item is cast directly, so anything other than a HomeRecommendBean fails here
        // with a ClassCastException.
        HomeRecommendBean homeRecommendBean = (HomeRecommendBean) o;
        AppLog.logInfo("a0", "onNext()");
        if (owner.target != null) {
            HomeCategoryFragment fragment = (HomeCategoryFragment) owner.target;
            AppLog.logInfo("m0", "getDataSuccess");
            fragment.showRecommend(homeRecommendBean);
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLog.logInfo("a0", "onError()");
        if (owner.target != null) {
            HomeCategoryFragment fragment = (HomeCategoryFragment) owner.target;
            fragment.requested = false;
            fragment.showRecommend(null);
        }
        VodLogger.info("onError = " + e.toString());
    }

    @Override
    public void onComplete() {
        AppLog.logInfo("a0", "onComplete()");
    }
}
