/*
 * Holds the state of one video detail page (ids, video type, album data and the flags derived from
 * it) and turns that state into RxJava Observables for the page's network requests. A caller first
 * calls init or initWithAll to store the id by type, then loads album data and hands it to
 * setAlbumInfo. That method fills the derived fields (tv id or album id, trailer and episode
 * flags) that later requests and getPlayVid read. Login state is read from the user helper on each
 * call, so passport and token parameters follow the current login, while the partner number and
 * gid are fixed at construction. reset clears the per-video fields so the shared instance can
 * serve the next video.
 */
package com.cybenia.tv.vod.videodetail.data;

import android.content.Context;
import android.text.TextUtils;

import com.cybenia.tv.vod.account.payment.EducationPrivilege;
import com.cybenia.tv.vod.account.payment.PayApi;
import com.cybenia.tv.vod.lib.model.PermissionCheck;
import com.cybenia.tv.vod.activity.teenagers.TeenagersManger;
import com.cybenia.tv.vod.child.data.ChildPlayHistoryHelper;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.db.greendao.ChildPlayHistory;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.model.ActorMovies;
import com.cybenia.tv.vod.lib.model.AlbumChaseStatus;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.AlbumLikeStatus;
import com.cybenia.tv.vod.lib.model.CancelChasePlayModel;
import com.cybenia.tv.vod.lib.model.EduCollectionAndPlayHistoryResult;
import com.cybenia.tv.vod.lib.model.PersonalRecommendBean;
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo;
import com.cybenia.tv.vod.lib.model.PostLikeModel;
import com.cybenia.tv.vod.lib.model.SuperHouse;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.lib.model.VideoDetailPgcRecommend;
import com.cybenia.tv.vod.lib.model.VideoDetailPgcRelativeProducers;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.videodetail.data.model.ChildVideoDetailRecommendModel;
import com.cybenia.tv.vod.videodetail.data.model.VideoDetailRecommendModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 本类主要是装载本activity的多个api相关信息
 */
public class VideoDetailDataManager {
  /**
   * Shared instance made by the first getInstance(Context) call; later calls return it and ignore
   * their context.
   */
  private static VideoDetailDataManager INSTANCE;
  /**
   * Page size sent with both the VRS and the PGC recommend requests.
   */
  private int DEFAULT_RECOMMEND_SIZE = 20;
  private Context mContext;
  // 视频数据
  private AlbumInfo mAlbumInfo;
  // 视频类型   0为cms  非0为pgc
  private int mVideoType;
  /**
   * For type 0 this comes from init; for other types setAlbumInfo copies it from the album data's
   * id.
   */
  private int mAid;
  /**
   * For other types this comes from init; for type 0 setAlbumInfo fills it from tvVerId.
   */
  private int mTvid;
  private boolean mIsDts;
  private int mPageSource;
  /**
   * Copied into the album data by setAlbumInfo, so updateChaseStatus must run before it for the
   * loaded model to carry the status.
   */
  private int mChased = 0;
  private boolean mHasEpisode;
  private boolean mIsPlayingEpisode = true;
  private int mCateCode;
  /**
   * When nonzero, getPlayVid returns it ahead of any play history.
   */
  private int mCarouselEpisodeVid;
  private boolean mHasTrailer;
  private int mTrailerCount;
  private int mTrailerFirstVid;
  private LoginUserInformationHelper mUserHelper;

  private VideoDetailApiService mApiService;

  private final String mPartnerNo;
  private String mGid;
  private final PlayHistoryService playHistoryService;//cms播放历史
  private ChildPlayHistoryHelper mChildPlayHistoryHelper;//儿童版播放历史

  /**
   * Only stored and returned here; reset does not clear it.
   */
  private int mNeedCheckUserStatus;

  /**
   * The user helper, play history service and child history helper get the application context,
   * while mContext keeps the given context for the teenager-mode check.
   */
  public VideoDetailDataManager(Context context) {
    mContext = context;
    mUserHelper = LoginUserInformationHelper.getHelper(context.getApplicationContext());
    mApiService = new VideoDetailApiService();
    mPartnerNo = Util.getPartnerNo(context);
    mGid = DeviceConstant.getGid(context);
    playHistoryService = new PlayHistoryService(context.getApplicationContext());
    mChildPlayHistoryHelper = new ChildPlayHistoryHelper(context.getApplicationContext());
  }

  public static VideoDetailDataManager getInstance(Context context) {
    if (INSTANCE == null) {
      INSTANCE = new VideoDetailDataManager(context);
    }
    return INSTANCE;
  }

