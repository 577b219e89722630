/*
 * Drives the detail panel beside the video player. It shows a four-part header, a description, an
 * action button row, the user's purchase expiry and a popup episode list. Each event handler
 * stores its piece of data in a field, such as the album detail, episode list, trailer info,
 * commodities, subscription results or a load error. addAllButtons then builds trailer, episode,
 * fee and subscription buttons from whatever has arrived. Clicks return through onButtonClick,
 * which logs the action, then opens the trailer player or payment screen, changes the
 * subscription, or shows the episode popup. videoPlayEntity, set by the album detail event, is
 * read by the subscription, payment and episode code.
 */
package com.cybenia.vod.moudle.play;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.base.BaseFragment;
import com.cybenia.vod.itemviews.CommonNoDataView;
import com.cybenia.vod.moudle.member_area.entity.CommoditiesData;
import com.cybenia.vod.moudle.member_area.entity.CommodityBtn;
import com.cybenia.vod.moudle.member_area.entity.CommodityCate;
import com.cybenia.vod.moudle.play.entity.AlbumDetail;
import com.cybenia.vod.moudle.play.entity.AlbumVideo;
import com.cybenia.vod.moudle.play.entity.AlbumVideoListData;
import com.cybenia.vod.moudle.play.entity.ResponsePlayInfo;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.play.event.AddSubscribeEvent;
import com.cybenia.vod.moudle.play.event.AlbumDetailEvent;
import com.cybenia.vod.moudle.play.event.AlbumVideoListDataEvent;
import com.cybenia.vod.moudle.play.event.CommoditiesDataEvent;
import com.cybenia.vod.moudle.play.event.DeleteSubscribeEvent;
import com.cybenia.vod.moudle.play.event.SubscribeCheckEvent;
import com.cybenia.vod.moudle.play.event.TrailerPlayInfoEvent;
import com.cybenia.vod.moudle.play.event.VideoLoadErrEvent;
import com.cybenia.vod.moudle.play.views.EpisodeItemPagerAdapter;
import com.cybenia.vod.moudle.play.views.EpisodePopupWindow;
import com.cybenia.vod.moudle.play.views.EpisodePopupWindow.EpisodePopupWindowEntity;
import com.cybenia.vod.moudle.play.views.EpisodePopupWindow.OnEpisodePopupWindowListener;
import com.cybenia.vod.moudle.play.views.VideoDetailButtonContainer;
import com.cybenia.vod.moudle.play.views.VideoDetailButtonContainer.BUTTONS;
import com.cybenia.vod.moudle.play.views.VideoDetailHeader;
import com.cybenia.vod.moudle.usercenter.activity.LoginPayActivity;
import com.cybenia.vod.moudle.usercenter.cloud.CloudSubscribe;
import com.cybenia.vod.moudle.usercenter.entity.CommonUserCenterSubResponse;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeAddRecordRoot;
import com.cybenia.vod.moudle.usercenter.entity.SubscribeCheckRecordRoot;
import com.cybenia.vod.moudle.usercenter.utils.CloudAndDBUtil;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.calmelia.tv.player.entity.PlayUrl;
import com.calmelia.tv.player.util.constant.PlayerSetting;
import com.calmelia.tv.util.TimerUtil;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.log.LogManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the button container's click listener; findViews registers it, so clicks only arrive
 * once the view has been created.
 */
public class VipVideoDetailFragment extends BaseFragment implements VideoDetailButtonContainer.OnButtonClickListener {
    private VideoDetailHeader mHeaderContainLayout;
    private TextView mContentTextView;
    private VideoDetailButtonContainer mButtonContainer;
    private TextView mUserExpireTimeTv;

    //no network view
    private CommonNoDataView mNoDataView;
    /**
     * Created in findViews only when still null, so a recreated view keeps the same instance.
     */
    private CloudSubscribe cloudSubscribe;
    /**
     * Holds purchase buttons, commodities and user purchase info from CommoditiesDataEvent. It is
     * reset by clearButtons. The fee click cases read it directly, so they rely on fee buttons
     * existing only after it has been set.
     */
    private CommoditiesData mCommoditiesData;
    /**
     * Kept only when a trailer event succeeds with a record; while it is non-null, addAllButtons
     * adds the trailer button.
     */
    private ResponsePlayInfo mTrailerPlayInfo;
    //pop up windows
    private PopupWindow mEpisodeWindow;
    private EpisodePopupWindow mEpisodePopupWindow;
    //data
    private AlbumVideoListData mAlbumVideoListData;
    /**
     * Taken from AlbumDetailEvent; the picture URLs go to saveSubscribe, and the title and
     * vertical picture go to the episode popup.
     */
    private String mAlbumTitle, mAlbumPicUrl,mAlbumHorPicUrl;
    /**
     * One entity per album video, rebuilt by fillEpisodeList; the popup receives this same list
     * reference when it is first built.
     */
    private List<EpisodeItemPagerAdapter.EpisodeItemEntity> mEpisodeList;
    /**
     * Recomputed from the current corner type on every subscribe call, just before it is saved.
     */
    private boolean tvIsFee = true;

