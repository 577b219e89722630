/*
 * Retrofit interface for the child-mode HTTP endpoints: category lists, zone pages, the child
 * profile, watch-time alarm settings and reports, play history and collections, the home waterfall
 * template, and search. Each method maps one relative path, resolved against the base URL of the
 * Retrofit instance that creates it, to an RxJava Observable. Retrofit sends the request once that
 * Observable is subscribed. ChildApiService is the caller that creates the implementation and
 * subscribes on the right threads, so a new endpoint added here also needs a wrapper there.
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
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;
import com.cybenia.tv.vod.lib.model.ChildPlayHistoryListModel;
import com.cybenia.tv.vod.lib.model.HotSearchNew;
import com.cybenia.tv.vod.lib.model.SearchResult;
import com.cybenia.tv.vod.lib.model.SearchSuggest;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChildApi {

    /**
     * Takes no parameters, so every call requests the same common/childClassify.json resource.
     */
    @GET("common/childClassify.json")
    Observable<ChildAllClassifyInfo> getAllClassify();

    /**
     * Pages by page and pageSize, both sent as plain integers. zoneId and type choose what the
     * zone returns.
     */
    @GET("zone/zoneInfo.json")
    Observable<ZoneInfo> getChildZoneInfoData(@Query("zoneId") int zoneId, @Query("type") int type,
                                              @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Uses the same path as the passport-only overload below, but also sends sex, nickname and
     * birthday. ChildApiService.updateChildInfo calls this overload to write profile fields.
     * Passing null for nickname or birthday leaves that key out of the request.
     */
    @GET("childSetting/userinfo.json")
    Observable<ChildInfo> getChildInfo(@Query("passport") String passport,
                                       @Query("sex") int sex,
                                       @Query("nickname") String nickname,
                                       @Query("birthday") String birthday);

    /**
     * The read-only form of the userinfo request, which sends just the passport.
     * ChildApiService.getChildInfo uses it.
     */
    @GET("childSetting/userinfo.json")
    Observable<ChildInfo> getChildInfo(@Query("passport") String passport);

    /**
     * The Java parameter names differ from the query keys: albumId goes out as "id" and videoStyle
     * as "type". Keep those annotation names as they are when renaming the parameters.
     */
    @GET("childSetting/report.json")
    Observable<ChildPlayerReportResponse> reportChildPlayerAlarm(@Query("passport") String passport,
                                                          @Query("playSeconds") long playSeconds,
                                                          @Query("id") int albumId,
                                                          @Query("type") int videoStyle);

    /**
     * Hits the same setting endpoint as the overload below but adds dayTotalSecs.
     * ChildApiService.updateChildAlarmInfo uses this form to send a daily total in seconds.
     */
    @GET("childSetting/setting.json")
    Observable<ChildAlarmInfo> getChildAlarmInfo(@Query("passport") String passport, @Query("dayTotalSecs") long dayTotalSecs);

    /**
     * The passport-only form of the setting request, used by ChildApiService.getChildAlarmInfo to
     * read the current alarm settings.
     */
    @GET("childSetting/setting.json")
    Observable<ChildAlarmInfo> getChildAlarmInfo(@Query("passport") String passport);

    /**
     * 儿童模式下获取(播放历史,历史收藏)
     * @param passport
     * @return Observable<ChildHomeHistoryAndCollectionModel>
     */
    @GET("playrecord/pcRecords.json")
    Observable<ChildHomeHistoryAndCollectionModel> getHistoryAndCollectionInfo(@Query("passport") String passport,
                                                                               @Query("categoryId") String categoryId,
                                                                               @Query("limit") String limit);

    /**
     * 首页瀑布流接口
     * @param channelListId
     * @param page
     * @param pageSize
     */
    @GET("common/waterfallsFlow.json")
    Observable<ChildHomeTemplateModel> getHomeTemplate(@Query("channelListId") long channelListId,
                                                       @Query("page") int page,
                                                       @Query("pageSize") int pageSize);

    /**
     * 儿童模式下添加或移除收藏
     * @param passport
     * @param collections 收藏列表
     * @param operation 1 添加, 2 移除
     * @return Observable<CancelChasePlayModel>
     */
    @POST("user/manageCollection.json")
    Observable<CancelChasePlayModel> operateChildCollectionRecord(@Query("passport") String passport,
                                                                 @Query("collections") String collections,
                                                                 @Query("op") int operation);

    /**
     * 儿童模式下是否收藏
     * @param passport
     * @param albumId 专辑ID
     */
    @GET("user/isCollected.json")
    Observable<ChildCollectionAndPlayHistoryResult> isCollectAlbumInChildVersion(@Query("passport") String passport,
                                                                  @Query("albumId") int albumId);

    /**
     * 获取儿童模式下的收藏记录
     * @param passport
     */
    @GET("user/collectionList.json")
    Observable<ChildCollectionModel> getChildCollectionRecordList(@Query("passport") String passport);

    /**
     * 儿童播放记录
     * @param passport
     */

    @GET("playrecord/playrecordlist.json")
    Observable<ChildPlayHistoryListModel> getChildPlayHistory(@Query("passport") String passport);

    /**
     * 儿童模式下添加或移除历史播放记录
     * @param signature 签名验证
     * @param passport
     * @param playRecords 播放记录
     * @param operation 1 添加, 2 移除
     */
    @POST("playrecord/manage.json")
    Observable<ChildCollectionAndPlayHistoryResult> operateChildPlayHistory(@Header("verify") String signature,
                                                          @Query("passport") String passport,
                                                          @Query("playrecords") String playRecords,
                                                          @Query("op") int operation);

    /**
     * 猜你喜欢
     * @param count
     */
    @GET("search/guessChildLike.json")
    Observable<VideoDetailRecommend> getGuessChildLikeData(@Query("count") int count);

    /**
     * 搜索热词
     * @param cid
     * @param type
     * @param isSafety
     */
    @GET("search/searchMainsiteTip.json")
    Observable<HotSearchNew> getChildHotSearchNew(@Query("cid") String cid,
                                                @Query("type") int type,
                                                @Query("isSafety") int isSafety);

    /**
     * 搜索suggest
     * @param cid
     * @param key
     * @param type
     * @param isSafety
     */
    @GET("search/searchMainsiteTip.json")
    Observable<SearchSuggest> getChildSearchSuggest(@Query("cid") String cid,
                                                    @Query("key") String key,
                                                    @Query("type") int type,
                                                    @Query("isSafety") int isSafety);

    /**
     * 儿童模式下搜索
     * @param query
     * @param type
     * @param page
     * @param pageSize
     * @param channel
     */
    @GET("search/searchMainsite.json")
    Observable<SearchResult> getChildSearchResult(@Query("query") String query,
                                                  @Query("type") int type,
                                                  @Query("page") int page,
                                                  @Query("pageSize") int pageSize,
                                                  @Query("channel") int channel);
}
