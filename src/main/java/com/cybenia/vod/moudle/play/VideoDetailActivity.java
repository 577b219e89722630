/*
 * Runs an album detail screen: a player fragment, a detail fragment and a recommendation fragment,
 * with a title bar showing name, score, episode and member badge. Startup goes onCreate,
 * findViews, then init, which builds the VideoPlayEntity from intent extras and looks up play
 * history before calling loadData. loadData requests the album; its success requests the episode
 * list in pages of 150, and when every page is in it numbers the episodes, posts them on the
 * EventBus, hands them to the player and starts playback. Recommendations load on a background
 * thread that blocks on LOCK until releaseRecommendLock reports a known video id. A connectivity
 * receiver is live only between onResume and onPause, and in full screen keys and touches go to
 * the player first.
 */
package com.cybenia.vod.moudle.play;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.cybenia.vod.moudle.channel.adapter.VideoListAdapter;
import com.cybenia.vod.moudle.channel.entity.LongShortVideo;
import com.cybenia.vod.moudle.play.entity.AlbumDetail;
import com.cybenia.vod.moudle.play.entity.AlbumVideo;
import com.cybenia.vod.moudle.play.entity.AlbumVideoListData;
import com.cybenia.vod.moudle.play.entity.VideoPlayEntity;
import com.cybenia.vod.moudle.play.event.AlbumDetailEvent;
import com.cybenia.vod.moudle.play.event.AlbumVideoListDataEvent;
import com.cybenia.vod.moudle.play.event.RecommendDataEvent;
import com.cybenia.vod.moudle.play.event.VideoLoadErrEvent;
import com.cybenia.vod.moudle.play.views.VideoPlayOverlayHelper;
import com.cybenia.vod.moudle.usercenter.entity.PlayHistory;
import com.cybenia.vod.moudle.usercenter.entity.RecommendData;
import com.cybenia.vod.moudle.usercenter.event.LoginStateEvent;
import com.cybenia.vod.moudle.usercenter.utils.LoginUserInformationHelper;
import com.cybenia.vod.utils.CategoryUtil;
import com.calmelia.tv.util.ToastUtil;
import com.calmelia.tv.util.log.LogManager;
import com.calmelia.tv.util.model.ReqResultUtils;
import com.calmelia.tv.widgets.SohuToast;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Loader IDs passed to the inherited loadData(int) become requests in createLoader, and their
 * results come back through onLoadSuccess or onLoadFailure, which drive the rest of the load
 * chain.
 */
public class VideoDetailActivity extends BaseVideoPlayActivity {


    public static final int LOADER_ID_ALBUM = 30000;
    public static final int LOADER_ID_ALBUM_LIST_COUNT = 30001;
    public static final int LOADER_ID_ALBUM_RECOMMEND = 30002;
    public static final int LOADER_ID_CHANNEL_LIST = 30003;
    /**
     * Base for episode-list pages: page index n (0-based) uses ID 30010 + n, so every ID at or
     * above this value is treated as a list page, and the other loader IDs must stay below it.
     */
    public static final int LOADER_ID_ALBUM_LIST_DETAIL = 30010;
    /**
     * Used both for the first list request (page 1) and for every later page, so the paging
     * arithmetic in onLoadSuccess assumes all pages share this size.
     */
    private static final int PAGE_SIZE_PART_LOAD = 150;
    private static final int PAGE_SIZE_RECOMMEND = 6;
    private FragmentManager mFragmentManager;
    private PlayerFragment mPlayerFragment;
    private VideoDetailFragment mVideoDetailFragment;
    private View videoDdetailTitleContainer;
    private View mBack;
    private TextView albumTitle;
    private TextView currentPalyEpisode;
    private TextView albumScore;
    private ImageView videoDetailPlayingIcon;
    private ImageView videoDetailArrow;
    private VideoRecommendFragment mVideoRecommendFragment;
    private VideoPlayEntity videoPlayEntity;
    /**
     * Holds every episode received so far: the first list response becomes this object, and later
     * pages only append their videos to its list.
     */
    private AlbumVideoListData avList;
    /**
     * Counts the extra pages already requested after page 1; it is the index passed to
     * loadAlbumList, so value 1 asks for page 2.
     */
    private int countOfParts;
    private boolean isFullScreen = false;
    private int fee = 0;
    private LoginUserInformationHelper mHelper;
    /* 专辑信息 */
    private AlbumDetail mAlbum;
    /**
     * Last known episode count, first set from the album's current count and then replaced by each
     * list response's count; a change rewrites the title.
     */
    private int mVcount;

