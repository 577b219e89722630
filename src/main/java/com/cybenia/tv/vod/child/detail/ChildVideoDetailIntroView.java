/*
 * Fills a child-oriented video detail panel from presenter data and turns its buttons into
 * navigation, payment and player actions. addAlbumData runs setAlbumData, which fills the poster,
 * name, labels, description, episode list and a more-detail popup. addCommodityData runs
 * setCommodityData, which sets the buy button's text, a ticket countdown and three pay flags that
 * the buy click reads later. The presenter from setPresenter must be in place before data or
 * clicks arrive, since those paths call it without a null check. The player view is looked up by
 * id in the root view whenever needed, and dispatchKeyEvent, handleDpadKey and FocusChangeListener
 * steer D-pad focus and its border.
 */
package com.cybenia.tv.vod.child.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LoginActivity;
import com.cybenia.tv.vod.child.grid.ChildGridListActivity;
import com.cybenia.tv.vod.child.search.ChildSearchInputActivity;
import com.cybenia.tv.vod.child.setting.ChildControlActvity;
import com.cybenia.tv.vod.child.setting.ChildSettingAlarmActivity;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.lib.model.PersonalRecommendBean;
import com.cybenia.tv.vod.lib.model.VideoDetailFilmCommodities;
import com.cybenia.tv.vod.model.DetailLabelModel;
import com.cybenia.tv.vod.ui.EpisodeLayoutNew;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.ScaleScreenView;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.cybenia.tv.vod.account.payment.EducationPrivilege;
import com.cybenia.tv.vod.child.utils.ChildTextUtil;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.videodetail.intro.VideoDetailIntroContract;
import com.cybenia.tv.vod.view.CollectionTipsDialog;
import app.debug.VodLogger;
import app.account.ToastUtil;
import com.cybenia.tv.vod.utils.FocusUtil;

public class ChildVideoDetailIntroView extends ConstraintLayout implements VideoDetailIntroContract.View, View.OnClickListener, View.OnKeyListener {

    public GlideImageView posterView;
    public TextView nameView;
    public TextView searchButton;
    public TextView myButton;
    public TextView payButton;
    public View labelContent;
    public View descLayout;
    public View pgcContent;
    public TextView descButton;
    /**
     * One shared listener instance serves the label views and both rows of buttons, and it tells
     * them apart by view id; the poster gets its own subclass in initView.
     */
    public FocusChangeListener focusListener;
    /**
     * The six label views in slot order, collected once by initView. Each carries its slot index
     * as its tag, and the click handler uses that tag to index labelModels.
     */
    public final ArrayList<TextView> labelViews = new ArrayList<>();
    /**
     * Label data for the current album, aligned by index with labelViews. It is rebuilt from empty
     * on each setAlbumData that has data, and entries beyond the sixth have no view, so they are
     * never shown.
     */
    public final ArrayList<DetailLabelModel> labelModels = new ArrayList<>();
    /**
     * Id of the last label view that received text, or -1 when no label was filled. The D-pad up
     * handler on the description button moves focus there.
     */
    public int lastLabelId;
    public TextView descContent;
    public TextView producerName;
    public DetailCircleButton collectButton;
    public DetailCircleButton definitionButton;
    public DetailCircleButton alarmButton;
    public DetailCircleButton buyButton;
    public DetailCircleButton loopButton;
    public PopupWindow moreDetailPopup;
    public PopupWindow definitionPopup;
    public GlideImageView producerPhoto;
    public EpisodeLayoutNew episodeLayout;
    public FocusBorderView focusBorderView;
    public TextView episodePoints;
    /**
     * The three pay flags are recomputed by setCommodityData from the commodity's button types and
     * decide which screen the buy click opens. They are reset only when a commodity carries a
     * button list, so a commodity without one leaves the earlier flags in force.
     */
    public boolean hasTicket = false;
    public boolean hasSingleVip = false;
    public boolean hasMemberVip = false;
    /**
     * Tickets left, copied from a ticket button's data. A commodity without ticket data leaves the
     * previous count in place, and the buy label and buy click use a ticket only when this is
     * above zero.
     */
    public int ticketCount = 0;
    /**
     * Single-episode loop state, flipped by the loop button and pushed to the player and the
     * button's corner mark through setLoopPlay.
     */
    public boolean loopPlay = false;

    /**
     * Ids of the six label views. initView looks them up with a fixed loop of six, so this array
     * and that loop must keep the same length.
     */
    public final int[] labelIds = new int[]{R.id.label1, R.id.label2,
            R.id.label3, R.id.label4, R.id.label5, R.id.label6};
    /**
     * Timer that redraws the ticket countdown on the buy button. A new one replaces it for each
     * qualifying commodity, and setAlbumData cancels it when album data arrives.
     */
    public LoopCountDownTimer countDownTimer;
    public VideoDetailIntroContract.Presenter presenter;
    public LinearLayout definitionLayout;
    /**
     * Position within definitionLayout of the definition marked as selected. It is a child index,
     * not the definition value held in each child's tag, and it starts at 0.
     */
    public int selectedDefinitionIndex = NONE;

    public static final int NONE = 0;

    /**
     * Each constructor inflates and binds the layout at once through initView, so the presenter,
     * the focus border and the episode points view are still unset while that runs.
     */
    public ChildVideoDetailIntroView(Context context) {
        super(context);
        initView(context);
    }

    public ChildVideoDetailIntroView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChildVideoDetailIntroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private AlbumInfo getAlbumInfo() {
        return presenter.getAlbumInfo();
    }

    private int getDataType() {
        return presenter.getDataType();
    }

    /**
     * Left empty, so a finished detail load changes nothing in this view.
     */
    public void onDetailLoaded() {

    }

    /**
     * Keeps the presenter's check status from before this commodity, updates the buy button and
     * pay flags, then gives the player view the play requirement, tips and buttons. The check
     * status is the value payWithParams stored when the buy click last left for a pay screen.
     */
    @Override
    public void addCommodityData(VideoDetailFilmCommodities commodity) {
        // Read before setCommodityData runs; the same value is read again only for the log line,
        // and it is not changed anywhere in this method.
        int needCheckUserStatus = presenter.getCheckUserStatus();
        VodLogger.debug("addCommodityData mNeedCheckUserStatus=" + presenter.getCheckUserStatus());
        setCommodityData(commodity);
        ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
        // With no player view in the window, the pay info and replay steps are skipped, although
        // the buy button and pay flags were already updated above.
        if (playerView == null) {
            return;
        }
        playerView.setPayInfo(commodity.data.play_require, commodity.data.tips, commodity.data.buttons);

        if (needCheckUserStatus != 0) {
            VodLogger.debug("addCommodityData replay");
            switch (needCheckUserStatus) {
                // Status 2 with a missing or empty button list makes the player replay and
                // returns. Status 2 with buttons falls through to the default case, which only
                // logs, and any other nonzero status only logs as well.
                case 2:
                    List<VideoDetailFilmCommodities.DataEntity.ButtonsEntity> buttons = commodity.data.buttons;
                    if (buttons == null || buttons.size() == 0) {
                        playerView.replay();
                        return;
                    }
                default:
                    VodLogger.debug("addCommodityData reset needCheckUserStatus = 0");
            }
        }
    }