  public static VideoDetailDataManager getInstance() {
    // Returns null until getInstance(Context) has run once.
    return (INSTANCE == null) ? null : INSTANCE;
  }

  public void initWithAll(int id, int dataType, boolean isDts, int carouselVid, int pageSource) {
    mIsDts = isDts;
    mCarouselEpisodeVid = carouselVid;
    mPageSource = pageSource;
    // The per-launch options are stored first, then init files the id by data type.
    init(id, dataType);
  }

  public void init(int id, int dataType) {
    // Only one id field is written; the other keeps its old value, so reset should run before a
    // new video is set up.
    mVideoType = dataType;
    if (mVideoType == 0) {
      mAid = id;
    } else {
      mTvid = id;
    }
  }

  /*重置视频播放信息*/
  public void reset() {
    // Only per-video fields are cleared; page source and the check-user status survive a reset.
    mAid = 0;
    mTvid = 0;
    mVideoType = 0;
    mIsDts = false;
    mCarouselEpisodeVid = 0;
    mChased = 0;
    mAlbumInfo = null;
    mHasEpisode = false;
    mIsPlayingEpisode = true;
    mHasTrailer = false;
    mTrailerCount = 0;
    mTrailerFirstVid = 0;
  }

  public boolean isLongVideo() {
    // Reads mAlbumInfo.data with no null check, so setAlbumInfo must already have stored non-null
    // data; any of the six listed category codes counts as long video.
    return mAlbumInfo.data.cateCode == 100 || mAlbumInfo.data.cateCode == 106 || mAlbumInfo.data.cateCode == 101 ||
        mAlbumInfo.data.cateCode == 10001 || mAlbumInfo.data.cateCode == 115|| mAlbumInfo.data.cateCode == 107;
  }

  public int getChaseStatus(){
    return mChased;
  }
  public void updateChaseStatus(int chased){
    mChased = chased;
  }
  public boolean isLogin() {
    return mUserHelper.getIsLogin();
  }

  public boolean isVip() {
    // Both the VIP flag and an unexpired time are required; getVipTime is parsed with Long.valueOf
    // and compared with the current time in milliseconds, so a non-numeric value throws
    // NumberFormatException.
    return mUserHelper.isVip() && System.currentTimeMillis() < Long.valueOf(mUserHelper.getVipTime());
  }

  public String getPassport() {
    return mUserHelper.getIsLogin() ? mUserHelper.getLoginPassport() : "";
  }

  // 获取AlbumInfo基本信息
  public Observable<AlbumInfo> getDetailVrsAlbumData() {
    // A logged-in user sends the passport with an empty gid; a guest sends an empty passport with
    // the device gid.
    return mApiService.getDetailVrsAlbumData(mAid, mPartnerNo, isLogin() ? mUserHelper.getLoginPassport() : "",
        isLogin() ? "" : DeviceConstant.getInstance().getGID());
  }

  // 单独获取PGC详情
  public Observable<PgcAlbumInfo> getPgcAlbumDataWithoutRequestPlayUrl() {
    return mApiService.getPgcAlbumDataWithoutRequestPlayUrl(mTvid);
  }


  // 获取并发相关和猜你喜欢
  public Observable<VideoDetailRecommendModel> getDetailRecommendAll() {
    //青少年模式
    int isTeenager = 0;
    // The 1/0 flag only reaches the VRS request; the PGC request takes the tv id alone.
    if (TeenagersManger.isTeenager(mContext)){
      isTeenager = 1;
    }else{
      isTeenager = 0;
    }

    // 0为vrs,其他为pgc
    return getDataType() == 0 ? mApiService.getDetailRecommendAll(mAid,isTeenager) : mApiService.getDetailPgcRecommendAll(mTvid);
  }


  // 获取儿童版详情页猜你喜欢
  public Observable<ChildVideoDetailRecommendModel> getChildDetailRecommendAll() {
    // 0为vrs,其他为pgc
    return getDataType() == 0 ? mApiService.getChildDetailRecommendAll(mAid) :
            mApiService.getChildDetailPgcRecommendAll(mTvid);
  }


  /**
   * 获取pgc相关作品
   *
   * @param producerId pgc发布者id
   * @param size       请求条数
   */
  public Observable<VideoDetailPgcRelativeProducers> getDetailPgcRelateProducersData(long producerId, int size) {
    return mApiService.getDetailPgcRelateProducersData(producerId, size);
  }


  /**
   * 获取vrs推荐信息
   */
  public Observable<VideoDetailRecommend> getVideoDetailVrsRecommend(int aid) {
    return mApiService.getVideoDetailVrsRecommend(aid, DEFAULT_RECOMMEND_SIZE, mPartnerNo);
  }


