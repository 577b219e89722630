/*
 * Loads a paged grid of videos for one category code and filter string, and pushes the pages to a
 * LabelGridListView. requestVideoData loads a page and replaces the grid. requestMoreVideoData
 * appends further pages until the server's total count is reached. Both build their URL through
 * getPageSize, which also sets mCurrPage from mCurrSize, the number of items loaded so far.
 * setView needs to run before a reply arrives, because the success paths call mView directly.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.view.LabelGridListView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LabelGridListPresenterImpl {

    private LabelGridListView mView;

    /**
     * Base page size; getPageSize doubles it on some key presses.
     */
    private static final int PAGE_SIZE = 30;

    /**
     * Becomes false once mCurrSize reaches the server's reported total count; requestMoreVideoData
     * then sends nothing.
     */
    private boolean isRequestData = true;

    private int mCurrPage;

    /**
     * Running count of loaded items; set by a successful first-page reply and grown by each
     * appended page.
     */
    private int mCurrSize;

    private int mCateCode;

    private String mFilterStr;

    public LabelGridListPresenterImpl(int cateCode, String filterStr) {
        this.mCateCode = cateCode;
        this.mFilterStr = filterStr;
    }

    public void setView(LabelGridListView view) {
        mView = view;
    }

    public void requestVideoData(boolean isPressKey) {
        String url = UrlWrapper.getVideoListForFilterByCateCode(mCateCode,
                getPageSize(isPressKey), mCurrPage, mFilterStr);
        NetworkApi.getVideoList(url, new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(VideoGridListBean value) {
                AppLogger.d("requestVideoData():onNext().");
                if (value.data != null && value.data.result != null && value.data.result.size() > 0) {
                    mView.updateLabelGridListView(value.data);
                    // Assigned rather than added, because this reply replaces the grid.
                    mCurrSize = value.data.result.size();

                    // Example: with a count of 75 and 30 items loaded, paging continues; after
                    // pages of 30 and 15, mCurrSize is 75 and paging stops.
                    isRequestData = isRequestData(value.data.count);
                } else {
                    if (mView != null) {
                        mView.displayErrorView();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestVideoData()--oError(): " + e);
                if (mView != null) {
                    mView.displayErrorView();
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestVideoData():onComplete().");
            }
        });
    }

    public void requestMoreVideoData(boolean isPressKey) {
        if (isRequestData) {
            String url = UrlWrapper.getVideoListForFilterByCateCode(mCateCode,
                    getPageSize(isPressKey), mCurrPage, mFilterStr);
            NetworkApi.getVideoList(url, new Observer<VideoGridListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(VideoGridListBean bean) {
                    // An empty or null page changes nothing here, so the next call asks for the
                    // same page again.
                    AppLogger.d("requestMoreVideoData(): onNext().");
                    //Note: 避免接口异常，导致result为空
                    if (bean != null && bean.data != null && bean.data.result != null && bean.data.result.size() > 0) {
                        mView.addVideoItems(bean.data);
                        // Adding the page size moves the next getPageSize call on to the following
                        // page number.
                        mCurrSize += bean.data.result.size();

                        isRequestData = isRequestData(bean.data.count);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    AppLogger.e("requestMoreVideoData(): onError()--" + e.getMessage());
                    mView.addVideoItemsError();
                }

                @Override
                public void onComplete() {
                    AppLogger.d("requestMoreVideoData(): onComplete().");
                }
            });
        }
    }

    /**
     * Picks the page size and, as a side effect, sets mCurrPage to the page that follows the items
     * already loaded. A double page is used only on a key press when mCurrSize is a non-zero
     * multiple of 60. Example: mCurrSize 60 with a key press gives size 60 and page 2, mCurrSize
     * 30 gives size 30 and page 2, and mCurrSize 0 gives size 30 and page 1.
     */
    private int getPageSize(boolean isPressKey) {
        int pageSize;
        if (mCurrSize >= 2 * PAGE_SIZE && mCurrSize % (2 * PAGE_SIZE) == 0 && isPressKey) {
            pageSize = 2 * PAGE_SIZE;
            mCurrPage = mCurrSize / pageSize + 1;
        } else {
            pageSize = PAGE_SIZE;
            mCurrPage = mCurrSize / pageSize + 1;
        }
        return pageSize;
    }

    /**
     * True while the server's total count exceeds the number of items loaded so far.
     */
    private boolean isRequestData(int dataSize) {
        return dataSize > mCurrSize;
    }
}
