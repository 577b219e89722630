/*
 * Loads the data for a video grid screen through NetworkApi and pushes each result, or an error
 * state, to a GridListViewNew: the left menu, the header tags, the filter options and a paged
 * video list. The paged list can be driven from a menu sub category (requestVideoGridList and
 * requestMoreVideoData) or from a filter string (requestVideoGridListByFilter and
 * requestMoreVideoDataByFilter). Both paths share the same paging state: mCurrSize counts the
 * items loaded, getPageSize turns it into mCurrPage, and isRequestData gates every load-more call.
 * Each first-page call resets the count and cancels the pending first-page request, and
 * getRequestUrl picks the UrlWrapper builder. releaseAll ends the presenter's use.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.FilterBean;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.view.GridListViewNew;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GridListVideoPresenterImplNew {
    /**
     * Base number of items per page; getPageSize doubles it to 80 for some long-press loads.
     */
    private static final int PAGE_SIZE = 40;

    private Context mContext;
    private GridListViewNew mGridListViewNew;

    /**
     * Subscription of the latest first-page request, stored in onSubscribe, so that the next
     * first-page call or releaseAll can cancel it before it reaches the view.
     */
    private Disposable mVideoListDisposable;
    /**
     * Holds the load-more subscriptions; clear() disposes them but leaves the container open for
     * later adds, which dispose() would not.
     */
    private CompositeDisposable mMoreDisposables = new CompositeDisposable();

    /**
     * Set only by requestFilterList on a non-empty response; it is the same list object as the
     * response data, not a copy.
     */
    private List<FilterBean.DataEntity> mFilterList;
    /**
     * One selection value per filter entry, in the same order as mFilterList, each starting at 0.
     */
    private List<Integer> mFilterValue = new ArrayList<>();

    private boolean isPgc;//false：cms, true:pgc
    private int mCateCode;
    private int mOttCateId;
    /**
     * Written by getRequestUrl only on the non-filter branch; read by the response checks in the
     * menu path and by the exposure events.
     */
    private int mSubCateId;

    private int mCurrPage;
    /**
     * Number of grid items loaded so far for the current list; it drives both the next page number
     * and isRequestData.
     */
    private int mCurrSize;
    /**
     * The last filter string, which requestMoreVideoDataByFilter reuses to fetch the following
     * pages.
     */
    private String mFilterParamStr;

    private int mCateCodeFirst;
    /**
     * True while the server's reported total exceeds mCurrSize; it starts true and is shared by
     * the menu and filter paths.
     */
    private boolean isRequestData = true;

    public GridListVideoPresenterImplNew(Context context, GridListViewNew gridListView, int contentType, int cateCodeFirst, int ottCateId) {
        this.mContext = context;
        this.mGridListViewNew = gridListView;
        this.mCateCodeFirst = cateCodeFirst;
        this.mOttCateId = ottCateId;
        // Any nonzero contentType selects the pgc URLs and the subClassifyId matching below.
        this.isPgc = contentType != 0;
    }

    public void requestLeftList() {
        // A null response or null data shows the left error view, the same as a network error.
        NetworkApi.getMenuList(mOttCateId, new Observer<MenuListBean>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(MenuListBean menuListBean) {
                AppLogger.d("requestLeftList() onNext");
                if (menuListBean == null || menuListBean.data == null) {
                    if (mGridListViewNew != null) {
                        mGridListViewNew.displayLeftErrorView();
                    }
                    return;
                }
                mGridListViewNew.updateLeftListView(menuListBean.data);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("requestLeftList() error, error = " + e.getMessage());
                if (mGridListViewNew != null) {
                    mGridListViewNew.displayLeftErrorView();
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestLeftList() onComplete");
            }
        });
    }

    public void requestHeaderList() {
        // Requests tags with the fixed arguments 1 and 4; a missing or empty result is reported
        // through catchGridListHeaderDataError, just like onError.
        NetworkApi.getTagList(mOttCateId, 1, 4, new Observer<AllLabel>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(AllLabel allLabel) {
                AppLogger.d("requestHeaderList(): onNext().");
                if (allLabel == null || allLabel.data == null || allLabel.data.result == null || allLabel.data.result.size() <= 0) {
                    mGridListViewNew.catchGridListHeaderDataError();
                    return;
                }

                mGridListViewNew.setGridListHeaderData(allLabel.data.result);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("requestHeaderList(), onError() = " + e.getMessage());
                mGridListViewNew.catchGridListHeaderDataError();
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestHeaderList(): onComplete()");
            }
        });
    }

    public void requestFilterList() {
        NetworkApi.getFilterList(UrlWrapper.getFilterListUrl(mCateCode, mOttCateId), new Observer<FilterBean>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(FilterBean filterBean) {
                AppLogger.d("requestFilterList(): onNext()");
                // An empty response returns without notifying the view, so onRequestFilterListDone
                // runs only when there is filter data; onError likewise only logs.
                if (filterBean == null || filterBean.data == null || filterBean.data.size() <= 0) {
                    AppLogger.d("requestFilterList(): onNext()-- data is null.");
                    return;
                }

                mFilterList = filterBean.data;
                // Appends one 0 per filter entry, so index i of mFilterValue is the selection for
                // mFilterList entry i.
                for (FilterBean.DataEntity dataEntity : filterBean.data) {
                    mFilterValue.add(0);
                }

                mGridListViewNew.onRequestFilterListDone();
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("requestFilterList(): onError()");
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestFilterList(): onComplete()");
            }
        });
    }

    public void requestVideoGridList(int subCateCode, boolean isLongPress) {
        // Resetting the count before getRequestUrl makes getPageSize compute page 0 / 40 + 1 = 1.
        mCurrSize = 0;
        mGridListViewNew.displayGridListLoadingView();
        // Cancels the previous first-page request so its late response cannot replace the grid of
        // the new sub category.
        if (mVideoListDisposable != null) {
            mVideoListDisposable.dispose();
        }

        // A null filter sends getRequestUrl down the menu branch, which stores subCateCode in
        // mSubCateId before the response arrives for the check below.
        NetworkApi.getVideoList(getRequestUrl(null, subCateCode, isLongPress), new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mVideoListDisposable = d;
            }

            @Override
            public void onNext(VideoGridListBean videoGridListBean) {
                // Matching rule: when mSubCateId is 0, the response must carry -1 in extend.id for
                // cms or in extend.subClassifyId for pgc; otherwise that field must equal
                // mSubCateId, so a pgc request with mSubCateId 12 accepts only subClassifyId 12.
                AppLogger.d("requestVideoGridList() onNext()");
                // Ignore responses that belong to a different sub category than the current one
                if (videoGridListBean == null || videoGridListBean.extend == null
                        || !((mSubCateId == 0 && (isPgc ? videoGridListBean.extend.subClassifyId == -1 : videoGridListBean.extend.id == -1))
                        || mSubCateId == (isPgc ? videoGridListBean.extend.subClassifyId : videoGridListBean.extend.id))) {
                    return;
                }

                if (videoGridListBean.data != null && videoGridListBean.data.result != null && videoGridListBean.data.result.size() > 0) {
                    mGridListViewNew.updateGridListView(videoGridListBean.data, false, subCateCode);
                    // mCurrSize becomes this page's size; with a count of 95 and 40 results,
                    // isRequestData becomes true.
                    mCurrSize = videoGridListBean.data.result.size();
                    isRequestData = isRequestData(videoGridListBean.data.count);
                } else if (mGridListViewNew != null) {
                    // An empty list leaves mCurrSize at 0 and does not change isRequestData.
                    mGridListViewNew.displayGridListErrorView(mContext.getResources().getString(R.string.data_empty));
                }
                // Fires for every response that passed the match check, whether or not it had
                // items.
                RequestManager.getInstance().onGridListNewSubViewExposureEvent(mSubCateId);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("requestVideoGridList() onError(), e == " + e);
                if (mGridListViewNew != null) {
                    mGridListViewNew.displayGridListErrorView(mContext.getResources().getString(R.string.data_err));
                }
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestVideoGridList() onComplete()");
            }
        });
    }

    public void requestMoreVideoData(String filterParam, int subCateCode, boolean isLongPress) {
        // Stops once the server's total has been reached, for example 95 of 95 loaded.
        if (!isRequestData) {
            return;
        }
        // The page comes from mCurrSize, so with 40 loaded this asks for page 2; a non-empty
        // filterParam leaves mSubCateId unchanged.
        NetworkApi.getVideoList(getRequestUrl(filterParam, subCateCode, isLongPress), new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mMoreDisposables.add(d);
            }

            @Override
            public void onNext(VideoGridListBean videoGridListBean) {
                AppLogger.d("requestVideoGridList() onNext");
                // Ignore responses that belong to a different sub category than the current one
                if (videoGridListBean == null || videoGridListBean.extend == null
                        || !((mSubCateId == 0 && (isPgc ? videoGridListBean.extend.subClassifyId == -1 : videoGridListBean.extend.id == -1))
                        || mSubCateId == (isPgc ? videoGridListBean.extend.subClassifyId : videoGridListBean.extend.id))) {
                    return;
                }

                // The view receives the data even when it is null or empty; only a non-empty
                // result advances mCurrSize and isRequestData.
                mGridListViewNew.addGridListItems(videoGridListBean.data);
                if (videoGridListBean.data != null && videoGridListBean.data.result != null && videoGridListBean.data.result.size() > 0) {
                    // With a count of 95: 40 + 40 = 80 keeps loading, and the next 15 make 95,
                    // which stops it.
                    mCurrSize = mCurrSize + videoGridListBean.data.result.size();
                    isRequestData = isRequestData(videoGridListBean.data.count);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestVideoGridList() onError(), e == " + e);
                // mCurrSize is unchanged on error, so the next call asks for the same page again.
                mGridListViewNew.addGridListItemsError();
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestVideoGridList() onComplete()");
            }
        });
    }

    public void requestVideoGridListByFilter(String param, boolean isLongPress) {
        mGridListViewNew.displayGridListFilterLoadingView();
        mCurrSize = 0;
        mFilterParamStr = param;

        if (mVideoListDisposable != null) {
            mVideoListDisposable.dispose();
        }
        // Also cancels the pending load-more requests, so an old page cannot be appended to the
        // new filtered grid.
        mMoreDisposables.clear();
        // If param is empty, getRequestUrl takes the menu branch with sub category 0 and sets
        // mSubCateId to 0.
        NetworkApi.getVideoList(getRequestUrl(param, 0, isLongPress), new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mVideoListDisposable = d;
            }

            @Override
            public void onNext(VideoGridListBean videoGridListBean) {
                AppLogger.d("requestVideoGridListByFilter(): onNext().");
                // Unlike the menu path, there is no sub category check; a missing or empty result
                // shows the data_err_filter message.
                if (videoGridListBean == null || videoGridListBean.data == null || videoGridListBean.data.result == null || videoGridListBean.data.result.size() <= 0) {
                    mGridListViewNew.displayGridListFilterErrorView(mContext.getResources().getString(R.string.data_err_filter));
                } else {
                    // Passes -100 as the third argument, where the menu path passes the sub
                    // category code.
                    mGridListViewNew.updateGridListView(videoGridListBean.data, true, -100);
                    mCurrSize = videoGridListBean.data.result.size();
                    isRequestData = isRequestData(videoGridListBean.data.count);
                }
                // Reports whatever mSubCateId the last menu-branch URL stored.
                RequestManager.getInstance().onGridListNewSubViewExposureEvent(mSubCateId);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestVideoGridListByFilter(): onError()--" + e.getMessage());
                mGridListViewNew.displayGridListFilterErrorView(mContext.getResources().getString(R.string.data_err));
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestVideoGridListByFilter(): onComplete().");
            }
        });
    }

    public void requestMoreVideoDataByFilter(boolean isLongPress) {
        if (!isRequestData) {
            return;
        }
        // Relies on mFilterParamStr from requestVideoGridListByFilter; while it is still null, the
        // menu branch is used with sub category 0.
        NetworkApi.getVideoList(getRequestUrl(mFilterParamStr, 0, isLongPress), new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mMoreDisposables.add(d);
            }

            @Override
            public void onNext(VideoGridListBean videoGridListBean) {
                AppLogger.d("requestMoreVideoDataByFilter() onNext");
                // An empty page returns silently, leaving mCurrSize and isRequestData as they
                // were.
                if (videoGridListBean == null || videoGridListBean.data == null || videoGridListBean.data.result == null || videoGridListBean.data.result.size() <= 0) {
                    return;
                } else {
                    mGridListViewNew.addGridListItems(videoGridListBean.data);
                    mCurrSize = mCurrSize + videoGridListBean.data.result.size();
                    isRequestData = isRequestData(videoGridListBean.data.count);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestMoreVideoDataByFilter(): onError()--" + e.getMessage());
                mGridListViewNew.addGridListItemsError();
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestMoreVideoDataByFilter(): onComplete().");
            }
        });
    }

    public List<FilterBean.DataEntity> getFilterList() {
        return mFilterList;
    }

    public List<Integer> getFilterValue() {
        // Returns the live list, so changes a caller makes are seen by the presenter.
        return mFilterValue;
    }

    public void updateFilterValue(List<Integer> list) {
        // Copies into the existing list, so lists returned earlier by getFilterValue see the new
        // values; passing this same list would leave it empty, because it is cleared before
        // addAll.
        mFilterValue.clear();
        mFilterValue.addAll(list);
    }

    private String getRequestUrl(String filterParam, int subCateCode, boolean isLongPress) {
        // The logged page is still the previous request's; getPageSize recomputes mCurrPage below.
        AppLogger.d("filterParam: " + filterParam
                + ", subCateCode: " + subCateCode
                + ", page = " + mCurrPage
                + ", isLongPress: " + isLongPress);
        String url;
        // The filter branch picks one of three builders by isPgc and mCateCodeFirst, and does not
        // touch mSubCateId.
        if (!TextUtils.isEmpty(filterParam)) {
            // Java evaluates arguments left to right, so getPageSize updates mCurrPage before the
            // next argument reads it; placing mCurrPage first would send the stale page.
            url = (isPgc && mCateCodeFirst != 9999998) ? UrlWrapper.getPgcListForFilter(mOttCateId, getPageSize(isLongPress), mCurrPage, filterParam) :
                    (isPgc && mCateCodeFirst == 9999998) ? UrlWrapper.getSohuclassListForFilter(mOttCateId, getPageSize(isLongPress), mCurrPage, filterParam) :
                            UrlWrapper.getVideoListForFilterByOttCateId(mOttCateId, getPageSize(isLongPress), mCurrPage, filterParam);
        } else {
            mSubCateId = subCateCode;
            // Without a filter, sub category 0 uses the ForAll builders and any other value uses
            // the ForMenu builders with subCateCode; each group picks pgc when mCateCodeFirst is
            // not 9999998, the other pgc builder when it is, and cms otherwise.
            url = (subCateCode == 0) ? (isPgc && mCateCodeFirst != 9999998) ? UrlWrapper.getPgcVideoListForAll(mOttCateId, getPageSize(isLongPress), mCurrPage)
                    : (isPgc && mCateCodeFirst == 9999998) ? UrlWrapper.getSohuclassVideoListForAll(mOttCateId, getPageSize(isLongPress), mCurrPage)
                    : UrlWrapper.getVideoListForAll(mOttCateId, getPageSize(isLongPress), mCurrPage) :
                    (isPgc && mCateCodeFirst != 9999998) ? UrlWrapper.getPgcListForMenu(mOttCateId, subCateCode, getPageSize(isLongPress), mCurrPage) :
                            (isPgc && mCateCodeFirst == 9999998) ? UrlWrapper.getSohuclassListForMenu(mOttCateId, subCateCode, getPageSize(isLongPress), mCurrPage) :
                                    UrlWrapper.getVideoListForMenu(mOttCateId, subCateCode, getPageSize(isLongPress), mCurrPage);
        }
        return url;
    }

    /**
     * Returns the page size and sets mCurrPage as a side effect. With 0 loaded it gives size 40
     * and page 1; with 80 loaded and a long press it gives size 80 and page 80 / 80 + 1 = 2; with
     * 80 loaded and no long press it gives size 40 and page 3.
     */
    private int getPageSize(boolean isLongPress) {
        int size = PAGE_SIZE;
        // Doubling applies only when the loaded count is a nonzero multiple of 80, so the larger
        // page still lines up; with 120 loaded, 120 % 80 = 40, which keeps size 40 and gives page
        // 4.
        if (mCurrSize >= size * 2 && mCurrSize % (size * 2) == 0 && isLongPress) {
            size *= 2;
            mCurrPage = mCurrSize / size + 1;
        } else {
            mCurrPage = mCurrSize / size + 1;
        }
        return size;
    }

    private boolean isRequestData(int dataSize) {
        // count is the server's total; for example 95 > 80 means more pages remain, while 95 > 95
        // is false.
        return dataSize > mCurrSize;
    }

    /**
     * Clears and drops the filter lists and the context. After this, getFilterList and
     * getFilterValue return null. Pending video list requests are disposed first.
     */
    public void releaseAll() {
        // Cancelling before mContext is nulled stops the observers, which read mContext for error
        // strings, from getting further items.
        if (mVideoListDisposable != null) {
            mVideoListDisposable.dispose();
        }
        mMoreDisposables.clear();
        mContext = null;
        if (mFilterList != null) {
            // Clearing empties the response list object itself, so any reference obtained from
            // getFilterList also becomes empty.
            mFilterList.clear();
            mFilterList = null;
        }
        if (mFilterValue != null) {
            mFilterValue.clear();
            mFilterValue = null;
        }
    }
}
