/*
 * Wraps the app's HTTP API as a Retrofit interface whose methods each return an RxJava Observable.
 * It exposes proxies of that interface built from RetrofitApi with the integers 1, 2 and 7, plus
 * one of an empty interface built with 3. Callers either call a proxy directly or use the load,
 * sync and manage helpers, which pick the proxy and assemble query values, form fields or a full
 * URL. Some helpers also attach a verify header computed by Logger.buildVerify over the same map.
 * Each of those helpers hands its Observable to subscribeDefault, which runs the request on the IO
 * scheduler and delivers the results to the observer on the Android main thread.
 */
package app.network;

import com.cybenia.tv.vod.lib.api.RetrofitApi;
import app.account.ApiUrls;
import app.account.Logger;
import app.account.UserSession;
import app.account3.LoggingObserver;
import app.history.sync.PlayHistoryManager.AddHistoryResult;

import io.reactivex.Observable;
import io.reactivex.Observer;

import com.google.gson.Gson;
import com.sh.ott.video.vv.ErrorLogger;
import com.cybenia.tv.vod.lib.model.AboutInfo;
import com.cybenia.tv.vod.lib.model.ActorDetails;
import com.cybenia.tv.vod.lib.model.AgreementModel;
import com.cybenia.tv.vod.lib.model.AllLabel;
import com.cybenia.tv.vod.lib.model.AuditDenyAids;
import com.cybenia.tv.vod.lib.model.BaseListItemModel;
import com.cybenia.tv.vod.lib.model.BookedRecord;
import com.cybenia.tv.vod.lib.model.BookedRecordResult;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;
import com.cybenia.tv.vod.lib.model.CancelInfo;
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
import com.cybenia.tv.vod.lib.model.ListWelfareModel;
import com.cybenia.tv.vod.lib.model.LiveTvStatusModel;
import com.cybenia.tv.vod.lib.model.LocationConfigInfo;
import com.cybenia.tv.vod.lib.model.Logout;
import com.cybenia.tv.vod.lib.model.MenuListBean;
import com.cybenia.tv.vod.lib.model.PayPoster;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.lib.model.PgcEpisodeVideos;
import com.cybenia.tv.vod.lib.model.PlayHistoryListModel;
import com.cybenia.tv.vod.lib.model.PlayParams;
import com.cybenia.tv.vod.lib.model.PointRecordInfo;
import com.cybenia.tv.vod.lib.model.PointTaskInfo;
import com.cybenia.tv.vod.lib.model.ProducerIntro;
import com.cybenia.tv.vod.lib.model.ProducerVideoList;
import com.cybenia.tv.vod.lib.model.ReportPointResult;
import com.cybenia.tv.vod.lib.model.ResetData;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.lib.model.ServerMessage;
import com.cybenia.tv.vod.lib.model.SubjectIdInfo;
import com.cybenia.tv.vod.lib.model.TeenModeDesc;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.model.TicketUse;
import com.cybenia.tv.vod.lib.model.TopInfo;
import com.cybenia.tv.vod.lib.model.UlrChangeInfo;
import com.cybenia.tv.vod.lib.model.UpdateInfo;
import com.cybenia.tv.vod.lib.model.UploadDeviceResult;
import com.cybenia.tv.vod.lib.model.UserLikeRank;
import com.cybenia.tv.vod.lib.model.UserPointInfo;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.model.VideoFavorListBean;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos;
import com.cybenia.tv.vod.lib.model.WechatPublic;
import com.cybenia.tv.vod.lib.model.WelfareDetailModel;
import com.cybenia.tv.vod.lib.model.WelfareHistoryModel;
import com.cybenia.tv.vod.lib.model.WelfareRequireModel;
import com.cybenia.tv.vod.lib.model.privacy.PrivacySettingList;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Static-only holder: the four proxies below are built during class initialization, so the first
 * use of any member also runs the RetrofitApi lookups, and an exception there surfaces as an
 * ExceptionInInitializerError.
 */
public final class ApiClient {

    static {
        new Gson();
    }

    public interface ApiService {
        //获取用户积分信息
        @GET("score/userInfo.json")
        Observable<UserPointInfo> getUserPointInfo(@Query("passport") String passport);