    /**
     * True once addAllButtons has run. After that, a CommoditiesDataEvent adds fee buttons at
     * once; before that, the fee buttons wait for addAllButtons.
     */
    private boolean mHasTryAddButtons = false;

    /**
     * Supplies sid, vid, catecode, cid, videoName and playOrder to subscription, payment and
     * episode code; most of those paths dereference it without a null check.
     */
    private VideoPlayEntity videoPlayEntity;
    /**
     * cid selects the header layout; catecode is parsed to an int for the episode popup.
     */
    private int cid;
    private String catecode;

    /**
     * Captured in onCreate and used by subscribe to look up the player fragment.
     */
    private FragmentManager mFragmentManager;
    /**
     * Set when the trailer or episode button is inserted at index 0, so addFeeButtons starts at
     * index 1 instead.
     */
    private boolean hasTrailer = false;
    private boolean hasEpisode = false;

    @Override
    protected boolean isEventBusAvailable(){
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentManager = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_videodetail_layout, container, false);
        findViews(v);
        return v;
    }

    /**
     * Binds every view field and registers the click listener. setHeader and the visibility
     * changes in showDataErr assume this has run.
     */
    private void findViews(View v) {
        mHeaderContainLayout = (VideoDetailHeader) v.findViewById(R.id.videodetail_header_container);
        mContentTextView = (TextView) v.findViewById(R.id.videodetail_content);
        mButtonContainer = (VideoDetailButtonContainer) v.findViewById(R.id.layout);
        mButtonContainer.setOnButtonClickListener(this);
        mUserExpireTimeTv = (TextView) v.findViewById(R.id.videodetail_user_expire_time);
        mNoDataView = (CommonNoDataView) v.findViewById(R.id.detail_no_content);
        // Only the content of the no-data view is set here; showDataErr decides whether it is
        // visible.
        mNoDataView.setNodataInfo(R.drawable.error_icon, getString(R.string.video_detail_nodata_server), null);

        if (cloudSubscribe == null) {
            cloudSubscribe = new CloudSubscribe(getActivity(), null);
        }
    }

    /**
     * Empties the container and resets every button-related flag, so the next addAllButtons starts
     * fee buttons from index 0 again. Before the view exists it does nothing, and the flags keep
     * their values.
     */
    public void clearButtons() {
        if (mButtonContainer != null) {
            mButtonContainer.removeAllViews();
            mButtonContainer.clearButtons();
            hasTrailer = false;
            hasEpisode = false;
            mHasTryAddButtons = false;
            mCommoditiesData = null;
        }
    }

    /**
     * Passes no index, unlike the overload below; addSubcribButton uses this form.
     */
    public void addButtons(BUTTONS type) {
        if (mButtonContainer != null) {
            mButtonContainer.addButton(type);
        }
    }

    /**
     * Inserts at a given position with the commodity button and category the fee buttons need;
     * trailer and episode pass null for both.
     */
    private void addButtons(int index, BUTTONS type, CommodityBtn btnInfo, CommodityCate commodityCate) {
        if (mButtonContainer != null) {
            mButtonContainer.addButton(index, type, btnInfo, commodityCate);
        }
    }

    private void setHeader(String firstText, String secondText, String thirdText, String fourthText) {
        // mHeaderContainLayout is not null-checked, so this needs findViews to have run first.
        mHeaderContainLayout.setText(firstText, secondText, thirdText, fourthText);
    }

    private void setDes(String text) {
        if (mContentTextView != null) {
            mContentTextView.setText(text);
        }
    }

    /**
     * Builds one entity per album video. The map is keyed by vid narrowed to int. A vid missing
     * from a non-empty map, or any vid when the map is null or empty, gets downloadState 0. A vid
     * found in the map keeps the entity's default.
     */
    private void fillEpisodeList(SparseArray<Integer> map) {
        // The list is created once and emptied on each call, so it holds only the latest videos.
        if (mEpisodeList == null) {
            mEpisodeList = new ArrayList<>();
        }
        mEpisodeList.clear();
        if (mAlbumVideoListData == null || mAlbumVideoListData.getVideos() == null) {
            return;
        }
        for (AlbumVideo album : mAlbumVideoListData.getVideos()) {
            EpisodeItemPagerAdapter.EpisodeItemEntity entity = new EpisodeItemPagerAdapter.EpisodeItemEntity();
            // playOrder is zero-based while video_order keeps the raw value: an order of "3" gives
            // playOrder 2 and video_order 3. A non-numeric order or id throws
            // NumberFormatException out of this method.
            entity .playOrder = Integer.parseInt(album.getVideo_order()) - 1;
            entity.title = album.getVideo_title();
            entity.vid = Long.parseLong(album.getVideo_id());
            entity.pic_url = album.getHor_pic();
            entity.fee = album.getTvFee();
            entity.video_order = Integer.parseInt(album.getVideo_order());
            if (map != null && map.size() > 0) {
                if (map.get((int) entity.vid) == null) {
                    entity.downloadState = 0;
                }
            } else {
                entity.downloadState = 0;
            }
            LogManager.d("EpisodeItem","fillEpisodeList down state "+entity.downloadState);
            mEpisodeList.add(entity);
        }

    }

    /**
     * Runs on a background thread, so the list fill and the button work are posted to the UI
     * thread. getActivity() is null once the fragment is detached, and nothing is posted then.
     */
    public void onEventAsync(AlbumVideoListDataEvent event) {
        final AlbumVideoListData albumVideoList = event.getAlbumVideoListData();
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The episode list and button views may only be touched on the UI thread, which is why
        // this work is not done directly here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAlbumVideoListData = albumVideoList;
                if (mAlbumVideoListData != null) {
                    LogManager.d("EpisodeItem","refreshDownloadState");
                    // A null map means every entry gets downloadState 0.
                    fillEpisodeList(null);
                }
                // Buttons are attempted even when the video list is null, so trailer, fee and
                // subscription buttons can still appear.
                addAllButtons();
            }
        });
    }

    /**
     * A null record shows the button as not subscribed. Otherwise only is_sub equal to 1 shows it
     * as subscribed; any other value shows not subscribed.
     */
    public void onEvent(SubscribeCheckEvent event) {
        SubscribeCheckRecordRoot record = event.getSr();
        if (record == null) {
            if (mButtonContainer != null) {
                mButtonContainer.updateSubscibeButton(false);
            }
        } else {
            if (mButtonContainer != null) { //如果已经订阅，则显示为已订阅状态
                boolean flag = false;
                if (record.getIs_sub() == 1) {
                    flag = true;
                }
                mButtonContainer.updateSubscibeButton(flag);
            }
        }
    }

    /**
     * A non-null record shows subscribed; a null record shows not subscribed, undoing the state
     * subscribe set before saving.
     */
    public void onEvent(AddSubscribeEvent event) {
        SubscribeAddRecordRoot record = event.getSr();
        if (record == null) {
            if (mButtonContainer != null) {
                mButtonContainer.updateSubscibeButton(false);
            }
        } else {
            if (mButtonContainer != null) {
                mButtonContainer.updateSubscibeButton(true);
            }
        }
    }

    /**
     * Only a null record acts: it shows subscribed again, since unsubscribe had already switched
     * the button off. A non-null record leaves the button as it is.
     */
    public void onEvent(DeleteSubscribeEvent event) {
        CommonUserCenterSubResponse record = event.getSr();
        if (record == null) {
            if (mButtonContainer != null) {
                mButtonContainer.updateSubscibeButton(true);
            }
        }
    }

    /**
     * A failed event or a null record keeps any earlier trailer info; buttons are rebuilt in every
     * case.
     */
    public void onEvent(TrailerPlayInfoEvent event) {
        if (event.isSuccess()) {
            ResponsePlayInfo record = event.getCommoditiesData();
            if (record != null) {
                mTrailerPlayInfo = record;
            }
        }
        addAllButtons();
    }

    /**
     * Order matters: trailer and episode buttons go in at index 0 before fee buttons, because
     * addFeeButtons starts at index 1 when either of them exists. Calling this again adds no
     * duplicates, since the container drops a button whose tag is already present.
     */
    public void addAllButtons() {
        if (mTrailerPlayInfo != null) {
            addTrailerButton();
        }
        if (mAlbumVideoListData != null) {
            addEpisodeButton();
        }
        if (mCommoditiesData != null) {
            addFeeButtons(mCommoditiesData);
        }
        // Set before the subscription button so a commodities event arriving from now on adds its
        // fee buttons directly.
        mHasTryAddButtons = true;
        // addSubcribButton reads videoPlayEntity, so the album detail event must have arrived
        // before this runs.
        addSubcribButton();
    }

    /**
     * Hides the error view first, then stores the entity. A null album leaves the header and
     * description unchanged.
     */
    public void onEvent(AlbumDetailEvent event) {
        showDataErr(false);

        videoPlayEntity = event.getVideoPlayEntity();
        AlbumDetail album = event.getAlbumDetail();
        if (album != null) {
            mAlbumTitle = album.getAlbum_title();
            mAlbumHorPicUrl = album.getHor_big_pic();
            mAlbumPicUrl = album.getVer_big_pic();
            cid = album.getCid();
            catecode = album.getCate_code();
            String firstText = "";
            String secondText = "";
            String thirdText = "";
            String fourthText = "";
            // cid chooses which album fields fill the four header slots; the empty defaults cover
            // slots a case does not use.
            switch (cid) {
                case 7:
                    thirdText = album.getGenre();
                    fourthText = album.getArea();
                    // A null tv_source becomes an empty string so the header never receives null
                    // in that slot.
                    if(album.getTv_source() == null){
                        secondText = "";
                    }else {
                        secondText = album.getTv_source();
                    }
                    firstText = "";
                    break;
                case 8:
                    secondText = "";
                    thirdText = album.getGenre();
                    fourthText = album.getArea();
                    firstText = "";
                    break;
                case 16:
                    fourthText = album.getGenre();
                    // A missing year leaves the text empty.
                    secondText = album.getYear() == null ? "" : album.getYear() + "年";
                    thirdText = "";
                    firstText = "";
                    break;
                default:
                    String format = getResources().getString(R.string.videodetail_leader);
                    String formatDirector = getResources().getString(R.string.videodetail_director);
                    // String.format writes a null argument as the text "null", and replace strips
                    // it. A missing actor or director therefore leaves only the format's own
                    // wording.
                    firstText = String.format(format, album.getActor()).replace("null", "");
                    secondText = album.getYear() == null ? "" : album.getYear() + "年";
                    thirdText = album.getGenre();
                    fourthText = String.format(formatDirector, album.getDirector()).replace("null", "");
                    break;
            }

            setHeader(firstText, secondText, thirdText, fourthText);
            setDes(album.getAlbum_desc());
        }
    }

    public void onEvent(VideoLoadErrEvent event) {
        if (event == null) {
            return;
        }

        // Only ID 30000 shows the error view; every other ID is ignored.
        if (event.getID() == 30000) {
            showDataErr(true);
        }
    }

    public void onEvent(CommoditiesDataEvent event) {
        if (event != null) {
            // Overwrites any earlier data, even with null, before the null check returns.
            mCommoditiesData = event.getCommoditiesData();
            if (mCommoditiesData == null ) {
                return;
            }

            if (mCommoditiesData.getUser_info() != null) {
                int buyType = mCommoditiesData.getUser_info().getBuy_type();
                // The expiry line is shown only when buy type is not 3 and buy status is 1.
                if ((buyType != 3 && mCommoditiesData.getUser_info().getBuy_status() == 1)) {
                    // expire_in is divided by 1000.0 and truncated: 90500 gives 90, and 999 gives
                    // 0, which shows nothing. When nothing is shown, the text view keeps its
                    // earlier text.
                    long time = (long) (mCommoditiesData.getUser_info().getExpire_in() / 1000.0);
                    if (time > 0) {
                        String str = String.format(getString(R.string.dialog_ticket_expire_time),
                                TimerUtil.secondToString(time));
                        mUserExpireTimeTv.setText(str);
                    }
                }
            }
            // If addAllButtons has not run yet, the fee buttons are added there instead, after the
            // trailer and episode flags are known.
            if (mHasTryAddButtons) {
                addFeeButtons(mCommoditiesData);
            }
        }
    }

    /**
     * Lets the host mark buttons as already attempted without calling addAllButtons.
     */
    public void setHasTryAddButtons(boolean flag) {
        mHasTryAddButtons = flag;
    }

    public void addTrailerButton() {
        // The flag is set before inserting, so a later addFeeButtons shifts its start to index 1.
        hasTrailer = true;
        addButtons(0, BUTTONS.TRAILER, null, null);
    }

    public void addEpisodeButton() {
        hasEpisode = true;
        addButtons(0, BUTTONS.EPISODES, null, null);
    }

    /**
     * Appends the subscription button, then sets its state from the local database lookup by sid
     * and vid. videoPlayEntity must be non-null here.
     */
    public void addSubcribButton() {
        addButtons(BUTTONS.SUBSCRIPTION);
        boolean isSubscribe = CloudAndDBUtil.getInstance(getActivity())
                .querySubscribeBySubjectId(videoPlayEntity.sid, videoPlayEntity.vid);
        if (mButtonContainer != null) { //如果已经订阅，则显示为已订阅状态
            mButtonContainer.updateSubscibeButton(isSubscribe);
        }
    }

    /**
     * Only "album", "member" and "ticket" types, matched ignoring case, add buttons and advance
     * the index; other types are skipped without using a slot. With a trailer and types [album,
     * other, member], album goes to 1 and member to 2. Album and ticket carry the two-day member
     * category; member carries the month member category.
     */
    private void addFeeButtons(CommoditiesData data) {
        int btnIndex = 0;
        if (hasTrailer || hasEpisode) {
            btnIndex = 1;
        }

        for (int i = 0; i < data.getButtons().size(); i++) {
            CommodityBtn btnInfo = data.getButtons().get(i);
            if (btnInfo.getType().equalsIgnoreCase("album")) {
                addButtons(btnIndex++, BUTTONS.FEE_ALBUM, btnInfo, data.getTwoDaysMember());
            } else if (btnInfo.getType().equalsIgnoreCase("member")) {
                addButtons(btnIndex++, BUTTONS.FEE_MEMBER, btnInfo, data.getMonthMember());
            } else if (btnInfo.getType().equalsIgnoreCase("ticket")) {
                addButtons(btnIndex++, BUTTONS.FEE_TICKET, btnInfo, data.getTwoDaysMember());
            }
        }
    }

    public void showDataErr(boolean flag) {
        if (mNoDataView != null) {
            // Only mNoDataView is checked, since findViews sets all four views together. true
            // shows the no-data view and hides the header, description and buttons; false does the
            // opposite.
            mNoDataView.setVisibility(flag ? View.VISIBLE : View.GONE);
            mHeaderContainLayout.setVisibility(flag ? View.GONE : View.VISIBLE);
            mContentTextView.setVisibility(flag ? View.GONE : View.VISIBLE);
            mButtonContainer.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onButtonClick(BUTTONS btn) {
        switch (btn) {
            case EPISODES:
                VipPlayerActivity activity = (VipPlayerActivity) getActivity();
                if (activity.isAlbumTv()) {
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIPorfree_info",
                            "MainAPK_VIPorfree_info_btnvideos", null, null, null, null, null, null);
                }
                showEpisodeListDialog(false);
                break;
            case SUBSCRIPTION:
                activity = (VipPlayerActivity) getActivity();
                if (activity.isAlbumTv()) {
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIPorfree_info",
                            "MainAPK_VIPorfree_info_btnfollow", null, null, null, null, null, null);
                } else {
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(),
                            "MainAPK_VIP_info", "MainAPK_VIP_info_btnfollow", null, null, null, null, null, null);
                }
                subscribe();
                break;
            case UNSUBSCRIPTION:
                unsubscribe();
                break;
            case TRAILER:
                // With no trailer play infos, the click returns without logging or opening
                // anything.
                if (mTrailerPlayInfo == null || mTrailerPlayInfo.getPlayinfos() == null ||
                        mTrailerPlayInfo.getPlayinfos().size() == 0) {
                    return;
                }

                SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                        "MainAPK_VIP_info_btntrailer", null, null, null, null, null, null);
                // The trailer player gets the flag "trailer" and a VideoPlayEntity built from the
                // trailer's album id, cid, video id and cate code, named after the trailer.
                Intent intent = new Intent(getActivity(), TrailePlayActivity.class);
                intent.putExtra("trailer", true);
                VideoPlayEntity video = new VideoPlayEntity(0l, mTrailerPlayInfo.getAlbumId(),
                        21, mTrailerPlayInfo.getCid(), mTrailerPlayInfo.getVideo_id(),
                        mTrailerPlayInfo.getCate_code());
                video.videoName = mTrailerPlayInfo.getTv_name();
                Bundle bundle = new Bundle();
                bundle.putSerializable("video", video);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
                break;
            case FEE_ALBUM:
                SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                        "MainAPK_VIP_info_btnbuyT", null, null, null, null, null, null);
                // The album button found last wins, because the loop does not break.
                CommodityBtn btnInfo = null;
                for (int i = 0; i < mCommoditiesData.getButtons().size(); i++) {
                    if (mCommoditiesData.getButtons().get(i).getType().equalsIgnoreCase("album")) {
                        btnInfo = mCommoditiesData.getButtons().get(i);
                    }
                }
                boolean hasTicketButton = false;
                // hasTicketButton is true when any button name contains a particular character; it
                // is chosen on the name, not the type.
                for (int i = 0; i < mCommoditiesData.getButtons().size(); i++) {
                    if (mCommoditiesData.getButtons().get(i).getName().contains("券")) {
                        hasTicketButton = true;
                        break;
                    }
                }
                CommodityCate cate = null;
                // The last commodity with buy_type 2 and privilegeAmount 2 wins. If none matches,
                // the click returns after logging, with no message.
                for (int i = 0; i < mCommoditiesData.getComidities().size(); i++) {
                    List<CommodityCate> catelist = mCommoditiesData.getComidities();
                    if (catelist.get(i).getBuy_type() == 2 && catelist.get(i).getPrivilegeAmount() == 2) {
                        cate = mCommoditiesData.getComidities().get(i);
                    }
                }
                if (cate == null) {
                    return;
                }
                intent = new Intent(getActivity(), LoginPayActivity.class);
                // cid here is the chosen commodity's id, unlike the member case, which sends
                // videoPlayEntity.cid.
                intent.putExtra("cid", String.valueOf(cate.getId()));
                intent.putExtra("aid", videoPlayEntity.sid);
                intent.putExtra("vid", videoPlayEntity.vid);
                intent.putExtra("catecode", videoPlayEntity.catecode);
                intent.putExtra("name", btnInfo.getName());
                intent.putExtra("video_name", videoPlayEntity.videoName);
                intent.putExtra("type", 1);
                intent.putExtra("price", cate.getPrice());
                // video_type is 1 when any button name has the character, otherwise 2.
                if (hasTicketButton) {
                    intent.putExtra("video_type", 1);
                }else{
                    intent.putExtra("video_type", 2);
                }
                // A missing pay activity only prints the stack trace; the click then ends
                // silently.
                try {
                    getActivity().startActivityForResult(intent, 3);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            // The first log is always written, and a second one follows depending on isAlbumTv.
            case FEE_MEMBER:
                btnInfo = null;
                SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                        "MainAPK_VIP_info_btnbuyS", null, null, null, null, null, null);
                activity = (VipPlayerActivity) getActivity();
                if (activity.isAlbumTv()) {
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIPorfree_info",
                            "MainAPK_VIPorfree_info_btnbuyS", null, null, null, null, null, null);
                } else {
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                            "MainAPK_VIP_info_btnbuyS", null, null, null, null, null, null);
                }
                // The last member-type button wins.
                for (int i = 0; i < mCommoditiesData.getButtons().size(); i++) {
                    if (mCommoditiesData.getButtons().get(i).getType().equalsIgnoreCase("member")) {
                        btnInfo = mCommoditiesData.getButtons().get(i);
                    }
                }

                cate = null;
                // Prefers the last commodity with buy_type 3 and falls back to the first
                // commodity. It shows a toast and stops only when the list is empty.
                for (int i = 0; i < mCommoditiesData.getComidities().size(); i++) {
                    if (mCommoditiesData.getComidities().get(i).getBuy_type() == 3) {
                        cate = mCommoditiesData.getComidities().get(i);
                    }
                }
                if (cate == null && mCommoditiesData.getComidities().size() > 0) {
                    cate = mCommoditiesData.getComidities().get(0);
                }

                if (cate == null) {
                    ToastUtil.toast(getActivity(), "商品列表为空");
                    return;
                }
                // Reused here for whether any button has the album type, not for the name check
                // used in the album case.
                hasTicketButton = false;
                for (int i = 0; i < mCommoditiesData.getButtons().size(); i++) {
                    if (mCommoditiesData.getButtons().get(i).getType().equalsIgnoreCase("album")) {
                        hasTicketButton = true;
                        break;
                    }
                }
                intent = new Intent(getActivity(), LoginPayActivity.class);
                // No catecode extra is sent here, and cid comes from videoPlayEntity rather than
                // the commodity.
                intent.putExtra("cid", String.valueOf(videoPlayEntity.cid));
                intent.putExtra("aid", videoPlayEntity.sid);
                intent.putExtra("vid", videoPlayEntity.vid);
                intent.putExtra("name", btnInfo.getName());
                intent.putExtra("video_name", videoPlayEntity.videoName);
                intent.putExtra("type", 3);
                intent.putExtra("price", cate.getPrice());
                LoginUserInformationHelper mHelper = LoginUserInformationHelper
                        .getHelper(getActivity().getApplicationContext());
                // video_type is chosen in order. It is 1 if the name has the character and the
                // user is logged out or at grade 0. It is also 1 if the name has the character and
                // the user is logged in at grade 1 or 6. Next, 4 if isAlbumTv, 2 if an album
                // button exists, and 3 otherwise. Example: a name without the character, not an
                // album title, and an album button present gives 2.
                if (btnInfo.getName().contains("券") && (!mHelper.getIsLogin()
                        || (mHelper.getUserGrade() == 0))) {
                    intent.putExtra("video_type", 1);
                    // The log tag depends on whether the description contains a second marker
                    // character.
                    if (!TextUtils.isEmpty(btnInfo.getDesc()) && btnInfo.getDesc().contains("冻结")) {
                        SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                                "MainAPK_VIP_info_coupons2", null, null, null, null, null, null);
                    } else {
                        SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                                "MainAPK_VIP_info_coupons1", null, null, null, null, null, null);
                    }
                } else if (btnInfo.getName().contains("券") && (mHelper.getIsLogin())
                        && (mHelper.getUserGrade() == 1 || mHelper.getUserGrade() == 6)) {
                    intent.putExtra("video_type", 1);
                    SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                            "MainAPK_VIP_info_coupons4", null, null, null, null, null, null);
                } else if (((VipPlayerActivity) getActivity()).isAlbumTv()) {
                    intent.putExtra("video_type", 4);
                } else if (hasTicketButton) {
                    intent.putExtra("video_type", 2);
                } else {
                    intent.putExtra("video_type", 3);
                }
                try {
                    getActivity().startActivityForResult(intent, 3);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case FEE_TICKET:
                btnInfo = null;
                boolean isAvailible = false;
                int ticketCount = 0;
                // The last ticket button sets both the count and the availability; its data type 1
                // means available, and any other value means unavailable.
                for (int i = 0; i < mCommoditiesData.getButtons().size(); i++) {
                    if (mCommoditiesData.getButtons().get(i).getType().equalsIgnoreCase("ticket")) {
                        btnInfo = mCommoditiesData.getButtons().get(i);
                        ticketCount = btnInfo.getData().getCount();
                        if (btnInfo.getData().getType() == 1) {
                            isAvailible = true;
                        } else {
                            isAvailible = false;
                        }
                    }
                }
                // A count of 2 with data type 0 logs and shows a toast. A count of 0 only logs. A
                // negative count returns with neither.
                if (btnInfo == null || !isAvailible || ticketCount <= 0) {
                    if (ticketCount > 0 && !isAvailible) {
                        SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                                "MainAPK_VIP_info_coupons2", null, null, null, null, null, null);
                        ToastUtil.toast(getActivity().getApplicationContext(), "影券被冻结，无法使用");
                    } else if (ticketCount == 0) {
                        SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                                "MainAPK_VIP_info_coupons4", null, null, null, null, null, null);
                    }
                    return;
                }
                // type 2 marks a ticket purchase (album sends 1, member 3), and ticket_count
                // passes the count through.
                intent = new Intent(getActivity(), LoginPayActivity.class);
                intent.putExtra("aid", videoPlayEntity.sid);
                intent.putExtra("vid", videoPlayEntity.vid);
                intent.putExtra("catecode", videoPlayEntity.catecode);
                intent.putExtra("name", btnInfo.getName());
                intent.putExtra("video_name", videoPlayEntity.videoName);
                intent.putExtra("ticket_count", ticketCount);
                intent.putExtra("type", 2);
                intent.putExtra("video_type", 1);
                SohuLoggerAgent.getInstance().onUserBehavior(getActivity(), "MainAPK_VIP_info",
                        "MainAPK_VIP_info_coupons3", null, null, null, null, null, null);
                try {
                    getActivity().startActivityForResult(intent, 3);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The button switches to subscribed before saving; the AddSubscribeEvent handler can undo that
     * later.
     */
    private void subscribe() {
        if (videoPlayEntity == null) {
            return;
        }

        if (mButtonContainer != null) { //如果已经订阅，则显示为已订阅状态
            mButtonContainer.updateSubscibeButton(true);
        }

        // The player fragment must be in the manager under fragment_player, or getTvTitle throws
        // on null.
        PlayerFragment playerFragment = (PlayerFragment)
                mFragmentManager.findFragmentById(R.id.fragment_player);
        String videoName = playerFragment.getTvTitle();
        // Corner type 5 marks the title as free; any other type marks it as paid.
        if (PlayerSetting.mResponsePlayInfo.getCorner_type() == 5) {
            tvIsFee = false;
        } else {
            tvIsFee = true;
        }
        //存入本地数据库，并且同步到云端
        CloudAndDBUtil.getInstance(getActivity()).saveSubscribe(videoPlayEntity, 0L, mAlbumPicUrl, mAlbumHorPicUrl, videoName,
                0L, 15, 0, videoPlayEntity.playOrder, tvIsFee,
                PlayerSetting.mResponsePlayInfo.getCorner_type(), videoPlayEntity.getOttFee());
    }

    /**
     * The button switches off first, and the DeleteSubscribeEvent handler restores it on a null
     * response. A null entity does nothing.
     */
    private void unsubscribe() {
        //把该专辑从数据库删除
        if (videoPlayEntity != null) {
            try {
                if (mButtonContainer != null) {
                    mButtonContainer.updateSubscibeButton(false);
                }
                CloudAndDBUtil.getInstance(getActivity()).deleteSubscribe(videoPlayEntity.vid);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The first call builds the entity and windows. Later calls only refresh the list, so sid,
     * title, order, def and videoType stay as they were on the first show.
     */
    private void showEpisodeListDialog(boolean isDownload) {
        if (videoPlayEntity == null) {
            return;
        }

        if (mEpisodeWindow == null) {
            EpisodePopupWindowEntity entity = new EpisodePopupWindowEntity();
            entity.sid = videoPlayEntity.sid;
            entity.albumPicUrl = mAlbumPicUrl;
            entity.albumTitle = mAlbumTitle;
            entity.isDescOrder = videoPlayEntity.orderType == 1;
            entity.cid = cid;
            // A non-empty catecode must be numeric, or parseInt throws out of this method.
            if (catecode != null && !catecode.equals("")) {
                entity.catecode = Integer.parseInt(catecode);
            }
            entity.list = mEpisodeList;
            //播放地址信息
            if (mAlbumVideoListData != null && mAlbumVideoListData.getVideos() != null
                    && mAlbumVideoListData.getVideos().size() > 0) {
                // Only the first video's play infos are read. A repeated name keeps the last id
                // put into the map.
                List<PlayUrl> mPlayUrls = mAlbumVideoListData.getVideos().get(0).getPlayinfos();
                HashMap<String, Integer> urlMapType = new HashMap<String, Integer>();
                for (PlayUrl playUrl : mPlayUrls) {
                    urlMapType.put(playUrl.getName(), playUrl.getId());
                }
                // Takes the id of the first quality name found, in a fixed preference order of
                // three names; if none is present, the default 2 stays.
                int def = 2;
                if (urlMapType != null) {
                    if (urlMapType.containsKey("超清")) {
                        def = urlMapType.get("超清");
                    } else if (urlMapType.containsKey("高清")) {
                        def = urlMapType.get("高清");
                    } else if (urlMapType.containsKey("流畅")) {
                        def = urlMapType.get("流畅");
                    }
                }
                entity.defForDownload = def;
            }
            VipPlayerActivity activity = (VipPlayerActivity) getActivity();
            if (activity.isAlbumTv()) {
                entity.videoType = 1;
            }
            mEpisodePopupWindow = new EpisodePopupWindow(getActivity(), entity, isDownload, false);
            // Full width, with the height from a dimension resource; the last argument makes the
            // popup focusable, so it takes key events such as back.
            mEpisodeWindow = new PopupWindow(mEpisodePopupWindow, ViewGroup.LayoutParams
                    .MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.videodetail_dialog_episode_height), true) {
            };
            mEpisodeWindow.setOutsideTouchable(true);
            // Clears the pressed state of both the download and the episode button, whichever one
            // opened the popup.
            mEpisodeWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                        mButtonContainer.setButtonBgPressed(BUTTONS.DOWNLOAD, false);
                        mButtonContainer.setButtonBgPressed(BUTTONS.EPISODES, false);
                }
            });
            mEpisodeWindow.setAnimationStyle(R.style.DialogAnimation);
        } else {
            // Updates the existing popup with the latest episode entities; a null list leaves the
            // old content in place.
            if (mEpisodeList != null) {
                mEpisodePopupWindow.updateContent(mEpisodeList);
            }
        }

        // The opening button is marked pressed on every show, and the dismiss listener clears it.
        if (isDownload) {
            mButtonContainer.setButtonBgPressed(BUTTONS.DOWNLOAD, true);
        } else {
            mButtonContainer.setButtonBgPressed(BUTTONS.EPISODES, true);
        }
        mEpisodePopupWindow.updateDownloadBtn(isDownload);

        // Set again on every show; a back press inside the popup dismisses the window.
        mEpisodePopupWindow.setOnEpisodePopupWindowListener(new OnEpisodePopupWindowListener() {
            @Override
            public void onBackPressed() {
                mEpisodeWindow.dismiss();
            }
        });
        mEpisodeWindow.setContentView(mEpisodePopupWindow);
        // Anchored at the bottom-left of the detail container; getActivity must be non-null and
        // hold that view.
        mEpisodeWindow.showAtLocation((View) getActivity().findViewById(R.id.video_detail_layout_container),
                Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

}
