/*
 * Loads pages of grid content for a view, picking one of three request paths from the data type
 * and sharing one page counter across them. Each path raises mPage before it sends a request. A
 * non-empty first page replaces the grid, and later pages are appended. An empty or failed reply
 * lowers the counter again: if that brings it to zero the view shows its error screen, otherwise
 * it gets a load-more error. Every subscription goes into a CompositeDisposable, and after
 * detachView nulls the view, no path sends a request.
 */
package com.cybenia.tv.vod.child.grid;

import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.model.ZoneInfo;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class ChildGridPresenterImpl {
    private ChildGridView mView;
    /**
     * Number of the last page requested, shared by all three request paths; 0 means nothing has
     * loaded yet. It is raised before each request and lowered when a reply is empty or fails, so
     * the next call asks for the same page again.
     */
    private int mPage;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ChildGridPresenterImpl(ChildGridView view) {
        this.mView = view;
    }

    /** Requests still on their way are disposed of: their answers no longer reach the view. */
    public void detachView() {
        compositeDisposable.clear();
        // With the view null, every request path returns at its mView check, so later
        // getContentData calls do nothing.
        mView = null;
    }

    public void getContentData(int dataType, int cateCode, String bcondParams, boolean
            isLongPressed) {
        // Only data types 1, 4 and 3 start a request; any other value does nothing and leaves
        // mPage unchanged. cateCode is used only by type 3, where it is the zone id.
        switch (dataType) {
            case 1:
                getVrsList(-1, bcondParams, isLongPressed);
                break;
            case 4:
                getPgcList(bcondParams, isLongPressed);
                break;
            case 3:
                getZoneInfo(cateCode, isLongPressed);
                break;
        }
    }

    private void getVrsList(int ottCateId, final String mFilterStr, final boolean isLongPressed) {
        if (mView != null) {
            mPage++;
            // A long press doubles the page size from 48 to 96.
            int PAGE_SIZE = isLongPressed ? 96 : 48;
            NetworkApi.getVideoList(
                    UrlWrapper.getVideoListForFilterByCateCode(ottCateId, PAGE_SIZE, mPage,
                            mFilterStr),
                    new Observer<VideoGridListBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registering the subscription lets detachView cancel this request.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(VideoGridListBean value) {
                            if (value.data != null && value.data.result != null && value.data.result.size() > 0) {
                                // The first page replaces the whole grid content; later pages are
                                // appended.
                                if (mPage == 1) {
                                    mView.updateContentView(value);
                                } else {
                                    mView.addContentData(value.data.result);
                                }
                            } else {
                                // Example: an empty reply for page 3 sets mPage back to 2 and
                                // reports a load-more error; an empty page 1 returns mPage to 0
                                // and shows the full error view.
                                mPage--;
                                if (mPage == 0) {
                                    //数据有误
                                    mView.showErrorView();
                                } else {
                                    mView.addContentDataError();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mPage--;
                            if (mPage == 0) {
                                mView.showErrorView();
                            } else {
                                mView.addContentDataError();
                            }
                        }

                        @Override
                        public void onComplete() {
                            AppLogger.d("requestVideoData():onComplete().");
                        }
                    });
        }
    }

    private void getZoneInfo(int zoneId, final boolean isLongPressed) {
        if (mView != null) {
            mPage++;
            int mPageSize = isLongPressed ? 96 : 48;
            // Zone pages use the same counter and the same 48 or 96 page size as the video list.
            ChildApiService.getChildZoneInfoData(zoneId, 2, mPage, mPageSize, new Observer<ZoneInfo>() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(ZoneInfo value) {
                    if (value != null && value.getData() != null && value.getData().getResult() != null) {
                        if (mPage == 1) {
                            mView.updateContentView(value);
                        } else {
                            mView.addContentData(value.getData().getResult().getContents());
                        }
                    } else {
                        mPage--;
                        if (mPage == 0) {
                            //数据有误
                            mView.showErrorView();
                        } else {
                            mView.addContentDataError();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mPage--;
                    if (mPage == 0) {
                        mView.showErrorView();
                    } else {
                        mView.addContentDataError();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * 获取pgc数据
     */
    private void getPgcList(final String filterParam, boolean isLongPressed) {
        if (mView != null) {
            mPage++;
            // PGC pages hold 64 items, or 128 on a long press.
            int mPageSize = isLongPressed ? 128 : 64;
            NetworkApi.getVideoList(UrlWrapper.getPgcListForFilter(0, mPageSize, mPage, filterParam), new Observer<VideoGridListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    compositeDisposable.add(d);
                }

                @Override
                public void onNext(VideoGridListBean value) {
                    // A reply also counts as empty when its extend field is null.
                    if (value == null || value.extend == null || value.data == null || value.data.result == null || value.data.result.size() <= 0) {
                        mPage--;
                        if (mPage == 0) {
                            //数据有误
                            mView.showErrorView();
                        }
                    } else {
                        if (mPage == 1) {
                            mView.updateContentView(value);
                        } else {
                            mView.addContentData(value.data.result);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    mPage--;
                    if (mPage == 0) {
                        mView.showErrorView();
                    } else {
                        mView.addContentDataError();
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }
}
