/*
 * Gathers the app's HTTP calls into one static facade over Retrofit. NetworkInterface and
 * PlayerInterface declare the endpoints. Most public wrappers build the query, form or JSON
 * parameters, pick one of four proxies created when the class loads, and pass the resulting
 * Observable to subsribe or subsribeWith. Those two helpers run the request on the io scheduler
 * and deliver results to the caller's observer on the Android main thread. A few wrappers instead
 * return a bare Observable or a Retrofit Call, which leaves subscription and threading to the
 * caller. getPgcAlbumData is the one place where two requests are combined into a single result.
 */
package com.cybenia.tv.vod.lib.api;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.cybenia.tv.vod.lib.http.HttpResult;
import com.cybenia.tv.vod.lib.http.RxHelp;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.ActorDetails;
import com.cybenia.tv.vod.lib.model.ActorMovies;
import com.cybenia.tv.vod.lib.model.AdvertisingCopyModel;
import com.cybenia.tv.vod.lib.model.AgreementModel;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.AuditDenyAids;
import com.cybenia.tv.vod.lib.model.BaseListItemModel;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.BookedRecordResult;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;
import com.cybenia.tv.vod.lib.model.CarouselChannel;
import com.cybenia.tv.vod.lib.model.CarouselServerTime;
import com.cybenia.tv.vod.lib.model.CarouselVideo;
import com.cybenia.tv.vod.lib.model.ChannelList;
import com.cybenia.tv.vod.lib.model.ChasePlayModel;
import com.cybenia.tv.vod.lib.model.ChildPlayHistoryListModel;
import com.cybenia.tv.vod.lib.model.ComingSoonModel;
import com.cybenia.tv.vod.lib.model.Commodity;
import com.cybenia.tv.vod.lib.model.CommonBean;
import com.cybenia.tv.vod.lib.model.ConsumeRecord;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.EduCollectionAndPlayHistoryResult;
import com.cybenia.tv.vod.lib.model.EduCollectionModel;
import com.cybenia.tv.vod.lib.model.FilmCommodities;
import com.cybenia.tv.vod.lib.model.FilterBean;
import com.cybenia.tv.vod.lib.model.GridListTagMenuModel;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.model.HomeTab;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.lib.model.ListWelfareModel;
import com.cybenia.tv.vod.lib.model.LiveTvStatusModel;
import com.cybenia.tv.vod.lib.model.LocationConfigInfo;
import com.cybenia.tv.vod.lib.model.Logout;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.model.OttPrepay;
import com.cybenia.tv.vod.lib.model.PayPoster;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.PgcEpisodeVideos;
import com.cybenia.tv.vod.lib.model.PgcPlayList;
import com.cybenia.tv.vod.lib.model.PlayHistoryListModel;
import com.cybenia.tv.vod.lib.model.PlayParams;
import com.cybenia.tv.vod.lib.model.PointRecordInfo;
import com.cybenia.tv.vod.lib.model.PointTaskInfo;
import com.cybenia.tv.vod.lib.model.PostLikeModel;
import com.cybenia.tv.vod.lib.model.PrivacyInfo;
import com.cybenia.tv.vod.lib.model.ProducerIntro;
import com.cybenia.tv.vod.lib.model.ProducerVideoList;
import com.cybenia.tv.vod.lib.model.PushSwitchInfo;
import com.cybenia.tv.vod.lib.model.PushTokenResult;
import com.cybenia.tv.vod.lib.model.ReportPointResult;
import com.cybenia.tv.vod.lib.model.ResetData;
import com.cybenia.tv.vod.lib.model.HotSearch;
import com.cybenia.tv.vod.lib.model.HotSearchPgcVideoList;
import com.cybenia.tv.vod.lib.model.SearchAlbum;
import com.cybenia.tv.vod.lib.model.SearchRecommend;
import com.cybenia.tv.vod.lib.model.SearchVr;
import com.cybenia.tv.vod.lib.model.Star;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.lib.model.SearchSuggest;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.lib.model.ServiceTime;
import com.cybenia.tv.vod.lib.model.SkinInfo;
import com.cybenia.tv.vod.lib.model.SouthMediaCheckInputParameter;
import com.cybenia.tv.vod.lib.model.SouthMediaCheckResult;
import com.cybenia.tv.vod.lib.model.SouthMediaSyncModel;
import com.cybenia.tv.vod.lib.model.SouthMediaSyncResult;
import com.cybenia.tv.vod.lib.model.SubjectIdInfo;
import com.cybenia.tv.vod.lib.model.SuperHouse;
import com.cybenia.tv.vod.lib.model.TeenModeDesc;
import com.cybenia.tv.vod.lib.model.TeenModePopDialog;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.model.TicketUse;
import com.cybenia.tv.vod.lib.model.TimeResponse;
import com.cybenia.tv.vod.lib.model.TopInfo;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.lib.model.UploadDeviceResult;
import com.cybenia.tv.vod.lib.model.UserLikeRank;
import com.cybenia.tv.vod.lib.model.UserPointInfo;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.lib.model.VideoDetailPgcRecommend;
import com.cybenia.tv.vod.lib.model.VideoDetailPgcRelativeProducers;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.model.VideoInfo;
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos;
import com.cybenia.tv.vod.lib.model.WeatherInfo;
import com.cybenia.tv.vod.lib.model.WechatPublic;
import com.cybenia.tv.vod.lib.model.WelfareDetailModel;
import com.cybenia.tv.vod.lib.model.WelfareHistoryModel;
import com.cybenia.tv.vod.lib.model.WelfareRequireModel;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import app.account.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Holds no instance state: every field and method is static, and the nested interfaces are the
 * Retrofit service definitions behind the proxies declared below.
 */
public class NetworkApi {

    public static final NetworkInterface networkInterface = RetrofitApi.get().Retrofit(1).create(NetworkApi.NetworkInterface.class);
    /**
     * Same NetworkInterface definition but a different RetrofitApi instance. The api/v1/...
     * account, payment and device calls and the QR code calls go through this proxy, so the proxy
     * a wrapper names decides which base URL its path is joined to.
     */
    public static final NetworkInterface sUserNetworkInterface = RetrofitApi.get().Retrofit(2).create(NetworkApi.NetworkInterface.class);
    /**
     * Serves the home screen wrappers (tabs, top bar, recommendations, messages, ad copy, labels);
     * they share NetworkInterface with the others but use this proxy's base URL.
     */
    public static final NetworkInterface homeNetworkInterface = RetrofitApi.get().Retrofit(7).create(NetworkApi.NetworkInterface.class);
    /**
     * The only proxy built from PlayerInterface; getPgcAlbumData uses it to fetch the play list
     * that is zipped with the album details.
     */
    public static final PlayerInterface sPlayerNetworkInterface = RetrofitApi.get().Retrofit(3).create(PlayerInterface.class);

    /**
     * dts is passed straight through as a query value; requestChannelList sends the same flag
     * alongside a channel list id.
     */
    public static void getHomeTab(int dts, Observer<HomeTab> observer) {
        subsribe(homeNetworkInterface.getHomeTabModel(dts), observer);
    }

    /**
     * The endpoint path already carries a fixed company query value, so Retrofit appends passport
     * after it.
     */
    public static void getTopData(Observer<TopInfo> observer, String passport) {
        subsribe(homeNetworkInterface.getTopData(passport), observer);
    }

    /**
     * Shares common/groupListNew.json with getHomeContent. This variant sends only the channel
     * list id and parses the reply as HomeRecommendBean; the other also sends passport and parses
     * the reply as ContentGroup.
     */
    public static void getHomeRecommend(long channelListId, Observer<HomeRecommendBean> observer) {
        subsribe(homeNetworkInterface.getHomeRecommendModel(channelListId), observer);
    }

    public static void getHomeContent(long channelListId, String passport, Observer<ContentGroup> observer) {
        subsribe(homeNetworkInterface.getHomeContent(channelListId, passport), observer);
    }

    /**
     * Goes to search/personalRecommend.json with gid, vType, trackEntry and count.
     * getPersonalRecommendNew below calls common/personalRecommend.json with type and passport
     * instead, but both parse into VideoDetailRecommend.
     */
    public static void getPersonalRecommend(String gid, int vType, String trackEntry, int count, Observer<VideoDetailRecommend> observer) {
        subsribe(homeNetworkInterface.getPersonalRecommendData(gid, vType, trackEntry, count), observer);
    }

    public static void getAuditDenyAids(String vrsId, String pgcId, Observer<AuditDenyAids> observer) {
        subsribe(homeNetworkInterface.getAuditDenyAids(vrsId, pgcId), observer);
    }

    public static void getPersonalRecommendNew(String gid, int type, String passport, Observer<VideoDetailRecommend> observer) {
        subsribe(homeNetworkInterface.getPersonalRecommend(gid, type, passport), observer);
    }

    //get message
    public static void getMessageData(int page, int pageSize, Observer<ServerMessage> observer) {
        // page and pageSize go straight to common/msgList.json; no defaults or bounds are applied
        // here.
        subsribe(homeNetworkInterface.getMessageData(page, pageSize), observer);
    }

    //get ad copy
    public static void getAdvertisingCopy(Observer<AdvertisingCopyModel> observer) {
        subsribe(homeNetworkInterface.getAdvertisingCopyData(), observer);
    }

    //For grid list
    public static void getAllLabel(int pageSize, int infoCount, Observer<AllLabel> observer) {
        // pageSize and infoCount are appended after the fixed sortType and isWeight values already
        // written into the path.
        subsribe(homeNetworkInterface.getAllLabelData(pageSize, infoCount), observer);
    }