  /**
   * 获取pgc推荐信息
   */
  public Observable<VideoDetailPgcRecommend> getVideoDetailPgcRecommend(long vid) {
    return mApiService.getVideoDetailPgcRecommend(vid, DEFAULT_RECOMMEND_SIZE);
  }

  public Observable<SuperHouse> getSuperHouse() {
    // Needs album data loaded, since it reads superTheatreId without a null check.
    return mApiService.getSuperHouse(mAlbumInfo.data.superTheatreId);
  }

  public Observable<ActorMovies> getAllActorMovies() {
    StringBuilder idBuilder = new StringBuilder();
    if (mAlbumInfo.data.directors != null) {
      for (PersonalRecommendBean.DataBean.DirectorsBean directorsBean : mAlbumInfo.data.directors) {
        idBuilder.append(directorsBean.getId()).append("_");
      }
    }
    if (mAlbumInfo.data.actors != null) {
      for (AlbumInfo.DataEntity.ActorsEntity actor : mAlbumInfo.data.actors) {
        idBuilder.append(actor.id).append("_");
      }
    }
    // Each id is followed by "_", so the last character is cut off: directors 5 and actors 7, 9
    // give "5_7_9". If there are no ids at all, an empty string is sent. Actors
    // and directors may each be null.
    return mApiService.getAllActorMovies(idBuilder.length() > 0 ? idBuilder.substring(0,idBuilder.length() - 1) : "");
  }

  public Observable<AlbumLikeStatus> loadAlbumLikeStatus() {
    // The passport is sent whether or not the user is logged in.
    return mApiService.getAlbumLikeStatus(mUserHelper.getLoginPassport(), DeviceConstant.getInstance().getGID(), mAid);
  }

  // 获取CMS追剧信息
  public Observable<AlbumChaseStatus> getAlbumChaseStatus() {
    return mApiService.getAlbumChaseStatus(mUserHelper.getLoginPassport(), mAid);
  }

  // 教育频道 获取追剧信息
  public Observable<EduCollectionAndPlayHistoryResult> getEduChaseStatus(){
    String passport;
    // Guests fall back to the gid captured at construction.
    if (mUserHelper.getIsLogin()){
      passport = mUserHelper.getLoginPassport();
    }else{
      passport = mGid;
    }
    return NetworkApi.isEduCollect(passport,mAid);
  }
  // 购买版获取版权价格接口
  public Observable<VideoDetailFilmCommodities> postVideoDetailFilmCommodities(){
    StringBuffer url = new StringBuffer();
    // The format fills the album id and tv id placeholders, in that order.
    url.append(String.format(UrlWrapper.getCommoditiesUrl(), mAid,mTvid));
    int cateCode = getCateCode();
    // Category is appended only once album data with a positive code is loaded; getCateCode yields
    // 0 otherwise.
    if (cateCode>0){
      url.append("&cateCode="+cateCode);
    }
    // Logged-in users get passport and token appended; both branches then post the same built URL.
    if(isLogin()){
      url.append("&passport=" + mUserHelper.getLoginPassport());
      url.append("&token=" + mUserHelper.getLoginToken());
      return mApiService.postVideoDetailFilmCommodities(url.toString());
    }else {
      return mApiService.postVideoDetailFilmCommodities(url.toString());
    }
  }

  // 购买版获取教育类视频权限
  public Observable<EducationPrivilege> getEducationPrivilege(int vid){
    StringBuffer url = new StringBuffer();
    url.append(String.format(UrlWrapper.getEducationPrivilege(), mAid,vid));
    // Passport and token are appended even when no user is logged in.
    url.append("&passport="+ mUserHelper.getLoginPassport());
    url.append("&auth_token=" + mUserHelper.getLoginToken());
    return mApiService.getEducationPrivilege(url.toString());
  }

  // 获取视频鉴权信息
  public Observable<PermissionCheck> postUserRight(int feeVid) {
    Map<String, String> params = new HashMap<>();
    // Guests send only aid and vid; this request goes through PayApi rather than mApiService.
    if (isLogin()) {
      params.put("passport", mUserHelper.getLoginPassport());
      params.put("auth_token", mUserHelper.getLoginToken());
    }
    params.put("aid", String.valueOf(mAid));
    params.put("vid", String.valueOf(feeVid));
    return PayApi.payInterface.getFilmCheckPermission(params);
  }

  private int getCateCode() {
    // Gives 0 before album data is loaded, which callers treat as no category.
    return (mAlbumInfo == null || mAlbumInfo.data == null) ? 0 : mAlbumInfo.data.cateCode;
  }


