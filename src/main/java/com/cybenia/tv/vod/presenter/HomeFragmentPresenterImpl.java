/*
 * Presenter that loads a home channel's data: the carousel channel list, and the recommend data
 * for both the first load and later refreshes. Each request's observer is added to
 * compositeDisposable, so detachView can drop the view and cancel requests still running.
 * Callbacks check mIHomeFragmentView for null, or use an instanceof test, so a result that arrives
 * after detaching does not touch the view.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;

import com.cybenia.tv.vod.fragment.HomeCarouselFragment;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.CarouselChannel;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.utils.SimpleDisposableObsever;
import com.cybenia.tv.vod.view.IHomeFragmentCoursesView;
import com.cybenia.tv.vod.view.IHomeFragmentView;
import com.valsaro.base.log.LogManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class HomeFragmentPresenterImpl  {
    private static final String TAG = HomeFragmentPresenterImpl.class.getSimpleName();
    /**
     * Holds every request observer so that detachView can dispose them all at once.
     */
    protected CompositeDisposable  compositeDisposable = new CompositeDisposable();
    private IHomeFragmentView mIHomeFragmentView;
    private IHomeFragmentCoursesView mIHomeFragmentCoursesView;
    private long mChannelId;
    private Context mContext;
    private LoginUserInformationHelper mHelper;

    /**
     * Holds the context used for toasts, the courses view and the channel whose recommend data is
     * requested.
     */
    public HomeFragmentPresenterImpl(Context context, IHomeFragmentView IHomeFragmentView, IHomeFragmentCoursesView
                                     iHomeFragmentCoursesView, long channelId) {
        mIHomeFragmentView = IHomeFragmentView;
        mIHomeFragmentCoursesView = iHomeFragmentCoursesView;
        mChannelId = channelId;
        mContext = context;

    }


    /**
     * With this constructor mContext stays null, and that null is what the getChannelList toast
     * and refreshCoursesData receive.
     */
    public HomeFragmentPresenterImpl(IHomeFragmentView IHomeFragmentView, long channelId) {
        mIHomeFragmentView = IHomeFragmentView;
        mChannelId = channelId;
    }


    public void getChannelList() {

        // Walks response, data, result and the loop channel list, and stops at the first missing
        // level.
        SimpleDisposableObsever<CarouselChannel> channelObserver = new SimpleDisposableObsever<CarouselChannel>() {

            @Override
            public void onNext(CarouselChannel response) {

                if (response != null) {
                    CarouselChannel.DataEntity data = response.getData();
                    int status = response.getStatus();
                    // A non-zero status or missing data shows the server's message as a toast; a
                    // null result or an empty channel list is dropped without telling the view.
                    if (status == 0 && data != null) {
                        CarouselChannel.DataEntity.ResultEntity result = data.getResult();
                        if (result != null) {
                            List<CarouselChannel.DataEntity.ResultEntity.LoopChannelsEntity> mChannelList =
                                    result.getLoopChannels();
                            if (mChannelList != null && mChannelList.size() > 0) {
                                // Only a HomeCarouselFragment gets the channel list; other views,
                                // and a view nulled by detachView, fail the instanceof test.
                                if(mIHomeFragmentView instanceof HomeCarouselFragment){
                                    ((HomeCarouselFragment)mIHomeFragmentView).onGetChannelList(mChannelList);
                                }
                            }
                        }
                    } else {
                        ToastUtils.showToast2(mContext, response.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mIHomeFragmentView != null) {
                    mIHomeFragmentView.getDataError(e);
                }
            }
        };
        NetworkApi.getCarouselChannelList(1, 99, channelObserver);
        // Added to the composite so detachView can cancel a request still in flight.
        compositeDisposable.add(channelObserver);
    }

    public void getData() {
        LogManager.d(TAG, "getData() mChannelId ? " + mChannelId);
        DisposableObserver<HomeRecommendBean> disposableObserver = new DisposableObserver<HomeRecommendBean>() {

            @Override
            public void onNext(HomeRecommendBean response) {
                LogManager.d(TAG, "onNext()");
                if (mIHomeFragmentView != null) {
                    mIHomeFragmentView.getDataSuccess(response);
                    // After the main data is delivered, the refreshCoursesData hook runs; it is
                    // empty in this class.
                    refreshCoursesData(mContext);
                }
            }

            @Override
            public void onError(Throwable e) {
                LogManager.d(TAG, "onError()");
                if (mIHomeFragmentView != null) {
                    mIHomeFragmentView.getDataError(e);

                }
                AppLogger.d("onError = " + e.toString());
            }

            @Override
            public void onComplete() {
                LogManager.d(TAG, "onComplete()");
            }
        };

        LogManager.d(TAG, "NetworkApi.getHomeRecommend() mChannelId ? " + mChannelId);

        NetworkApi.getHomeRecommend(mChannelId, disposableObserver);
        compositeDisposable.add(disposableObserver);

    }

    /**
     * Empty here, so getData's call to it has no effect unless a subclass overrides it.
     */
    public void refreshCoursesData(Context context) {
    }

    /**
     * Sends the same recommend request as getData but reports to the refresh callbacks, and does
     * not call refreshCoursesData.
     */
    public void refreshData() {
        DisposableObserver<HomeRecommendBean> disposableObserver = new DisposableObserver<HomeRecommendBean>() {

            @Override
            public void onNext(HomeRecommendBean response) {
                if (mIHomeFragmentView != null) {
                    mIHomeFragmentView.refreshDataSuccess(response);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (mIHomeFragmentView != null) {
                    mIHomeFragmentView.refreshDataError(e);
                }
                AppLogger.d("onError = " + e.toString());
            }

            @Override
            public void onComplete() {
            }
        };
        NetworkApi.getHomeRecommend(mChannelId, disposableObserver);
        compositeDisposable.add(disposableObserver);

    }


    /**
     * Nulls the view first, then disposes pending observers and leaves the composite reusable for
     * later requests.
     */
    public void detachView() {
        mIHomeFragmentView = null;
        compositeDisposable.clear();
    }
}