        //获取服务器消息
        @GET("common/msgList.json")
        Observable<ServerMessage> getServerMessages(
                @Query("page") int page,
                @Query("pageSize") int pageSize,
                @Query("passport") String passport,
                @Query("token") String token);

        //获取未成年版描述
        @GET("common/getConfigInfo.json?key=teen_mode_desc")
        Observable<TeenModeDesc> getTeenModeDesc();

        //判断是否审核失败
        @GET("search/auditDenyAids.json")
        Observable<AuditDenyAids> getAuditDenyAids(@Query("vrsId") String  plids,
                                                       @Query("pgcId") String  pgcIds);

        //获取升级VIP的价格信息
        @GET("api/v1/pay/privilege/getCommodities.json")
        Observable<Commodity> getVipCommodities(@QueryMap Map<String,String> map);

        //用户追投列表
        @GET("user/chasePlayList.json")
        Observable<ChasePlayModel> getChasePlayList(@Query("passport") String passport,
                                            @Query("token") String token,
                                            @Query("pagesize") int pageSize,
                                            @Query("page") int pageNo);

        //拉取活动信息
        @GET("activity/userAwards.json")
        Observable<WelfareHistoryModel> getUserAwards(@Query("passport") String passport);

        //手动修改播放记录同步
        @POST("his/manage.json")
        @FormUrlEncoded
        Observable<AddHistoryResult> manageHistoryRemote(@Header("verify") String verify,
                                                             @FieldMap Map<String, String> queryMap);

        /**
         * The fixed query parts needActInfo=1, o=11 and sortOrder=1 are combined with actIds,
         * pageSize and page; getVideosByDirector uses the same path and fixed parts but sends
         * directorIds instead.
         */
        @GET("search/categoryList.json?&needActInfo=1&o=11&sortOrder=1")
        Observable<VideoGridListBean> getVideoListByAct(@Query("actIds") int actId,
                                            @Query("pageSize") int pageSize,
                                            @Query("page") int pageIndex);

        //拉取VIP页的用户信息
        @GET("vip/headerInformation.json?company=snm")
        Observable<TopInfo> getVipHeaderInfo(@Query("passport") String passport,@Query("token") String token);

        //获取隐私协议更改的信息
        @GET("common/getConfigInfo.json?key=user_privacy_web_url")
        Observable<UlrChangeInfo> getPrivacyPolicyUrl();

        //拉取制作方的节目列表
        @GET("album/pgcVideoLists.json?videoId=&pageSize=20")
        Observable<ProducerVideoList> getPgcVideoList(@Query("playListId") int plid,@Query("page") int pageIndex);

        //拉取演员详情
        @GET("common/getStarInfo.json")
        Observable<ActorDetails> getActorDetails(@Query("starId") int starId);

        //播放历史记录
        @GET("his/get.json")
        Observable<PlayHistoryListModel> getPlayHistoryByVideo(@Query("passport") String passport,
                                                                   @Query("videoId") int videoId,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize);

        //获取类别列表
        @GET("common/labelList.json?sortType=1&isWeight=0")
        Observable<AllLabel> getAllLabels(@Query("page") int page,@Query("pageSize") int pageSize);

        //分组内容列表
        @GET("common/groupListNew.json")
        Observable<ContentGroup> getContentGroup(@Query("channelListId") long channelListId,
                                                     @Query("passport") String passport,
                                                     @Query("dis_rec") int disRec,
                                                     @Query("token") String token,
                                                     @Query("pageNo") int page,
                                                     @Query("pageSize") int pageSize);

        /**
         * The map is sent as form fields with encoded = true, so Retrofit does not form-encode
         * keys or values again; entries must already be encoded when they reach this call.
         */
        @FormUrlEncoded
        @POST("api/v1/device/setDeviceInfo.json")
        Observable<UploadDeviceResult> uploadDeviceInfo(@FieldMap(encoded = true) Map<String,String> map);

        //重置数据
        @GET("api/v1/device/resetData.json")
        Observable<ResetData> getResetData();