  // 请求追剧接口
  public Observable<CancelChasePlayModel> chasePlayItems() {
    return mApiService.chasePlayItems(mUserHelper.getLoginPassport(), mAid);
  }

  // 请求取消追剧接口
  public Observable<CancelChasePlayModel> cancelChasePlayItems() {
    return mApiService.cancelChasePlayItems(mUserHelper.getLoginPassport(), mAid);
  }

  public Observable<PostLikeModel> postVideoDetailLike() {
    return mApiService.postVideoDetailLike(mAid, mUserHelper.getLoginPassport(), DeviceConstant.getInstance().getGID());
  }

  public int getAlbumLikeStatus() {
    // Three states: -1 when nothing is loaded, 1 when liked, 0 otherwise.
    return (mAlbumInfo == null || mAlbumInfo.data == null) ? -1 : mAlbumInfo.data.isLiked ? 1 : 0;
  }

  public int getProducerId() {
    // -1 marks album data not yet loaded.
    return (mAlbumInfo != null && mAlbumInfo.data != null) ? mAlbumInfo.data.userId : -1;
  }

  public AlbumInfo getAlbumInfo() {
    return mAlbumInfo;
  }

  public int getDataType() {
    return mVideoType;
  }

  /**
   * 设置视频详情数据
   */
  public void setAlbumInfo(AlbumInfo albumInfo) {
    // A null album is stored as given, and then no derived field changes.
    mAlbumInfo = albumInfo;
    if (albumInfo != null && albumInfo.data != null) {
      mAlbumInfo.data.chased = mChased;
      if (mVideoType == 0) { // vrs
        mTvid = albumInfo.data.tvVerId;
        mTrailerCount = albumInfo.data.trailerCount;
        // Category 100 and trial clips never report a trailer; otherwise a positive trailer count
        // does.
        if (mAlbumInfo.data.cateCode==100){
          mHasTrailer = false;
        }else {
          if (mIsDts){
            mHasTrailer = false;
          }else {
            mHasTrailer = mTrailerCount > 0;
          }
        }
        // Example: maxVideoOrder "12" with trailerAppendCount 0 gives 12 > 0, so true; an empty
        // maxVideoOrder with count 0 gives false. A non-numeric order throws
        // NumberFormatException.
        if (TextUtils.isEmpty(albumInfo.data.maxVideoOrder)) {
          mHasEpisode = albumInfo.data.trailerAppendCount > 0;
        } else {
          mHasEpisode = Integer.parseInt(albumInfo.data.maxVideoOrder) + albumInfo.data.trailerAppendCount > 0;
        }
      } else { // pgc
        // Category 213 becomes type 1 and any other PGC category type 2, so the type stays nonzero
        // and the tv id remains the detail key.
        if (mAlbumInfo.data.cateCode == 213) {
          mVideoType = 1;
        } else {
          mVideoType = 2;
        }
        mAid = albumInfo.data.id;
        mHasTrailer = false;
        // Example: latestVideoCount "0" gives false and "5" gives true; an empty value counts as
        // no episodes.
        if (TextUtils.isEmpty(albumInfo.data.latestVideoCount)) {
          mHasEpisode = false;
        } else {
          mHasEpisode = Integer.parseInt(albumInfo.data.latestVideoCount) > 0;
        }
      }
    }
  }

  public int getDetailDataId() {
    // Same rule as getRealAlbumId: album id for type 0, tv id otherwise.
    return mVideoType == 0 ? mAid : mTvid;
  }

  public int getPageSource() {
    return mPageSource;
  }

  /*是否试看片*/
  public boolean isDts() {
    return mIsDts;
  }

  public boolean hasEpisode() {
    return mHasEpisode;
  }

  public boolean isPlayingEpisode() {
    return mIsPlayingEpisode;
  }

  public boolean hasTrailerEpisode() {
    // Answers false in every case and does not read mHasTrailer.
    return false;
  }

  public int getTrailerCount() {
    return mTrailerCount;
  }

  public void setCheckUserStatus(int checkUserStatus) {
    this.mNeedCheckUserStatus = checkUserStatus;
  }

  public int getCheckUserStatus() {
    return mNeedCheckUserStatus;
  }

  public int getAid() {
    return mAid;
  }

  public int getVid() {
    return mTvid;
  }

