/*
 * Drives the vertically scrolling detail page: an intro row holding player controls, buttons,
 * labels, description and an episode list, followed by optional trailer, recommendation, super
 * house, actor and actor movie rows. Callers hand data in through setters; each records a 0/1
 * presence flag that getItemCount adds up and getItemViewType maps back to a row type, and then
 * notifies the affected row. Binding the intro row starts the embedded ScaleScreenView player
 * once, builds purchase buttons from commodity data, and trims the description and title after
 * layout. D-pad input reaches onVerticalKeyEvent and the intro key listener, which move between
 * rows through scrollAndChangeFoucs and track the focused row in mSelctedPos. Player and trailer
 * callbacks feed back into the adapter to sync episode selection, chain into trailers after the
 * feature ends and hide the list in full screen.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.NewVideoDetailActivity;
import com.cybenia.tv.vod.data.HomeData;
import com.cybenia.tv.vod.fragment.EpisodeTrailerFragment;
import com.cybenia.tv.vod.lib.db.greendao.PlayHistory;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ActorMovies;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.LocationConfigInfo;
import com.cybenia.tv.vod.lib.model.SuperHouse;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.service.PlayHistoryService;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.DetailLabelModel;
import com.cybenia.tv.vod.presenter.NewVideoDetailPresenterImpl;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.utils.FrescoUtil;
import com.cybenia.tv.vod.utils.FrescoUtils;
import com.cybenia.tv.vod.view.BaseItemDecoration;
import com.cybenia.tv.vod.view.CustomHorizontalCenterFocusRecyclerView;
import com.cybenia.tv.vod.view.CustomVerticalCenterFocusRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the outer list's adapter and as the callback target for the scale player, the trailer
 * loader and the list's position changes, so all three read and write the same fields. Most row
 * updates look up the bound holder through mRecyclerView rather than keeping holder references.
 */
