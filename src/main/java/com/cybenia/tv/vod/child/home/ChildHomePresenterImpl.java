/*
 * Drives the child home screen by fetching the child's profile, watch history and collections,
 * header recommendations and paged template zones, then handing each result to the view. Every
 * callback first checks mView, and releaseAll nulls it, so responses that arrive after release
 * change nothing on screen. Template pages are loaded one call at a time: each requestTemplateData
 * advances mCurrPage, and its result is turned into vlayout adapters through a lazily created
 * ChildHomeTemplateHelper. The template type of the last zone is cached in mPrePageLastViewType,
 * so the first zone of the next page knows what sits above it.
 */
package com.cybenia.tv.vod.child.home;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.model.ChildHomeHistoryAndCollectionModel;
import com.cybenia.tv.vod.child.data.model.ChildHomeTemplateModel;
import com.cybenia.tv.vod.child.data.model.ChildInfo;
import com.cybenia.tv.vod.child.home.view.ChildHomeRecyclerView;
import com.cybenia.tv.vod.child.home.view.ChildHomeView;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.view.FocusBorderView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class ChildHomePresenterImpl {

    /**
     * Set to null by releaseAll; every callback tests it before use.
     */
    private ChildHomeView mView;
    private ChildHomeRecyclerView mRecyclerView;
    private FocusBorderView mFocusBorderView;
    /**
     * Created on the first template page that arrives while the view is attached, then reused for
     * later pages until releaseAll.
     */
    private ChildHomeTemplateHelper mHelper;

    /**
     * Starts at 0 and is incremented before each template request, so the first request asks for
     * page 1.
     */
    private int mCurrPage;
    /**
     * Tracks only the template-page observers; built lazily and cleared and nulled by releaseAll.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Template type of the last zone of the latest page; used as the preceding type of the first
     * zone on the next page.
     */
    private int mPrePageLastViewType;

    public ChildHomePresenterImpl(ChildHomeView view, FocusBorderView focusBorderView, ChildHomeRecyclerView recyclerView) {
        mView = view;
        mFocusBorderView = focusBorderView;
        mRecyclerView = recyclerView;
    }

    /**
     * A failed request is reported to the view as null user info, the same value a released view
     * would otherwise have missed.
     */
    public void requestChildInfo(String passport) {
        ChildApiService.getChildInfo(passport, new DisposableObserver<ChildInfo>() {
            @Override
            public void onNext(ChildInfo info) {
                if (mView != null) {
                    mView.updateUserInfoView(info.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.updateUserInfoView(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both a response without data and an error reach the view as null, so the view handles a
     * single empty case.
     */
    public void requestHistoryAndCollectionData(String passport) {
        ChildApiService.getHistoryAndCollectionInfo(passport, "", "", new Observer<ChildHomeHistoryAndCollectionModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ChildHomeHistoryAndCollectionModel model) {
                if (mView != null) {
                    if (model == null || model.getData() == null) {
                        mView.updateHistoryAndCollectionView(null);
                    } else {
                        mView.updateHistoryAndCollectionView(model.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.updateHistoryAndCollectionView(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Only a non-empty recommendation list reaches the header; a null model, a missing or empty
     * list, and a network error all show the error view.
     */
    public void requestPlayerAndTabsData(long channelListId) {
        NetworkApi.getHomeRecommend(channelListId, new Observer<HomeRecommendBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomeRecommendBean model) {
                if (model == null || model.getData() == null || model.getData().size() <= 0) {
                    if (mView != null) {
                        mView.showErrorView();
                    }
                } else {
                    if (mView != null) {
                        mView.showHomeHeaderView(model.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mView != null) {
                    mView.showErrorView();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each call fetches the next page of 20 zones. For example, the third call requests page 3
     * with size 20. The observer joins mCompositeDisposable so that releaseAll can dispose it.
     */
    public void requestTemplateData(final Context context, long channelListId) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        // The page advances before the request, and onError leaves it as is, so a failed page is
        // not requested again with the same number.
        mCurrPage ++;
        DisposableObserver<ChildHomeTemplateModel> observer = new DisposableObserver<ChildHomeTemplateModel>() {
            @Override
            public void onNext(ChildHomeTemplateModel model) {
                if (model != null && model.getData() != null && model.getData().getResult() != null) {
                    paramTemplateData(context, model.getData().getResult());
                }

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the view is not told.
                AppLogger.e("[ChildHome]requestTemplateData: " + e.getMessage());
                //网络出错了
            }

            @Override
            public void onComplete() {

            }
        };
        ChildApiService.getHomeTemplateData(channelListId, mCurrPage, 20, observer);
        mCompositeDisposable.add(observer);
    }

    /**
     * Disposing first stops further template callbacks before the helper releases its adapters and
     * the view references are dropped.
     */
    public void releaseAll() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
            mCompositeDisposable = null;
        }
        if (mHelper != null) {
            mHelper.releaseAll();
            mHelper = null;
        }
        mView = null;
        mFocusBorderView = null;
        mRecyclerView = null;
    }

    /**
     * Flattens the page's zones, in order, into a single adapter list and always passes it to the
     * view, even when empty, as long as the view is attached.
     */
    private void paramTemplateData(Context context, ChildHomeTemplateModel.DataBean.ResultBean resultBean) {
        if (mView != null) {
            if (mHelper == null) {
                mHelper = new ChildHomeTemplateHelper(context, mFocusBorderView, mRecyclerView);
            }
            List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
            if (resultBean != null && resultBean.getZones() != null && resultBean.getZones().size() > 0) {
                // The first zone of page 1 is treated as following a TYPE_GRID_X_IMAGE block.
                int tmpPreViewType = ChildHomeTemplateHelper.TYPE_GRID_X_IMAGE;
                for (int i = 0; i < resultBean.getZones().size(); i++) {
                    ChildHomeTemplateModel.DataBean.ResultBean.ZonesBean tmpZone = resultBean.getZones().get(i);
                    // The last zone on a page gets VIEW_TYPE_IMAGE_LABEL_2 as its following type.
                    // For example, templates [1, 2, 5] on page 2 with a cached 3 give zone 0 (pre
                    // 3, next 2), zone 1 (pre 1, next 5), and zone 2 (pre 2, next
                    // VIEW_TYPE_IMAGE_LABEL_2), then cache 5.
                    int tmpNextViewType = ChildHomeTemplateHelper.VIEW_TYPE_IMAGE_LABEL_2;
                    if (i < resultBean.getZones().size() - 1) {
                        tmpNextViewType = resultBean.getZones().get(i + 1).getTemplate();
                    }
                    if (i == 0) {
                        if (mCurrPage != 1) {
                            //非第一页,取上一页最后一个模板的类型
                            tmpPreViewType = mPrePageLastViewType;
                        }
                    } else {
                        tmpPreViewType = resultBean.getZones().get(i - 1).getTemplate();
                    }
                    // The cache is written before the empty-contents check, so an empty last zone
                    // still sets the type that the next page sees.
                    if (i == resultBean.getZones().size() - 1) {
                        //这个索引比较特殊,是需要缓存的上一页的view类型
                        mPrePageLastViewType = tmpZone.getTemplate();
                    }
                    // Zones without contents add no adapters, but their templates were still used
                    // as neighbours of the zones around them.
                    if (tmpZone == null || tmpZone.getContents() == null || tmpZone.getContents().size() <= 0) {
                        continue;
                    }
                    // Only the six listed template ids produce adapters; the grid types and
                    // unknown ids fall through to default and are dropped.
                    switch (tmpZone.getTemplate()) {
                        case ChildHomeTemplateHelper.TYPE_1_PLUS_1:
                            adapterList.addAll(mHelper.createTemplate(ChildHomeTemplateHelper.TYPE_1_PLUS_1, tmpNextViewType, tmpPreViewType, tmpZone.getContents(), tmpZone.getName()));
                            break;
                        case ChildHomeTemplateHelper.TYPE_1_PLUS_1_PLUS_1:
                            adapterList.addAll(mHelper.createTemplate(ChildHomeTemplateHelper.TYPE_1_PLUS_1_PLUS_1, tmpNextViewType, tmpPreViewType, tmpZone.getContents(), tmpZone.getName()));
                            break;
                        case ChildHomeTemplateHelper.TYPE_2_PLUS_3:
                            adapterList.addAll(mHelper.createTemplate(ChildHomeTemplateHelper.TYPE_2_PLUS_3, tmpNextViewType, tmpPreViewType, tmpZone.getContents(), tmpZone.getName()));
                            break;
                        case ChildHomeTemplateHelper.TYPE_2_PLUS_4:
                            adapterList.addAll(mHelper.createTemplate(ChildHomeTemplateHelper.TYPE_2_PLUS_4, tmpNextViewType, tmpPreViewType, tmpZone.getContents(), tmpZone.getName()));
                            break;
                        case ChildHomeTemplateHelper.TYPE_3_PLUS_3:
                            adapterList.addAll(mHelper.createTemplate(ChildHomeTemplateHelper.TYPE_3_PLUS_3, tmpNextViewType, tmpPreViewType, tmpZone.getContents(), tmpZone.getName()));
                            break;
                        case ChildHomeTemplateHelper.TYPE_3_PLUS_3_RANK:
                            adapterList.addAll(mHelper.createTemplate(ChildHomeTemplateHelper.TYPE_3_PLUS_3_RANK, tmpNextViewType, tmpPreViewType, tmpZone.getContents(), tmpZone.getName()));
                            break;
                        default: break;
                    }
                }
            } else {
                AppLogger.d("Failed to param data, since data is unavailable.");
            }
            // Hands over the page's adapters; the view decides how to add them to what is already
            // shown.
            mView.updateTemplateView(adapterList);
        }
    }
}
