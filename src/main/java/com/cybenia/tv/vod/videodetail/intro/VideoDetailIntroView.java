/*
 * Builds the intro panel of a video detail screen and renders into it what a presenter supplies.
 * initView inflates the layout and wires one shared click and key handler plus focus listeners to
 * every button. The presenter calls addAlbumData, which runs bindAlbumInfo to fill the title,
 * labels, episode list and details popup. It calls addCommodityData, which sets the pay flags and
 * buttons and passes pay info to the player view found through the root view. onClick then reads
 * those flags to choose a pay screen. setPresenter must come before binding or clicking, and
 * setFocusBorderView before focus animations appear.
 */
package com.cybenia.tv.vod.videodetail.intro;

import com.cybenia.tv.vod.utils.ActivityLauncher;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.VideoDetailMoreActivity;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.AlbumInfoRecommendModel;
import com.cybenia.tv.vod.lib.model.ContentGroup;
import com.cybenia.tv.vod.lib.model.LocationConfigInfo;
import com.cybenia.tv.vod.lib.model.PersonalRecommendBean;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.model.DetailLabelModel;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.videodetail.activity.VideoDetailActivity;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;
import com.cybenia.tv.vod.widget.DrawableCenterTextView;
import com.cybenia.tv.vod.widget.GlideImageView;

import com.cybenia.tv.vod.account.payment.EducationPrivilege;
import com.cybenia.tv.vod.lib.model.PermissionCheck;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.debug.VodLogger;
import com.cybenia.tv.vod.lib.utils.Util;
import app.account.ToastUtil;

import app.presenter2.VarietyPresenter;

import com.cybenia.tv.vod.utils.FocusUtil;
import net.https.StringUtils;
import logconfig.LogConstants;

import com.cybenia.tv.vod.activity.teenagers.TeenagersManger;

import com.cybenia.tv.vod.adapter.DetailLabelAdapter;

import com.cybenia.tv.vod.data.HomeData;

import episode.EpisodeTabSelectedListener;
import android.view.FocusFinder;

import com.cybenia.tv.vod.view.CollectionTipsDialog;

public class VideoDetailIntroView extends ConstraintLayout implements VideoDetailIntroContract.View, VideoDetailIntroContract.UserRight, View.OnClickListener, View.OnKeyListener {

    public GlideImageView posterImage;
    public TextView videoName;
    public TextView videoPlayCount;
    public ImageView doubanIcon;
    public TextView scoreText;
    public TextView jumpLikes;
    public TextView shuxianText;
    public View likeScoreLayoutBg;
    public Group labelGroup;
    public Group producerGroup;
    public TextView producerName;
    public GlideImageView producerPhoto;
    public ImageView producerPhotoFocus;
    public TextView producerPlayCount;
    public RecyclerView labelList;
    public TextView episodeAbs;
    public TextView videoSource;
    public TextView videoDetail;

    public PopupWindow moreDetailPopup;
    /**
     * Set by setCommodityData from the commodity button types and read by onClick on the VIP
     * button to choose which pay screen opens.
     */
    public boolean hasTicket = false;
    public boolean hasVideoVip = false;
    public boolean hasMemberVip = false;
    public boolean copyrightExpired = false;
    /**
     * Count from the last ticket button that carried data; setCommodityData does not clear it, so
     * a later list without ticket data keeps the old count.
     */
    public int ticketCount = 0;
    /**
     * Video id that the edu button hands to the pay screen; 0 until setFeeVid is called.
     */
    public int feeVid = 0;
    public EpisodeTabLayout episodeTabLayout;
    public TextView episodePoints;

    public ItemFocusListener itemFocusListener;
    public Button videoDetailMore;
    /**
     * Time of the last key-down that dispatchKeyEvent let through, used to measure fast repeats.
     */
    public long lastKeyTime;

    /**
     * Needed by nearly every method below, which call it without a null check, so setPresenter has
     * to run before data is bound or a button is clicked.
     */
    public VideoDetailIntroContract.Presenter presenter;
    public EpisodeLayoutNew episodeLayout;
    public TextView fullscreenButton;
    public DrawableCenterTextView collectButton;
    public View vipButton;
    public Button eduButton;
    public View vipActivityButton;
    public GlideImageView vipActivityFocus;
    public GlideImageView vipActivityBlur;
    public GlideImageView kukaiButton;
    /**
     * Album from the last bindAlbumInfo call, possibly null; the more-details button passes it on
     * to the next screen.
     */
    public AlbumInfo albumInfo;
    public HorizontalGridView episodeSeries;
    /**
     * Backs episodeSeries; bindAlbumInfo replaces its items with extend.albumSeries when that list
     * is non-empty.
     */
    public ArrayObjectAdapter seriesAdapter;
    /**
     * Null until setFocusBorderView; the focus listeners read it at each focus change and skip the
     * border animation while it is null.
     */
    public FocusBorderView focusBorderView;

    /**
     * Episode count that bindAlbumInfo computed for the episode list on the last bind.
     */
    public int episodeTotal = 0;
    /**
     * Extra count passed to initFromIntroWithOrder when the album has no extend; bindAlbumInfo
     * sets it from latestVideoCount for cateCode 106, or from videoOrder for non-zero data types.
     */
    public int episodeCount;
    public int displayCount = 0;
    /**
     * Passed through to the episode layout on each bind; nothing in this class changes it.
     */
    public boolean episodeFlag;
    public boolean hasInitialized = false;

    /**
     * Each constructor runs initView at once, so all child view fields are set when construction
     * returns.
     */
    public VideoDetailIntroView(Context context) {
        super(context);
        initView(context);
    }

    public VideoDetailIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoDetailIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Reads the album from the presenter, not from the albumInfo field that bindAlbumInfo stores.
     */
    private AlbumInfo getAlbumInfo() {
        return presenter.getAlbumInfo();
    }

    private int getDataType() {
        return presenter.getDataType();
    }

