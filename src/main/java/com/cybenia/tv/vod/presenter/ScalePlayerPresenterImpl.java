/*
 * Loads what the player view needs and reports each result back through callbacks on
 * NewVideoPlayerView. initialize stores the context, cancels earlier requests, and then starts
 * either a regular video-info request (videoType 0) or a PGC album request (any other value). Both
 * of these remove some play entries on matching devices before handing the data to the view. Other
 * methods request an mkey permission, refresh VIP privileges into the user helper, fetch child
 * alarm info and run a south-media permission check. The DisposableObserver-based requests share
 * one CompositeDisposable, and every callback that touches the view first checks it for null, so
 * onDestory stops delivery.
 */
package com.cybenia.tv.vod.presenter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cybenia.tv.vod.account.common.Listener;
import com.cybenia.tv.vod.account.login.Login;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.account.user.UserApi;
import com.cybenia.tv.vod.child.data.ChildApiService;
import com.cybenia.tv.vod.child.data.model.ChildAlarmInfo;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.SouthMediaCheckResult;
import com.cybenia.tv.vod.lib.model.VideoInfo;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.view.NewVideoPlayerView;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public class ScalePlayerPresenterImpl {
    public static final String TAG = ScalePlayerPresenterImpl.class.getSimpleName();

    private Context mContext;
    private NewVideoPlayerView mVideoPlayerView;
    private LoginUserInformationHelper mUserHelper;
    /**
     * Collects the observers of the video, album, alarm and south-media requests, so that one
     * clear cancels all of them together.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Holds the result of loadMKey's permission request; initialize drops this reference at the
     * start of each new load.
     */
    private Observable mMkeyObservable;

    /**
     * The composite is created here, so add and clear are valid even before initialize runs.
     */
    public ScalePlayerPresenterImpl(NewVideoPlayerView videoPlayerView) {
        mCompositeDisposable = new CompositeDisposable();
        mVideoPlayerView = new WeakReference<>(videoPlayerView).get();
    }

    /**
     * videoType 0 requests video info using aid, vid, isTv and supportDTS; any other value
     * requests PGC album data keyed by vid alone. Call this before the request methods that read
     * mContext or mUserHelper.
     */
    public void initialize(Context context, int aid, int vid, int videoType, int isOrder, boolean isTv, boolean supportDTS,
                           boolean isChild) {
        this.mContext = context;
        // The helper comes from the application context and supplies the passport and token sent
        // by the later requests.
        mUserHelper = LoginUserInformationHelper.getHelper(context.getApplicationContext());
        // Clearing disposes every observer added to the composite before a new load starts.
        mCompositeDisposable.clear();
        // A reference left by an earlier loadMKey is cleared, so the new load starts without it.
        if (mMkeyObservable != null) {
            mMkeyObservable.unsubscribeOn(Schedulers.io());
            mMkeyObservable = null;
        }
        if (videoType == 0) {
            loadVideoInfo(aid, vid, isTv, supportDTS, isChild);
        } else {
            pgcAlbumDataRequest(vid, isChild);
        }
    }

    /**
     * Nulling the view turns every pending callback into a no-op. Requests are not disposed here;
     * only initialize's clear does that.
     */
    public void onDestory() {
        mVideoPlayerView = null;
    }

    /**
     * Sends partner number, H.265 flag, DTS support and login credentials. Usable data is filtered
     * per device and passed to addVideoInfo; null data or a failed request goes to onError.
     */
    public void loadVideoInfo(int aid, int vid, boolean isTv, boolean supportDTS, boolean isChild) {
        NetworkApi.getVideoInfoDataDts(aid, vid, Util.getPartnerNo(mContext), isTv,
                Util.getH265(mContext), supportDTS, mUserHelper.getLoginPassport(), mUserHelper.getLoginToken(),
                isChild, new DisposableObserver<VideoInfo>() {

                    @Override
                    protected void onStart() {
                        // Adding itself in onStart puts the observer in the composite as soon as
                        // it subscribes, so a clear during the request cancels it.
                        mCompositeDisposable.add(this);
                    }

                    @Override
                    public void onNext(VideoInfo response) {
                        if (mVideoPlayerView != null) {
                            if(response != null && response.data != null) {
                                Build build = new Build();
                                String deviceModel = build.MODEL;
                                // Walking backwards means remove(i) only shifts entries that were
                                // already checked. Example: with three entries where index 1
                                // matches, removing it moves index 2 down to 1, but that entry has
                                // already been visited.
                                for (int i = response.data.playInfo.size()-1; i >=0 ; i--) {
                                    // An empty or null model disables both filters, including the
                                    // one on the build ID.
                                    if(deviceModel != null && !deviceModel.equals("")) {
                                        // Example: on a model containing 9R15, versionIds [1, 31,
                                        // 51] become [1]; on another model whose build ID contains
                                        // MRA58K, they become [1, 31]. A model match skips the
                                        // build ID check entirely.
                                        if (deviceModel.contains("9R10") || deviceModel.contains("9R15")) {
                                            if (response.data.playInfo.get(i).versionId == 31 || response.data.playInfo.get(i).versionId == 32 || response.data.playInfo.get(i).versionId == 51) {
                                                response.data.playInfo.remove(i);
                                            }
                                        } else if (!TextUtils.isEmpty(build.ID) && (build.ID.contains("LMY48P") || build.ID.contains("MRA58K"))) {
                                            if (response.data.playInfo.get(i).versionId == 51 || response.data.playInfo.get(i).versionId == 32) {
                                                response.data.playInfo.remove(i);
                                            }
                                        }
                                    }
                                }
                                mVideoPlayerView.addVideoInfo(response);
                            }else{
                                // A null response or missing data is reported the same way as a
                                // failed request.
                                mVideoPlayerView.onError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(mVideoPlayerView != null) {
                            mVideoPlayerView.onError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On status 0, the album is converted and sent to addAlbumData first; then the play list is
     * filtered and sent, or onUrlError fires if the list is null or empty. A non-zero status,
     * missing data and network errors all reach onError.
     */
    private void pgcAlbumDataRequest(int videoId, boolean isChild) {
        NetworkApi.getPgcAlbumData(videoId, mUserHelper.getLoginPassport(), isChild, new DisposableObserver<PgcAlbumInfo>() {

            @Override
            protected void onStart() {
                mCompositeDisposable.add(this);
            }

            @Override
            public void onNext(PgcAlbumInfo response) {
                if (mVideoPlayerView != null) {
                    if(response != null && response.data != null) {
                        if (response.status == 0 ) {
                            if (response.status == 0) {
                                // The album data is delivered even when the play list check below
                                // ends in onUrlError.
                                AlbumInfo albumInfo = response.convertToAlbumInfo();
                                mVideoPlayerView.addAlbumData(albumInfo);
                                if(response.data.playList != null && response.data.playList.size() != 0){
                                    String deviceModel = Build.MODEL;
                                    // This walks backwards for the same index-safe removal as in
                                    // loadVideoInfo. Entries kept by the model filter are then
                                    // checked against the build ID filter.
                                    for (int i = response.data.playList.size()-1; i >=0 ; i--) {
                                        if(deviceModel != null && !deviceModel.equals("")) {
                                            if ((deviceModel.contains("9R10") || deviceModel.contains("9R15"))
                                                    && (response.data.playList.get(i).versionId == 31 || response.data.playList.get(i).versionId == 32 || response.data.playList.get(i).versionId == 51)){
                                                response.data.playList.remove(i);
                                            } else if (!TextUtils.isEmpty(Build.ID) && (Build.ID.contains("LMY48P") || Build.ID.contains("MRA58K"))
                                                    && (response.data.playList.get(i).versionId == 51 || response.data.playList.get(i).versionId == 32)) {
                                                response.data.playList.remove(i);
                                            }
                                        }
                                    }
                                    // The whole response is passed, not just the list. Emptiness
                                    // is checked before filtering, so the list may reach the view
                                    // empty after removals.
                                    mVideoPlayerView.addPgcPlayList(response);
                                }else{
                                    mVideoPlayerView.onUrlError();
                                }
                            }
                        }else{
                            mVideoPlayerView.onError();
                        }
                    }else{
                        mVideoPlayerView.onError();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if(mVideoPlayerView != null) {
                    mVideoPlayerView.onError();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A response with a non-empty mkey goes to addMKey, while anything else and any failure go to
     * onMKeyError. This request uses a Listener and is not added to the composite.
     */
    public void loadMKey(String passport, String passportKey, long aid, long vid) {
        mMkeyObservable = PayApi.getFilmCheckPermission(passport, passportKey, aid, vid, 0L,
                new Listener<PermissionCheck>() {

                    @Override
                    public void onSuccess(PermissionCheck value) {
                        AppLogger.d("loadMKey:" + value);
                        if(mVideoPlayerView!=null) {
                            if(value!=null && value.data != null && !TextUtils.isEmpty(value.data.mkey)) {
                                mVideoPlayerView.addMKey(value);
                            }else {
                                mVideoPlayerView.onMKeyError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        AppLogger.w("loadMKey:" + t.toString());
                        if(mVideoPlayerView!=null) {
                            mVideoPlayerView.onMKeyError();
                        }
                    }
                });
    }

    /**
     * Only the first non-null privilege with id 6 and a positive expireIn is stored. Example: [id
     * 6 expireIn 0, id 6 expireIn 3600] skips the first and stores grade 1, that entry's time and
     * "3600". A status other than 200, missing data, an empty list or an error leaves the stored
     * values unchanged.
     */
    public void requestVipStatus() {
        UserApi.refreshUser(mContext, new Listener<Login>() {
            @Override
            public void onSuccess(Login value) {
                Login.LoginData loginData;
                if (value == null || value.getStatus() != 200 || value.getData() == null) {
                    return;
                }
                loginData = value.getData();

                List<Login.LoginData.Privilege> privilegeList = loginData.getPrivileges();
                if (privilegeList == null || privilegeList.size() <= 0) {
                    return;
                }

                for (Login.LoginData.Privilege tmpPrivilege : privilegeList) {
                    if (tmpPrivilege != null) {
                        if (tmpPrivilege.getId() == 6) {
                            if(tmpPrivilege.getExpireIn() <= 0){
                                continue;
                            }

                            // Uses mContext, so initialize must have run before this callback
                            // arrives.
                            LoginUserInformationHelper userHelper = LoginUserInformationHelper.getHelper(mContext);
                            userHelper.putUserGrade(1);
                            userHelper.putVipTime(String.valueOf(tmpPrivilege.getTime()));
                            userHelper.putVipExpireIn(String.valueOf(tmpPrivilege.getExpireIn()));
                            return;
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * The observer's callbacks ignore the result. Adding it to the composite lets initialize's
     * clear dispose the request.
     */
    public void getAlarmInfo(String passport) {
        DisposableObserver<ChildAlarmInfo> observable = new DisposableObserver<ChildAlarmInfo>() {
            @Override
            public void onNext(ChildAlarmInfo value) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
        ChildApiService.getChildAlarmInfo(passport, observable);
        // This observer is added after the call returns, whereas the others add themselves in
        // onStart.
        mCompositeDisposable.add(observable);
    }

    /**
     * aid, vid and fee are sent as strings, together with the app's partner number and version
     * name. The result goes unchanged to onSouthMediaCheck, and failures go to
     * onSouthMediaCheckError.
     */
    public void southMediaCheckPermission(String passport, int loginType, String partnerNo, long aid, long vid, int vtype,
                                          int fee) {
        NetworkApi.southMediaPermissionCheck(passport, loginType, partnerNo, String.valueOf(aid), String.valueOf(vid), vtype,
                String.valueOf(fee), Util.getPartnerNo(mContext), Util.getVersionName(mContext), new DisposableObserver<SouthMediaCheckResult>() {
                    @Override
                    protected void onStart() {
                        mCompositeDisposable.add(this);
                    }

                    @Override
                    public void onNext(SouthMediaCheckResult value) {
                        if (mVideoPlayerView != null) {
                           mVideoPlayerView.onSouthMediaCheck(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mVideoPlayerView != null){
                            mVideoPlayerView.onSouthMediaCheckError();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