    /**
     * The recommendation thread, kept so onDestroy can interrupt it while it waits on LOCK.
     */
    private Thread mLoadRecommendThread;
    /**
     * Monitor shared by the recommendation thread, which waits on it, and releaseRecommendLock,
     * which wakes it.
     */
    private final Object LOCK = new Object();
    /**
     * Created while the activity is constructed, so it uses the main looper and its posts run on
     * the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Copied from the entity's advertising flag in init and returned by isPlayingAd.
     */
    private boolean isPlayAd;
    /**
     * Filled from the "video_list" extra only when no "user_record" extra is present.
     */
    private List<LongShortVideo> mShortVideoList;
    /**
     * Set to true only by updateMemberLogo, when the fee is 2 and the album is not a 4m album.
     */
    private boolean isCinemaPreview;
    private PlayHistoryDbAccessHelper playHistoryDbAccessHepler;
    /**
     * Watches connectivity changes: losing the network schedules a delayed toast, and regaining it
     * cancels that toast and, after a real outage, announces the reconnection.
     */
    final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        // Set on a disconnect broadcast and cleared after the reconnect toast, so that toast shows
        // once per outage and never on a connect broadcast without a prior loss.
        private boolean isStopConnect;

        private final Runnable noNetToast = new Runnable() {
            @Override
            public void run() {
                // The toast runs five seconds after posting, so the context is checked again at
                // that moment.
                if(mContext != null) {
                    //5秒后提示网络未连接
                    SohuToast.makeText(mContext, R.string.play_no_net_connect, Toast.LENGTH_LONG).show();
                }

            }
        };

