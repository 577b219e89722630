/*
 * Drives the vertical list on a video detail screen. Row 0 is a detail card with play, trailer,
 * like and purchase buttons, optional episode, trailer and cast rows follow it, and a
 * recommendation row is always last. The row layout comes from three flags that setContentData
 * derives from the album data. The other setters store recommendations, trailers or commodity data
 * and refresh only the row that shows them. Play history arrives asynchronously from
 * PlayHistoryServiceNew into playHistoryList and mHistoryRecord, which set the play button label
 * and the video id that startPlayerActivity sends. Several public methods edit the detail card in
 * place by taking the RecyclerView's first child instead of rebinding it, and setVideoType should
 * run before setContentData and before any holder is created.
 */
package com.cybenia.tv.vod.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.PlayerActivity;
import com.cybenia.tv.vod.activity.VideoDetailActivity;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.service.PlayHistoryServiceNew;
import com.cybenia.tv.vod.lib.utils.DeviceConstant;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.ToastUtils;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.lib.widgets.VerticalViewPager;
import com.cybenia.tv.vod.model.AlbumInfo;
import com.cybenia.tv.vod.model.FilmCommodities;
import com.cybenia.tv.vod.model.HomeTab;
import com.cybenia.tv.vod.model.TicketUse;
import com.cybenia.tv.vod.model.TrailerVideos;
import com.cybenia.tv.vod.ui.EpisodeLayout;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.UpdateDialog;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;
import com.cybenia.tv.vod.widget.EpisodeTabView;
import com.cybenia.tv.vod.widget.SmallBang;

import java.util.HashMap;
import java.util.List;

/**
 * The Context passed in must be an Activity, and for changeCommodityBtn a VideoDetailActivity,
 * because DetailViewHolder casts it to Activity for the burst animation and changeCommodityBtn
 * casts it to hide the loading view.
 */