        /** The deferred start's upload of the WebView user agent (form field ua). */
        @FormUrlEncoded
        @POST("api/v1/device/uploadUserAgent.json")
        Observable<Object> uploadUserAgent(@FieldMap Map<String, String> map);

        /**
         * Form POST whose verify header has to be computed over the same passport, playrecords, op
         * and categoryId values; syncPlayRecords builds that header and passes categoryId 21 in
         * both places.
         */
        @FormUrlEncoded
        @POST("playrecord/manage.json")
        Observable<EduCollectionAndPlayHistoryResult> managePlayRecords(@Header("verify") String verify,
                                                                            @Field("passport") String passport,
                                                                            @Field("playrecords") String playRecord,
                                                                            @Field("op") int op,
                                                                            @Field("categoryId") int dbType);

        /**
         * Always asks for page 1 with pageSize 100, so only that first page for the given labelId
         * comes back.
         */
        @GET("common/labelInfo.json?page=1&pageSize=100")
        Observable<BaseListItemModel> getLabelInfo(@Query("labelId") long labelId);

        /**
         * Sends no query values of its own, so the request carries only what the Retrofit instance
         * and its interceptors add.
         */
        @GET("personal/theater.json")
        Observable<PersonalCinemaModel> getPersonalCinema();

        //获取菜单
        @GET("common/ottCategory.json")
        Observable<GridListTagMenuModel> getCategoryMenu();

        /**
         * Takes aid as a String, whereas cancelChasePlay takes it as an int; both send passport
         * and token as query values.
         */
        @GET("user/chasePlay.json")
        Observable<CancelChasePlayModel> addChasePlay(@Query("passport") String passport,
                                                          @Query("aid") String aid,
                                                          @Query("token") String token);

        /**
         * One GET clears every chase-play entry for the passport and token, and the result reuses
         * the CancelChasePlayModel type of the add and single-cancel calls.
         */
        @GET("user/cancelAllChasePlay.json")
        Observable<CancelChasePlayModel> cancelAllChasePlay(@Query("passport") String passport,
                                                                @Query("token") String token);

        /**
         * Form POST without a verify header, unlike managePlayRecords; collections travels as one
         * string field next to op and categoryId, and the result reuses CancelChasePlayModel.
         */
        @FormUrlEncoded
        @POST("user/manageCollection.json")
        Observable<CancelChasePlayModel> manageCollection(@Field("passport") String passport,
                                                              @Field("collections") String collections,
                                                              @Field("op") int op,
                                                              @Field("categoryId") int dbType);

        //获取活动列表
        @GET("activity/getActivityList.json")
        Observable<ListWelfareModel> getActivityList(@Query("passport") String passport);

        //获取定位配置信息
        @GET("common/getConfigInfo.json?key=initApp")
        Observable<LocationConfigInfo> getLocationConfig();

        //播放历史记录
        @GET("his/get.json")
        Observable<PlayHistoryListModel> getPlayHistoryByAlbum(@Query("passport") String passport,
                                                                   @Query("albumId") int vcId,
                                                                   @Query("page") int page,
                                                                   @Query("pageSize") int pageSize);

        //获取收藏列表(分页)
        @GET("like/likelist.json")
        Observable<VideoFavorListBean> getFavorList(@Query("page") int page,
                                                        @Query("pageSize") int pageSize,
                                                        @Query("deviceid") String deviceId);

        //拉取活动详情
        @GET("activity/getActivityDetails.json")
        Observable<WelfareDetailModel> getActivityDetails(@Query("activityId") int activityId,@Query("passport") String passport);

        @GET("common/deviceInfo.json")
        Observable<PlayParams> getDeviceInfo(@QueryMap Map<String, String> params);

        //获取微信公众号二维码
        @GET("api/wechat/v1/getQrcode.json")
        Observable<WechatPublic> getWechatQrcode(@Query("deviceId") String deviceId,
                                                     @Query("type") int type,
                                                     @Query("deviceName") String deviceName);

