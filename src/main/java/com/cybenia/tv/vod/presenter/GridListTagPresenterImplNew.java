/*
 * Loads a category menu, then paged tag lists for the chosen category, and drives a grid view
 * through loading, error, display and append states. requestTagList resets paging to page 1 and
 * records the current category. requestMoreTagListData asks for page mCurrPage + 1 and advances
 * mCurrPage only when that reply is accepted. Replies are checked against mOttCodeId so that
 * results for a category the user has since left are dropped. View calls are unchecked, so
 * setGridListTagView must come before any request.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.GridListTagMenuModel;
import com.cybenia.tv.vod.view.GridListTagViewNew;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GridListTagPresenterImplNew {
    /**
     * Number of tags requested per page, for both the first and the following pages.
     */
    private static final int PAGE_SIZE = 20;

    private Context mContext;//用于获取string
    private GridListTagViewNew mGridListTagView;
    private int mCurrPage;//当前加载页
    /**
     * Category of the most recent request; a value of -1 makes any reply's category acceptable.
     */
    private int mOttCodeId;

    public GridListTagPresenterImplNew(Context context) {
        mContext = context;
    }

    public void setGridListTagView(GridListTagViewNew mGridListTagView) {
        this.mGridListTagView = mGridListTagView;
    }

    public void requestLeftList() {
        NetworkApi.getOttCategoryIdList(new Observer<GridListTagMenuModel>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GridListTagMenuModel ottCategoryIdModel) {
                AppLogger.d("requestLeftList(): onComplete()");

                // A null or empty menu is shown with the same error view as a network failure.
                if (ottCategoryIdModel == null || ottCategoryIdModel.data == null || ottCategoryIdModel.data.size() <= 0) {
                    mGridListTagView.displayParentErrorView();
                } else {
                    mGridListTagView.displayLeftListView(ottCategoryIdModel.data);
                }
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestLeftList(): onError()--" + e.getMessage());
                mGridListTagView.displayParentErrorView();
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestLeftList(): onComplete()");
            }
        });
    }

    /**
     * 第一次加载
     *
     * @param ottCategoryId
     */
    public void requestTagList(final int ottCategoryId) {
        mGridListTagView.displayTagLoadingView();

        // Paging restarts at 1, so a pending load-more for the old category fails its page check
        // and is dropped.
        mCurrPage = 1;
        mOttCodeId = ottCategoryId;

        NetworkApi.getTagList(ottCategoryId, 1, PAGE_SIZE, new Observer<AllLabel>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AllLabel allLabel) {
                AppLogger.d("requestTagList(): onNext()");

                if (allLabel == null || allLabel.data == null || allLabel.data.result == null || allLabel.data.result.size() <= 0) {
                    // An empty reply shows the empty-data text only if its category is still
                    // current; for example, with a request for 5 then one for 7, an empty reply
                    // for 5 arrives while mOttCodeId is 7 and is ignored.
                    if (ottCategoryId == mOttCodeId) {
                        mGridListTagView.displayTagErrorView(mContext.getResources().getString(R.string.data_empty));
                    }
                } else {
                    // A non-empty reply is matched by the category in its first result rather than
                    // by the requested id, unless mOttCodeId is -1.
                    if (mOttCodeId == -1 || allLabel.data.result.get(0).ottCategoryId == mOttCodeId) {
                        mGridListTagView.displayTagView(allLabel.data);
                    }
                }

                //标签页面曝光次数
                RequestManager.getInstance().onGridTagListNewTagViewExposureEvent(mOttCodeId);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("requestLeftList(): onError()--" + e.getMessage());
                // Unlike the empty case, an error is shown even if the user has since switched
                // category.
                mGridListTagView.displayTagErrorView(mContext.getResources().getString(R.string.data_err));
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestLeftList(): onComplete()");
            }
        });
    }

    public void requestMoreTagListData(final int ottCategoryId) {
        mOttCodeId = ottCategoryId;
        // The page is fixed when the call is made; for example, with mCurrPage 3 it requests page
        // 4, and the reply is used only if mCurrPage is still 3 when it arrives.
        final int page = mCurrPage + 1;
        NetworkApi.getTagList(ottCategoryId, page, PAGE_SIZE, new Observer<AllLabel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AllLabel allTag) {
                AppLogger.d("requestMoreTagListData(): onNext()");
                if (allTag != null && allTag.data != null && allTag.data.result != null && allTag.data.result.size() > 0) {
                    if (page == mCurrPage + 1 && (mOttCodeId == -1 || allTag.data.result.get(0).ottCategoryId == mOttCodeId)) {
                        mGridListTagView.addTagItems(allTag.data);
                        // Two calls made before a reply both ask for the same page, but only the
                        // first reply is appended.
                        mCurrPage++;
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; mCurrPage is not advanced, so the next call asks for the
                // same page again.
                AppLogger.e("requestMoreTagListData(): onError()--" + e.getMessage());
            }

            @Override
            public void onComplete() {
                AppLogger.d("requestMoreTagListData(): onComplete()");
            }
        });
    }
}