    /**
     * A failed commodity request leaves the buy button, the pay flags and any running countdown as
     * they were.
     */
    @Override
    public void onCommodityError() {

    }

    /**
     * Empties the pay tips and requirement held by the player view, if one is found in the window;
     * the pay flags here are not touched.
     */
    public void clearCommodityData() {
        ScaleScreenView playerView = this.getRootView().findViewById(R.id.player_view);
        if (playerView != null) {
            playerView.setPayInfo("", "", null);
        }
    }

    /**
     * Derives the pay flags and buy button text from the commodity's buttons, then starts a ticket
     * countdown when the user info asks for one. Nothing changes when the commodity or its data is
     * null, and the label is left alone when there is no button list.
     */
    private void setCommodityData(VideoDetailFilmCommodities commodity) {
        if (commodity == null || commodity.data == null) {
            return;
        }
        VideoDetailFilmCommodities.DataEntity data = commodity.data;
        List<VideoDetailFilmCommodities.DataEntity.ButtonsEntity> buttons = data.buttons;
        if (buttons != null) {
            hasSingleVip = false;
            hasTicket = false;
            hasMemberVip = false;
            // Types map as ticket to hasTicket, video and album to hasSingleVip, and member to
            // hasMemberVip; any other type sets nothing. Example: buttons of types member and
            // ticket with count 3 give hasMemberVip and hasTicket true, hasSingleVip false and
            // ticketCount 3.
            for (int i = 0; i < buttons.size(); i++) {
                String type = buttons.get(i).type;
                if (buttons.get(i).type.equals("ticket")) {
                    hasTicket = true;
                    if (buttons.get(i).data != null) {
                        ticketCount = buttons.get(i).data.count;
                    }
                } else if (type.equals("video")) {
                    hasSingleVip = true;
                } else if (type.equals("member")) {
                    hasMemberVip = true;
                } else if (type.equals("album")) {
                    hasSingleVip = true;
                }
            }

            VodLogger.debug("mVip_single=" + hasSingleVip + "/mVip_member=" + hasMemberVip + "/mVip_ticket" + hasTicket);

            // A logged-in VIP sees "用券看" only when a ticket with count above zero is offered and
            // no member button is; every other VIP case shows "续费". Anyone not logged in or not
            // VIP sees "开会员". Example: a VIP with a ticket button of count 0 gets "续费".
            if (presenter.isLogin() && presenter.isVip()) {
                if (hasTicket && !hasMemberVip && (ticketCount > 0)) {
                    buyButton.setText("用券看");
                } else {
                    buyButton.setText("续费");
                }

            } else {
                buyButton.setText("开会员");
            }
        }

        // A countdown runs only when user_info exists, expire_in is nonzero, buy_status is 1 and
        // buy_type is not 3. The text is drawn at once, any running timer is cancelled, and a new
        // one starts; the countdown text replaces the buy label chosen above.
        VideoDetailFilmCommodities.DataEntity.UserInfoBean user_info = commodity.data.user_info;

        if (user_info != null && user_info.expire_in != 0 && user_info.buy_status == 1 && user_info.buy_type != 3) {
            // expire_in is used as milliseconds, both for the first text and as the new timer's
            // total length.
            long expireInMillis = user_info.expire_in;
            updateCountDown(expireInMillis);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownTimer = new LoopCountDownTimer(expireInMillis);
            countDownTimer.start();
        }
    }