    /**
     * One of several config lookups that all call common/getConfigInfo.json with a key fixed in
     * the path. getPayPoster is the variant that takes the key from the caller.
     */
    public static void getAboutInfo(Observer<AboutInfo> observer) {
        subsribe(networkInterface.getAboutInfoData(), observer);
    }

    public static void getPrivacyInfo(Observer<PrivacyInfo> observer) {
        subsribe(networkInterface.getPrivacyInfoData(), observer);
    }

    public static void getTeenModePupup(Observer<TeenModePopDialog> observer) {
        subsribe(networkInterface.getTeenModePopupData(), observer);
    }

    public static void getTeenModeDesc(Observer<TeenModeDesc> observer) {
        subsribe(networkInterface.getTeenModeDescData(), observer);
    }

    public static void getSubjectIdInfo(Observer<SubjectIdInfo> observer) {
        subsribe(networkInterface.getSubjectIdData(), observer);
    }

    public static void getSkinInfo(Observer<SkinInfo> observer) {
        subsribe(networkInterface.getSkinInfoData(), observer);
    }

    /**
     * All five values go out as query parameters named product_id, partnerId, isTest, curVersion
     * and curVersionCode; isTest travels as a string, not as a boolean.
     */
    public static void getUpdateInfo(long productId, String partnerId, String isTest, String curVersion,
                                     int curVersionCode, Observer<UpdateInfo> observer) {
        subsribe(networkInterface.getUpdateInfoData(productId, partnerId, isTest, curVersion, curVersionCode), observer);
    }

    /**
     * Fixes page 1 and page size 18, so only the first 18 liked items are requested. The device id
     * variant below uses the same page and size but identifies the user by deviceid instead of
     * passport.
     */
    public static void getVideoListForFavorInPassport(String passport, Observer<VideoFavorListBean> observer) {
        subsribe(networkInterface.getVideoListForFavorInPassport(1, 18, passport), observer);
    }

    public static void getVideoListForFavorInDeviceId(String deviceId, Observer<VideoFavorListBean> observer) {
        subsribe(networkInterface.getVideoListForFavorInDeviceId(1, 18, deviceId), observer);
    }

    public static void getComingSoonData(String url, Observer<ComingSoonModel> observer) {
        subsribe(networkInterface.getComingSoonData(url), observer);
    }

    /**
     * Looks up a single history entry for an album or a video by asking his/get.json for page 1
     * with page size 1.
     */
    public static void getPlayHistoryById(String passport, int dataType, int id, Observer<PlayHistoryListModel> observer) {
        // dataType 2 sends the id as albumId; any other value, for example 1, sends it as videoId.
        if (dataType == 2) {
            subsribe(networkInterface.getPlayHistoryByAlbumId(passport,
                    id, 1, 1), observer);
        } else {
            subsribe(networkInterface.getPlayHistoryByVideoId(passport,
                    id, 1, 1), observer);
        }
    }

    /**
     * Sends dataType 0 with the album id to playrecord/playrecord.json, which is the single-album
     * overload of getEduPlayHistory; getAllEduHistory uses the list overload.
     */
    public static void getEduHistoryByAid(String passport, int aid, Observer<ChildPlayHistoryListModel> observer) {
        subsribe(networkInterface.getEduPlayHistory(passport, aid, 0), observer);
    }

    /**
     * videotype filters the same his/get.json endpoint that getPlayHistoryById uses for single
     * lookups, here with caller-chosen paging.
     */
    public static void getHistoryData(String passport, int page, int pageSize, int videotype, Observer<PlayHistoryListModel> observer) {
        subsribe(networkInterface.getHistoryData(passport, page, pageSize, videotype), observer);
    }

    /**
     * The same queries map feeds Logger.buildVerify, whose result becomes the verify header, and
     * is also posted as the form body. The header is therefore always derived from exactly the
     * fields that are sent.
     */
    public static void managePlayHistory(Map<String, String> queries, Observer<PlayHistoryService.ManagePlayHistoryResult> observer) {
        subsribe(networkInterface.managePlayHistory(Logger.buildVerify(queries), queries), observer);
    }

    /**
     * Category 21 is sent here and in manageEduPlayHistory, manageEduCollection, isEduCollect and
     * getEduCollectionList, so all of these calls address the same category.
     */
    public static void getAllEduHistory(String passport, Observer<ChildPlayHistoryListModel> observer) {
        subsribe(networkInterface.getEduPlayHistory(passport, 21), observer);
    }

    public static void manageEduPlayHistory(String passport, String playRecords, int op, Observer<EduCollectionAndPlayHistoryResult> observer) {
        // This map mirrors the four form fields of operateEduPlayHistory key for key, with op and
        // categoryId turned into strings. It exists only to compute the verify header, so a field
        // added to the request must also be added here, or the header would be computed without
        // it.
        Map<String, String> queries = new HashMap<>();
        queries.put("passport", passport);
        queries.put("playrecords", playRecords);
        queries.put("op", "" + op);
        queries.put("categoryId", "21");
        // The values passed here must equal those in queries: 21 appears above as the string "21"
        // and here as the int 21.
        subsribe(networkInterface.operateEduPlayHistory(Logger.buildVerify(queries), passport, playRecords, op, 21), observer);
    }

    /**
     * Unlike manageEduPlayHistory, this form post carries no verify header. collections is sent
     * verbatim as a form field, and op is sent as an int.
     */
    public static void manageEduCollection(String passport, String collections, int op, Observer<CancelChasePlayModel> observer) {
        subsribe(networkInterface.operateEduCollectionRecord(passport, collections, op, 21), observer);
    }

    /**
     * Returns the Observable without subscribing or choosing schedulers. Nothing is sent until the
     * caller subscribes, and the caller must move the work off the main thread itself.
     */
    public static Observable<EduCollectionAndPlayHistoryResult> isEduCollect(String passport, int albumId) {
        return networkInterface.isEduCollect(passport, albumId, 21);
    }

    public static void getEduCollectionList(String passport, Observer<EduCollectionModel> observer) {
        subsribe(networkInterface.getEduCollectionRecordList(passport, 21), observer);
    }

    public static void getDetailVrsAlbumData(int aid, String partner, String passport, String deviceid, Observer<AlbumInfo> observer) {
        Map<String, String> options = new HashMap<>();
        options.put("albumId", String.valueOf(aid));
        options.put("partner", partner);
        // TextUtils.isEmpty is true for both null and "", so in either case the passport and
        // deviceid keys are left out instead of being sent empty.
        if (!TextUtils.isEmpty(passport)) {
            options.put("passport", String.valueOf(passport));
        }
        if (!TextUtils.isEmpty(deviceid)) {
            options.put("deviceid", String.valueOf(deviceid));
        }
        options.put("getZYLastVideo", "1");
        subsribe(networkInterface.getDetailVrsAlbumData(options), observer);
    }

    /**
     * Builds the video/videoInfo.json query, subscribes the observer, and also returns the same
     * Observable. Retrofit Observables are cold, so subscribing to the returned value again sends
     * a second request rather than replaying the first.
     */
    public static Observable<VideoInfo> getVideoInfoData(int aid, int verId, String partner, boolean isSystem, int h265, boolean isDts, Observer<VideoInfo> observer) {
        Map<String, String> options = new HashMap<>();
        // aid is optional: 0 or a negative value leaves it out, which is how getVideoInfoData2
        // asks by tvVerId alone.
        if (aid > 0) {
            options.put("aid", String.valueOf(aid));
        }
        options.put("tvVerId", String.valueOf(verId));
        options.put("partner", partner);
        // A system player request adds ptype=1 and ency=0; otherwise both keys are absent. h265 is
        // sent as given, and dts is sent as 1 or 0.
        if (isSystem) {
            options.put("ptype", "1");
            options.put("ency", "0");
        }
        options.put("h265", String.valueOf(h265));
        options.put("dts", isDts ? "1" : "0");
        Observable<VideoInfo> observable = networkInterface.getVideoInfoData(options);
        subsribe(observable, observer);
        return observable;
    }

    /**
     * Same query as getVideoInfoData plus passport and, when isChild is true, child=1. It is sent
     * through getVideoInfoDataDts, which carries auth_token as a request header.
     */
    public static Observable<VideoInfo> getVideoInfoDataDts(int aid, int verId, String partner, boolean isSystem, int h265, boolean isDts,
                                                            String passport, String auth_token, boolean isChild, Observer<VideoInfo> observer) {
        Map<String, String> options = new HashMap<>();
        if (aid > 0) {
            options.put("aid", String.valueOf(aid));
        }
        options.put("tvVerId", String.valueOf(verId));
        options.put("partner", partner);
        if (isSystem) {
            options.put("ptype", "1");
            options.put("ency", "0");
        }
        options.put("h265", String.valueOf(h265));
        options.put("dts", isDts ? "1" : "0");
        // Unlike aid, passport is put unconditionally. Because Retrofit refuses null values in a
        // @QueryMap, callers must pass a non-null passport; an empty string is sent as an empty
        // value.
        options.put("passport", passport);
        if (isChild) {
            options.put("child", "1");
        }
        // As in getVideoInfoData, the observer is subscribed here and the cold Observable is
        // returned as well, so any further subscription sends another request.
        Observable<VideoInfo> observable = networkInterface.getVideoInfoDataDts(auth_token, options);
        subsribe(observable, observer);
        return observable;
    }