        @Override
        public void onReceive(Context context, Intent intent) {
            // 如果相等的话就说明网络状态发生了变化
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The active network is read again here instead of from the intent, so the toast
                // choice follows the current state.
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    // Removing every pending copy means a drop shorter than five seconds never
                    // shows the no-network toast, though the reconnect toast still shows because
                    // isStopConnect was already set.
                    handler.removeCallbacks(noNetToast);
                    if (isStopConnect) {
                        SohuToast.makeText(mContext, R.string.play_net_connect, Toast.LENGTH_LONG).show();
                        isStopConnect = false;
                    }
                } else {
                    // The "no network" toast is posted with a 5 s delay. Pending posts are removed
                    // when the connection returns and from handler in onDestroy.
                    handler.postDelayed(noNetToast, 5 * 1000);
                    isStopConnect = true;

                }
            }
        }
    };

    /**
     * Returning true lets the base register this activity on the EventBus, which
     * onEventMainThread(LoginStateEvent) needs.
     */
    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content view is set, so this comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        last_page_source = getIntent().getStringExtra("page_source");
        current_page_source = last_page_source;
        mFragmentManager = getFragmentManager();
        // The layout must be inflated before findViews, because the three fragments are found by
        // id in it; findViews must also run before init, which uses mPlayerFragment.
        setContentView(R.layout.activity_video_detail_layout);
        // At this point init has not run, so videoPlayEntity is null, getFullScreenState returns 0
        // and the screen always starts windowed.
        findViews();
        init();
    }


    private void findViews() {
        mBack = findViewById(R.id.video_detail_arrows);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves history with the same arguments as the BACK key path before closing, so
                // both exits record the position.
                mPlayerFragment.savePlayHistory(-1, -1, false);
                finish();
            }
        });
        videoDdetailTitleContainer = findViewById(R.id.video_detail_title_container);
        albumTitle = (TextView) findViewById(R.id.video_detail_title);
        albumScore = (TextView) findViewById(R.id.video_detail_score);
        currentPalyEpisode = (TextView)findViewById(R.id.video_detail_current_episode);
        videoDetailPlayingIcon = (ImageView)findViewById(R.id.video_detail_playing_icon);
        videoDetailArrow = (ImageView) findViewById(R.id.video_detail_arrows);

        // The fragments are declared in the layout, so they are taken from the fragment manager
        // rather than created here.
        mPlayerFragment = (PlayerFragment) mFragmentManager.findFragmentById(R.id.fragment_player);
        mVideoDetailFragment = (VideoDetailFragment) mFragmentManager.findFragmentById(R.id.videodetail);
        mVideoRecommendFragment = (VideoRecommendFragment) mFragmentManager.findFragmentById(R.id.videorecomment);

        setFullScreen(getFullScreenState() != 0);
    }

    /**
     * Picks the entity from the extras in order: a "user_record" entity, then a serialized
     * "video", and last one built from the "sid", "cid" and "vid" longs or ints, each defaulting
     * to 0.
     */
    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                fee = bundle.getInt("fee", 0);
                VideoPlayEntity videoPlayEntityDB = getVideofromDB(bundle);
                if (videoPlayEntityDB != null) {
                    videoPlayEntity = videoPlayEntityDB;
                } else {
                    videoPlayEntity = (VideoPlayEntity) bundle.getSerializable("video");
                    if (videoPlayEntity == null) {
                        // Every id that is absent becomes 0; a vid of 0 later makes the first
                        // loaded episode the one to play.
                        videoPlayEntity = new VideoPlayEntity(bundle.getLong("sid", 0L),
                                bundle.getInt("cid", 0), bundle.getLong("vid", 0L), 0);
                    }
                    @SuppressWarnings("unchecked")
                    VideoListAdapter.VideoListWrapper<LongShortVideo> wrapper = (VideoListAdapter.VideoListWrapper<LongShortVideo>) bundle.getSerializable("video_list");
                    if (wrapper != null) {
                        mShortVideoList = wrapper.getItemDetails();
                    }
                }
                isPlayAd = videoPlayEntity.isAdvertiseWorking;
            }
        }
        // Reached only when the intent or its extras are missing, since every other branch above
        // leaves an entity.
        if (videoPlayEntity == null) {
            ToastUtil.toast(this, R.string.play_data_error);
            finish();
            return;
        }
        // Descending categories get order type 1 and the others 0; list requests and play-order
        // numbering both read this value.
        videoPlayEntity.orderType = getOrderType(videoPlayEntity.cid);
        // A missing or non-positive category code is derived from cid so list URLs always carry
        // one.
        if (videoPlayEntity.catecode <= 0) {
            videoPlayEntity.catecode = CategoryUtil.translateCateCodeId(videoPlayEntity.cid);
        }
        LogManager.d("videoPlayEntity", "videoPlayEntity = " + videoPlayEntity.toJsonString(getApplicationContext()));
        // Looks up history by sid and vid; on a hit the stored time and video replace the
        // entity's, and both success and failure go on to loadData, so the load chain starts
        // whatever the database returns.
        searchVideoFromPlayHistory(new DBCallback() {

            @Override
            public void onSuccess(Object result) {
                if(result != null && result instanceof PlayHistory) {
                    PlayHistory entity = (PlayHistory) result;
                    // Played time is in seconds and the player position in milliseconds: 95 s
                    // gives 95000; the 1000L factor makes the product long.
                    videoPlayEntity.position = entity.getPlayedTime() * 1000L;
                    videoPlayEntity.vid = entity.getVideoId();
                    // State 1 marks the entity as already resolved, which makes loadData skip its
                    // second history lookup.
                    videoPlayEntity.state = 1;
                }
                LogManager.d("videoPlayEntity", "PlayHistory videoPlayEntity " + videoPlayEntity.toJsonString(getApplicationContext()));
                loadData();
            }

            @Override
            public void onFail(String error) {
                loadData();
            }
        });

    }

    /**
     * A new helper is built on each call; if the entity or callback is null the callback never
     * runs, and the load chain started by init stops.
     */
    public void searchVideoFromPlayHistory(DBCallback mDbCallback) {
        playHistoryDbAccessHepler = new PlayHistoryDbAccessHelper(getApplicationContext());
        if(videoPlayEntity != null && playHistoryDbAccessHepler != null && mDbCallback != null) {
            playHistoryDbAccessHepler.getPlayHistory(videoPlayEntity.sid, videoPlayEntity.vid, mDbCallback);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause so the pair stays balanced; because this
        // broadcast is sticky, registration delivers the current network state at once.
        registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        SohuLoggerAgent.getInstance().onUserBehavior(this, "MainAPK_free_info", "MainAPK_show", null, null, null,null, null, null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        // Wakes a recommendation thread still waiting on LOCK, so after interruption it can see
        // isFinishing and exit without posting a load.
        releaseRecommendLock();
        try {
            if (mLoadRecommendThread != null) {
                mLoadRecommendThread.interrupt();
                mLoadRecommendThread = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Drops the pending no-network toast and any recommendation load already posted by the
        // background thread.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void savePlayHistory() {
        if (mPlayerFragment != null)
            mPlayerFragment.savePlayHistory(-1, -1, false);
    }

    @Override
    public int getFullScreenState() {
        int state = 0;
        if (videoPlayEntity != null) {
            String from = videoPlayEntity.source;
            int cid = videoPlayEntity.cid;
            if (from.equals("8") || from.equals("10-1")) {
                state = 1;
            }
            if (from.startsWith("5-") &&
                    (videoPlayEntity.state == 1)) {
                state = 1;
            }
        }
        return state;
    }

    /**
     * Shows the large loading overlay and clears the detail buttons before the album request so
     * old controls are not shown for new data.
     */
    public void loadData() {
        mPlayerFragment.show(VideoPlayOverlayHelper.PLAY_STATE.PLAY_LOADING_BIG);
        if(mVideoDetailFragment != null) {
            mVideoDetailFragment.clearButtons();
        }
        // State 1 means the entity already came from a user record or a history hit, so the album
        // loads at once; otherwise history is looked up again by category.
        if (videoPlayEntity.state == 1) {
            loadAlbum();
            Log.e("music","1111111111111");
        } else {
            Log.e("music","2222222222222222");
            initOrderAndPlayTimeFromPlayHistory(new DBCallback() {

                @Override
                public void onSuccess(Object result) {
                    if(result != null && result instanceof PlayHistory) {
                        PlayHistory entity = (PlayHistory) result;
                        videoPlayEntity.position = entity.getPlayedTime() * 1000L;
                        videoPlayEntity.vid = entity.getVideoId();
                        videoPlayEntity.state = 1;
                    }
                    LogManager.d("videoPlayEntity", "PlayHistory videoPlayEntity " + videoPlayEntity.toJsonString(getApplicationContext()));
                    loadAlbum();
                }

                @Override
                public void onFail(String error) {
                    LogManager.d("videoPlayEntity", "PlayHistory videoPlayEntity onFail ");
                    loadAlbum();
                }
            });

        }
    }

    /**
     * Single-play categories are looked up by vid alone, with -1 for sid; the others by sid and
     * vid, as in searchVideoFromPlayHistory.
     */
    public void initOrderAndPlayTimeFromPlayHistory(DBCallback mDbCallback) {
        playHistoryDbAccessHepler = new PlayHistoryDbAccessHelper(getApplicationContext());
        if(videoPlayEntity != null && playHistoryDbAccessHepler != null && mDbCallback != null) {
            if(CategoryUtil.isPlaySingleCategory(getApplicationContext(), videoPlayEntity.cid)) {
                LogManager.d("testTips", "getHistory by vid");
                playHistoryDbAccessHepler.getPlayHistory(-1L, videoPlayEntity.vid, mDbCallback);
            } else {
                LogManager.d("testTips", "getHistory by sid");
                playHistoryDbAccessHepler.getPlayHistory(videoPlayEntity.sid, videoPlayEntity.vid, mDbCallback);
            }
        }
    }


    /**
     * Returns null when the "user_record" extra is absent; a present record is marked state 1,
     * since it already says where to resume.
     */
    private VideoPlayEntity getVideofromDB(Bundle bundle) {
        Serializable userRecordEntity = bundle.getSerializable("user_record");
        if (userRecordEntity == null) {
            return null;
        } else {
            VideoPlayEntity videoPlayEntity = (VideoPlayEntity) userRecordEntity;
            videoPlayEntity.state = 1;
            return videoPlayEntity;
        }
    }

    /**
     * Replaces the entity outright and, unlike the overload below, leaves the episode label
     * unchanged.
     */
    public VideoPlayEntity updateVideoPlayEntity(long position, long sid, int definition, int cid, long vid, int catecode) {
        videoPlayEntity = new VideoPlayEntity(position, sid, definition, cid, vid, catecode);
        return videoPlayEntity;
    }

    /**
     * Play order is 0-based and the label 1-based, so play order 0 shows as episode 1.
     */
    public VideoPlayEntity updateVideoPlayEntity(VideoPlayEntity entity) {
        videoPlayEntity = entity;
        showCurrentEpisode(videoPlayEntity.playOrder + 1);
        return videoPlayEntity;
    }

    @Override
    public VideoPlayEntity getVideoPlayEntity() {
        return videoPlayEntity;
    }

    /**
     * With vcount at most 1 only the name shows. If count reaches vcount, the "total" string is
     * filled with vcount; if count is between 1 and vcount - 1, the "update" string is filled with
     * count. Count 12 and vcount 40 give the update form with 12. A count of 0 or less leaves just
     * the name. isDesc picks the "ent" strings over the "episode" ones.
     */
    private void updateAlbumTitle(String name, int count, int vcount, boolean isDesc) {
        if (albumTitle != null) {
            String newTitle = name;
            if (vcount <= 1) {
                newTitle = name;
            } else {
                String str = "";
                if (count >= vcount) {
                    if (isDesc) {
                        str = getResources().getString(R.string.videodetail_ent_total);
                    } else {
                        str = getResources().getString(R.string.videodetail_episode_total);
                    }
                    newTitle = name + " " + String.format(str, vcount);
                } else if (count < vcount && count > 0) {
                    if (isDesc) {
                        str = getResources().getString(R.string.videodetail_ent_update);
                    } else {
                        str = getResources().getString(R.string.videodetail_episode_update);
                    }
                    newTitle = name + " " + String.format(str, count);
                }
            }
            albumTitle.setText(newTitle);
        }
    }

    /**
     * The back arrow becomes visible once an album is loaded, and the title uses the album's
     * current and total counts.
     */
    public void initAlbumTitle(AlbumDetail album) {
        if (videoDetailArrow != null) {
            videoDetailArrow.setVisibility(View.VISIBLE);
        }

        int count = album.getCurrent_video_count();
        int vcount = album.getTotal_video_count();
        int cid = album.getCid();
        boolean isDesc = CategoryUtil.isDescOrder(cid);
        updateAlbumTitle(album.getAlbum_title(), count, vcount, isDesc);
        String score = album.getScore();
        // A null score or "0" leaves the score view unchanged. Longer scores are cut to four
        // characters, and a whole number gets ".0": "8" becomes "8.0" and "8.456" becomes "8.45".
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
     * Returns 0 when no entity exists yet, otherwise the entity's state, where 1 means resolved
     * from a record or history.
     */
    public int getPlayType() {
        return videoPlayEntity != null ? videoPlayEntity.state : 0;
    }

    /**
     * Builds the label from the "di" prefix, the 1-based number and a "qi" or "ji" suffix chosen
     * by the category's order.
     */
    private void showCurrentEpisode(int number) {
        if (videoPlayEntity != null) {
            String di = getResources().getString(R.string.videodetail_di);
            String volumns = "";
            if (CategoryUtil.isDescOrder(videoPlayEntity.cid)) {
                volumns = getResources().getString(R.string.videodetail_qi);
            } else {
                volumns = getResources().getString(R.string.videodetail_ji);
            }
            currentPalyEpisode.setText(di + number + volumns);

            videoDetailPlayingIcon.setVisibility(View.VISIBLE);
            //处理只有一集的情况
            if (avList == null || avList.getCount() == 1) {
                currentPalyEpisode.setVisibility(View.INVISIBLE);
            } else {
                currentPalyEpisode.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A login change can alter membership, so the badge is redrawn from the stored album; before
     * the album loads there is nothing to redraw.
     */
    public void onEventMainThread(LoginStateEvent event) {
        if (event != null && mAlbum != null) {
            updateMemberLogo(mAlbum.getFee(), mAlbum.getIs_4m());
        }
    }

    /**
     * Fee 1 is checked before the 4m flag, so a paid 4m album shows the VIP badge. Each badge has
     * a member and a non-member image chosen from the login helper. Fee 2 only sets
     * isCinemaPreview, and no branch hides the badge.
     */
    private void updateMemberLogo(int fee, int is4m) {
        ImageView memberImageView = (ImageView) findViewById(R.id.video_detail_vip_logo);
        if (fee == 1) {//会员专辑
            memberImageView.setVisibility(View.VISIBLE);
            if (mHelper.getIsLogin() && mHelper.isVip()) {
                memberImageView.setImageResource(R.drawable.video_detail_vip_logo);
            } else {
                memberImageView.setImageResource(R.drawable.video_detail_not_vip_logo);
            }
        } else if (is4m == 1) {
            memberImageView.setVisibility(View.VISIBLE);
            if (mHelper.getIsLogin() && mHelper.isBlueRayMem()) {
                memberImageView.setImageResource(R.drawable.video_detail_blue_ray_logo);
            } else {
                memberImageView.setImageResource(R.drawable.video_detail_not_blue_ray_logo);
            }
        } else if (fee == 2) {
            isCinemaPreview = true;
        }
    }

    /**
     * Does nothing until both the player fragment and the entity exist; the entity carries the vid
     * and position to start from.
     */
    public void play() {
        if (mPlayerFragment != null && videoPlayEntity != null)
            mPlayerFragment.play(videoPlayEntity);
    }

    /**
     * Starts the chain: the album response triggers the list requests, which end in play().
     */
    public void loadAlbum() {
        if (videoPlayEntity != null) {
            int cid = videoPlayEntity.cid;
            loadData(LOADER_ID_ALBUM);
        }
    }

    @Override
    public void loadRecommend() {
        //全屏状态为2时不加载推荐
        if (getFullScreenState() != 2) {
            mLoadRecommendThread = new Thread() {
                public void run() {
                    synchronized (LOCK) {
                        if (videoPlayEntity == null || videoPlayEntity.vid == 0) {
                            try {
                                LogManager.d("loadRecommend", "loadRecommend wait");
                                LOCK.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        LogManager.d("loadRecommend", "loadRecommend");
                        // If the activity is closing, pending posts are cleared instead of
                        // starting a load.
                        if (VideoDetailActivity.this == null || VideoDetailActivity.this.isFinishing()) {
                            handler.removeCallbacksAndMessages(null);
                        } else {
                            if (videoPlayEntity != null && videoPlayEntity.vid != 0) {
                                handler.post(new Runnable() {
                                    public void run() {
                                        loadData(LOADER_ID_ALBUM_RECOMMEND);
                                    }
                                });
                            }
                        }
                    }
                }

                ;
            };
            mLoadRecommendThread.start();
        }
    }

    /**
     * Requests page 1 through the dedicated count loader ID; its response also holds the total
     * count that drives paging.
     */
    public void loadAlbumListCount() {
        loadData(LOADER_ID_ALBUM_LIST_COUNT);
    }

    /**
     * Page index 1 gives loader ID 30011, which createLoader turns into page 2.
     */
    public void loadAlbumList(int page) {
        loadData(LOADER_ID_ALBUM_LIST_DETAIL + page);
    }


    private int getOrderType(int cid) {
        return CategoryUtil.isDescOrder(cid) ? 1 : 0;
    }

    @Override
    public LoaderInfo createLoader(int loaderID) {
        LoaderInfo info = null;
        if (null != videoPlayEntity) {
            if (loaderID == LOADER_ID_ALBUM) {
                String url = URLConstants.getUrlAlbum(String.valueOf(videoPlayEntity.sid));
                LogManager.d("LoaderInfo", "LOADER_ID_ALBUM url = " + url);
                info = new LoaderInfo(loaderID, url, new TypeToken<OttAPIResponse<AlbumDetail>>() {
                }.getType());
            } else if (LOADER_ID_ALBUM_LIST_COUNT == loaderID) {
                String url = URLConstants.getUrlAlbumVideoList(String.valueOf(videoPlayEntity.sid), 1, PAGE_SIZE_PART_LOAD, "0", String.valueOf(videoPlayEntity.catecode), videoPlayEntity.orderType, 0);
                LogManager.d("LoaderInfo", "LOADER_ID_ALBUM_LIST_COUNT url = " + url);
                info = new LoaderInfo(loaderID, url, new TypeToken<OttAPIResponse<AlbumVideoListData>>() {
                }.getType());
            } else if (loaderID == LOADER_ID_ALBUM_RECOMMEND) {
                String sid = String.valueOf(videoPlayEntity.sid);
                mHelper.getLoginPassport();
                String url = URLConstants.getRecommendURL(sid);
                LogManager.d("LoaderInfo", "LOADER_ID_ALBUM_RECOMMEND url = " + url);
                info = new LoaderInfo(loaderID, url, new TypeToken<OttAPIResponse<RecommendData>>() {
                }.getType());
            } else if (loaderID >= LOADER_ID_ALBUM_LIST_DETAIL) {
                int page = loaderID - LOADER_ID_ALBUM_LIST_DETAIL + 1;
                String url = URLConstants.getUrlAlbumVideoList(String.valueOf(videoPlayEntity.sid), page, PAGE_SIZE_PART_LOAD, "0", String.valueOf(videoPlayEntity.catecode), videoPlayEntity.orderType, 0);
                LogManager.d("LoaderInfo", "LOADER_ID_ALBUM_LIST_DETAIL url = " + url);
                info = new LoaderInfo(loaderID, url, new TypeToken<OttAPIResponse<AlbumVideoListData>>() {
                }.getType());
            }
        }
        return info;
    }

    @Override
    public void onLoadSuccess(int loaderID, Map<String, Object> map) {
        Object data = ReqResultUtils.getResultData(map);
        LogManager.d("LoaderInfo", "onLoadSuccess loaderID = " + loaderID);
        if (loaderID == LOADER_ID_ALBUM) {
            AlbumDetail album = (AlbumDetail) data;
            initAlbumTitle(album);
            // The album title becomes the video name, and updateVideoPlayEntity refreshes the
            // episode label from the current play order.
            videoPlayEntity.videoName = album.getAlbum_title();
            updateVideoPlayEntity(videoPlayEntity);
            updateMemberLogo(album.getFee(), album.getIs_4m());
            EventBus.getDefault().post(new AlbumDetailEvent(videoPlayEntity, album));
            mAlbum = album;
            // Seeded from the album's current count so the list response can detect a different
            // count and rewrite the title.
            mVcount = album.getCurrent_video_count();
            if (mVcount < mAlbum.getTotal_video_count()) {
            }

            loadAlbumListCount();

        } else if (loaderID == LOADER_ID_ALBUM_RECOMMEND) {
            RecommendData rData = (RecommendData) data;
            EventBus.getDefault().post(new RecommendDataEvent(rData));
        } else if (loaderID == LOADER_ID_ALBUM_LIST_COUNT
                || loaderID >= LOADER_ID_ALBUM_LIST_DETAIL) {
            AlbumVideoListData newData = (AlbumVideoListData) data;

            int count = newData.getCount();

            // The list's count is taken as the authority; the title updates only when it differs
            // from the count last shown.
            if (mVcount != count) {
                mVcount = count;
                if (mAlbum != null) {//避免极限情况下 此处为空的
                    updateAlbumTitle(mAlbum.getAlbum_title(), mVcount, mAlbum.getTotal_video_count(), CategoryUtil.isDescOrder(mAlbum.getCid()));
                }
            }


            if (avList == null) {
                avList = newData;	//第一次必定set此，所以list不为空，不影响后续的判断
            } else {
                avList.getVideos().addAll(newData.getVideos());
            }
            // Each page's count overwrites the stored one, so the merged list always carries the
            // latest total.
            avList.setCount(count);
            LogManager.d("EpisodeItem", "vcount = " + count);

            try {
                // With no vid from the extras or history, the first loaded episode becomes the one
                // to play, and its id is parsed from a string.
                if (videoPlayEntity.vid == 0 && avList != null && avList.getVideos() != null && avList.getVideos().size() > 0) {
                    videoPlayEntity.vid = Long.parseLong(avList.getVideos().get(0).getVideo_id());
                }
                // A known vid lets the waiting recommendation thread go on, so recommendations
                // wait for the first list page.
                releaseRecommendLock();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty first response counts as a failure, so the error toast or the server's
            // playlist tips show.
            if (avList == null || avList.getVideos() == null || avList.getVideos().size() == 0) {
                onLoadFailure(loaderID, null);
            } else {
                // Pages continue while the total is above 150, fewer videos than the total are
                // held, and the last page was not empty. A total of 320 loads 150, then page 2 to
                // reach 300, then page 3 to reach 320, and stops. An empty page also stops the
                // loop.
                if (count > PAGE_SIZE_PART_LOAD && avList.getVideos().size() < count
                        && newData.getVideos() != null && newData.getVideos().size() > 0) {//循环请求所有详情列表
                    countOfParts++;
                    loadAlbumList(countOfParts);
                } else {//所有详情列表请求完毕
                    // Descending albums number from the end: with 320 episodes the first entry
                    // gets play order 319 and the last 0; ascending albums get 0, 1, 2 in list
                    // order.
                    if(videoPlayEntity.orderType == 1) {
                        LogManager.d("EpisodeItem", "avList.getVideos().size() = " + avList.getVideos().size());
                        for(int i = 0;i < avList.getVideos().size();i++) {
                            avList.getVideos().get(i).setPlay_order(String.valueOf(count - i - 1));
                        }
                    } else {
                        for(int i = 0;i < avList.getVideos().size();i++) {
                            avList.getVideos().get(i).setPlay_order(String.valueOf(i));
                        }
                    }
                    // Download permission comes from the album only for free albums (fee 0); with
                    // no album or any fee, false is sent.
                    if (mAlbum == null) {
                        EventBus.getDefault().post(new AlbumVideoListDataEvent(videoPlayEntity, avList, false));
                    } else if (mAlbum.getFee() == 0) {
                        EventBus.getDefault().post(new AlbumVideoListDataEvent(videoPlayEntity, avList, mAlbum.getDownLoadValid()));
                    } else {
                        EventBus.getDefault().post(new AlbumVideoListDataEvent(videoPlayEntity, avList, false));
                    }
                    // The player gets the full list before play() so it can match the entity's vid
                    // and order to an episode.
                    mPlayerFragment.setAlbumListData(avList);
                    play();
                }
            }
        }

    }

    /**
     * Returns null until the first list response arrives, then the live, growing list.
     */
    public List<AlbumVideo> getVideoList() {
        return avList == null ? null : avList.getVideos();
    }

    /**
     * notifyAll needs the LOCK monitor; a separate thread takes it so the caller, usually the main
     * thread, never blocks on LOCK.
     */
    private void releaseRecommendLock() {
        Thread releaseThread = new Thread() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    LogManager.d("loadRecommend", "loadRecommend notify");
                    LOCK.notifyAll();
                }
            }

            ;
        };
        releaseThread.start();
    }

    @Override
    public void onLoadFailure(int loaderID, Map<String, Object> map) {
        LogManager.d("LoaderInfo", "onLoadFailure loaderID = " + loaderID);
        releaseRecommendLock();
        EventBus.getDefault().post(new VideoLoadErrEvent(loaderID));
        if (loaderID != LOADER_ID_ALBUM_RECOMMEND) {
            if (avList != null && avList.getPlayListStatus() == 0 && !TextUtils.isEmpty(avList.getPlayListTips())) {
                ToastUtil.toast(this, avList.getPlayListTips());
            } else {
                showErrDialog();
            }
            if (videoPlayEntity == null || videoPlayEntity.vid == 0) {
                EventBus.getDefault().post(new VideoLoadErrEvent(LOADER_ID_ALBUM_RECOMMEND));
            }
        }
    }

    private void showErrDialog() {
        ToastUtil.toast(this, R.string.play_data_error);
    }


    @Override
    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        //全屏播放隐藏基本信息页和推荐的fragment
        if (isFullScreen) {
            mFragmentManager.beginTransaction().hide(mVideoDetailFragment).commitAllowingStateLoss();
            mFragmentManager.beginTransaction().hide(mVideoRecommendFragment).commitAllowingStateLoss();
        } else {
            SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(), "MainAPK_free_info", "MainAPK_free_info_window", null, null, null,null, null, null);
            mFragmentManager.beginTransaction().show(mVideoDetailFragment).commitAllowingStateLoss();
            mFragmentManager.beginTransaction().show(mVideoRecommendFragment).commitAllowingStateLoss();
        }

        if (mPlayerFragment != null) {
            mPlayerFragment.setRoot(isFullScreen);
        }

        //全屏时隐藏标题栏
        setTitleBarVisiblity(!isFullScreen);

    }


    private void setTitleBarVisiblity(boolean isVisible) {
        if (videoDdetailTitleContainer != null) {
            // INVISIBLE keeps the title bar's layout space, so the content under it does not shift
            // on toggling.
            videoDdetailTitleContainer.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }


    public boolean isFullScreen() {
        return isFullScreen;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN of a press counts, so a held key or its release cannot save
        // history twice.
        boolean isFirstDown = (event.getRepeatCount() == 0) && (event.getAction() == KeyEvent.ACTION_DOWN);
        // 全屏时按键先交给播放器处理
        if (isFullScreen) {
            boolean ret = mPlayerFragment.dispatchKeyEvent(event);
            if (ret) {
                return ret;
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                SohuLoggerAgent.getInstance().onUserBehavior(getApplicationContext(), "MainAPK_free_player", "MainAPK_free_player_btnmenu", null, null, null,null, null, null);
            }
        }
        LogManager.d("PlayerFragment", "activity dispatchKeyEvent " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK
                && isFirstDown) {
            // 返回键保存播放记录后退出
            mPlayerFragment.savePlayHistory(-1, -1, false);
            finish();
            return super.dispatchKeyEvent(event);
        } else
            return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isFullScreen) {
            // In full screen each touch goes straight to the player, bypassing this activity's
            // views.
            return mPlayerFragment.dispatchTouchEvent(event);
        } else {
            return super.dispatchTouchEvent(event);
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
     * Returns false when the detail fragment is missing, otherwise whether its episode dialog is
     * showing.
     */
    public boolean isEpisodeDialogShown() {
        return mVideoDetailFragment != null && mVideoDetailFragment.isEpisodeDialogShown();
    }
}