    /**
     * Sets the description block's top margin to the y21 dimension or to zero and applies it; a
     * block with no layout params yet is left alone.
     */
    private void setDescLayoutPara(boolean hasTopMargin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) descLayout.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        if (hasTopMargin) {
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.y21);
        } else {
            layoutParams.topMargin = 0;
        }
        descLayout.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds the panel for one album. The buy label is reset first; with data present the
     * countdown is stopped, then the labels, description, content block and episode list are
     * filled. The more-detail popup is filled in every case, and its text is empty when there is
     * no album data.
     */
    public final void setAlbumData(AlbumInfo albumInfo) {
        // Reset so the D-pad up jump from the description button has no target until a label is
        // filled below.
        lastLabelId = -1;
        if (presenter.isLogin()
                && presenter.isVip()) {
            buyButton.setText("续费");
        } else {
            buyButton.setText("开会员");
        }

        if (albumInfo != null && albumInfo.data != null) {
            // Stops ticking from the previous commodity so its countdown cannot overwrite the buy
            // label just reset; the field keeps the cancelled timer until the next commodity
            // replaces it.
            CountDownTimer countDownTimer = this.countDownTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

            AlbumInfo.DataEntity data = albumInfo.data;
            // Only data type 0 caps the title width, at the x680 dimension; other types keep
            // whatever limit the title already has.
            if (getDataType() == 0) {
                nameView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.x680));
            }
            posterView.setRoundCornerImageRes(albumInfo.data.albumExtendsPic_640_360);

            nameView.setText(data.tvName);

            // Labels are appended in the order trailer, area, then genres. Their index is their
            // label slot, and the click handler reads labelModels by the view's tag. labelModels
            // is cleared first, so each album starts from an empty list.
            labelModels.clear();
            // When isDts is true, a type-4 label with an empty name takes the first slot and
            // pushes the others along; its click sends an empty filter.
            if (presenter.isDts()) {
                DetailLabelModel labelModel = new DetailLabelModel();
                labelModel.setType(4);
                labelModel.setName("");
                labelModel.setOttCateId(0);
                labelModels.add(labelModel);
            }

            // The area label is skipped when the area is empty or the text null in either case;
            // its filter id is tvAreaId.
            if (!TextUtils.isEmpty(data.areaName) && !data.areaName.equals("null") && !data.areaName.equals("NULL")) {
                DetailLabelModel labelModel = new DetailLabelModel();
                labelModel.setType(2);
                labelModel.setName(data.areaName);
                labelModel.setOttCateId(data.tvAreaId);
                labelModels.add(labelModel);
            }

            //分拆标签
            String genreName = data.genreName;
            List<Integer> secondCategoryCodes = data.secondCategoryCode;
            // Genres are only split on ";" or "," (";" wins if both appear). A genre with neither
            // separator is taken whole as one label. Pairing with secondCategoryCode stops at the
            // shorter list, so a genre without a code gets no label.
            if (!TextUtils.isEmpty(genreName) && secondCategoryCodes != null) {
                String[] split = null;
                if (genreName.contains(";")) {
                    split = genreName.split(";");
                } else if (genreName.contains(",")) {
                    split = genreName.split(",");
                } else {
                    split = new String[]{genreName};
                }
                if (split != null && split.length > 0) {
                    // Example: genre Anime;Comedy;Kids with codes 10 and 11 gives two labels,
                    // Anime with 10 and Comedy with 11, and Kids gets none. Empty parts and parts
                    // reading null are skipped but still use up their code.
                    int size = Math.min(split.length, secondCategoryCodes.size());
                    for (int i = 0; i < size; i++) {
                        if (!TextUtils.isEmpty(split[i]) && !split[i].equals("null") && !split[i].equals("NULL")) {
                            DetailLabelModel labelModel = new DetailLabelModel();
                            labelModel.setType(3);  //后续过滤需要
                            labelModel.setName(split[i]);
                            labelModel.setOttCateId(secondCategoryCodes.get(i));
                            labelModels.add(labelModel);
                        }
                    }

                }
            }
            // Shows the first six models in slot order and makes only those views focusable.
            // Example: three models fill label1 to label3, blank and unfocus label4 to label6, and
            // leave lastLabelId at label3's id.
            for (int i = 0; i < labelViews.size(); i++) {
                if (i < labelModels.size()) {
                    labelViews.get(i).setFocusable(true);
                    labelViews.get(i).setText(labelModels.get(i).getName());
                    lastLabelId = labelViews.get(i).getId();
                } else {
                    labelViews.get(i).setFocusable(false);
                    labelViews.get(i).setText("");
                }
            }

            //content简介
            descContent.setText(data.tvDesc);
            // Nonzero data types show the producer block instead of the labels and collect button.
            // Type 0 shows the labels and syncs the collect button from the presenter's chase
            // status.
            if (presenter.getDataType() != 0) {
                labelContent.setVisibility(GONE);
                pgcContent.setVisibility(VISIBLE);
                //pgc内容
                producerName.setText("出品人\n" + data.pgcProducer);
                producerPhoto.setCircleImageRes(data.smallPhoto);
                producerPhoto.setClearWhenDetached(false);
            } else {
                labelContent.setVisibility(VISIBLE);
                pgcContent.setVisibility(GONE);
                //1、收藏
                setCollectState(presenter.getChaseStatus());

            }
            if (presenter.hasEpisode()) {
                int tvVerId = albumInfo.data.tvVerId;
                int aid = albumInfo.data.id;
                if (episodeLayout != null) {
                    // Data type 0 with no maxVideoOrder uses trailerAppendCount. For cateCode 100
                    // the count is maxVideoOrder, plus trailerCount unless isDts, and other
                    // categories add trailerAppendCount. Other data types use latestVideoCount
                    // plus trailerAppendCount, or 0 when it is empty. Example: type 0, cateCode 2,
                    // maxVideoOrder 52 and trailerAppendCount 3 give 55.
                    int maxCount = 0;
                    try {
                        if (presenter.getDataType() == 0) {
                            if (TextUtils.isEmpty(albumInfo.data.maxVideoOrder)) {
                                maxCount = albumInfo.data.trailerAppendCount;
                            } else {
                                if (albumInfo.data.cateCode == 100) {
                                    if (presenter.isDts()) {
                                        maxCount = Integer.parseInt(albumInfo.data.maxVideoOrder);
                                    } else {
                                        maxCount = Integer.parseInt(albumInfo.data.maxVideoOrder) + albumInfo.data.trailerCount;
                                    }
                                } else {
                                    maxCount = Integer.parseInt(data.maxVideoOrder) + albumInfo.data.trailerAppendCount;
                                }
                            }

                        } else {
                            maxCount = (TextUtils.isEmpty(albumInfo.data.latestVideoCount) ? 0 : Integer.parseInt(albumInfo.data.latestVideoCount) + albumInfo.data.trailerAppendCount);
                            int videoOrder = albumInfo.data.videoOrder;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The list learns whether an episode is already playing before initialization,
                    // and the init call chosen below depends on the same flag.
                    episodeLayout.setEpisodeIsSelected(presenter.isPlayingEpisode());
                    episodeLayout.setEpisodeType(albumInfo.data.episodeType);
                    // With no episode selected yet and data type 0 the list opens at the history's
                    // episode; otherwise (an episode playing) it opens with the episodes in their
                    // order and the player's play request selects the one playing. Without extend,
                    // the sort order falls back to 2. tvIsIntrest counts as true when it equals 1,
                    // and also for any nonzero value in the fallback branch.
                    if (albumInfo.extend != null) {
                        if (!presenter.isPlayingEpisode() && presenter.getDataType() == 0) {
                            episodeLayout.initFromIntro(aid, tvVerId, presenter.getDataType(), albumInfo.data.cateCode,
                                    albumInfo.extend.sortOrder, maxCount, albumInfo.data.tvIsIntrest == 1);
                        } else {
                            episodeLayout.initFromIntroWithOrder(aid, tvVerId, presenter.getDataType(), albumInfo.data.cateCode,
                                    albumInfo.extend.sortOrder, albumInfo.data.tvIsIntrest == 1, maxCount, -1, false);
                        }
                    } else {
                        if (!presenter.isPlayingEpisode() && presenter.getDataType() == 0) {
                            episodeLayout.initFromIntro(aid, tvVerId, presenter.getDataType(), albumInfo.data.cateCode,
                                    2, maxCount, albumInfo.data.tvIsIntrest == 0 ? false : true);
                        } else {
                            episodeLayout.initFromIntroWithOrder(aid, tvVerId, presenter.getDataType(), albumInfo.data.cateCode,
                                    2, albumInfo.data.tvIsIntrest != 0, maxCount, -1, false);
                        }
                    }

                    episodeLayout.setVisibility(VISIBLE);
                }
            } else {
                // A hidden list also changes key handling: forceFullscreen then moves focus to the
                // poster, and D-pad down no longer enters the list.
                episodeLayout.setVisibility(GONE);
            }
        }
        // The popup is built once, around the view inflated on the first call. Later calls inflate
        // a view that is dropped and rewrite the text inside the popup's existing content view.
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View moreDetailView = inflater.inflate(R.layout.dialog_more_detail, null);
        if (moreDetailPopup == null) {
            // Full-window and focusable, so while shown it takes key input, and with the
            // background set it closes on an outside touch.
            moreDetailPopup = new PopupWindow(moreDetailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            moreDetailPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.dialog_more_detail_bg));
            moreDetailPopup.setTouchable(true);
            moreDetailPopup.setFocusable(true);
            moreDetailPopup.setOutsideTouchable(true);
            moreDetailPopup.setAnimationStyle(R.style.PopupAnimation);
            moreDetailPopup.setContentView(moreDetailView);
        }
        // Text order is title, actors, directors, area with genres, year, then description. Each
        // line whose source is empty is left out, except the description, which is always last.
        StringBuilder builder = new StringBuilder("");
        //填充更多内容
        if (albumInfo != null && albumInfo.data != null) {
            builder.append(albumInfo.data.tvName);
            builder.append("\n");
            //主演
            List<AlbumInfo.DataEntity.ActorsEntity> actors = albumInfo.data.actors;
            String actorString = "";
            // Names are joined with slashes, so actors A, B and C give A/B/C; a missing or empty
            // list adds no line.
            if (actors != null && actors.size() > 0) {
                for (int i = 0; i < albumInfo.data.actors.size(); i++) {
                    if (i != albumInfo.data.actors.size() - 1) {
                        actorString = actorString + albumInfo.data.actors.get(i).name + "/";
                    } else {
                        actorString = actorString + albumInfo.data.actors.get(i).name;
                    }
                }
                if (!TextUtils.isEmpty(actorString)) {
                    builder.append("主演：");
                    builder.append(actorString);
                    builder.append("\n");
                }
            }

            //导演
            List<PersonalRecommendBean.DataBean.DirectorsBean> directors = albumInfo.data.directors;
            String directorString = "";
            if (directors != null && directors.size() > 0) {
                for (int i = 0; i < albumInfo.data.directors.size(); i++) {
                    if (i != albumInfo.data.directors.size() - 1) {
                        directorString = directorString + albumInfo.data.directors.get(i).getName() + "/";
                    } else {
                        directorString = directorString + albumInfo.data.directors.get(i).getName();
                    }
                }
                if (!TextUtils.isEmpty(directorString)) {
                    builder.append("导演：");
                    builder.append(directorString);
                    builder.append("\n");
                }
            }
            //类型
            if (!TextUtils.isEmpty(albumInfo.data.areaName) && !albumInfo.data.areaName.equals("null") && !albumInfo.data.areaName.equals("NULL")) {
                builder.append("类型：");
                builder.append(albumInfo.data.areaName);
            }
            String types = "";
            String genreName = albumInfo.data.genreName;
            // Unlike the labels, this keeps at most the first two genre parts and needs no
            // category codes; a genre without ';' or ',' is used whole.
            if (!TextUtils.isEmpty(genreName)) {
                StringBuffer sb = new StringBuffer();
                String[] split = null;
                if (genreName.contains(";")) {
                    split = genreName.split(";");
                } else if (genreName.contains(",")) {
                    split = genreName.split(",");
                }
                if (split != null && split.length > 0) {
                    int length = split.length > 2 ? 2 : split.length;
                    for (int i = 0; i < length; i++) {
                        if (i == length - 1) {
                            sb.append(split[i]);
                        } else {
                            sb.append(split[i]);
                            sb.append("/");
                        }
                    }
                    types = sb.toString();
                } else {
                    sb.append(genreName);
                    types = sb.toString();
                }

            }
            if (!TextUtils.isEmpty(types)) {
                builder.append("/");
                builder.append(types);
                builder.append("\n");
            }

            // A year that is empty, 0, or the text null in either case is left out.
            if (!TextUtils.isEmpty(albumInfo.data.tvYear) && !albumInfo.data.tvYear.equals("null") && !albumInfo.data.tvYear.equals("NULL") && !albumInfo.data.tvYear.equals("0")) {
                builder.append("年份：");
                builder.append(albumInfo.data.tvYear);
                builder.append("\n");
            }
            builder.append("简介：");
            builder.append(albumInfo.data.tvDesc);
        }
        TextView detailContent = moreDetailPopup.getContentView().findViewById(R.id.more_detail_text);
        detailContent.setText(builder.toString());
    }

    public EpisodeLayoutNew getEpisode() {
        return this.episodeLayout;
    }

    @Override
    public void showToast(String str) {
        ToastUtil.show(getContext(), str);
    }

    /**
     * Inflates the intro layout into this view, binds its views, gives the circle buttons icons
     * and texts, and wires the shared focus and click listeners. It also builds the definition
     * popup. It runs from the constructors, before the presenter, focus border or episode points
     * view exist.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.child_video_detail_intro, this, true);
        posterView = (GlideImageView) findViewById(R.id.detail_poster);
        posterView.setClearWhenDetached(false);
        nameView = (TextView) findViewById(R.id.video_name);
        searchButton = (TextView) findViewById(R.id.child_btn_search);
        myButton = (TextView) findViewById(R.id.btn_my);
        payButton = (TextView) findViewById(R.id.btn_pay);
        descContent = findViewById(R.id.desc_content);
        descButton = findViewById(R.id.desc_btn);
        labelContent = findViewById(R.id.label_content);
        descLayout = findViewById(R.id.detail_desc);
        pgcContent = findViewById(R.id.pgc_content);

        //pgc模块
        producerPhoto = findViewById(R.id.producer_photo);
        producerName = findViewById(R.id.producer);
        //操作按钮
        collectButton = findViewById(R.id.btn_collect);
        definitionButton = findViewById(R.id.btn_definition);
        alarmButton = findViewById(R.id.btn_alarm);
        buyButton = findViewById(R.id.btn_buy);
        loopButton = findViewById(R.id.btn_loop);

        collectButton.setImageResource(R.drawable.child_detail_circle_collect);
        definitionButton.setImageResource(R.drawable.child_detail_circle_definition);
        alarmButton.setImageResource(R.drawable.child_detail_circle_alarm);
        buyButton.setImageResource(R.drawable.child_detail_circle_buy);
        loopButton.setImageResource(R.drawable.child_detail_circle_cloop);

        //按钮文字描述
        collectButton.setText("收藏");
        definitionButton.setText("清晰度");
        alarmButton.setText("少儿\n闹铃");
        buyButton.setText("开会员");
        loopButton.setText("单集\n循环");

        // Lets children draw beyond this layout's bounds, so views scaled up by the focus
        // animation are not cut at its edge.
        this.setClipChildren(false);
        focusListener = new FocusChangeListener();
        // Labels start unfocusable until setAlbumData gives them text, and their tag is the slot
        // index that onClick reads.
        for (int i = 0; i < 6; i++) {
            TextView labelView = findViewById(labelIds[i]);
            labelView.setTag(i);
            labelView.setVisibility(VISIBLE);
            labelView.setFocusable(false);
            labelView.setOnFocusChangeListener(focusListener);
            labelView.setOnClickListener(this);
            labelViews.add(labelView);
        }
        searchButton.setOnFocusChangeListener(focusListener);
        myButton.setOnFocusChangeListener(focusListener);
        payButton.setOnFocusChangeListener(focusListener);
        descButton.setOnFocusChangeListener(focusListener);

        collectButton.setOnFocusChangeListener(focusListener);
        definitionButton.setOnFocusChangeListener(focusListener);
        alarmButton.setOnFocusChangeListener(focusListener);
        buyButton.setOnFocusChangeListener(focusListener);
        loopButton.setOnFocusChangeListener(focusListener);

        searchButton.setOnClickListener(this);
        myButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        descButton.setOnClickListener(this);

        collectButton.setOnClickListener(this);
        definitionButton.setOnClickListener(this);
        alarmButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        loopButton.setOnClickListener(this);

        episodeLayout = (EpisodeLayoutNew) findViewById(R.id.episode_layout);
        // focusBorderView and episodePoints are still null at this point; setFocusBorderView and
        // setEpisodePoints pass the real views on later.
        episodeLayout.setFocusBorderView(focusBorderView);
        episodeLayout.setmEpisodePoints(episodePoints);
        episodeLayout.setIsChildEpisode(true);

        posterView.setOnClickListener(this);
        posterView.setOnKeyListener(this);
        // The poster has its own listener: its border uses the y26 margin and a scale of 1.0, and
        // both focus gain and loss are skipped when there is no focus border.
        posterView.setOnFocusChangeListener(new FocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (focusBorderView != null) {
                        focusBorderView.setFocusViewWithMargin(v, R.dimen.x6, R.dimen.y26);
                        FocusUtil.setFocusAnimator(v, focusBorderView, 1.0f);
                    }
                } else {
                    if (focusBorderView != null) {
                        focusBorderView.setUnFocusView(v);
                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
            }
        });


        // The definition popup is x440 wide and full height. Its list children are marked and
        // focused by the definition clicks in onClick, which read each child's tag as an int.
        View definitionView = LayoutInflater.from(getContext()).inflate(R.layout.child_detail_definition_layout, null);
        definitionLayout = definitionView.findViewById(R.id.child_definition_layout);
        if (definitionPopup == null) {
            definitionPopup
                    = new PopupWindow(definitionView, getResources().getDimensionPixelSize(R.dimen.x440), ViewGroup.LayoutParams.MATCH_PARENT, true);
            definitionPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.child_definition_bg));
            definitionPopup.setTouchable(true);
            definitionPopup.setFocusable(true);
            definitionPopup.setOutsideTouchable(true);
            definitionPopup.setAnimationStyle(R.style.PopupDefinitonAnimation);
            definitionPopup.setContentView(definitionView);
        }
        definitionPopup.setOnDismissListener(
                new DefinitionDismissListener(this));
    }

    /**
     * Stores the player's jump-to-pay value as the presenter's check status. The next
     * addCommodityData reads it, and a value of 2 with no pay buttons then makes the player
     * replay.
     */
    public final void payWithParams(int screenParams) {
        presenter.setCheckUserStatus(screenParams);
    }

    /**
     * Counts down the ticket time and redraws the buy button every 30 seconds, so the hour and
     * minute text is refreshed twice a minute. Finishing does nothing, so the last text stays.
     */
    public final class LoopCountDownTimer extends CountDownTimer {
        public LoopCountDownTimer(long millisInFuture) {
            super(millisInFuture, 30 * 1000);
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            updateCountDown(millisUntilFinished);
        }
    }

    /**
     * Must be called after construction for the episode list to get a border, because initView
     * handed the list null.
     */
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
        episodeLayout.setFocusBorderView(focusBorderView);
    }

    /**
     * Posts a focus request for the poster, so it runs after the current message finishes. This
     * happens only when the episode list is hidden or fullscreen is forced; otherwise focus stays
     * where it is.
     */
    public final void forceFullscreen(boolean fullscreen) {
        VodLogger.debug("vlayout  forceFullscreen is " + fullscreen);
        if (episodeLayout.getVisibility() == GONE || fullscreen) {
            this.post(new FocusRequestRunnable(this));
        }
    }

    /**
     * Returning false lets the poster's keys carry on to normal handling, including the click that
     * opens fullscreen.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }


    /**
     * Holds the view weakly, so a queued request does not keep a discarded view alive; it does
     * nothing once the view is gone.
     */
    public static final class FocusRequestRunnable implements Runnable {
        private final WeakReference<ChildVideoDetailIntroView> viewRef;

        public FocusRequestRunnable(ChildVideoDetailIntroView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            ChildVideoDetailIntroView view = viewRef.get();
            if (view != null) {
                view.posterView.requestFocus();
            }
        }
    }

    @Override
    public void setPresenter(VideoDetailIntroContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void addAlbumData(AlbumInfo albumInfo) {
        setAlbumData(albumInfo);
    }

    /** The child intro shows no like state. */
    @Override
    public void updateLikeStatus(boolean isLike) {
    }

    @Override
    public void showToast(int resId) {
        ToastUtil.show(getContext(), getResources().getString(resId));
    }

    /** Education privileges are sold on the education pages only; the child intro has no such offer. */
    @Override
    public void addEducationPrivilege(EducationPrivilege privilege) {
    }

    /**
     * When the definition list closes, focus is back on its button, which gets its border again
     * (it was taken off when the list opened).
     */
    public static final class DefinitionDismissListener implements PopupWindow.OnDismissListener {
        public final WeakReference<ChildVideoDetailIntroView> viewRef;

        public DefinitionDismissListener(ChildVideoDetailIntroView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onDismiss() {
            // Acts only while the definition button still holds focus, so a list closed with focus
            // elsewhere does not redraw the border on the button.
            ChildVideoDetailIntroView view = viewRef.get();
            if (view != null && view.definitionButton != null && view.focusBorderView != null
                    && view.definitionButton.isFocused()) {
                view.focusBorderView.setFocusView(view.definitionButton);
            }
        }
    }

    /**
     * Re-enables the collect button, which the collect click disables until the presenter answers.
     * State 1 shows "已收藏" with the corner mark; any other value shows "收藏" without it.
     */
    public final void setCollectState(int collectState) {
        collectButton.setEnabled(true);
        if (collectState == 1) {
            collectButton.setText("已收藏");
            collectButton.setCornerVisibility(VISIBLE);
        } else {
            collectButton.setText("收藏");
            collectButton.setCornerVisibility(GONE);
        }
    }

    /**
     * Formats the remaining time as two-digit hours and minutes and drops the seconds; hours are
     * not wrapped at 24. Example: 93,780,000 ms is 26 hours plus 180,000 ms, so 26:03; 59,999 ms
     * shows 00:00.
     */
    public final void updateCountDown(long millisUntilFinished) {
        long hour = millisUntilFinished / (1000 * 60 * 60);
        long mins = millisUntilFinished % (1000 * 60 * 60) / (1000 * 60);
        String ticketHourString = String.format("%02d", hour);
        String ticketMinuteString = String.format("%02d", mins);
        String buyTicket = ticketHourString + ":" + ticketMinuteString;
        int countBgColor = getResources().getColor(R.color.child_count_down_bg_color);
        int countTextColor = getResources().getColor(R.color.child_count_down_text_color);
        int radius = getResources().getDimensionPixelSize(R.dimen.y14);
        // getTextView may return null, and then the countdown is computed but not shown. The time
        // line is drawn on a rounded background at 0.7 of the text size.
        TextView buyView = buyButton.getTextView();
        ChildTextUtil.getBuilder("用券\n")
                .append(buyTicket)
                .setCornerBackground(countBgColor, countTextColor, radius)
                .setProportion(0.7f)
                .into(buyView);
    }

    /**
     * Routes clicks by view id. Each branch ends by reporting a custom event, mostly keyed by the
     * presenter's detail data id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Without a login, the alarm click opens the login screen with source 1 instead of the
            // alarm settings; the event is reported either way.
            case R.id.btn_alarm:
                //少儿闹钟
                if (!presenter.isLogin()) {
                    Context loginContext = getContext();
                    Intent loginIntent = new Intent(loginContext, LoginActivity.class);
                    loginIntent.putExtra("source", 1);
                    loginContext.startActivity(loginIntent);
                } else {
                    getContext().startActivity(new Intent(getContext(), ChildSettingAlarmActivity.class));
                }
                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_alarm_btn", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
            case R.id.btn_buy:
                // Title and vertical picture stay empty strings when the album is missing; they
                // are passed only to the ticket screen and the album pay screen.
                AlbumInfo albumInfo = getAlbumInfo();
                String tvName = "";
                String tvVerPic = "";
                if (albumInfo != null && albumInfo.data != null) {
                    tvName = albumInfo.data.tvName;
                    tvVerPic = albumInfo.data.tvVerPic;
                }
                // Every buy branch reports an event, stores the player's jump-to-pay value through
                // payWithParams, then opens a screen chosen by login, VIP and the pay flags. A VIP
                // with a ticket but no member button uses a ticket when ticketCount is above zero,
                // else opens a pay screen. A lone single purchase opens the album pay screen with
                // argument 1, and other VIP cases open the general pay screen.
                if (presenter.isLogin()) {
                    if (presenter.isVip()) {
                        // Example: a logged-in VIP whose commodity had only a ticket button with
                        // count 2 lands here and opens the ticket use screen.
                        if (hasTicket && !hasMemberVip && !hasSingleVip) {
                            if (ticketCount > 0) {
                                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), "use_ticket", null, null);
                                ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                                payWithParams(playerView.getJumpToPayParams());
                                ActivityLauncher.startTicketUseActivity(v.getContext(), tvName, tvVerPic, presenter.getAlbumId(), presenter.getVid());
                            } else {
                                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                                ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                                payWithParams(playerView.getJumpToPayParams());
                                ActivityLauncher.startPayActivity(v.getContext(), "", 1100010003L, true);
                            }
                        } else if (hasTicket && hasSingleVip && !hasMemberVip) {
                            if (ticketCount > 0) {
                                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), "use_ticket", null, null);
                                ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                                payWithParams(playerView.getJumpToPayParams());
                                ActivityLauncher.startTicketUseActivity(v.getContext(), tvName, tvVerPic, presenter.getAlbumId(), presenter.getVid());
                            } else {
                                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                                ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                                payWithParams(playerView.getJumpToPayParams());
                                ActivityLauncher.startPayActivity(v.getContext(), "", 1100010017L, true);
                            }
                        } else if (hasSingleVip && !hasTicket && !hasMemberVip) {
                            RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                            payWithParams(playerView.getJumpToPayParams());
                            ActivityLauncher.startPayActivity(v.getContext(), presenter.getAlbumId(), presenter.getVid(), tvName, tvVerPic, 1, 1100010017L, 0);
                        } else {
                            RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getAlbumId()), null, null, null);
                            ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                            payWithParams(playerView.getJumpToPayParams());
                            ActivityLauncher.startPayActivity(v.getContext(), "", 1100010017L, true);
                        }
                    } else {
                        // Logged in without VIP: ticket with single, or member with single, opens
                        // the album pay screen with argument 2. Single alone uses argument 1,
                        // while member alone and every other mix, a lone ticket included, open the
                        // general pay screen.
                        if (hasTicket && hasSingleVip && !hasMemberVip) {
                            RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                            payWithParams(playerView.getJumpToPayParams());
                            ActivityLauncher.startPayActivity(v.getContext(), presenter.getAlbumId(), presenter.getVid(), tvName, tvVerPic, 2, 1100010017L, 0);
                        } else if (hasSingleVip && !hasMemberVip && !hasTicket) {
                            RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                            payWithParams(playerView.getJumpToPayParams());
                            ActivityLauncher.startPayActivity(v.getContext(), presenter.getAlbumId(), presenter.getVid(), tvName, tvVerPic, 1, 1100010017L, 0);
                        } else if (hasMemberVip && hasSingleVip && !hasTicket) {
                            RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                            payWithParams(playerView.getJumpToPayParams());
                            ActivityLauncher.startPayActivity(v.getContext(), presenter.getAlbumId(), presenter.getVid(), tvName, tvVerPic, 2, 1100010017L, 0);
                        } else if (hasMemberVip && !hasSingleVip && !hasTicket) {
                            RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                            payWithParams(playerView.getJumpToPayParams());
                            ActivityLauncher.startPayActivity(v.getContext(), "", 1100010017L, true);
                        } else {
                            RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                            ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                            payWithParams(playerView.getJumpToPayParams());
                            ActivityLauncher.startPayActivity(v.getContext(), "", 1100010017L, true);
                        }
                    }
                } else {
                    // Without a login the outcomes match the logged-in non-VIP case, and a lone
                    // ticket also goes to the general pay screen. No branch here opens the ticket
                    // use screen.
                    if (hasTicket && !hasSingleVip && !hasMemberVip) {
                        RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                        payWithParams(playerView.getJumpToPayParams());
                        ActivityLauncher.startPayActivity(v.getContext(), "", 1100010017L, true);
                    } else if (hasSingleVip && !hasTicket && !hasMemberVip) {
                        RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                        payWithParams(playerView.getJumpToPayParams());
                        ActivityLauncher.startPayActivity(v.getContext(), presenter.getAlbumId(), presenter.getVid(), tvName, tvVerPic, 1, 1100010017L, 0);
                    } else if (hasTicket && hasSingleVip && !hasMemberVip) {
                        RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                        payWithParams(playerView.getJumpToPayParams());
                        ActivityLauncher.startPayActivity(v.getContext(), presenter.getAlbumId(), presenter.getVid(), tvName, tvVerPic, 2, 1100010017L, 0);
                    } else if (hasMemberVip && hasSingleVip && !hasTicket) {
                        RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                        payWithParams(playerView.getJumpToPayParams());
                        ActivityLauncher.startPayActivity(v.getContext(), presenter.getAlbumId(), presenter.getVid(), tvName, tvVerPic, 2, 1100010017L, 0);
                    } else if (hasMemberVip && !hasSingleVip && !hasTicket) {
                        RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                        payWithParams(playerView.getJumpToPayParams());
                        ActivityLauncher.startPayActivity(v.getContext(), "", 1100010017L, true);
                    } else {
                        RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_buy", String.valueOf(presenter.getDetailDataId()), null, null, null);
                        ScaleScreenView playerView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                        payWithParams(playerView.getJumpToPayParams());
                        ActivityLauncher.startPayActivity(v.getContext(), "", 1100010017L, true);
                    }
                }

                break;
            case R.id.btn_collect:
                // Status 0 asks to collect and status 1 asks to cancel. Both disable the button
                // until updateChaseStatus re-enables it through setCollectState, and any other
                // status does nothing.
                int collectStatus = presenter.getChaseStatus();
                switch (collectStatus) {
                    case 0:
                        v.setEnabled(false);
                        RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_chased", String.valueOf(presenter.getDetailDataId()), "chase", null, null);
                        presenter.postVideoDetailChase();
                        break;
                    case 1:
                        v.setEnabled(false);
                        RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_btn_chased", String.valueOf(presenter.getDetailDataId()), "cancel", null, null);
                        presenter.postVideoDetailCancleChase();
                        break;
                }

                break;
            case R.id.detail_intro_fullscreen:
            case R.id.detail_poster:
                // The context is cast to the detail activity, so it must be one. Fullscreen is
                // entered only when it is not already on, and the focus border is hidden with it;
                // the event is reported either way.
                Activity activity = (ChildVideoDetailActivity) getContext();
                if (activity != null && !activity.isFinishing()) {
                    ScaleScreenView scaleScreenView = activity.findViewById(R.id.player_view);
                    if (!scaleScreenView.isFullScreen) {
                        scaleScreenView.setFullScreen(true);
                        focusBorderView.setVisibility(GONE);
                    }
                }
                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_fullscreen", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
            // The tag is the slot index, and with D-pad navigation only filled, focusable labels
            // can be clicked, so it indexes an existing model. Type 3 sends cat= and type 2 sends
            // area= with the category id; any other type, such as 4, sends an empty filter.
            // Example: type 3 with id 57 gives cat=57.
            case R.id.label1:
            case R.id.label2:
            case R.id.label3:
            case R.id.label4:
            case R.id.label5:
            case R.id.label6:
                //标签分类

                int position = (int) v.getTag();
                String param = "";
                labelModels.get(position);
                if (labelModels.get(position).getType() == 3) {
                    param = "cat=" + labelModels.get(position).getOttCateId();
                } else if (labelModels.get(position).getType() == 2) {
                    param = "area=" + labelModels.get(position).getOttCateId();
                }
                String title = labelModels.get(position).getName();
                Context context = getContext();
                Intent intent = new Intent(context, ChildGridListActivity.class);
                intent.putExtra("DATA_TYPE", 1);
                intent.putExtra("FILTER_PARAM", param);
                intent.putExtra("TITLE", title);
                context.startActivity(intent);
                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_label_btn", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
            // The search and my buttons open their screens directly, with no login check.
            case R.id.child_btn_search:
                //少儿查询
                context = getContext();
                context.startActivity(new Intent(context, ChildSearchInputActivity.class));
                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_search_btn", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
            case R.id.btn_my:
                //我的
                context = getContext();
                context.startActivity(new Intent(context, ChildControlActvity.class));
                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_my_btn", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
            // The membership button opens the pay screen with zeroed album and video ids, whatever
            // the pay flags say.
            case R.id.btn_pay:
                //会员
                ActivityLauncher.startPayActivity(getContext(), 0, 0, "", "", 0, 1100010017L, false, false, 0, true, 0);
                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_vip_btn", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
            // Flips the loop flag, tells the user, then pushes it to the player; this event
            // reports 1 or 0 in place of the data id.
            case R.id.btn_loop:
                //单集循环
                if (loopPlay) {
                    loopPlay = false;
                    ToastUtil.show(getContext(), "单集循环已取消");
                } else {
                    ToastUtil.show(getContext(), "单集循环设置成功");
                    loopPlay = true;
                }
                setLoopPlay(loopPlay);
                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_loop_btn", (loopPlay ? "1" : "0"), null, null, null);
                break;
            // The popup exists only after setAlbumData has run once; before that, the click only
            // reports the event.
            case R.id.desc_btn:
                //更多简介
                if (moreDetailPopup != null) {
                    moreDetailPopup.showAtLocation(descButton, Gravity.BOTTOM
                            | Gravity.LEFT, 0, 0);
                }
                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_desc_more", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
            // The definition list opens only when a player view exists and allows it; otherwise a
            // toast appears. The button's border is removed first, and DefinitionDismissListener
            // restores it when the list closes.
            case R.id.btn_definition:
                //清晰度
                ScaleScreenView screenView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                if (screenView == null) {
                    ToastUtil.show(getContext(), "当前无法切换清晰度");
                } else {
                    if (screenView.canShowChildDefinition()) {
                        int cur_definition = screenView.getCurrentDefinitionValue();
                        if (focusBorderView != null && definitionButton != null) {
                            focusBorderView.setUnFocusView(definitionButton);
                        }
                        if (definitionPopup != null) {
                            definitionPopup.showAtLocation(ChildVideoDetailIntroView.this, Gravity.BOTTOM
                                    | Gravity.RIGHT, 0, 0);
                        }
                        //设置定位
                        int childCount = definitionLayout.getChildCount();
                        // Marks the child whose int tag equals the current definition value: the
                        // old selection is cleared, and the match is selected and focused.
                        // Example: tags 4, 2 and 1 with 2 playing set index 1. When no tag
                        // matches, nothing is marked.
                        for (int i = 0; i < childCount; i++) {
                            int definition = (int) definitionLayout.getChildAt(i).getTag();
                            if (definition == cur_definition) {
                                if (definitionLayout.getChildAt(selectedDefinitionIndex) != null) {
                                    definitionLayout.getChildAt(selectedDefinitionIndex).setSelected(false);
                                }
                                selectedDefinitionIndex = i;
                                definitionLayout.getChildAt(selectedDefinitionIndex).setSelected(true);
                                definitionLayout.getChildAt(selectedDefinitionIndex).requestFocus();
                            }
                        }


                    } else {
                        ToastUtil.show(getContext(), "当前无法切换清晰度");
                    }
                }
                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_definition_btn", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
            // A definition item click closes the list first. With a player present, the selection
            // moves to the clicked child, and its child index, not its tag, goes to
            // changeDefinition. Its text then becomes the button's label, with the corner shown.
            case R.id.child_definition_item:
                //清晰度列表
                if (definitionPopup != null) {
                    definitionPopup.dismiss();
                }
                ScaleScreenView scaleScreenView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
                if (scaleScreenView != null) {
                    definitionLayout.getChildAt(selectedDefinitionIndex).setSelected(false);
                    v.setSelected(true);
                    selectedDefinitionIndex = definitionLayout.indexOfChild(v);
                    scaleScreenView.changeDefinition(selectedDefinitionIndex);
                    if (v instanceof TextView) {
                        TextView definitionText = (TextView) v;
                        if (definitionText.getText() != null) {
                            definitionButton.setText(definitionText.getText().toString());
                            definitionButton.setCornerVisibility(VISIBLE);
                        }
                    }

                }
                RequestManager.getInstance().reportCustomEvent("child_video_detail", "child_video_detail_definition_item_btn", String.valueOf(presenter.getDetailDataId()), null, null, null);
                break;
        }
    }

    /**
     * Kept and passed on to the episode list, which received null in initView.
     */
    public void setEpisodePoints(TextView episodePoints) {
        this.episodePoints = episodePoints;
        episodeLayout.setmEpisodePoints(episodePoints);
    }

    /**
     * Also callable from outside to sync the state. It stores the flag, passes it to the player if
     * one is present, and shows the button's corner mark only while looping.
     */
    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
        ScaleScreenView screenView = (ScaleScreenView) this.getRootView().findViewById(R.id.player_view);
        if (screenView != null) {
            screenView.setSingleSetLoop(loopPlay);
        }
        if (loopPlay) {
            loopButton.setCornerVisibility(VISIBLE);
        } else {
            loopButton.setCornerVisibility(GONE);
        }

    }

    /**
     * Only key-down of the four D-pad directions is checked. When handleDpadKey consumes the key,
     * the default focus search is skipped; key-up and other keys go straight to the default
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (handleDpadKey(KeyEvent.KEYCODE_DPAD_RIGHT)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (handleDpadKey(KeyEvent.KEYCODE_DPAD_UP)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (handleDpadKey(KeyEvent.KEYCODE_DPAD_DOWN)) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (handleDpadKey(KeyEvent.KEYCODE_DPAD_LEFT)) {
                        return true;
                    }
                    break;
            }
        }
        VodLogger.debug("vlayout child detail intro view");
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns true to consume the key, either after moving focus by hand or to hold focus at an
     * edge; false lets the normal focus search run. Nothing is consumed when no view inside this
     * one has focus.
     */
    public final boolean handleDpadKey(int keyCode) {
        View focusSearchIntro = findFocus();
        if (focusSearchIntro == null) {
            VodLogger.debug("vlayout  focusSearchIntro is null");
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right is blocked on the buy and loop buttons and moves the pay button's focus to
                // the poster.
                if (buyButton == focusSearchIntro || loopButton == focusSearchIntro) {
                    return true;
                } else if (payButton == focusSearchIntro) {
                    posterView.requestFocus();
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Up from the poster, the first two labels or the collect button goes to search.
                // From the description button it goes to search when the producer block shows,
                // else to the last filled label; with no label filled, the normal search runs.
                if (focusSearchIntro == posterView || focusSearchIntro == labelViews.get(0) || focusSearchIntro == labelViews.get(1)
                        || focusSearchIntro == collectButton) {
                    searchButton.requestFocus();
                    return true;
                } else if (focusSearchIntro == descButton) {
                    if (pgcContent.getVisibility() == VISIBLE) {
                        searchButton.requestFocus();
                        return true;
                    } else if (lastLabelId != -1) {
                        findViewById(lastLabelId).requestFocus();
                        return true;
                    }

                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Down enters the episode list from the poster, alarm, loop or description button,
                // but only while the list is visible.
                if ((focusSearchIntro == posterView || focusSearchIntro == alarmButton || focusSearchIntro == loopButton
                        || focusSearchIntro == descButton) && episodeLayout.getVisibility() == VISIBLE) {
                    episodeLayout.setEpisodeFoucus();

                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left is blocked on the description and search buttons.
                if (descButton == focusSearchIntro || searchButton == focusSearchIntro) {
                    return true;
                }

                break;
        }
        return false;
    }

    /**
     * Marks each view selected while focused, then places the border by view id. Top buttons and
     * labels use the y31 margin, the description button uses y26, and the circle buttons use x11
     * with the round radius. Each scales by 1.1 on focus and animates back on loss.
     */
    public class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (v == null) {
                return;
            }
            v.setSelected(hasFocus);
            switch (v.getId()) {
                case R.id.btn_my:
                case R.id.btn_pay:
                case R.id.child_btn_search:
                case R.id.label1:
                case R.id.label2:
                case R.id.label3:
                case R.id.label4:
                case R.id.label5:
                case R.id.label6:
                    if (hasFocus) {
                        focusBorderView.setFocusViewWithMargin(v, R.dimen.x6, R.dimen.y31);
                        FocusUtil.setFocusAnimator(v, focusBorderView, 1.1f, 100);
                    } else {
                        focusBorderView.setUnFocusView(v);
                        FocusUtil.setUnFocusAnimator(v, 100);
                    }
                    break;
                case R.id.desc_btn:
                    if (hasFocus) {
                        focusBorderView.setFocusViewWithMargin(v, R.dimen.x6, R.dimen.y26);
                        FocusUtil.setFocusAnimator(v, focusBorderView, 1.1f, 100);
                    } else {
                        focusBorderView.setUnFocusView(v);
                        FocusUtil.setUnFocusAnimator(v, 100);
                    }
                    break;
                case R.id.btn_collect:
                case R.id.btn_definition:
                case R.id.btn_alarm:
                case R.id.btn_buy:
                case R.id.btn_loop:  //单集循环
                    if (hasFocus) {
                        focusBorderView.setFocusViewWithMargin(v, R.dimen.x11, R.dimen.child_round_img_radius);
                        FocusUtil.setFocusAnimator(v, focusBorderView, 1.1f, 100);
                    } else {
                        focusBorderView.setUnFocusView(v);
                        FocusUtil.setUnFocusAnimator(v, 100);
                    }
                    break;
                default:
                    // Only this branch returns early when focusBorderView is null; it frames the
                    // view in the border's current style.
                    if (focusBorderView == null) return;
                    if (hasFocus) {
                        focusBorderView.focusOn(focusBorderView.borderStyle, v, false);
                        FocusUtil.setFocusAnimator(v, focusBorderView, 1.1f, 100);
                    } else {
                        focusBorderView.setUnFocusView(v);
                        FocusUtil.setUnFocusAnimator(v, 100);
                    }
                    break;
            }
        }
    }

    @Override
    public void updateChaseStatus(int state) {
        // State 3 counts as collected. When the player is fullscreen, a tip dialog appears at the
        // x1088, y566 offset from the window's top left, then the state is treated as 1; other
        // states go straight to setCollectState.
        if (state == 3) {
            ScaleScreenView scaleScreenView = this.getRootView().findViewById(R.id.player_view);
            if (scaleScreenView != null && scaleScreenView.isFullScreen) {
                CollectionTipsDialog dialog = new CollectionTipsDialog(getContext());
                Window win = dialog.getWindow();
                WindowManager.LayoutParams params = win.getAttributes();
                win.setGravity(Gravity.LEFT | Gravity.TOP);
                params.x = getResources().getDimensionPixelSize(R.dimen.x1088);
                params.y = getResources().getDimensionPixelSize(R.dimen.y566);
                win.setAttributes(params);
                dialog.show();
            }
            state = 1;
        }
        setCollectState(state);
    }
}
