/*
 * Drives a paged tag grid. setView stores the view, then requests the first page of tags and,
 * separately, the category menu for it. Both tag requests send the stored category id only while
 * the URL type is subcategory, and -1 otherwise, so setUrlTypeOttcategory or resetUrlTypeToAll
 * must run before searchForCharacters for the change to take effect. Reaching the last item calls
 * onLastItemViewed, which fetches the next page of 25 while the item count is a whole number of
 * pages and mStopDataLoading is unset. searchForCharacters clears that flag, and empty or short
 * pages set it.
 */
package com.cybenia.tv.vod.presenter;

import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.GridListTagMenuModel;
import com.cybenia.tv.vod.view.GridListTagView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.List;

public class GridListTagPresenterImpl {
    public static final String TAG = "GridListTagPresenterImpl";

    public static final int URL_TYPE_CATEGORY = 0;
    public static final int URL_TYPE_SUBCATEGORY = 1;

    /**
     * Page size sent with every tag request, and the divisor used to work out the next page number
     * from the adapter's item count.
     */
    private static final int SINGLE_PAGE_SIZE = 25;

    /**
     * Receives loading state, results, menus and errors; setView must run before any request
     * method, since they all call into it.
     */
    private GridListTagView mListView;

    private int mURLType = URL_TYPE_CATEGORY;
    /**
     * Sent to the server only in subcategory mode; resetUrlTypeToAll ignores it rather than
     * clearing it.
     */
    private int mOttCateId;

    /**
     * Set once a further page comes back empty, short or malformed; it blocks paging until
     * searchForCharacters clears it.
     */
    private boolean mStopDataLoading = false;

    public GridListTagPresenterImpl() {
        mURLType = URL_TYPE_CATEGORY;
    }

    public void onViewResume() {
    }

    public void onViewDestroy() {

    }

    /**
     * The view is stored before the two requests start because both report their results into it.
     */
    public void setView(GridListTagView listView) {
        mListView = new WeakReference<>(listView).get();
        searchForCharacters();
        performSubCategoryRequest();
    }

    public void onLastItemViewed() {//滑动到最后一个view时
        searchForMoreCharacters();
    }

    public void resetUrlTypeToAll() {
        mURLType = URL_TYPE_CATEGORY;
    }

    /**
     * Neither this setter nor resetUrlTypeToAll reloads anything; the new mode is used by the next
     * searchForCharacters or page load.
     */
    public void setUrlTypeOttcategory(int ottcategory) {
        mURLType = URL_TYPE_SUBCATEGORY;
        mOttCateId = ottcategory;
    }

    public void searchForCharacters() {//显示得到的数据
        mStopDataLoading = false;
        mListView.showLoading();
        // In category mode -1 is sent in place of a category id.
        int ottCate = mURLType == URL_TYPE_SUBCATEGORY ? mOttCateId : -1;
        NetworkApi.getTagList(ottCate, 1, SINGLE_PAGE_SIZE, new Observer<AllLabel>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(AllLabel allLabel) {
                // An empty or incomplete first page is reported through onError rather than shown
                // as an empty grid; the loading indicator is hidden only on success.
                if (allLabel != null && allLabel.data != null && allLabel.data.result != null && allLabel.data.result.size() > 0) {
                    mListView.setCount(allLabel.data.count);
                    mListView.hideLoading();
                    mListView.add(allLabel.data.result);
                } else {
                    mListView.onError();
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "searchForCharacters error, error = " + e.getMessage());
                mListView.onError();
            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "searchForCharacters onComplete");
            }
        });
    }

    private void searchForMoreCharacters() {
        // The listener is switched off first so repeated last-item events cannot start overlapping
        // requests. It is switched back on only after a non-empty page arrives, so empty,
        // malformed or failed loads leave paging off.
        mListView.disableLastItemViewListener();
        int ottCate = mURLType == URL_TYPE_SUBCATEGORY ? mOttCateId : -1;

        // Example: 50 items gives 50 % 25 == 0 and page 50 / 25 + 1 = 3. With 40 items there is a
        // remainder of 15, so the last page was partial and nothing is requested.
        if (mListView.getAdapter().getItemCount() % SINGLE_PAGE_SIZE == 0 && !mStopDataLoading) {
            int pageNumber = (mListView.getAdapter().getItemCount() / SINGLE_PAGE_SIZE) + 1;
            NetworkApi.getTagList(ottCate, pageNumber, SINGLE_PAGE_SIZE, new Observer<AllLabel>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(AllLabel allLabel) {
                    if (allLabel != null && allLabel.data != null) {
                        List<AllLabel.LabelItem> labels = allLabel.data.result;
                        if (labels == null || labels.size() < 1) {
                            mStopDataLoading = true;
                            return;
                        }
                        // A page with fewer than 10 labels is taken as the last one, even though
                        // the page size is 25; its labels are still added.
                        if (labels.size() < 10)
                            mStopDataLoading = true;
                        mListView.activateLastItemViewListener();
                        mListView.add(labels);

                    } else {
                        mStopDataLoading = true;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e(TAG, "searchForMoreCharacters error, error = " + e.getMessage());
                    mListView.onError();
                }

                @Override
                public void onComplete() {
                    Logger.d(TAG, "searchForMoreCharacters onComplete");
                }
            });
        }
    }

    public void performSubCategoryRequest() {
        NetworkApi.getOttCategoryIdList(new Observer<GridListTagMenuModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GridListTagMenuModel value) {

                // A missing data list leaves the menu untouched, and errors are only logged, so
                // the view gets no menu-failure callback.
                List<GridListTagMenuModel.DataEntity> list = value.data;
                if (list != null) {
                    mListView.addMenu(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.d(TAG, "performSubCategoryRequest error, error = " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