        /**
         * productId goes out as a long and isTest as a String rather than a boolean, alongside
         * both curVersion and the numeric curVersionCode.
         */
        @GET("common/getAppVersion.json")
        Observable<UpdateInfo> getAppVersion(@Query("product_id") long productId,
                                                 @Query("partnerId") String partnerId,
                                                 @Query("isTest") String isTest,
                                                 @Query("curVersion") String curVersion,
                                                 @Query("curVersionCode") int curVersionCode);

        /**
         * Same shape as manageHistoryRemote: a verify header plus the field map as form data, so
         * the caller must compute verify over exactly the map it sends.
         */
        @FormUrlEncoded
        @POST("activity/takeAward.json")
        Observable<WelfareRequireModel> takeAward(@Header("verify") String verify,
                                                      @FieldMap Map<String, String> queryMap);

        //添加预约
        @GET("user/addReserve.json")
        Observable<BookedRecordResult> addReserve(@Query("passport") String passport,
                                                      @Query("aid") String aid,
                                                      @Query("token") String token);

        //获取类别列表
        @GET("common/labelList.json?sortType=1")
        Observable<AllLabel> getLabelsByCategory(@Query("ottCategoryId") int otCategoryId,
                                                     @Query("page") int page,
                                                     @Query("pageSize") int pageSize);

        //获取筛选条件
        @GET
        Observable<FilterBean> getFilterList(@Url String url);

        /**
         * keyWord becomes the query parameter and Retrofit URL-encodes it, so callers pass the raw
         * text together with type, page and pageSize.
         */
        @GET("search/searchMainsite.json")
        Observable<SearchResult> searchVideos(@Query("query") String keyWord,
                                                  @Query("type") int type,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize);

        //获取隐私设置列表
        @GET("common/getConfigInfo.json?key=settting_list")
        Observable<PrivacySettingList> getPrivacySettings();

        //积分记录
        @GET("score/records.json")
        Observable<PointRecordInfo> getPointRecords(@Query("page") int page,@Query("pageSize") int pageSize,@Query("passport") String passport);

        //拉取观影券记录
        @GET
        Observable<Ticket> getTicketByUrl(@Url String url);

        //拉取使用优惠券的入口
        @GET
        Observable<TicketUse> getTicketUse(@Url String url);

        //获取匹配条件的视频列表
        @GET
        Observable<VideoGridListBean> getVideoGridByUrl(@Url String url);

        //获取即将上映列表
        @GET
        Observable<ComingSoonModel> getComingSoonByUrl(@Url String url);

        /**
         * 即将上映使用的视频集id
         */
        @GET("common/getConfigInfo.json?key=ComingSoonId")
        Observable<SubjectIdInfo> getComingSoonId();

        /**
         * aid is an int here but a String in addChasePlay, so a caller holding a string id must
         * convert it before cancelling.
         */
        @GET("user/cancelChasePlay.json")
        Observable<CancelChasePlayModel> cancelChasePlay(@Query("passport") String passport,
                                                             @Query("aid") int aid,
                                                             @Query("token") String token);

        /**
         * Clears every reservation for the passport in one call, while cancelReserve removes a
         * single aid.
         */
        @GET("user/cancelAllReserve.json")
        Observable<BookedRecordResult> cancelAllReserve(@Query("passport") String passport,
                                                            @Query("token") String token);

        //拉取喜好分析
        @GET("like/likerank.json")
        Observable<UserLikeRank> getUserLikeRank(@Query("passport") String passport);

        //获取微信公众号二维码
        @GET("api/wechat/v1/getQrcode.json")
        Observable<WechatPublic> getWechatQrcodeByType(@Query("deviceId") String deviceId,
                                                           @Query("type") int type);

        //拉取儿童数据
        @GET("playrecord/playrecordlist.json")
        Observable<ChildPlayHistoryListModel> getChildPlayHistory(@Query("passport") String passport,
                                                                      @Query("categoryId") int categoryId);

        //拉取推荐模块数据
        @GET("common/groupListNew.json")
        Observable<HomeRecommendBean> getHomeRecommend(@Query("channelListId") long channelListId);

        /**
         * No arguments; the request carries only what the Retrofit instance adds.
         */
        @GET("api/v1/user/logout.json")
        Observable<Logout> logout();

