/*
 * Shows a coming-soon list next to a preview player. The chosen entry's details fill the text
 * views, and setUI starts its video. mPlayPos ties these parts together: it picks the entry shown,
 * is passed to the adapter as its current position, and wraps forward when a video completes so
 * the next entry plays. addComingSoonData accepts a list and onError shows the error view.
 * Playback stops in onPause and the list reloads in onResume, which replays the entry at mPlayPos.
 * Key events go to a full-screen player first, and held keys are throttled.
 */
package com.cybenia.tv.vod.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.adapter.ComingSoonAdapter;
import com.cybenia.tv.vod.customview.LoadingView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.ComingSoonModel;
import com.cybenia.tv.vod.lib.model.ComingSoonParameterModel;
import com.cybenia.tv.vod.lib.utils.LoginUserInformationHelper;
import com.cybenia.tv.vod.player.CommonVideoView;
import com.cybenia.tv.vod.presenter.ComingSoonPresenterImpl;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.ComingSoonView;
import com.cybenia.tv.vod.view.CustomLinearLayoutManager;
import com.cybenia.tv.vod.view.CustomLinearRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.SimplifyScaleScreenViewNew;

public class ComingSoonActivity extends BaseActivity implements ComingSoonView {


    private LoadingView mLoadingView;
    private View mErrorView;

    private CustomLinearRecyclerView mVideoListView;
    private ComingSoonAdapter mComingSoonAdapter;
    private CustomLinearLayoutManager mLayoutManager;
    private RelativeLayout mRoot;

    private View mScreenViewFocus;

    private SimplifyScaleScreenViewNew mScreenView;

    /**
     * Index into the current subject list of the entry whose details are shown and whose video
     * plays; setUI writes it and getNextPos advances it.
     */
    private int mPlayPos = 0;

    private TextView mTitle;
    private TextView mScore;
    private TextView mType;
    private TextView mYear;
    private TextView mTypeDesc;
    private TextView mTip;
    private TextView mActor;
    private TextView mDirector;
    private FocusBorderView mFocusBorderView;