    //get play params
    public static void getPlayParams(String ua, Observer<PlayParams> observer) {
        // ua is the only query value; it must not be null, for the same @QueryMap reason.
        Map<String, String> options = new HashMap<>();
        options.put("ua", ua);
        subsribe(networkInterface.getPlayParams(options), observer);
    }

    public static void getPushSwitch(Observer<PushSwitchInfo> observer) {
        subsribe(networkInterface.getPushSwitch(), observer);
    }

    /**
     * Delegates with aid 0, so aid is omitted, and isDts false, so dts=0 is sent. The returned
     * Observable is discarded, and the request runs once through the observer.
     */
    public static void getVideoInfoData2(int verId, String partner, boolean isSystem, int h265, Observer<VideoInfo> observer) {
        getVideoInfoData(0, verId, partner, isSystem, h265, false, observer);
    }

    /**
     * Fetches PGC album details and the player's play list in parallel and merges them.
     * Observable.zip waits for one item from each source, so the observer receives a single
     * PgcAlbumInfo, or an error if either request fails. The observer is subscribed here, and the
     * zipped Observable is also returned; subscribing to it again repeats both requests.
     */
    public static Observable<PgcAlbumInfo> getPgcAlbumData(int videoId, String passport, boolean isChild, Observer<PgcAlbumInfo> observer) {
        String platform = "15";
        String version = "1.0";
        HashMap<String, String> options = new HashMap<>();
        // Fixed client descriptors for the player endpoint. The version name and partner number
        // come from Util using OkHttpClientInstance.context, the device model is passed through
        // Util.encode, and the GID comes from DeviceConstant.
        options.put("_src", "app");
        options.put("_cn", "ott");
        options.put("_cv", Util.getVersionName(OkHttpClientInstance.context));
        options.put("_partner", Util.getPartnerNo(OkHttpClientInstance.context));
        options.put("_mfov", Util.encode(Build.MODEL));
        options.put("_cp", "AndroidTv");
        options.put("_cpv", version);
        options.put("_gid", DeviceConstant.getInstance().getGID());
        options.put("id", String.valueOf(videoId));
        options.put("isenc", "0");
        options.put("plat", platform);
        // isChild becomes child=1 or child=0. Each source gets the schedulers transformer before
        // zipping, and the zipped result gets it again afterwards.
        Observable pgcAlbumObservable = networkInterface.getPgcAlbumData(videoId, passport, isChild ? 1 : 0).compose(RxHelp.<PgcAlbumInfo>getSchedulersTransformer());
        // options supplies the descriptors above plus id, isenc=0 and plat, all read by
        // PlayerInterface.getPlayList.
        Observable pgcPlayObservable = sPlayerNetworkInterface.getPlayList(options).compose(RxHelp.<PgcPlayList>getSchedulersTransformer());
        Observable resultObservable = Observable.zip(pgcAlbumObservable, pgcPlayObservable, new BiFunction<PgcAlbumInfo, PgcPlayList, PgcAlbumInfo>() {
            @Override
            public PgcAlbumInfo apply(PgcAlbumInfo pgcAlbumInfo, PgcPlayList pgcPlayList) throws Exception {
                // If either response, or the part of it needed here, is null, the album is
                // returned untouched and keeps its own playList. A null album is returned as null,
                // which RxJava 2 does not accept from a zipper; the stream then ends with an error
                // instead of an item.
                if (pgcAlbumInfo == null || pgcAlbumInfo.data == null || pgcPlayList == null || pgcPlayList.getPlayinfo() == null)
                    return pgcAlbumInfo;
                AppLogger.d("playInfo size=" + pgcPlayList.getPlayinfo().size());
                // A fresh list replaces the album's playList entirely, so entries are built only
                // from the player's play info, not from the album.
                List<PgcAlbumInfo.DataEntity.PlayListEntity> result = new ArrayList<>();
                for (PgcPlayList.PgcPlayInfo playInfo : pgcPlayList.getPlayinfo()) {
                    PgcAlbumInfo.DataEntity.PlayListEntity playListEntity = new PgcAlbumInfo.DataEntity.PlayListEntity();
                    playListEntity.m3u8Url = playInfo.getM3u8PlayUrl();
                    playListEntity.versionId = playInfo.getVersionCode();
                    // Each entry starts with the default label and order 2; the chain below
                    // overrides both according to versionId.
                    String videoName = "高清";
                    playListEntity.order = 2;
                    // Traces: 2 gets order 1 and one label; 263 also gets order 1, but the nested
                    // check gives it a different label; 21 or 265 gets order 3; 31 or 267 gets 6;
                    // 32 or 269 gets 7; 261 keeps order 2 and the default label; any other id, for
                    // example 40, keeps both defaults.
                    if (playListEntity.versionId == 2 || playListEntity.versionId == 263) {
                        videoName = "流畅";
                        if (playListEntity.versionId == 263)
                            videoName = "标清";
                        playListEntity.order = 1;
                    } else if (playListEntity.versionId == 21 || playListEntity.versionId == 265) {
                        videoName = "超清";
                        playListEntity.order = 3;
                    } else if (playListEntity.versionId == 31 || playListEntity.versionId == 267) {
                        videoName = "原画";
                        playListEntity.order = 6;
                    } else if (playListEntity.versionId == 32 || playListEntity.versionId == 269) {
                        videoName = "蓝光";
                        playListEntity.order = 7;
                    } else if (playListEntity.versionId == 51) {
                        continue;
                    } else if (playListEntity.versionId == 261) {
                        videoName = "高清";
                    }
                    playListEntity.name = videoName;
                    // copy logo flag and tvVerId from the first album entry with the same version
                    l2:
                    if (pgcAlbumInfo.data.playList != null && pgcAlbumInfo.data.playList.size() > 0) {
                        for (PgcAlbumInfo.DataEntity.PlayListEntity entity : pgcAlbumInfo.data.playList) {
                            if (entity.versionId == playListEntity.versionId) {
                                playListEntity.hasLogo = entity.hasLogo;
                                playListEntity.tvVerId = entity.tvVerId;
                                // Leaving the labeled block stops at the first match. With no
                                // match, hasLogo and tvVerId keep their field defaults, and the
                                // entry is still added below.
                                break l2;
                            }
                        }
                    }
                    result.add(playListEntity);
                }
                // Collections.sort requires PlayListEntity to be Comparable and orders the list by
                // whatever its compareTo defines.
                Collections.sort(result);
                // The merged list overwrites the album's playList in place, changing the object
                // that the album request produced.
                pgcAlbumInfo.data.playList = result;
                return pgcAlbumInfo;
            }
        }).compose(RxHelp.<PgcAlbumInfo>getSchedulersTransformer());

        // Subscribed directly rather than through subsribe, because the transformer above already
        // sets the threads; onTerminateDetach is not applied on this path.
        resultObservable.subscribe(observer);
        return resultObservable;
    }

    //detail recommend
    public static void getDetailPgcRelateProducersData(long producerId, int count, Observer<VideoDetailPgcRelativeProducers> observer) {
        subsribe(networkInterface.getDetailPgcRelateProducersData(producerId, count), observer);
    }

    public static void getVrsEpisdoeVideosData(int aid, int type, int sortOrder, String partnerNo, int page, int pageSize, Observer<VrsEpisodeVideos> observer) {
        subsribe(networkInterface.getVrsEpisdoeVideosData(aid, type, sortOrder, partnerNo, page, pageSize), observer);
    }

    public static void getPgcEpisdoeVideosData(int playlistId, int page, int pageSize, int sortOrder, Observer<PgcEpisodeVideos> observer) {
        // UrlWrapper builds the full address from the playlist id, paging and sort order, and @Url
        // sends it as given.
        subsribe(networkInterface.getPgcEpisdoeVideosData(UrlWrapper.getPgcAlbumVideosUrl(playlistId, page, pageSize, sortOrder)), observer);
    }

    /**
     * Like the PGC variant below, this returns an unsubscribed, unscheduled Observable: nothing is
     * sent until the caller subscribes, and the caller picks the threads.
     */
    public static Observable<VideoDetailRecommend> getVideoDetailVrsRecommend(int aid, int count, String partnerNo) {
        return networkInterface.getVideoDetailVrsRecommend(aid, count, partnerNo);
    }

    public static Observable<VideoDetailPgcRecommend> getVideoDetailPgcRecommend(long videoId, int count) {
        return networkInterface.getVideoDetailPgcRecommend(videoId, count);
    }

    public static void postVideoDetailFilmCommodities(String url, Observer<VideoDetailFilmCommodities> observer) {
        subsribe(networkInterface.postVideoDetailFilmCommodities(url), observer);
    }