        @GET("common/liveStatus.json")
        Observable<LiveTvStatusModel> getLiveStatus(@Query("roomId") int roomId);

        //请求上报积分
        @FormUrlEncoded
        @POST("score/action.json")
        Observable<ReportPointResult> reportPoints(@FieldMap Map<String, String> paramMap);

        //获取电影付费的价格信息
        @GET("api/v1/pay/film/getCommodities.json")
        Observable<FilmCommodities> getFilmCommodities(@QueryMap Map<String,String> map);

        //获取支付场景自定义信息 - 海报图
        @GET("common/getConfigInfo.json")
        Observable<PayPoster> getPayPoster(@Query("key") String key);

        //获取用户支付记录
        @GET("api/v1/user/orders.json")
        Observable<ConsumeRecord> getConsumeRecords(@Query("categoryId") String categoryId,
                                                        @Query("queryCourseVIP") int queryCourseVIP,
                                                        @Query("passport") String passport,
                                                        @Query("token") String token,
                                                        @Query("privilege_id") long privilege_id,
                                                        @Query("cursor") int cursor,
                                                        @Query("refresh") int refresh,
                                                        @Query("page_size") int page_size);

        /**
         * Removes the reservation for one aid and mirrors addReserve, which takes the same
         * passport, aid and token query values.
         */
        @GET("user/cancelReserve.json")
        Observable<BookedRecordResult> cancelReserve(@Query("passport") String passport,
                                                         @Query("aid") String aid,
                                                         @Query("token") String token);

        @GET("score/taskInfo.json")
        Observable<PointTaskInfo> getPointTaskInfo(@Query("taskId") int taskId,@Query("passport") String passport);

        //拉取预约记录
        @GET("user/reserveAids.json?cursor=0&pageSize=50")
        Observable<BookedRecord> getBookedRecords(@Query("passport") String passport,
                                                      @Query("token") String token);

        //青少年模式密码重置结果
        @GET("teenager/passwordResetResultPoll.json")
        Observable<CommonBean> pollPasswordReset();

        //获取二级菜单列表
        @GET("common/subClassify.json")
        Observable<MenuListBean> getSubClassify(@Query("ottCategoryId") int ottCategoryId);

        //制作方介绍
        @GET("common/getProducerInfo.json")
        Observable<ProducerIntro> getProducerIntro(@Query("producerId") int producerId);

        //拉取PGC剧集
        @GET
        Observable<PgcEpisodeVideos> getPgcEpisodes(@Url String url);

        /**
         * userId and code are both sent as query values on a GET, so they appear in the request
         * URL.
         */
        @GET("accountCancel/getCancelInfo.json")
        Observable<CancelInfo> getCancelInfo(@Query("userId") String userId,@Query("code") String code);

        //获取注销说明等文本信息
        @GET("common/getSysText.json")
        Observable<AgreementModel> getSysText(@Query("name") String name,@Query("type") String type);

        //获取用户的收藏列表
        @GET("like/likelist.json")
        Observable<VideoFavorListBean> getUserFavorList(@Query("page") int page,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("passport") String passport);

        /**
         * gid is sent as a String, and disRec goes out as dis_rec, the same parameter name that
         * getContentGroup uses.
         */
        @GET("common/personalRecommend.json")
        Observable<VideoDetailRecommend> getPersonalRecommend(@Query("gid") String gid,
                                                                  @Query("type") int type,
                                                                  @Query("passport") String passport,
                                                                  @Query("dis_rec") int disRec);

        //获取二级菜单下的详细列表
        @GET("search/ottCategoryList.json?tType=1&page=1&sortOrder=2")
        Observable<VideoGridListBean> getCategoryList(@Query("pageSize") int pageSize,
                                                          @Query("o") int sortType);

        //获取合集视频列表
        @GET("album/videos.json")
        Observable<VrsEpisodeVideos> getAlbumVideos(@Query("albumId") int albumId,
                                                        @Query("type") int type,
                                                        @Query("sortOrder") int sortOrder,
                                                        @Query("partner") String partner,
                                                        @Query("page") int page,
                                                        @Query("pageSize") int pageSize);

