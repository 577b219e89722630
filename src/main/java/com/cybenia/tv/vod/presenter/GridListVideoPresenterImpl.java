/*
 * Presents a paged video grid with optional header tags, a sliding menu and filter options.
 * setView and either resetRequestAllDate overload fire the header request (only when mShowHeader
 * is set), the first video page, the menu request and the filter request, all against mOttCateId.
 * Video pages are fetched 20 at a time from URLs that getUrl builds from the current URL type
 * (category, subcategory or filter), the mIsPgc flag and mCateCodeFirst. onLastItemViewed appends
 * further pages until mStopDataLoading is set. Filter choices are kept as two parallel lists,
 * which callers read through the getters and change through updateFilterValue.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.FilterBean;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.view.GridListView;
import com.valsaro.base.log.LogManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GridListVideoPresenterImpl {
    public static final String TAG = "GridListVideoPresenterImpl";

    public static final int URL_TYPE_CATEGORY = 0;
    public static final int URL_TYPE_SUBCATEGORY = 1;
    public static final int URL_TYPE_FILTER = 2;

    /**
     * Page size passed into every video URL, and used to derive the next page number from the
     * adapter's item count.
     */
    private static final int SINGLE_PAGE_SIZE = 20;

    /**
     * Receives the Observable returned by each NetworkApi call in turn; every request overwrites
     * it.
     */
    private Observable mObservable;
    /**
     * Subscription of the latest video-page request, captured in onSubscribe. searchForCharacters
     * disposes it so that a stale page cannot be added after the query changes.
     */
    private Disposable mListDisposable;
    private GridListView mListView;

    private int mURLType = URL_TYPE_CATEGORY;
    private int mOttCateId;
    /**
     * Compared with 9999998 in getUrl and passed into the filter-list URL. No constructor sets it,
     * so it stays 0 unless setCateCodeFirst is called.
     */
    private int mCateCodeFirst;
    private int mSubCateCode;
    private String mFilterParam;

    /**
     * Set when a further page is empty, malformed or has fewer than 10 items; only
     * searchForCharacters clears it.
     */
    private boolean mStopDataLoading = false;
    private boolean mShowHeader;
    /**
     * Derived from cateType: any non-zero value selects the getPgc-family URL builders and the
     * subClassifyId check.
     */
    private boolean mIsPgc = false;

    /**
     * mFilterValue is meant to hold one selected value per entry of mFilterData, index for index.
     */
    private List<FilterBean.DataEntity> mFilterData = new ArrayList<>();
    private List<Integer> mFilterValue = new ArrayList<>();

    public GridListVideoPresenterImpl(int ottcategory, boolean showHeader, int cateType) {
        mOttCateId = ottcategory;
        mURLType = URL_TYPE_CATEGORY;
        mFilterParam = "";
        mShowHeader = showHeader;
        mIsPgc = cateType != 0;
    }

    public GridListVideoPresenterImpl(int ottcategory, boolean showHeader, int subcategory, int cateType) {
        mOttCateId = ottcategory;
        mURLType = URL_TYPE_SUBCATEGORY;
        mSubCateCode = subcategory;
        mFilterParam = "";
        mShowHeader = showHeader;
        mIsPgc = cateType != 0;
    }

    /**
     * Generic form: param is the subcategory code in subcategory mode and the category id
     * otherwise. mShowHeader and mIsPgc keep their default of false.
     */
    public GridListVideoPresenterImpl(int urlType, int param) {
        mFilterParam = "";
        mURLType = urlType;
        if (mURLType == URL_TYPE_SUBCATEGORY) {
            mSubCateCode = param;
        } else
            mOttCateId = param;
    }

    /**
     * The view must be set before anything is requested, because the header, page and menu
     * requests return early on a null view; the filter request does not touch the view.
     */
    public void setView(GridListView listView) {
        mListView = new WeakReference<>(listView).get();
        if (mShowHeader) {
            searchForHeaderList();
        }
        searchForCharacters();
        searchForSlidingMenuRequest();
        searchFilterList();
    }


    public void setOttCategory(int mCategory) {
        this.mOttCateId = mCategory;
    }

    public void setCateCodeFirst(int cateCodeFirst) {
        this.mCateCodeFirst = cateCodeFirst;
    }

    public void setShowHeader(boolean showHeader) {
        this.mShowHeader = showHeader;
    }

    public void setPgc(int cateType) {
        mIsPgc = cateType != 0;
    }

    /**
     * Both filter lists are cleared first because searchFilterList appends one zero per filter;
     * without clearing, mFilterValue would grow past mFilterData on every reset.
     */
    public void resetRequestAllDate() {
        mURLType = URL_TYPE_CATEGORY;
        mFilterData.clear();
        mFilterValue.clear();
        if (mShowHeader) {
            searchForHeaderList();
        }
        searchForCharacters();
        searchForSlidingMenuRequest();
        searchFilterList();
    }

    /**
     * Same reload as above, but it switches to subcategory mode for the given code first, so the
     * first page's subcategory check compares against that code.
     */
    public void resetRequestAllDate(int subCategory) {
        mURLType = URL_TYPE_SUBCATEGORY;
        mSubCateCode = subCategory;
        mFilterData.clear();
        mFilterValue.clear();
        if (mShowHeader) {
            searchForHeaderList();
        }
        searchForCharacters();
        searchForSlidingMenuRequest();
        searchFilterList();
    }

    public void onLastItemViewed() {
        searchForMoreCharacters();
    }

    /**
     * Neither this setter nor setUrlTypeFilter reloads anything; the new URL takes effect at the
     * next searchForCharacters or page load.
     */
    public void setUrlTypeSubcategory(int subcategory) {
        mURLType = URL_TYPE_SUBCATEGORY;
        mSubCateCode = subcategory;
    }

    public void setUrlTypeFilter(String filters) {
        mURLType = URL_TYPE_FILTER;
        mFilterParam = filters;
    }

    /**
     * Chooses among nine URL builders. The URL type picks the menu, filter or all variant. When
     * mIsPgc is false the getVideoList-family builder is always used. Otherwise mCateCodeFirst
     * equal to 9999998 selects the second builder of the inner choice, and any other value selects
     * the getPgc one. Example: filter mode with mIsPgc true and mCateCodeFirst 0 gives
     * getPgcListForFilter(mOttCateId, pagesize, page, mFilterParam).
     */
    private String getUrl(int pagesize, int page) {
        String url;
        switch (mURLType) {
            case URL_TYPE_SUBCATEGORY:
                url = mIsPgc ? (mCateCodeFirst != 9999998 ? UrlWrapper.getPgcListForMenu(mOttCateId, mSubCateCode, pagesize, page)
                        : UrlWrapper.getSohuclassListForMenu(mOttCateId, mSubCateCode, pagesize, page))
                        : UrlWrapper.getVideoListForMenu(mOttCateId, mSubCateCode, pagesize, page);
                break;
            case URL_TYPE_FILTER:
                url = mIsPgc ? (mCateCodeFirst != 9999998 ? UrlWrapper.getPgcListForFilter(mOttCateId, pagesize, page, mFilterParam)
                        : UrlWrapper.getSohuclassListForFilter(mOttCateId, pagesize, page, mFilterParam))
                        : UrlWrapper.getVideoListForFilterByOttCateId(mOttCateId, pagesize, page, mFilterParam);
                break;
            default:
                url = mIsPgc ? (mCateCodeFirst != 9999998 ? UrlWrapper.getPgcVideoListForAll(mOttCateId, pagesize, page)
                        : UrlWrapper.getSohuclassVideoListForAll(mOttCateId, pagesize, page))
                        : UrlWrapper.getVideoListForAll(mOttCateId, pagesize, page);
                break;
        }
        return url;
    }

    public void searchForCharacters() {
        mStopDataLoading = false;
        if (mListView == null) {
            LogManager.d(TAG, "searchForCharacters(): ListView is null");
            return;
        }
        mListView.showLoading();
        // Disposing the previous subscription stops an earlier first-page or next-page request
        // from adding items to the list that is being rebuilt.
        if (mListDisposable != null) {
            mListDisposable.dispose();
        }

        performDataRequest(1, new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mListDisposable = d;
            }

            @Override
            public void onNext(VideoGridListBean videoGridListBean) {
                LogManager.d(TAG, "searchForCharacters(): onNext()");
                if (videoGridListBean != null && videoGridListBean.data != null && videoGridListBean.data.result != null && videoGridListBean.data.result.size() > 0) {
                    // Drop results that belong to a different subcategory than the current one
                    if (mURLType == URL_TYPE_SUBCATEGORY && (videoGridListBean.extend == null
                            || (mIsPgc ? videoGridListBean.extend.subClassifyId != mSubCateCode : videoGridListBean.extend.id != mSubCateCode))) {
                        // Returning here leaves the loading indicator shown and reports no error.
                        return;
                    }
                    mListView.setCount(videoGridListBean.data.count);
                    mListView.add(videoGridListBean.data.result);
                    mListView.hideLoading();
                } else {
                    // onError receives true only in filter mode.
                    if (mURLType == URL_TYPE_FILTER)
                        mListView.onError(true);
                    else
                        mListView.onError(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "searchForCharacters error, error = " + e.getMessage());
                if (mURLType == URL_TYPE_FILTER)
                    mListView.onError(true);
                else
                    mListView.onError(false);
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "searchForCharacters(): onComplete()");
            }
        });
    }

    private void searchForMoreCharacters() {
        if (mListView == null) {
            LogManager.d(TAG, "searchForMoreCharacters(): ListView is null");
            return;
        }
        mListView.disableLastItemViewListener();
        int itemCount = 0;
        // A null adapter counts as zero items, which passes the modulo test and requests page 1.
        if (mListView.getAdapter() != null)
            itemCount = mListView.getAdapter().getItemCount();
        // Example: 40 items gives 40 % 20 == 0 and page 40 / 20 + 1 = 3. With 45 items the last
        // page was partial, so nothing is requested and the listener stays disabled.
        if (itemCount % SINGLE_PAGE_SIZE == 0 && !mStopDataLoading) {
            int pageNumber = (itemCount / SINGLE_PAGE_SIZE) + 1;

            performDataRequest(pageNumber, new Observer<VideoGridListBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // This overwrites the first-page subscription, so a later searchForCharacters
                    // disposes this request instead.
                    mListDisposable = d;
                }

                @Override
                public void onNext(VideoGridListBean videoGridListBean) {
                    if (videoGridListBean != null && videoGridListBean.data != null) {
                        List<ListAlbumModel> array = videoGridListBean.data.result;
                        if (array == null || array.size() < 1) {
                            mStopDataLoading = true;
                            return;
                        }
                        // A page for a different subcategory is dropped, yet the last-item
                        // listener is still reactivated below, so scrolling can request again.
                        if (mURLType != URL_TYPE_SUBCATEGORY || videoGridListBean.extend != null
                                && (mIsPgc ? videoGridListBean.extend.subClassifyId == mSubCateCode : videoGridListBean.extend.id == mSubCateCode)) {
                            // Fewer than 10 items ends paging, even though a page holds 20.
                            if (array.size() < 10)
                                mStopDataLoading = true;
                            mListView.add(array);
                        }
                        mListView.activateLastItemViewListener();
                    } else
                        mStopDataLoading = true;
                }

                @Override
                public void onError(Throwable e) {
                    Logger.d(TAG, "searchForMoreCharacters error, error = " + e.getMessage());
                    if (mURLType == URL_TYPE_FILTER)
                        mListView.onError(true);
                    else
                        mListView.onError(false);
                }

                @Override
                public void onComplete() {
                    Logger.d(TAG, "searchForMoreCharacters onComplete");
                }
            });
        }
    }

    /**
     * Builds the URL for the given 1-based page from the URL state at call time, so changing the
     * type between pages changes which list the later pages come from.
     */
    public void performDataRequest(int pager, Observer<VideoGridListBean> observer) {
        mObservable = NetworkApi.getVideoList(getUrl(SINGLE_PAGE_SIZE, pager), observer);
    }

    private void searchForHeaderList() {
        if (mListView == null) {
            LogManager.d(TAG, "searchForHeaderList(): ListView is null.");
            return;
        }
        // Requests the first four tags of the current category to use as the header.
        mObservable = NetworkApi.getTagList(mOttCateId, 1, 4, new Observer<AllLabel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AllLabel allLabel) {
                if (allLabel != null && allLabel.data != null && allLabel.data.result != null && allLabel.data.result.size() > 0) {
                    mListView.setHeader(allLabel.data.result);
                } else {
                    mListView.onHeaderError();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "performDataRequest error, error = " + e.getMessage());
                mListView.onHeaderError();
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "performDataRequest(): onComplete()");
            }
        });
    }

    private void searchFilterList() {
        mObservable = NetworkApi.getFilterList(UrlWrapper.getFilterListUrl(mCateCodeFirst, mOttCateId), new Observer<FilterBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FilterBean filterBean) {
                if (filterBean != null && filterBean.data != null) {
                    // The response list replaces mFilterData while zeros are appended to
                    // mFilterValue. The two lists stay aligned only if mFilterValue was empty, as
                    // it is after construction or a reset.
                    mFilterData = filterBean.data;
                    for (int i = 0; i < mFilterData.size(); i++) {//筛选的数据不为空，默认数据为0
                        mFilterValue.add(new Integer(0));
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "searchFilterList error, error = " + e.getMessage());
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "searchFilterList onComplete");
            }
        });
    }

    private void searchForSlidingMenuRequest() {
        if (mListView == null) {
            LogManager.d(TAG, "searchForSlidingMenuRequest(): ListView is null.");
            return;
        }
        // Menu failures call onSlidingMenuError, but a null response or null data is ignored
        // without any callback.
        mObservable = NetworkApi.getMenuList(mOttCateId, new Observer<MenuListBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MenuListBean menuListBean) {
                if (menuListBean != null && menuListBean.data != null) {
                    mListView.setSlidingMenu(menuListBean.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "searchForSlidingMenuRequest error, error = " + e.getMessage());
                mListView.onSlidingMenuError();
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "searchForSlidingMenuRequest onComplete");
            }
        });
    }

    /**
     * Returns the live list rather than a copy; each filter response replaces it, so a reference
     * held from earlier no longer tracks it.
     */
    public List<FilterBean.DataEntity> getFilterData() {
        return mFilterData;
    }

    public List<Integer> getFilterValue() {
        return mFilterValue;
    }

    /**
     * Copies into the existing list, so references obtained from getFilterValue see the new
     * values. Passing mFilterValue itself would clear it before copying and leave it empty.
     */
    public void updateFilterValue(List<Integer> newFilterValue) {
        mFilterValue.clear();
        mFilterValue.addAll(newFilterValue);
    }


}
