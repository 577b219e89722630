/*
 * Static facade over ChildApi that starts each child-mode request and delivers its result to a
 * caller-supplied observer. One ChildApi instance is created when the class loads and is shared by
 * all methods. Every public method builds the Observable from ChildApi and passes it to subsribe
 * or subsribeWith. Both of these run the request on the io scheduler and call the observer back on
 * the Android main thread. The add and remove methods fix the op code (1 or 2). The play-history
 * methods also build a "verify" header from the same values they send as query parameters.
 */
package com.cybenia.tv.vod.child.data;

import com.cybenia.tv.vod.child.data.model.ChildAlarmInfo;
import com.cybenia.tv.vod.child.data.model.ChildAllClassifyInfo;
import com.cybenia.tv.vod.child.data.model.ChildCollectionAndPlayHistoryResult;
import com.cybenia.tv.vod.child.data.model.ChildCollectionModel;
import com.cybenia.tv.vod.child.data.model.ChildHomeHistoryAndCollectionModel;
import com.cybenia.tv.vod.child.data.model.ChildHomeTemplateModel;
import com.cybenia.tv.vod.child.data.model.ChildInfo;
import com.cybenia.tv.vod.child.data.model.ChildPlayerReportResponse;
import com.cybenia.tv.vod.child.data.model.ZoneInfo;
import com.cybenia.tv.vod.lib.api.RetrofitApi;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;
import com.cybenia.tv.vod.lib.model.ChildPlayHistoryListModel;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.lib.model.SearchSuggest;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import app.account.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ChildApiService {

    /**
     * Shared by every method here. It is public, so other code can call ChildApi directly, but
     * then it must set up threading itself.
     */
    public static final ChildApi mChildApi;
    static {
        // Runs once, at class initialization. If RetrofitApi throws here, the class fails to
        // initialize and every later use of ChildApiService throws too.
        mChildApi = RetrofitApi.get().Retrofit(1).create(ChildApi.class);
    }

    public static void getAllClassify(DisposableObserver<ChildAllClassifyInfo> observer) {
        Observable<ChildAllClassifyInfo> observable = mChildApi.getAllClassify();
        // The observer returned by subsribeWith is discarded here. Callers keep their own
        // reference to dispose it.
        subsribeWith(observable, observer);
    }

    public static void getChildZoneInfoData(int zoneId, int type, int page, int pageSize, Observer<ZoneInfo> observer) {
        Observable<ZoneInfo> observable = mChildApi.getChildZoneInfoData(zoneId, type, page, pageSize);
        // subsribe returns nothing. The caller gets its Disposable through Observer.onSubscribe.
        subsribe(observable, observer);
    }

    public static void updateChildInfo(String passport, int sex, String nickname, String birthday, Observer<ChildInfo> observer){
        // Writes profile fields through the four-argument getChildInfo overload on the same
        // userinfo endpoint that the read uses.
        Observable<ChildInfo> observable = mChildApi.getChildInfo(passport, sex, nickname, birthday);
        subsribe(observable, observer);
    }

    public static DisposableObserver<ChildInfo> getChildInfo(String passport, DisposableObserver<ChildInfo> observer){
        Observable<ChildInfo> observable = mChildApi.getChildInfo(passport);
        // Returns the same observer that was passed in, so the caller can store it and dispose the
        // request later.
        return  subsribeWith(observable, observer);
    }

    public static void reportChildAlarmInfo(String passport, long playSeconds, int albumId, int videoStyle,
                                            Observer<ChildPlayerReportResponse> observer){
        // Arguments keep their order. ChildApi sends albumId as "id" and videoStyle as "type".
        Observable<ChildPlayerReportResponse> observable = mChildApi.reportChildPlayerAlarm(passport, playSeconds, albumId, videoStyle);
        subsribe(observable, observer);
    }

    public static void updateChildAlarmInfo(String passport, long dayTotalSecs, Observer<ChildAlarmInfo> observer) {
        // Sends dayTotalSecs through the two-argument setting overload. The passport-only read is
        // getChildAlarmInfo below.
        Observable<ChildAlarmInfo> observable = mChildApi.getChildAlarmInfo(passport, dayTotalSecs);
        subsribe(observable, observer);
    }

    public static DisposableObserver getChildAlarmInfo(String passport, DisposableObserver< ChildAlarmInfo > observer) {
        Observable<ChildAlarmInfo>  observable = mChildApi.getChildAlarmInfo(passport);
        // Returns the observer passed in. The declared return type is the raw DisposableObserver.
        return  subsribeWith(observable, observer);
    }

    /**
     * 获取播放历史和收藏数据
     * @param passport
     * @param observer
     */
    public static void getHistoryAndCollectionInfo(String passport, String categoryId, String limit,
                                                   Observer<ChildHomeHistoryAndCollectionModel> observer) {
        Observable<ChildHomeHistoryAndCollectionModel> observable = mChildApi.getHistoryAndCollectionInfo(passport, categoryId, limit);
                // No handle is returned. Cancelling goes through the Disposable given in
                // onSubscribe.
                subsribe(observable, observer);
    }

    /**
     * 请求模板类型json数据
     * @param channelListId
     * @param page
     * @param pageSize
     */
    public static DisposableObserver<ChildHomeTemplateModel> getHomeTemplateData(long channelListId, int page, int pageSize, DisposableObserver<ChildHomeTemplateModel> observer){
        Observable<ChildHomeTemplateModel> observable = mChildApi.getHomeTemplate(channelListId, page, pageSize);
        // Returns the observer so that a page request can be disposed, for example before the next
        // page is requested.
        return subsribeWith(observable, observer);
    }

    /**
     * 添加收藏记录
     * @param passport
     * @param collections
     * @param observer
     */
    public static void addChildCollectionRecord(String passport, String collections, Observer<CancelChasePlayModel> observer) {
        // Per the ChildApi documentation, op 1 adds collections. The remove method below differs
        // only in sending 2.
        final int operation = 1;
        Observable<CancelChasePlayModel> observable = mChildApi.operateChildCollectionRecord(passport, collections, operation);
        subsribe(observable, observer);
    }

    /**
     * 移除收藏记录
     * @param passport
     * @param collections
     * @param observer
     */
    public static void removeChildCollectionRecord(String passport, String collections, Observer<CancelChasePlayModel> observer) {
        // Op 2 removes. The collections string is passed through as given.
        final int operation = 2;
        Observable<CancelChasePlayModel> observable = mChildApi.operateChildCollectionRecord(passport, collections, operation);
        subsribe(observable, observer);
    }

    /**
     * 儿童模式下获取收藏记录
     * @param passport
     * @param observer
     */
    public static void getChildCollectionList(String passport, Observer<ChildCollectionModel> observer) {
        Observable<ChildCollectionModel> observable = mChildApi.getChildCollectionRecordList(passport);
        subsribe(observable, observer);
    }

    /**
     * 儿童模式下是否收藏专辑
     * @param passport
     * @param albumId
     * @param observer
     */
    public static void isCollectAlbumInChildVersion(String passport, int albumId, Observer<ChildCollectionAndPlayHistoryResult> observer) {
        Observable<ChildCollectionAndPlayHistoryResult> observable = mChildApi.isCollectAlbumInChildVersion(passport, albumId);
        subsribe(observable, observer);
    }

    /**
     * 儿童模式下获取播放历史记录
     * @param passport
     * @param observer
     */
    public static void getChildPlayHistoryList(String passport, Observer<ChildPlayHistoryListModel> observer) {
        Observable<ChildPlayHistoryListModel> observable = mChildApi.getChildPlayHistory(passport);
        subsribe(observable, observer);
    }

    /**
     * 儿童模式下添加历史播放记录
     * @param passport
     * @param playRecords
     * @param observer
     */
    public static void addChildPlayHistoryList(String passport, String playRecords, Observer<ChildCollectionAndPlayHistoryResult> observer) {
        final int operation = 1;
        // The map must hold exactly the keys and values that go into the query string, with op as
        // its decimal text ("1"). Logger.buildVerify builds the "verify" header from these values,
        // so a change to the query values must be mirrored here.
        Map<String, String> params = new HashMap<>();
        params.put("passport", passport);
        params.put("playrecords", playRecords);
        params.put("op", String.valueOf(operation));
        // The header value is computed before the request is built and is sent together with the
        // same passport, playRecords and op.
        Observable<ChildCollectionAndPlayHistoryResult> observable = mChildApi.operateChildPlayHistory(Logger.buildVerify(params), passport, playRecords, operation);
        subsribe(observable, observer);
    }

    /**
     * 儿童模式下移除播放历史记录
     * @param passport
     * @param playRecords
     * @param observer
     */
    public static void removeChildPlayHistoryList(String passport, String playRecords, Observer<ChildCollectionAndPlayHistoryResult> observer) {
        final int operation = 2;
        // Same map as in addChildPlayHistoryList except that op is "2". A key or value that
        // differs from the query parameters would produce a different verify value.
        Map<String, String> params = new HashMap<>();
        params.put("passport", passport);
        params.put("playrecords", playRecords);
        params.put("op", String.valueOf(operation));
        Observable<ChildCollectionAndPlayHistoryResult> observable = mChildApi.operateChildPlayHistory(Logger.buildVerify(params), passport, playRecords, operation);
        subsribe(observable, observer);
    }

    private static <T> void subsribe(Observable<T> observable, Observer<T> observer) {
        // subscribeOn keeps the network call off the main thread. observeOn delivers onNext,
        // onError and onComplete on the main thread so the observer can update UI.
        // onTerminateDetach drops the chain's references to the observer after termination or
        // disposal.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(observer);
    }

    private static <T> DisposableObserver<T> subsribeWith(Observable<T> observable, DisposableObserver<T> observer) {
        // Same thread setup as subsribe, but subscribeWith returns the observer it was given,
        // which lets callers dispose it.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribeWith(observer);
    }

    public static void getGuessChildLike(int count, Observer<VideoDetailRecommend> observer){
        Observable<VideoDetailRecommend> observable = mChildApi.getGuessChildLikeData(count);
        subsribe(observable, observer);
    }

    public static void getChildHotSearchNew(Observer<HotSearchNew> observer) {
        // Sends a fixed cid and isSafety 1 to the same endpoint as getChildSearchSuggest. This
        // call uses type 2 and no key, while the suggest call uses type 1 and sends the key.
        String cid1 = "115_132";
        int type = 2;
        int isSafety = 1;
        Observable<HotSearchNew> observable = mChildApi.getChildHotSearchNew(cid1, type, isSafety);
        subsribe(observable, observer);
    }
    public static void getChildSearchSuggest(String keyWord, Observer<SearchSuggest> observer) {
        // Same cid and isSafety as the hot-search call. type is 1 here, and keyWord is sent as
        // "key". A null keyWord leaves the key parameter out.
        String cid1 = "115_132";
        int type = 1;
        int isSafety = 1;
        Observable<SearchSuggest> observable = mChildApi.getChildSearchSuggest(cid1, keyWord, type, isSafety);
        subsribe(observable, observer);
    }

    public static DisposableObserver<SearchResult> getChildSearchResult(String query, int type, int page, int pageSize, int channel, DisposableObserver<SearchResult> observer) {
        // Returns the observer so that a pending search can be disposed, for example when the
        // query changes before the result arrives.
        Observable<SearchResult> observable = mChildApi.getChildSearchResult(query, type, page, pageSize, channel);
        return subsribeWith(observable, observer);
    }
}