        //获取导演作品列表
        @GET("search/categoryList.json?&needActInfo=1&o=11&sortOrder=1")
        Observable<VideoGridListBean> getVideosByDirector(@Query("directorIds") int directorIds,
                                                              @Query("pageSize") int pageSize,
                                                              @Query("page") int page);

        //获取关于界面的更多信息
        @GET("common/getConfigInfo.json?key=about_info")
        Observable<AboutInfo> getAboutInfo();

        //观影券
        @GET("api/v1/user/ticket.json")
        Observable<Ticket> getUserTicket(@Query("passport") String passport,@Query("token") String token);

        //播放历史
        @GET("his/get.json")
        Observable<PlayHistoryListModel> getPlayHistoryPage(@Query("passport") String passport,
                                                                @Query("page") int page,
                                                                @Query("pageSize") int pageSize,
                                                                @Query("videotype") int videotype);

        //获取收藏列表
        @GET("user/collectionList.json")
        Observable<EduCollectionModel> getCollectionList(@Query("passport") String passport,
                                                             @Query("categoryId") int dbType);

    }

    /**
     * Declares no methods, so the mediaApi proxy created from it offers no calls.
     */
    public interface ExtraApi {
    }

    /**
     * Proxy over the Retrofit instance that RetrofitApi returns for 1 with a null second argument;
     * most helpers here, including both that pass a full URL, go through it.
     */
    public static final ApiService mainApi =
            RetrofitApi.get().Retrofit(1, null).create(ApiService.class);

    /**
     * Same interface over the instance for 2; among the helpers, only loadConsumeRecords uses it.
     */
    public static final ApiService secondaryApi =
            RetrofitApi.get().Retrofit(2, null).create(ApiService.class);
    /**
     * Same interface over the instance for 7; among the helpers, only loadServerMessages uses it.
     */
    public static final ApiService tertiaryApi =
            RetrofitApi.get().Retrofit(7, null).create(ApiService.class);

    /**
     * Created from the instance for 3 but typed as the empty ExtraApi.
     */
    public static final ExtraApi mediaApi =
            RetrofitApi.get().Retrofit(3, null).create(ExtraApi.class);

    /**
     * Always requests page 1 of the messages through tertiaryApi, attaching account values only
     * for a logged-in user; the caller keeps the DisposableObserver to cancel the request.
     */
    public static void loadServerMessages(int pageSize,
                                           DisposableObserver<ServerMessage> logObserver) {
        // Both stay empty strings when no user is logged in, so the request still goes out, just
        // with empty passport and token values.
        String passport = "";
        String token = "";

        UserSession.getInstance();
        if (UserSession.isLoggedIn()) {
            passport = UserSession.getPassport();
        }
        if (UserSession.isLoggedIn()) {
            token = UserSession.getToken();
        }
        Observable<ServerMessage> callback = tertiaryApi.getServerMessages(1, pageSize,passport,token);

        subscribeDefault(callback,logObserver);
    }

    /**
     * 按播放列表分页拉取PGC视频
     *
     * @param playListId
     * @param page
     * @param pageSize
     * @param sortType
     * @param logObserver
     */
    public static void loadPgcVideoList(int playListId,
                                        int page,
                                        int pageSize,
                                        int sortType,
                                        LoggingObserver logObserver) {
        String baseUrl = ApiUrls.apiBaseUrl;

        // The format slots are filled in order with playListId, page, pageSize and sortType; for
        // example 7, 2, 20, 1 ends the URL with playListId=7&page=2&pageSize=20&sortOrder=1.
        String url = baseUrl + "/album/pgcVideoLists.json?videoId=&playListId=%1$d&page=%2$d&pageSize=%3$d&sortOrder=%4$d";

        url = String.format(url, playListId, page, pageSize, sortType);

        // The absolute URL replaces both the path and the base URL of mainApi. This lets sortOrder
        // and a caller-chosen pageSize be sent, which getPgcVideoList cannot do with its fixed
        // pageSize of 20.
        Observable<PgcEpisodeVideos> callback = mainApi.getPgcEpisodes(url);

        subscribeDefault(callback,logObserver);
    }

