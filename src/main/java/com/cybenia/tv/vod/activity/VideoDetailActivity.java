/*
 * Shows the detail page for one album or one video on a TV screen and refreshes the signed-in
 * user's membership data each time the page resumes. Intent extras choose whether the incoming id
 * is an album id or a video id; that id goes to a presenter, which calls back through the
 * VideoDetailView methods (showLoading, addAlbumData, addCommodityData and the rest) to fill a
 * horizontal list adapter. Two first-call flags decide whether a callback does a full bind or a
 * partial update. onPause arms a reload flag that onResume consumes. Each resume also chains
 * Volley requests for user info, ticket number and like rank, and stores the results in the login
 * helper and the user table.
 */
package com.cybenia.tv.vod.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.StringRequest;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.VideoDetailAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.db.greendao.DaoSessionInstance;
import com.cybenia.tv.vod.lib.db.greendao.User;
import com.cybenia.tv.vod.lib.db.greendao.UserDao;
import com.cybenia.tv.vod.lib.log.Logger;
import com.cybenia.tv.vod.lib.model.Login;
import com.cybenia.tv.vod.lib.model.Ticket;
import com.cybenia.tv.vod.lib.model.UserLikeRank;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.lib.push.event.RefreshUserEvent;
import com.cybenia.tv.vod.lib.push.event.RefreshVideoDetailEvent;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.lib.utils.PostHelper;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.VolleySingleton;
import com.cybenia.tv.vod.lib.widgets.ViewPager;
import com.cybenia.tv.vod.model.AlbumInfo;
import com.cybenia.tv.vod.model.EpisodeVideos;
import com.cybenia.tv.vod.model.FilmCommodities;
import com.cybenia.tv.vod.model.TrailerVideos;
import com.cybenia.tv.vod.presenter.VideoDetailPresenter;
import com.cybenia.tv.vod.presenter.VideoDetailPresenterImpl;
import com.cybenia.tv.vod.ui.VideoDetailLayoutManager;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.view.CustomRecyclerView;
import com.cybenia.tv.vod.view.VideoDetailView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class VideoDetailActivity extends BaseFragmentActivity implements VideoDetailView, ViewPager.OnPageChangeListener {
    private static String TAG = VideoDetailActivity.class.getSimpleName();

    private VideoDetailAdapter mAdapter;
    private SimpleDraweeView mBgView;
    private CustomRecyclerView mRecyclerView;
    /**
     * Gets the current video type from handleData; addAlbumData later switches the episode row on
     * or off through it.
     */
    private VideoDetailLayoutManager mLinearLayoutManager;

    private LoadingView mLoadingView;
    private View mErrorView;

    /**
     * Exactly one of mVideoId and mAlbumId comes from the intent, and mVideoType decides which;
     * addAlbumData fills in the other one from the album response.
     */
    private int mVideoId;
    private int mAlbumId;
    private int mVideoType;
    /**
     * Carousel flag, episode order and episode vid come from intent extras and are passed
     * unchanged to the adapter in handleData.
     */
    private boolean mIsCarousel;
    private int mCarouselEpisode;
    private int mCarouselEpisodeVid;
    private VideoDetailPresenter mVideoPresenter;

    private LoginUserInformationHelper mHelper;
    private User mUser;
    private UserDao mUserDao;
    /**
     * Set to null on every new intent; startPlayerActivity picks an episode from its videos list
     * by position.
     */
    private EpisodeVideos mEpisodeVideos;
    private AlbumInfo mAlbumInfo;
    private int mCateCode;

    /**
     * True until the first commodity or album callback arrives, so that only the first callback
     * does a full bind and later reloads send partial updates.
     */
    private boolean isCommFirst;
    private boolean isAlbumFirst;

    /**
     * Set true in onPause and consumed and reset in onResume, so album info is reloaded only when
     * the activity comes back from the background.
     */
    private boolean mReloadAlbumInfo;//刷新页面

    private static final int MSG_SAVE_USER_INFO_TO_DB = 1;
    /**
     * Created while the activity is being constructed on the main thread, so the no-argument
     * Handler posts to that thread's looper. The message writes whatever mUser holds when it is
     * handled, not when it was sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SAVE_USER_INFO_TO_DB:
                    mUserDao.insertOrReplace(mUser);
                    break;
            }
        }
    };
    /**
     * Set by RefreshVideoDetailEvent and cleared in onResume after the loading view is shown.
     */
    private boolean needRefresh;

    /**
     * Read from the "is_from_bootactivity" extra; when true, releasing the back key also opens the
     * home activity.
     */
    private boolean fromBootActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        // Removes the window background so it is not drawn underneath the full-screen layout.
        getWindow().setBackgroundDrawable(null);

        mBgView = (SimpleDraweeView) findViewById(R.id.fragment_bg);
        mRecyclerView = (CustomRecyclerView) findViewById(R.id.detail_list);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mErrorView = (View) findViewById(R.id.err_view);
        TextView errHint = (TextView) findViewById(R.id.error_hint);
        ImageView errIcon = (ImageView) findViewById(R.id.error_icon);

        errHint.setText(getResources().getString(R.string.video_detail_err_hint));
        errIcon.setImageResource(R.drawable.ic_hfc_no_record);

        // The adapter has to exist before handleData runs, because handleData pushes the id, type
        // and carousel parameters into it.
        mAdapter = new VideoDetailAdapter(this, mRecyclerView);
        // Without an intent, handleData does not run and both ids stay 0, so the presenter is
        // initialised with id 0.
        if (getIntent() != null) {
            fromBootActivity = getIntent().getBooleanExtra("is_from_bootactivity", false);
            handleData();
        }

        // Built after handleData so that setDataType gets the video type from the intent and not
        // the default 0.
        mLinearLayoutManager = new VideoDetailLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLinearLayoutManager.setDataType(mVideoType);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mRecyclerView.setAdapter(mAdapter);

        // Starts without commodity-button focus; a RefreshVideoDetailEvent later turns it on.
        mAdapter.setCommdityButtonFocus(false);
        mVideoPresenter = new VideoDetailPresenterImpl(this, mVideoType);
        // getDetailDataId depends on the mVideoType and id that handleData just set, so this call
        // must come after handleData.
        mVideoPresenter.initialize(getApplicationContext(), getDetailDataId());

        mHelper = LoginUserInformationHelper.getHelper(getApplicationContext());
        mUserDao = DaoSessionInstance.getDaoSession(this).getUserDao();

        isCommFirst = true;
        isAlbumFirst = true;
        mReloadAlbumInfo = false;
        // Reports a page-view event carrying the same album or video id that the presenter was
        // given.
        RequestManager.getInstance().onEvent("5_info", "100001", String.valueOf(getDetailDataId()), null, null, null, null);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // The activity instance is reused, so the old adapter data, the child views and the
        // episode list are cleared before the new extras are read.
        super.onNewIntent(intent);
        mAdapter.clearAllData();
        mRecyclerView.removeAllViews();
        mRecyclerView.removeAllViewsInLayout();
        mEpisodeVideos = null;
        if (getIntent() != null) {
            // setIntent must come before handleData, because handleData reads everything through
            // getIntent.
            setIntent(intent);
            handleData();
        }
        mLinearLayoutManager.setDataType(mVideoType);
        // A new presenter is built because the video type of the new intent may differ from the
        // old one.
        mVideoPresenter = new VideoDetailPresenterImpl(this, mVideoType);
        mVideoPresenter.initialize(getApplicationContext(), getDetailDataId());

        isCommFirst = true;
        isAlbumFirst = true;
        mReloadAlbumInfo = false;
        RequestManager.getInstance().onEvent("5_info", "100001", String.valueOf(getDetailDataId()), null, null, null, null);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Missing extras default to 0 or false. The "aid" extra means an album id when video_type is 0
     * and a video id otherwise: video_type 0 with aid 42 gives mAlbumId 42, while video_type 1
     * with aid 42 gives mVideoId 42.
     */
    private void handleData() {
        mVideoType = getIntent().getIntExtra("video_type", 0);
        mIsCarousel = getIntent().getBooleanExtra("is_from_carousel", false);
        mCarouselEpisode = getIntent().getIntExtra("video_order", 0);
        mCarouselEpisodeVid = getIntent().getIntExtra("vid", 0);
        mCateCode = getIntent().getIntExtra("cate_id", 0);

        if (mVideoType == 0) {
            mAlbumId = getIntent().getIntExtra("aid", 0);
            mAdapter.setAid(mAlbumId);
            Logger.d(TAG, "aid = " + mAlbumId);
        } else {
            mVideoId = getIntent().getIntExtra("aid", 0);
            mAdapter.setVid(mVideoId);
            Logger.d("TAG", "vid = " + mVideoId);
        }

        mAdapter.setVideoType(mVideoType);
        mAdapter.setCarouselParams(mIsCarousel, mCarouselEpisode, mCarouselEpisodeVid);
    }

    /**
     * Example: mVideoType 0 with mAlbumId 42 returns 42, and mVideoType 1 with mVideoId 7 returns
     * 7.
     */
    public int getDetailDataId() {
        return (mVideoType == 0 ? mAlbumId : mVideoId);
    }

    @Override
    public void showLoading() {
        mLoadingView.show();
        mErrorView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the list and background laid out while the loading view
        // is shown.
        mBgView.setVisibility(View.INVISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mBgView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mLoadingView.hide();
    }

    @Override
    public void addAlbumData(AlbumInfo model) {
        // The first album callback binds the whole content; later ones, such as the reload from
        // onResume, only update the like button.
        if (isAlbumFirst) {
            mAdapter.setContentData(model, true);
            isAlbumFirst = false;
        } else {
            mAdapter.changeLikeBtn(model);
        }
        // Fills in the id the intent did not supply: for an album page the video id comes from
        // getTvVerId, and for a video page the album id comes from getId.
        if (mVideoType == 0) {
            mVideoId = model.getData().getTvVerId();
            mAdapter.setVid(mVideoId);
            Logger.d("TAG", "vid = " + model.getData().getTvVerId());
        } else {
            mAlbumId = model.getData().getId();
            mAdapter.setAid(mAlbumId);
        }
        mAlbumInfo = model;

        if (model.getData() != null) {
            setBackground(model.getData().getAlbumExtendsPic_640_360());
            // The episode row is hidden only when the category code equals 100.
            mLinearLayoutManager.showEpisode(model.getData().getCateCode() != 100);
        }
    }


    @Override
    public void addRecommendData(VideoDetailRecommend model) {
        mAdapter.setRecommendData(model);
    }

    @Override
    public void addAlbumTrailerList(List<TrailerVideos.Data.Result.Video> trailerVideoEntityList) {
        mAdapter.setAlbumTrailerVideos(trailerVideoEntityList);
    }

    @Override
    public void addCommodityData(FilmCommodities model) {
        // The second argument is true only for the first commodity callback after onCreate or
        // onNewIntent, and false for every reload.
        if (isCommFirst) {
            mAdapter.setCommodityData(model, true);
            isCommFirst = false;
        } else {
            mAdapter.setCommodityData(model, false);
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onAlbumError() {
        mRecyclerView.setVisibility(View.INVISIBLE);
        mBgView.setVisibility(View.INVISIBLE);
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingView.hide();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Passing the old controller lets Fresco reuse the view's existing controller. The listener
     * dims the view to 0.2 alpha once a final image is set, and restores full alpha when the image
     * info is null or the load fails.
     */
    public void setBackground(String url) {
        ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                if (imageInfo == null) {
                    mBgView.setAlpha(1f);
                    return;
                }
                mBgView.setAlpha(0.2f);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                mBgView.setAlpha(1f);
            }
        };

        DraweeController placeHolderDraweeController = Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(mBgView.getController())
                .setControllerListener(controllerListener).build();
        mBgView.setController(placeHolderDraweeController);
    }

    /**
     * Uses the VR player when the video type is 1 or the album category code is 213, and adds the
     * episode's VR mode; otherwise uses PlayerActivity. The episode vid is looked up at position
     * in mEpisodeVideos.
     */
    private void startPlayerActivity(int position) {
        Intent intent = new Intent(this, PlayerActivity.class);
        if (mVideoType == 1 || mAlbumInfo.getData().getCateCode() == 213) {
            intent.setClass(this, VrPlayerActivity.class);
            intent.putExtra("mode", mEpisodeVideos.videos.get(position).tvIsVr);
        }

        intent.putExtra("video_type", mVideoType);
        intent.putExtra("aid", mAlbumId);
        intent.putExtra("vid", mEpisodeVideos.videos.get(position).tvVerId);
        intent.putExtra("video_type", mVideoType);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Arms the reload that the next onResume performs.
        mReloadAlbumInfo = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * On the first resume after onCreate the reload flag is still false, so only the user-info
     * request and the play-button update run.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUserInfo();
        if (needRefresh) {
            showLoading();
            needRefresh = false;
        }
        mAdapter.changePlayBtn();
        if (mReloadAlbumInfo) {
            // Reloads commodities only when album info is already loaded, belongs to the current
            // mAlbumId, and at least one of the fee, OTT fee, corner type or early-access checks
            // matches.
            if (mAlbumInfo != null && mAlbumInfo.getData() != null &&
                    mAlbumInfo.getData().getId() == mAlbumId &&
                    (mAlbumInfo.getData().getTvIsFee() == 2 || mAlbumInfo.getData().getOttFee() == 1 ||
                            mAlbumInfo.getData().getCornerType() == 5 || mAlbumInfo.getData().gettvIsEarly() > 0)) {
                mVideoPresenter.loadCommodity();
            }
            // Once album data has been bound, this reload only reaches changeLikeBtn in
            // addAlbumData.
            mVideoPresenter.loadAlbuminfo(false);
        }
        // Cleared unconditionally, so a resume without a preceding pause never reloads.
        mReloadAlbumInfo = false;
    }

    @Override
    protected boolean isEventBusAvailable() {
        return true;
    }

    @Subscribe
    public void onEventMainThread(RefreshUserEvent userEvent) {

    }

    /**
     * Does not reload right away; it only marks the page so the next onResume shows loading, and
     * it gives the commodity button focus.
     */
    @Subscribe
    public void onEventMainThread(RefreshVideoDetailEvent event) {
        if (event != null) {
            needRefresh = true;
            mAdapter.setCommdityButtonFocus(true);
        }
    }

    /**
     * Volley delivers responses on the main thread. A body that Gson cannot parse leaves
     * loginResult null and nothing happens; only status 200 with non-null data updates state.
     */
    private void getUserInfo() {
        Request<String> stringRequest = new StringRequest(Request.Method.GET, UrlWrapper.getUserInfoUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Gson gson = new Gson();
                Login loginResult = null;
                try {
                    loginResult = gson.fromJson(s, Login.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (loginResult != null) {
                    Login.LoginData loginData = loginResult.getData();
                    if (loginData == null) {
                        return;
                    }
                    int loginStatus = loginResult.getStatus();
                    if (loginStatus == 200) {
                        List<Login.LoginData.Privilege> privileges = loginData.getPrivileges();
                        User sohuUser = loginData.getSohuUser();
                        // The first privilege with id 3 and a positive expireIn sets grade 1 and
                        // stops the loop. If no privilege matches by the last index, grade 0 is
                        // saved once. Example: [id 1, id 3 with expireIn 0] reaches index 1 with
                        // no match and saves grade 0.
                        if (privileges != null && privileges.size() > 0) {
                            for (int i = 0; i < privileges.size(); i++) {
                                Login.LoginData.Privilege privilege = privileges.get(i);
                                long privilegeId = privilege.getId();
                                long expireIn = privilege.getExpireIn();
                                // privilege id 3 is the VIP membership
                                if (privilegeId == 3 && expireIn > 0) {
                                    saveNonMemberInfo(sohuUser, 1, privilege.getTime(), String.valueOf(expireIn));
                                    break;
                                } else {
                                    if (i == (privileges.size() - 1)) {
                                        saveNonMemberInfo(sohuUser, 0, "0", "0");
                                    }
                                }
                            }
                        } else {
                            saveNonMemberInfo(sohuUser, 0, "0", "0");
                        }
                        // The user object is stored in the helper right away, but the database
                        // write goes through the handler.
                        mUser = sohuUser;
                        mHelper.putSohuUserInformation(mUser);
                        mHandler.sendEmptyMessage(MSG_SAVE_USER_INFO_TO_DB);

                        // The ticket and like-rank requests run only after a successful user-info
                        // response, because they read the passport and token from the helper.
                        getUserTicket();
                        getUserLikeRank();
                        PostHelper.postLoginSuccessEvent();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        VolleySingleton.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Stores the ticket number only for status 200 with data present. A null number, or one that
     * equals the text "null" after trimming, is dropped without posting an event.
     */
    private void getUserTicket() {
        Request<String> stringRequest = new StringRequest(Request.Method.GET,
                UrlWrapper.getUserTicketUrl(mHelper.getLoginPassport(), mHelper.getLoginToken()),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Gson gson = new Gson();
                        Ticket ticket = null;
                        try {
                            ticket = gson.fromJson(s, Ticket.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ticket != null) {
                            int status = ticket.getStatus();
                            ticket.getMessage();
                            Ticket.TicketData ticketData = ticket.getData();
                            if (status == 200 && ticketData != null) {
                                String number = ticketData.getNumber();
                                if (number != null) {
                                    number = number.trim();
                                }
                                if (number == null || number.equals("null")) {
                                    return;
                                }
                                mHelper.putUserTicketNumber(number);
                                PostHelper.postTicketEvent();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        VolleySingleton.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Unlike the other two requests, this one treats status 0 as success. A rank of 0 or below is
     * stored as 1, so 0 becomes 1 while 57 stays 57.
     */
    private void getUserLikeRank() {
        GsonRequest<UserLikeRank> userLikeRankGsonRequest = new GsonRequest<>(Request.Method.GET,
                UrlWrapper.getUserLikeRankUrl(mHelper.getLoginPassport(), "nocheck"), UserLikeRank.class, new Response.Listener<UserLikeRank>() {
            @Override
            public void onResponse(UserLikeRank userLikeRank) {
                if (userLikeRank != null) {
                    long rank = userLikeRank.getData();
                    userLikeRank.getMessage();
                    int status = userLikeRank.getStatus();
                    if (status == 0) {
                        if (rank <= 0) {
                            rank = 1;
                        }
                        mHelper.putUserLikeRank(rank);
                        PostHelper.postUserLikeRankingEvent();
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        VolleySingleton.getInstance().addToRequestQueue(userLikeRankGsonRequest);
    }

    /**
     * Writes the same grade, time and expiry to the helper (when one exists) and to the user
     * object. It is called with grade 1 for a matching privilege as well as with grade 0 and "0"
     * values.
     */
    private void saveNonMemberInfo(User sohuUser, int grade, String time, String expireIn) {
        if (mHelper != null) {
            mHelper.putUserGrade(grade);
            mHelper.putVipTime(time);
            mHelper.putVipExpireIn(expireIn);
        }
        sohuUser.setVipStatus(grade);
        sohuUser.setVipTime(time);
        sohuUser.setVipExpireIn(expireIn);

    }

    /**
     * The event is still passed to super after starting home, so the normal back handling for this
     * activity also runs.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fromBootActivity) {
                startHomeActivity();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Exposes whether this page was opened with the "is_from_bootactivity" flag set.
     */
    public boolean getFromBootActivity() {
        return fromBootActivity;
    }

    private void startHomeActivity() {
        ActivityLauncher.startHomeActivity(this);
    }
}