    /**
     * passport and deviceid are added only when non-empty, and albumId is always added. The same
     * map is posted as form fields and passed to Logger.buildVerify for the verify header, so the
     * header and the body are built from the same map.
     */
    public static void postVideoDetailLike(int albumId, String passport, String deviceid, Observer<PostLikeModel> observer) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(passport)) {
            options.put("passport", String.valueOf(passport));
        }
        if (!TextUtils.isEmpty(deviceid)) {
            options.put("deviceid", String.valueOf(deviceid));
        }
        options.put("albumId", String.valueOf(albumId));
        subsribe(networkInterface.postLike(Logger.buildVerify(options), options), observer);
    }

    public static void getVideoDetailTicketUse(String passport, String token, long aid, long vid, Observer<TicketUse> observer) {
        // passport, token and both ids go into an address built by UrlWrapper rather than into
        // query annotations. getVideoDetailUserTicket does the same with passport and token only.
        subsribe(networkInterface.getVideoDetailTicketUse(UrlWrapper.getTicketUseUrl(passport, token, aid, vid)), observer);
    }

    public static void getVideoDetailUserTicket(String passport, String token, Observer<Ticket> observer) {
        subsribe(networkInterface.getVideoDetailUserTicket(UrlWrapper.getUserTicketUrl(passport, token)), observer);
    }

    //Filter page
    public static Observable getFilterList(String url, Observer<FilterBean> observer) {
        // Subscribes the observer and returns the same Observable under a raw type; a second
        // subscription sends another request. getMenuList and the url-based getVideoList follow
        // the same pattern.
        Observable<FilterBean> filterList = networkInterface.getFilterList(url);
        subsribe(filterList, observer);
        return filterList;
    }

    public static Observable getMenuList(int ottCategoryId, Observer<MenuListBean> observer) {
        Observable<MenuListBean> listObs = networkInterface.getMenuList(ottCategoryId);
        subsribe(listObs, observer);
        return listObs;
    }

    public static Observable getVideoList(String url, Observer<VideoGridListBean> observer) {
        Observable<VideoGridListBean> listObs = networkInterface.getVideoList(url);
        subsribe(listObs, observer);
        return listObs;
    }

    public static Observable getTagList(int ottCategoryId, int page, int pageSize, Observer<AllLabel> observer) {
        Observable<AllLabel> listObs;
        // A non-negative ottCategoryId, including 0, asks for that category's labels; a negative
        // one, for example -1, asks for all labels. Both branches subscribe the observer and
        // return the chosen Observable.
        if (ottCategoryId >= 0) {
            listObs = networkInterface.getTagListForOttCategory(ottCategoryId, page, pageSize);
            subsribe(listObs, observer);
        } else {
            listObs = networkInterface.getAllTagList(page, pageSize);
            subsribe(listObs, observer);
        }
        return listObs;
    }

    //Grid list page
    public static void getOttCategoryIdList(Observer<GridListTagMenuModel> observer) {
        subsribe(networkInterface.getOttCategoryIdList(), observer);
    }

    //Producer page
    public static void getProducerIntro(int id, Observer<ProducerIntro> observer) {
        subsribe(networkInterface.getProducerIntro(id), observer);
    }

    public static void getProducerAlbumDetails(int playlistId, int page, Observer<ProducerVideoList> observer) {
        subsribe(networkInterface.getProducerAlbumDetails(playlistId, page), observer);
    }

    //Actor page
    public static void getActorOrDirectorDetails(int actorId, Observer<ActorDetails> observer) {
        subsribe(networkInterface.getActorOrDirectorDetails(actorId), observer);
    }

    public static void getActorOrDirectorVideoList(int actorId, int directorId, int pageSize, int page, Observer<VideoGridListBean> observer) {
        // directorId 0 fetches the list by actorId; any other directorId fetches by director and
        // ignores actorId.
        if (directorId == 0) {
            subsribe(networkInterface.getVideoListForActor(actorId, pageSize, page), observer);
        } else {
            subsribe(networkInterface.getVideoListForDirector(directorId, pageSize, page), observer);
        }
    }

    /**
     * Overload of the url-based getVideoList. Here the path fixes tType, page 1 and sortOrder,
     * only pageSize and o are appended, and nothing is returned.
     */
    public static void getVideoList(int pageSize, int o, Observer<VideoGridListBean> observer) {
        subsribe(networkInterface.getVideoList(pageSize, o), observer);
    }

    /**
     * Returns the observer after subscribing so the caller can dispose it to cancel the request.
     * The endpoint path fixes page 1 and 100 items per label.
     */
    public static DisposableObserver getVideoListForLabel(long labelId, DisposableObserver<BaseListItemModel> observer) {
        return subsribeWith(networkInterface.getVideoListForLabel(labelId), observer);
    }

    public static void getChasePlayList(String passport, int pagesize, int page, Observer<ChasePlayModel> observer) {
        subsribe(networkInterface.getChasePlayList(passport, pagesize, page), observer);
    }

    /**
     * aids is a single string sent as the aid query parameter, whereas cancelChasePlayItems sends
     * one int aid.
     */
    public static void chasePlayItems(String passport, String aids, Observer<CancelChasePlayModel> observer) {
        subsribe(networkInterface.chasePlay(passport, aids), observer);
    }

    public static void cancelChasePlayItems(String passport, int aid, Observer<CancelChasePlayModel> observer) {
        subsribe(networkInterface.cancelChasePlay(passport, aid), observer);
    }

    public static void cancelAllChasePlay(String passport, Observer<CancelChasePlayModel> observer) {
        subsribe(networkInterface.cancelAllChasePlay(passport), observer);
    }

    /**
     * Shares search/searchMainsiteTip.json with getSearchSuggest: this call sends type=2 with no
     * key, while the suggest call sends type=1 with the typed key.
     */
    public static void getHotSearchNew(Observer<HotSearchNew> observer) {
        subsribe(networkInterface.getHotSearchNew(2), observer);
    }

    // The older search screen (activity.SearchActivity): hot words of a category, hot VR
    // videos, and the searches for albums, stars and VR videos (gid: the device id).
    public static void getHotSearch(int cateCode, String order, Observer<HotSearch> observer) {
        subsribe(networkInterface.getHotSearch(cateCode, order), observer);
    }

    public static void getHotSearchPgcVideoList(int page, int pageSize, Observer<HotSearchPgcVideoList> observer) {
        subsribe(networkInterface.getHotSearchPgcVideoList(page, pageSize), observer);
    }

    public static void getSearchAlbum(String gid, String keyword, Observer<SearchAlbum> observer) {
        subsribe(networkInterface.getSearchAlbum(gid, keyword), observer);
    }

    public static void getSearchStar(String gid, String keyword, int page, Observer<Star> observer) {
        subsribe(networkInterface.getSearchStar(gid, keyword, page), observer);
    }

    public static void getSearchVr(String keyword, int page, int pageSize, String gid, Observer<SearchVr> observer) {
        subsribe(networkInterface.getSearchVr(keyword, page, pageSize, gid), observer);
    }

    /** The search page's recommended videos, asked with the app's API key. */
    public static void getSearchRecommend(String apiKey, Observer<SearchRecommend> observer) {
        subsribe(networkInterface.getSearchRecommend(apiKey), observer);
    }

    public static void getSearchSuggest(String key, Observer<SearchSuggest> observer) {
        subsribe(networkInterface.getSearchSuggest(key, 1), observer);
    }

    /**
     * Returns the subscribed DisposableObserver, so the caller can dispose it and stop results
     * from being delivered.
     */
    @SuppressWarnings("unchecked")
    public static DisposableObserver<SearchResult> getSearchResult(String key, int type, int page, int pageSize, DisposableObserver<SearchResult> observer) {
        return subsribeWith(networkInterface.getSearchResult(key, type, page, pageSize), observer);
    }

    /**
     * posterKey is sent as the key query value of common/getConfigInfo.json, the same endpoint
     * that the fixed-key config lookups use.
     */
    public static void getPayPoster(String posterKey, Observer<PayPoster> observer) {
        subsribe(networkInterface.getPayPoster(posterKey), observer);
    }

    public static void getUserLikeRank(String passport, Observer<UserLikeRank> observer) {
        subsribe(networkInterface.getUserLikeRank(passport), observer);
    }

    /**
     * Carousel data comes from three networkInterface calls: server time, a paged channel list,
     * and one channel's videos selected by its long id.
     */
    public static void getCarouselServerTime(Observer<CarouselServerTime> observer) {
        subsribe(networkInterface.getCarouselServerTime(), observer);
    }

    public static void getCarouselChannelList(int page, int pageSize, Observer<CarouselChannel> observer) {
        subsribe(networkInterface.getCarouselChannelList(page, pageSize), observer);
    }

    public static void getCarouselVideoList(long id, Observer<CarouselVideo> observer) {
        subsribe(networkInterface.getCarouselVideoList(id), observer);
    }

    /**
     * eventId is sent as activityId; passport identifies the user in all three welfare reads.
     */
    public static void getWelfareDetails(int eventId, String passport, Observer<WelfareDetailModel> observer) {
        subsribe(networkInterface.getWelfareDetails(eventId, passport), observer);
    }

    public static void getWelfareHistoryList(String passport, Observer<WelfareHistoryModel> observer) {
        subsribe(networkInterface.getWelfareHistoryList(passport), observer);
    }

    public static void getWelfareEventList(String passport, Observer<ListWelfareModel> observer) {
        subsribe(networkInterface.getWelfareEventList(passport), observer);
    }

    /**
     * Same verify-header pattern as postVideoDetailLike: params feeds Logger.buildVerify and is
     * posted as the form body. The observer is returned so the caller can dispose it.
     */
    public static DisposableObserver getWelfareRequireUrl(HashMap<String, String> params, DisposableObserver<WelfareRequireModel> observer) {
        return subsribeWith(networkInterface.getWelfareRequireUrl(Logger.buildVerify(params), params), observer);
    }

    //GET 用户票
    public static void getUserTicket(String passport, String token, Observer<Ticket> observer) {
        // Goes through sUserNetworkInterface to api/v1/user/ticket.json, while
        // getVideoDetailUserTicket reaches a ticket through networkInterface with a UrlWrapper
        // address.
        subsribe(sUserNetworkInterface.getUserTicket(passport, token), observer);
    }

    //GET userCode
    public static void getWechatLogin(String deviceId, int type, Observer<WechatPublic> observer) {
        // getWechatLogin and getWechatPublic call the same QR code path; the second one also sends
        // deviceName.
        subsribe(sUserNetworkInterface.getWechatLogin(deviceId, type), observer);
    }

    //GET userCode
    public static void getWechatPublic(String deviceId, int type, String devicename, Observer<WechatPublic> observer) {
        subsribe(sUserNetworkInterface.getWechatPublic(deviceId, type, devicename), observer);
    }

    public static void getLogout(Observer<Logout> observer) {
        subsribe(sUserNetworkInterface.getLogout(), observer);
    }

    //消费记录
    public static void getUserConsumeRecord(int channelId, int queryCourseVIP, String passport,
                                            String authToken, long privilegeId, int cursor, int refresh, int pageSize, Observer<ConsumeRecord> observer) {
        // channelId 0 sends categoryId as an empty string, which goes out as the key with no
        // value. Any other id is sent as its decimal text; for example, 5 becomes "5".
        String channel_id = "";
        if (channelId != 0)
            channel_id = String.valueOf(channelId);
        subsribe(sUserNetworkInterface.getUserConsumeRecord(channel_id, queryCourseVIP, passport, authToken, privilegeId, cursor, refresh, pageSize), observer);
    }

    //获取付费信息
    public static void getCommodities(int channel_id, boolean isLogin, int aid, int tvId, String passportId, String authToken, Observer<FilmCommodities> observer) {
        // aid and vid are always sent; passport and token only when isLogin is true, and cateCode
        // 119 only when channel_id is 21. Example: channel 21 while logged in sends aid, vid,
        // passport, token and cateCode.
        Map<String, String> options = new HashMap<>();
        options.put("aid", String.valueOf(aid));
        options.put("vid", String.valueOf(tvId));
        //GET Vip info
        if (isLogin) {
            // String.valueOf turns a null passportId or authToken into the text "null" instead of
            // leaving the key out.
            options.put("passport", String.valueOf(passportId));
            options.put("token", String.valueOf(authToken));
        }
        if (channel_id == 21)
            options.put("cateCode", String.valueOf(119));
        subsribe(sUserNetworkInterface.getCommodities(options), observer);
    }

    //GET 下单
    public static void getOttPrepay(String channeled, String passport, String token, String payMethod,
                                    int commodityId, Observer<OttPrepay> observer) {
        // channeled travels as a header; passport, token, pay_method and commodity_id travel as
        // query parameters.
        subsribe(sUserNetworkInterface.getOttPrepay(channeled, passport, token, payMethod, commodityId), observer);
    }

    //GET 拉取售卖商品信息
    public static void getPrivilegeCommodities(boolean isLogin, String feeType, String passportId, Observer<Commodity> observer) {
        // privilege_id is always put, so feeType must not be null. passport is added only when
        // isLogin is true, and a null passportId there becomes the text "null".
        Map<String, String> options = new HashMap<>();
        options.put("privilege_id", feeType);
        if (isLogin)
            options.put("passport", String.valueOf(passportId));
        subsribe(sUserNetworkInterface.getPrivilegeCommodities(options), observer);
    }

    /**
     * Calls api/v1/device/resetData.json through sUserNetworkInterface with no parameters.
     */
    public static void getResetData(Observer<ResetData> observer) {
        subsribe(sUserNetworkInterface.getResetData(), observer);
    }

    public static void postPushToken(String deviceId, String token, long expireTime, Observer<PushTokenResult> observer) {
        subsribe(sUserNetworkInterface.postPushToken(deviceId, token, expireTime), observer);
    }

    public static void uploadDeviceInfo(Observer<UploadDeviceResult> observer) {
        // Util.genUploadDeviceInfo supplies the form fields. The endpoint declares them
        // encoded=true, so Retrofit posts each key and value as already-encoded text without
        // encoding it again.
        Map<String, String> options = Util.genUploadDeviceInfo();
        subsribe(sUserNetworkInterface.uploadDeviceInfo(options), observer);
    }

    /**
     * One of three time requests in this class: this one calls api/v1/device/getTime.json through
     * the user proxy, while getServiceTime and getCarouselServerTime use networkInterface paths.
     */
    public static void getTime(Observer<TimeResponse> observer) {
        subsribe(sUserNetworkInterface.getTime(), observer);
    }

    /**
     * 预约功能
     */
    //GET 我的预约列表
    public static void getBookedVideoList(String passport, Observer<BookedRecord> observer) {
        subsribe(networkInterface.getBookedVideoList(passport), observer);
    }

    //GET 添加一个预约
    public static void addNewBookedVideo(String passport, String aid, Observer<BookedRecordResult> observer) {
        subsribe(networkInterface.addNewBookedVideo(passport, aid), observer);
    }

    //GET 取消指定预约
    public static void cancelBookedVideoById(String passport, String aid, Observer<BookedRecordResult> observer) {
        subsribe(networkInterface.cancelBookedVideoById(passport, aid), observer);
    }

    public static void cancelAllBookedVideo(String passport, Observer<BookedRecordResult> observer) {
        subsribe(networkInterface.cancelAllBookedVideo(passport), observer);
    }

    public static void requestChannelList(int channelListId, int dts, Observer<ChannelList> observer) {
        subsribe(networkInterface.getChannelList(channelListId, dts), observer);
    }

    public static void requestWeatherInfo(String url, Observer<WeatherInfo> observer) {
        subsribe(networkInterface.getWeatherInfo(url), observer);
    }

    /**
     * id is sent as the roomId query value of common/liveStatus.json.
     */
    public static void requestLiveTvStatus(int id, Observer<LiveTvStatusModel> observer) {
        subsribe(networkInterface.getLiveTvStatus(id), observer);
    }

    /**
     * name and type select the text returned by common/getSysText.json.
     */
    public static void requestAgreement(String name, String type, Observer<AgreementModel> observer) {
        subsribe(networkInterface.getAgreement(name, type), observer);
    }

    /**
     * Returns the subscribed observer so the caller can dispose it.
     */
    public static DisposableObserver getUserPointInfo(String passport, DisposableObserver<UserPointInfo> observer) {
        return subsribeWith(networkInterface.getUserPointInfo(passport), observer);
    }

    //积分任务列表
    public static void getUserPointTask(int taskId, String passport, Observer<PointTaskInfo> observer) {
        subsribe(networkInterface.getUserPointTask(taskId, passport), observer);
    }

    //积分纪录接口
    public static void getUserPointRecord(int page, int pageSize, String passport, Observer<PointRecordInfo> observer) {
        subsribe(networkInterface.getUserPointRecord(page, pageSize, passport), observer);
    }

    //行为计分
    public static void reportUserPoint(String ts, String param, Observer<ReportPointResult> observer) {
        // ts and param go as query parameters of a POST that declares no body.
        subsribe(networkInterface.reportUserPoint(ts, param), observer);
    }

    /**
     * Fixes page 1 and page size 20. The HttpResult wrapper is unwrapped by transformResult into a
     * SuperHouse stream. No schedulers are set, and nothing runs until the caller subscribes.
     */
    public static Observable<SuperHouse> getSuperHouse(int theatreID) {
        return networkInterface.getSuperHouse(1, 20, theatreID)
                .compose(RxHelp.<SuperHouse>transformResult());
    }

    /**
     * Same pattern for actor movies: page from the caller, 20 per page, personQueryType 1, and
     * personIds as given.
     */
    public static Observable<ActorMovies> getAllActorMovies(int page, String personIds) {
        return networkInterface.getAllActorMovies(page, 20, personIds, 1).compose(RxHelp.<ActorMovies>transformResult());
    }

    public static void getLocationConfigInfo(Observer<LocationConfigInfo> observer) {
        subsribe(networkInterface.getLocationConfigInfo(), observer);
    }


    public static void getFunnyTestInfo(String url, Callback<ResponseBody> callback) {
        networkInterface.getFunnyTest(url).enqueue(callback);
    }

    /**
     * 我的影院模块
     *
     * @param observer
     */
    public static void getPersonalCinemaInfo(Observer<PersonalCinemaModel> observer) {
        subsribe(networkInterface.getPersonalCinemaInfo(), observer);
    }

    /**
     * get service time
     */
    public static void getServiceTime(Observer<ServiceTime> observer) {
        // Calls common/serverTime.json through networkInterface with no parameters.
        subsribe(networkInterface.getServiceTime(), observer);
    }

    /**
     * 版权方鉴权接口
     */
    public static Observable<SouthMediaCheckResult> southMediaPermissionCheck(String passport, int userType, String gid, String aid,
                                                                              String vid, int videoType, String feetype, String partnerNo,
                                                                              String appVersion, Observer<SouthMediaCheckResult> observer) {
        // Builds the JSON request body field by field. Gson serializes the whole
        // SouthMediaCheckInputParameter, so every field set here appears in the posted body.
        SouthMediaCheckInputParameter inputParameter = new SouthMediaCheckInputParameter();
        inputParameter.setLoginname(passport);
        inputParameter.setLogintype(userType);
        inputParameter.setGuid(gid);
        // The account is the gid with an SNM_ prefix; for example, gid "g1" gives "SNM_g1".
        inputParameter.setSnmaccount("SNM_" + gid);
        // videoType 0 prefixes ids with VRS, and any other value prefixes them with PGC. Example:
        // vid "123" and aid "45" with videoType 0 become "VRS123" and "VRS45".
        inputParameter.setVid(videoType == 0 ? "VRS" + vid : "PGC" + vid);
        inputParameter.setCid(videoType == 0 ? "VRS" + aid : "PGC" + aid);
        inputParameter.setSource("snm_sohu");
        // videotype, authresult and playtype are fixed at 1 regardless of the arguments; feetype
        // is the only one of these taken from the caller.
        inputParameter.setVideotype(1);
        inputParameter.setFeetype(feetype);   //0为免费 1为付费
        inputParameter.setAuthresult(1);
        inputParameter.setPlaytype(1);
        // qua joins three key=value pairs with '&'. Example: partner "p1" and version "2.0" give
        // "PT=SNMYT&CHID=p1&APP_VER=2.0".
        String qua = "PT=SNMYT" + "&CHID=" + partnerNo + "&APP_VER=" + appVersion;
        inputParameter.setQua(qua);
        // An absolute address passed through @Url, so this request does not use the proxy's base
        // URL.
        String url = "https://playauth.example/boss/jgauth";
        Gson gson = new Gson();
        String jsonString = gson.toJson(inputParameter);
        // The body is sent as UTF-8 JSON, and the interface method also declares the matching
        // Content-type header.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        Observable<SouthMediaCheckResult> observable =  networkInterface.southMediaPermissionCheck(url, body);
        // Subscribed once here and also returned; subscribing to the returned Observable posts the
        // check again.
        subsribe(observable, observer);
        return observable;

    }

    /**
     * 版权方同步数据接口
     */
    public static void southMediaSyncLoginData(String passport,String nickName,String phoneNo,String secPhoneNo,
                                               int type, int optypes, String partnerNo, String appVersion,
                                               Observer<SouthMediaSyncResult> observer) {
        // Writes passport, nickname and type to logcat under the tag southMedia before building
        // the request.
        Log.d("southMedia", "passport = " + passport + "/nickname = " + nickName + "type = " + type);
        SouthMediaSyncModel syncModel = new SouthMediaSyncModel();
        // The sync body always carries a list with exactly one user.
        List<SouthMediaSyncModel.UsersBean> usersBeanList = new ArrayList<>();
        SouthMediaSyncModel.UsersBean user = new SouthMediaSyncModel.UsersBean();
        user.setLoginname(passport);
        user.setVuserid(nickName);
        user.setPhone(phoneNo);
        user.setSafe_phone(secPhoneNo);
        user.setType(type);
        user.setOptype(optypes);
        // guid and account come from the device GID, with the same SNM_ prefix as in the
        // permission check.
        user.setGuid(DeviceConstant.getInstance().getGID());
        user.setAccount("SNM_" + DeviceConstant.getInstance().getGID());
        user.setSource("snm_sohu");
        String qua = "PT=SNMYT" + "&CHID=" + partnerNo + "&APP_VER=" + appVersion;
        user.setQua(qua);
        // Types 1 and 2 each set an app id field and derive openid; any other type sets neither,
        // so those fields keep their defaults.
        switch (type) {
            case 1:
                user.setAppid("APP_ID_PLACEHOLDER");
                if (!TextUtils.isEmpty(passport)) {
                    // openid is the passport text before the first '@': "abc@host" gives "abc",
                    // and a passport with no '@' is used whole. A null or empty passport skips the
                    // split.
                    user.setOpenid((passport.split("@"))[0]);
                }
                break;
            case 2:
                user.setWxapppid("WX_APP_ID_PLACEHOLDER");
                if (!TextUtils.isEmpty(passport)) {
                    user.setOpenid((passport.split("@"))[0]);
                }
                break;
        }

        usersBeanList.add(user);
        syncModel.setUsers(usersBeanList);
        // As in the permission check, the absolute address goes through @Url, and Gson turns the
        // model into a UTF-8 JSON body.
        String url = "https://login.example/boss/synctsaccount";
        Gson gson = new Gson();
        String jsonString = gson.toJson(syncModel);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        subsribe(networkInterface.southMediaSyncLoginData(url, body), observer);
    }

    public static void getTeenagerResetPassword(Observer<CommonBean> observer) {
        subsribe(networkInterface.getTeenagerResetPassword(), observer);
    }

    /**
     * Shared by most wrappers. The request runs on the io scheduler, results arrive on the main
     * thread, and onTerminateDetach drops the references between upstream and observer once the
     * stream ends or is disposed. Nothing is returned, so cancelling is possible only through the
     * Disposable the observer receives in onSubscribe.
     */
    @SuppressWarnings("unchecked")
    private static <T> void subsribe(Observable<T> o, Observer<T> s) {
        o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribe(s);
    }

    /**
     * Same chain, but subscribeWith returns the DisposableObserver it was given, so the caller can
     * dispose the request later.
     */
    private static <T> DisposableObserver<T> subsribeWith(Observable<T> o, DisposableObserver<T> s) {
        return o.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onTerminateDetach()
                .subscribeWith(s);
    }

    /**
     * Collects the CPU ABI, model, OS release, build fingerprint and manufacturer from
     * android.os.Build, each passed through Util.encode.
     */
    @SuppressWarnings("unused")
    private static Map<String, String> getDeviceInfoString() {
        Map<String, String> deviceInfoString = new HashMap<>();
        deviceInfoString.put("cpu", Util.encode(Build.CPU_ABI));
        deviceInfoString.put("model", Util.encode(Build.MODEL));
        deviceInfoString.put("version", Util.encode(Build.VERSION.RELEASE));
        deviceInfoString.put("fingerprint", Util.encode(Build.FINGERPRINT));
        deviceInfoString.put("manufacturer", Util.encode(Build.MANUFACTURER));
        return deviceInfoString;
    }

    /**
     * Decodes percent escapes, and '+' as a space, using UTF-8. On any failure, such as a
     * malformed escape like "%zz", the input is returned unchanged; a null source comes back as
     * null because the exception the decoder throws is caught.
     */
    public static String decodeUrl(String source){
        String result = source;
        try{
            result = URLDecoder.decode(result,"UTF-8");
        }catch(UnsupportedEncodingException unsed){
        }catch(Exception unsed){
        }
        return result;
    }

    /**
     * Separate interface for the player proxy; its one relative path is joined to that proxy's
     * base URL.
     */
    public interface PlayerInterface {
        @GET("v2/video/play.do")
        Observable<PgcPlayList> getPlayList(@QueryMap Map<String, String> options);
    }

    /**
     * One definition shared by networkInterface, sUserNetworkInterface and homeNetworkInterface.
     * Each method is reached through whichever proxy the wrapper names, and its relative path is
     * joined to that proxy's base URL.
     */
    public interface NetworkInterface {
        /**
         * No path and no body: the caller's URL is used, and Retrofit posts an empty body.
         */
        @POST
        Observable<VideoDetailFilmCommodities> postVideoDetailFilmCommodities(@Url String url);

        @GET("search/relatePGCRecomment.json")
        Observable<VideoDetailPgcRecommend> getVideoDetailPgcRecommend(@Query("videoId") long videoId,
                                                                       @Query("count") int count);

        @GET("search/relateRecomment.json")
        Observable<VideoDetailRecommend> getVideoDetailVrsRecommend(@Query("albumId") int aid,
                                                                    @Query("count") int count,
                                                                    @Query("partner") String partnerNo);

        @GET
        Observable<PgcEpisodeVideos> getPgcEpisdoeVideosData(@Url String url);

        //only use for vrs
        @GET("album/videos.json")
        Observable<VrsEpisodeVideos> getVrsEpisdoeVideosData(@Query("albumId") int aid,
                                                             @Query("type") int type,//0:video  1:carton
                                                             @Query("sortOrder") int sortOrder,//1:asc  2:desc
                                                             @Query("partner") String partnerNo,
                                                             @Query("page") int page,
                                                             @Query("pageSize") int pageSize);

        @GET
        Observable<TicketUse> getVideoDetailTicketUse(@Url String url);

        @GET
        Observable<Ticket> getVideoDetailUserTicket(@Url String url);

        @GET("common/getRelateProducers.json")
        Observable<VideoDetailPgcRelativeProducers> getDetailPgcRelateProducersData(@Query("producerId") long producerId,
                                                                                    @Query("count") int count);

        /**
         * The map becomes the url-encoded form body, and verify becomes a header;
         * postVideoDetailLike builds both from the same map.
         */
        @FormUrlEncoded
        @POST("like/like.json")
        Observable<PostLikeModel> postLike(@Header("verify") String verify, @
                FieldMap Map<String, String> options);

        /**
         * cursor=0 and pageSize=50 are fixed in the path, so only the first 50 reserved ids are
         * requested; passport is appended.
         */
        @GET("user/reserveAids.json?cursor=0&pageSize=50")
        Observable<BookedRecord> getBookedVideoList(@Query("passport") String passport);

        @GET("user/addReserve.json")
        Observable<BookedRecordResult> addNewBookedVideo(@Query("passport") String passport, @Query("aid") String aid);

        @GET("user/cancelReserve.json")
        Observable<BookedRecordResult> cancelBookedVideoById(@Query("passport") String passport, @Query("aid") String aid);

        @GET("user/cancelAllReserve.json")
        Observable<BookedRecordResult> cancelAllBookedVideo(@Query("passport") String passport);

        @GET("common/deskManageList.json")
        Observable<ChannelList> getChannelList(@Query("channelListId") int channelListId, @Query("dts") int dts);

        @GET
        Observable<WeatherInfo> getWeatherInfo(@Url String url);

        @GET("common/liveStatus.json")
        Observable<LiveTvStatusModel> getLiveTvStatus(@Query("roomId") int roomId);

        @GET("common/channelList.json")
        Observable<HomeTab> getHomeTabModel(@Query("dts") int dts);

        @GET("vip/headerInformation.json?company=snm")
        Observable<TopInfo> getTopData(@Query("passport") String passport);

        @GET("common/groupListNew.json")
        Observable<HomeRecommendBean> getHomeRecommendModel(@Query("channelListId") long channelListId);

        /**
         * Same path as getHomeRecommendModel, with passport added and the response parsed as
         * ContentGroup.
         */
        @GET("common/groupListNew.json")
        Observable<ContentGroup> getHomeContent(@Query("channelListId") long channelListId, @Query("passport") String passport);

        @GET("search/personalRecommend.json")
        Observable<VideoDetailRecommend> getPersonalRecommendData(@Query("gid") String gid, @Query("vType") int vType,
                                                                  @Query("trackEntry") String trackEntry, @Query("count") int count);

        @GET("search/auditDenyAids.json")
        Observable<AuditDenyAids> getAuditDenyAids(@Query("vrsId") String vrsId, @Query("pgcId") String pgcId);

        @GET("common/personalRecommend.json")
        Observable<VideoDetailRecommend> getPersonalRecommend(@Query("gid") String gid, @Query("type") int type,
                                                              @Query("passport") String passport);

        @GET("common/serverTime.json")
        Observable<ServiceTime> getServiceTime();

        @GET("common/msgList.json")
        Observable<ServerMessage> getMessageData(@Query("page") int page, @Query("pageSize") int pageSize);

        /**
         * The config lookups below share one endpoint and differ only in the key written into each
         * path; no further parameters are appended.
         */
        @GET("common/getConfigInfo.json?key=ad_copy")
        Observable<AdvertisingCopyModel> getAdvertisingCopyData();

        @GET("common/labelList.json?sortType=1&isWeight=0")
        Observable<AllLabel> getAllLabelData(@Query("pageSize") int pageSize, @Query("infoCount") int infoCount);

        @GET("common/getConfigInfo.json?key=about_info")
        Observable<AboutInfo> getAboutInfoData();

        @GET("common/getConfigInfo.json?key=privacy_agreement")
        Observable<PrivacyInfo> getPrivacyInfoData();

        @GET("common/getConfigInfo.json?key=teen_mode_popup")
        Observable<TeenModePopDialog> getTeenModePopupData();

        @GET("common/getConfigInfo.json?key=teen_mode_desc")
        Observable<TeenModeDesc> getTeenModeDescData();

        @GET("common/getConfigInfo.json?key=ComingSoonId")
        Observable<SubjectIdInfo> getSubjectIdData();

        @GET("common/getSkinVersion.json")
        Observable<SkinInfo> getSkinInfoData();

        @GET("common/getAppVersion.json")
        Observable<UpdateInfo> getUpdateInfoData(@Query("product_id") long productId, @Query("partnerId") String partnerId, @Query("isTest") String isTest,
                                                 @Query("curVersion") String curVersion, @Query("curVersionCode") int curVersionCode);

        @GET("like/likelist.json")
        Observable<VideoFavorListBean> getVideoListForFavorInPassport(@Query("page") int page, @
                Query("pageSize") int pagesize, @Query("passport") String passport);

        @GET("like/likelist.json")
        Observable<VideoFavorListBean> getVideoListForFavorInDeviceId(@Query("page") int page, @
                Query("pageSize") int pagesize, @Query("deviceid") String deviceid);

        @GET
        Observable<ComingSoonModel> getComingSoonData(@Url String url);

        /**
         * Three methods share his/get.json and differ only in which of videoId, albumId or
         * videotype they send alongside passport and paging.
         */
        @GET("his/get.json")
        Observable<PlayHistoryListModel> getPlayHistoryByVideoId(@Query("passport") String passport,
                                                                 @Query("videoId") int videoId, @Query("page") int page,
                                                                 @Query("pageSize") int pageSize);

        @GET("his/get.json")
        Observable<PlayHistoryListModel> getPlayHistoryByAlbumId(@Query("passport") String passport,
                                                                 @Query("albumId") int albumId, @Query("page") int page,
                                                                 @Query("pageSize") int pageSize);

        @GET("his/get.json")
        Observable<PlayHistoryListModel> getHistoryData(@Query("passport") String passport, @Query("page") int page,
                                                        @Query("pageSize") int pageSize, @Query("videotype") int videotype);

        /**
         * The map entries become form fields, and verify is the header that managePlayHistory
         * computes from the same map.
         */
        @FormUrlEncoded
        @POST("his/manage.json")
        Observable<PlayHistoryService.ManagePlayHistoryResult> managePlayHistory(
                @Header("verify") String verify,
                @FieldMap Map<String, String> options);

        /**
         * Overloaded name: this form lists a category's records from playrecordlist.json, while
         * the three-argument form below reads one album's records from playrecord.json.
         */
        @GET("playrecord/playrecordlist.json")
        Observable<ChildPlayHistoryListModel> getEduPlayHistory(@Query("passport") String passport, @Query("categoryId") int categoryId);

        @GET("playrecord/playrecord.json")
        Observable<ChildPlayHistoryListModel> getEduPlayHistory(@Query("passport") String passport, @Query("albumId") int albumId, @Query("dataType") int dataType);

        @FormUrlEncoded
        @POST("playrecord/manage.json")
        Observable<EduCollectionAndPlayHistoryResult> operateEduPlayHistory(@Header("verify") String verify,
                                                                            @Field("passport") String passport,
                                                                            @Field("playrecords") String playRecords,
                                                                            @Field("op") int op,
                                                                            @Field("categoryId") int categoryId);

        @GET("user/isCollected.json")
        Observable<EduCollectionAndPlayHistoryResult> isEduCollect(@Query("passport") String passport, @Query("albumId") int albumId
                , @Query("categoryId") int categoryId);

        @GET("user/collectionList.json")
        Observable<EduCollectionModel> getEduCollectionRecordList(@Query("passport") String passport, @Query("categoryId") int categoryId);

        @FormUrlEncoded
        @POST("user/manageCollection.json")
        Observable<CancelChasePlayModel> operateEduCollectionRecord(@Field("passport") String passport,
                                                                    @Field("collections") String collections,
                                                                    @Field("op") int op,
                                                                    @Field("categoryId") int categoryId);

        /**
         * Every parameter comes through the map, so only the keys that getDetailVrsAlbumData puts
         * are sent.
         */
        @GET("album/info.json")
        Observable<AlbumInfo> getDetailVrsAlbumData(@QueryMap Map<String, String> options);

        @GET("video/videoInfo.json")
        Observable<VideoInfo> getVideoInfoData(@QueryMap Map<String, String> options);

        /**
         * auth_token goes as a request header, and the rest go as query parameters.
         */
        @GET("video/videoInfo.json")
        Observable<VideoInfo> getVideoInfoDataDts(@Header("auth_token") String auth_token, @QueryMap Map<String, String> options);

        @GET("common/deviceInfo.json")
        Observable<PlayParams> getPlayParams(@QueryMap Map<String, String> options);

        /**
         * push开关接口
         */
        @GET("common/getConfigInfo.json?key=push_switch")
        Observable<PushSwitchInfo> getPushSwitch();

        @GET("video/pgcVideoInfo.json")
        Observable<PgcAlbumInfo> getPgcAlbumData(@Query("videoId") int videoId, @Query("passport") String passport, @Query("child") int child);

        /**
         * tType, page 1 and sortOrder 2 are fixed in the path; pageSize and o are appended.
         */
        @GET("search/ottCategoryList.json?tType=1&page=1&sortOrder=2")
        Observable<VideoGridListBean> getVideoList(@Query("pageSize") int pageSize, @Query("o") int o);

        //Grid list page
        @GET("common/subClassify.json")
        Observable<MenuListBean> getMenuList(@Query("ottCategoryId") int ottCategoryId);

        @GET
        Observable<VideoGridListBean> getVideoList(@Url String url);

        @GET("common/labelList.json?sortType=1")
        Observable<AllLabel> getTagListForOttCategory(@Query("ottCategoryId") int ottCategoryId, @Query("page") int page, @Query("pageSize") int pageSize);

        @GET("common/labelList.json?sortType=1&isWeight=0")
        Observable<AllLabel> getAllTagList(@Query("page") int page, @Query("pageSize") int pageSize);

        @GET("common/ottCategory.json")
        Observable<GridListTagMenuModel> getOttCategoryIdList();

        @GET
        Observable<FilterBean> getFilterList(@Url String url);

        //Producer page
        @GET("common/getProducerInfo.json")
        Observable<ProducerIntro> getProducerIntro(@Query("producerId") int producerId);

        /**
         * videoId is fixed to an empty value and pageSize to 20 in the path, so only playListId
         * and page vary.
         */
        @GET("album/pgcVideoLists.json?videoId=&pageSize=20")
        Observable<ProducerVideoList> getProducerAlbumDetails(@Query("playListId") int playlistId, @Query("page") int page);

        //Actor page
        @GET("common/getStarInfo.json")
        Observable<ActorDetails> getActorOrDirectorDetails(@Query("starId") int starId);

        /**
         * Actor and director lists share this path and its fixed needActInfo, o and sortOrder
         * values, differing only in actIds versus directorIds.
         */
        @GET("search/categoryList.json?&needActInfo=1&o=11&sortOrder=1")
        Observable<VideoGridListBean> getVideoListForActor(@Query("actIds") int actId, @Query("pageSize") int pagesize, @Query("page") int page);

        @GET("search/categoryList.json?&needActInfo=1&o=11&sortOrder=1")
        Observable<VideoGridListBean> getVideoListForDirector(@Query("directorIds") int directorId, @Query("pageSize") int pagesize, @Query("page") int page);

        //For grid tag page
        @GET("common/labelInfo.json?page=1&pageSize=100")
        Observable<BaseListItemModel> getVideoListForLabel(@Query("labelId") long labelId);

        @GET("user/chasePlayList.json")
        Observable<ChasePlayModel> getChasePlayList(@Query("passport") String passport, @Query("pagesize") int pagesize, @Query("page") int page);

        @GET("user/chasePlay.json")
        Observable<CancelChasePlayModel> chasePlay(@Query("passport") String passport, @Query("aid") String aids);

        @GET("user/cancelChasePlay.json")
        Observable<CancelChasePlayModel> cancelChasePlay(@Query("passport") String passport, @Query("aid") int aid);

        @GET("user/cancelAllChasePlay.json")
        Observable<CancelChasePlayModel> cancelAllChasePlay(@Query("passport") String passport);

        @GET("search/searchMainsiteTip.json")
        Observable<HotSearchNew> getHotSearchNew(@Query("type") int type);

        @GET("search/recommend.json")
        Observable<SearchRecommend> getSearchRecommend(@Query("api_key") String apiKey);

        @GET("search/hotSearchWord.json")
        Observable<HotSearch> getHotSearch(@Query("cateCode") int cateCode, @Query("order") String order);

        @GET("search/hotPgcVideoList.json")
        Observable<HotSearchPgcVideoList> getHotSearchPgcVideoList(@Query("page") int page, @Query("pageSize") int pageSize);

        @GET("search/search.json")
        Observable<SearchAlbum> getSearchAlbum(@Query("gid") String gid, @Query("query") String keyword);

        @GET("search/star.json")
        Observable<Star> getSearchStar(@Query("gid") String gid, @Query("query") String keyword, @Query("page") int page);

        @GET("search/vr.json")
        Observable<SearchVr> getSearchVr(@Query("query") String keyword, @Query("page") int page,
                                         @Query("pageSize") int pageSize, @Query("gid") String gid);

        @GET("search/searchMainsiteTip.json")
        Observable<SearchSuggest> getSearchSuggest(@Query("key") String key, @Query("type") int type);

        @GET("search/searchMainsite.json")
        Observable<SearchResult> getSearchResult(@Query("query") String query, @Query("type") int type, @Query("page") int page, @Query("pageSize") int pagesize);

        @GET("common/getConfigInfo.json")
        Observable<PayPoster> getPayPoster(@Query("key") String key);

        @GET("like/likerank.json")
        Observable<UserLikeRank> getUserLikeRank(@Query("passport") String passport);

        @GET("loop/getTime.json")
        Observable<CarouselServerTime> getCarouselServerTime();

        @GET("loop/loopChannelList.json")
        Observable<CarouselChannel> getCarouselChannelList(@Query("page") int page, @Query("pageSize") int pagesize);

        @GET("loop/loopVideos.json")
        Observable<CarouselVideo> getCarouselVideoList(@Query("loopChannelId") long id);

        /**
         * 福利活动
         */
        @GET("activity/getActivityDetails.json")
        Observable<WelfareDetailModel> getWelfareDetails(@Query("activityId") int eventId,
                                                         @Query("passport") String passport);

        @GET("activity/userAwards.json")
        Observable<WelfareHistoryModel> getWelfareHistoryList(@Query("passport") String passport);

        @GET("activity/getActivityList.json")
        Observable<ListWelfareModel> getWelfareEventList(@Query("passport") String passport);

        /**
         * A form POST whose fields come from the caller's map, plus the verify header computed
         * from that same map.
         */
        @FormUrlEncoded
        @POST("activity/takeAward.json")
        Observable<WelfareRequireModel> getWelfareRequireUrl(@Header("verify") String verify,
                                                             @FieldMap Map<String, String> options);

        //GET 用户票
        @GET("api/v1/user/ticket.json")
        Observable<Ticket> getUserTicket(@Query("passport") String passport, @Query("token") String token);

        //GET userCode
        @GET("api/wechat/v1/getQrcode.json")
        Observable<WechatPublic> getWechatLogin(@Query("deviceId") String deviceId, @Query("type") int type);

        //GET userCode
        @GET("api/wechat/v1/getQrcode.json")
        Observable<WechatPublic> getWechatPublic(@Query("deviceId") String deviceId, @Query("type") int type, @Query("deviceName") String devicename);

        @GET("api/v1/user/logout.json")
        Observable<Logout> getLogout();

        /**
         * categoryId is typed String, which lets getUserConsumeRecord send an empty value for
         * channel 0; privilege_id is a long.
         */
        @GET("api/v1/user/orders.json")
        Observable<ConsumeRecord> getUserConsumeRecord(@Query("categoryId") String channel_id,
                                                       @Query("queryCourseVIP") int queryCourseVIP,
                                                       @Query("passport") String passport,
                                                       @Query("token") String token,
                                                       @Query("privilege_id") long privilegeId,
                                                       @Query("cursor") int cursor,
                                                       @Query("refresh") int refresh,
                                                       @Query("page_size") int pageSize);

        @GET("api/v1/pay/film/getCommodities.json")
        Observable<FilmCommodities> getCommodities(@QueryMap Map<String, String> options);

        //GET 下单
        @GET("api/v1/pay/ottPrepay.json")
        Observable<OttPrepay> getOttPrepay(@Header("channeled") String channeled,
                                           @Query("passport") String passport,
                                           @Query("token") String token,
                                           @Query("pay_method") String payMethod,
                                           @Query("commodity_id") int commodityId);

        //GET 拉取售卖商品信息
        @GET("api/v1/pay/privilege/getCommodities.json")
        Observable<Commodity> getPrivilegeCommodities(@QueryMap Map<String, String> options);

        @GET("api/v1/device/resetData.json")
        Observable<ResetData> getResetData();

        /**
         * 积分功能模块
         */
        @GET("score/userInfo.json")
        Observable<UserPointInfo> getUserPointInfo(@Query("passport") String passport);

        @GET("score/taskInfo.json")
        Observable<PointTaskInfo> getUserPointTask(@Query("taskId") int taskId, @Query("passport") String passport);

        @GET("score/records.json")
        Observable<PointRecordInfo> getUserPointRecord(@Query("page") int page, @Query("pageSize") int pageSize,
                                                       @Query("passport") String passport);

        @GET("common/getSysText.json")
        Observable<AgreementModel> getAgreement(@Query("name") String name, @Query("type") String type);

        /**
         * A POST whose two values travel in the query string; no body is declared.
         */
        @POST("score/action.json")
        Observable<ReportPointResult> reportUserPoint(@Query("ts") String ts, @Query("param") String param);

        /**
         * Although postPushToken is the only caller, this is a GET that sends the device id, token
         * and expiry as query parameters.
         */
        @GET("api/v1/device/push/token/set.json")
        Observable<PushTokenResult> postPushToken(@Query("deviceId") String deviceId, @Query("token") String token,
                                                  @Query("expire") long expireTime);

        @FormUrlEncoded
        @POST("api/v1/device/setDeviceInfo.json")
        Observable<UploadDeviceResult> uploadDeviceInfo(@FieldMap(encoded = true) Map<String, String> options);

        @GET("api/v1/device/getTime.json")
        Observable<TimeResponse> getTime();

        /**
         * 超级影院
         */
        @GET("common/superTheatreInfo.json")
        Observable<HttpResult<SuperHouse>> getSuperHouse(@Query("page") int page,
                                                         @Query("pageSize") int pageSize,
                                                         @Query("superTheatreId") int superTheatreId);

        /**
         * Returns the HttpResult wrapper, which getAllActorMovies unwraps with
         * RxHelp.transformResult; the path is shared with getVideoList(int, int).
         */
        @GET("search/ottCategoryList.json")
        Observable<HttpResult<ActorMovies>> getAllActorMovies(@Query("page") int page,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("personIds") String personIds,
                                                              @Query("personQueryType") int personQueryType);

        /**
         * key=initApp is fixed in the path, and the response is parsed as LocationConfigInfo.
         */
        @GET("common/getConfigInfo.json?key=initApp")
        Observable<LocationConfigInfo> getLocationConfigInfo();

        /**
         * Returns a Retrofit Call and the raw ResponseBody rather than a parsed model, so the
         * caller reads the content itself and, as with any OkHttp ResponseBody, must close it.
         */
        @GET
        Call<ResponseBody> getFunnyTest(@Url String url);

        @GET("personal/theater.json")
        Observable<PersonalCinemaModel> getPersonalCinemaInfo();

        //版权方鉴权接口
        @Headers("Content-type:application/json;charset=UTF-8")
        @POST
        Observable<SouthMediaCheckResult> southMediaPermissionCheck(@Url String url, @Body RequestBody body);

        //版权方同步接口
        @Headers("Content-type:application/json;charset=UTF-8")
        @POST
        Observable<SouthMediaSyncResult> southMediaSyncLoginData(@Url String url, @Body RequestBody body);

        /**
         * Takes no parameters; the response is parsed as the generic CommonBean.
         */
        @GET("teenager/passwordResetResultPoll.json")
        Observable<CommonBean> getTeenagerResetPassword();
    }

}