    /**
     * A pid of 0 or more lists the labels of that category through getLabelsByCategory. A negative
     * pid such as -1 falls back to getAllLabels with the same page and pageSize, and that call
     * also adds isWeight=0 to its fixed query.
     */
    public static void loadLabelList(int pid, int page, int pageSize,
                                        Observer<AllLabel> logObserver){
        Observable<AllLabel> callback = null;
        if(pid >= 0){
            callback = mainApi.getLabelsByCategory(pid, page, pageSize);
        }else{
            callback = mainApi.getAllLabels(page,pageSize);
        }
        subscribeDefault(callback,logObserver);
    }

    /**
     * A categoryId of 0 is sent as an empty string, while any other value, such as 12, becomes its
     * decimal text; isVip travels as queryCourseVIP, and cursor and refresh are both 0 on every
     * call.
     */
    public static void loadConsumeRecords(int categoryId,
                                           int isVip,
                                           String passport,
                                           String token,
                                          int pageSize,
                                          Observer<ConsumeRecord> logObserver) {
        String sCategoryId = "";
        // Passed as the privilege_id query value, so every call sends -1 there.
        long since = -1;
        int cursor = 0;
        int refresh = 0;

        if (categoryId != 0) {
            sCategoryId = String.valueOf(categoryId);
        }

        Observable<ConsumeRecord> callback = secondaryApi.getConsumeRecords(sCategoryId, isVip,passport,token,since, cursor, refresh, pageSize);

        subscribeDefault(callback,logObserver);
    }

    /**
     * Subscribes the observer and also returns the same Observable; Retrofit's RxJava observables
     * start a new HTTP request for each subscription, so subscribing to the returned value again
     * repeats the call.
     */
    public static Observable<VideoGridListBean> loadVideoGridList(String url,
                                                                     Observer<VideoGridListBean> logObserver){
        Observable<VideoGridListBean> callback = mainApi.getVideoGridByUrl(url);
        subscribeDefault(callback,logObserver);
        return callback;
    }

    /**
     * 记录同步
     */
    public static void syncPlayRecords(int op,
                                       Observer<EduCollectionAndPlayHistoryResult> logObserver,
                                       String passport,
                                       String batchStr) {
        // The map exists only to compute the verify header; it must hold the same passport,
        // playrecords, op and categoryId as the form fields sent below, or the header and the
        // request disagree.
        HashMap<String, String> map = ErrorLogger.buildPlayParams(
                "passport", passport,
                "playrecords", batchStr);
        map.put("op", op + "");
        // 21 is written here and passed again as the last managePlayRecords argument; changing one
        // without the other makes the verify header cover a different value than the request
        // sends.
        map.put("categoryId", 21 + "");
        String verify = Logger.buildVerify(map);
        Observable<EduCollectionAndPlayHistoryResult> filterCallback = mainApi.managePlayRecords(verify,
                passport, batchStr, op, 21);

        subscribeDefault(filterCallback, logObserver);
    }

    /**
     * The same params map feeds both buildVerify and the form body, so the header is computed over
     * exactly the fields that are posted.
     */
    public static void manageHistory(HashMap<String,String> params, Observer<AddHistoryResult> observer) {
        String verify = Logger.buildVerify(params);
        Observable<AddHistoryResult> callback = mainApi.manageHistoryRemote(verify, params);
        subscribeDefault(callback,observer);
    }

    /**
     * Runs the upstream on the IO scheduler and delivers every callback on the Android main
     * thread. With onTerminateDetach, it drops the references between upstream and observer once
     * the stream ends or is disposed. Nothing is returned, so cancelling is only possible through
     * the observer itself, for example a DisposableObserver.
     */
    public static <T> void subscribeDefault(Observable<T> callback, Observer<T> observer){
        callback.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                onTerminateDetach().
                subscribe(observer);
    }

    /**
     * Same scheduling as subscribeDefault, but subscribeWith returns the given observer so the
     * caller can keep it and dispose the request later.
     */
    public static <T> DisposableObserver<T> subscribeWithObserver(Observable<T> callback, DisposableObserver<T> observer){
        return callback.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                onTerminateDetach().
                subscribeWith(observer);
    }

}
