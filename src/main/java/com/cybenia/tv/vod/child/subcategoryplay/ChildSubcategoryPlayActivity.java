/*
 * Shows a category of children's videos as a small embedded player beside a vertical list, and
 * plays each item in turn. The category id and video type come from the intent's URI query or,
 * failing that, its extras. loadSubVideoList fetches the list, fills the adapter and plays the
 * first entry through setPlayerUIAndPlay. That method also serves item clicks and the adapter's
 * play-next path, updating the title, info text, player and list selection together. mAid and mVid
 * record the playing item so onResume can restart what onPause stopped, and the key, focus and
 * click handlers steer D-pad focus between the player, the detail button and the list.
 */
package com.cybenia.tv.vod.child.subcategoryplay;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.BaseActivity;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.api.NetworkApi;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.lib.model.VideoGridListBean;
import com.cybenia.tv.vod.lib.rvhelper.BaseQuickAdapter;
import com.cybenia.tv.vod.lib.utils.Spanny;
import com.cybenia.tv.vod.lib.utils.UrlWrapper;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.player.CommonVideoView;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.SimplifyScaleScreenViewNew;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ChildSubcategoryPlayActivity extends BaseActivity implements
        ChildSubcategoryPlayAdapter.OnPlayNextAlbumCallback, BaseQuickAdapter.OnItemClickListener, SimplifyScaleScreenViewNew.SimplifyPlayerCallback, View.OnKeyListener, View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Category used in every request and log event; it is Integer.MAX_VALUE when the intent has
     * neither URI data nor a cate_id extra.
     */
    private int mOttCategoryId;
    /**
     * Taken from the response's extend.name and used as the large prefix of the title; it is null
     * until the first successful load.
     */
    private String mTitleString;

    private ChildSubcategoryPlayRecyclerView mList;
    private ChildSubcategoryPlayAdapter mAdapter;
    private CommonVideoView mPlayer;

    private TextView mActivityTitleView;
    private TextView mAlbumInfoView;
    private TextView mAlbumBtn;
    private FocusBorderView mFocusBorderView;
    /**
     * Subscription of the list request in flight, kept so cancleNetworkRequest can dispose it.
     */
    private Disposable mDisposable;
    private LoadingView mLoadingView;
    private View mContentView;
    private View mErrorView;

    private SimplifyScaleScreenViewNew mScreenView;
    private View mScreenViewFocus;
    private View mScreenViewCover;
    private TextView mTip;

    /**
     * Ids last handed to the player; for PGC items both hold the same videoId.
     */
    private int mAid;
    private int mVid;
    private boolean mIsPgc;
    /**
     * Set only when onPause actually stopped playback, so onResume replays just in that case and
     * not on the first resume.
     */
    private boolean mIsSleep = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageName("child_subcate_play");
        setContentView(R.layout.activity_child_sub_play);
        getWindow().setBackgroundDrawableResource(R.drawable.activity_child_bg);
        initView();
        // Must run after initView, because the request path uses mAdapter and the loading, content
        // and error views.
        handIntent();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, handIntent would keep reading the intent that first started the
        // activity.
        setIntent(intent);

        showLoading();
        // Disposing the old subscription stops the previous category's response from reaching
        // onNext and overwriting the new list.
        cancleNetworkRequest();
        handIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mIsSleep) {
            mIsSleep = false;
            replay();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mScreenView is created in initView, so after onCreate this check always passes.
        if (mScreenView != null) {
            mIsSleep = true;
            mScreenView.stopPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancleNetworkRequest();
        mList.clearMessages();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In full screen, every key goes to the player, so onKey's focus routing is bypassed until
        // it leaves full screen.
        return mPlayer.isFullScreen() ? mPlayer.dispatchKeyEvent(event) : super.dispatchKeyEvent(event);
    }

    private void cancleNetworkRequest() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // Also empties the list, so stale items from the previous category are not shown while the
        // new request loads.
        mAdapter.setNewData(null);
    }

    private void handIntent() {
        // URI parameters win over extras; any non-zero video_type means PGC, e.g.
        // "?cate_id=12&video_type=1" gives category 12 with mIsPgc true.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            mOttCategoryId = Util.convertStringToInt(uri.getQueryParameter("cate_id"));
            mIsPgc = Util.convertStringToInt(uri.getQueryParameter("video_type")) != 0;
        } else {
            mOttCategoryId = getIntent().getIntExtra("cate_id", Integer.MAX_VALUE);
            mIsPgc = getIntent().getIntExtra("video_type", 0) != 0;
        }
        // The visit event is logged before the request starts, so it is recorded even if loading
        // fails.
        RequestManager.getInstance().onEvent(pageName, "100001", String.valueOf(mOttCategoryId),
                String.valueOf(mIsPgc), null, null, null);
        loadSubVideoList();
    }

    private void initView() {

        mLoadingView =  findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.err_view);

        mContentView = findViewById(R.id.container);

        mScreenView = new SimplifyScaleScreenViewNew(this, null);
        mScreenView.setCirculate(false);
        mScreenView.setSimplifyPlayerCallback(this);

        mScreenViewFocus = findViewById(R.id.cs_focus_view);
        mScreenViewCover = findViewById(R.id.cs_cover_view);
        mTip = (TextView) findViewById(R.id.cs_tip);

        mScreenViewFocus.setOnFocusChangeListener(this);
        mScreenViewFocus.setOnKeyListener(this);
        mScreenViewFocus.setOnClickListener(this);


        mActivityTitleView = (TextView) findViewById(R.id.title);
        mAlbumInfoView = (TextView) findViewById(R.id.album_info);

        mAlbumBtn = (TextView) findViewById(R.id.album_btn);
        mAlbumBtn.setOnClickListener(this);
        mAlbumBtn.setOnKeyListener(this);
        mAlbumBtn.setOnFocusChangeListener(this);

        mList = (ChildSubcategoryPlayRecyclerView) findViewById(R.id.list);
        mList.addOnItemClickListener(this);

        mPlayer = (CommonVideoView) findViewById(R.id.cvv);

        mFocusBorderView = (FocusBorderView) findViewById(R.id.focus_border_view);
        mFocusBorderView.setRoundCorner(true);

        mList.setFocusBorderView(mFocusBorderView);
        // The RecyclerView creates and binds its own adapter in init, so the activity fetches it
        // instead of making one.
        mAdapter = (ChildSubcategoryPlayAdapter) mList.getAdapter();
        mAdapter.setPlayCallback(this);
        mAdapter.setOnKeyListener(this);

        showLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mAdapter.setSelectPos(position);

        // log upload
        RequestManager.getInstance().onEvent(pageName, pageName + "_list_item", String.valueOf(mOttCategoryId),
                String.valueOf(mIsPgc), String.valueOf(position), null, null);

        // Plays the clicked item and refreshes the title and info text for its position.
        setPlayerUIAndPlay(mAdapter.getData().get(position), position);
    }

    /**
     * Only network errors reach this; an empty or malformed response returns early in onNext and
     * leaves the loading view up.
     */
    public void onError() {
        mLoadingView.hide();
        mErrorView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
    }

    public void showLoading() {
        mLoadingView.show();
        mErrorView.setVisibility(View.GONE);
        mContentView.setVisibility(View.GONE);
    }

    public void hideLoading() {
        mContentView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);

        mLoadingView.hide();

        // Initial focus goes to the player's focus view so D-pad navigation starts from the
        // player.
        mScreenViewFocus.requestFocus();

    }

    @Override
    public void onPlayed() {

    }

    /**
     * playNext returning false shows the completion screen instead of advancing.
     */
    @Override
    public void onPlayCompleted() {
        mScreenView.stopPlay();
        if (!mAdapter.playNext()) {
            mScreenView.showComplete();
        }
    }

    /**
     * Restores the overlay views above the player, which onClick brought to the front when going
     * full screen.
     */
    @Override
    public void onChangeToSmallScreen() {
        mScreenViewCover.bringToFront();
        mScreenViewFocus.bringToFront();
        mFocusBorderView.bringToFront();
        mTip.bringToFront();
    }

    /**
     * Returning true consumes the key, blocking the default focus search; this confines focus to
     * the player area, the detail button and the list.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.cs_focus_view:
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT://key right
                            // Right from the player jumps into the list at the playing item, not
                            // at whatever item last had focus.
                            mList.scrollToPlayingItem();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_UP://key up

                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT://key left

                            return true;
                    }
                    break;
                case R.id.album_btn:
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT://key right
                            mList.scrollToPlayingItem();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_DOWN://key down
                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT://key left

                            return true;
                    }
                    break;
                case R.id.list_item://list item
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT://key left

                            // Left from any list item goes straight back to the player, and right
                            // is swallowed so focus cannot leave the list that way.
                            mScreenViewFocus.requestFocus();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT://key right


                            return true;
                    }
                    break;

            }
        }

        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.cs_focus_view:
                if (hasFocus) {
                    mTip.setVisibility(View.VISIBLE);
                    mTip.bringToFront();
                    // The tip is shown on every device, but the focus border and its animation are
                    // skipped on touch-capable devices.
                    if (!Util.isSupportTouchVersion(this)) {
                        mFocusBorderView.setFocusView(v, false, 1);
                        FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.0f);
                    }
                } else {
                    mTip.setVisibility(View.GONE);
                    mFocusBorderView.setUnFocusView(v);
                }
                break;
            case R.id.album_btn:
                if (hasFocus) {
                    mFocusBorderView.setFocusView(v, false, 2);
                    FocusUtil.setFocusAnimator(v, mFocusBorderView);
                } else {
                    FocusUtil.setUnFocusAnimator(v);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cs_focus_view://full screen button
                // log upload
                RequestManager.getInstance().onEvent(pageName, pageName + "_fullscreen", String.valueOf(mOttCategoryId),
                        String.valueOf(mIsPgc), String.valueOf(mAid), null, null);

                // The screen view is brought above the overlay views; onChangeToSmallScreen puts
                // them back on top later.
                mScreenView.setFullScreen(true);
                mScreenView.bringToFront();

                break;
            case R.id.album_btn:
                // log upload
                RequestManager.getInstance().onEvent(pageName, pageName + "_detail_btn", String.valueOf(mOttCategoryId),
                        String.valueOf(mIsPgc), String.valueOf(mAid), null, null);

                // The type follows the same rule as the player: 2 for PGC, 0 otherwise.
                ChildActivityLauncher.startChildVideoDetailActivity(this, mAid, mIsPgc ? 2 : 0, 21);
                break;
        }
    }

    /**
     * PGC and regular categories use different list URLs, built with the same 15 and 1 arguments.
     */
    public void loadSubVideoList() {
        String url;
        if (mIsPgc) {
            url = UrlWrapper.getPgcListForMenu(mOttCategoryId, 15, 1);
        } else {
            url = UrlWrapper.getVideoListForMenu(mOttCategoryId, 15, 1);
        }
        NetworkApi.getVideoList(url, new Observer<VideoGridListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Saved so a new intent or onDestroy can cancel this request.
                mDisposable = d;
            }

            @Override
            public void onNext(VideoGridListBean value) {
                if (value == null || value.data == null || value.data.result == null || value.data.result.size() < 1) {
                    AppLogger.d("loadSubVideoList onNext() data format err");
                    return;
                }
                // The content is revealed only once there is at least one item to play.
                hideLoading();
                mTitleString = value.extend.name;
                mAdapter.setVideoType(mIsPgc);
                mAdapter.setNewData(value.data.result);

                // The first item starts playing automatically.
                setPlayerUIAndPlay(mAdapter.getData().get(0), 0);
            }

            @Override
            public void onError(Throwable e) {
                AppLogger.d("loadSubVideoList onError(), e == " + e);
                // Qualified with the outer class because the anonymous Observer has its own
                // onError(Throwable).
                ChildSubcategoryPlayActivity.this.onError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void setPlayerUIAndPlay(ListAlbumModel model, int pos) {
        Spanny title;
        if (mIsPgc) {
            title = new Spanny(mTitleString + " ", new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x60), false), new ForegroundColorSpan(Color.WHITE));
            title.append("" + (pos + 1), new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x30), false),
                    new ForegroundColorSpan(Color.WHITE));
            title.append(" / " + mAdapter.getItemCount(), new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x30), false),
                    new ForegroundColorSpan(0xffc2dbff));
            mActivityTitleView.setText(title);

            Spanny albumInfo = new Spanny(model.videoTitle + "\n",
                    new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x42), false), new ForegroundColorSpan(Color.WHITE));
            albumInfo.append("出品人：" + model.userName + " | " + FormatUtils.formatCount(model.playCount) + "人看过",
                    new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x30), false),
                    new ForegroundColorSpan(0x99ffffff));
            mAlbumInfoView.setText(albumInfo);

            // PGC items pass videoId as both ids with type 2.
            mScreenView.setPlayParamsAndPlay(model.videoId, model.videoId, 2);

            mAid = model.videoId;
            mVid = model.videoId;
            AppLogger.d("pgc, " + model.videoId + "," + model.videoId);
        } else {
            // Joins genres with " | ", e.g. "a,b" becomes "a | b | " and the trailing separator is
            // cut to give "a | b"; split always returns at least one element, so lastIndexOf finds
            // a separator.
            StringBuffer typeSb = new StringBuffer();
            for (String type : model.genreName.split(",")) {
                typeSb.append(type + " | ");
            }
            typeSb.delete(typeSb.lastIndexOf(" | "), typeSb.length());

            title = new Spanny(mTitleString + " ", new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x60), false), new ForegroundColorSpan(Color.WHITE));
            title.append("" + (pos + 1), new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x30), false),
                    new ForegroundColorSpan(Color.WHITE));
            title.append(" / " + mAdapter.getItemCount(), new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x30), false),
                    new ForegroundColorSpan(0xffc2dbff));
            mActivityTitleView.setText(title);

            Spanny albumInfo = new Spanny(model.tvName + "\n",
                    new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x42), false), new ForegroundColorSpan(Color.WHITE));
            // The year segment is left out when tvYear is 0.
            albumInfo.append(model.areaName + " | " + (model.tvYear != 0 ? model.tvYear + " | " : "") + typeSb.toString(),
                    new AbsoluteSizeSpan(getResources().getDimensionPixelOffset(R.dimen.x30), false),
                    new ForegroundColorSpan(0x99ffffff));
            mAlbumInfoView.setText(albumInfo);

            // Regular items play with the album id, the version id and type 0.
            mScreenView.setPlayParamsAndPlay(model.id, model.tvVerId, 0);

            mAid = model.id;
            mVid = model.tvVerId;
            AppLogger.d("vrs, " + model.id + "," + model.tvVerId);
        }
        // Marks the list entry and scrolls to it so the list follows whatever starts playing,
        // including auto-advance.
        mAdapter.setSelectPos(pos);
        mList.scrollToPlayingItem();
    }

    /**
     * Restarts the last item from its stored ids; the type is recomputed from mIsPgc, matching
     * what setPlayerUIAndPlay passed.
     */
    void replay() {
        mScreenView.setPlayParamsAndPlay(mAid, mVid, mIsPgc ? 2 : 0);
    }
}