public class VideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = VideoDetailAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * The list this adapter is attached to. changePlayBtn, changePlayBtnSingle, changeLikeBtn and
     * changeCommodityBtn read its child at index 0 and act only when that child's holder is a
     * DetailViewHolder.
     */
    private RecyclerView mRecyclerView;
    private LoginUserInformationHelper mHelper;
    private PlayHistoryServiceNew playHistoryService;
    /**
     * Result of the latest play history lookup, null until a callback stores it. Element 0 is the
     * entry whose video id and order are used for resuming playback and for moving episode focus.
     */
    private List<PlayHistory> playHistoryList;
    /**
     * Which of mAid and mVid serves as the album id depends on mVideoType: getAlbumId returns mVid
     * for a nonzero type and mAid for type 0.
     */
    private int mAid;
    private int mVid;
    /**
     * Each of these three flags adds one optional row to getItemCount and shifts the types
     * returned by getItemViewType. Only setContentData sets them, and clearAllData clears them.
     */
    private boolean mHasEpisode;
    private boolean mHasActors;
    private boolean mHasMedia;
    /**
     * One-shot request, consumed by changeCommodityBtn, to move focus onto the first purchase
     * button once commodity data has been applied.
     */
    private boolean mHasFocus;
    private boolean mIsCarousel;
    /**
     * Episode number passed to EpisodeLayout.init in carousel mode, where -1 is passed otherwise.
     * mCarouselEpisodeVid is the video startPlayerActivity plays in carousel mode while
     * mIsContinuePlay is false.
     */
    private int mCarouselEpisode;
    private int mCarouselEpisodeVid;
    /**
     * True while the play button reads "continue". startPlayerActivity checks it to choose between
     * the carousel video and the newest history entry.
     */
    private boolean mIsContinuePlay;
    /**
     * Video id of the newest history entry seen so far. In carousel mode the continue label
     * appears only when the newest history entry differs from this baseline.
     */
    private int mHistoryRecord;
    private AlbumInfo mAlbumInfo;
    private VideoDetailRecommend mRecommend;
    private List<TrailerVideos.Data.Result.Video> mTrailerVideoEntityList;
    private FilmCommodities mCommodity;
    private UpdateDialog updateDialog;
    /**
     * 0 picks the vertical layouts and the actor title. 1 and 2 pick the horizontal layouts and
     * the producer views, and bindDetailViewHolder gives them different poster corner tags.
     */
    private int mVideoType;
    /**
     * The EpisodeLayout inflated by the most recent episode holder. It stays null until that row
     * is created, and setEpisodeParams, changePlayBtn and the key handler skip their episode work
     * while it is null.
     */
    private EpisodeLayout mEpisode;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. They are not row positions.
     */
    private final int ITEM_TYPE_DETAIL = 0;
    private final int ITEM_TYPE_MEDIA = 1;
    private final int ITEM_TYPE_ACTOR = 2;
    private final int ITEM_TYPE_RECOMMEND = 3;
    private final int ITEM_TYPE_EPISODE = 4;

    public VideoDetailAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        // Both helpers are built from the application context rather than the passed context.
        mHelper = LoginUserInformationHelper.getHelper(mContext.getApplicationContext());
        playHistoryService = new PlayHistoryServiceNew(mContext.getApplicationContext());
    }

    /**
     * Derives the row flags from the album. Example: category code 100, no actors, hasTrailer true
     * and trailerCount 3 give episode false, actors false and media true, so there are three rows:
     * detail, trailers, recommendations. A trailerCount of exactly 1 adds no trailer row even when
     * hasTrailer is true.
     */
    public void setContentData(AlbumInfo info, boolean isNeedRefresh) {
        mAlbumInfo = info;
        // With null info or null data the three flags keep their previous values, but mAlbumInfo
        // is still replaced.
        if (info!=null&&info.getData()!=null) {
            mHasEpisode = info.getData().getCateCode() != 100;
            mHasActors = info.getData().getActors() != null && info.getData().getActors().size() != 0;
            mHasMedia = info.getData().isHasTrailer() && info.getData().getTrailerCount() != 1;
            // Only a type that is already nonzero is refined from the category: code 213 gives 1
            // and any other code gives 2. A type of 0 stays 0.
            if(mVideoType!=0){
                if (mAlbumInfo.getData().getCateCode() == 213) {
                    mVideoType = 1;
                } else{
                    mVideoType = 2;
                }
            }
        }
        // A full refresh is used because the flags may have changed the number of rows, which a
        // single-item change cannot report.
        if (isNeedRefresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the data and rebinds only the recommendation row, whose position moves with the
     * optional rows before it.
     */
    public void setRecommendData(VideoDetailRecommend info) {
        mRecommend = info;
        int pos = getRecommendPos();
        if(pos != -1) {
            notifyItemChanged(pos);
        }
    }

    /**
     * The list is stored even when there is no trailer row (pos -1). startPlayerActivity and the
     * trailer button visibility in bindDetailViewHolder still read it.
     */
    public void setAlbumTrailerVideos(List<TrailerVideos.Data.Result.Video> trailerVideoEntityList) {
        mTrailerVideoEntityList = trailerVideoEntityList;
        int pos = getTrailerPos();
        if(pos != -1) {
            notifyItemChanged(pos);
        }
    }

    /**
     * With isNeedRefresh, row 0 is rebound fully, which repeats the history lookup and the focus
     * request. Otherwise only the purchase buttons of the card on screen are updated.
     */
    public void setCommodityData(FilmCommodities info, boolean isNeedRefresh) {
        mCommodity = info;
        if (isNeedRefresh) {
            notifyItemChanged(0);
        } else {
            changeCommodityBtn();
        }
    }

    /**
     * Scans the current rows with getItemViewType, so the result follows the flags as they are
     * now. There are at most five rows.
     */
    private int getRecommendPos() {
        for(int i=0; i<getItemCount(); i++) {
            if(getItemViewType(i) == ITEM_TYPE_RECOMMEND) {
                return i;
            }
        }
        return -1;
    }

    private int getTrailerPos() {
        for(int i=0; i<getItemCount(); i++) {
            if(getItemViewType(i) == ITEM_TYPE_MEDIA) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Consumed once by changeCommodityBtn, which clears it after moving focus.
     */
    public void setCommdityButtonFocus(Boolean focus) {
        mHasFocus = focus;
    }

    public void setAid(int aid) {
        mAid = aid;
    }

    /**
     * Should be called before setContentData, because setContentData refines only a nonzero type,
     * and before holders are created, because layouts and listeners are chosen from it.
     */
    public void setVideoType(int videoType) {
        mVideoType = videoType;
    }

    public void setVid(int vid) {
        mVid = vid;
    }

    /**
     * Besides storing the carousel settings, starts a history lookup for the same id getAlbumId
     * would return. The newest entry becomes the mHistoryRecord baseline once the callback fires,
     * and a failed lookup leaves the baseline unchanged.
     */
    public void setCarouselParams(boolean carousel, int carouselEpisode, int carouselEpisodeVid) {
        mIsCarousel = carousel;
        mCarouselEpisode = carouselEpisode;
        mCarouselEpisodeVid = carouselEpisodeVid;
        playHistoryService.getPlayHistoryById(mVideoType, mVideoType != 0 ? mVid : mAid, new PlayHistoryServiceNew.PlayHistoryListener() {
            @Override
            public void onSuccess(List<PlayHistory> playHistoryList) {
                if (playHistoryList != null && playHistoryList.size() != 0) {
                    mHistoryRecord = playHistoryList.get(0).getVideoId();
                }
            }
            @Override
            public void onFail(String reason, List<PlayHistory> playHistoryList) {

            }
        });
        // Reset so that, until a history check sets it again, a play click in carousel mode uses
        // mCarouselEpisodeVid.
        mIsContinuePlay = false;
    }

    /**
     * Passes album ids and ordering to the episode layout. It does nothing for category 100 or
     * before the episode holder exists. Sort order traced: type 0 with category 106 gives 0, type
     * 0 with any other category gives 1, and any nonzero type gives 0.
     */
    public void setEpisodeParams() {
        if (mAlbumInfo != null && mAlbumInfo.getData().getCateCode() != 100) {
            int videoId = 0;
            int aid = 0;
            // The roles of getId and getTvVerId swap with the type: for a nonzero type getId is
            // the video id and getTvVerId the album id, and for type 0 it is the reverse.
            if(mVideoType != 0) {
                videoId = mAlbumInfo.getData().getId();
                aid = mAlbumInfo.getData().getTvVerId();
            } else {
                videoId = mAlbumInfo.getData().getTvVerId();
                aid = mAlbumInfo.getData().getId();
            }
            if (mEpisode != null) {
                int latestVideoCount = 0;
                try {
                    // The count arrives as a string. A null or non-numeric value is logged and
                    // leaves the count at 0.
                    latestVideoCount = Integer.parseInt(mAlbumInfo.getData().getLatestVideoCount());
                } catch(Exception e) {
                    e.printStackTrace();
                }

                int sortOrder = 1;
                if (mVideoType == 0) {
                    if (mAlbumInfo.getData().getCateCode() == 106) {
                        sortOrder = 0;
                    }
                } else {
                    sortOrder = 0;
                }
                // The fifth argument maps the type the same way as the video_type extra in
                // startPlayerActivity: nonzero becomes 2 and zero stays 0. The last argument is
                // the carousel episode, or -1 outside carousel mode.
                mEpisode.init(aid, videoId, sortOrder, latestVideoCount,mVideoType != 0 ? 2 : 0, mIsCarousel ? mCarouselEpisode : -1);
            }
        }
    }

    /**
     * Same id selection as the history lookups, the like request and the analytics events, so all
     * of them refer to the same album.
     */
    private int getAlbumId() {
        return mVideoType != 0 ? mVid : mAid;
    }

    public void clearAllData() {
        mAlbumInfo = null;
        mRecommend = null;
        mCommodity = null;
        // Dropping the reference makes setEpisodeParams and the key handler skip episode work
        // until a new episode holder is created.
        mEpisode = null;
        // Must be computed before the flags are cleared. Example: episodes and actors present give
        // 4 rows, so 2 rows are reported removed.
        int removedCount = getItemCount() - 2;
        mHasEpisode = false;
        mHasActors = false;
        mHasMedia = false;
        // This reports the optional rows between the detail row and the recommendation row as
        // removed. The flags are cleared, so the count is 2 afterwards.
        notifyItemRangeRemoved(1, removedCount);
    }

    /**
     * Refreshes the card after playback ends or changes. It first hides all three purchase cards,
     * so that a later changeCommodityBtn shows only the ones present in the new data. It then
     * reloads history, relabels the play button, and moves episode focus to the newest played
     * episode.
     */
    public void changePlayBtn() {
        if(mRecyclerView == null || mRecyclerView.getChildCount() == 0) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
        if (viewHolder instanceof DetailViewHolder) {
            ((DetailViewHolder) viewHolder).vip_month.setVisibility(View.GONE);
            ((DetailViewHolder) viewHolder).vip_single.setVisibility(View.GONE);
            ((DetailViewHolder) viewHolder).vip_ticket.setVisibility(View.GONE);
            // The success and failure callbacks do the same work, since both hand over a history
            // list.
            playHistoryService.getPlayHistoryById(mVideoType, getAlbumId(), new PlayHistoryServiceNew.PlayHistoryListener() {
                @Override
                public void onSuccess(List<PlayHistory> historyList) {
                    playHistoryList = historyList;
                    changePlayBtnSingle();
                    // The episode focus update runs only when there is history and an episode row.
                    // A null first entry passes -1 as the episode order.
                    if (historyList != null && historyList.size() > 0 && mEpisode != null) {
                        if (historyList.get(0) != null) {
                            // Re-reads child 0 when the callback runs and casts it directly, so
                            // this path relies on the detail card still being the first child at
                            // that moment.
                            DetailViewHolder viewHolder = (DetailViewHolder) mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
                            // The second argument to updateFocusAfterPlay is true only when
                            // neither the play button nor the trailer button holds focus. This
                            // card's focus is not taken away when the user is already on one of
                            // them.
                            boolean hasFocus = viewHolder.play_button.hasFocus() || viewHolder.play_prevue.hasFocus();
                            mEpisode.updateFocusAfterPlay(historyList.get(0).getVideoOrder(), !hasFocus);
                        } else {
                            DetailViewHolder viewHolder = (DetailViewHolder) mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
                            boolean hasFocus = viewHolder.play_button.hasFocus() || viewHolder.play_prevue.hasFocus();
                            mEpisode.updateFocusAfterPlay(-1, !hasFocus);
                        }
                    }
                }

                @Override
                public void onFail(String reason, List<PlayHistory> historyList) {
                    playHistoryList = historyList;
                    changePlayBtnSingle();
                    if (historyList != null && historyList.size() > 0 && mEpisode != null) {
                        if (historyList.get(0) != null) {
                            DetailViewHolder viewHolder = (DetailViewHolder) mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
                            boolean hasFocus = viewHolder.play_button.hasFocus() || viewHolder.play_prevue.hasFocus();
                            mEpisode.updateFocusAfterPlay(historyList.get(0).getVideoOrder(), !hasFocus);
                        } else {
                            DetailViewHolder viewHolder = (DetailViewHolder) mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
                            boolean hasFocus = viewHolder.play_button.hasFocus() || viewHolder.play_prevue.hasFocus();
                            mEpisode.updateFocusAfterPlay(-1, !hasFocus);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sets the play button label from playHistoryList. Outside carousel mode any non-empty history
     * gives "continue". In carousel mode it gives "continue" only when the newest video id differs
     * from mHistoryRecord: with a baseline of 501, a newest entry of 501 shows "play" and 502
     * shows "continue".
     */
    public void changePlayBtnSingle() {
        Log.d(TAG, "changePlayBtnSingle");
        if(mRecyclerView == null || mRecyclerView.getChildCount() == 0) {
            return;
        }
        Log.d(TAG, "changePlayBtnSingle detail is showing");
        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
        if (viewHolder instanceof DetailViewHolder) {
            if (playHistoryList != null && playHistoryList.size() != 0 && (!mIsCarousel || (mIsCarousel && playHistoryList.get(0).getVideoId() != mHistoryRecord))) {
                Log.d(TAG, "changePlayBtnSingle continue");
                mIsContinuePlay = true;
                ((DetailViewHolder) viewHolder).play_button.setText(mContext.getApplicationContext().getResources().getString(R.string.video_detail_continue_play));
            } else {
                Log.d(TAG, "changePlayBtnSingle start");
                mIsContinuePlay = false;
                ((DetailViewHolder) viewHolder).play_button.setText(mContext.getApplicationContext().getResources().getString(R.string.video_detail_play));
            }
            // After each check the baseline advances to the newest entry, so the next comparison
            // is made against the history as it stands now.
            if (playHistoryList != null && playHistoryList.size() != 0) {
                mHistoryRecord = playHistoryList.get(0).getVideoId();
            }
        }
    }

    /**
     * Updates the card in place after the like state changes elsewhere. A liked album disables
     * clicking on the like button, so a second like request cannot be sent from it.
     */
    public void changeLikeBtn(AlbumInfo albumInfo) {
        if (mRecyclerView == null || mRecyclerView.getChildCount() == 0 || albumInfo == null || albumInfo.getData() == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
        if (viewHolder instanceof DetailViewHolder) {
            ((DetailViewHolder) viewHolder).film_like_count.setText("" + albumInfo.getData().getLikeCount());
            if (albumInfo.getData().isIsLiked()) {
                ((DetailViewHolder) viewHolder).like_button.setClickable(false);
                ((DetailViewHolder) viewHolder).film_like_btn.setImageResource(R.drawable.detail_heart_selected);
            } else {
                ((DetailViewHolder) viewHolder).like_button.setClickable(true);
                ((DetailViewHolder) viewHolder).film_like_btn.setImageResource(R.drawable.detail_heart);
            }
        }
    }

    /**
     * Applies commodity data to the card on screen without rebinding it. It shows one purchase
     * card per button type and the remaining time when the user info qualifies.
     */
    public void changeCommodityBtn() {
        if (mRecyclerView == null || mRecyclerView.getChildCount() == 0 || mCommodity == null || mCommodity.getData() == null) {
            return;
        }
        RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(mRecyclerView.getChildAt(0));
        if (viewHolder instanceof DetailViewHolder) {
            if (mCommodity != null && mCommodity.getData() != null) {
                for (int i = 0; i < mCommodity.getData().getButtons().size(); i++) {
                    showVip(mCommodity.getData().getButtons().get(i).getType(), mCommodity.getData().getButtons().get(i), (DetailViewHolder) viewHolder);
                }
                // The remaining time is shown only when expire_in is nonzero, buy_status is 1 and
                // buy_type is not 3. bindDetailViewHolder uses the same rule.
                if (mCommodity.getData().getUser_info() != null && mCommodity.getData().getUser_info().getExpire_in() != 0 && mCommodity.getData().getUser_info().getBuy_status() == 1 && mCommodity.getData().getUser_info().getBuy_type() != 3) {
                    showExpireTime((DetailViewHolder) viewHolder);
                }
            }
            // Consumes the one-shot focus request by focusing the first child of the purchase
            // layout, then clears the flag and hides the activity's loading view.
            if (mHasFocus) {
                ((DetailViewHolder) viewHolder).vip_layout.getChildAt(0).requestFocus();
                mHasFocus = false;
                ((VideoDetailActivity) mContext).hideLoading();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case ITEM_TYPE_DETAIL:
                View v = null;
                if(mVideoType == 0) {
                    v = LayoutInflater.from(mContext).inflate(R.layout.video_detail_content, parent, false);
                } else {
                    v = LayoutInflater.from(mContext).inflate(R.layout.video_detail_content_horz, parent, false);
                }
                viewHolder = new DetailViewHolder(v);
                break;
            case ITEM_TYPE_MEDIA:
                viewHolder = new MediaViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_detail_media, parent, false));
                break;
            case ITEM_TYPE_ACTOR:
                viewHolder = new ActorViewHolder(LayoutInflater.from(mContext).inflate(R.layout.video_detail_actor, parent, false));
                break;
            case ITEM_TYPE_RECOMMEND:
                View mView = null;
                if(mVideoType == 0) {
                    mView = LayoutInflater.from(mContext).inflate(R.layout.video_detail_recommend, parent, false);
                } else {
                    mView = LayoutInflater.from(mContext).inflate(R.layout.video_detail_recommend_horz, parent, false);
                }
                viewHolder = new RecommendViewHolder(mView);
                break;
            case ITEM_TYPE_EPISODE:
                View episodeView = null;
                if(mVideoType == 0) {
                    episodeView = LayoutInflater.from(mContext).inflate(R.layout.video_detail_episode_vrs, parent, false);
                } else {
                    episodeView = LayoutInflater.from(mContext).inflate(R.layout.video_detail_episode_pgc, parent, false);
                }
                // The inflated root of the episode layout is itself the EpisodeLayout. Keeping it
                // here lets the adapter's public methods reach the episode row without going
                // through the holder.
                mEpisode = (EpisodeLayout) episodeView;
                viewHolder = new EpisodeViewHolder(mEpisode);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case ITEM_TYPE_DETAIL:
                bindDetailViewHolder(holder);
                break;
            case ITEM_TYPE_MEDIA:
                bindMediaViewHolder(holder);
                break;
            case ITEM_TYPE_ACTOR:
                bindActorViewHolder(holder);
                break;
            case ITEM_TYPE_RECOMMEND:
                bindRecommendViewHolder(holder);
                break;
            case ITEM_TYPE_EPISODE:
                bindEpisodeViewHolder(holder);
                break;
            default:
                break;
        }
    }

    /**
     * FormatUtils formats the number, and the localized play count suffix is appended to it.
     */
    private String formatPlayCount(long playCount) {
        return FormatUtils.formatCount(playCount) + mContext.getApplicationContext().getResources().getString(R.string.video_detail_play_count);
    }

    private String formatDayPlayCount(long dayPlayCount) {
        return FormatUtils.formatCount(dayPlayCount) + mContext.getApplicationContext().getResources().getString(R.string.video_detail_day_play_count);
    }

    /**
     * Shows the purchase card that matches a button type: "video" and "album" share the single
     * purchase card, "member" uses the monthly card and "ticket" the ticket card, and other types
     * are ignored. Each match also points the like button's down-focus at that card, so with
     * several buttons the last matching one in the list wins.
     */
    private void showVip(String type, FilmCommodities.DataEntity.ButtonsEntity dataEntity, DetailViewHolder mHolder) {
        if (type.equals("ticket")) {
            mHolder.vip_ticket.setVisibility(View.VISIBLE);
            mHolder.vip_ticket_name.setText(dataEntity.getName());
            mHolder.vip_ticket_desc.setText(dataEntity.getDesc());
            mHolder.like_button.setNextFocusDownId(R.id.vip_ticket);
        } else if (type.equals("video")) {
            mHolder.vip_single.setVisibility(View.VISIBLE);
            mHolder.vip_single_name.setText(dataEntity.getName());
            mHolder.vip_single_desc.setText(dataEntity.getDesc());
            mHolder.like_button.setNextFocusDownId(R.id.vip_single);
        } else if (type.equals("member")) {
            mHolder.vip_month.setVisibility(View.VISIBLE);
            mHolder.vip_new_name.setText(dataEntity.getName());
            mHolder.vip_new_desc.setText(dataEntity.getDesc());
            mHolder.like_button.setNextFocusDownId(R.id.vip_new);
        } else if (type.equals("album")) {
            mHolder.vip_single.setVisibility(View.VISIBLE);
            mHolder.vip_single_name.setText(dataEntity.getName());
            mHolder.vip_single_desc.setText(dataEntity.getDesc());
            mHolder.like_button.setNextFocusDownId(R.id.vip_single);
        }
    }

    /**
     * expire_in is treated as milliseconds and shown as hours:minutes. Example: 5,400,000 gives 1
     * hour and 30 minutes, so "1:30". Minutes are not zero-padded, so 3,660,000 gives "1:1".
     */
    private void showExpireTime(DetailViewHolder mHolder) {
        mHolder.vip_time.setVisibility(View.VISIBLE);
        long time = mCommodity.getData().getUser_info().getExpire_in();
        long hours = time / (1000 * 60 * 60);
        long minutes = (time % (1000 * 60 * 60)) / (1000 * 60);
        mHolder.vip_time_name.setText(hours + ":" + minutes);
        mHolder.vip_time_desc.setText(mContext.getApplicationContext().getResources().getString(R.string.video_detail_expire_time));
    }

    private String getScore(float score) {
        String s = "";
        if (score <= 0) {
            return s;
        } else if (score >= 10) {
            return "10";
        }

        StringBuilder stringBuilder = new StringBuilder(score + "");
        String tmpScore = score + "";

        switch (tmpScore.length()) {
            case 1:
                s = stringBuilder.append(".0").toString();
                break;
            case 2:
            case 3:
                s = stringBuilder.toString();
                break;
            default:
                s = stringBuilder.substring(0, 3);
                break;
        }
        return s;
    }

    /**
     * Shortens a genre list to its first two names joined by "/". Example: "Action;Comedy;Drama"
     * gives "Action/Comedy". A single name such as "Drama" comes back unchanged, and null or empty
     * input gives "".
     */
    private String getSecondCateName (String genre) {
        String s = "";
        if (TextUtils.isEmpty(genre)) {
            return s;
        }

        StringBuffer stringBuffer = new StringBuffer();
        String[] secondCateNames = null;
        int cateCount = 2;

        // Semicolons are checked first, so "A;B,C" splits only on ";" and gives "A/B,C".
        if (genre.contains(";")) {
            secondCateNames = genre.split(";");
        } else if (genre.contains(",")) {
            secondCateNames = genre.split(",");
        }

        if (secondCateNames != null && secondCateNames.length > 0) {
            // Caps the output at two names. A one-element split prints that one element with no
            // slash.
            cateCount = (secondCateNames.length > cateCount ? cateCount : secondCateNames.length);
            for (int i=0; i<cateCount; i++) {
                if (i == (cateCount - 1)) {
                    stringBuffer.append(secondCateNames[i]);
                } else {
                    stringBuffer.append(secondCateNames[i]).append("/");
                }
            }
            return stringBuffer.toString();
        }

        return stringBuffer.append(genre).toString();
    }

    /**
     * Fills the detail card from mAlbumInfo and leaves the holder untouched when there is no album
     * data yet.
     */
    private void bindDetailViewHolder(RecyclerView.ViewHolder holder) {
        if (mAlbumInfo != null && mAlbumInfo.getData() != null) {
            AlbumInfo.DataEntity dataEntity = mAlbumInfo.getData();
            final DetailViewHolder vh = (DetailViewHolder) holder;
            vh.film_name.setText(dataEntity.getTvName());
            // Producer and subtitle views exist only in the horizontal layout used by types 1 and
            // 2. An empty producer name hides the icon and the name, and a fan count of 0 or less
            // omits the fans line.
            if(mVideoType == 1 || mVideoType == 2) {
                String producerName = dataEntity.getPgcProducer();
                if (!TextUtils.isEmpty(producerName)) {
                    vh.producerIconIV.setVisibility(View.VISIBLE);
                    vh.producerTV.setVisibility(View.VISIBLE);
                    vh.producerIconIV.setImageURI(dataEntity.getSmallPhoto());
                    int fanCount = dataEntity.getFanCount();
                    if (fanCount > 0) {
                        vh.producerTV.setText(producerName + "\n" + mContext.getApplicationContext().getResources().getString(R.string.video_detail_fans) + fanCount);
                    } else {
                        vh.producerTV.setText(producerName);
                    }
                } else {
                    vh.producerIconIV.setVisibility(View.GONE);
                    vh.producerTV.setVisibility(View.GONE);
                }
                // findViewById returns null when the inflated layout has no film_subname view,
                // which this check covers.
                if (vh.sub_film_name != null) {
                    String tvSubName = dataEntity.getTvSubName();
                    if (!TextUtils.isEmpty(tvSubName)) {
                        vh.sub_film_name.setVisibility(View.VISIBLE);
                        vh.sub_film_name.setText(tvSubName);
                    } else {
                        vh.sub_film_name.setVisibility(View.GONE);
                    }
                }
            }
            vh.film_cate_name.setText(getSecondCateName(dataEntity.getGenreName()));
            vh.film_country.setText(dataEntity.getAreaName());
            vh.film_detail.setText(dataEntity.getTvDesc());
            long playCount = dataEntity.getPlayCount();
            // Builds "today" plus the day count, then " / ", then either the total count or the
            // "new" label when the total is 0.
            vh.film_viewer.setText(mContext.getApplicationContext().getResources().getString(R.string.video_detail_today) +  formatDayPlayCount(dataEntity.getDayPlayCount()) + " / " + (playCount == 0 ? mContext.getApplicationContext().getResources().getString(R.string.video_detail_new) : formatPlayCount(playCount)));
            vh.film_like_count.setText(dataEntity.getLikeCount());
            // A score source of exactly "1" shows the album's own score, and any other source,
            // including empty, shows the Douban score.
            if (!TextUtils.isEmpty(dataEntity.getScoreSource()) && dataEntity.getScoreSource().equals("1")) {
                vh.film_score.setText(dataEntity.getScore());
            } else {
                vh.film_score.setText(dataEntity.getDoubanScore());
            }
            int tvYear = dataEntity.getTvYear();
            // A year of 0 hides the year view. A nonzero year only sets the text.
            if (tvYear == 0) {
                vh.film_year.setVisibility(View.GONE);
            } else {
                vh.film_year.setText(String.valueOf(tvYear));
            }
            if (dataEntity.isIsLiked()) {
                vh.film_like_btn.setImageResource(R.drawable.detail_heart_selected);
            } else {
                vh.film_like_btn.setImageResource(R.drawable.detail_heart);
            }

            // Applies commodity data already received, using the same button and expiry rules as
            // changeCommodityBtn.
            if (mCommodity != null && mCommodity.getData() != null) {
                for (int i = 0; i < mCommodity.getData().getButtons().size(); i++) {
                    showVip(mCommodity.getData().getButtons().get(i).getType(), mCommodity.getData().getButtons().get(i), vh);
                }
                if (mCommodity.getData().getUser_info() != null && mCommodity.getData().getUser_info().getExpire_in() != 0 && mCommodity.getData().getUser_info().getBuy_status() == 1 && mCommodity.getData().getUser_info().getBuy_type() != 3) {
                    showExpireTime(vh);
                }
            }


            // Focus starts on the play button with the plain "play" label. The asynchronous lookup
            // corrects the label later through changePlayBtnSingle.
            vh.play_button.requestFocus();
            Log.d(TAG, "bindView init");
            vh.play_button.setText(mContext.getApplicationContext().getResources().getString(R.string.video_detail_play));
            playHistoryService.getPlayHistoryById(mVideoType, getAlbumId(), new PlayHistoryServiceNew.PlayHistoryListener() {
                @Override
                public void onSuccess(List<PlayHistory> historyList) {
                    playHistoryList = historyList;
                    changePlayBtnSingle();
                }

                @Override
                public void onFail(String reason, List<PlayHistory> historyList) {
                    playHistoryList = historyList;
                    changePlayBtnSingle();
                }
            });
            // Uses history from an earlier lookup, if any, so a rebind shows the right label at
            // once instead of waiting for the callback started above.
            if (playHistoryList != null && playHistoryList.size() != 0 && (!mIsCarousel || (mIsCarousel && playHistoryList.get(0).getVideoId() != mHistoryRecord))) {
                mIsContinuePlay = true;
                Log.d(TAG, "bindView continue");
                vh.play_button.setText(mContext.getApplicationContext().getResources().getString(R.string.video_detail_continue_play));
            } else {
                mIsContinuePlay = false;
                Log.d(TAG, "bindView start");
                vh.play_button.setText(mContext.getApplicationContext().getResources().getString(R.string.video_detail_play));
            }
            // The trailer button appears only for category 100 with hasTrailer set. It shows while
            // the trailer list is not loaded yet (null) or is non-empty, and hides once a loaded
            // list turns out to be empty.
            if (dataEntity.getCateCode() == 100) {
                if ((mTrailerVideoEntityList == null || mTrailerVideoEntityList.size() != 0) && dataEntity.isHasTrailer()) {
                    vh.play_prevue.setVisibility(View.VISIBLE);
                    vh.play_prevue.setText(mContext.getApplicationContext().getResources().getString(R.string.video_detail_prevue));
                } else {
                    vh.play_prevue.setVisibility(View.GONE);
                }
            } else {
                vh.play_prevue.setVisibility(View.GONE);
            }

            // Once layout has run, the description is cut to three lines: take the end of line
            // index 2, drop its last character and append "...". Example: lines ending at 40, 80
            // and 120 give the first 119 characters plus "...". The listener removes itself so it
            // runs only once.
            ViewTreeObserver observer = vh.film_detail.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = vh.film_detail.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                    if (vh.film_detail.getLineCount() > 3) {
                        int lineEndIndex = vh.film_detail.getLayout().getLineEnd(2);
                        String text = vh.film_detail.getText().subSequence(0, lineEndIndex - 1) + "...";
                        vh.film_detail.setText(text);
                    }
                }
            });

            vh.film_name.getViewTreeObserver();
            // Runs once at a global layout pass and cuts film_name to two lines in the same way,
            // using the end of line index 1.
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewTreeObserver obs = vh.film_name.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);
                    if (vh.film_name.getLineCount() > 2) {
                        int lineEndIndex = vh.film_name.getLayout().getLineEnd(1);
                        String text = vh.film_name.getText().subSequence(0, lineEndIndex - 1) + "...";
                        vh.film_name.setText(text);
                    }
                }
            });

            String detailPosterUrl = dataEntity.getTvVerPic();

            vh.detail_poster.setImageURI(detailPosterUrl);
            vh.detail_poster.setCornerHeightRes(R.dimen.y55);
            // Poster corner tags: type 1 uses 213, type 2 uses 212 except for category 9999998,
            // which gets 0 like type 0. For types 1 and 2, pressing right from play jumps to the
            // episode indicator.
            if (mVideoType == 1) {
                vh.detail_poster.setCornerType(0,0,213);
                vh.play_button.setNextFocusRightId(R.id.indicator);
            } else if (mVideoType == 2) {
                if (mAlbumInfo.getData().getCateCode() != 9999998) {
                    vh.detail_poster.setCornerType(0,0,212);
                } else {
                    vh.detail_poster.setCornerType(0,0,0);
                }
                vh.play_button.setNextFocusRightId(R.id.indicator);
            } else {
                vh.detail_poster.setCornerType(0,0,0);
            }
        }
    }

    /**
     * Hands the trailer list and album id to the nested trailer adapter. Until
     * setAlbumTrailerVideos supplies a list, the row stays empty.
     */
    private void bindMediaViewHolder(RecyclerView.ViewHolder holder) {
        if (mTrailerVideoEntityList != null) {
            MediaViewHolder vh = (MediaViewHolder) holder;
            vh.adapter.setData(mTrailerVideoEntityList, getAlbumId());
        }
    }

    /**
     * The row title reads "actors" for type 0 and "producer" otherwise. The nested adapter
     * receives the whole album and the type.
     */
    private void bindActorViewHolder(RecyclerView.ViewHolder holder) {
        if (mAlbumInfo != null) {
            ActorViewHolder vh = (ActorViewHolder) holder;
            if(mVideoType == 0) {
                vh.title.setText(mContext.getApplicationContext().getResources().getString(R.string.video_detail_actor));
            } else {
                vh.title.setText(mContext.getApplicationContext().getResources().getString(R.string.video_detail_productor));
            }
            vh.adapter.setData(mAlbumInfo, mVideoType);
        }
    }

    /**
     * Leaves the grid empty until setRecommendData supplies data, after which that call rebinds
     * this row.
     */
    private void bindRecommendViewHolder(RecyclerView.ViewHolder holder) {
        if (mRecommend != null) {
            RecommendViewHolder vh = (RecommendViewHolder) holder;
            vh.adapter.setData(mRecommend);
        }
    }

    /**
     * Re-runs episode initialization on every bind of the episode row, using the current album and
     * carousel settings.
     */
    private void bindEpisodeViewHolder(RecyclerView.ViewHolder holder) {
        setEpisodeParams();
    }

    // Row order: detail, then episodes, trailers and actors when present, recommendations last
    @Override
    public int getItemViewType(int position) {
        // Example with episodes and actors but no trailers: 4 rows, with episodes at 1, actors at
        // 2 and recommendations at 3. Without episodes but with trailers and actors, the rows are
        // trailers at 1, actors at 2 and recommendations at 3.
        int itemType = ITEM_TYPE_DETAIL;
        switch (position) {
            case 0:
                itemType = ITEM_TYPE_DETAIL;
                break;
            case 1:
                if (!mHasEpisode) {
                    if (mHasMedia) {
                        itemType = ITEM_TYPE_MEDIA;
                    } else if (mHasActors) {
                        itemType = ITEM_TYPE_ACTOR;
                    } else {
                        itemType = ITEM_TYPE_RECOMMEND;
                    }
                } else {
                    itemType = ITEM_TYPE_EPISODE;
                }
                break;
            case 2:
                if (!mHasEpisode) {
                    if (mHasMedia && mHasActors) {
                        itemType = ITEM_TYPE_ACTOR;
                    } else {
                        itemType = ITEM_TYPE_RECOMMEND;
                    }
                } else {
                    if (mHasMedia) {
                        itemType = ITEM_TYPE_MEDIA;
                    } else if (mHasActors) {
                        itemType = ITEM_TYPE_ACTOR;
                    } else {
                        itemType = ITEM_TYPE_RECOMMEND;
                    }
                }
                break;
            case 3:
                if (!mHasEpisode) {
                    itemType = ITEM_TYPE_RECOMMEND;
                } else {
                    if (mHasMedia && mHasActors) {
                        itemType = ITEM_TYPE_ACTOR;
                    } else {
                        itemType = ITEM_TYPE_RECOMMEND;
                    }
                }
                break;
            default:
                itemType = ITEM_TYPE_RECOMMEND;
                break;
        }

        return itemType;
    }

    @Override
    public int getItemCount() {
        int mItemCount = 2;
        if (mHasEpisode) {
            mItemCount++;
        }
        if (mHasMedia) mItemCount++;
        if (mHasActors) mItemCount++;

        return mItemCount;
    }

    /**
     * Holds the detail card views and handles their clicks, focus and keys. Type-specific
     * listeners are chosen from mVideoType when the holder is constructed.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener{
        LinearLayout like_button, vip_layout, producer_container;
        Button play_button, play_prevue;
        TextView film_name, film_detail, film_country, film_cate_name, film_viewer, film_like_count, film_score, film_year, vip_new_name, vip_new_desc, vip_single_name, vip_single_desc, vip_ticket_name, vip_ticket_desc, vip_time_name, vip_time_desc;
        ImageView film_like_btn, producer_focus;
        RelativeLayout vip_month, vip_single, vip_ticket, vip_time;
        CornerTagDraweeView detail_poster;
        SmallBang mSmallBang;
        TextView sub_film_name;
        SimpleDraweeView producerIconIV;
        TextView producerTV;

        public DetailViewHolder(View itemView) {
            super(itemView);
            like_button = (LinearLayout) itemView.findViewById(R.id.film_like);
            vip_layout = (LinearLayout) itemView.findViewById(R.id.detail_vip_layout);
            producer_container = (LinearLayout) itemView.findViewById(R.id.producer_container);
            play_button = (Button) itemView.findViewById(R.id.film_play);
            play_prevue = (Button) itemView.findViewById(R.id.film_prevue);
            film_detail = (TextView) itemView.findViewById(R.id.film_detail);
            film_name = (TextView) itemView.findViewById(R.id.film_name);
            film_country = (TextView) itemView.findViewById(R.id.film_country);
            film_cate_name = (TextView) itemView.findViewById(R.id.film_cate_name);
            film_viewer = (TextView) itemView.findViewById(R.id.film_viewer);
            film_score = (TextView) itemView.findViewById(R.id.film_score);
            film_year = (TextView) itemView.findViewById(R.id.film_year);
            film_like_count = (TextView) itemView.findViewById(R.id.film_like_count);
            vip_new_name = (TextView) itemView.findViewById(R.id.vip_new_name);
            vip_new_desc = (TextView) itemView.findViewById(R.id.vip_new_desc);
            vip_single_name = (TextView) itemView.findViewById(R.id.vip_single_name);
            vip_single_desc = (TextView) itemView.findViewById(R.id.vip_single_desc);
            vip_ticket_name = (TextView) itemView.findViewById(R.id.vip_ticket_name);
            vip_ticket_desc = (TextView) itemView.findViewById(R.id.vip_ticket_desc);
            vip_time_name = (TextView) itemView.findViewById(R.id.vip_time_name);
            vip_time_desc = (TextView) itemView.findViewById(R.id.vip_time_desc);
            vip_single = (RelativeLayout) itemView.findViewById(R.id.vip_single);
            vip_month = (RelativeLayout) itemView.findViewById(R.id.vip_new);
            vip_ticket = (RelativeLayout) itemView.findViewById(R.id.vip_ticket);
            vip_time = (RelativeLayout) itemView.findViewById(R.id.vip_time);
            film_like_btn = (ImageView) itemView.findViewById(R.id.film_like_btn);
            producer_focus = (ImageView) itemView.findViewById(R.id.producer_focus);
            detail_poster = (CornerTagDraweeView) itemView.findViewById(R.id.detail_poster);
            // Attaches the burst animation used after a successful like to the activity window,
            // which requires mContext to be an Activity.
            mSmallBang = SmallBang.attach2Window((Activity)mContext);
            sub_film_name = (TextView) itemView.findViewById(R.id.film_subname);
            producerIconIV = (SimpleDraweeView) itemView.findViewById(R.id.producer_icon);
            producerTV = (TextView) itemView.findViewById(R.id.producer_name);
            play_button.requestFocus();
            play_button.setOnClickListener(this);
            like_button.setOnFocusChangeListener(this);
            play_prevue.setOnClickListener(this);
            like_button.setOnClickListener(this);
            vip_single.setOnClickListener(this);
            vip_month.setOnClickListener(this);
            vip_ticket.setOnClickListener(this);
            // Only types 1 and 2 make the producer block clickable and focus-highlighted, matching
            // the views filled in bindDetailViewHolder.
            if (mVideoType == 1 || mVideoType == 2) {
                producer_container.setOnClickListener(this);
                producer_container.setOnFocusChangeListener(this);
            }
            like_button.setOnKeyListener(this);
            play_button.setOnKeyListener(this);
            play_prevue.setOnKeyListener(this);
        }

        @Override
        public void onClick(View v) {
            Intent intent = null;
            switch (v.getId()) {
                case R.id.film_like:
                    // A like is sent only when the album is not already liked. The request posts
                    // the album id plus either the login passport or, for guests, the device GID.
                    if (mAlbumInfo != null && mAlbumInfo.getData() != null && !mAlbumInfo.getData().isIsLiked()) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("albumId", String.valueOf(getAlbumId()));
                        StringBuffer url = new StringBuffer();
                        url.append(UrlWrapper.getLikeUrl());
                        if (mHelper.getIsLogin()) {
                            params.put("passport", mHelper.getLoginPassport());
                        } else {
                            params.put("deviceid", DeviceConstant.getInstance().getGID());
                        }

                        Request<HomeTab> request = new GsonRequest<HomeTab>(Request.Method.POST, url.toString(), HomeTab.class, params,
                                new Response.Listener<HomeTab>() {
                                    @Override
                                    public void onResponse(HomeTab response) {
                                        // The response body is not inspected. Any successful
                                        // response fills the heart, plays the burst, adds one to
                                        // the count and marks the album liked.
                                        film_like_btn.setImageResource(R.drawable.detail_heart_selected);
                                        mSmallBang.bang(film_like_btn);
                                        try {
                                            // The new count is taken from the text on screen. If
                                            // that text is not a number the count is left as it
                                            // is.
                                            int likeCount = Integer.parseInt(film_like_count.getText().toString());
                                            film_like_count.setText("" + (likeCount + 1));
                                        } catch (Exception e) {
                                        }
                                        mAlbumInfo.getData().setIsLiked(true);
                                        RequestManager.getInstance().onEvent("5_info", "5_info_btn_like", String.valueOf(getAlbumId()), null, null, null, null);
                                    }
                                },
                                new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        ToastUtils.showToast2(mContext, error.getMessage());
                                    }
                                });
                        VolleySingleton.getInstance().addToRequestQueue(request);
                    }
                    break;
                // Plays the main video. startPlayerActivity chooses which video id to send.
                case R.id.film_play:
                    startPlayerActivity(false, false);
                    RequestManager.getInstance().onEvent("5_info", "5_info_btn_play", String.valueOf(getAlbumId()), null, null, null, null);
                    break;
                // The trailer button starts trailer playback only for category 100, which matches
                // the condition under which bindDetailViewHolder shows the button.
                case R.id.film_prevue:
                    if (mAlbumInfo != null && mAlbumInfo.getData() != null) {
                        if (mAlbumInfo.getData().getCateCode() == 100) {
                            startPlayerActivity(true, true);
                            RequestManager.getInstance().onEvent("5_info", "5_info_btn_trailer", String.valueOf(getAlbumId()), null, null, null, null);
                        }
                    }
                    break;
                // Logged-in users go to payment with the album id, video id, title and a fixed
                // product number, and guests go to login with the same album details and the page
                // name.
                case R.id.vip_single:
                    if (mAlbumInfo != null && mAlbumInfo.getData() != null) {
                        String videoName = "";
                        if (mAlbumInfo != null) {
                            AlbumInfo.DataEntity data = mAlbumInfo.getData();
                            if (data != null) {
                                videoName = data.getTvName();
                            }
                        }
                        if (mHelper.getIsLogin()) {
                            ActivityLauncher.startPayActivity(mContext, getAlbumId(), mVid, videoName, 1100010003L);
                        } else {
                            ActivityLauncher.startLoginActivity(mContext, getAlbumId(), mVid, videoName, "videoDetailPage");
                        }
                        RequestManager.getInstance().onEvent("5_info", "5_info_btn_buyT", String.valueOf(getAlbumId()), String.valueOf(mVid), null, null, null);
                    }
                    break;
                // Opens the general payment screen when logged in, or login otherwise, without
                // album details.
                case R.id.vip_new:
                    if (mHelper.getIsLogin()) {
                        ActivityLauncher.startPayActivity(mContext);
                    } else {
                        ActivityLauncher.startLoginActivity(mContext, "videoDetailPage");
                    }
                    RequestManager.getInstance().onEvent("5_info", "5_info_btn_buyS", String.valueOf(getAlbumId()), null, null, null, null);
                    break;
                case R.id.vip_ticket:
                    // The dialog is kept in a field so OnDissmissButtonListener can dismiss it
                    // once the ticket has been redeemed. Confirming it triggers the redemption
                    // request.
                    updateDialog = new UpdateDialog.Builder(mContext)
                            .setTitle(mContext.getApplicationContext().getResources().getString(R.string.video_detail_ticket))
                            .setPositiveButton(mContext.getApplicationContext().getResources().getString(R.string.dialog_update_btn_ok), new OnDissmissButtonListener())
                            .show();
                    RequestManager.getInstance().onEvent("5_info", "5_info_btn_coupons", String.valueOf(getAlbumId()), null, null, null, null);
                    break;
                case R.id.producer_container:
                    if (mAlbumInfo != null && mAlbumInfo.getData() != null) {
                        int producerId = mAlbumInfo.getData().getUserId();
                        ActivityLauncher.startProducerActivity(mContext, producerId);
                        RequestManager.getInstance().onEvent("5_info", "5_info_btn_producer", String.valueOf(getAlbumId()), String.valueOf(producerId), null, null, null);
                    }
                    break;
                default:
                    break;
            }
            if (intent != null) {
                mContext.startActivity(intent);
            }
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
                if (view == producer_container) {
                    producer_focus.setVisibility(View.VISIBLE);
                }
            } else {
                if (view == producer_container) {
                    producer_focus.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    return true;
                }
                if(v.equals(like_button) && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && mHasEpisode) {
                    if(mEpisode == null) {
                        return false;
                    } else {
                        mEpisode.setEpisodeFoucus();
                        return true;
                    }
                }
                if(mVideoType == 2) {
                    if(v.equals(play_button) && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && mHasEpisode) {
                        if(mEpisode == null) {
                            return false;
                        } else {
                            mEpisode.setEpisodeFoucus();
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }

    /**
     * Redeems a ticket when the dialog's confirm button is clicked. On success it starts playback,
     * refreshes the stored ticket count and closes the dialog.
     */
    private class OnDissmissButtonListener implements View.OnClickListener {
        /**
         * Fetches the user's ticket count. With status 200 and data, it stores the trimmed number
         * and posts a ticket event. Any other status shows the server message, and a parse failure
         * does nothing.
         */
        private void getUserTicket() {
            StringRequest request = new StringRequest(Request.Method.GET, UrlWrapper.getUserTicketUrl(mHelper.getLoginPassport(), mHelper.getLoginToken()),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String jsonString) {
                            Logger.d(TAG, "user ticket jsonString = " + jsonString);

                            Ticket ticket = null;
                            Gson gson = new Gson();
                            try {
                                ticket = gson.fromJson(jsonString, Ticket.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (ticket != null) {
                                int status = ticket.getStatus();
                                String message = ticket.getMessage();
                                Ticket.TicketData data = ticket.getData();
                                if (status == 200 && data != null) {
                                    String number = data.getNumber();
                                    if (number != null) {
                                        number = number.trim();
                                    }
                                    // A missing number or the literal text "null" leaves the
                                    // stored count unchanged.
                                    if (number==null||number.equals("null")){
                                        return;
                                    }
                                    mHelper.putUserTicketNumber(number);
                                    PostHelper.postTicketEvent();
                                } else {
                                    ToastUtils.showToast2(mContext, message);
                                }
                            }

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.d(TAG, "error = " + error);
                }
            });
            VolleySingleton.getInstance().addToRequestQueue(request);
        }


        @Override
        public void onClick(View v) {
            // Sends the passport, token, album id and video id to the ticket-use URL, and only a
            // status of 200 counts as success.
            Request<TicketUse> request = new GsonRequest<TicketUse>(Request.Method.GET, UrlWrapper.getTicketUseUrl(mHelper.getLoginPassport(), mHelper.getLoginToken(), getAlbumId(), mVid), TicketUse.class,
                    new Response.Listener<TicketUse>() {
                        @Override
                        public void onResponse(TicketUse response) {
                            if (response.getStatus() == 200) {
                                ToastUtils.showToast2(mContext, mContext.getApplicationContext().getResources().getString(R.string.video_detail_ticket_ok));
                                // Playback starts first, then the ticket count refresh, the dialog
                                // dismissal and the success event.
                                startPlayerActivity(false, false);
                                getUserTicket();
                                updateDialog.dismiss();
                                RequestManager.getInstance().onEvent("5_info", "5_info_coupons_success", String.valueOf(getAlbumId()), String.valueOf(mVid), null, null, null);
                            } else {
                                ToastUtils.showToast2(mContext, response.getMessage());
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or parse error, a failure event is logged and the error
                            // message is shown.
                            RequestManager.getInstance().onEvent("5_info", "5_info_exchange_failure", String.valueOf(getAlbumId()), String.valueOf(mVid), null, null, null);
                            ToastUtils.showToast2(mContext, error.getMessage());
                        }
                    });
            VolleySingleton.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Holds the trailer row: a vertical list whose layout manager gets custom padding from
     * dimension y100. With FOCUS_AFTER_DESCENDANTS the list takes focus only when no child can.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        CustomRecyclerView media_list;
        VideoDetailMediaAdapter adapter;
        CustomLinearLayoutManager manager;
        LinearLayout layout;
        public MediaViewHolder(View itemView) {
            super(itemView);
            media_list = (CustomRecyclerView) itemView.findViewById(R.id.media_list);
            layout = (LinearLayout) itemView.findViewById(R.id.parent);
            manager = new CustomLinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.setCustomPadding(0, mContext.getResources().getDimensionPixelSize(R.dimen.y100));
            adapter = new VideoDetailMediaAdapter(mContext, layout);
            media_list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            media_list.setLayoutManager(manager);
            media_list.setAdapter(adapter);
        }
    }

    /**
     * Holds the cast row: a plain vertical list whose adapter receives album data in
     * bindActorViewHolder.
     */
    public class ActorViewHolder extends RecyclerView.ViewHolder {
        RecyclerView actor_list;
        LinearLayoutManager manager;
        VideoDetailActorAdapter adapter;
        TextView title;
        LinearLayout layout;
        public ActorViewHolder(View itemView) {
            super(itemView);
            layout = (LinearLayout) itemView.findViewById(R.id.parent);
            title = (TextView) itemView.findViewById(R.id.film_media);
            actor_list = (RecyclerView) itemView.findViewById(R.id.actor_list);
            adapter = new VideoDetailActorAdapter(mContext, layout);
            manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            actor_list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            actor_list.setLayoutManager(manager);
            actor_list.setAdapter(adapter);
        }
    }

    /**
     * Holds the recommendation row: a three-column vertical grid. The video type is given to the
     * nested adapter once, at construction.
     */
    public class RecommendViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recommend_list;
        GridLayoutManager manager;
        VideoDetailRecommendAdapter adapter;
        LinearLayout layout;
        public RecommendViewHolder(View itemView) {
            super(itemView);
            recommend_list = (RecyclerView) itemView.findViewById(R.id.detail_recommend_list);
            layout = (LinearLayout) itemView.findViewById(R.id.parent);
            manager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
            adapter = new VideoDetailRecommendAdapter(mContext, layout);
            adapter.setVideoType(mVideoType);
            recommend_list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            recommend_list.setLayoutManager(manager);
            recommend_list.setAdapter(adapter);
        }
    }

    /**
     * Looks up the tab indicator and pager inside the episode layout. The indicator's id is the
     * right-focus target that bindDetailViewHolder sets on the play button for types 1 and 2.
     */
    public class EpisodeViewHolder extends RecyclerView.ViewHolder {
        EpisodeTabView episodeTabView;
        VerticalViewPager viewPager;
        public EpisodeViewHolder(View itemView) {
            super(itemView);
            episodeTabView = (EpisodeTabView) itemView.findViewById(R.id.indicator);
            viewPager = (VerticalViewPager) itemView.findViewById(R.id.pager);
        }
    }

    /**
     * Picks the video id in a fixed order: the first trailer for trailer playback, the carousel
     * video in carousel mode before continue is set, the newest history entry, and finally a
     * default. Example: no carousel and history whose newest video is 88 sends vid 88. No history
     * with type 0 and category 106 sends getTvVerId, and with type 0 and another category it sends
     * mVid. Nothing starts without album data.
     */
    private void startPlayerActivity(boolean isTrailer, boolean isTrailerBtnClicked) {
        Intent intent = new Intent(mContext, PlayerActivity.class);
        if (mAlbumInfo != null && mAlbumInfo.getData() != null) {
            if(isTrailer) { // 预告
                if (mTrailerVideoEntityList != null && mTrailerVideoEntityList.size() != 0 && mTrailerVideoEntityList.get(0) != null) {
                    intent.putExtra("vid", mTrailerVideoEntityList.get(0).tvVerId);
                } else {
                    // Trailer playback with no loaded trailer returns without starting the player.
                    return;
                }
            } else if (mIsCarousel == true && mIsContinuePlay == false) {
                intent.putExtra("vid", mCarouselEpisodeVid);
            } else {
                if (playHistoryList != null && playHistoryList.size() > 0) {
                    intent.putExtra("vid", playHistoryList.get(0).getVideoId());
                } else {
                    if (mVideoType == 2 || mAlbumInfo.getData().getCateCode() == 106) {
                        intent.putExtra("vid", mAlbumInfo.getData().getTvVerId());
                    } else {
                        intent.putExtra("vid", mVid);
                    }
                }
            }
            // aid is always mAid, whatever the type. video_type is 2 for any nonzero type and 0
            // otherwise.
            intent.putExtra("aid", mAid);
            intent.putExtra("video_type", mVideoType != 0 ? 2: 0);
            intent.putExtra("isTrailerBtnClicked", isTrailerBtnClicked);
            mContext.startActivity(intent);
        }
    }
}
