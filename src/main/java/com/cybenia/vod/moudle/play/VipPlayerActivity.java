/*
 * Runs the VIP video screen: a player fragment plus detail and recommendation fragments, driven by
 * a chain of loaders keyed by the LOADER_ID constants. Start-up resolves the video from intent
 * extras and play history. The album detail then leads to the album list, which either plays an
 * episode of a series (first asking for permission when it is a VIP episode) or fetches trailer
 * play info and asks for permission, and a non-empty mkey in that permission result lets the full
 * video play. Results are kept in shared fields such as mAlbum, mTrailerVideoListData,
 * mPermissionData and mCommoditiesData and are published to the fragments as EventBus events.
 * Unpaid content opens a pay screen, whose result either reloads buttons and permission or resumes
 * the last played video.
 */
package com.cybenia.vod.moudle.play;

import android.app.ActivityManager;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.sohu.logger.SohuLoggerAgent;
import com.cybenia.tv.vod.R;
import com.cybenia.vod.constants.URLConstants;
import com.cybenia.vod.db.DBCallback;
import com.cybenia.vod.db.PlayHistoryDbAccessHelper;
import com.cybenia.vod.http.LoaderInfo;
import com.cybenia.vod.http.OttAPIResponse;
import com.cybenia.vod.moudle.member_area.entity.CommoditiesData;
import com.cybenia.vod.moudle.member_area.entity.CommodityBtn;
import com.cybenia.vod.moudle.member_area.entity.CommodityCate;
import com.cybenia.vod.moudle.member_area.entity.PermissionData;
import com.cybenia.vod.moudle.play.entity.AlbumDetail;
import com.cybenia.vod.moudle.play.entity.AlbumVideo;
import com.cybenia.vod.moudle.play.entity.AlbumVideoListData;
import com.cybenia.vod.moudle.play.entity.ResponsePlayInfo;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.play.event.AlbumDetailEvent;
import com.cybenia.vod.moudle.play.event.AlbumVideoListDataEvent;
import com.cybenia.vod.moudle.play.event.CommoditiesDataEvent;
import com.cybenia.vod.moudle.play.event.FeeEpisodePlayEvent;
import com.cybenia.vod.moudle.play.event.PlayCompletionEvent;
import com.cybenia.vod.moudle.play.event.RecommendDataEvent;
import com.cybenia.vod.moudle.play.event.TrailerPlayInfoEvent;
import com.cybenia.vod.moudle.play.event.VideoLoadErrEvent;
import com.cybenia.vod.moudle.play.views.VideoPlayOverlayHelper;
import com.cybenia.vod.moudle.usercenter.activity.LoginPayActivity;
import com.cybenia.vod.moudle.usercenter.entity.PlayHistory;
import com.cybenia.vod.moudle.usercenter.entity.RecommendData;
import com.cybenia.vod.moudle.usercenter.event.LoginStateEvent;
import com.cybenia.vod.moudle.usercenter.event.PaySuccessEvent;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.cybenia.vod.utils.CategoryUtil;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.widgets.SohuToast;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * isAlbumTv() splits most of the flow in two: a multi-episode album walks its episode list and
 * checks permission per episode, while any other album plays one video and may fall back to a
 * trailer.
 */
public class VipPlayerActivity extends BaseVideoPlayActivity {

    /**
     * Request code for the LoginPayActivity opened by startFeeActivity; onActivityResult ignores
     * results with any other code.
     */
    public static final int REQUEST_CODE = 3;

    /**
     * Each ID passed to loadData has a createLoader branch that builds its URL and response type,
     * plus matching branches in onLoadSuccess and onLoadFailure.
     */
    public static final int LOADER_ID_ALBUM = 30000;
    public static final int LOADER_ID_ALBUM_RECOMMEND = 30002;
    public static final int LOADER_ID_VIP_TRAILER_PLAYINFO = 31002;
    public static final int LOADER_ID_VIP_MKEY = 31102;
    public static final int LOADER_ID_VIP_BUTTONS_INFO = 1011;
    public static final int LOADER_ID_ALBUM_LIST = 32000;


    /**
     * Looked up from the layout in findViews; the detail and recommendation fragments are hidden
     * while full screen.
     */
    private PlayerFragment mPlayerFragment;
    private VipVideoDetailFragment mVideoDetailFragment;
    private VideoRecommendFragment mVideoRecommendFragment;
    private FragmentManager mFragmentManager;

    /**
     * Mirrors the last setFullScreen call; while true, keys reach the player fragment first and
     * touches reach only the player fragment.
     */
    private boolean isFullScreen = false;

    private View mBack;
    private TextView albumTitle;
    private TextView currentPalyEpisode;
    private ImageView videoDetailPlayingIcon;
    private TextView albumScore;
    private View videoDdetailTitleContainer;

    /**
     * The video being played; handlers change its vid, playOrder, name, VIP flag and position in
     * place before calling play(), and createLoader builds most URLs from it.
     */
    private VideoPlayEntity videoPlayEntity;
    /**
     * Captured once in init from isAdvertiseWorking; play() later clears the entity's flag but not
     * this field.
     */
    private boolean isPlayAd;
    /**
     * Set by updateMemberLogo when the album fee is 2 and never reset in this class.
     */
    private boolean isCinemaPreview;
    /**
     * Album detail from LOADER_ID_ALBUM; until it arrives isAlbumTv() is false, so the screen is
     * treated as a single video.
     */
    private AlbumDetail mAlbum;
    private CommoditiesData mCommoditiesData;
    private int fee = 0;
    /**
     * Paid episode whose video id replaces the current vid in the commodities request; set while
     * scanning the album list.
     */
    private AlbumVideo mTmpFeeVideo;
    /**
     * Whole album list response: both the episode list used for series and the trailer list used
     * for single videos.
     */
    private AlbumVideoListData mTrailerVideoListData;
    /**
     * Trailer entity built for ottFee films; onActivityResult replays it when the pay screen is
     * cancelled and no video has been played.
     */
    private VideoPlayEntity videoTrailerPlayEntity;
    /**
     * The album list is requested as page 1 of this many entries, so getVideos() never holds more
     * than the first page.
     */
    private static final int PAGE_SIZE_PART_LOAD = 150;
    //所有video的个数
    private int mVcount;
    /**
     * Monitor the recommend thread waits on; releaseRecommendLock notifies it.
     */
    private final Object LOCK = new Object();
    private Thread mLoadRecommendThread;
    /**
     * Last permission result, cleared on permission failure; hasMKEY and the VIP branches read its
     * mkey.
     */
    private PermissionData mPermissionData;
    /**
     * Completion event saved while a single video's preview has not finished; play() resumes from
     * its position.
     */
    private PlayCompletionEvent mCompletionEvent;