    private ComingSoonPresenterImpl mPresenterImpl;
    private Gson gson;
    /**
     * Latest list accepted by addComingSoonData; playback completion reads the next entry from it,
     * and onResume reloads only once it is set.
     */
    private ComingSoonModel mComingData;
    /**
     * Set in onPause when playback is stopped, so onResume knows to reload and restart it.
     */
    private boolean mIsSleep = false;
    private boolean isFirst = true;
    /**
     * When false, the next idle scroll state with a focused row skips the focus-border move and
     * turns this back on, so each disable lasts for one event.
     */
    private boolean isEnableScrollListener = true;
    private LoginUserInformationHelper mHelper;
    /**
     * Subject to load, taken from the subject_id extra; 0 when the extra is absent.
     */
    private int mSubjectId;
    /**
     * Time of the last key-down passed on, which dispatchKeyEvent uses to throttle repeats.
     */
    private long lastTimeMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comingsoon);
        if (getIntent() != null)
            mSubjectId = getIntent().getIntExtra("subject_id", 0);
        // initData creates the presenter and issues the first load; initUI then builds the player,
        // the views and the list adapter.
        initData();
        initUI();
        showLoading();

        RequestManager.onEvent("6_coming", "100001", "" + mSubjectId, null, null, null, null);
        setPageName("6_coming");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading goes through addComingSoonData, whose setUI call restarts playback at
        // mPlayPos; without data from a first load there is nothing to resume.
        if (mIsSleep && mComingData != null) {
            mPresenterImpl.loadComingSoonModel(mSubjectId, mHelper.getLoginPassport());
            mIsSleep = false;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A full-screen player gets each key first; only keys it does not consume reach the
        // throttle and the window.
        if (findViewById(R.id.cvv) != null && ((CommonVideoView) findViewById(R.id.cvv)).isFullScreen) {
            boolean result = findViewById(R.id.cvv).dispatchKeyEvent(event);
            if (result)
                return true;
        }
        // Throttle held-down keys to one repeat per 300 ms
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                lastTimeMillis = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastTimeMillis < 300) {
                return true;
            }else {
                lastTimeMillis = System.currentTimeMillis();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
        mRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void addComingSoonData(ComingSoonModel model) {
        // An empty or partly missing response is handled like a failure and shows the error view.
        if (model == null || model.getData() == null || model.getData().getResult() == null ||
                model.getData().getResult().getSubjectInfos() == null || model.getData().getResult().getSubjectInfos().size() <= 0) {
            onError();
            return;
        }

        // mPlayPos indexes the new list, so it restarts at 0 when the list is shorter than it.
        if (mPlayPos >= model.getData().getResult().getSubjectInfos().size()) {
            mPlayPos = 0;
        }
        // Each entry carries its details as a JSON string in its parameter field, parsed here into
        // the album id, version id and display fields that setUI needs.
        ComingSoonParameterModel mComingParameterData = gson.fromJson(model.getData().getResult().getSubjectInfos().get(mPlayPos).getParameter(), ComingSoonParameterModel.class);
        // 设置大图信息ui , 获取视频的aid,vid
        setUI(model.getData().getResult().getSubjectInfos().get(mPlayPos), mComingParameterData, mPlayPos, false);

        mComingSoonAdapter.setComingData(model);
        if (isFirst) {
            mComingSoonAdapter.notifyDataSetChanged();
        } else {
            // Rows outside the visible window are rebound, while visible rows keep their views and
            // only get their booking button text rewritten; with rows 3 to 7 visible in a 12-entry
            // list, ranges 0–2 and 8–11 are notified.
            int firstPos = mLayoutManager.findFirstVisibleItemPosition();
            int lastPos = mLayoutManager.findLastVisibleItemPosition();
            if (firstPos > 0) {
                mComingSoonAdapter.notifyItemRangeChanged(0, firstPos);
            }
            if (model != null && model.getData() != null &&
                    model.getData().getResult() != null && model.getData().getResult().getSubjectInfos() != null && lastPos < (model.getData().getResult().getSubjectInfos().size() - 1)) {
                mComingSoonAdapter.notifyItemRangeChanged(lastPos + 1, model.getData().getResult().getSubjectInfos().size() - 1 - lastPos);
            }
            for (int i = firstPos; i <= lastPos; i++) {
                RecyclerView.ViewHolder viewHolder = mVideoListView.findViewHolderForAdapterPosition(i);
                // A reservation flag of 0 shows the book-now label; any other value shows the
                // cancel-reservation label.
                if (viewHolder != null && viewHolder.itemView != null) {
                    ((Button) viewHolder.itemView.findViewById(R.id.btn_coming_soon_book)).setText(model.getData().getResult().getSubjectInfos().get(i).isReserve() == 0 ? "立即预约" : "取消预约");
                }
            }
        }
        // Stored after rendering, so the playback callbacks and onResume work on this list.
        mComingData = model;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mIsSleep is only set when a player exists to stop.
        if (mScreenView != null) {
            mIsSleep = true;
            mScreenView.stopPlay();
        }
    }

    @Override
    public void onError() {
        // The player leaves full screen before the content is hidden behind the error view.
        if (mScreenView != null) {
            mScreenView.setFullScreen(false);
        }
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mRoot.setVisibility(View.GONE);
    }

    private void initUI() {
        // Player view built in code with no attribute set; its callbacks below drive playback
        // through the list.
        mScreenView = new SimplifyScaleScreenViewNew(ComingSoonActivity.this, null);

        mVideoListView = (CustomLinearRecyclerView) findViewById(R.id.cs_videolist);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mErrorView = findViewById(R.id.err_view);
        mScreenViewFocus = findViewById(R.id.cs_focus_view);
        mRoot = (RelativeLayout) findViewById(R.id.cs_root);

        mTitle = (TextView) findViewById(R.id.cs_title);
        mScore = (TextView) findViewById(R.id.cs_score);
        mType = (TextView) findViewById(R.id.cs_type);
        mYear = (TextView) findViewById(R.id.cs_year);
        mTypeDesc = (TextView) findViewById(R.id.cs_type_desc);
        mTip = (TextView) findViewById(R.id.cs_tip);
        mActor = (TextView) findViewById(R.id.cs_actor);
        mDirector = (TextView) findViewById(R.id.cs_director);

        mFocusBorderView = (FocusBorderView) findViewById(R.id.fragment_item_focus);

        mScreenView.setCirculate(false);
        mScreenView.setSimplifyPlayerCallback(new SimplifyScaleScreenViewNew.SimplifyPlayerCallback() {
            @Override
            public void onPlayCompleted() {
                // Advance with wrap-around, then show and play the next entry, so the list plays
                // one entry after another.
                getNextPos();
                mScreenView.stopPlay();
                // 设置大图信息ui , 获取视频的aid,vid
                Gson gson = new Gson();
                ComingSoonParameterModel mComingParameterData = gson.fromJson(mComingData.getData().getResult().getSubjectInfos().get(mPlayPos).getParameter(), ComingSoonParameterModel.class);
                setUI(mComingData.getData().getResult().getSubjectInfos().get(mPlayPos), mComingParameterData, mPlayPos, false);
                // In full screen, the adapter's last button index is reset to -1 and all rows are
                // rebound.
                if (mScreenView.isFullScreen()) {
                    mComingSoonAdapter.setLastBtnIndex(-1);
                    mComingSoonAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onChangeToSmallScreen() {
                // Clicking the preview brings the player to the front, so the focus overlay and
                // tip are raised again when it shrinks back.
                mScreenViewFocus.bringToFront();
                mTip.bringToFront();
                mComingSoonAdapter.setLastBtnIndex(-1);
                mComingSoonAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPlayed() {
            }
        });

        // Clicking the focused preview enlarges the player and logs a full-screen event.
        mScreenViewFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mScreenView.setFullScreen(true);
                mScreenView.bringToFront();
                RequestManager.getInstance().onEvent("6_coming", "6_coming_fullscreen", null, null, null, null, null);
            }
        });
        mScreenViewFocus.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The tip and the focus border follow the preview's focus state.
                if (hasFocus) {
                    mTip.setVisibility(View.VISIBLE);
                    mTip.bringToFront();
                    mFocusBorderView.setFocusView(v);
                } else {
                    mTip.setVisibility(View.GONE);
                    mFocusBorderView.setUnFocusView(v);
                }
            }
        });
        mScreenViewFocus.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // Right moves focus into the list; up and down are consumed so focus stays
                        // on the preview; other keys and key-ups fall through.
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            mScreenViewFocus.setSelected(false);
                            mComingSoonAdapter.requestFocus();
                            return true;
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return true;
                    }
                }
                return false;
            }
        });
        mVideoListView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The selected dot moves from the adapter's previous position to its current one;
                // rows that are not attached have no holder and are skipped, so this runs again on
                // each scroll as rows appear.
                if (recyclerView.findViewHolderForAdapterPosition(mComingSoonAdapter.mLastPos) != null &&
                        recyclerView.findViewHolderForAdapterPosition(mComingSoonAdapter.mLastPos).itemView != null)
                    recyclerView.findViewHolderForAdapterPosition(mComingSoonAdapter.mLastPos)
                        .itemView.findViewById(R.id.cs_item_dot).setSelected(false);

                if (recyclerView.findViewHolderForAdapterPosition(mComingSoonAdapter.mCurrentPos) != null &&
                        recyclerView.findViewHolderForAdapterPosition(mComingSoonAdapter.mCurrentPos).itemView != null)
                    recyclerView.findViewHolderForAdapterPosition(mComingSoonAdapter.mCurrentPos)
                        .itemView.findViewById(R.id.cs_item_dot).setSelected(true);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops with a row focused, the focus border moves onto that row's
                // focus area at scale 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && mVideoListView.getFocusedChild() != null) {
                    // A disable through setEnableScrollListener skips exactly one such event.
                    if (!isEnableScrollListener) {
                        isEnableScrollListener = true;
                        return;
                    }
                    RecyclerView.ViewHolder viewHolder = mVideoListView.getChildViewHolder(mVideoListView.getFocusedChild());
                    if (viewHolder != null && viewHolder.itemView != null && mFocusBorderView != null) {
                        mFocusBorderView.setFocusView(viewHolder.itemView.findViewById(R.id.cs_item_focus));
                        FocusUtil.setFocusAnimator(viewHolder.itemView.findViewById(R.id.cs_item_focus),
                                mFocusBorderView, 1f);
                    }
                }
            }
        });

        // The adapter gets the list view and this activity, and shares the focus border view.
        mComingSoonAdapter = new ComingSoonAdapter(mVideoListView, this);
        mComingSoonAdapter.setFocusView(mFocusBorderView);
        mLayoutManager = new CustomLinearLayoutManager(this);

        mLayoutManager.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.y176) * 2, getResources().getDimensionPixelSize(R.dimen.y176) * 2);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mVideoListView.setLayoutManager(mLayoutManager);
        mVideoListView.setAdapter(mComingSoonAdapter);
        // The list itself is not focusable, so focus lands on its rows.
        mVideoListView.setFocusable(false);
    }

    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Without an album id nothing happens: the texts, mPlayPos and playback all stay as they were.
     */
    public void setUI(ComingSoonModel.DataBean.ResultBean.SubjectInfosBean model, ComingSoonParameterModel parameterModel, int pos, boolean isClick) {
        if (parameterModel.getAlbumId() != null) {

            mTitle.setText(model.getName());
            mScore.setText(parameterModel.getScore());
            mType.setText(parameterModel.getAreaName());
            mYear.setText(parameterModel.getTvYear());

            StringBuffer typeSb = new StringBuffer();
            if (parameterModel.getGenreName() == null) {
                mTypeDesc.setVisibility(View.GONE);
            } else {
                mTypeDesc.setVisibility(View.VISIBLE);
                // Comma-separated genres become one line, each followed by three spaces: "A,B"
                // gives "A   B   ".
                String[] content = parameterModel.getGenreName().split(",");
                for (String type : content) {
                    typeSb.append(type + "   ");
                }
                mTypeDesc.setText(typeSb);
            }
            // The actor line is hidden for null, the text "null", or the words for none and
            // unknown; otherwise the names get the starring prefix and the same spacing.
            if (parameterModel.getAct() == null || parameterModel.getAct().equals("null")
                    || parameterModel.getAct().equals("无") || parameterModel.getAct().equals("未知")) {
                mActor.setVisibility(View.GONE);
            } else {
                mActor.setVisibility(View.VISIBLE);
                StringBuffer actSb = new StringBuffer("主演：");
                String[] act = parameterModel.getAct().split(",");
                for (String ac : act) {
                    actSb.append(ac + "   ");
                }
                mActor.setText(actSb.toString());
            }

            // Same rules as for actors, with the director prefix.
            if (parameterModel.getDirector() == null || parameterModel.getDirector().equals("null")
                    || parameterModel.getDirector().equals("无") || parameterModel.getDirector().equals("未知")) {
                mDirector.setVisibility(View.GONE);
            } else {
                mDirector.setVisibility(View.VISIBLE);
                StringBuffer dirSb = new StringBuffer("导演：");
                String[] dir = parameterModel.getDirector().split(",");
                for (String dr : dir) {
                    dirSb.append(dr + "   ");
                }
                mDirector.setText(dirSb);
            }
            // mPlayPos and the adapter's current position are updated together, so the dot
            // indicator follows the playing entry.
            mPlayPos = pos;
            mComingSoonAdapter.setCurrentPos(mPlayPos);
            // The album id must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException otherwise.
            mScreenView.setPlayParamsAndPlay(Integer.parseInt(parameterModel.getAlbumId()),
                    parameterModel.getTvVerId(), 0);
        }
    }

    /**
     * Passing false suppresses the focus-border move for the next idle scroll with a focused row.
     */
    public void setEnableScrollListener(boolean isEnableScrollListener) {
        this.isEnableScrollListener = isEnableScrollListener;
    }

    private void getNextPos() {
        // Example with 5 entries: 4 becomes 5, which wraps to 0; with no data yet, the index only
        // increments.
        mPlayPos++;
        if (mComingData != null && mPlayPos >= mComingData.getData().getResult().getSubjectInfos().size()) {
            mPlayPos = 0;
        }
    }

    private void initData() {
        gson = new Gson();
        mHelper = LoginUserInformationHelper.getHelper(this);
        mPresenterImpl = new ComingSoonPresenterImpl(this);
        // The request carries the subject id and the logged-in passport; isFirst is cleared right
        // after it is issued.
        mPresenterImpl.loadComingSoonModel(mSubjectId, mHelper.getLoginPassport());
        isFirst = false;
    }


}