public class NewVideoDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScaleScreenView.ScalePlayerCallback,
        EpisodeTrailerFragment.LoadTrailerDataCallback, CustomVerticalCenterFocusRecyclerView.PositionChangeListener {

    /**
     * Row view types. The numbers are not row positions: getItemViewType derives a type from the
     * position and the presence flags, in the fixed row order intro, trailer, recommend (2), super
     * house (3), actor (4), actor movie (5). That is why the trailer is 1 but the actor row is 4.
     */
    final private int ITEM_TYPE_INTRO = 0;
    final private int ITEM_TYPE_TRAILER = 1;
    final private int ITEM_TYPE_ACTOR = 4;
    final private int ITEM_TYPE_RECOMMEND = 2;
    final private int ITEM_TYPE_SUPER_HOUSE = 3;
    final private int ITEM_TYPE_ACTOR_MOVIE = 5;

    /**
     * The outer list. It supplies resources and context, is cast to NewVideoDetailActivity in
     * player callbacks, and is where bound holders are found by adapter position, mostly position
     * 0 for the intro row.
     */
    private CustomVerticalCenterFocusRecyclerView mRecyclerView;
    private AlbumInfo mAlbumInfo;
    private NewVideoDetailPresenterImpl mPresenter;
    /**
     * For regular albums mAid is the album id and mVid the version id taken from tvVerId;
     * getAlbumId picks mAid when mVideoType is 0 and mVid otherwise, and that id goes into play
     * history lookups and every recorded event.
     */
    private int mAid;
    private int mVid;
    /**
     * 0 marks a regular album. setAlumInfo rewrites any non-zero type to 1 for category 213 or 2
     * otherwise, and layout heights, labels, buttons, episode counts and title trimming all branch
     * on zero versus non-zero.
     */
    private int mVideoType;
    /**
     * When set, the intro row starts the player on mCarouselEpisodeVid instead of the play history
     * or default video; clearAllData resets both fields.
     */
    private boolean mIsCarousel;
    private int mCarouselEpisodeVid;

    boolean backFromFullScreen;

    /**
     * Trailer count from the album. A positive value enables the trailer row for non-100
     * categories, and a non-zero value lets onPlayCompleted continue into the trailers.
     */
    private int mTrailerCount;
    private VideoDetailRecommend mRecommend;
    private VideoDetailFilmCommodities mCommodity;
    private PlayHistoryService playHistoryService;
    private List<PlayHistory> playHistoryList;
    /**
     * Whether the intro row shows its episode list. setAlumInfo derives it from maxVideoOrder plus
     * trailerAppendCount for regular albums and from latestVideoCount for the other types.
     */
    private boolean mHasEpisode;
    /**
     * Each of these flags is 0 or 1 so getItemCount can add them directly. For example, intro plus
     * trailer, recommend and actors gives 1 + 1 + 1 + 1 = 4 rows.
     */
    private int mHasTrailer;//0--no trailer 1--has trailer
    private int mHasActors;//0--no actor 1--has actor
    private int mHasRecommend;// 0--no recommend 1--has recommend
    private int mHasSuperHouse;//0-- no superhouse 1--has superhouse
    private int mHasActorMovie;//0-- no action_movie 1--has action_movie
    private List<AlbumInfo.DataEntity.ActorsEntity> mActors;
    private SuperHouse mSuperHouse;
    private ActorMovies mActorMovies;
    /**
     * Set by onPause when focus sat in the button row on something other than full screen or
     * collect; changeCommodityBtn clears it after refreshing the purchase buttons.
     */
    private boolean mHasFocus;
    private MyHandler mHandler;
    /**
     * Index of the outer row that holds focus. Focus listeners in the intro row reset it to 0,
     * scrollHandlerFocus sets it to the row it moves to, and onVerticalKeyEvent steps from it by
     * one.
     */
    private int mSelctedPos;
    /**
     * Message code that makes MyHandler re-enable the view carried in msg.obj.
     */
    private final int MSG_BUTTON = 1;
    /**
     * Two focus borders: this one for the intro row, trailer and actor lists, the next for
     * recommendation style rows. Holders copy them in their constructors, so both setters must run
     * before any row is created or the rows keep a null border.
     */
    private FocusBorderView mFocusBorderView;
    private FocusBorderView mRecommendFocusBorderView;
    /**
     * Created lazily by showMoreDetailDialog and set back to null by clearAllData, so the next
     * album builds a fresh window.
     */
    private PopupWindow mMoreDetailWindow;
    /**
     * Chase state that arrived before album data; setAlumInfo copies it into the album. 1 shows
     * the collect button selected, while 0 and 2 show it unselected.
     */
    private int mChased = 0;
    /**
     * Records that the description was cut to two lines, so a later layout pass that already fits
     * still shows the more button once the first bind is over.
     */
    private boolean isDetailMoreVisible = false;
    /**
     * True until the intro row has been bound once. It gates player start-up and the initial focus
     * request on the full-screen button, and clearAllData sets it back to true for the next album.
     */
    boolean mIsFirst = true;
    /**
     * Purchase options found by showVip: a ticket option, a single purchase (video or album) and a
     * membership. Any of them makes the VIP button visible, and their combination chooses the pay
     * screen in onClick.
     */
    private boolean mVip_ticket = false;
    private boolean mVip_single = false;
    private boolean mVip_member = false;
    private MyCountDownTimer mMyCountDownTimer;
    /**
     * Ticket count from the ticket button's data. A logged-in VIP whose options include tickets is
     * sent to the ticket use screen only while this is positive.
     */
    private int mVip_ticket_count = 0;

    private int mEpisodePlayingVideoOrder;//当前播放剧集的集数
    /**
     * True when the episode type reported by onPrepared matches the intro episode list; later
     * binds then use the ordered initializer so the list highlights the playing episode.
     */
    private boolean mEpisodeIsPlay = false;

    /**
     * Set through setDts. It swaps the fee badge for a type 4 label and, for category 100, leaves
     * trailerCount out of the episode count.
     */
    private boolean mIsDts = false;

    /**
     * Builds the play history service from the application context so it does not hold the
     * activity.
     */
    public NewVideoDetailAdapter(Context context, CustomVerticalCenterFocusRecyclerView recyclerView, NewVideoDetailPresenterImpl presenter) {
        mRecyclerView = new WeakReference<CustomVerticalCenterFocusRecyclerView>(recyclerView).get();
        mPresenter = new WeakReference<NewVideoDetailPresenterImpl>(presenter).get();
        playHistoryService = new PlayHistoryService(context.getApplicationContext());
        // Handler's no-argument constructor binds it to the looper of the thread that creates the
        // adapter, so setChaseBtnEnabled's delayed message runs there.
        mHandler = new MyHandler();
        mSelctedPos = 0;
        mTrailerCount = 0;
    }

    public void setDts(boolean isDts) {
        mIsDts = isDts;
    }

    /**
     * Inflates one of three layouts: intro content, trailer row, or the shared horizontal list
     * layout used by actor, recommend, super house and actor movie rows. An unknown type yields
     * null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v;
        LinearLayout.LayoutParams layoutParams;
        switch (viewType) {
            case ITEM_TYPE_INTRO:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video_detail_content_new, parent, false);
                viewHolder = new IntroViewHolder(v);
                break;
            //预告片
            case ITEM_TYPE_TRAILER:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video_detail_trailer, parent, false);
                viewHolder = new TrailerViewHolder(v);
                break;
            case ITEM_TYPE_ACTOR:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video_detail_list, parent, false);
                // Actor rows get a fixed list height of y280 and side padding of x110 and x78,
                // with a top padding of minus y28.
                layoutParams = (LinearLayout.LayoutParams) v.findViewById(R.id.list).getLayoutParams();
                layoutParams.height = parent.getResources().getDimensionPixelSize(R.dimen.y280);
                v.findViewById(R.id.list).setLayoutParams(layoutParams);
                v.findViewById(R.id.list).setPadding(parent.getResources().getDimensionPixelSize(R.dimen.x110), -parent.getResources().getDimensionPixelSize(R.dimen.y28), parent.getResources().getDimensionPixelSize(R.dimen.x78), 0);
                viewHolder = new ActorViewHolder(v);
                break;
            case ITEM_TYPE_SUPER_HOUSE:
            case ITEM_TYPE_RECOMMEND:
            case ITEM_TYPE_ACTOR_MOVIE:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.video_detail_list, parent, false);
                layoutParams = (LinearLayout.LayoutParams) v.findViewById(R.id.list).getLayoutParams();
                // Recommendation style rows are y405 tall for regular albums and y265 for other
                // types; mVideoType is read when the holder is created, not when it is bound.
                if (mVideoType == 0) {
                    layoutParams.height = parent.getResources().getDimensionPixelSize(R.dimen.y405);
                } else {
                    layoutParams.height = parent.getResources().getDimensionPixelSize(R.dimen.y265);
                }
                v.findViewById(R.id.list).setLayoutParams(layoutParams);
                // ActorMovieHolder and SuperHouseHolder both extend RecommendViewHolder, which
                // lets onBindViewHolder cast all three kinds to RecommendViewHolder.
                if (viewType == ITEM_TYPE_ACTOR_MOVIE) {
                    viewHolder = new ActorMovieHolder(v);
                } else if (viewType == ITEM_TYPE_SUPER_HOUSE) {
                    viewHolder = new SuperHouseHolder(v);
                } else {
                    viewHolder = new RecommendViewHolder(v);
                }
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches on the holder's view type; the three horizontal list kinds share one binder that
     * tells them apart by holder class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case ITEM_TYPE_INTRO: //Intro content page
                bindIntroViewHolder(holder);
                break;
            case ITEM_TYPE_ACTOR: //Actor page
                bindActorViewHolder(holder);
                break;
            case ITEM_TYPE_RECOMMEND: //video_detail_recommend
            case ITEM_TYPE_SUPER_HOUSE: //superhouse
            case ITEM_TYPE_ACTOR_MOVIE: //actor movie
                bindHorizontalViewHolder((RecommendViewHolder) holder);
                break;
            case ITEM_TYPE_TRAILER:
                bindTrailerViewHolder(holder);
                break;
            default:
                break;
        }
    }

    /**
     * Maps a position to a type from the presence flags. Example with no trailer, super house
     * present and recommend absent: position 1 gives 1 + 2 = 3 (super house), 2 gives 4 (actor), 3
     * gives 5 (actor movie). Without trailer or super house, position 1 is recommend when present,
     * the last position is actor movie when that flag is set, and every other position falls back
     * to actor.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType = 0;
        // Position 0 is always the intro row, type 0.
        if (position == 0) {
            itemType = position;
        } else if (mHasTrailer == 1) {
            // With a super house row the position is the type while the recommend row is present;
            // without it the rows after the trailer shift up by one type.
            if (mHasSuperHouse == 1) {
                itemType = (mHasRecommend == 1 || position == 1) ? position : position + 1;
            } else if (position == 1) {
                // Trailer present and no super house: position 1 is the trailer and position 2 the
                // recommend row when it exists.
                itemType = position;
            } else if (position == 2 && mHasRecommend == 1) {//如果 SuperHouse=0,Trailer=1
                itemType = position;
            } else {
                // Remaining positions are actor rows except the last, which becomes the actor
                // movie row when mHasActorMovie is 1. Example with all five optional rows but no
                // super house, count 5: position 3 gives 4 and position 4 gives 5.
                if (mHasActorMovie == 1 && position == getItemCount() - 1) {
                    itemType = ITEM_TYPE_ACTOR_MOVIE;
                } else {
                    itemType = ITEM_TYPE_ACTOR;
                }
            }
        } else {
            // 没有预告片时，后续类型整体后移一位
            if (mHasSuperHouse == 1) {
                // Super house present without trailer: with recommend the shift is one (1 to 2, 2
                // to 3, 3 to 4), without it two (1 to 3, 2 to 4, 3 to 5).
                itemType = mHasRecommend == 1 ? position + 1 : position + 2;
            } else if (position == 1 && mHasRecommend == 1) {
                itemType = position + 1;
            } else {
                if (mHasActorMovie == 1 && position == getItemCount() - 1) {
                    itemType = ITEM_TYPE_ACTOR_MOVIE;
                } else {
                    itemType = ITEM_TYPE_ACTOR;
                }
            }
        }

        return itemType;
    }

    @Override
    public int getItemCount() {
        // Counts the intro row plus each 0/1 flag. Until setAlumInfo provides album data there are
        // no rows at all, even if other setters already raised their flags.
        return mAlbumInfo == null ? 0 : (1 + mHasTrailer + mHasActors + mHasRecommend + mHasSuperHouse + mHasActorMovie);
    }

    //设置焦点框
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    public void setRecommendFocusBorderView(FocusBorderView focusBorderView) {
        mRecommendFocusBorderView = focusBorderView;
    }

    public int getSelctedPos() {
        return mSelctedPos;
    }

    /**
     * Fills the intro row: starts the player on the first bind, sets title, counts, labels,
     * description and buttons, then installs one-shot layout listeners that trim the description
     * and title, and finally initializes the episode list. Returns at once without album data.
     */
    private void bindIntroViewHolder(RecyclerView.ViewHolder holder) {
        if (mAlbumInfo == null || mAlbumInfo.data == null) {
            return;
        }
        // Play history is reloaded on every bind, keyed by type and getAlbumId; its first entry
        // decides the starting video unless carousel mode applies.
        playHistoryList = playHistoryService.getPlayHistoryFromDB(mVideoType, getAlbumId());
        // Start video priority: carousel episode, then the first history entry, then tvVerId for
        // non-regular types, else mVid. Example: a regular album whose first history entry has
        // video id 42 starts at 42 whatever mVid is.
        int vid;
        if (mIsCarousel) {
            vid = mCarouselEpisodeVid;
        } else if (playHistoryList != null && playHistoryList.size() > 0) {
            vid = playHistoryList.get(0).getVideoId();
        } else if (mVideoType != 0) {
            vid = mAlbumInfo.data.tvVerId;
        } else {
            vid = mVid;
        }


        // The player view lives in the list's parent, outside the rows. It is made visible, given
        // the border and initialized only on the first bind, so later rebinds do not restart
        // playback.
        if (mIsFirst) {
            ScaleScreenView screenView = (ScaleScreenView) ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.player_view);
            screenView.setVisibility(View.VISIBLE);
            screenView.setFocusBorderView(mFocusBorderView);
            screenView.initScalePlayer(mAid, vid, mVideoType);
        }

        AlbumInfo.DataEntity dataEntity = mAlbumInfo.data;
        IntroViewHolder vh = (IntroViewHolder) holder;

        // Regular album titles are capped at x680 wide before the length trimming further down.
        if (mVideoType == 0) {
            vh.videoName.setMaxWidth(mRecyclerView.getResources().getDimensionPixelSize(R.dimen.x680));
        }
        LocationConfigInfo.DataBean.VipBtnBean vipBtnBean = HomeData.getVipAlbumInfo(null);
        if (vipBtnBean != null) {
            if (TextUtils.isEmpty(vipBtnBean.getBlur())) {
                String blur_local_uri = "res://" + mRecyclerView.getContext().getResources().getResourcePackageName(R.drawable.btn_vip_blur) + "/" + R.drawable.btn_vip_blur;
                vh.vip_activity_album_blur.setImageURI(blur_local_uri);
            } else {
                FrescoUtils.setAndResizeImage(vh.vip_activity_album_blur, vipBtnBean.getBlur(), mRecyclerView.getResources().getDimensionPixelSize(R.dimen.x310), mRecyclerView.getResources().getDimensionPixelSize(R.dimen.y130));
            }
            if (TextUtils.isEmpty(vipBtnBean.getFocus())) {
                String focus_local_uri = "res://" + mRecyclerView.getContext().getResources().getResourcePackageName(R.drawable.btn_vip_focus) + "/" + R.drawable.btn_vip_focus;
                vh.vip_activity_album_focus.setImageURI(focus_local_uri);
            } else {
                FrescoUtils.setAndResizeImage(vh.vip_activity_album_focus, vipBtnBean.getFocus(), mRecyclerView.getResources().getDimensionPixelSize(R.dimen.x310), mRecyclerView.getResources().getDimensionPixelSize(R.dimen.y130));
            }
        }
        //视频名称
        vh.videoName.setText(dataEntity.tvName);
        //视频播放热度
        vh.videoPlayCount.setText(dataEntity.playCount == 0 ? holder.itemView.getResources().getString(R.string.video_detail_new) : formatPlayCount(dataEntity.playCount));

        //如果是pgc视频
        if (mVideoType != 0) {
            // Non-regular types show the producer block with photo, name and play count, hide the
            // top play count, source line and labels, and show a fixed episode caption. A play
            // count of 0 shows the new video string instead of a number.
            vh.producerLayout.setVisibility(View.VISIBLE);
            vh.producerName.setText(dataEntity.pgcProducer);
            FrescoUtil.setSupportGif(vh.producerPhoto, dataEntity.smallPhoto);
            vh.producerPlayCount.setText(dataEntity.playCount == 0 ? holder.itemView.getResources().getString(R.string.video_detail_new) : formatPlayCount(dataEntity.playCount));
            vh.videoPlayCount.setVisibility(View.GONE);
            vh.videoSource.setVisibility(View.GONE);
            vh.episodeAbs.setVisibility(View.VISIBLE);
            vh.episodeAbs.setText("剧集列表");
            vh.videoDetail.setMaxLines(2);
            vh.labelLayout.setVisibility(View.GONE);
        } else {
            vh.videoSource.setVisibility(View.VISIBLE);
            vh.producerLayout.setVisibility(View.GONE);
            // Regular albums choose the episode summary by category code: 100 and the default show
            // a fixed caption, 106 the latest issue count with the update note, and 101, 107, 115
            // and 10001 the total. Example: maxVideoOrder "12" and tvSets "40" give the
            // updated-to-12-of-40 form; "40" and "40", or an empty maxVideoOrder, give only the
            // total.
            switch (dataEntity.cateCode) {
                case 100:
                    vh.episodeAbs.setVisibility(View.VISIBLE);
                    vh.episodeAbs.setText("专辑列表");
                    vh.videoDetail.setMaxLines(2);
                    break;
                case 106:
                    vh.episodeAbs.setText("更新至" + dataEntity.latestVideoCount + "期" + "   " + dataEntity.updateNotification);
                    vh.episodeAbs.setVisibility(View.VISIBLE);
                    vh.videoDetail.setMaxLines(2);
                    break;
                case 101:
                case 107:
                case 115:
                case 10001:
                    if (TextUtils.isEmpty(dataEntity.maxVideoOrder) || dataEntity.maxVideoOrder.equals(dataEntity.tvSets)) {
                        vh.episodeAbs.setText("共" + dataEntity.tvSets + "集");
                    } else {
                        vh.episodeAbs.setText("更新至" + dataEntity.maxVideoOrder + "集" + " / " + "共" + dataEntity.tvSets + "集" + "   " + dataEntity.updateNotification);
                    }
                    vh.episodeAbs.setVisibility(View.VISIBLE);
                    vh.videoDetail.setMaxLines(2);
                    break;
                default:
                    vh.episodeAbs.setVisibility(View.VISIBLE);
                    vh.episodeAbs.setText("剧集列表");
                    vh.videoDetail.setMaxLines(2);
                    break;
            }
            vh.videoSource.setText("视频来源：搜狐视频");
            // A scoreSource of "1" shows score with the rating icon hidden; any other value,
            // including empty, shows doubanScore with the icon visible.
            if (!TextUtils.isEmpty(dataEntity.scoreSource) && dataEntity.scoreSource.equals("1")) {
                vh.doubanIcon.setVisibility(View.GONE);
                vh.videoScore.setText(dataEntity.score);
            } else {
                vh.doubanIcon.setVisibility(View.VISIBLE);
                vh.videoScore.setText(dataEntity.doubanScore);
            }
        }

        //添加label
        List<DetailLabelModel> labelList = new ArrayList<DetailLabelModel>();
        // Labels are built in order: at most one badge (type 4 under DTS, otherwise type 0 for fee
        // or early access albums), then an area label (type 2) unless the area is empty or the
        // literal null text, then up to three genre labels (type 3).
        if (mIsDts) {
            DetailLabelModel model = new DetailLabelModel();
            model.setType(4);
            model.setName("");
            model.setOttCateId(0);
            labelList.add(model);
        } else if (dataEntity.tvIsFee > 0 || dataEntity.tvIsEarly > 0) {
            DetailLabelModel model = new DetailLabelModel();
            model.setType(0);
            model.setName("");
            model.setOttCateId(0);
            labelList.add(model);
        }
        if (!TextUtils.isEmpty(dataEntity.areaName) && !dataEntity.areaName.equals("null") && !dataEntity.areaName.equals("NULL")) {
            DetailLabelModel model = new DetailLabelModel();
            model.setType(2);
            model.setName(dataEntity.areaName);
            model.setOttCateId(dataEntity.tvAreaId);
            labelList.add(model);

        }
        getSecondCateName(dataEntity.genreName, labelList, dataEntity.secondCategoryCode);
        // A new label adapter is created on each bind; it gets the intro holder as key listener,
        // so keys on labels reach IntroViewHolder.onKey.
        DetailLabelAdapter labelAdapter = new DetailLabelAdapter(labelList, getAlbumId(), dataEntity.cateCode);
        labelAdapter.setButtonKeyListen(vh);
        labelAdapter.setFocusBorderView(mFocusBorderView);
        vh.labelContent.setAdapter(labelAdapter);
        //描述
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and later the description gets a bottom padding of y22.
            vh.videoDetail.setPadding(0, 0, 0, mRecyclerView.getResources().getDimensionPixelSize(R.dimen.y22));
        }
        vh.videoDetail.setText(dataEntity.tvDesc);

        // Only regular albums keep the collect button, and only they set the like text from
        // isLiked. Chased 1 selects the collect button; 0 and 2 leave it unselected.
        if (mVideoType != 0) {
            vh.collect_button.setVisibility(View.GONE);
        } else {
            if (dataEntity.isLiked) {
                vh.jumpLikes.setText("已赞");
            } else {
                vh.jumpLikes.setText("点赞");
            }

            if (dataEntity.chased == 2) {
                vh.collect_button.findViewById(R.id.detail_intro_collect).setSelected(false);
            } else {
                vh.collect_button.findViewById(R.id.detail_intro_collect).setSelected(dataEntity.chased == 1);
            }
        }

        // Initial focus goes to full screen only on the first bind; mIsFirst is cleared right
        // after, for all later binds.
        if (mIsFirst) {
            vh.fullscreen_button.requestFocus();
        }
        mIsFirst = false;
        // The VIP button is hidden first and shown again only when showVip finds a ticket, single
        // or member option. A logged-in VIP whose options include ticket or member sees the ticket
        // caption instead of the layout's default text.
        vh.vip_button.setVisibility(View.GONE);
        if (mCommodity != null && mCommodity.data != null) {
            if (mCommodity.data.buttons != null) {
                showVip(mCommodity.data.buttons, vh);
                if (mVip_single || mVip_ticket || mVip_member) {
                    vh.vip_button.setVisibility(View.VISIBLE);
                    if (mPresenter.isLogin() && mPresenter.isVip() && (mVip_ticket || mVip_member)) {
                        TextView textView = (TextView) vh.vip_button.findViewById(R.id.detail_intro_vip_text);
                        textView.setText("用券看");
                    }

                } else {
                    vh.vip_button.setVisibility(View.GONE);
                }
            }

            // Remaining ticket time appears only when expire_in is non-zero, buy_status is 1 and
            // buy_type isn't 3.
            if (mCommodity.data.user_info != null) {
                if (mCommodity.data.user_info.expire_in != 0 && mCommodity.data.user_info.buy_status == 1
                        && mCommodity.data.user_info.buy_type != 3) {
                    showExpireTime(vh);
                }
            }
        }

        // Line breaks are known only after layout, so trimming waits for the next global layout;
        // the listener removes itself on its first call so it runs once per bind.
        ViewTreeObserver observer = vh.videoDetail.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int detailMoreWidth = -1;
                if (mRecyclerView != null && mRecyclerView.getResources() != null) {
                    detailMoreWidth = mRecyclerView.getResources().getDimensionPixelSize(R.dimen.x125);
                }
                ViewTreeObserver obs = vh.videoDetail.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                // Cut search: start three characters before the end of line two and step left
                // until the tail from i to the line end is at least as wide as the more button
                // (x125) plus "...". Example: line two ends at 50; the loop starts at 47, and if
                // the tail first gets wide enough at 41, the text becomes characters 0 to 40 plus
                // "...".
                if (vh.videoDetail.getLineCount() > 2) {
                    int firsLineIndex = vh.videoDetail.getLayout().getLineEnd(0);
                    int lineEndIndex = vh.videoDetail.getLayout().getLineEnd(1); //second line
                    String str = vh.videoDetail.getText().toString();
                    int width;
                    int offsetWidth;
                    int index = lineEndIndex - 3;
                    // newEndIndex starts six characters before the end of line two and stays there
                    // when no tail gets wide enough or measurement returns -1.
                    int newEndIndex = index - 3;
                    //查找重新计算后的header边界
                    for (int i = index; i >= 0; i--) {
                        width = Util.getTextViewStrWidth(str.substring(i, lineEndIndex), vh.videoDetail.getPaint());
                        offsetWidth = detailMoreWidth + Util.getTextViewStrWidth("...", vh.videoDetail.getPaint());
                        if (width != -1 && detailMoreWidth != -1 && (width >= offsetWidth)) {
                            newEndIndex = i;
                            break;
                        }
                    }
                    //如果第一行就溢出,第二行就不显示了
                    if (newEndIndex < firsLineIndex) {
                        newEndIndex = lineEndIndex - 1;
                    }

                    // The trimmed text replaces the view's content, so the view now holds at most
                    // two lines; isDetailMoreVisible records that the more button should stay
                    // visible.
                    String text = vh.videoDetail.getText().subSequence(0, newEndIndex) + "...";
                    vh.videoDetail.setText(text);
                    vh.videoDetailMore.setVisibility(View.VISIBLE);
                    isDetailMoreVisible = true;
                } else {
                    if (!mIsFirst && isDetailMoreVisible) {
                        vh.videoDetailMore.setVisibility(View.VISIBLE);
                    } else {
                        vh.videoDetailMore.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Title trimming: non-regular types keep two lines, cutting one character before the end
        // of line two; regular titles longer than 14 characters become their first 13 plus "...".
        // Example: a 20 character title becomes 13 characters and an ellipsis.
        ViewTreeObserver observer2 = vh.videoName.getViewTreeObserver();
        observer2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                ViewTreeObserver obs = vh.videoName.getViewTreeObserver();
                obs.removeGlobalOnLayoutListener(this);
                if (mVideoType != 0) {
                    if (vh.videoName.getLineCount() > 1) {
                        int index = vh.videoName.getLayout().getLineEnd(1) - 1;
                        String text = vh.videoName.getText().subSequence(0, index) + "...";
                        vh.videoName.setText(text);
                    }
                } else {
                    if (vh.videoName.getText().length() > 14) {
                        String text = vh.videoName.getText().subSequence(0, 13) + "...";
                        vh.videoName.setText(text);
                    }
                }
            }
        });

        //LOAD episode fragment
        if (mHasEpisode) {
            // videoCount is how many items the episode list gets. Regular albums:
            // trailerAppendCount alone with empty maxVideoOrder, maxVideoOrder plus trailerCount
            // for category 100 (without it under DTS), else maxVideoOrder plus trailerAppendCount;
            // other types: latestVideoCount plus trailerAppendCount. Example: "24" and 2 give 26.
            // A parse failure leaves 0 and only prints the trace.
            int videoCount = 0;
            if (mAlbumInfo != null) {
                int videoId = mAlbumInfo.data.tvVerId;
                int aid = mAlbumInfo.data.id;
                if (vh.episode != null) {
                    try {
                        if (mVideoType == 0) {
                            if (TextUtils.isEmpty(mAlbumInfo.data.maxVideoOrder)) {
                                videoCount = mAlbumInfo.data.trailerAppendCount;
                            } else {
                                if (mAlbumInfo.data.cateCode == 100) {
                                    if (mIsDts) {
                                        videoCount = Integer.parseInt(mAlbumInfo.data.maxVideoOrder);
                                    } else {
                                        videoCount = Integer.parseInt(mAlbumInfo.data.maxVideoOrder)
                                                + mAlbumInfo.data.trailerCount;
                                    }
                                } else {
                                    videoCount = Integer.parseInt(mAlbumInfo.data.maxVideoOrder)
                                            + mAlbumInfo.data.trailerAppendCount;
                                }
                            }
                        } else {
                            if (TextUtils.isEmpty(mAlbumInfo.data.latestVideoCount)) {
                                videoCount = 0;
                            } else {
                                videoCount = Integer.parseInt(mAlbumInfo.data.latestVideoCount)
                                        + mAlbumInfo.data.trailerAppendCount;
                            }
                            // For non-regular types the album's own videoOrder becomes the playing
                            // order passed to the list.
                            mEpisodePlayingVideoOrder = mAlbumInfo.data.videoOrder;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    vh.episode.setEpisodeIsSelected(mEpisodeIsPlay);
                    // With extend data the list gets its sortOrder, otherwise 2. The ordered
                    // initializer, which also receives tvIsIntrest and the playing order, is used
                    // when the playing video belongs to this list or for non-regular types.
                    if (mAlbumInfo.extend != null) {
                        if (mEpisodeIsPlay || mVideoType != 0) {
                            vh.episode.setEpisodeType(mAlbumInfo.data.episodeType);
                            vh.episode.initFromIntroWithOrder(aid, videoId, mVideoType, mAlbumInfo.data.cateCode,
                                    mAlbumInfo.extend.sortOrder, mAlbumInfo.data.tvIsIntrest != 0, videoCount, mEpisodePlayingVideoOrder, false);
                        } else {
                            vh.episode.setEpisodeType(mAlbumInfo.data.episodeType);
                            vh.episode.initFromIntro(aid, videoId, mVideoType, mAlbumInfo.data.cateCode,
                                    mAlbumInfo.extend.sortOrder, videoCount, false);
                        }
                    } else {
                        if (mEpisodeIsPlay || mVideoType != 0) {
                            vh.episode.setEpisodeType(mAlbumInfo.data.episodeType);
                            vh.episode.initFromIntroWithOrder(aid, videoId, mVideoType, mAlbumInfo.data.cateCode,
                                    2, mAlbumInfo.data.tvIsIntrest != 0, videoCount, mEpisodePlayingVideoOrder, false);
                        } else {
                            vh.episode.setEpisodeType(mAlbumInfo.data.episodeType);
                            vh.episode.initFromIntro(aid, videoId, mVideoType, mAlbumInfo.data.cateCode,
                                    2, videoCount, false);
                        }
                    }
                    vh.episode.setVisibility(View.VISIBLE);
                }
            } else {
                vh.episode.setVisibility(View.GONE);
            }
        } else {
            vh.episode.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses data by holder class: super house data with its result name as title (or a string
     * resource when empty), actor movies, or the plain recommendation. A super house or actor
     * movie holder whose data is still null falls through to mRecommend. With no data at all the
     * row keeps whatever it showed before.
     */
    private void bindHorizontalViewHolder(RecommendViewHolder viewHolder) {
        VideoDetailRecommend holderData = null;
        String title = "";
        if (viewHolder instanceof SuperHouseHolder && mSuperHouse != null) {
            holderData = SuperHouse.getRecommend(mSuperHouse);
            title = mSuperHouse.result.name;
            if (TextUtils.isEmpty(title)) {
                title = viewHolder.itemView.getResources().getString(R.string.video_detail_super_house);
            }
        } else if (viewHolder instanceof ActorMovieHolder && mActorMovies != null) {
            holderData = ActorMovies.getRecommend(mActorMovies);
            title = viewHolder.itemView.getResources().getString(R.string.video_detail_actor_movie);
        } else if (mRecommend != null) {
            holderData = mRecommend;
            title = viewHolder.itemView.getResources().getString(R.string.video_detail_recommend);
        }

        if (holderData != null) {
            ((NewVideoDetailRecommendAdapter) viewHolder.adapter).setData(holderData);
            viewHolder.title.setText(title);
        }
    }

    /**
     * Binds only once actors are known; the title is the actor string for regular albums and the
     * producer string otherwise, and the inner adapter also gets the type.
     */
    private void bindActorViewHolder(RecyclerView.ViewHolder holder) {
        if (mActors != null) {
            ActorViewHolder vh = (ActorViewHolder) holder;
            if (mVideoType == 0) {
                vh.title.setText(holder.itemView.getResources().getString(R.string.video_detail_actor));
            } else {
                vh.title.setText(holder.itemView.getResources().getString(R.string.video_detail_productor));
            }
            ((NewVideoDetailActorAdapter) vh.adapter).setData(mActors, mVideoType);
        }
    }

    /**
     * The trailer list is keyed by the album's trailerId with mVid as the current video and sort
     * order 2 when extend is absent; it reports its first video back through onDataLoaded and gets
     * !mHasEpisode as last argument. Needs mAlbumInfo set, which getItemCount already implies.
     */
    private void bindTrailerViewHolder(RecyclerView.ViewHolder holder) {
        TrailerViewHolder vh = (TrailerViewHolder) holder;
        vh.trailerEpisode.setLoadTrailerDataCallback(this);
        if (mAlbumInfo.extend != null) {
            vh.trailerEpisode.initFromTrailerViewHolder(mAlbumInfo.data.trailerId, mVid, mVideoType, mAlbumInfo.data.cateCode,
                    mAlbumInfo.extend.sortOrder, mAlbumInfo.data.episodeType, true, mTrailerCount, !mHasEpisode);
        } else {
            vh.trailerEpisode.initFromTrailerViewHolder(mAlbumInfo.data.trailerId, mVid, mVideoType, mAlbumInfo.data.cateCode,
                    2, mAlbumInfo.data.episodeType, true, mTrailerCount, !mHasEpisode);
        }
    }

    /**
     * Formats the count with FormatUtils and appends the play count suffix string.
     */
    private String formatPlayCount(long playCount) {
        return FormatUtils.formatCount(playCount) + mRecyclerView.getResources().getString(R.string.video_detail_play_count);
    }

    /**
     * Resets and recomputes the three option flags from the button list: "ticket" also records its
     * count, "video" and "album" both mean single purchase, "member" means membership, and other
     * types are ignored. Example: ticket with count 3 plus member gives ticket and member true,
     * single false, count 3.
     */
    private void showVip(List<VideoDetailFilmCommodities.DataEntity.ButtonsEntity> buttons, IntroViewHolder mHolder) {
        mVip_single = false;
        mVip_ticket = false;
        mVip_member = false;
        for (int i = 0; i < buttons.size(); i++) {
            String type = buttons.get(i).type;
            if (buttons.get(i).type.equals("ticket")) {
                mVip_ticket = true;
                if (buttons.get(i).data != null) {
                    mVip_ticket_count = buttons.get(i).data.count;
                }
            } else if (type.equals("video")) {
                mVip_single = true;
            } else if (type.equals("member")) {
                mVip_member = true;
            } else if (type.equals("album")) {
                mVip_single = true;
            }
        }
        AppLogger.d("mVip_single=" + mVip_single + "/mVip_member=" + mVip_member + "/mVip_ticket" + mVip_ticket);
    }

    /**
     * Shows remaining time as zero-padded hours and minutes from expire_in milliseconds, then
     * restarts a countdown from the same amount. Example: 5,400,000 ms gives 1 hour and 30
     * minutes, shown as 01 and 30. Any earlier timer is cancelled first so only one updates the
     * row.
     */
    private void showExpireTime(final IntroViewHolder mHolder) {
        mHolder.ticket_remain_time.setVisibility(View.VISIBLE);
        long time = mCommodity.data.user_info.expire_in;
        long hours = time / (1000 * 60 * 60);
        long minutes = time % (1000 * 60 * 60) / (1000 * 60);
        mHolder.ticket_remain_time.setText(mRecyclerView.getResources().getString(R.string.video_detail_expire_time) + "：" + String.format("%02d", hours) + "小时" + String.format("%02d", minutes) + "分");
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
        }
        mMyCountDownTimer = new MyCountDownTimer(time);
        mMyCountDownTimer.start();
    }

    /**
     * Ticks every 30 seconds; the text has minute resolution, so it changes at most once a minute,
     * and onFinish leaves the last text in place.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture) {
            super(millisInFuture, 1000 * 30);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The list leaves the window when the page closes; the countdown stops with it.
            if (!mRecyclerView.isAttachedToWindow()) {
                cancel();
                return;
            }
            updateExpireTime(millisUntilFinished);
        }

        @Override
        public void onFinish() {

        }
    }

    /**
     * Looks the intro row up afresh on each tick because the holder may have been recycled or
     * rebound; nothing happens while position 0 isn't bound.
     */
    private void updateExpireTime(long time) {
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder != null && viewHolder instanceof IntroViewHolder) {
            long hours = time / (1000 * 60 * 60);
            long minutes = time % (1000 * 60 * 60) / (1000 * 60);
            ((IntroViewHolder) viewHolder).ticket_remain_time.setText(mRecyclerView.getResources().getString(R.string.video_detail_expire_time) + "：" + String.format("%02d", hours) + "小时" + String.format("%02d", minutes) + "分");
        }
    }

    /**
     * Builds the genre text for the detail popup: splits on ";" if present, otherwise ",", and
     * joins the first two parts with "/". Example: "a;b;c" gives "a/b"; a genre with neither
     * separator comes back unchanged, and empty gives "".
     */
    private String getSecondCateName(String genre) {
        String result;
        if (TextUtils.isEmpty(genre)) {
            result = "";
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            String[] secondCateNames = null;
            if (genre.contains(";")) {
                secondCateNames = genre.split(";");
            } else if (genre.contains(",")) {
                secondCateNames = genre.split(",");
            }
            if (secondCateNames != null && secondCateNames.length > 0) {
                int cateCount = 2;
                if (secondCateNames.length <= 2) {
                    cateCount = secondCateNames.length;
                }

                for (int i = 0; i < cateCount; i++) {
                    if (i == cateCount - 1) {
                        stringBuffer.append(secondCateNames[i]);
                    } else {
                        stringBuffer.append(secondCateNames[i]).append("/");
                    }
                }
                result = stringBuffer.toString();
            } else {
                result = stringBuffer.append(genre).toString();
            }
        }
        return result;
    }

    /**
     * Adds one type 3 label per genre, up to three, pairing each with the category id at the same
     * index; the count is also capped by the id list size so every label has an id. Empty parts
     * and the literal null texts are skipped but still use a slot. Example: "a,b,,d" with four ids
     * adds a and b only.
     */
    private void getSecondCateName(String genre, List<DetailLabelModel> list, List<Integer> cateIdList) {
        if (!TextUtils.isEmpty(genre) && cateIdList != null) {
            String[] secondCateNames = genre.split(genre.contains(";") ? ";" : ",");
            if (secondCateNames.length > 0) {
                int cateCount = 3;
                if (secondCateNames.length <= 3) {
                    cateCount = secondCateNames.length;
                }
                cateCount = Math.min(cateCount, cateIdList.size());
                for (int i = 0; i < cateCount; i++) {
                    if (!TextUtils.isEmpty(secondCateNames[i]) && !secondCateNames[i].equals("null") && !secondCateNames[i].equals("NULL")) {
                        DetailLabelModel model = new DetailLabelModel();
                        model.setType(3);
                        model.setName(secondCateNames[i]);
                        model.setOttCateId(cateIdList.get(i));
                        list.add(model);
                    }
                }
            }
        }
    }

    /**
     * Stores the album and derives ids, trailer and episode flags, then rebinds everything. The
     * branch reads mVideoType as set earlier by setVideoType, and a chase state stored by
     * updateChaseStatus before the album arrived is copied in first.
     */
    public void setAlumInfo(AlbumInfo info) {
        mAlbumInfo = info;
        if (info != null && info.data != null) {
            mAlbumInfo.data.chased = mChased;
            if (mVideoType == 0) {
                mVid = info.data.tvVerId;
                mTrailerCount = info.data.trailerCount;
                // Category 100 never gets a trailer row; other regular albums get one when
                // trailerCount is positive.
                if (info.data.cateCode == 100) {
                    //如果是专辑，不显示预告
                    mHasTrailer = 0;
                } else {
                    mHasTrailer = mTrailerCount > 0 ? 1 : 0;
                }
                // Example: maxVideoOrder "0" with trailerAppendCount 0 gives no episode list,
                // while "0" with 3 gives one.
                if (TextUtils.isEmpty(info.data.maxVideoOrder)) {
                    mHasEpisode = info.data.trailerAppendCount > 0;
                } else {
                    mHasEpisode = Integer.parseInt(info.data.maxVideoOrder) + info.data.trailerAppendCount > 0;
                }
            } else {
                // Non-regular albums are re-typed (category 213 to 1, anything else to 2), take
                // the album id as mAid and never show a trailer row.
                if (info.data.cateCode == 213) {
                    mVideoType = 1;
                } else {
                    mVideoType = 2;
                }
                mAid = info.data.id;
                mHasTrailer = 0;
                if (TextUtils.isEmpty(info.data.latestVideoCount)) {
                    mHasEpisode = false;
                } else {
                    mHasEpisode = Integer.parseInt(info.data.latestVideoCount) > 0;
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Recomputes the actor flag from the list, with null or empty giving 0, then refreshes the
     * actor row when the current flags produce one.
     */
    public void addPgcProducerList(List<AlbumInfo.DataEntity.ActorsEntity> actors) {
        mActors = actors;
        mHasActors = (mActors != null && mActors.size() != 0) ? 1 : 0;
        int pos = getActorPos();
        if (pos != -1) {
            notifyItemChanged(pos);
        }
    }

    /**
     * Raises the recommend flag only when the data has items; only clearAllData lowers it again.
     * Then refreshes the recommend row if one exists.
     */
    public void setRecommendData(VideoDetailRecommend info) {
        mRecommend = info;
        if (info != null && info.data != null && info.data.size() > 0) {
            mHasRecommend = 1;
        }
        int pos = getRecommendPos();
        if (pos != -1) {
            notifyItemChanged(pos);
        }
    }

    /**
     * Stores commodity data and refreshes purchase buttons on an already bound intro row; when no
     * row is bound yet, bindIntroViewHolder applies the data later.
     */
    public void setCommodityData(VideoDetailFilmCommodities info) {
        mCommodity = info;
        changeCommodityBtn();
    }

    /**
     * Marks actors present whatever the list size and announces an inserted actor row at the
     * position the new flags give.
     */
    public void setActors(List<AlbumInfo.DataEntity.ActorsEntity> actors) {
        mHasActors = 1;
        mActors = actors;
        int pos = getPosByItemType(ITEM_TYPE_ACTOR);
        if (pos != -1) {
            notifyItemInserted(pos);
        }
    }

    /**
     * Needs album data. Removes from the passed list the entry that indexOf matches with a
     * ResultBean built from the album name, so the given object is changed, and enables the row
     * only if entries remain.
     */
    public void setActorMoviesItem(@NonNull ActorMovies actorMovies) {
        ActorMovies.ResultBean result = new ActorMovies.ResultBean(mAlbumInfo.data.tvName);
        int index = actorMovies.getResult().indexOf(result);
        if (index >= 0) {
            actorMovies.getResult().remove(index);
        }
        mActorMovies = actorMovies;
        if (mActorMovies.getResult().size() > 0) {
            mHasActorMovie = 1;
            int actorMoviePos = getPosByItemType(ITEM_TYPE_ACTOR_MOVIE);
            if (actorMoviePos != -1) {
                notifyItemChanged(actorMoviePos);
            }
        }
    }

    /**
     * Enables the super house row only when its album list is non-empty; an empty result leaves
     * the earlier flag as it was.
     */
    public void setSuperHouseItem(@NonNull SuperHouse superHouse) {
        mSuperHouse = superHouse;
        if (mSuperHouse.result.albumList.size() > 0) {
            mHasSuperHouse = 1;
            int pos = getPosByItemType(ITEM_TYPE_SUPER_HOUSE);
            if (pos != -1) {
                notifyItemChanged(pos);
            }
        }
    }

    /**
     * Linear scan returning the first position whose computed type matches, or -1. Positions
     * depend on the current flags, so callers update the flag before asking.
     */
    private int getPosByItemType(int itemType) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == itemType) {
                return i;
            }
        }
        return -1;
    }

    //获取推荐视频位置
    private int getRecommendPos() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == ITEM_TYPE_RECOMMEND) {
                return i;
            }
        }
        return -1;
    }

    private int getActorPos() {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == ITEM_TYPE_ACTOR) {
                return i;
            }
        }
        return -1;
    }

    //获取预告片位置
    private int getTrailerPos() {
        // Returns -1 when there is no trailer row, which scrollHandlerFocus relies on to treat
        // every non-zero row as a list row.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == ITEM_TYPE_TRAILER) {
                return i;
            }
        }
        return -1;
    }

    public void setAid(int aid) {
        mAid = aid;
    }

    public void setVid(int vid) {
        mVid = vid;
    }

    public void setVideoType(int videoType) {
        mVideoType = videoType;
    }

    /**
     * Carousel mode makes the first intro bind start the player on the given episode vid.
     */
    public void setCarouselParams(boolean carousel, int carouselEpisodeVid) {
        mIsCarousel = carousel;
        mCarouselEpisodeVid = carouselEpisodeVid;
    }

    /**
     * Id used for play history and recorded events: mAid for regular albums, mVid for the other
     * types.
     */
    private int getAlbumId() {
        return mVideoType == 0 ? mAid : mVid;
    }

    public void clearAllData() {
        // The row count is read before mAlbumInfo is cleared, because getItemCount returns 0
        // afterwards and the removal notice would cover no rows. The countdown is cancelled so it
        // stops writing into the list.
        int removedCount = getItemCount();
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
            mMyCountDownTimer = null;
        }
        mAlbumInfo = null;
        mRecommend = null;
        mCommodity = null;
        if (playHistoryList != null && playHistoryList.size() > 0) {
            playHistoryList.clear();
        }
        mTrailerCount = 0;
        mHasEpisode = false;
        mHasActors = 0;
        mHasTrailer = 0;
        mIsFirst = true;
        mHasRecommend = 0;
        mHasActorMovie = 0;
        mHasSuperHouse = 0;
        mHasFocus = false;
        mIsCarousel = false;
        mCarouselEpisodeVid = 0;
        mSelctedPos = 0;
        mTrailerFirstVid = 0;
        mMoreDetailWindow = null;
        notifyItemRangeRemoved(0, removedCount);
    }

    /**
     * Updates the stored like state and, on a bound intro row, the like text and clickability; a
     * liked album's like control stops taking clicks.
     */
    public void updateLikeStatus(boolean isLiked) {
        if (mAlbumInfo != null && mAlbumInfo.data != null) {
            mAlbumInfo.data.isLiked = isLiked;
            if (mRecyclerView != null && mRecyclerView.getChildCount() != 0 && mAlbumInfo != null) {
                IntroViewHolder viewHolder = (IntroViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
                if (viewHolder != null) {
                    viewHolder.jumpLikes.setClickable(!mAlbumInfo.data.isLiked);
                    viewHolder.jumpLikes.setText(isLiked ? "已赞" : "点赞");
                }
            }
        }
    }

    /**
     * With album data, stores the chase state and updates the collect button, selected only for 1;
     * without it, keeps the state in mChased for setAlumInfo.
     */
    public void updateChaseStatus(int chased) {
        //set chase button
        if (mAlbumInfo != null && mAlbumInfo.data != null) {
            mAlbumInfo.data.chased = chased;
            IntroViewHolder viewHolder = (IntroViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
            if (viewHolder != null) {
                if (chased == 2) {
                    viewHolder.collect_button.findViewById(R.id.detail_intro_collect).setSelected(false);
                } else {
                    viewHolder.collect_button.findViewById(R.id.detail_intro_collect).setSelected(chased == 1);
                }
                mAlbumInfo.data.chased = chased;
            }
        } else {
            mChased = chased;
        }
    }

    /**
     * Refreshes purchase buttons on a bound intro row with the same rules as bindIntroViewHolder.
     * It does nothing when the VIP button is focused and the user is not logged in, and nothing
     * while the list has no children.
     */
    public void changeCommodityBtn() {
        if (mRecyclerView == null || mRecyclerView.getChildCount() == 0) {
            return;
        }
        int vip_focus_index = -1;
        IntroViewHolder viewHolder = (IntroViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder != null) {
            if (viewHolder.vip_button.isFocused()) {
                vip_focus_index = 0;
            }

            if (vip_focus_index == -1 || mPresenter.isLogin()) {
                if (mCommodity != null && mCommodity.data != null) {
                    if (mCommodity.data.buttons != null) {
                        showVip(mCommodity.data.buttons, viewHolder);
                        if (mVip_single || mVip_ticket || mVip_member) {
                            viewHolder.vip_button.setVisibility(View.VISIBLE);
                            if (mPresenter.isLogin() && mPresenter.isVip() && (mVip_ticket || mVip_member)) {
                                TextView textView = (TextView) viewHolder.vip_button.findViewById(R.id.detail_intro_vip_text);
                                textView.setText("用券看");
                            }

                        } else {
                            // Before hiding the VIP button, focus held by it or by the activity
                            // button moves to full screen so focus doesn't stay on a view that
                            // disappears.
                            if (viewHolder.vip_button.getVisibility() == View.VISIBLE) {
                                if (viewHolder.vip_button.isFocused() || viewHolder.vip_activity_button.isFocused()) {
                                    viewHolder.fullscreen_button.requestFocus();
                                }
                            }
                            viewHolder.vip_button.setVisibility(View.GONE);
                        }
                    }

                    if (mCommodity.data.user_info != null) {
                        if (mCommodity.data.user_info.expire_in != 0 && mCommodity.data.user_info.buy_status == 1
                                && mCommodity.data.user_info.buy_type != 3) {
                            showExpireTime(viewHolder);
                        }
                    }
                    // The focus flag recorded by onPause is consumed once the buttons are
                    // refreshed.
                    if (mHasFocus) {
                        mHasFocus = false;
                    }
                }
            }
        }
    }

    /**
     * Schedules re-enabling of the collect button one second later; onClick disables it on every
     * press. If the intro row isn't bound the message carries no view and the handler ignores it.
     */
    public void setChaseBtnEnabled() {
        IntroViewHolder viewHolder = (IntroViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
        Message message = new Message();
        message.what = MSG_BUTTON;
        if (viewHolder != null && viewHolder.collect_button != null) {
            message.obj = viewHolder.collect_button;
        }
        mHandler.sendMessageDelayed(message, 1000);
    }

    /**
     * Handles only MSG_BUTTON with a view payload, which it re-enables.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_BUTTON && msg.obj != null) {
                ((View) msg.obj).setEnabled(true);
            }
        }
    }

    /**
     * Shows a full-screen popup with the album's full details. The window is built once per album,
     * focusable and closable by touching outside, with the PopupAnimation style.
     */
    private void showMoreDetailDialog() {
        if (mMoreDetailWindow == null) {
            View contentView = LayoutInflater.from(mRecyclerView.getContext()).inflate(R.layout.dialog_more_detail, null);
            mMoreDetailWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            };
            mMoreDetailWindow.setBackgroundDrawable(mRecyclerView.getResources().getDrawable(R.drawable.dialog_more_detail_bg));
            mMoreDetailWindow.setTouchable(true);
            mMoreDetailWindow.setFocusable(true);
            mMoreDetailWindow.setOutsideTouchable(true);
            mMoreDetailWindow.setAnimationStyle(R.style.PopupAnimation);
            mMoreDetailWindow.setContentView(contentView);
            mMoreDetailWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
        }

        // Text lines: name, actors joined by "/", directors joined by "/", area then "/" and up to
        // two genres, year unless empty, null text or "0", then the description. The genre part is
        // appended even without an area, so it can start with "/". Example: actors A and B give
        // "A/B".
        String video_desc = "";
        if (mAlbumInfo != null && mAlbumInfo.data != null) {
            video_desc = mAlbumInfo.data.tvName + "\n";
            if (mAlbumInfo.data.actors != null && mAlbumInfo.data.actors.size() > 0) {
                String actors = "";
                for (int i = 0; i < mAlbumInfo.data.actors.size(); i++) {
                    if (i != mAlbumInfo.data.actors.size() - 1) {
                        actors += (mAlbumInfo.data.actors.get(i).name + "/");
                    } else {
                        actors += mAlbumInfo.data.actors.get(i).name;
                    }
                }
                if (!TextUtils.isEmpty(actors)) {
                    video_desc += ("主演：" + actors + "\n");
                }
            }

            if (mAlbumInfo.data.directors != null && mAlbumInfo.data.directors.size() > 0) {
                String directors = "";
                for (int i = 0; i < mAlbumInfo.data.directors.size(); i++) {
                    if (i != mAlbumInfo.data.directors.size() - 1) {
                        directors += (mAlbumInfo.data.directors.get(i).getName() + "/");
                    } else {
                        directors += mAlbumInfo.data.directors.get(i).getName();
                    }
                }
                if (!TextUtils.isEmpty(directors)) {
                    video_desc += ("导演：" + directors + "\n");
                }
            }

            if (!TextUtils.isEmpty(mAlbumInfo.data.areaName) && !mAlbumInfo.data.areaName.equals("null")
                    && !mAlbumInfo.data.areaName.equals("NULL")) {
                video_desc += ("类型：" + mAlbumInfo.data.areaName);
            }
            String genre_name = getSecondCateName(mAlbumInfo.data.genreName);
            if (!TextUtils.isEmpty(genre_name)) {
                video_desc += ("/" + genre_name + "\n");
            }

            if (!TextUtils.isEmpty(mAlbumInfo.data.tvYear) && !mAlbumInfo.data.tvYear.equals("null")
                    && !mAlbumInfo.data.tvYear.equals("NULL") && !mAlbumInfo.data.tvYear.equals("0")) {
                video_desc += ("年份：" + mAlbumInfo.data.tvYear + "\n");
            }

            video_desc += "简介：" + mAlbumInfo.data.tvDesc;
        }
        ((TextView) mMoreDetailWindow.getContentView().findViewById(R.id.more_detail_text)).setText(video_desc);
        // Anchors at the more button when the intro row is bound, else at the list, both at bottom
        // left with zero offsets.
        RecyclerView.ViewHolder focusViewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (focusViewHolder == null || focusViewHolder.itemView == null) {
            mMoreDetailWindow.showAtLocation(mRecyclerView, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        } else {
            mMoreDetailWindow.showAtLocation((View) focusViewHolder.itemView.findViewById(R.id.video_detail_more), Gravity.BOTTOM | Gravity.LEFT, 0, 0);
        }
    }

    /**
     * Position changes reported by the outer list go straight to focus handling, without the
     * scroll and post step.
     */
    @Override
    public void onPositionChanged(int pos, boolean isUp) {
        scrollHandlerFocus(pos, isUp);
    }

    /**
     * Clears the recommend border, scrolls the target into layout when it has no holder yet, then
     * posts focus handling so it runs after that scroll has laid the row out. Example: DOWN on row
     * 1 calls this with 2 and isUp false.
     */
    public void scrollAndChangeFoucs(final int pos, final boolean isUp) {
        mRecommendFocusBorderView.clearFocus();
        if (mRecyclerView.findViewHolderForAdapterPosition(pos) == null) {//目标项尚未布局时先滚动到该位置
            mRecyclerView.scrollToPosition(pos);
        }
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                scrollHandlerFocus(pos, isUp);
            }
        });
    }

    /**
     * Centers the target row (an instant scroll for recommend and super house rows, a smooth one
     * for actor movie and the rest), records it as selected, then moves focus into it: intro row
     * to episodes or full screen, trailer row to its tabs or episodes by direction, list rows to
     * the item their inner adapter remembers. Does nothing if the row isn't bound.
     */
    private void scrollHandlerFocus(int pos, boolean isUp) {
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(pos);
        if (viewHolder != null) {
            if (viewHolder instanceof ActorMovieHolder) {
                mRecyclerView.smoothToCenter(pos);
            } else if (viewHolder instanceof RecommendViewHolder) {
                mRecyclerView.scrollToPosition(pos);
            } else {
                mRecyclerView.smoothToCenter(pos);
            }
            mSelctedPos = pos;
            if (!isUp) {
                AppLogger.d("mSelctedPos=" + mSelctedPos);
            }
            if (pos != 0) {
                if (getTrailerPos() != pos) {
                    // Every row other than intro and trailer is a DetailCommonListViewHolder, so
                    // the cast holds; the remembered item is focused through its child with id
                    // focus, if that item is bound.
                    RecyclerView.ViewHolder viewHolder1 = ((DetailCommonListViewHolder) viewHolder).list.findViewHolderForAdapterPosition(((DetailCommonListViewHolder) viewHolder).adapter.getSelctedPosition());
                    if (viewHolder1 != null) {
                        viewHolder1.itemView.findViewById(R.id.focus).requestFocus();
                    }
                } else if (isUp) {
                    ((TrailerViewHolder) viewHolder).trailerEpisode.setEpisodeFoucus();
                } else {
                    ((TrailerViewHolder) viewHolder).trailerEpisode.setEpisodeFragmentFoucus();
                }
            } else {
                if (((IntroViewHolder) viewHolder).episode.getVisibility() == View.GONE) {
                    ((IntroViewHolder) viewHolder).fullscreen_button.requestFocus();
                } else {
                    ((IntroViewHolder) viewHolder).episode.setEpisodeFoucus();
                }
            }
        }
    }

    /**
     * Used when the player returns to the small window: centers row 0 and, if it is bound, focuses
     * full screen.
     */
    public void scrollAndRequestFoucsOnFullscreen() {
        backFromFullScreen = true;
        mRecyclerView.smoothToCenter(0);
        RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder != null) {
            mSelctedPos = 0;
            ((IntroViewHolder) viewHolder).fullscreen_button.requestFocus();
        }
    }

    /**
     * Shared focus behaviour for intro controls: on focus it marks row 0 selected and pins the
     * list at offset 0; on blur it removes the border and runs the unfocus animation.
     */
    public class DetailFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                mSelctedPos = 0;
                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                // Scroll state 0 is idle; the border is drawn only then, so it isn't placed on a
                // view that is still moving.
                if (mFocusBorderView != null && mRecyclerView.getScrollState() == 0) {
                    mFocusBorderView.setFocusView(v);
                    FocusUtil.setFocusAnimator(v, mFocusBorderView);
                }
            } else {
                if (mFocusBorderView != null) {
                    mFocusBorderView.setUnFocusView(v);
                    FocusUtil.setUnFocusAnimator(v);
                }
            }
        }
    }

    /**
     * Called when a video is ready. Stores the description when it came from album info, syncs
     * selection in the intro episode list and the trailer list, and for non-regular types replaces
     * title and description and trims them again after layout.
     */
    @Override
    public void onPrepared(int episodeType, int videoOrder, String name, String desc, boolean fromAlbumInfo) {
        //detail desc
        if (mAlbumInfo != null && mAlbumInfo.data != null && fromAlbumInfo) {
            mAlbumInfo.data.tvDesc = desc;
        }
        if (mHasEpisode) {
            IntroViewHolder viewHolder = (IntroViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
            if (viewHolder != null) {
                // mEpisodeIsPlay records whether the playing video belongs to the intro list;
                // later binds use it to pick the ordered initializer.
                mEpisodeIsPlay = episodeType == ((IntroViewHolder) viewHolder).episode.getEpisodeType();
                mEpisodePlayingVideoOrder = videoOrder;
                ((IntroViewHolder) viewHolder).episode.updateSelectAfterPlay(videoOrder, mEpisodeIsPlay);
            }
        }
        // The trailer list gets the same order and is highlighted only when the reported type
        // matches its own.
        if (mHasTrailer == 1) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(getTrailerPos());
            if (viewHolder != null) {
                ((TrailerViewHolder) viewHolder).trailerEpisode.updateSelectAfterPlay(videoOrder,
                        episodeType == ((TrailerViewHolder) viewHolder).trailerEpisode.getEpisodeType());
            }
        }
        //intro page data
        if (mVideoType != 0 && !TextUtils.isEmpty(name)) {
            // Both listeners below look the intro row up again when layout happens, instead of
            // keeping this holder.
            RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(0);
            if (viewHolder != null) {
                //名称
                ((IntroViewHolder) viewHolder).videoName.setText(name);
                //简介
                ((IntroViewHolder) viewHolder).videoDetail.setText(desc);
                //add ellipsis
                ViewTreeObserver observer = ((IntroViewHolder) viewHolder).videoDetail.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        int detailMoreWidth = -1;
                        if (mRecyclerView != null && mRecyclerView.getResources() != null) {
                            detailMoreWidth = mRecyclerView.getResources().getDimensionPixelSize(R.dimen.x125);
                        }
                        IntroViewHolder viewHolder = (IntroViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
                        ViewTreeObserver obs = viewHolder.videoDetail.getViewTreeObserver();
                        obs.removeGlobalOnLayoutListener(this);
                        boolean xxx = false;
                        if (xxx) {
                            if (viewHolder.videoDetail.getLineCount() > 3) {
                                int lineEndIndex = viewHolder.videoDetail.getLayout().getLineEnd(2);
                                String str = viewHolder.videoDetail.getText().toString();
                                int newEndIndex = lineEndIndex - 3 - 3;
                                if (newEndIndex > 6) {
                                    for (int i = lineEndIndex - 3 - 3; i >= 0; i--) {
                                        int width = Util.getTextViewStrWidth(str.substring(i, lineEndIndex), viewHolder.videoDetail.getPaint());
                                        int offsetWidth = detailMoreWidth + Util.getTextViewStrWidth("...", viewHolder.videoDetail.getPaint());
                                        if (width != -1 && detailMoreWidth != -1 && (width >= offsetWidth)) {
                                            newEndIndex = i;
                                            break;
                                        }
                                    }
                                    String text = viewHolder.videoDetail.getText().subSequence(0, newEndIndex) + "...";
                                    viewHolder.videoDetail.setText(text);
                                    viewHolder.videoDetailMore.setVisibility(View.VISIBLE);
                                }
                            } else {
                                viewHolder.videoDetailMore.setVisibility(View.GONE);
                            }
                        } else {//显示两行
                            // Same two-line cut as in bindIntroViewHolder, except that a cut point
                            // before the end of line one falls back to the full end of line two,
                            // and isDetailMoreVisible isn't updated here.
                            if (viewHolder.videoDetail.getLineCount() > 2) {
                                int firsLineIndex = viewHolder.videoDetail.getLayout().getLineEnd(0);
                                int lineEndIndex = viewHolder.videoDetail.getLayout().getLineEnd(1);
                                String str = viewHolder.videoDetail.getText().toString();
                                int newEndIndex = lineEndIndex - 3 - 3;
                                for (int i = lineEndIndex - 3 - 3; i >= 0; i--) {
                                    int width = Util.getTextViewStrWidth(str.substring(i, lineEndIndex), viewHolder.videoDetail.getPaint());
                                    int offsetWidth = detailMoreWidth + Util.getTextViewStrWidth("...", viewHolder.videoDetail.getPaint());
                                    if (width != -1 && detailMoreWidth != -1 && (width >= offsetWidth)) {
                                        newEndIndex = i;
                                        break;
                                    }
                                }

                                //如果第一行就溢出，第二行就不显示了
                                if (newEndIndex < firsLineIndex) {
                                    newEndIndex = lineEndIndex;
                                }

                                String text = viewHolder.videoDetail.getText().subSequence(0, newEndIndex) + "...";
                                viewHolder.videoDetail.setText(text);
                                viewHolder.videoDetailMore.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.videoDetailMore.setVisibility(View.GONE);
                            }
                        }
                    }
                });
                ViewTreeObserver observer2 = (((IntroViewHolder) viewHolder).videoName).getViewTreeObserver();
                observer2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // Same title rule as at bind time; this path runs only for non-regular
                        // types, so the two-line rule applies.
                        IntroViewHolder viewHolder = (IntroViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
                        ViewTreeObserver obs = ((IntroViewHolder) viewHolder).videoName.getViewTreeObserver();
                        obs.removeGlobalOnLayoutListener(this);
                        if (mVideoType != 0) {
                            if (viewHolder.videoName.getLineCount() > 1) {
                                int index = viewHolder.videoName.getLayout().getLineEnd(1) - 1;
                                String text = viewHolder.videoName.getText().subSequence(0, index) + "...";
                                viewHolder.videoName.setText(text);
                            }
                        } else {
                            if (viewHolder.videoName.getText().length() > 14) {
                                String text = viewHolder.videoName.getText().subSequence(0, 13) + "...";
                                viewHolder.videoName.setText(text);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * INVISIBLE hides the rows while keeping their space and layout in the page.
     */
    @Override
    public void onFullScreenChange(boolean isFullScreen) {
        mRecyclerView.setVisibility(isFullScreen ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * When playback ends with reason equal to mAid (and not -1), a regular album with episodes, a
     * trailer row and a non-zero trailer count continues with the trailer list from the vid
     * reported by onDataLoaded, provided the intro row is bound. Otherwise the player leaves full
     * screen.
     */
    @Override
    public void onPlayCompleted(int reason) {
        NewVideoDetailActivity activity = (NewVideoDetailActivity) mRecyclerView.getContext();
        if (activity != null && !activity.isFinishing()) {
            ScaleScreenView screenView = (ScaleScreenView) activity.findViewById(R.id.player_view);
            //播放结束后若有预告片，则接着播放预告片
            if (reason != -1 && mHasEpisode && mHasTrailer == 1 && mVideoType == 0 && reason == mAid) {
                IntroViewHolder introVewHolder = (IntroViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
                if (introVewHolder != null && screenView != null && mTrailerCount != 0) {
                    screenView.initScalePlayer(mAlbumInfo.data.trailerId, mTrailerFirstVid, mVideoType);
                    return;
                }

            }
            screenView.setFullScreen(false);
        }
    }

    /**
     * Back in the small window, focus returns to full screen and the border hidden by the
     * full-screen click is shown again.
     */
    @Override
    public void onChangeToSmallScreen() {
        scrollAndRequestFoucsOnFullscreen();
        mFocusBorderView.setVisibility(View.VISIBLE);
    }

    /**
     * Passes the player's status to the activity before any pay, ticket or login screen opens.
     */
    @Override
    public void onJumpToPayActivity(int status) {
        NewVideoDetailActivity activity = (NewVideoDetailActivity) mRecyclerView.getContext();
        if (activity != null && !activity.isFinishing()) {
            activity.needCheckUserStatus(status);
        }
    }

    /**
     * Zero until the trailer list reports its first video through onDataLoaded; clearAllData
     * resets it.
     */
    private int mTrailerFirstVid;//load trailerData and set the first video Id when playing to end

    /**
     * Called by the trailer list once its data is loaded, with the vid onPlayCompleted will start
     * from.
     */
    @Override
    public void onDataLoaded(int vid) {
        mTrailerFirstVid = vid;
    }

    //记录暂停时焦点是否在按钮区的其他按钮上
    public void onPause() {
        // Records nothing without commodity data or a bound intro row, leaving the previous flag.
        if (mRecyclerView == null || mRecyclerView.getChildCount() == 0 || mCommodity == null || mCommodity.data == null) {
            return;
        }
        IntroViewHolder viewHolder = (IntroViewHolder) mRecyclerView.findViewHolderForAdapterPosition(0);
        if (viewHolder != null) {
            if (viewHolder.button_layout.hasFocus() && !viewHolder.fullscreen_button.hasFocus() && !viewHolder.collect_button.hasFocus()) {
                mHasFocus = true;
            } else {
                mHasFocus = false;
            }
        }
    }

    //控制上下按键
    public void onVerticalKeyEvent(int keyCode, KeyEvent event) {
        // Only key-down moves focus; DOWN stops at the last row so it never targets a position
        // past getItemCount.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    scrollAndChangeFoucs(mSelctedPos - 1, true);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (mSelctedPos < getItemCount() - 1) {
                        scrollAndChangeFoucs(mSelctedPos + 1, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Holds the intro row's views and acts as their click and key listener. The constructor wires
     * focus listeners that draw borders and keep the list at the top, and copies mFocusBorderView
     * into the episode layout, so the border must be set before the row is created.
     */
    public class IntroViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnKeyListener {
        View postPlaceHolder;
        TextView videoName;
        TextView videoPlayCount;
        ImageView doubanIcon;
        TextView videoScore;
        TextView videoSource;
        TextView videoDetail;
        Button videoDetailMore;
        RelativeLayout labelLayout;
        RelativeLayout producerLayout;
        TextView producerName;
        SimpleDraweeView producerPhoto;
        ImageView producerPhotoFocus;
        TextView producerPlayCount;

        RecyclerView labelContent;
        TextView episodeAbs;
        TextView jumpLikes;
        TextView episodePoints;
        LinearLayout button_layout;
        LinearLayout fullscreen_button;
        LinearLayout collect_button;
        LinearLayout vip_button;
        TextView ticket_remain_time;
        RelativeLayout vip_activity_button;
        SimpleDraweeView vip_activity_album_focus;
        SimpleDraweeView vip_activity_album_blur;
        FocusBorderView mIntroFocusBorder;
        View jumLikesLayout;

        EpisodeLayoutNew episode;

        public IntroViewHolder(View itemView) {
            super(itemView);
            postPlaceHolder = itemView.findViewById(R.id.detail_poster);
            videoName = (TextView) itemView.findViewById(R.id.video_name);
            videoPlayCount = (TextView) itemView.findViewById(R.id.video_play_count);
            doubanIcon = (ImageView) itemView.findViewById(R.id.douban_icon);
            videoScore = (TextView) itemView.findViewById(R.id.score_new);
            labelLayout = (RelativeLayout) itemView.findViewById(R.id.label_layout);
            producerLayout = (RelativeLayout) itemView.findViewById(R.id.producer_layout);
            producerName = (TextView) itemView.findViewById(R.id.producer_name);
            producerPhoto = (SimpleDraweeView) itemView.findViewById(R.id.producer_photo);
            producerPhotoFocus = (ImageView) itemView.findViewById(R.id.producer_photo_focus);
            producerPlayCount = (TextView) itemView.findViewById(R.id.producer_play_count);
            labelContent = (RecyclerView) itemView.findViewById(R.id.label_content);
            // Labels scroll horizontally with an x5 gap to the right of each; the list itself
            // isn't focusable, only its items, which get focus ahead of it.
            labelContent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            labelContent.setFocusable(false);
            labelContent.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.right = mRecyclerView.getResources().getDimensionPixelSize(R.dimen.x5);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            labelContent.setLayoutManager(linearLayoutManager);
            episodeAbs = (TextView) itemView.findViewById(R.id.episode_abs);
            videoSource = (TextView) itemView.findViewById(R.id.video_source);
            videoDetail = (TextView) itemView.findViewById(R.id.video_detail);
            videoDetailMore = (Button) itemView.findViewById(R.id.video_detail_more);
            mIntroFocusBorder = (FocusBorderView) itemView.findViewById(R.id.item_focus);

            jumpLikes = (TextView) itemView.findViewById(R.id.jump_likes);
            jumLikesLayout = itemView.findViewById(R.id.score_new_layout);
            episodePoints = (TextView) itemView.findViewById(R.id.episode_points);

            button_layout = (LinearLayout) itemView.findViewById(R.id.detail_intro_button);
            fullscreen_button = (LinearLayout) itemView.findViewById(R.id.detail_intro_fullscreen);
            collect_button = (LinearLayout) itemView.findViewById(R.id.detail_intro_collect);
            vip_button = (LinearLayout) itemView.findViewById(R.id.detail_intro_vip);
            ticket_remain_time = (TextView) itemView.findViewById(R.id.ticket_remain_time);

            vip_activity_button = (RelativeLayout) itemView.findViewById(R.id.vip_activity_btn);
            vip_activity_album_focus = (SimpleDraweeView) itemView.findViewById(R.id.vip_activity_focus);
            vip_activity_album_blur = (SimpleDraweeView) itemView.findViewById(R.id.vip_activity_blur);

            episode = (EpisodeLayoutNew) itemView.findViewById(R.id.episode_layout);
            // The episode layout receives the border as it stands now and shows its points in
            // episodePoints.
            episode.setFocusBorderView(mFocusBorderView);
            episode.setmEpisodePoints(episodePoints);

            jumLikesLayout.setOnClickListener(this);
            jumLikesLayout.setOnKeyListener(this);

            videoDetailMore.setOnClickListener(this);
            videoDetailMore.setOnKeyListener(this);

            postPlaceHolder.setOnClickListener(this);
            postPlaceHolder.setOnKeyListener(this);

            fullscreen_button.setOnClickListener(this);
            fullscreen_button.setOnKeyListener(this);

            collect_button.setOnClickListener(this);
            collect_button.setOnKeyListener(this);

            vip_button.setOnClickListener(this);
            vip_button.setOnKeyListener(this);

            vip_activity_button.setOnClickListener(this);
            vip_activity_button.setOnKeyListener(this);

            producerPhoto.setOnClickListener(this);
            producerPhoto.setOnKeyListener(this);

            labelContent.setOnKeyListener(this);

            // The producer photo uses its own overlay view instead of the shared border and pins
            // the list to the top on focus.
            producerPhoto.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        producerPhotoFocus.setVisibility(View.VISIBLE);
                    } else {
                        producerPhotoFocus.setVisibility(View.INVISIBLE);
                    }
                }
            });

            videoDetailMore.setOnFocusChangeListener(new DetailFocusChangeListener());

            jumLikesLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mSelctedPos = 0;
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        if (mIntroFocusBorder != null && mRecyclerView.getScrollState() == 0) {
                            mIntroFocusBorder.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mIntroFocusBorder);
                        }
                    } else {
                        if (mIntroFocusBorder != null) {
                            mIntroFocusBorder.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });
            // The poster repeats the shared behaviour but passes an extra 1.0f to
            // setFocusAnimator.
            postPlaceHolder.setOnFocusChangeListener(new DetailFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mSelctedPos = 0;
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        if (mFocusBorderView != null && mRecyclerView.getScrollState() == 0) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.0f);
                        }
                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });
            // Full screen draws its border even while the list scrolls, and mirrors focus into its
            // selected state.
            fullscreen_button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mSelctedPos = 0;
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }
                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                    v.setSelected(hasFocus);
                }
            });
            // Collect keeps the shared behaviour and switches its text between the select and
            // other colors.
            collect_button.setOnFocusChangeListener(new DetailFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    super.onFocusChange(v, hasFocus);
                    int color = v.getResources().getColor(R.color.detail_content_others);
                    if (hasFocus) {
                        color = v.getResources().getColor(R.color.detail_content_select);
                    }
                    ((TextView) collect_button.findViewById(R.id.detail_intro_collect_text)).setTextColor(color);
                }
            });
            vip_button.setOnFocusChangeListener(new DetailFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    super.onFocusChange(v, hasFocus);
                    v.setSelected(hasFocus);
                }
            });
            // The activity button swaps which art is in front: the focus image while focused, the
            // blur image otherwise.
            vip_activity_button.setOnFocusChangeListener(new DetailFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    super.onFocusChange(v, hasFocus);
                    if (hasFocus) {
                        vip_activity_album_focus.bringToFront();
                    } else {
                        vip_activity_album_blur.bringToFront();
                    }
                }
            });
            // Asks for focus at creation, before any data is bound.
            fullscreen_button.requestFocus();
        }

        /**
         * Handles intro presses; each handled case records an event under 6_info with the album id
         * before or after acting.
         */
        @Override
        public void onClick(View v) {
            Intent intent = null;
            boolean jumpImmediate = false;
            switch (v.getId()) {
                case R.id.detail_poster:
                case R.id.detail_intro_fullscreen:
                    // Poster and full screen enlarge the player and hide the border;
                    // onChangeToSmallScreen shows it again.
                    NewVideoDetailActivity activity = (NewVideoDetailActivity) mRecyclerView.getContext();
                    if (activity != null && !activity.isFinishing()) {
                        ScaleScreenView screenView = (ScaleScreenView) activity.findViewById(R.id.player_view);
                        if (!screenView.isFullScreen()) {
                            screenView.setFullScreen(true);
                            mFocusBorderView.setVisibility(View.GONE);
                        }
                    }

                    RequestManager.getInstance().onEvent("6_info", "6_info_btn_fullscreen", String.valueOf(getAlbumId()), null, null, null, null);
                    break;
                case R.id.score_new_layout://点赞按钮
                    // A like already given is neither sent nor recorded again.
                    if (mAlbumInfo != null && mAlbumInfo.data != null) {
                        if (mAlbumInfo.data.isLiked) {
                            break;//已赞则不再提交
                        }
                        mPresenter.postVideoDetailLike();
                        RequestManager.getInstance().onEvent("6_info", "6_info_btn_like", String.valueOf(getAlbumId()), null, null, null, null);
                    }
                    break;
                case R.id.video_detail_more:
                    showMoreDetailDialog();
                    RequestManager.getInstance().onEvent("6_info", "6_info_btn_more", String.valueOf(getAlbumId()), null, null, null, null);
                    break;
                case R.id.producer_photo:
                    if (mAlbumInfo != null && mAlbumInfo.data != null) {
                        ActivityLauncher.startProducerActivity(v.getContext(), mAlbumInfo.data.userId);
                        RequestManager.getInstance().onEvent("6_info", "6_info_btn_photo", String.valueOf(getAlbumId()), String.valueOf(mAlbumInfo.data.userId), null, null, null);
                    }
                    break;
                // Collect is disabled until setChaseBtnEnabled re-enables it. Logged-in users
                // toggle: chased 0 sends chase, 1 sends cancel; chased 2 or a logged-out user
                // reports the player status and opens login.
                case R.id.detail_intro_collect:
                    if (mAlbumInfo == null || mAlbumInfo.data == null) {
                        break;
                    }
                    v.setEnabled(false);
                    if (mPresenter.isLogin() && (mAlbumInfo.data.chased != 2)) {
                        if (mAlbumInfo.data.chased == 0) {
                            RequestManager.getInstance().onEvent("6_info", "6_info_btn_chased", String.valueOf(getAlbumId()), "chase", null, null, null);
                            mPresenter.postVideoDetailChase();
                        } else {
                            RequestManager.getInstance().onEvent("6_info", "6_info_btn_chased", String.valueOf(getAlbumId()), "cancel", null, null, null);
                            mPresenter.postVideoDetailCancleChase();
                        }
                    } else {
                        RequestManager.getInstance().onEvent("6_info", "6_info_btn_chased", String.valueOf(getAlbumId()), "login", null, null, null);
                        ScaleScreenView scaleScreenView = (ScaleScreenView) ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.player_view);
                        int status = scaleScreenView.getJumpToPayParams();
                        onJumpToPayActivity(status);

                        ActivityLauncher.startLoginActivity(mRecyclerView.getContext(), "videoDetailPage");
                    }
                    break;
                // Purchase routing by login, VIP status and options. Logged-in VIPs with a ticket
                // and no member option use tickets while the count is positive, else the generic
                // pay screen; single only opens the album pay screen with 1. Non-VIPs and
                // logged-out users get 2 for ticket plus single or member plus single, 1 for
                // single only, and the generic screen otherwise.
                case R.id.detail_intro_vip:
                    String videoName = "";
                    String poster = "";
                    if (mAlbumInfo != null) {
                        AlbumInfo.DataEntity data = mAlbumInfo.data;
                        if (data != null) {
                            videoName = data.tvName;
                            poster = data.tvVerPic;
                        }
                    }
                    // Each logged-in path records a buy event, sends the player's status through
                    // onJumpToPayActivity, then launches its screen.
                    if (mPresenter.isLogin()) {
                        ScaleScreenView scaleScreenView = (ScaleScreenView) ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.player_view);
                        if (mPresenter.isVip()) {
                            if (mVip_ticket && !mVip_member && !mVip_single) {
                                if (mVip_ticket_count > 0) {
                                    RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), "use_ticket", null, null, null);
                                    int status = scaleScreenView.getJumpToPayParams();
                                    onJumpToPayActivity(status);
                                    ActivityLauncher.startTicketUseActivity(v.getContext(), videoName, poster, getAlbumId(), mVid);
                                } else {
                                    RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                                    int status = scaleScreenView.getJumpToPayParams();
                                    onJumpToPayActivity(status);
                                    ActivityLauncher.startPayActivity(v.getContext(), "playerPage", 1100010003L, false);
                                }
                            } else if (mVip_ticket && mVip_single && !mVip_member) {
                                if (mVip_ticket_count > 0) {
                                    RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), "use_ticket", null, null, null);
                                    int status = scaleScreenView.getJumpToPayParams();
                                    onJumpToPayActivity(status);
                                    ActivityLauncher.startTicketUseActivity(v.getContext(), videoName, poster, getAlbumId(), mVid);
                                } else {
                                    RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                                    int status = scaleScreenView.getJumpToPayParams();
                                    onJumpToPayActivity(status);
                                    ActivityLauncher.startPayActivity(v.getContext(), "playerPage", 1100010003L, false);
                                }
                            } else if (mVip_single && !mVip_ticket && !mVip_member) {
                                RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                                int status = scaleScreenView.getJumpToPayParams();
                                onJumpToPayActivity(status);
                                ActivityLauncher.startPayActivity(v.getContext(), getAlbumId(), mVid, videoName, poster, 1, 1100010003L, 0);
                            } else {
                                RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                                int status = scaleScreenView.getJumpToPayParams();
                                onJumpToPayActivity(status);
                                ActivityLauncher.startPayActivity(v.getContext(), "playerPage", 1100010003L, false);
                            }
                        } else {
                            if (mVip_ticket && mVip_single && !mVip_member) {
                                RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                                int status = scaleScreenView.getJumpToPayParams();
                                onJumpToPayActivity(status);
                                ActivityLauncher.startPayActivity(v.getContext(), getAlbumId(), mVid, videoName, poster, 2, 1100010003L, 0);
                            } else if (mVip_single && !mVip_member && !mVip_ticket) {
                                RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                                int status = scaleScreenView.getJumpToPayParams();
                                onJumpToPayActivity(status);
                                ActivityLauncher.startPayActivity(v.getContext(), getAlbumId(), mVid, videoName, poster, 1, 1100010003L, 0);
                            } else if (mVip_member && mVip_single && !mVip_ticket) {
                                RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                                int status = scaleScreenView.getJumpToPayParams();
                                onJumpToPayActivity(status);
                                ActivityLauncher.startPayActivity(v.getContext(), getAlbumId(), mVid, videoName, poster, 2, 1100010003L, 0);
                            } else if (mVip_member && !mVip_single && !mVip_ticket) {
                                RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                                int status = scaleScreenView.getJumpToPayParams();
                                onJumpToPayActivity(status);
                                ActivityLauncher.startPayActivity(v.getContext(), "playerPage", 1100010003L, false);
                            } else {
                                RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                                int status = scaleScreenView.getJumpToPayParams();
                                onJumpToPayActivity(status);
                                ActivityLauncher.startPayActivity(v.getContext(), "playerPage", 1100010003L, false);
                            }
                        }
                    } else {
                        // Logged-out paths look the player up in each branch; a ticket-only option
                        // goes to the generic pay screen here.
                        if (mVip_ticket && !mVip_single && !mVip_member) {
                            RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                            ScaleScreenView scaleScreenView = (ScaleScreenView) ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.player_view);
                            int status = scaleScreenView.getJumpToPayParams();
                            onJumpToPayActivity(status);
                            ActivityLauncher.startPayActivity(v.getContext(), "playerPage", 1100010003L, false);
                        } else if (mVip_single && !mVip_ticket && !mVip_member) {
                            RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                            ScaleScreenView scaleScreenView = (ScaleScreenView) ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.player_view);
                            int status = scaleScreenView.getJumpToPayParams();
                            onJumpToPayActivity(status);
                            ActivityLauncher.startPayActivity(v.getContext(), getAlbumId(), mVid, videoName, poster, 1, 1100010003L, 0);
                        } else if (mVip_ticket && mVip_single && !mVip_member) {
                            RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                            ScaleScreenView scaleScreenView = (ScaleScreenView) ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.player_view);
                            int status = scaleScreenView.getJumpToPayParams();
                            onJumpToPayActivity(status);
                            ActivityLauncher.startPayActivity(v.getContext(), getAlbumId(), mVid, videoName, poster, 2, 1100010003L, 0);
                        } else if (mVip_member && mVip_single && !mVip_ticket) {
                            RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                            ScaleScreenView scaleScreenView = (ScaleScreenView) ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.player_view);
                            int status = scaleScreenView.getJumpToPayParams();
                            onJumpToPayActivity(status);
                            ActivityLauncher.startPayActivity(v.getContext(), getAlbumId(), mVid, videoName, poster, 2, 1100010003L, 0);
                        } else if (mVip_member && !mVip_single && !mVip_ticket) {
                            RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                            ScaleScreenView scaleScreenView = (ScaleScreenView) ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.player_view);
                            int status = scaleScreenView.getJumpToPayParams();
                            onJumpToPayActivity(status);
                            ActivityLauncher.startPayActivity(v.getContext(), "playerPage", 1100010003L, false);
                        } else {
                            RequestManager.getInstance().onEvent("6_info", "6_info_btn_buy", String.valueOf(getAlbumId()), null, null, null, null);
                            ScaleScreenView scaleScreenView = (ScaleScreenView) ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.player_view);
                            int status = scaleScreenView.getJumpToPayParams();
                            onJumpToPayActivity(status);
                            ActivityLauncher.startPayActivity(v.getContext(), "playerPage", 1100010003L, false);
                        }
                    }
                    break;
                // The activity button always opens the generic pay screen after reporting the
                // player status.
                case R.id.vip_activity_btn:
                    RequestManager.getInstance().onEvent("6_info", "6_info_btn_activity", String.valueOf(getAlbumId()), null, null, null, null);
                    ScaleScreenView scaleScreenView = (ScaleScreenView) ((ViewGroup) mRecyclerView.getParent()).findViewById(R.id.player_view);
                    int status = scaleScreenView.getJumpToPayParams();
                    onJumpToPayActivity(status);
                    ActivityLauncher.startPayActivity(v.getContext(), "playerPage", 1100010003L, false);
                    break;
                default:
                    break;
            }
            if (jumpImmediate) {
                v.getContext().startActivity(intent);
            }
        }

        /**
         * Key routing inside the intro row; returning true consumes the key so the default focus
         * search doesn't move. Checks run in order: the right edge of the button row, then labels
         * moving down, then per-view rules.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // getLastVisChildIndex finds the rightmost visible button; RIGHT there is always
            // consumed, and from the activity button on key-down focus jumps to more or, when no
            // producer block is shown, to the like control.
            if (v.equals(button_layout.getChildAt(getLastVisChildIndex(button_layout)))) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    //焦点在button_layout最右边，并按下了右键
                    if (v.getId() == R.id.vip_activity_btn) { // 最右边是活动按钮且有焦点
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (videoDetailMore.getVisibility() == View.VISIBLE) {//简介有更多
                                videoDetailMore.requestFocus();
                            } else {
                                if (producerLayout.getVisibility() != View.VISIBLE) {
                                    if (jumLikesLayout.getVisibility() == View.VISIBLE) {
                                        jumLikesLayout.requestFocus();
                                    }
                                }
                            }
                        }
                    }
                    return true;//吃掉焦点，焦点在角落中
                }
            } else if (v.equals(button_layout.getChildAt(getLastVisChildIndex(button_layout)))) {//获取最后一个看到的
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    return true;//吃掉焦点，焦点在角落中
                }
            } else if (v.getParent() != null && v.getParent().equals(labelContent)
                    && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                // DOWN from a label goes to more when visible, else to full screen.
                if (videoDetailMore.getVisibility() != View.VISIBLE) {
                    fullscreen_button.requestFocus();
                } else {
                    videoDetailMore.requestFocus();
                }
                return true;
            }
            switch (v.getId()) {
                case R.id.detail_poster:
                    switch (event.getKeyCode()) {
                        // From the poster, DOWN goes to the next row when there are no episodes,
                        // else into the episode list; RIGHT goes to full screen; LEFT is consumed.
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (episode.getVisibility() == View.GONE) {
                                scrollAndChangeFoucs(1, false);
                            } else {
                                episode.setEpisodeFragmentFoucus();
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            fullscreen_button.requestFocus();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            return true;
                        default:
                            return false;
                    }
                case R.id.detail_intro_fullscreen:
                case R.id.detail_intro_collect:
                case R.id.detail_intro_vip:
                case R.id.vip_activity_btn:
                    // Buttons send DOWN to the next row or the episode list. UP on key-down
                    // prefers more, then like when no producer block shows; anything else falls
                    // through unconsumed.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (episode.getVisibility() == View.GONE) {
                            scrollAndChangeFoucs(1, false);
                        } else {
                            episode.setEpisodeFragmentFoucus();
                        }
                        return true;//吃掉焦点，焦点在按钮中移动
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (videoDetailMore.getVisibility() == View.VISIBLE) {//简介有更多
                                videoDetailMore.requestFocus();
                                return true;
                            } else {
                                if (producerLayout.getVisibility() != View.VISIBLE) {
                                    if (jumLikesLayout.getVisibility() == View.VISIBLE) {
                                        jumLikesLayout.requestFocus();
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case R.id.video_detail_more:
                    // More sends LEFT, RIGHT and DOWN to full screen on key-down and consumes both
                    // down and up, so no other handler moves focus.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (fullscreen_button != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                            fullscreen_button.requestFocus();
                        }
                        return true;
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            fullscreen_button.requestFocus();
                        }
                        return true;
                    }
                    break;
                case R.id.score_new_layout:
                    // Like sends DOWN and RIGHT to more when visible, else to full screen.
                    if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN
                            || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)
                            && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (videoDetailMore.getVisibility() == View.VISIBLE) {//有更多
                            videoDetailMore.requestFocus();
                        } else {
                            fullscreen_button.requestFocus();
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

        /**
         * Scans from the last child down; returns 0 when no child is visible.
         */
        int getLastVisChildIndex(LinearLayout layout) {
            for (int i = layout.getChildCount() - 1; i > -1; i--) {
                if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * Trailer row holder; its episode layout receives the border current at creation.
     */
    public class TrailerViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        EpisodeLayoutNew trailerEpisode;

        public TrailerViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.list_title);
            trailerEpisode = (EpisodeLayoutNew) itemView.findViewById(R.id.episode);
            trailerEpisode.setFocusBorderView(mFocusBorderView);
        }
    }

    /**
     * Base for horizontal list rows; subclasses create the adapter and the manager, so both stay
     * null here.
     */
    public static class DetailCommonListViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public DetailCommonAdapter adapter;
        public CustomHorizontalCenterFocusRecyclerView list;
        public LinearLayoutManager manager;

        public DetailCommonListViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.list_title);
            list = (CustomHorizontalCenterFocusRecyclerView) itemView.findViewById(R.id.list);
        }
    }

    /**
     * Actor list with x14 item spacing, sharing the main focus border.
     */
    public class ActorViewHolder extends DetailCommonListViewHolder {

        public ActorViewHolder(View itemView) {
            super(itemView);
            list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            list.addItemDecoration(new BaseItemDecoration(itemView.getResources().getDimensionPixelSize(R.dimen.x14)));
            adapter = new NewVideoDetailActorAdapter(mRecyclerView, list);
            adapter.setFocusBorderView(mFocusBorderView);
            manager = new LinearLayoutManager(mRecyclerView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            list.setLayoutManager(manager);
            list.setAdapter(adapter);
        }
    }

    /**
     * Recommendation rows: spacing x32 for regular albums and x33 otherwise, with the recommend
     * border; type and border are read at creation.
     */
    public class RecommendViewHolder extends DetailCommonListViewHolder {

        public RecommendViewHolder(View itemView) {
            super(itemView);
            list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            if (mVideoType == 0) {
                list.addItemDecoration(new BaseItemDecoration(itemView.getResources().getDimensionPixelSize(R.dimen.x32)));
            } else {
                list.addItemDecoration(new BaseItemDecoration(itemView.getResources().getDimensionPixelSize(R.dimen.x33)));
            }
            manager = new LinearLayoutManager(mRecyclerView.getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            adapter = new NewVideoDetailRecommendAdapter(mRecyclerView, list);
            ((NewVideoDetailRecommendAdapter) adapter).setVideoType(mVideoType);
            adapter.setFocusBorderView(mRecommendFocusBorderView);
            list.setLayoutManager(manager);
            list.setAdapter(adapter);

            // Any focus change onto a RecyclerView child invalidates that RecyclerView so the
            // drawing order below is recomputed. The listener sits on the view tree observer, so
            // it also sees focus changes outside this list.
            list.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
                @Override
                public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                    if (newFocus != null && newFocus.getParent() != null && newFocus.getParent() instanceof RecyclerView) {
                        ((RecyclerView) newFocus.getParent()).invalidate();
                    }
                }
            });
            // 让获得焦点的子项最后绘制，显示在相邻项之上
            list.setChildDrawingOrderCallback(new RecyclerView.ChildDrawingOrderCallback() {
                @Override
                public int onGetChildDrawingOrder(int childCount, int i) {
                    // Swaps the focused child with its right neighbour in drawing order: with five
                    // children and focus at index 1 the order is 0, 2, 1, 3, 4. A focused last
                    // child is already drawn last, and no focused child gives -1, leaving the
                    // order unchanged.
                    final int pos = list.indexOfChild(list.getFocusedChild());
                    if (pos >= 0 && pos < (childCount - 1)) {

                        if (pos == i) {
                            i++;
                        } else if (i == pos + 1) {
                            i--;
                        }
                    }
                    return i;
                }
            });
        }

        /**
         * Passes the row kind to the recommend adapter; subclasses call it right after the base
         * constructor has created that adapter.
         */
        protected void setAdapterType(String type) {
            ((NewVideoDetailRecommendAdapter) adapter).setAdapterType(type);
        }
    }

    public class ActorMovieHolder extends RecommendViewHolder {

        /**
         * Marks the inner adapter as the actor movies kind.
         */
        public ActorMovieHolder(View itemView) {
            super(itemView);
            setAdapterType("actormovies");
        }
    }

    public class SuperHouseHolder extends RecommendViewHolder {

        /**
         * Marks the inner adapter as the super house kind.
         */
        public SuperHouseHolder(View itemView) {
            super(itemView);
            setAdapterType("superhouse");
        }
    }

}
