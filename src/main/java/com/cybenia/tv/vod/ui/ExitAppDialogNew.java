/*
 * Full-screen exit prompt that shows either a banner ad or a row of personal recommendations, and
 * reports whether the user exits or continues. Recommendations are fetched in onCreate into an
 * adapter-backed horizontal grid. On each show, users who are not logged-in VIPs get a banner ad
 * request that races a 2-second CountDownHandler timeout, and isTimeout and isDismissed decide
 * which side wins. The ad SDK calls onSuccess or onAdsLoadedError, Glide then loads the ad image,
 * and onDismiss tears down the ad, the timer and pending requests before notifying
 * ExitAppListener. setPageId must be called before the first show, because the impression event
 * logged in onCreate reads the page id.
 */
package com.cybenia.tv.vod.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sohu.ott.ad.Advert;
import com.sohu.ott.ads.sdk.iterface.AdCallBack;
import com.sohu.ott.ads.sdk.iterface.IAdsLoadedError;
import com.sohu.ott.ads.sdk.model.AdCommon;
import com.bumptech.glide.Glide;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PrefUtil;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.presenter.lb.TypeRecommendContentPresenter;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.StringUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ExitAppDialogNew extends Dialog implements
        View.OnClickListener, AdCallBack, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    private static final String TAG = "ExitAppDialog";

    private RelativeLayout exitBtn;
    private RelativeLayout continueBtn;
    private ExitAppListener mExitAppListener;
    private HorizontalGridView mHorizontalGridView;
    private ArrayObjectAdapter mArrayObjectAdapter;
    private LoginUserInformationHelper mLoginHelp;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private ExitPlayerRelativeLayout rootView;
    private RelativeLayout exitRecommendLayout;
    private ImageView mSimpleDraweeView;
    /**
     * Stays 0 until setPageId is called; it is sent as a string in all three analytics events this
     * dialog logs.
     */
    private long pageId;

    /**
     * Set by onDismiss and cleared only on the ad path of onShow. The ad and timeout callbacks
     * check it, so a late result leaves the views of a closed dialog alone.
     */
    boolean isDismissed = false;
    /**
     * The last ad delivered before the timeout, kept so that onResourceReady can report that ad
     * once its image shows.
     */
    AdCommon mAdCommon;

    /**
     * Set true by CountDownHandler when 2000 ms pass without the ad image loading. Once it is
     * true, a later onSuccess is ignored and a later image load is not reported.
     */
    boolean isTimeout = false;
    private static final int MESSAGE_TIME_OUT = 1024;
    private static final int TIMEOUT = 2000;
    /**
     * Created fresh on each ad-path show and nulled on dismiss, so a pending timeout cannot fire
     * into the dialog after it has closed.
     */
    private CountDownHandler countDownHandler = null;


    public ExitAppDialogNew(Context context) {
        super(context, R.style.ExitAppDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_player_exit);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLoginHelp = LoginUserInformationHelper.getHelper(getContext());
        rootView = (ExitPlayerRelativeLayout) findViewById(R.id.root);
        exitBtn = (RelativeLayout) rootView.findViewById(R.id.exit_play);
        continueBtn = (RelativeLayout) rootView.findViewById(R.id.continue_play);
        mHorizontalGridView = (HorizontalGridView) findViewById(R.id.exit_recommend_list);
        // Sets 48 px between cards. Focus scroll strategy 0 is leanback's aligned strategy, which
        // keeps the focused card at a fixed alignment while scrolling.
        mHorizontalGridView.setHorizontalSpacing(48);
        mHorizontalGridView.setFocusScrollStrategy(0);
        // TypeRecommendContentPresenter binds each item, and ItemBridgeAdapter exposes the
        // leanback ArrayObjectAdapter to the RecyclerView-based grid.
        mArrayObjectAdapter = new ArrayObjectAdapter(new TypeRecommendContentPresenter());
        ItemBridgeAdapter itemBridgeAdapter = new ItemBridgeAdapter(mArrayObjectAdapter);
        mHorizontalGridView.setAdapter(itemBridgeAdapter);
        exitRecommendLayout = (RelativeLayout) findViewById(R.id.exit_recommend_layout);
        // The dialog is its own dismiss and show listener, so onDismiss and onShow run on every
        // close and open. A later call to setOnDismissListener would replace this one and skip the
        // cleanup in onDismiss.
        setOnDismissListener(this);
        setOnShowListener(this);
        // Requested here, and again on show only if a dismiss dropped it before any list arrived.
        // The disposable is cleared on dismiss, so a reshown dialog keeps whatever list already arrived.
        getPersonalRecommendData();
        exitBtn.setOnClickListener(this);
        continueBtn.setOnClickListener(this);
        mSimpleDraweeView = (ImageView) findViewById(R.id.exit_advert_simpleDraweeView);

        // onCreate runs once, during the first show, so this impression event is logged once per
        // dialog instance rather than once per show.
        HashMap<String, String> pathInfo = new HashMap<>();
        pathInfo.put("pageId", StringUtil.toString(pageId));
        RequestManager.getInstance().onAllEvent(new EventInfo(10190, "imp"), pathInfo, null, null);
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    /**
     * Gives the exit button initial focus when the window first attaches; show() repeats this for
     * later shows.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        exitBtn.requestFocus();
    }

    /**
     * Starts the recommendation request and registers its observer in mCompositeDisposable. onNext
     * hands the result to setPersonalRecommendUI, and errors are only logged, leaving the list
     * empty. The registration also serves as the marker onShow checks to avoid a second request.
     */
    private void getPersonalRecommendData() {
        DisposableObserver<VideoDetailRecommend> disposableObserver = new DisposableObserver<VideoDetailRecommend>() {

            @Override
            public void onNext(VideoDetailRecommend value) {
                AppLogger.d("value = " + value);
                setPersonalRecommendUI(value);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.e("onError = " + e.getMessage(), e);
            }

            @Override
            public void onComplete() {
                AppLogger.d("onComplete");
            }
        };
        NetworkApi.getPersonalRecommendNew(DeviceConstant.getGid(getContext()), 3,mLoginHelp.getLoginPassport(),disposableObserver);
        mCompositeDisposable.add(disposableObserver);
    }

    /**
     * Accepts the response only when its status is 0 and its data list is non-empty, and inserts
     * the items at position 0, ahead of anything already in the adapter. Any other response raises
     * a toast showing the response's status and message.
     */
    private void setPersonalRecommendUI(VideoDetailRecommend data) {
        if (data != null && data.getStatus() == 0 && data.getData() != null && data.getData().size() > 0) {
            int size = data.getData().size();
            Log.d(TAG, "setPersonalRecommendUI: size" + size);
            mArrayObjectAdapter.addAll(0, data.data);
        } else {
            ToastUtils.showToast(getContext(), "错误码 : " + data.getStatus() + " , 错误信息 ： " + data.getMessage());
        }
    }

    /**
     * super.show() runs onCreate on the first call, so exitBtn is set before focus is requested.
     * The focus request puts the default button back on every later show, and the dialog event is
     * logged each time.
     */
    @Override
    public void show() {
        super.show();
        if(exitBtn != null) {
            exitBtn.requestFocus();
        }
        RequestManager.getInstance().onExitAppDialogEvent();
    }

    /**
     * Only a DPAD_UP key-down is intercepted. Returning true consumes it so focus stays put; every
     * other key goes through the normal dialog dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.d(TAG, "dispatchKeyEvent: " + event.toString());
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP: {
                    // Keep focus from moving up off the exit/cancel buttons
                    View focusedView = getCurrentFocus();
                    if (focusedView.getId() == R.id.btn_exit || focusedView.getId() == R.id.btn_cancel) {
                        return true;
                    }
                    break;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(exitBtn)) {
            // The DEFAULT_VERSION preference is reset to 0 on every exit click, whether or not a
            // listener is set.
            PrefUtil.putInt(getContext(), "DEFAULT_VERSION", 0);
            RequestManager.getInstance().onClickExitDialogExit();
            // The exit event and exitApp() run only when a listener is set.
            if (mExitAppListener != null) {
                RequestManager.onMccEndEvent();

                HashMap<String, String> pathInfo = new HashMap<>();
                pathInfo.put("pageId", StringUtil.toString(pageId));
                RequestManager.getInstance().onAllEvent(new EventInfo(10191, "clk"), pathInfo, null, null);

                mExitAppListener.exitApp();
            }
            // dismiss() runs either way, so a set listener also receives onDismiss after exitApp.
            dismiss();
        } else if (v.equals(continueBtn)) {
            // The continue path dismisses first and logs its click events afterwards.
            dismiss();

            HashMap<String, String> pathInfo = new HashMap<>();
            pathInfo.put("pageId", StringUtil.toString(pageId));
            RequestManager.getInstance().onAllEvent(new EventInfo(10192, "clk"), pathInfo, null, null);

            RequestManager.getInstance().onClickExitDialogContinue();
        }
    }

    /**
     * Without a listener, the exit button only dismisses the dialog.
     */
    public void setExitAppListener(ExitAppListener l) {
        mExitAppListener = l;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }


    /**
     * Ad SDK callback, ignored once the timeout has fired. Otherwise the image view is shown at
     * once and Glide loads the static resource with the memory cache skipped. Worked case: an
     * image ready at 1500 ms cancels the pending timeout and the list stays hidden. An image ready
     * at 2500 ms finds isTimeout true, so it neither reports the ad nor shows the ad flag.
     */
    @Override
    public void onSuccess(AdCommon adCommon) {
        if (!isTimeout) {
            mAdCommon = adCommon;
            String uri = adCommon.getStaticResource();
            if (uri != null) {
                AppLogger.d(uri);
            }
            Glide.with(getContext()).load(uri).skipMemoryCache(true).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed image load falls back to the recommendation list, unless the dialog
                    // has already closed.
                    if (!isDismissed) {
                        exitRecommendLayout.setVisibility(View.VISIBLE);
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Both listener methods return false, so Glide still delivers to the target;
                    // these checks only gate the report and the ad flag.
                    if (isTimeout || isDismissed) {
                        return false;
                    }
                    // The ad is reported and flagged only when it becomes visible in time.
                    // Removing the callbacks stops the timeout from later swapping the ad for the
                    // list.
                    Advert.getInstance().reportBannerAd(mAdCommon);
                    findViewById(R.id.ad_flag).setVisibility(View.VISIBLE);
                    if (countDownHandler != null) {
                        countDownHandler.removeCallbacksAndMessages(null);
                    }
                    return false;
                }
            })
                    .into(mSimpleDraweeView);
            mSimpleDraweeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When no ad is available, the dialog switches straight to the recommendation list without
     * waiting. The countdown is not cancelled, so it still fires later and repeats the same view
     * changes.
     */
    @Override
    public void onAdsLoadedError(IAdsLoadedError iAdsLoadedError) {
        LogManager.d(TAG, "onAdsLoadedError");
        if (!isDismissed) {
            exitRecommendLayout.setVisibility(View.VISIBLE);
            mSimpleDraweeView.setVisibility(View.GONE);
        }

    }

    /**
     * Marks the dialog dismissed before releasing the ad SDK, so late ad callbacks leave the views
     * alone. The timer is cancelled and nulled. clear() disposes pending recommendation requests
     * and empties the set, which lets onShow fetch again if the list is still empty. The listener
     * is told last.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        isDismissed = true;
        Advert.getInstance().destory();
        Advert.getInstance().release();
        mSimpleDraweeView.setVisibility(View.GONE);
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
            countDownHandler = null;
        }
        mCompositeDisposable.clear();
        if (mExitAppListener != null) {
            mExitAppListener.onDismiss();
        }

    }

    @Override
    public void onShow(DialogInterface dialog) {
        LoginUserInformationHelper mHelper = LoginUserInformationHelper.getHelper(getContext());
        if (mArrayObjectAdapter.size() == 0 && mCompositeDisposable.size() == 0) {
            getPersonalRecommendData();
        }
        // Logged-in VIPs skip the ad entirely and see the recommendation list right away.
        boolean needSkipBanner = mHelper.getIsLogin() && mHelper.isVip();
        if (!needSkipBanner) {
            // Each ad-path show restarts the race: both flags are reset, the list is hidden until
            // the ad wins or loses, and a new 2000 ms timeout is posted.
            isTimeout = false;
            isDismissed = false;
            exitRecommendLayout.setVisibility(View.GONE);
            Advert.getInstance().requestBannerAd(getContext(), this);
            countDownHandler = new CountDownHandler(this);
            countDownHandler.sendEmptyMessageDelayed(MESSAGE_TIME_OUT, TIMEOUT);
        } else {
            exitRecommendLayout.setVisibility(View.VISIBLE);
            mSimpleDraweeView.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to the recommend list when the banner ad isn't ready in time.
     */
    public static class CountDownHandler extends Handler {

        /**
         * Held weakly so that a queued timeout message does not keep a closed dialog alive; if the
         * dialog is gone, the message is dropped.
         */
        private WeakReference<ExitAppDialogNew> mExitAppDialogNewWeakReference;

        public CountDownHandler(ExitAppDialogNew exitAppDialogNew) {
            mExitAppDialogNewWeakReference = new WeakReference<>(exitAppDialogNew);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_TIME_OUT) {
                AppLogger.d("MESSAGE_TIME_OUT");
                if (mExitAppDialogNewWeakReference != null) {
                    ExitAppDialogNew exitAppDialogNew = mExitAppDialogNewWeakReference.get();
                    if (exitAppDialogNew != null) {
                        exitAppDialogNew.isTimeout = true;
                        exitAppDialogNew.exitRecommendLayout.setVisibility(View.VISIBLE);
                        exitAppDialogNew.mSimpleDraweeView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * exitApp is called only from the exit button, before dismiss. onDismiss is called on every
     * close, including right after exitApp.
     */
    public interface ExitAppListener {
        void exitApp();

        void onDismiss();
    }


}
