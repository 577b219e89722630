/*
 * Loads a cartoon zone's contents page by page through ChildApiService and reports them to an
 * IChildCartoonView. The first successful page replaces the view's content, and later pages are
 * appended. A failure shows a full error on page 1 and an append error on later pages. The page
 * number advances only on success, so a failed page is requested again on the next call, and
 * mLoading blocks overlapping requests until an observer callback resets it.
 */
package com.cybenia.tv.vod.child.cartoon;

import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.model.ZoneInfo;
import com.cybenia.tv.vod.lib.log.AppLogger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class ChildCartoonPresentImpl {
    private static final int CARTOONCHARACTER_TYPE = 3;
    private static final int PAGESIZE = 40;
    protected CompositeDisposable compositeDisposable;
    private IChildCartoonView mCartoonCharacterView;
    private int mPage;
    /**
     * Total item count from the last response; -1 means no response yet, and in that state loading
     * is allowed.
     */
    private int mZoneCount;
    private int mZoneId;
    private boolean mLoading;

    class CartoonObserver extends DisposableObserver<ZoneInfo> {
        CartoonObserver() {
        }

        public void onNext(ZoneInfo value) {
            ChildCartoonPresentImpl.this.mLoading = false;
            if (ChildCartoonPresentImpl.this.mCartoonCharacterView != null) {
                if (value == null || value.getData() == null || value.getData().getResult() == null) {
                    AppLogger.d("getChildCartoonCharacter List Failed!");
                    if (ChildCartoonPresentImpl.this.mPage == 1) {
                        ChildCartoonPresentImpl.this.mCartoonCharacterView.showErrorView();
                        return;
                    } else {
                        ChildCartoonPresentImpl.this.mCartoonCharacterView.addDataError();
                        return;
                    }
                }
                ChildCartoonPresentImpl.this.mZoneCount = value.getData().getCount();
                // The post-increment lets the test see the page just loaded before mPage moves on;
                // for example, after page 1 succeeds mPage is 2, so the next request fetches page
                // 2.
                if (ChildCartoonPresentImpl.this.mPage++ == 1) {
                    ChildCartoonPresentImpl.this.mCartoonCharacterView.updateChildCartoonView(value.getData().getResult());
                } else {
                    ChildCartoonPresentImpl.this.mCartoonCharacterView.addChildCartoonView(value.getData().getResult());
                }
            }
        }

        public void onError(Throwable e) {
            ChildCartoonPresentImpl.this.mLoading = false;
            AppLogger.d("ChildCartoon requestData onError = " + e.toString());
            if (ChildCartoonPresentImpl.this.mCartoonCharacterView == null) {
                return;
            }
            if (ChildCartoonPresentImpl.this.mPage == 1) {
                ChildCartoonPresentImpl.this.mCartoonCharacterView.showErrorView();
            } else {
                ChildCartoonPresentImpl.this.mCartoonCharacterView.addDataError();
            }
        }

        public void onComplete() {
            ChildCartoonPresentImpl.this.mLoading = false;
        }
    }

    public interface IChildCartoonView {
        void addChildCartoonView(ZoneInfo.DataBean.ResultBean resultBean);

        void addDataError();

        void showErrorView();

        void updateChildCartoonView(ZoneInfo.DataBean.ResultBean resultBean);
    }

    public ChildCartoonPresentImpl(IChildCartoonView cartoonCharacterView, int zoneId) {
        this.mPage = 1;
        this.mZoneCount = -1;
        this.compositeDisposable = new CompositeDisposable();
        this.mZoneId = zoneId;
        this.mCartoonCharacterView = cartoonCharacterView;
    }

    public void initCartoonCharacterData() {
        requestData();
    }

    public void addCartoonCharacterData(int count) {
        // Requests more only when idle and when the shown count is below the total; for example,
        // with a total of 95, a count of 80 loads and a count of 95 does not.
        if (!this.mLoading && (count < this.mZoneCount || this.mZoneCount == -1)) {
            requestData();
        }
    }

    private void requestData() {
        if (this.mCartoonCharacterView != null) {
            DisposableObserver<ZoneInfo> cartoonObserver = new CartoonObserver();
            // Set before the call so that an addCartoonCharacterData arriving during the request
            // is refused.
            this.mLoading = true;
            // Page size 40 matches PAGESIZE, and the observer is added to compositeDisposable so
            // detachView can dispose it.
            ChildApiService.getChildZoneInfoData(this.mZoneId, CARTOONCHARACTER_TYPE, this.mPage, 40, cartoonObserver);
            this.compositeDisposable.add(cartoonObserver);
        }
    }

    /**
     * Clearing the disposables disposes any in-flight observer, so no callback reaches a detached
     * view; mLoading is reset so that later requests are not blocked.
     */
    public void detachView() {
        this.mCartoonCharacterView = null;
        this.compositeDisposable.clear();
        this.mLoading = false;
    }
}