    private LoginUserInformationHelper mHelper;
    /**
     * Created with the activity on the main thread, so posted runnables run there; it also carries
     * the delayed no-network toast.
     */
    private Handler handler = new Handler();
    private PlayHistoryDbAccessHelper playHistoryDbAccessHepler;
    /**
     * Series episode that is waiting for payment; permission and pay-screen requests use its sid
     * and vid instead of the current entity's.
     */
    private VideoPlayEntity videoTmpPlayEntity;
    /**
     * Deep copy of the entity last passed to play(); used to roll back after a refused permission
     * or a cancelled pay screen.
     */
    private VideoPlayEntity videoLastPlayEntity;
    /**
     * 1 marks an ottFee film (see isOttFee), which shows its trailer instead of playing without a
     * key.
     */
    private int ottFee = 0;

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView; a window feature cannot be requested once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        // The same page source is used for both the last and the current page source fields.
        last_page_source = getIntent().getStringExtra("page_source");
        current_page_source = last_page_source;

        // Needed before findViews, which looks the three fragments up through this manager.
        mFragmentManager = getFragmentManager();
        setContentView(R.layout.activity_vip_play_layout);
        // findViews must run before init, because init's history callback calls loadData, which
        // uses mPlayerFragment.
        findViews();
        init();
    }

    private void findViews() {
        mBack = findViewById(R.id.video_detail_arrows);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes -1, -1 the same way savePlayHistory() does before leaving the screen.
                mPlayerFragment.savePlayHistory(-1, -1, false);
                finish();
            }
        });
        videoDdetailTitleContainer = findViewById(R.id.video_detail_title_container);
        albumTitle = (TextView) findViewById(R.id.video_detail_title);
        albumScore = (TextView) findViewById(R.id.video_detail_score);
        currentPalyEpisode = (TextView) findViewById(R.id.video_detail_current_episode);
        videoDetailPlayingIcon = (ImageView) findViewById(R.id.video_detail_playing_icon);
        mPlayerFragment = (PlayerFragment) mFragmentManager.findFragmentById(R.id.fragment_player);
        mVideoDetailFragment = (VipVideoDetailFragment) mFragmentManager
                .findFragmentById(R.id.videodetail);
        mVideoRecommendFragment = (VideoRecommendFragment) mFragmentManager
                .findFragmentById(R.id.videorecomment);
        // getFullScreenState() returns 0 here, so the screen always starts with detail and
        // recommendations visible.
        setFullScreen(getFullScreenState() != 0);
    }

    /**
     * Picks the entity in priority order: a "user_record" extra (marked state 1), else a "video"
     * extra, else one built from the sid, cid and vid extras with 0 defaults, then overlays any
     * play history before loading.
     */
    private void init() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                VideoPlayEntity playEntity_db = getVideofromDB(bundle);
                if (playEntity_db != null) {
                    videoPlayEntity = playEntity_db;
                } else {
                    videoPlayEntity = (VideoPlayEntity) bundle.getSerializable("video");
                    if (videoPlayEntity == null) {
                        videoPlayEntity = new VideoPlayEntity(bundle.getLong("sid", 0),
                                bundle.getInt("cid", 0),
                                bundle.getLong("vid", 0), 0);
                    }
                }
                // Remembered before play() clears the entity's advertising flag.
                isPlayAd = videoPlayEntity.isAdvertiseWorking;

                ottFee = videoPlayEntity.getOttFee();
            }
        }

        // Only reached with no intent or no extras; every other path above yields an entity.
        if (videoPlayEntity == null) {
            ToastUtil.toast(this, R.string.play_data_error);
            finish();
            return;
        }
        // Fills a missing category code from cid, since the pay screen and episode labels need it.
        if (videoPlayEntity.catecode <= 0) {
            videoPlayEntity.catecode = CategoryUtil.translateCateCodeId(videoPlayEntity.cid);
        }
        LogManager.d("videoPlayEntity", "videoPlayEntity = " + videoPlayEntity.toJsonString(getApplicationContext()));
        // Both callbacks end in loadData, so a failed lookup only loses the resume point; a found
        // entry overrides vid and position.
        searchVideoFromPlayHistory(new DBCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object != null && object instanceof PlayHistory) {
                    PlayHistory playHistory = (PlayHistory) object;
                    // History stores seconds and the player takes milliseconds: 125 played seconds
                    // become position 125000.
                    videoPlayEntity.position = playHistory.getPlayedTime() * 1000L;
                    videoPlayEntity.vid = playHistory.getVideoId();
                    videoPlayEntity.state = 1;
                }
                LogManager.d("videoPlayEntity", "PlayHistory videoPlayEntity " + videoPlayEntity.toJsonString(getApplicationContext()));
                loadData();
            }

            @Override
            public void onFail(String msg) {
                loadData();
            }
        });

        mTmpFeeVideo = null;
    }

    /**
     * Looks up history by the current vid (first argument -1) with a new helper each call; nothing
     * is queried if the entity or callback is null.
     */
    public void searchVideoFromPlayHistory(DBCallback mDbCallback) {
        playHistoryDbAccessHepler = new PlayHistoryDbAccessHelper(getApplicationContext());
        if (videoPlayEntity != null && playHistoryDbAccessHepler != null && mDbCallback != null) {
            playHistoryDbAccessHepler.getPlayHistory(-1, videoPlayEntity.vid, mDbCallback);
        }
    }

    private VideoPlayEntity getVideofromDB(Bundle bundle) {
        Serializable record = bundle.getSerializable("user_record");
        if (record == null) {
            return null;
        } else {
            VideoPlayEntity videoPlayEntity = (VideoPlayEntity) record;
            videoPlayEntity.state = 1;
            return videoPlayEntity;
        }
    }

    /**
     * Shows a no-network toast 5 s after connectivity drops and a reconnected toast when it
     * returns; a reconnect within those 5 s removes the pending toast.
     */
    final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        private boolean isStopConnect;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected()) {
                    // The receiver itself is the token of the delayed runnable, so this removes
                    // only that toast and leaves other handler work alone.
                    handler.removeCallbacksAndMessages(this);
                    // isStopConnect is set only after a lost connection, so the reconnected toast
                    // never shows for the first connected broadcast.
                    if (isStopConnect) {
                        SohuToast.makeText(mContext, R.string.play_net_connect, Toast.LENGTH_LONG).show();
                        isStopConnect = false;
                    }
                } else {
                    // postAtTime measures time on the uptime clock, hence
                    // SystemClock.uptimeMillis() plus 5000 ms.
                    handler.postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            if (mContext != null) {
                                SohuToast.makeText(mContext, R.string.play_no_net_connect, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, this, SystemClock.uptimeMillis() + 5000);
                    isStopConnect = true;
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so each resume/pause pair leaves the
        // receiver balanced.
        registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(), "MainAPK_VIP_info",
                "MainAPK_show" ,null , null , null , null ,null ,null);
    }

    /**
     * Requests permission for the current video, or for videoTmpPlayEntity when a series episode
     * is waiting for payment.
     */
    public void loadMKey() {
        loadData(LOADER_ID_VIP_MKEY);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // History is saved every time the screen leaves the foreground, not only when it is
        // closed.
        savePlayHistory();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        // Wakes the recommend thread if it is waiting; once woken it sees isFinishing() and posts
        // no loader.
        releaseRecommendLock();
        try {
            if (mLoadRecommendThread != null) {
                mLoadRecommendThread.interrupt();
                mLoadRecommendThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null token removes every callback, including a pending no-network toast.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void savePlayHistory() {
        if (mPlayerFragment != null) {
            mPlayerFragment.savePlayHistory(-1, -1, false);
        }
    }

    /**
     * Always 0: findViews starts windowed and loadRecommend's check against 2 always passes.
     */
    @Override
    public int getFullScreenState() {
        return 0;
    }

    /**
     * Shows the big loading overlay, clears detail buttons and starts the album chain. On the
     * first call mAlbum is still null, so button info is requested straight away; on a later call
     * for a series it is skipped, since the album-list scan requests it for the paid episode.
     */
    public void loadData() {
        mPlayerFragment.show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOADING_BIG);
        if (mVideoDetailFragment != null) {
            mVideoDetailFragment.clearButtons();
        }
        loadAlbum();
        if (!isAlbumTv()) {
            loadVIPButtonInfo();
        }
    }

    public void loadAlbumList() {
        loadData(LOADER_ID_ALBUM_LIST);
    }

    @Override
    public VideoPlayEntity getVideoPlayEntity() {
        return videoPlayEntity;
    }

    /**
     * Only the title is used: it goes to the header text and to the player fragment.
     */
    private void updateAlbumTitle(final String title, int vid, int totalShow, boolean isDesc) {
        if (albumTitle != null) {
            albumTitle.setText(title);
            mPlayerFragment.setAlbumTitle(title);
        }
    }

    /**
     * Sends the title to the header, then formats the score. Examples: "8.765" becomes "8.76", "9"
     * becomes "9.0", and "0" or null leaves the previous text.
     */
    public void initAlbumTitle(final AlbumDetail album) {
        //一共有多少集
        int total = album.getCurrent_video_count();
        //一共多少集(综艺少一集)
        int totalShow = album.getTotal_video_count();
        int cid = album.getCid();
        boolean isDesc = CategoryUtil.isDescOrder(cid);
        updateAlbumTitle(album.getAlbum_title(), total, totalShow, isDesc);

        String score = album.getScore();
        if (albumScore != null && score != null && !score.equalsIgnoreCase("0")) {
            if (score.length() > 4) {
                score = score.substring(0, 4);
            }
            if (!score.contains(".")) {
                score = score + ".0";
            }
            albumScore.setText(score);
        }
    }

    /**
     * 0 when there is no entity; init and history set 1, and an auto-advanced series episode sets
     * 2.
     */
    public int getPlayType() {
        return videoPlayEntity != null ? videoPlayEntity.state : 0;
    }

    /**
     * Delivered by EventBus on the posting thread. History is saved with the current position
     * before vid changes, so the progress is stored against the old episode.
     */
    public void onEvent(FeeEpisodePlayEvent event) {
        mPlayerFragment.savePlayHistory(mPlayerFragment.getCurrentPosition(),
                mPlayerFragment.getDuration(), false);
        // The requested order must index into the loaded page of episodes; otherwise only the
        // history save happens.
        if (videoPlayEntity != null && mTrailerVideoListData != null
                && mTrailerVideoListData.getVideos().size() > event.getPlayOrder()) {
            AlbumVideo video = mTrailerVideoListData.getVideos().get(event.getPlayOrder());
            videoPlayEntity.playOrder = event.getPlayOrder();
            videoPlayEntity.vid = Long.parseLong(video.getVideo_id());
            videoPlayEntity.videoName = video.getVideo_title();
            videoPlayEntity.setSohuVip(event.getFee() != 0);
            mPlayerFragment.updateAlbumVideo(event.getPlayOrder());
            // A newly chosen episode always starts from the beginning; a fee of 0 plays it without
            // a key, any other fee asks for permission first.
            videoPlayEntity.position = 0;
            if (event.getFee() == 0) {
                play(null, false);
            } else {
                loadMKey();
            }
        }
    }

    /**
     * The member logo is refreshed for every login event, but buttons and permission are reloaded
     * only for login, logout and registration.
     */
    public void onEventMainThread(LoginStateEvent event) {
        if (event != null && mAlbum != null) {
            updateMemberLogo(mAlbum.getFee(), mAlbum.getIs_4m());
            switch (event.getLoginState()) {
                case LOGIN_SUCCESS:
                case LOGOUT_SUCCESS:
                case REGISTER_SUCCESS:
                    updateButtons();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the detail buttons: subscribe always, then trailer for a single video that has
     * trailers or episodes for a series. It then reloads commodities and permission, since login
     * or payment changes both.
     */
    public void updateButtons() {
        mVideoDetailFragment.clearButtons();
        mVideoDetailFragment.addSubcribButton();
        if (mTrailerVideoListData != null && mTrailerVideoListData.getTrailer_videos() != null
                && mTrailerVideoListData.getTrailer_videos().size() > 0 && !isAlbumTv()) {
            mVideoDetailFragment.addTrailerButton();
        } else if (isAlbumTv()) {
            mVideoDetailFragment.addEpisodeButton();
        }
        mVideoDetailFragment.setHasTryAddButtons(true);
        loadData(LOADER_ID_VIP_BUTTONS_INFO);
        loadMKey();
    }

    /**
     * For a single video without an mkey, a finished preview leads to the pay screen and an
     * unfinished one is stored; for a series, completion moves to the next episode.
     */
    public void onEventMainThread(PlayCompletionEvent event) {
        if (event != null) {
            if (!isAlbumTv()) {
                //是否从权限取到ucode
                if (!hasMKEY()) {
                    if (event.isHasComlete()) {
                        LogManager.d("yangyong", "onCompletion" + getString(R.string.play_fee_prevideo_tips_end));
                        CommodityBtn btnInfoVideo = null;
                        CommodityBtn btnInfoMember = null;
                        CommodityBtn btnInfoTicket = null;
                        // mCommoditiesData may not be loaded here or in startFeeActivity();
                        // then no buttons are counted.
                        int count = mCommoditiesData != null ? mCommoditiesData.getButtons().size() : 0;
                        // Each type keeps the last matching button if several share a type.
                        for (int i = 0; i < count; i++) {
                            if (mCommoditiesData.getButtons().get(i).getType().equalsIgnoreCase("album"))
                                btnInfoVideo = mCommoditiesData.getButtons().get(i);

                            if (mCommoditiesData.getButtons().get(i).getType().equalsIgnoreCase("member"))
                                btnInfoMember = mCommoditiesData.getButtons().get(i);

                            if (mCommoditiesData.getButtons().get(i).getType().equalsIgnoreCase("ticket"))
                                btnInfoTicket = mCommoditiesData.getButtons().get(i);
                        }
                        // No album or member button: only a ticket can lead to the pay screen.
                        // With type 1 and count 2 it opens; with type 1 and count 0, or when
                        // logged out, only full screen is left.
                        if (btnInfoVideo == null && btnInfoMember == null) {
                            if (mHelper.getIsLogin() && btnInfoTicket != null) {
                                setFullScreen(false);
                                int ticketState = btnInfoTicket.getData().getCount();
                                boolean isSinglePrice = btnInfoTicket.getData().getType() == 1 ? true : false;
                                if (isSinglePrice && ticketState > 0) {
                                    startFeeActivity();
                                }
                            } else {
                                setFullScreen(false);
                            }
                        } else {
                            // Avoids opening a second pay screen when one is already in front.
                            ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
                            String shortClassName = info.topActivity.getClassName(); //类名
                            if (!shortClassName.trim().equals("com.cybenia.vod.moudle.usercenter.activity.LoginPayActivity")) {
                                startFeeActivity();
                            }

                            // The saved position is moved to the duration and completion cleared,
                            // so play() takes the duration as its start position after payment.
                            if (mCompletionEvent != null) {
                                mCompletionEvent.setmCurrentPostion(mCompletionEvent.getmDuration());
                                mCompletionEvent.setHasComlete(false);
                            }
                        }
                    } else {
                        // rel连播试播没有完成
                        mCompletionEvent = event;
                    }
                }
            } else {
                // rel 是否是最后一个video
                if (event.isHasComlete()) {
                    // Example: playOrder 4 becomes 5; with getCount() 6 index 5 plays, and with
                    // getCount() 5 the finished overlay is shown.
                    int playOrder = videoPlayEntity.playOrder;
                    playOrder = playOrder + 1;
                    LogManager.d("yangyong", "playOrder " + playOrder);
                    if (playOrder >= mTrailerVideoListData.getCount()) {
                        //已经是最后一个video
                        mPlayerFragment.stop();
                        mPlayerFragment.show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_FINISH);
                    } else if (playOrder < mTrailerVideoListData.getVideos().size()) {
                        // State 2 marks an episode reached by auto-advance.
                        videoPlayEntity.state = 2;
                        AlbumVideo video = mTrailerVideoListData.getVideos().get(playOrder);
                        videoPlayEntity.playOrder = playOrder;
                        videoPlayEntity.vid = Long.parseLong(video.getVideo_id());
                        videoPlayEntity.videoName = video.getVideo_title();
                        videoPlayEntity.setSohuVip(video.getTvFee() != 0);
                        mPlayerFragment.updateAlbumVideo(playOrder);
                        if (!videoPlayEntity.isSohuVip()) {
                            play(null, false);
                        } else {
                            loadMKey();
                        }
                    }
                } else {
                    // The partial event is stored for every series completion that is not a
                    // finish.
                    mCompletionEvent = event;
                }
            }
        }
    }

    /**
     * fee 1 is checked before is4m, so an album with fee 1 and is4m 1 shows the VIP logo. fee 2
     * only sets the preview flag, and the logo view is never hidden here.
     */
    private void updateMemberLogo(int fee, int is4m) {
        ImageView vipLogo = (ImageView) findViewById(R.id.video_detail_vip_logo);
        if (fee == 1) { //搜狐会员
            vipLogo.setVisibility(View.VISIBLE);
            if (mHelper.getIsLogin() && mHelper.isVip()) {
                vipLogo.setImageResource(R.drawable.video_detail_vip_logo);
            } else {
                vipLogo.setImageResource(R.drawable.video_detail_not_vip_logo);
            }
        } else if (is4m == 1) { //蓝光会员
            vipLogo.setVisibility(View.VISIBLE);
            if (mHelper.getIsLogin() && mHelper.isBlueRayMem()) {
                vipLogo.setImageResource(R.drawable.video_detail_blue_ray_logo);
            } else {
                vipLogo.setImageResource(R.drawable.video_detail_not_blue_ray_logo);
            }
        } else if (fee == 2) { //抢先看
            isCinemaPreview = true;
        }
    }

    /**
     * Resets the advertising flag, applies the VIP flag and mkey (an empty key is stored as null),
     * fills in resume and label data, snapshots the entity, and hands the live entity to the
     * player.
     */
    public void play(final String mkey, boolean isFee) {
        if (mPlayerFragment != null && videoPlayEntity != null) {
            videoPlayEntity.isAdvertiseWorking = false;
            videoPlayEntity.setSohuVip(isFee);
            if (mkey != null && !mkey.isEmpty()) {
                videoPlayEntity.setMKey(mkey);
            } else {
                videoPlayEntity.setMKey(null);
            }
            // Only a single video resumes from a stored partial completion; series episodes keep
            // their own position.
            if (mCompletionEvent != null && !mCompletionEvent.isHasComlete() && !isAlbumTv()) {
                videoPlayEntity.position = mCompletionEvent.getmCurrentPostion();
            }
            if (isAlbumTv()) {
                // playOrder is 0-based, so index 2 shows episode 3.
                showCurrentEpisode(videoPlayEntity.playOrder + 1);
            }
            // A deep copy, so later in-place changes to videoPlayEntity leave the rollback
            // snapshot unchanged.
            videoLastPlayEntity = (VideoPlayEntity) videoPlayEntity.deepCopy();
            mPlayerFragment.play(videoPlayEntity);
        }
    }

    public void loadAlbum() {
        if (videoPlayEntity != null) {
            loadData(LOADER_ID_ALBUM);
        }
    }

    public void loadVIPButtonInfo() {
        if (videoPlayEntity != null) {
            loadData(LOADER_ID_VIP_BUTTONS_INFO);
        }
    }

    /**
     * Runs on a worker thread so waiting for a vid never blocks the UI, then starts the recommend
     * loader back on the main thread.
     */
    @Override
    public void loadRecommend() {
        if (getFullScreenState() != 2) {
            mLoadRecommendThread = new Thread() {
                @Override
                public void run() {
                    synchronized (LOCK) {
                        // Waits once, and only while no vid is known; it is woken by
                        // releaseRecommendLock's notifyAll or by onDestroy's interrupt.
                        if (videoPlayEntity == null || videoPlayEntity.vid == 0) {
                            try {
                                LogManager.d("loadRecommend", "loadRecommend wait");
                                LOCK.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        LogManager.d("loadRecommend", "loadRecommend");
                        // After the activity starts finishing, no loader is posted and queued
                        // handler work is dropped instead.
                        if (!VipPlayerActivity.this.isFinishing()) {
                            if (videoPlayEntity != null && videoPlayEntity.vid != 0) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadData(LOADER_ID_ALBUM_RECOMMEND);
                                    }
                                });

                            }
                        } else {
                            handler.removeCallbacksAndMessages(null);
                        }
                    }
                }
            };
            mLoadRecommendThread.start();
        }
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo loaderInfo = null;
        if (videoPlayEntity != null) {
            if (loaderID == LOADER_ID_ALBUM) {
                String url = URLConstants.getUrlAlbum(String.valueOf(videoPlayEntity.sid));
                LogManager.d("LoaderInfo", "LOADER_ID_ALBUM url = " + url);
                Type type = new TypeToken<OttAPIResponse<AlbumDetail>>() {
                }
                        .getType();
                loaderInfo = new LoaderInfo(loaderID, url, type);
            } else if (loaderID == LOADER_ID_ALBUM_LIST) {
                // Page 1 with PAGE_SIZE_PART_LOAD entries, in the order type that the album branch
                // resets to 0.
                String url = URLConstants.getUrlAlbumVideoList(String.valueOf(videoPlayEntity.sid),
                        1, PAGE_SIZE_PART_LOAD, null, null, videoPlayEntity.orderType,
                        0);
                LogManager.d("LoaderInfo", "LOADER_ID_ALBUM_LIST url = " + url);
                Type type = new TypeToken<OttAPIResponse<AlbumVideoListData>>() {
                }
                        .getType();
                loaderInfo = new LoaderInfo(loaderID, url, type);

            } else if (loaderID == LOADER_ID_VIP_TRAILER_PLAYINFO) {
                if (mTrailerVideoListData != null && mTrailerVideoListData.getTrailer_videos() != null
                        && mTrailerVideoListData.getTrailer_videos().size() > 0) {
                    // Only the first trailer's video id is used.
                    String url = URLConstants.getUrlPlayInfo(
                            String.valueOf(mTrailerVideoListData.getTrailer_videos().get(0).getVideo_id()), null, null, null);
                    LogManager.d("LoaderInfo", "LOADER_ID_VIP_TRAILER_PLAYINFO url = " + url);
                    Type type = new TypeToken<OttAPIResponse<ResponsePlayInfo>>() {
                    }
                            .getType();
                    loaderInfo = new LoaderInfo(loaderID, url, type);
                }
            } else if (loaderID == LOADER_ID_VIP_MKEY) {
                // Null passport or token values are replaced with empty strings before they go
                // into the URL.
                String mIMEI = mHelper.getLoginPassport();
                if (mIMEI == null) {
                    mIMEI = "";
                }
                String auth_token = mHelper.getLoginToken();
                if (auth_token == null) {
                    auth_token = "";
                }
                String url;
                // For a series with an episode waiting for payment, permission is checked for that
                // episode, not for the one still playing.
                if (isAlbumTv() && videoTmpPlayEntity != null) {
                    url = URLConstants.filmCheckPermission(mIMEI, auth_token, videoTmpPlayEntity.sid, videoTmpPlayEntity.vid, 0L);
                } else {
                    url = URLConstants.filmCheckPermission(mIMEI, auth_token, videoPlayEntity.sid, videoPlayEntity.vid, 0L);
                }
                LogManager.d("LoaderInfo", "LOADER_ID_VIP_MKEY url = " + url);
                Type type = new TypeToken<OttAPIResponse<PermissionData>>() {}.getType();
                loaderInfo = new LoaderInfo(loaderID, url, type);
            } else if (loaderID == LOADER_ID_VIP_BUTTONS_INFO) {
                String mIMEI = mHelper.getLoginPassport();
                if (mIMEI == null) {
                    mIMEI = "";
                }
                String auth_token = mHelper.getLoginToken();
                if (auth_token == null) {
                    auth_token = "";
                }
                String url;
                // When a paid episode was found in the list, commodities are asked for that
                // episode's id rather than the current vid.
                if (mTmpFeeVideo != null) {
                    url = URLConstants.getFilmCommodities(mIMEI, auth_token,
                            videoPlayEntity.sid,
                            Long.parseLong(mTmpFeeVideo.getVideo_id()));
                } else {
                    url = URLConstants.getFilmCommodities(mIMEI, auth_token,
                            videoPlayEntity.sid,
                            videoPlayEntity.vid);
                }
                LogManager.d("LoaderInfo", "LOADER_ID_VIP_BUTTONS_INFO url = " + url);
                Type type = new TypeToken<OttAPIResponse<CommoditiesData>>() {}.getType();
                loaderInfo = new LoaderInfo(loaderID, url, type);
            } else if (loaderID == LOADER_ID_ALBUM_RECOMMEND) {
                String aids = String.valueOf(videoPlayEntity.sid);
                String url = URLConstants.getRecommendURL(aids);
                LogManager.d("LoaderInfo", "LOADER_ID_ALBUM_RECOMMEND url = " + url);
                Type type = new TypeToken<OttAPIResponse<RecommendData>>() {
                }
                        .getType();
                loaderInfo = new LoaderInfo(loaderID, url, type);
            }
        }
        return loaderInfo;
    }

    @Override
    public void onLoadSuccess(int requestID, Map<String, Object> object) {
        Object object1 = ReqResultUtils.getResultData(object);
        LogManager.d("LoaderInfo", "onLoadSuccess loaderID = " + requestID);
        if (requestID == LOADER_ID_ALBUM) {
            // Album branch: fills title and logo, posts the detail, stores mAlbum (which turns on
            // isAlbumTv) and then chains into the album list request.
            AlbumDetail albumDetail = (AlbumDetail) object1;
            initAlbumTitle(albumDetail);
            updateMemberLogo(albumDetail.getFee(), albumDetail.getIs_4m());
            EventBus.getDefault().post(new AlbumDetailEvent(videoPlayEntity, albumDetail));
            mAlbum = albumDetail;
            mVcount = albumDetail.getCurrent_video_count();
            videoPlayEntity.videoName = albumDetail.getAlbum_title();
            videoPlayEntity.orderType = 0;
            loadAlbumList();
        } else if (requestID == LOADER_ID_ALBUM_LIST) {
            // The list branch handles a series only when episodes are present and isAlbumTv() is
            // already true from the stored album.
            mTrailerVideoListData = (AlbumVideoListData) object1;
            //有剧集列表
            if (mTrailerVideoListData != null && mTrailerVideoListData.getVideos() != null
                    && mTrailerVideoListData.getVideos().size() > 0 && isAlbumTv()) {
                // The player gets its own deep copy of the list.
                mPlayerFragment.setAlbumListData((AlbumVideoListData) mTrailerVideoListData.deepCopy());
                List<AlbumVideo> videos = mTrailerVideoListData.getVideos();
                boolean isFindFee = false;
                boolean isFindVideo = false;
                int count = videos.size();
                // Stops once a paid episode and the current vid have both been seen, and requests
                // button info for every paid episode passed on the way. Example: current at index
                // 10 and paid episodes at 3, 5 and 7 give three requests, with mTmpFeeVideo ending
                // at index 7.
                for (int i = 0; i < count; i++) {
                    if (videos.get(i).getTvFee() != 0) {
                        mTmpFeeVideo = videos.get(i);
                        loadVIPButtonInfo();
                        isFindFee = true;
                    }
                    if (videos.get(i).getVideo_id().equalsIgnoreCase(String.valueOf(videoPlayEntity.vid))) {
                        videoPlayEntity.videoName = videos.get(i).getVideo_title();
                        videoPlayEntity.setSohuVip(videos.get(i).getTvFee() != 0);
                        videoPlayEntity.playOrder = i;
                        isFindVideo = true;
                    }

                    if (isFindFee && isFindVideo) {
                        break;
                    }
                }

                // A vid that is missing from the loaded page falls back to the first episode, from
                // the start.
                if (!isFindVideo) {
                    videoPlayEntity.playOrder = 0;
                    videoPlayEntity.vid = Long.parseLong(videos.get(0).getVideo_id());
                    videoPlayEntity.videoName = videos.get(0).getVideo_title();
                    videoPlayEntity.setSohuVip(videos.get(0).getTvFee() != 0);
                    videoPlayEntity.position = 0;
                }

                // A VIP episode without a key asks for permission, a free episode plays at once,
                // and a VIP episode with a key from earlier reuses that key.
                if (videoPlayEntity.isSohuVip() && !hasMKEY()) {
                    loadMKey();
                } else if (!videoPlayEntity.isSohuVip()) {
                    play(null, false);
                } else {
                    play(mPermissionData.getMkey(), true);
                }
                EventBus.getDefault().post(new AlbumVideoListDataEvent(videoPlayEntity, mTrailerVideoListData,
                        false));
            } else {
                // 没有剧集列表
                if (mTrailerVideoListData != null && mTrailerVideoListData.getTrailer_videos() != null
                        && mTrailerVideoListData.getTrailer_videos().size() > 0) {
                    loadData(LOADER_ID_VIP_TRAILER_PLAYINFO);
                    loadMKey();
                } else {
                    LogManager.d("yangyong", "剧集列表中没有取到预告片信息  ");
                    // A null trailer event tells listeners there is no trailer.
                    EventBus.getDefault().post(new TrailerPlayInfoEvent(null));
                    loadMKey();
                }
            }
        } else if (requestID == LOADER_ID_VIP_MKEY) {
            mPermissionData = (PermissionData) object1;
            //有成功的播放
            if (mPermissionData.getMkey() != null && !mPermissionData.getMkey().isEmpty()) {
                LogManager.d("yangyong", "鉴权成功，播放全片");
                // After payment for a waiting series episode, that episode becomes the current one
                // from position 0 and the waiting slot is cleared.
                if (isAlbumTv() && videoTmpPlayEntity != null) {
                    videoPlayEntity = (VideoPlayEntity) videoTmpPlayEntity.deepCopy();
                    videoPlayEntity.position = 0;
                    videoTmpPlayEntity = null;
                }
                SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(),
                        "MainAPK_VIP_player",
                        "MainAPK_VIP_player_SQRpayback", null, null,
                        null, null, null, null);
                play(mPermissionData.getMkey(), true);
            } else {
                videoTmpPlayEntity = null;
                LogManager.d("yangyong", getString(R.string.play_fee_prevideo_tips));
                // Series refusal: if the chosen episode is VIP and the pay screen is not in front,
                // the episode is stored as waiting, the entity rolls back to the last played
                // episode, the player's highlight follows and the pay screen opens. Otherwise the
                // last snapshot is replayed.
                if (isAlbumTv()) {
                    if (videoPlayEntity.isSohuVip() && !isForeground(getApplicationContext(), LoginPayActivity.class.getName())) {
                        videoTmpPlayEntity = (VideoPlayEntity) videoPlayEntity.deepCopy();
                        videoTmpPlayEntity.position = 0;
                        // videoLastPlayEntity is set only in play(): with nothing played yet
                        // there is nothing to roll back to.
                        if (videoLastPlayEntity != null) {
                            videoPlayEntity.playOrder = videoLastPlayEntity.playOrder;
                            videoPlayEntity.vid = videoLastPlayEntity.vid;
                            videoPlayEntity.videoName = videoLastPlayEntity.videoName;
                            videoPlayEntity.setSohuVip(videoLastPlayEntity.isSohuVip());
                        }
                        mPlayerFragment.updateAlbumVideo(videoPlayEntity.playOrder);
                        startFeeActivity();
                    } else {
                        mPlayerFragment.play(videoLastPlayEntity);
                    }
                } else {
                    // A refused single video plays with the fee flag and no key; an ottFee film
                    // does not, since its trailer takes over.
                    if (!isOttFee()) {
                        play(null, true);
                    }
                }
            }
        } else if (requestID == LOADER_ID_VIP_TRAILER_PLAYINFO) {
            // Only an ottFee film starts its trailer here; in both cases the play info is posted.
            if (isOttFee()) {
                ResponsePlayInfo videoInfo = (ResponsePlayInfo) object1;
                videoTrailerPlayEntity = new VideoPlayEntity(0L, videoInfo.getAlbumId(), 21, videoInfo.getCid(), videoInfo.getVideo_id(), videoInfo.getCate_code());
                videoTrailerPlayEntity.videoName = videoInfo.getTv_name();
                mPlayerFragment.play(videoTrailerPlayEntity);
                EventBus.getDefault().post(new TrailerPlayInfoEvent((ResponsePlayInfo) object1));
            } else {
                EventBus.getDefault().post(new TrailerPlayInfoEvent((ResponsePlayInfo) object1));
            }
        } else if (requestID == LOADER_ID_VIP_BUTTONS_INFO) {
            // Stored for the completion handler and startFeeActivity, and posted so the detail
            // fragment can draw the buttons.
            mCommoditiesData = (CommoditiesData) object1;
            EventBus.getDefault().post(new CommoditiesDataEvent(
                    (CommoditiesData) object1));
            LogManager.d("yangyong", "付费按钮数目  " + mCommoditiesData.getButtons().size());
        } else if (requestID == LOADER_ID_ALBUM_RECOMMEND) {
            // Recommendation results are only forwarded as an event.
            EventBus.getDefault().post(new RecommendDataEvent((RecommendData) object1));
        }
    }

    public List<AlbumVideo> getVideoList() {
        return null;
    }

    /**
     * notifyAll runs on its own thread, so the caller never blocks on LOCK while the recommend
     * thread holds it.
     */
    private void releaseRecommendLock() {
        new Thread() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    LogManager.d("loadRecommend", "loadRecommend notify");
                    LOCK.notifyAll();
                }
            }
        }.start();
    }

    @Override
    public void onLoadFailure(int requestID, Map<String, Object> object) {
        LogManager.d("LoaderInfo", "onLoadFailure loaderID = " + requestID);
        releaseRecommendLock();
        // When any non-recommend load fails before a vid is known, an error event carrying the
        // recommend ID is posted.
        if (requestID != LOADER_ID_ALBUM_RECOMMEND
                && (videoPlayEntity == null || videoPlayEntity.vid == 0)) {
            EventBus.getDefault().post(
                    new VideoLoadErrEvent(LOADER_ID_ALBUM_RECOMMEND));
        }
        // Album failures enter this first branch; mkey, buttons, album list and trailer play info
        // have their own branches below.
        if (requestID == LOADER_ID_ALBUM) {
            EventBus.getDefault().post(new VideoLoadErrEvent(requestID));
        } else if (requestID == LOADER_ID_VIP_MKEY) {
            // Cleared so hasMKEY() reports false after the failure.
            mPermissionData = null;
            if (isAlbumTv()) {
                // For a series, a failed permission check opens the pay screen straight away.
                startFeeActivity();
            } else if (!isOttFee()) {
                // As after a refused permission, an ottFee film plays its trailer instead.
                play(null, true);
            }
            LogManager.d("yangyong", "onLoadFailure" + getString(R.string.play_fee_prevideo_tips));
        } else if (requestID == LOADER_ID_VIP_BUTTONS_INFO) {
            LogManager.d("yangyong", "buttonlist  加载失败");
        } else if (requestID == LOADER_ID_ALBUM_LIST) {
            LogManager.d("yangyong", "剧集列表  加载失败");
            EventBus.getDefault().post(new TrailerPlayInfoEvent(null));
        } else if (requestID == LOADER_ID_VIP_TRAILER_PLAYINFO) {
            LogManager.d("yangyong", "预告片播放信息  加载失败");
            EventBus.getDefault().post(new TrailerPlayInfoEvent(null));
        }
    }

    private void showErrDialog() {
        LogManager.d("yangyong", "showErrDialog  " + getString(R.string.play_data_error));
    }


    @Override
    public void setFullScreen(boolean option) {
        isFullScreen = option;
        if (option) {
            mFragmentManager.beginTransaction().hide(mVideoDetailFragment)
                    .commitAllowingStateLoss();
            mFragmentManager.beginTransaction().hide(mVideoRecommendFragment)
                    .commitAllowingStateLoss();
        } else {
            SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(),
                    "MainAPK_VIP_info", "MainAPK_VIP_info_window",
                    null, null, null, null, null, null);
            mFragmentManager.beginTransaction().show(mVideoDetailFragment)
                    .commitAllowingStateLoss();
            mFragmentManager.beginTransaction().show(mVideoRecommendFragment)
                    .commitAllowingStateLoss();
        }
        if (mPlayerFragment != null) {
            mPlayerFragment.setRoot(option);
        }
        // INVISIBLE rather than GONE keeps the title area's space in the layout.
        setTitleBarVisiblity(!option);
    }

    private void setTitleBarVisiblity(boolean option) {
        if (videoDdetailTitleContainer != null) {
            videoDdetailTitleContainer.setVisibility(option ? View.VISIBLE
                    : View.INVISIBLE);
        }
    }

    public boolean isFullScreen() {
        return isFullScreen;

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // True only for the first down event of a press, so a held BACK key finishes the screen
        // just once.
        boolean isEventDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        boolean processed = false;
        if (isFullScreen) {
            // In full screen the player fragment sees each key first and may consume it.
            processed = mPlayerFragment.dispatchKeyEvent(event);
            if (processed) {
                return processed;
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(),
                        "MainAPK_VIP_player", "MainAPK_VIP_player_btnmenu",
                        null, null, null, null, null, null);
            }
        }
        LogManager.d("PlayerFragment", "activity dispatchKeyEvent " + keyCode);
        // BACK is handled here in either mode unless the player consumed it: history is saved and
        // the screen finishes, and the event still reaches the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEventDown) {
                mPlayerFragment.savePlayHistory(-1, -1, false);
                finish();
                return super.dispatchKeyEvent(event);
            }
        }
        processed = super.dispatchKeyEvent(event);
        return processed;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // In full screen every touch goes only to the player fragment, so the hidden fragments
        // never receive it.
        if (isFullScreen) {
            return mPlayerFragment.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public boolean isPlayingAd() {
        return isPlayAd;
    }

    public boolean isCinemaPreview() {
        return isCinemaPreview;
    }

    /**
     * True only when permission data exists and holds a non-empty mkey.
     */
    public boolean hasMKEY() {
        boolean ret = false;
        if (mPermissionData != null) {
            String ucode = mPermissionData.getMkey();
            if (ucode != null && !ucode.isEmpty()) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * Picks buttons and commodities from the last commodity data and opens the pay screen with
     * album, video and purchase extras; with no data loaded, only the ids and names are sent.
     */
    public void startFeeActivity() {
        CommodityBtn btnInfoVideo = null;
        CommodityBtn btnInfoMember = null;
        CommodityBtn btnInfoTicket = null;
        int count = mCommoditiesData != null ? mCommoditiesData.getButtons().size() : 0;
        for (int i = 0; i < count; i++) {
            if (mCommoditiesData.getButtons().get(i).getType().equalsIgnoreCase("album"))
                btnInfoVideo = mCommoditiesData.getButtons().get(i);

            if (mCommoditiesData.getButtons().get(i).getType().equalsIgnoreCase("member"))
                btnInfoMember = mCommoditiesData.getButtons().get(i);

            if (mCommoditiesData.getButtons().get(i).getType().equalsIgnoreCase("ticket"))
                btnInfoTicket = mCommoditiesData.getButtons().get(i);
        }
        CommodityCate cateVideo = null;
        CommodityCate cateMember = null;
        count = mCommoditiesData != null ? mCommoditiesData.getComidities().size() : 0;
        // The video commodity needs buy_type 2 and privilegeAmount 2; if several match, the last
        // one is used.
        for (int i = 0; i < count; i++) {
            if (mCommoditiesData.getComidities().get(i).getBuy_type() == 2 &&
                    mCommoditiesData.getComidities().get(i).getPrivilegeAmount() == 2)
                cateVideo = mCommoditiesData.getComidities().get(i);

            if (mCommoditiesData.getComidities().get(i).getBuy_type() == 3)
                cateMember = mCommoditiesData.getComidities().get(i);
        }
        Intent intent = new Intent(VipPlayerActivity.this, LoginPayActivity.class);
        if (cateVideo != null) {
            intent.putExtra("cid", String.valueOf(cateVideo.getId()));
        }
        // A waiting series episode is the one being paid for, so its ids replace the current ones.
        if (isAlbumTv() && videoTmpPlayEntity != null) {
            intent.putExtra("aid", videoTmpPlayEntity.sid);
            intent.putExtra("vid", videoTmpPlayEntity.vid);
        } else {
            intent.putExtra("aid", videoPlayEntity.sid);
            intent.putExtra("vid", videoPlayEntity.vid);
        }
        intent.putExtra("catecode", videoPlayEntity.catecode);
        intent.putExtra("video_name", videoPlayEntity.videoName);

        // Checked in priority order. Example: a type 1 ticket with count 1 sends type 2 even when
        // member buttons exist; member plus album sends type 3; album alone sends type 1; no
        // buttons sends no type.
        if (btnInfoTicket != null && btnInfoTicket.getData().getType() == 1 && btnInfoTicket.getData().getCount() > 0) {//单点购买,并且有抵用券
            intent.putExtra("ticket_count", btnInfoTicket.getData().getCount());
            intent.putExtra("name", btnInfoTicket.getName());
            intent.putExtra("type", 2);
            intent.putExtra("video_type", 1); //单点购买
        } else if (btnInfoMember != null && btnInfoVideo != null) {
            intent.putExtra("type", 3);
            // A member button whose name contains that character is sent as video_type 1, the same
            // value as the ticket branch.
            if (btnInfoMember.getName().contains("券")) {
                intent.putExtra("video_type", 1); //单点购买
            } else {
                intent.putExtra("video_type", 2);//会员
            }
        } else if (btnInfoMember != null) {
            intent.putExtra("type", 3);
            if (btnInfoMember.getName().contains("券")) {
                intent.putExtra("video_type", 1); //单点购买
            } else {
                intent.putExtra("video_type", 3);//独立会员
            }
        } else if (btnInfoVideo != null) {
            intent.putExtra("type", 1);
            intent.putExtra("video_type", 1); //单点购买
        }
        if (cateVideo != null) {
            intent.putExtra("price", cateVideo.getPrice());
        }
        startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            updateButtons();
            notifyPaySuccess();
        } else if (requestCode == REQUEST_CODE) {
            if (videoLastPlayEntity != null) {
                mPlayerFragment.play(videoLastPlayEntity);
            } else if (videoTrailerPlayEntity != null) {
                mPlayerFragment.play(videoTrailerPlayEntity);
            }
        }
    }

    private void notifyPaySuccess() {
        PaySuccessEvent paySuccessEvent = new PaySuccessEvent();
        EventBus.getDefault().post(paySuccessEvent);
    }

    /**
     * Runs the completion handler directly on the caller's thread instead of going through
     * EventBus.
     */
    public void setPlayCompletionEvent(PlayCompletionEvent playCompletionEvent) {
        onEventMainThread(playCompletionEvent);
    }

    /**
     * Replaces the entity reference itself; later loaders and handlers use the new object.
     */
    public VideoPlayEntity updateVideoPlayEntity(VideoPlayEntity videoPlayEntity) {
        this.videoPlayEntity = videoPlayEntity;
        return this.videoPlayEntity;
    }

    /**
     * Builds the label from a prefix, the number and a suffix; descending-order categories get a
     * different suffix. With a list count of 1 the label is hidden but the playing icon stays.
     */
    private void showCurrentEpisode(int num) {
        if (videoPlayEntity != null) {
            String first = getResources().getString(R.string.videodetail_di);
            String second;
            if (CategoryUtil.isDescOrder(videoPlayEntity.cid)) {
                second = getResources().getString(R.string.videodetail_qi);
            } else {
                second = getResources().getString(R.string.videodetail_ji);
            }
            currentPalyEpisode.setText(first + num + second);
            videoDetailPlayingIcon.setVisibility(View.VISIBLE);
            if (mTrailerVideoListData.getCount() == 1) {
                currentPalyEpisode.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Example: total_video_count 40 with cid 2 is a series, while cid 1 or a single video is not;
     * false until the album detail has loaded.
     */
    public boolean isAlbumTv() {
        if (mAlbum != null) {
            if (mAlbum.getTotal_video_count() > 1 && mAlbum.getCid() != 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isOttFee() {
        return ottFee == 1;
    }

    /**
     * Compares cls with the top activity of the most recent task as reported by
     * getRunningTasks(1); false for a null context or an empty name.
     */
    private boolean isForeground(Context context, String cls) {
        if (context == null || TextUtils.isEmpty(cls)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList != null && taskList.size() > 0) {
            ComponentName cpn = taskList.get(0).topActivity;
            if (cls.equals(cpn.getClassName()))
                return true;
        }
        return false;
    }
}