  /**
   * 获取播放视频vid，先判断是否是跳转轮播页的vid,没有则判断播放历史播放到的位置，如果没有，判断是否是pgc,获取剧集第一个vid进行播放
   */
  public int getPlayVid(boolean isChildActivity) {
    //儿童模式下从儿童版播放历史获取
    if (isChildActivity) {
      // Child mode reads the separate child history store instead of the regular one.
      return getChildVersionPlayVid();
    } else {
      // History is looked up by type and the same key getRealAlbumId gives; only the first entry
      // is used.
      List<PlayHistory> list = playHistoryService.getPlayHistoryFromDB(mVideoType, getRealAlbumId());

      // Priority: carousel vid, then the first history entry, then for PGC the album's tvVerId and
      // for VRS mTvid, which setAlbumInfo filled from tvVerId. Example: carousel 0, empty history,
      // type 0 returns mTvid. The PGC fallback reads mAlbumInfo.data, so album data must be
      // loaded.
      return mCarouselEpisodeVid != 0 ? mCarouselEpisodeVid :
              list != null && list.size() > 0 ? list.get(0).getVideoId() :
                      mVideoType != 0 ? mAlbumInfo.data.tvVerId : mTvid;
    }
  }

  //儿童模式下，获取播放vid
  private int getChildVersionPlayVid() {
    ChildPlayHistory mHistory = mChildPlayHistoryHelper.getChildPlayHistoryById(mVideoType, getRealAlbumId());
    // Same order as getPlayVid, but with a single child history record instead of a list.
    return mCarouselEpisodeVid != 0 ? mCarouselEpisodeVid :
            mHistory != null ? mHistory.getVideoId() :
                    mVideoType != 0 ? mAlbumInfo.data.tvVerId : mTvid;
  }


  public int getRealAlbumId() {
    // Key for both play history stores; it matches getDetailDataId.
    return mVideoType == 0 ? mAid : mTvid;
  }

  public int getTrailerId() {
    // Checks mAlbumInfo but not its data field before reading trailerId.
    return mAlbumInfo != null ? mAlbumInfo.data.trailerId : 0;
  }

  public void updateDescText(String updateText, boolean needUpdateAlbumInfo) {
    // Changes the stored description only when the caller asks for it and album data is loaded.
    if (mAlbumInfo != null && mAlbumInfo.data != null && needUpdateAlbumInfo) {
      mAlbumInfo.data.tvDesc = updateText;
    }
  }

  public void setIsPlayingEpisode(boolean isPlaying) {
    mIsPlayingEpisode = isPlaying;
  }

  public void updateLikeStatus(boolean isLike) {
    if (mAlbumInfo != null && mAlbumInfo.data != null) {
      // Keeps getAlbumLikeStatus in step with a like posted by postVideoDetailLike.
      mAlbumInfo.data.isLiked = isLike;
    }
  }

  public int getSuperHouserId() {
    // 0 when no album data is loaded, unlike getSuperHouse, which needs it.
    return (mAlbumInfo != null && mAlbumInfo.data != null) ? mAlbumInfo.data.superTheatreId : 0;
  }

  public List<AlbumInfo.DataEntity.ActorsEntity> getActorList() {
    // Stays null when there are no actors, even if directors exist; mAlbumInfo itself must be
    // non-null.
    List<AlbumInfo.DataEntity.ActorsEntity> actorList = null;
    if (mAlbumInfo.data.actors != null && mAlbumInfo.data.actors.size() > 0) {
      actorList = new ArrayList<>();
      // Directors go first, each converted to an actor entry with the director role and its id,
      // name, image and fan count copied.
      if (mAlbumInfo.data.directors != null && mAlbumInfo.data.directors.size() > 0) {
        for (PersonalRecommendBean.DataBean.DirectorsBean directorsBean : mAlbumInfo.data.directors) {
          AlbumInfo.DataEntity.ActorsEntity actor = new AlbumInfo.DataEntity.ActorsEntity();
          actor.id = directorsBean.getId();
          actor.name = directorsBean.getName();
          actor.imgURL = directorsBean.imgURL;
          actor.fanCount = directorsBean.fanCount;
          actor.role = "导演";
          actorList.add(actor);
        }
      }
      for (AlbumInfo.DataEntity.ActorsEntity actor : mAlbumInfo.data.actors) {
        // An actor is skipped when contains finds an equal entry, so equality follows
        // ActorsEntity's equals.
        if (!actorList.contains(actor)) {
          actorList.add(actor);
        }
      }
    }
    return actorList;
  }

  public void setTrailerFirstVid(int trailerFirstVid) {
    // Only stored and read back; reset sets it to 0.
    mTrailerFirstVid = trailerFirstVid;
  }

  public int getTrailerFirstVid() {
    return mTrailerFirstVid;
  }

}