    /**
     * Turns commodity buttons into button state. For cateCode 119 only the edu button is used and
     * the method returns early. Otherwise the edu button is hidden and the three pay flags are
     * worked out again from the button types. A null commodity, data or button list only logs
     * here.
     */
    private void setCommodityData(VideoDetailFilmCommodities commodityData) {
        boolean isCourse = false;
        if (commodityData == null || commodityData.data == null || commodityData.data.buttons == null) {
            VodLogger.error("Commodities data is null !");
        } else if (commodityData.getCateCode() == 119) {
            // course items show a purchase button instead of the VIP button
            VideoDetailFilmCommodities.DataEntity.ButtonsEntity buttonsEntity = null;
            // An empty button list leaves buttonsEntity null, so the edu button gets empty text
            // and is hidden.
            if (commodityData.data.buttons.size() > 0) {
                buttonsEntity = commodityData.data.buttons.get(0);
            }
            vipButton.setVisibility(GONE);
            String edu_text = buttonsEntity != null ? buttonsEntity.name : "";
            // Swaps the fullwidth yen sign for char 165, the plain yen sign, so a name such as ￥30
            // shows as ¥30.
            if (edu_text.contains("￥")) {
                edu_text = edu_text.replace("￥", String.valueOf((char) 165));
            }
            eduButton.setText(buttonsEntity != null ? edu_text : "");
            eduButton.setVisibility(buttonsEntity != null ? VISIBLE : GONE);
            isCourse = true;
        }
        if (isCourse) {
            return;
        }
        eduButton.setVisibility(GONE);
        // While the VIP button holds focus and the user is logged out, flags and button are left
        // exactly as they were, so the focused button is not hidden under the cursor.
        if (vipButton.isFocused() && !presenter.isLogin()) {
            return;
        }
        if (commodityData != null && commodityData.data != null && commodityData.data.buttons != null) {
            // Flags are cleared before the loop so they describe only this list; ticketCount is
            // not cleared with them.
            hasVideoVip = false;
            hasTicket = false;
            hasMemberVip = false;
            // Example: types ticket with data count 2, then album, give hasTicket true,
            // ticketCount 2 and hasVideoVip true, because album counts the same as video;
            // hasMemberVip stays false.
            for (int i = 0; i < commodityData.data.buttons.size(); i++) {
                String mode = commodityData.data.buttons.get(i).type;
                if (commodityData.data.buttons.get(i).type.equals("ticket")) {
                    hasTicket = true;
                    if (commodityData.data.buttons.get(i).data != null) {
                        ticketCount = commodityData.data.buttons.get(i).data.count;
                    }
                } else if (mode.equals("video")) {
                    hasVideoVip = true;
                } else if (mode.equals("member")) {
                    hasMemberVip = true;
                } else if (mode.equals("album")) {
                    hasVideoVip = true;
                }
            }

            VodLogger.debug("mVip_single=" + hasVideoVip + "/mVip_member=" + hasMemberVip + "/mVip_ticket" + hasTicket);
            // With none of the three kinds the VIP button is hidden; otherwise it is shown outside
            // teenager mode and keeps whatever text it already had unless the ticket text applies.
            vipButton.setVisibility(TeenagersManger.isTeenager(getContext()) ? GONE : VISIBLE);
            if (!hasVideoVip && !hasTicket && !hasMemberVip) {
                vipButton.setVisibility(GONE);
            } else if (presenter.isLogin() && presenter.isVip() && (hasTicket || hasMemberVip)) {
                ((TextView) vipButton).setText("用券看");
            }
        }
    }

    /**
     * Maps an album to the episode layout type. navigation always gives 3. Otherwise cateCode 101
     * and 115 use isShowTitle, and 106 gives 2. Data type 2, or cateCode 107, 119 or 100, gives 3,
     * and anything else gives 0. Example: cateCode 107 with data type 0 gives 3; this needs the
     * presenter to be set.
     */
    public final int getEpisodeType(AlbumInfo data, boolean navigation) {
        int cateCode = data.data.cateCode;
        int isShow = data.data.isShowTitle;
        int episoNum = 0;
        if (navigation) {
            episoNum = 3;
        } else {
            if (cateCode == 101 || cateCode == 115) {
                episoNum = isShow;
            } else if (cateCode == 106) {
                episoNum = 2;
            } else if (presenter.getDataType() == 2 || cateCode == 107 || cateCode == 119) {
                episoNum = 3;
            } else if (cateCode == 100) {
                episoNum = 3;
            } else {
                episoNum = 0;
            }
        }
        return episoNum;
    }

    /**
     * Inflates video_detail_content into this view, finds each child and attaches the listeners.
     * Every other method relies on the fields it sets.
     */
    public final void initView(Context context) {
        int level = LogConstants.level;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.video_detail_content, this, true);
        // Children are not clipped, so the focus scale-up drawn by FocusUtil can spill past
        // this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        posterImage = (GlideImageView) findViewById(R.id.detail_poster);
        posterImage.setClearWhenDetached(false);
        videoName = (TextView) findViewById(R.id.video_name);
        videoPlayCount = (TextView) findViewById(R.id.video_play_count);
        doubanIcon = (ImageView) findViewById(R.id.douban_icon);
        scoreText = (TextView) findViewById(R.id.score_new);
        scoreText.setVisibility(GONE);
        labelGroup = (Group) findViewById(R.id.label_layout);
        producerGroup = (Group) findViewById(R.id.producer_layout);
        producerName = (TextView) findViewById(R.id.producer_name);
        producerPhoto = (GlideImageView) findViewById(R.id.producer_photo);
        producerPhotoFocus = (ImageView) findViewById(R.id.producer_photo_focus);
        producerPlayCount = (TextView) findViewById(R.id.producer_play_count);
        labelList = (RecyclerView) findViewById(R.id.label_content);
        // Focus goes to the label items inside the list, never to the list itself.
        labelList.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        labelList.setFocusable(false);
        // Adds a right gap of the x5 dimension after every label item.
        labelList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = getResources().getDimensionPixelSize(R.dimen.x5);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        labelList.setLayoutManager(layoutManager);
        episodeAbs = (TextView) findViewById(R.id.episode_abs);
        videoSource = (TextView) findViewById(R.id.video_source);
        videoDetail = (TextView) findViewById(R.id.video_detail);
        videoDetailMore = (Button) findViewById(R.id.video_detail_more);

        jumpLikes = (TextView) findViewById(R.id.jump_likes);
        jumpLikes.setVisibility(GONE);
        shuxianText = (TextView) findViewById(R.id.shuxian_textView);
        shuxianText.setVisibility(GONE);
        likeScoreLayoutBg = findViewById(R.id.like_score_layout_bg);
        episodePoints = (TextView) findViewById(R.id.episode_points);

        LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.detail_intro_button);
        fullscreenButton = (TextView) findViewById(R.id.detail_intro_fullscreen);
        collectButton = (DrawableCenterTextView) findViewById(R.id.detail_intro_collect);
        vipButton = findViewById(R.id.detail_intro_vip);
        eduButton = (Button) findViewById(R.id.detail_intro_edu);
        TextView ticketRemainTime = (TextView) findViewById(R.id.ticket_remain_time);
        vipActivityButton = findViewById(R.id.vip_activity_btn);
        vipActivityFocus = (GlideImageView) findViewById(R.id.vip_activity_focus);
        vipActivityBlur = (GlideImageView) findViewById(R.id.vip_activity_blur);
        kukaiButton = (GlideImageView) findViewById(R.id.kukai_btn);

        episodeTabLayout = (EpisodeTabLayout) findViewById(R.id.episode_tab);
        // One listener shared by the ordinary buttons; the poster and the VIP activity button get
        // subclasses with their own behaviour.
        itemFocusListener = new ItemFocusListener();
        episodeSeries = (HorizontalGridView) findViewById(R.id.episode_series);
        // Series items are drawn by VarietyPresenter and bridged to the leanback grid by
        // ItemBridgeAdapter, 48 pixels apart.
        seriesAdapter = new ArrayObjectAdapter(new VarietyPresenter());
        ItemBridgeAdapter seriesWrapper = new ItemBridgeAdapter(seriesAdapter);
        episodeSeries.setAdapter(seriesWrapper);
        episodeSeries.setHorizontalSpacing(48);

        episodeLayout = (EpisodeLayoutNew) findViewById(R.id.episode_layout);
        // focusBorderView is still null at this point; setFocusBorderView later forwards the real
        // border to the episode layout.
        episodeLayout.setFocusBorderView(focusBorderView);
        episodeLayout.setmEpisodePoints(episodePoints);

        // Every button shares this view as click and key listener; onClick tells them apart by
        // view id, and onKey consumes nothing.
        likeScoreLayoutBg.setOnClickListener(this);
        likeScoreLayoutBg.setOnKeyListener(this);
        videoDetailMore.setOnClickListener(this);
        videoDetailMore.setOnKeyListener(this);
        posterImage.setOnClickListener(this);
        posterImage.setOnKeyListener(this);
        fullscreenButton.setOnClickListener(this);
        fullscreenButton.setOnKeyListener(this);
        collectButton.setOnClickListener(this);
        collectButton.setOnKeyListener(this);
        vipButton.setOnClickListener(this);
        vipButton.setOnKeyListener(this);
        eduButton.setOnClickListener(this);
        eduButton.setOnKeyListener(this);
        vipActivityButton.setOnClickListener(this);
        vipActivityButton.setOnKeyListener(this);
        kukaiButton.setOnClickListener(this);
        kukaiButton.setOnKeyListener(this);
        producerPhoto.setOnClickListener(this);
        producerPhoto.setOnKeyListener(this);
        labelList.setOnKeyListener(this);


        // The producer photo shows its own focus overlay instead of the border animation.
        producerPhoto.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    producerPhotoFocus.setVisibility(VISIBLE);
                }else {
                    producerPhotoFocus.setVisibility(INVISIBLE);
                }
            }
        });

        videoDetailMore.setOnFocusChangeListener(itemFocusListener);
        likeScoreLayoutBg.setOnFocusChangeListener(itemFocusListener);
        posterImage.setOnFocusChangeListener(new PosterFocusListener(this));
        fullscreenButton.setOnFocusChangeListener(itemFocusListener);
        collectButton.setOnFocusChangeListener(itemFocusListener);
        vipButton.setOnFocusChangeListener(itemFocusListener);
        eduButton.setOnFocusChangeListener(itemFocusListener);
        vipActivityButton.setOnFocusChangeListener(new VipActivityFocusListener(this));
        kukaiButton.setOnFocusChangeListener(itemFocusListener);

        // Teenager mode hides the pay, collect, label and score views, and makes the VIP activity
        // button unfocusable as well.
        if(TeenagersManger.isTeenager(getContext())) {
            vipButton.setVisibility(GONE);
            eduButton.setVisibility(GONE);
            collectButton.setVisibility(GONE);
            kukaiButton.setVisibility(GONE);
            vipActivityButton.setVisibility(GONE);
            vipActivityFocus.setVisibility(GONE);
            vipActivityBlur.setVisibility(GONE);
            labelList.setVisibility(GONE);
            scoreText.setVisibility(GONE);
            likeScoreLayoutBg.setVisibility(GONE);
            jumpLikes.setVisibility(GONE);
            shuxianText.setVisibility(GONE);
            labelGroup.setVisibility(GONE);
            vipActivityButton.setFocusable(false);

            // Teenager mode allows three description lines, the same limit that the truncation in
            // bindAlbumInfo then uses.
            videoDetail.setMaxLines(3);
        }

        // Tab selection is handled by EpisodeTabSelectedListener, which receives this view.
        episodeTabLayout.setSelectedListener(new EpisodeTabSelectedListener(this));
    }

    /**
     * On focus, registers the view with the shared focus border and scales it to 1.1 through
     * FocusUtil; on blur it reverses both. The selected state follows focus even when no border is
     * set. Non-static, so subclasses elsewhere in the package are built with owner.super().
     */
    public class ItemFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                Log.d("qpr, introfocus", "onFocus");
                if (focusBorderView != null) {
                    focusBorderView.setFocusView(v);
                    FocusUtil.setFocusAnimator(v, focusBorderView, 1.1f, 100);
                }
            } else {
                if (focusBorderView != null) {
                    focusBorderView.setUnFocusView(v);
                    FocusUtil.setUnFocusAnimator(v, 100);
                }
            }
            v.setSelected(hasFocus);
        }
    }

    @Override
    public void setPresenter(VideoDetailIntroContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Stores the player's jump-to-pay value in the presenter; each pay path in onClick does this
     * before opening a screen.
     */
    public final void setJumpToPayParams(int jumpToPayParams) {
        presenter.setCheckUserStatus(jumpToPayParams);
    }

    public void onDetailReset() {
    }

    /**
     * Applies commodity data to the buttons, then hands pay info to the player. When the player
     * view is missing, or commodityData or its data is null, the method returns after the buttons.
     */
    @Override
    public void addCommodityData(VideoDetailFilmCommodities commodityData) {
        // The status is read once, before the buttons change, and used for the replay check after
        // the pay info is passed on.
        int checkUserStatus = presenter.getCheckUserStatus();
        VodLogger.debug("addCommodityData mNeedCheckUserStatus=" + presenter.getCheckUserStatus());
        setCommodityData(commodityData);

        // The player view is looked up from the root view, so it need not be a child of this
        // panel; without it the replay check is skipped.
        ScaleScreenView playerView = (ScaleScreenView) getRootView().findViewById(R.id.player_view);
        if (playerView == null || commodityData == null || commodityData.data == null) {
            return;
        }
        playerView.setPayInfo(commodityData.data.play_require, commodityData.data.tips,
                commodityData.data.buttons);

        // Status 2 with a null or empty button list replays the player; any other non-zero status
        // only logs.
        if (checkUserStatus != 0) {
            VodLogger.debug("addCommodityData replay");
            if (checkUserStatus == 2) {
                List<VideoDetailFilmCommodities.DataEntity.ButtonsEntity> mButtons = commodityData.data.buttons;
                if (mButtons == null || mButtons.size() == 0) {
                    playerView.replay();
                    return;
                }
            }
            VodLogger.debug("addCommodityData reset needCheckUserStatus = 0");
        }
    }

    /**
     * State 1 shows the selected collect icon and any other value the normal one. The new drawable
     * copies the bounds of the current top drawable, because setCompoundDrawables uses bounds as
     * given, so the button must already have a top drawable.
     */
    public final void updateCollectButton(int state) {
        collectButton.setEnabled(true);
        Drawable oldDrawable = collectButton.getCompoundDrawables()[1];
        Drawable topDrawable;
        if (state != 1) {
            topDrawable = getResources().getDrawable(R.drawable.detail_btn_collect_normal);
        } else {
            topDrawable = getResources().getDrawable(R.drawable.detail_btn_collect_select);
        }
        topDrawable.setBounds(oldDrawable.getBounds());
        collectButton.setCompoundDrawables(null, topDrawable, null, null);
    }

    @Override
    public void updateChaseStatus(int state) {
        // State 3 shows the collection tip dialog, but only while the player is full screen, and
        // is then drawn like state 1.
        if (state == 3) {
            ScaleScreenView playerView = (ScaleScreenView) getRootView().findViewById(R.id.player_view);
            if (playerView != null && playerView.isFullScreen) {
                CollectionTipsDialog dialog = new CollectionTipsDialog(getContext());
                Window window = dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The dialog is anchored top-left and moved by the x1088 and y566 dimensions.
                window.setGravity(Gravity.TOP | Gravity.LEFT);
                attributes.x = getResources().getDimensionPixelSize(R.dimen.x1088);
                attributes.y = getResources().getDimensionPixelSize(R.dimen.y566);
                window.setAttributes(attributes);
                dialog.show();
            }
            state = 1;
        }
        updateCollectButton(state);
    }

    /** The education privilege answer means the copyright has run out: nothing can be bought. */
    @Override
    public void addEducationPrivilege(EducationPrivilege privilege) {
        eduButton.setText("版权到期，无法购买");
        eduButton.setClickable(false);
    }

    @Override
    public void onCommodityError() {
        // Empty strings and a null button list clear any pay info the player showed before.
        ScaleScreenView playerView = (ScaleScreenView) getRootView().findViewById(R.id.player_view);
        if (playerView != null) {
            playerView.setPayInfo("", "", null);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // drop repeated key events that arrive too quickly
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first press stamps the time. A repeat within 10 ms of the last accepted event is
            // consumed; a later one passes and becomes the new stamp. Example: repeats 6 and 12 ms
            // after the press: the 6 ms one is dropped and the 12 ms one passes. Key-up events
            // always pass.
            if(event.getRepeatCount() == 0) {
                lastKeyTime = System.currentTimeMillis();
            } else {
                long duration = System.currentTimeMillis() - lastKeyTime;
                if (duration < 10) {
                    return true;
                } else {
                    lastKeyTime = System.currentTimeMillis();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Fills the whole intro from album data. The data and data.data check guards the first block;
     * the popup title and the series tabs check them again, and a missing extend gives no series.
     */
    public final void bindAlbumInfo(final AlbumInfo data) {
        if (data != null && data.data != null) {

            // Data type 0 limits the title width to the x680 dimension.
            if (getDataType() == 0) {
                videoName.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.x680));
            }

            posterImage.loadImage(data.data.albumExtendsPic_640_360, getResources().getDrawable(R.drawable.scale_player_bg), getResources().getDrawable(R.drawable.scale_player_bg));

            // The kukai button takes the place of the VIP activity button only for one partner
            // number and an enterid whose first character is 1; failing either check takes the
            // else branch.
            LocationConfigInfo.DataBean mLocationInfo = HomeData.getLocationConfigInfo(null);
            String enid = RequestManager.getInstance().commonParams.get("enterid");
            String enterId = Util.getPartnerNo(getContext());
            if (enterId.equals("80151104") && !TextUtils.isEmpty(enid) && enid.substring(0, 1).equals("1")) {
                kukaiButton.setVisibility(View.VISIBLE);
                vipActivityButton.setVisibility(View.GONE);
                // A configured blur URL is loaded with the more-button drawable as both fallbacks;
                // without one that drawable is shown directly.
                if (mLocationInfo != null && mLocationInfo.getCoovipBtn() != null && !TextUtils.isEmpty(mLocationInfo.getCoovipBtn().getBlur())) {
                    kukaiButton.setClearWhenDetached(false);
                    Drawable defaultDrawble = getResources().getDrawable(R.drawable.detail_intro_btn_more);
                    kukaiButton.loadImage(mLocationInfo.getCoovipBtn().getBlur(), defaultDrawble, defaultDrawble);
                } else {
                    kukaiButton.setImageRes(R.drawable.detail_intro_btn_more);
                }
            } else {
                kukaiButton.setVisibility(View.GONE);
                // cateCode 119 hides the VIP activity button.
                if (data.data.cateCode == 119) {
                    vipActivityButton.setVisibility(View.GONE);
                } else {
                    vipActivityButton.setVisibility(View.VISIBLE);
                }
                // Blur and focus images each come from the location config when their URL is set,
                // otherwise from built-in drawables; with no VIP button config both use built-ins.
                if (mLocationInfo != null && mLocationInfo.getVipBtn() != null) {
                    vipActivityBlur.setClearWhenDetached(false);
                    if (TextUtils.isEmpty(mLocationInfo.getVipBtn().getBlur())) {
                        vipActivityBlur.setImageRes(R.drawable.btn_vip_blur);
                    } else {
                        Drawable defaultDrawble = getResources().getDrawable(R.drawable.detail_btn_bg);
                        Drawable compoundDrawable = getResources().getDrawable(R.drawable.btn_vip_blur);
                        vipActivityBlur.loadImage(mLocationInfo.getVipBtn().getBlur(), defaultDrawble, compoundDrawable);
                    }
                    vipActivityFocus.setClearWhenDetached(false);
                    if (TextUtils.isEmpty(mLocationInfo.getVipBtn().getFocus())) {
                        vipActivityFocus.setImageRes(R.drawable.btn_vip_focus);
                    } else {
                        Drawable defaultDrawble = getResources().getDrawable(R.drawable.detail_btn_bg);
                        Drawable compoundDrawable = getResources().getDrawable(R.drawable.btn_vip_focus);
                        vipActivityFocus.loadImage(mLocationInfo.getVipBtn().getFocus(), defaultDrawble, compoundDrawable);
                    }
                } else {
                    vipActivityFocus.setImageRes(R.drawable.btn_vip_focus);
                    vipActivityBlur.setImageRes(R.drawable.btn_vip_blur);
                }
            }
            videoName.setText(data.data.tvName);
            if(119 == data.data.cateCode){
                videoPlayCount.setVisibility(GONE);
            }else {
                // A play count of 0 shows the "new" string; any other count leaves the text empty.
                videoPlayCount.setText(data.data.playCount == 0 ? getResources().getString(R.string.video_detail_new) : "");
            }

            // Any non-zero data type fills the producer fields but keeps their group hidden, and
            // hides play count, source, labels and score icon.
            if (presenter.getDataType() != 0) {
                producerGroup.setVisibility(GONE);
                producerName.setText(data.data.pgcProducer);
                producerPhoto.setCircleImageRes(data.data.smallPhoto);
                producerPhoto.setClearWhenDetached(false);
                producerPhotoFocus.setVisibility(View.GONE);
                producerPlayCount.setText(data.data.playCount == 0 ? getResources().getString(R.string.video_detail_new) : "");
                videoPlayCount.setVisibility(GONE);
                videoSource.setVisibility(GONE);
                episodeAbs.setVisibility(VISIBLE);
                videoDetail.setMaxLines(2);
                labelList.setVisibility(GONE);
                labelGroup.setVisibility(GONE);
                doubanIcon.setVisibility(GONE);
            } else {

                // Data type 0 chooses the episode summary line by cateCode.
                producerGroup.setVisibility(GONE);
                switch (data.data.cateCode) {
                    case 100:
                        episodeAbs.setVisibility(VISIBLE);
                        videoDetail.setMaxLines(2);
                        break;
                    case 101:
                    case 107:
                    case 10001:
                    case 115:
                        // While maxVideoOrder is set and differs from tvSets the line shows
                        // progress. Example: "12" and 30 give the "updated to 12 / 30 in total"
                        // text, with the notification after a comma when it is not blank.
                        if(!TextUtils.isEmpty(data.data.maxVideoOrder) && !data.data.maxVideoOrder.equals(data.data.tvSets)) {
                            if(StringUtils.isBlank(data.data.updateNotification)){
                                episodeAbs.setText("更新至" + data.data.maxVideoOrder + "集 / " + "共" + data.data.tvSets + "集");
                            }else {
                                episodeAbs.setText("更新至" + data.data.maxVideoOrder + "集 / " + "共" + data.data.tvSets + "集，" + data.data.updateNotification);
                            }
                        } else{
                            // updateNotification is checked for empty here, unlike the isBlank
                            // checks in the other branches.
                            if(TextUtils.isEmpty(data.data.updateNotification) || data.data.tvIsEarly == 0){
                                // The notification is added only when it is non-empty and
                                // tvIsEarly is not 0.
                                episodeAbs.setText(data.data.tvSets + "集全");
                            }else {
                                episodeAbs.setText(data.data.tvSets + "集全，" + data.data.updateNotification);
                            }
                        }
                        episodeAbs.setVisibility(VISIBLE);
                        videoDetail.setMaxLines(2);
                        break;
                    case 106:
                        // cateCode 106 shows issues from latestVideoCount, with the notification
                        // added when not blank.
                        if (StringUtils.isBlank(data.data.updateNotification)) {
                            episodeAbs.setText("更新至" + data.data.latestVideoCount + "期");
                        } else {
                            episodeAbs.setText("更新至" + data.data.latestVideoCount + "期，" + data.data.updateNotification);
                        }
                        episodeAbs.setVisibility(VISIBLE);
                        videoDetail.setMaxLines(2);
                        break;
                    case 119:
                        // cateCode 119 shows the lesson total from tvSets.
                        episodeAbs.setText("共" + data.data.tvSets + "课时");
                        episodeAbs.setVisibility(VISIBLE);
                        videoDetail.setMaxLines(2);
                        break;
                    default:
                        episodeAbs.setVisibility(VISIBLE);
                        videoDetail.setMaxLines(2);
                        break;
                }
                // cateCode 119 hides the score icon and label group. Otherwise scoreSource "1"
                // hides the icon and shows shuxianText only when a score is present, and any other
                // source shows the icon.
                if(119 == data.data.cateCode){
                    doubanIcon.setVisibility(GONE);
                    labelGroup.setVisibility(GONE);
                }else {
                    int level = LogConstants.level;
                    if (!TextUtils.isEmpty(data.data.scoreSource) && data.data.scoreSource.equals("1")) {
                        doubanIcon.setVisibility(GONE);
                        if (!TextUtils.isEmpty(data.data.score)) {
                            shuxianText.setVisibility(View.VISIBLE);
                        }
                    } else {
                        doubanIcon.setVisibility(VISIBLE);
                    }
                }
            }

            // Labels are added in this order: isDts (type 4), tvIsFee or tvIsEarly above 0 (type
            // 0), area (type 2), then genres (type 3). The first two carry an empty name and
            // category id 0.
            List<DetailLabelModel> labels = new ArrayList<>();
            if (presenter.isDts()) {
                DetailLabelModel labelModel = new DetailLabelModel();
                labelModel.setType(4);
                labelModel.setName("");
                labelModel.setOttCateId(0);
                labels.add(labelModel);
            }
            if (data.data.tvIsFee > 0 || data.data.tvIsEarly > 0) {
                DetailLabelModel labelModel = new DetailLabelModel();
                labelModel.setType(0);
                labelModel.setName("");
                labelModel.setOttCateId(0);
                labels.add(labelModel);
            }

            // The literal strings "null" and "NULL" count as missing, like empty.
            if (!TextUtils.isEmpty(data.data.areaName)
                    && !data.data.areaName.equals("null") && !data.data.areaName.equals("NULL")) {
                DetailLabelModel labelModel = new DetailLabelModel();
                labelModel.setType(2);
                labelModel.setName(data.data.areaName);
                labelModel.setOttCateId(data.data.tvAreaId);
                labels.add(labelModel);
            }
            String genreName = data.data.genreName;
            List<Integer> secondCategoryList = data.data.secondCategoryCode;

            // Genres need both a name and secondCategoryCode. Names are split on ';', else on ',',
            // else taken whole after trimming, and each is paired with the code at the same index.
            if (!TextUtils.isEmpty(genreName) && secondCategoryList != null) {
                String[] genreNameArray = null;

                if (genreName.contains(";")) {
                    genreNameArray = genreName.split(";");
                } else if (genreName.contains(",")) {
                    genreNameArray = genreName.split(",");
                } else if (genreName.trim().length() > 0) {
                    genreNameArray = new String[1];
                    genreNameArray[0] = genreName.trim();
                }

                if (genreNameArray != null && genreNameArray.length > 0) {
                    // At most three genres, and no more than there are codes. Example: "A;B;C;D"
                    // with two codes gives labelMaxLen 3 and minLen 2, so only A and B become
                    // labels.
                    int labelMaxLen = genreNameArray.length > 3 ? 3 : genreNameArray.length;
                    int minLen = Math.min(labelMaxLen, secondCategoryList.size());

                    for (int i = 0; i < minLen; i++) {
                        if (!TextUtils.isEmpty(genreNameArray[i])
                                && !genreNameArray[i].equals("null") && !genreNameArray[i].equals("NULL")) {
                            DetailLabelModel labelModel = new DetailLabelModel();
                            labelModel.setType(3);
                            labelModel.setName(genreNameArray[i]);
                            labelModel.setOttCateId(secondCategoryList.get(i));
                            labels.add(labelModel);
                        }
                    }
                }
            }

            DetailLabelAdapter adapter = new DetailLabelAdapter(labels, presenter.getAlbumId(), data.data.cateCode);
            // The label buttons report keys to onKey, which returns false, so their keys are not
            // consumed here.
            adapter.setButtonKeyListen(this);
            labelList.setAdapter(adapter);

            // From API 21 the description gets bottom padding of the y22 dimension.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                videoDetail.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.y22));
            }
            videoDetail.setText(data.data.tvDesc);
            // Non-zero data types hide the collect button; type 0 draws the presenter's chase
            // status.
            if (presenter.getDataType() != 0) {
                collectButton.setVisibility(View.GONE);
            } else {
                updateCollectButton(presenter.getChaseStatus());
            }
            // Non-zero data types get three lines, like teenager mode; the flag is final so the
            // layout listener below can read it.
            final boolean shearThreeLines = presenter.getDataType() != 0;
            if(TeenagersManger.isTeenager(getContext()) || shearThreeLines) {
                videoDetail.setMaxLines(3);
            }
            // truncate the description and show the "more" button when it overflows
            videoDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int detailMaxWidth = getResources().getDimensionPixelSize(R.dimen.x125);
                    // Removed on its first call, so the check runs once per bind, after the new
                    // text has been laid out.
                    videoDetail.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    boolean threeLines = TeenagersManger.isTeenager(getContext()) || shearThreeLines;
                    // line is the visible limit and index the last visible line: 2 and 1 normally,
                    // 3 and 2 in three-line mode.
                    int line = threeLines ? 3 : 2;
                    int index = threeLines ? 2 : 1;
                    if (videoDetail.getLineCount() > line) {
                        int lineEndIndex1 = videoDetail.getLayout().getLineEnd(0);
                        int lineEndIndex2 = videoDetail.getLayout().getLineEnd(index);
                        String text = videoDetail.getText().toString();
                        // Fallback cut, six characters before the end of the last visible line,
                        // kept if no tail below is wide enough.
                        int endIndex = lineEndIndex2 - 6;
                        // Walks back from three characters before the line end, measuring the tail
                        // up to it. The first tail at least as wide as x125 plus "..." sets the
                        // cut, and a width of -1 is skipped. Example: the line ends at 80 and the
                        // tail from 70 is first wide enough, so the text becomes characters 0 to
                        // 69 plus "...".
                        for (int i = lineEndIndex2 - 3; i >= 0; i--) {
                            String temp = text.substring(i, lineEndIndex2);
                            int detailWidth = Util.getTextViewStrWidth(temp, videoDetail.getPaint());
                            int dotWidth = Util.getTextViewStrWidth("...", videoDetail.getPaint());
                            int maxWidth = detailMaxWidth + dotWidth;
                            if (detailWidth != -1 && detailMaxWidth != -1) {
                                if (detailWidth >= maxWidth) {
                                    endIndex = i;
                                    break;
                                }
                            }
                        }

                        // A cut that lands before the end of the first line falls back to one
                        // character before the last visible line's end.
                        if (endIndex < lineEndIndex1) {
                            endIndex = lineEndIndex2 - 1;
                        }
                        CharSequence strNew = videoDetail.getText().subSequence(0, endIndex);
                        strNew = strNew + "...";
                        videoDetail.setText(strNew);
                        // The more button is shown only when the text was cut.
                        videoDetailMore.setVisibility(View.VISIBLE);
                    } else {
                        videoDetailMore.setVisibility(View.GONE);
                    }
                }
            });

            // Runs once after layout. Non-zero data types allow two title lines. Type 0 cuts
            // titles over 14 characters to 13 plus "...", so a 20-character title becomes 16
            // characters.
            videoName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    videoName.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                   if (presenter.getDataType() != 0) {
                        videoName.setMaxLines(2);
                    } else if (videoName.getText().length() > 14) {
                        CharSequence strNew = videoName.getText().subSequence(0, 13);
                        strNew = strNew + "...";
                        videoName.setText(strNew);
                    }
                }
            });


            // The episode list is built only when the presenter reports episodes; otherwise it is
            // hidden.
            if (presenter.hasEpisode()) {
                int tvVerId = data.data.tvVerId;
                int albumId = data.data.id;
                int episodeNum = 0;
                if (episodeLayout != null) {
                    try {
                        // Type 0 counts from maxVideoOrder. Empty gives trailerAppendCount, and
                        // cateCode 100 adds trailerCount unless isDts. Others add
                        // trailerAppendCount and extend.fanwaiCount. Example: "20", 2 and 1 give
                        // 23.
                        if (presenter.getDataType() == 0) {
                            if (TextUtils.isEmpty(data.data.maxVideoOrder)) {
                                episodeNum = data.data.trailerAppendCount;
                            } else {
                                if (data.data.cateCode == 100) {
                                    if (presenter.isDts()) {
                                        episodeNum = Integer.parseInt(data.data.maxVideoOrder);
                                    } else {
                                        episodeNum = Integer.parseInt(data.data.maxVideoOrder) + data.data.trailerCount;
                                    }
                                } else {
                                    episodeNum = Integer.parseInt(data.data.maxVideoOrder) + data.data.trailerAppendCount + data.extend.fanwaiCount;
                                }
                            }

                            if (data.data.cateCode == 106) {
                                episodeCount = Integer.parseInt(data.data.latestVideoCount);
                            }
                        } else {
                            // Other data types use latestVideoCount plus trailerAppendCount, or 0
                            // when it is empty, and take episodeCount from videoOrder.
                            episodeNum = TextUtils.isEmpty(data.data.latestVideoCount) ? 0 : Integer.parseInt(data.data.latestVideoCount) + data.data.trailerAppendCount;
                            episodeCount = data.data.videoOrder;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    episodeLayout.setEpisodeIsSelected(presenter.isPlayingEpisode());
                    episodeTotal = episodeNum;
                    episodeLayout.setEpisodeType(getEpisodeType(data, false));
                    if (data.extend != null && data.extend.recommendList != null) {
                        // Takes at most the first five recommendations and copies them out of the
                        // subList view, so the layout gets a list of its own.
                        List<AlbumInfoRecommendModel> episode = data.extend.recommendList.subList(0, Math.min(5, data.extend.recommendList.size()));
                        List<AlbumInfoRecommendModel> recommendList = new ArrayList<AlbumInfoRecommendModel>(episode);
                        episodeLayout.setRecommendList(recommendList);
                    } else {
                        episodeLayout.setRecommendList(null);
                    }
                    // With extend its sortOrder is passed, without it 2. The ordered init is used
                    // while an episode plays or for non-zero data types, with -1 or episodeCount
                    // as the extra count.
                    if (data.extend != null) {
                        if (presenter.isPlayingEpisode() || presenter.getDataType() != 0) {
                            episodeLayout.initFromIntroWithOrder(albumId, tvVerId, presenter.getDataType(), data.data.cateCode, data.extend.sortOrder, data.data.tvIsIntrest != 0, episodeNum, -1, episodeFlag);
                            VodLogger.debug("layout 1");
                        } else {
                            episodeLayout.initFromIntro(albumId, tvVerId, presenter.getDataType(), data.data.cateCode, data.extend.sortOrder, episodeNum, data.data.tvIsIntrest == 1);
                            VodLogger.debug("layout 2");
                        }
                    } else {
                        if (presenter.isPlayingEpisode() || presenter.getDataType() != 0) {
                            episodeLayout.initFromIntroWithOrder(albumId, tvVerId, presenter.getDataType(), data.data.cateCode, 2, data.data.tvIsIntrest != 0, episodeNum, episodeCount, episodeFlag);
                            VodLogger.debug("layout 3");
                        } else {
                            episodeLayout.initFromIntro(albumId, tvVerId, presenter.getDataType(), data.data.cateCode, 2, episodeNum, data.data.tvIsIntrest != 0);
                            VodLogger.debug("layout 4");
                        }
                    }
                    VodLogger.log("选集");
                    episodeLayout.setVisibility(View.VISIBLE);
                }
            } else {
                episodeLayout.setVisibility(View.GONE);
            }
        }
        // A layout is inflated on every call, but only the first call builds the popup with it;
        // later calls write into that popup's content view.
        View popup = LayoutInflater.from(getContext()).inflate(R.layout.dialog_more_detail, null);
        if (moreDetailPopup == null) {
            // A full-screen, focusable popup with its own background and animation that also
            // reacts to touches outside it.
            moreDetailPopup = new PopupWindow(popup, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            moreDetailPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_more_detail_bg));

            moreDetailPopup.setTouchable(true);
            moreDetailPopup.setFocusable(true);
            moreDetailPopup.setOutsideTouchable(true);
            moreDetailPopup.setAnimationStyle(R.style.PopupAnimation);
            moreDetailPopup.setContentView(popup);
        }
        String itemName = "";
        // The popup text runs: title, actors and directors each joined by '/', area and the first
        // two genres on one line, year, then description.
        if (data != null && data.data != null) {
            itemName = data.data.tvName + "\n";
            List<AlbumInfo.DataEntity.ActorsEntity> actors = data.data.actors;
            // Example: actors A and B give the actors line A/B, ending in a newline.
            if (actors != null && actors.size() > 0) {
                String actorStr = "";
                for (int i = 0; i < data.data.actors.size(); i++) {
                    if (i != data.data.actors.size() - 1) {
                        actorStr = actorStr.toString() + data.data.actors.get(i).name + "/";
                    } else {
                        actorStr = actorStr.toString() + data.data.actors.get(i).name;
                    }
                }
                if (!TextUtils.isEmpty(actorStr)) {
                    actorStr = "主演：" + actorStr + "\n";
                    itemName += actorStr;
                }
            }
            List<PersonalRecommendBean.DataBean.DirectorsBean> directors = data.data.directors;
            if (directors != null && directors.size() > 0) {
                String directoStr = "";
                for (int i = 0; i < data.data.directors.size(); i++) {
                    if (i != data.data.directors.size() - 1) {
                        directoStr = directoStr.toString() + data.data.directors.get(i).getName() + "/";
                    } else {
                        directoStr = directoStr.toString() + data.data.directors.get(i).getName();
                    }
                }
                if (!TextUtils.isEmpty(directoStr)) {
                    directoStr = "导演：" + directoStr + "\n";
                    itemName += directoStr;
                }
            }

            // The area adds no newline; the genre part follows it. Area X with genres "a;b;c"
            // gives the line X/a/b, and with no area the genre line starts with '/'.
            if (!TextUtils.isEmpty(data.data.areaName) && !data.data.areaName.equals("null") && !data.data.areaName.equals("NULL")) {
                itemName += "类型：" + data.data.areaName;
            }

            String genreStr = "";
            String genreName = data.data.genreName;
            if (!TextUtils.isEmpty(genreName)) {
                StringBuffer genreSB = new StringBuffer();
                String[] genreNameArray = null;

                // Genres split on ';' or ',' keep at most two; a name with neither separator is
                // used whole.
                if (genreName.contains(";")) {
                    genreNameArray = genreName.split(";");
                } else if (genreName.contains(",")) {
                    genreNameArray = genreName.split(",");
                }
                if (genreNameArray != null && genreNameArray.length > 0) {
                    int labelMaxLen = genreNameArray.length > 2 ? 2 : genreNameArray.length;
                    for (int i = 0; i < labelMaxLen; i++) {
                        if (i == labelMaxLen - 1) {
                            genreSB.append(genreNameArray[i]);
                        } else {
                            genreSB.append(genreNameArray[i]).append("/");
                        }
                    }
                    genreStr = genreSB.toString();
                } else {
                    genreSB.append(genreName);
                    genreStr = genreSB.toString();
                }
            }
            if (!TextUtils.isEmpty(genreStr)) {
                genreStr = "/" + genreStr + "\n";
                itemName += genreStr;
            }

            // The year is skipped when empty, "null", "NULL" or "0".
            if (!TextUtils.isEmpty(data.data.tvYear) && !data.data.tvYear.equals("null") && !data.data.tvYear.equals("NULL") && !data.data.tvYear.equals("0")) {
                itemName = itemName + "年份：" + data.data.tvYear + "\n";
            }
            itemName = itemName + "简介：" + data.data.tvDesc;
        }
        // The text is set even for null data, which leaves it empty.
        TextView textView = (TextView) moreDetailPopup.getContentView().findViewById(R.id.more_detail_text);
        textView.setText(itemName);

        // A null album keeps the default title, as the earlier blocks were skipped.
        if (data != null && data.data != null && 119 == data.data.cateCode) {
            TextView title = (TextView) moreDetailPopup.getContentView().findViewById(R.id.more_detail_title);
            title.setText("课堂详情");
        }
        // Kept for the more-details button, even when null.
        this.albumInfo = data;
        // Both pay buttons are hidden on every bind and only setCommodityData shows them again, so
        // commodity data applied before a later bind stays hidden until it is applied again.
        eduButton.setVisibility(View.GONE);
        vipButton.setVisibility(View.GONE);
        // Data type 2 or missing album data turns both extra tabs off. Otherwise an empty or
        // missing series list keeps the adapter's old items. The trailer tab needs hasTrailer
        // outside cateCode 100, and the series tab more than one series.
        if (getDataType() != 2 && data != null && data.data != null) {
            List<ContentGroup.DataBean.ContentsBean.AlbumListBean> albumSeries = this.albumInfo.extend != null ? this.albumInfo.extend.albumSeries : null;
            if (albumSeries != null && albumSeries.size() > 0) {
                seriesAdapter.clear();
                seriesAdapter.addAll(0, this.albumInfo.extend.albumSeries);
            }
            episodeTabLayout.setTabState((this.albumInfo.data.hasTrailer && this.albumInfo.data.cateCode != 100), (albumSeries != null && albumSeries.size() > 1));
        } else {
            episodeTabLayout.setTabState(false, false);
        }

        // The series grid starts hidden whatever the tab state.
        episodeSeries.setVisibility(View.GONE);

    }

    public EpisodeLayoutNew getEpisode(){
        return episodeLayout;
    }
    @Override
    public void showToast(String msg) {
        ToastUtil.show(getContext(), msg);
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.show(getContext(), getResources().getString(resId));
    }

    @Override
    public void addAlbumData(AlbumInfo albumInfo) {
        bindAlbumInfo(albumInfo);
    }

    /** The intro shows no like state (jump_likes stays hidden). */
    @Override
    public void updateLikeStatus(boolean isLike) {
    }

    /** The intro has no remaining-time line; the player shows the pay hint itself. */
    @Override
    public void getPermissionCheckInfo(PermissionCheck data) {
    }

    @Override
    public void onPermissionCheckError() {
    }

    /** Focus goes to the full-screen button when forced or when nothing in the intro holds it. */
    public void requestFocusDefault(boolean force) {
        if (force || !hasFocus()) {
            fullscreenButton.requestFocus();
        }
    }

    /** Selects the episode that the player moved to. */
    public void updateAfterPlayer(int episodeType, int videoOrder) {
        episodeLayout.updateSelectAfterPlay(videoOrder, episodeType == episodeLayout.getEpisodeType());
    }

    /** Shows the name of the video that plays now in the description line. */
    public void updateDescTextView(String videoName) {
        if (!TextUtils.isEmpty(videoName)) {
            videoDetail.setText(videoName);
        }
    }

    /** A changed user reloads everything; otherwise only the commodities are asked again. */
    public void loadUserRelativeData(boolean userChanged) {
        presenter.loadUserRelativeData(!userChanged);
    }

    /** True when no view of the intro lies below the focused one, so the list moves the focus down. */
    public boolean needFocusDownByHand() {
        View focused = findFocus();
        return focused != null && FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_DOWN) == null;
    }

    @Override
    public void onClick(View view) {
        // Every button shares this handler and is told apart by id; most branches also report a
        // custom event.
        switch (view.getId()) {
            case R.id.detail_poster:
            case R.id.detail_intro_fullscreen: {
                // Full screen is entered only while the activity is alive and the player is not
                // already full screen, and the focus border is then hidden; the event is reported
                // either way.
                Activity activity = (VideoDetailActivity) getContext();
                if(activity != null && !activity.isFinishing()) {
                    ScaleScreenView player = (ScaleScreenView) activity.findViewById(R.id.player_view);
                    if (!player.isFullScreen) {
                        player.setFullScreen(true);
                        focusBorderView.setVisibility(View.GONE);
                    }
                }
                RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_fullscreen", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
            }
            case R.id.detail_intro_collect: {
                // Chase status 1 cancels and 0 chases; any other status does nothing.
                int state = presenter.getChaseStatus();
                switch (state) {
                    case 1:
                        RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_chased", String.valueOf(presenter.getDetailDataId()), "cancel", null, null);
                        presenter.postVideoDetailCancleChase();
                        break;
                    case 0:
                        RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_chased", String.valueOf(presenter.getDetailDataId()), "chase", null, null);
                        presenter.postVideoDetailChase();
                        break;
                    default:
                        break;
                }
                break;
            }
            case R.id.detail_intro_vip: {
                // Chooses the pay screen from login, VIP status and the three flags from
                // setCommodityData. Every path stores the player's jump-to-pay value first.
                // Outside the VIP branch, video alone opens album pay in mode 1 and video with a
                // ticket or membership in mode 2; other cases open the generic pay screen.
                AlbumInfo albumInfo = getAlbumInfo();
                String albumTitle = "";
                String albumPic = "";
                if (albumInfo != null && albumInfo.data != null) {
                    albumTitle = albumInfo.data.tvName;
                    albumPic = albumInfo.data.tvVerPic;
                }
                ScaleScreenView playerView = (ScaleScreenView) getRootView().findViewById(R.id.player_view);
                playerView.adShowing = true;
                if (presenter.isLogin()) {
                    // For VIP users a ticket offer without membership opens the ticket screen when
                    // ticketCount is above 0, else the generic pay screen. Example: ticket and
                    // album buttons with count 2 give hasTicket and hasVideoVip, so the ticket
                    // screen opens.
                    if (presenter.isVip()) {
                        if (hasTicket && !hasMemberVip && !hasVideoVip) {
                            if(ticketCount > 0) {
                                RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), "use_ticket", null, null);
                                setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                                ActivityLauncher.startTicketUseActivity(view.getContext(), albumTitle, albumPic, presenter.getAlbumId(), presenter.getVid());
                            } else {
                                RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                                setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                                ActivityLauncher.startPayActivity(view.getContext(), false, 1100010003L);
                            }
                        } else if (hasTicket && hasVideoVip && !hasMemberVip) {
                            if(ticketCount > 0) {
                                RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), "use_ticket", null, null);
                                setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                                ActivityLauncher.startTicketUseActivity(view.getContext(), albumTitle, albumPic, presenter.getAlbumId(), presenter.getVid());
                            } else {
                                RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                                setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                                ActivityLauncher.startPayActivity(view.getContext(), false, 1100010003L);
                            }
                        } else if (hasVideoVip && !hasTicket && !hasMemberVip) {
                            RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                            ActivityLauncher.startPayActivity(view.getContext(), presenter.getAlbumId(), presenter.getVid(), albumTitle,  albumPic, 1, 1100010003L, 0);
                        } else {
                            RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getAlbumId()), null, null, null);
                            setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                            ActivityLauncher.startPayActivity(view.getContext(), false, 1100010003L);
                        }
                    } else {
                        // Non-VIP users: video with a ticket or with membership gives album pay
                        // mode 2, video alone mode 1, anything else the generic screen.
                        if (hasTicket && hasVideoVip && !hasMemberVip) {
                            RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                            ActivityLauncher.startPayActivity(view.getContext(), presenter.getAlbumId(), presenter.getVid(), albumTitle, albumPic, 2, 1100010003L, 0);
                        } else if (hasVideoVip && !hasMemberVip && !hasTicket) {
                            RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                            ActivityLauncher.startPayActivity(view.getContext(), presenter.getAlbumId(), presenter.getVid(), albumTitle, albumPic, 1, 1100010003L, 0);
                        } else if (hasMemberVip && hasVideoVip && !hasTicket) {
                            RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                            ActivityLauncher.startPayActivity(view.getContext(), presenter.getAlbumId(), presenter.getVid(), albumTitle, albumPic, 2, 1100010003L, 0);
                        } else if (hasMemberVip && !hasVideoVip && !hasTicket) {
                            RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                            ActivityLauncher.startPayActivity(view.getContext(), false, 1100010003L);
                        } else {
                            RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                            ActivityLauncher.startPayActivity(view.getContext(), false, 1100010003L);
                        }
                    }
                } else {
                    // Logged-out users follow the same mapping, and a ticket alone also goes to
                    // the generic screen.
                    if (hasTicket && !hasVideoVip && !hasMemberVip) {
                        RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                        ActivityLauncher.startPayActivity(view.getContext(), false, 1100010003L);
                    } else if (hasVideoVip && !hasTicket && !hasMemberVip) {
                        RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                        ActivityLauncher.startPayActivity(view.getContext(), presenter.getAlbumId(), presenter.getVid(), albumTitle, albumPic, 1, 1100010003L, 0);
                    } else if (hasTicket && hasVideoVip && !hasMemberVip) {
                        RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                        ActivityLauncher.startPayActivity(view.getContext(), presenter.getAlbumId(), presenter.getVid(), albumTitle, albumPic, 2, 1100010003L, 0);
                    } else if (hasMemberVip && hasVideoVip && !hasTicket) {
                        RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                        ActivityLauncher.startPayActivity(view.getContext(), presenter.getAlbumId(), presenter.getVid(), albumTitle, albumPic, 2, 1100010003L, 0);
                    } else if (hasMemberVip && !hasVideoVip && !hasTicket) {
                        RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                        ActivityLauncher.startPayActivity(view.getContext(), false, 1100010003L);
                    } else {
                        RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                        ActivityLauncher.startPayActivity(view.getContext(), false, 1100010003L);
                    }
                }
                break;
            }
            case R.id.detail_intro_edu: {
                if (copyrightExpired) {
                    break;
                }
                AlbumInfo albumInfo = getAlbumInfo();
                String albumTitle = "";
                String albumPic = "";
                if (albumInfo != null && albumInfo.data != null) {
                    albumTitle = albumInfo.data.tvName;
                    albumPic = albumInfo.data.tvVerPic;
                }
                RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());

                ActivityLauncher.startPayActivity(view.getContext(), presenter.getAlbumId(), feeVid, albumTitle, albumPic, 1, 1100010003L, 21);
                break;
            }
            case R.id.kukai_btn: {
                RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_kukai", String.valueOf(presenter.getDetailDataId()), null, null, null);
                setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                // Starts whatever handles this intent action, with a fixed id extra; the flags
                // start it in a new task and clear that task first.
                Intent intent = new Intent("coocaa.intent.action.HOME_COMMON_LIST");
                intent.putExtra("id", "102082");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getContext().startActivity(intent);
                break;
            }
            case R.id.video_detail_more: {
                Context context = getContext();
                AlbumInfo info = this.albumInfo;
                // Passes the album stored by the last bind, which may be null.
                Intent intent = new Intent(context, VideoDetailMoreActivity.class);
                intent.putExtra("album_info", info);
                intent.putExtra("PARAM_RECOMMEND_DATABEAN", (Serializable) null);
                context.startActivity(intent);
                RequestManager.getInstance().reportCustomEvent("6_info","6_info_btn_more", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
            }
            case R.id.like_score_layout_bg:
                // Only sends the like request; updateLikeStatus shows nothing in this view.
                presenter.postVideoDetailLike();
                break;
            case R.id.producer_photo: {
                int accountId = presenter.getProducerId();
                // -1 means there is no producer, so nothing opens and nothing is reported.
                if (accountId != -1) {
                    ActivityLauncher.startProducerActivity(view.getContext(), accountId);
                    RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_photo", String.valueOf(presenter.getDetailDataId()), String.valueOf(accountId), null, null);
                }
                break;
            }
            case R.id.vip_activity_btn:
                // Opens the generic pay screen after marking the player and storing its
                // jump-to-pay value.
                ScaleScreenView playerView = (ScaleScreenView) getRootView().findViewById(R.id.player_view);
                playerView.adShowing = true;
                RequestManager.getInstance().reportCustomEvent("6_info", "6_info_btn_activity", String.valueOf(presenter.getDetailDataId()), null, null, null);
                setJumpToPayParams(((ScaleScreenView) getRootView().findViewById(R.id.player_view)).getJumpToPayParams());
                ActivityLauncher.startPayActivity(view.getContext(), false, 1100010003L);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the view only through a weak reference, so a queued runnable alone does not keep it
     * reachable.
     */
    public static final class WeakViewRunnable implements Runnable {
        public final WeakReference<VideoDetailIntroView> viewRef;

        public WeakViewRunnable(VideoDetailIntroView view) {
            this.viewRef = new WeakReference<VideoDetailIntroView>(view);

        }

        @Override
        public void run() {
            VideoDetailIntroView view = viewRef.get();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    public final void refreshEpisode(boolean isShowTicket){
        if (episodeLayout.getVisibility() != View.GONE && !isShowTicket) {
        }
    }

    @Override
    public void setFeeVid(int feeVid) {
        this.feeVid = feeVid;
    }

    /**
     * Also forwards the border to the episode layout, which initView could only give null.
     */
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
        episodeLayout.setFocusBorderView(focusBorderView);
    }

    public void setIsFirstInit(boolean isFirst) {
    }

}
