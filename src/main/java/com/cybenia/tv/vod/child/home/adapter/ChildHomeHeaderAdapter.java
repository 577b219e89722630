/*
 * Builds the single header row at the top of a vlayout-based children's home page and handles its
 * clicks, focus and keys for a remote control. A caller supplies the child's profile, the latest
 * play record, the latest collection and a recommendation through setDataSource, and
 * onBindViewHolder turns them into avatar, name, tile images and a cover picture. Inner listeners
 * draw a shared FocusBorderView around the focused view, shake views at edges that lead nowhere,
 * and start other screens with a click event logged for each. The standard-version button opens a
 * check dialog whose success finishes this activity and starts the regular home screen. releaseAll
 * drops the held references and must come last.
 */
package com.cybenia.tv.vod.child.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.child.data.model.ChildHomeHistoryAndCollectionModel;
import com.cybenia.tv.vod.child.data.model.ChildPlayerInfoModel;
import com.cybenia.tv.vod.child.home.view.ChildHomeLayoutManager;
import com.cybenia.tv.vod.child.home.view.ChildHomeRecyclerView;
import com.cybenia.tv.vod.child.setting.ChildControlJudgelmentDialog;
import com.cybenia.tv.vod.child.utils.ChildActivityLauncher;
import com.cybenia.tv.vod.child.utils.RoundedLabelUtil;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.valsaro.base.utils.StringUtil;

/**
 * A one-item DelegateAdapter whose layout helper, view type and owning recycler view are fixed at
 * construction. The adapter is also the dialog's input and cancel listener.
 */
public class ChildHomeHeaderAdapter extends DelegateAdapter.Adapter<ChildHomeHeaderAdapter.HeaderViewHolder> implements ChildControlJudgelmentDialog.InputSuccessListener, DialogInterface.OnCancelListener {
    private LayoutHelper mLayoutHelper;
    private int mItemViewType;
    private Context mContext;
    private FocusBorderView mFocusBorderView;
    private ChildHomeHistoryAndCollectionModel.DataBean.CollectionRecordsBean mCollection;
    private ChildHomeHistoryAndCollectionModel.DataBean.PlayReocrdsBean mPlayHistory;
    private HomeRecommendBean.Data.Content mRecommendCtn;
    private HeaderKeyListener mHeaderKeyListener;
    private ChildControlJudgelmentDialog mDialog;
    private ChildHomeRecyclerView mRecyclerView;
    /**
     * -1 means no sex is set and selects the default avatar. 0 selects the girl icon, and any
     * other value selects the boy icon.
     */
    private int mChildSex = -1;
    private String mChildName;
    /**
     * When true, the next bind skips grabbing focus for the player cover. That bind then clears
     * the flag, so one setBlockFocus(true) suppresses a single bind.
     */
    private boolean isBlockFocus;

    public ChildHomeHeaderAdapter(Context mContext, LayoutHelper mLayoutHelper, int mItemViewType, ChildHomeRecyclerView mRecyclerView) {
        this.mContext = mContext;
        this.mLayoutHelper = mLayoutHelper;
        this.mItemViewType = mItemViewType;
        this.mRecyclerView = mRecyclerView;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    /**
     * A holder is inflated only when the requested type equals the type given at construction. For
     * any other type the method returns the initial null.
     */
    @Override
    public HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HeaderViewHolder holder = null;
        if (mItemViewType == viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_child_home_header, parent, false);
            holder = new HeaderViewHolder(view);
        }
        return holder;
    }

    /**
     * The cover requests focus only when focus is not blocked and findFirstVisibleItemPosition is
     * 0 or below, meaning the header is the first visible row or nothing is laid out. Example:
     * blocked is false and the first visible position is 3, so the else branch runs and simply
     * sets the flag to false again.
     */
    @Override
    public void onBindViewHolder(HeaderViewHolder holder, int position) {
        if (!isBlockFocus && ((ChildHomeLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition() <= 0) {
            holder.giv_child_home_header_player_cover.requestFocus();
        } else {
            isBlockFocus = false;
        }
        // An empty or null name falls back to a fixed placeholder text.
        if (!StringUtil.isEmpty(mChildName)) {
            holder.tv_header_user_name.setText(mChildName);
        } else {
            holder.tv_header_user_name.setText("宝贝昵称");
        }
        if (mChildSex == -1) {
            holder.iv_header_user_icon_ctn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_child_default_user_icon));
        } else if (mChildSex == 0) {
            holder.iv_header_user_icon_ctn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_child_user_icon_girl));
        } else {
            holder.iv_header_user_icon_ctn.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_child_user_icon_boy));
        }
        // A present collection loads its 640x360 picture, passing the default collection drawable
        // as the other two image arguments, and shows the label in place of the hint text. When it
        // is absent, the plain drawable and the hint text are shown instead.
        if (mCollection != null) {
            holder.giv_child_home_header_collection.setImageRes(mCollection.getAlbumPic_640_360(),
                    mContext.getResources().getDrawable(R.drawable.btn_child_home_header_collection),
                    mContext.getResources().getDrawable(R.drawable.btn_child_home_header_collection));
            holder.tv_child_home_collection_label.setVisibility(View.VISIBLE);
            holder.tv_child_home_collection_text.setVisibility(View.GONE);
        } else {
            holder.giv_child_home_header_collection.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_child_home_header_collection));
            holder.tv_child_home_collection_label.setVisibility(View.GONE);
            holder.tv_child_home_collection_text.setVisibility(View.VISIBLE);
        }

        // A play record drives both the history tile and the large cover, with corners rounded by
        // the y20 dimension. Without one, the history tile shows its hint, and the cover takes the
        // recommendation picture only if the recommendation exists and its URL is non-empty. In
        // every other case the cover is left as it was.
        if (mPlayHistory != null) {
            holder.giv_child_home_header_play_history.setImageRes(mPlayHistory.getVideoHorPic(),
                    mContext.getResources().getDrawable(R.drawable.btn_child_home_header_history),
                    mContext.getResources().getDrawable(R.drawable.btn_child_home_header_history));
            holder.giv_child_home_header_player_cover.setCornerImageRes(mPlayHistory.getVideoHorPic(),
                    mContext.getResources().getDimensionPixelSize(R.dimen.y20),
                    R.drawable.child_scale_player_bg,
                    R.drawable.child_scale_player_bg);
            holder.tv_child_home_history_label.setVisibility(View.VISIBLE);
            holder.tv_child_home_history_text.setVisibility(View.GONE);
        } else {
            holder.giv_child_home_header_play_history.setImageDrawable(mContext.getResources().getDrawable(R.drawable.btn_child_home_header_history));
            holder.tv_child_home_history_label.setVisibility(View.GONE);
            holder.tv_child_home_history_text.setVisibility(View.VISIBLE);
            if (mRecommendCtn != null) {
                if (!StringUtil.isEmpty(mRecommendCtn.getPicUrl())) {
                    holder.giv_child_home_header_player_cover.setCornerImageRes(mRecommendCtn.getPicUrl(),
                            mContext.getResources().getDimensionPixelSize(R.dimen.y20),
                            R.drawable.child_scale_player_bg,
                            R.drawable.child_scale_player_bg);
                }
            }
        }
    }

    /**
     * The header is always exactly one row.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return mItemViewType;
    }

    /**
     * An inner class, so it reads the adapter's mContext and mRecyclerView. It must therefore be
     * built before releaseAll clears them.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public Button btn_home_stander;
        public FrameLayout layout_control_center;
        public FrameLayout layout_child_home_header_play_history;
        public FrameLayout layout_child_home_header_collection;
        public GlideImageView giv_child_home_header_player_cover;
        public GlideImageView giv_child_home_header_play_history;
        public GlideImageView giv_child_home_header_collection;
        public TextView tv_header_user_name;
        public GlideImageView giv_child_home_header_search;
        public ImageView iv_header_user_icon_ctn;
        public TextView tv_child_home_history_label;
        public TextView tv_child_home_history_text;
        public TextView tv_child_home_collection_text;
        public TextView tv_child_home_collection_label;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            btn_home_stander = (Button) itemView.findViewById(R.id.btn_home_stander);
            layout_control_center = (FrameLayout) itemView.findViewById(R.id.layout_control_center);
            layout_child_home_header_play_history = (FrameLayout) itemView.findViewById(R.id.layout_child_home_header_play_history);
            layout_child_home_header_collection = (FrameLayout) itemView.findViewById(R.id.layout_child_home_header_collection);
            giv_child_home_header_player_cover = (GlideImageView) itemView.findViewById(R.id.giv_child_home_header_player_cover);
            giv_child_home_header_play_history = (GlideImageView) itemView.findViewById(R.id.giv_child_home_header_play_history);
            giv_child_home_header_collection = (GlideImageView) itemView.findViewById(R.id.giv_child_home_header_collection);
            tv_header_user_name = (TextView) itemView.findViewById(R.id.tv_header_user_name);
            // The search image is found by the id tv_child_home_header_search. Every focus, key
            // and click check below compares against that id, not a giv_ id.
            giv_child_home_header_search = (GlideImageView) itemView.findViewById(R.id.tv_child_home_header_search);
            giv_child_home_header_search.setImageRes(R.drawable.bg_child_home_header_search,
                    mContext.getResources().getDrawable(R.drawable.bg_child_home_header_search),
                    mContext.getResources().getDrawable(R.drawable.bg_child_home_header_search));
            iv_header_user_icon_ctn = (ImageView) itemView.findViewById(R.id.iv_header_user_icon_ctn);
            tv_child_home_history_label = (TextView) itemView.findViewById(R.id.tv_child_home_history_label);
            tv_child_home_history_text = (TextView) itemView.findViewById(R.id.tv_child_home_history_text);
            tv_child_home_collection_text = (TextView) itemView.findViewById(R.id.tv_child_home_collection_text);
            tv_child_home_history_label.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(mContext.getResources().getDimension(R.dimen.y20),
                    mContext.getResources().getColor(R.color.child_home_history_label_bg)));
            tv_child_home_collection_label = (TextView) itemView.findViewById(R.id.tv_child_home_collection_label);
            tv_child_home_collection_label.setBackgroundDrawable(RoundedLabelUtil.getRoundedDrawable(mContext.getResources().getDimension(R.dimen.y20),
                    mContext.getResources().getColor(R.color.child_home_collection_label_bg)));
            // The six interactive views share one focus listener and one click listener, which
            // tell the views apart by their view id.
            HeaderFocusChangeListener focusChangeListener = new HeaderFocusChangeListener();
            layout_control_center.setOnFocusChangeListener(focusChangeListener);
            layout_child_home_header_play_history.setOnFocusChangeListener(focusChangeListener);
            layout_child_home_header_collection.setOnFocusChangeListener(focusChangeListener);
            giv_child_home_header_search.setOnFocusChangeListener(focusChangeListener);
            giv_child_home_header_player_cover.setOnFocusChangeListener(focusChangeListener);
            btn_home_stander.setOnFocusChangeListener(focusChangeListener);
            HeaderClickListener clickListener = new HeaderClickListener();
            layout_control_center.setOnClickListener(clickListener);
            layout_child_home_header_play_history.setOnClickListener(clickListener);
            layout_child_home_header_collection.setOnClickListener(clickListener);
            giv_child_home_header_search.setOnClickListener(clickListener);
            btn_home_stander.setOnClickListener(clickListener);
            giv_child_home_header_player_cover.setOnClickListener(clickListener);
            // Each new holder replaces the adapter-level key listener. releaseAll therefore only
            // reaches the listener of the most recently created holder.
            mHeaderKeyListener = new HeaderKeyListener(itemView);
            layout_control_center.setOnKeyListener(mHeaderKeyListener);
            layout_child_home_header_play_history.setOnKeyListener(mHeaderKeyListener);
            layout_child_home_header_collection.setOnKeyListener(mHeaderKeyListener);
            giv_child_home_header_search.setOnKeyListener(mHeaderKeyListener);
            giv_child_home_header_player_cover.setOnKeyListener(mHeaderKeyListener);
            btn_home_stander.setOnKeyListener(mHeaderKeyListener);
        }

        /**
         * First cancels pending focus messages in the recycler view and in the sub-adapter at
         * index 1, when that sub-adapter is a ChildHomeTemplateAdapter. This keeps a queued focus
         * change from taking focus back from the header.
         */
        public void requestDefaultFocus() {
            DelegateAdapter mDelegateAdapter = (DelegateAdapter) mRecyclerView.getAdapter();
            mRecyclerView.removeFocusMessage();
            if (mDelegateAdapter != null && mDelegateAdapter.getItemCount() >= 1) {
                if (mDelegateAdapter.findAdapterByIndex(1) != null && mDelegateAdapter.findAdapterByIndex(1) instanceof ChildHomeTemplateAdapter) {
                    ((ChildHomeTemplateAdapter) mDelegateAdapter.findAdapterByIndex(1)).removeFocusMessage();
                }
            }
            // If the cover already has focus, requestFocus would not fire onFocusChange again. So
            // the border and animator are applied here directly, with the same margins and 1.0
            // scale that the focus listener uses.
            if (giv_child_home_header_player_cover != null) {
                if (giv_child_home_header_player_cover.isFocused()) {
                    mFocusBorderView.setFocusViewWithMargin(giv_child_home_header_player_cover, R.dimen.x6, R.dimen.y26);
                    FocusUtil.setFocusAnimator(giv_child_home_header_player_cover, mFocusBorderView, 1.0f, 0);
                } else {
                    giv_child_home_header_player_cover.requestFocus();
                }
            }
        }
    }

    /**
     * Must be set before focus changes for any border to be drawn, since the focus listener does
     * nothing on gain while this is null.
     */
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.mFocusBorderView = focusBorderView;
    }

    /**
     * Cancelling the check dialog only dismisses it. The adapter keeps the dialog reference until
     * releaseAll.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        mDialog.dismiss();
    }

    @Override
    public void onFailed() {
    }

    /**
     * mContext must be an Activity for this cast. After the parent check passes, this activity is
     * finished, the dialog closed and the regular home screen started with the same context.
     */
    @Override
    public void onSuccess() {
        ((Activity) mContext).finish();
        mDialog.dismiss();
        ActivityLauncher.startHomeActivity(mContext);
    }

    /**
     * Only stores the values and does not refresh anything. They show up at the next
     * onBindViewHolder, so the caller has to trigger a rebind.
     */
    public void setDataSource(int childSex, String childName, HomeRecommendBean.Data.Content recommendCtn,
                              ChildHomeHistoryAndCollectionModel.DataBean.PlayReocrdsBean playHistory,
                              ChildHomeHistoryAndCollectionModel.DataBean.CollectionRecordsBean collection) {
        mChildSex = childSex;
        mChildName = childName;
        mCollection = collection;
        mPlayHistory = playHistory;
        mRecommendCtn = recommendCtn;
    }

    public void setBlockFocus(boolean isBlockFocus) {
        this.isBlockFocus = isBlockFocus;
    }

    /**
     * On gaining focus, the border is drawn only while the recycler view is idle and a border view
     * is set. If focus arrives mid-scroll, nothing is drawn for that view. Losing focus always
     * resets the border and the animation when a border view exists, whatever the scroll state.
     */
    private class HeaderFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (mRecyclerView != null && mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && mFocusBorderView != null) {
                    if (v.getId() == R.id.giv_child_home_header_player_cover) {
                        mFocusBorderView.setFocusViewWithMargin(v, R.dimen.x6, R.dimen.y26);
                        FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.0f, 0);
                    } else if (v.getId() == R.id.btn_home_stander) {
                        mFocusBorderView.clearFocus();
                        FocusUtil.setFocusAnimator(v, 1.1f, 100);
                    } else if (v.getId() == R.id.tv_child_home_header_search) {
                        mFocusBorderView.setFocusViewWithMargin(v, R.dimen.x6, R.dimen.y26);
                        FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.1f, 100);
                    } else if (v.getId() == R.id.layout_control_center || v.getId() == R.id.layout_child_home_header_play_history || v.getId() == R.id.layout_child_home_header_collection) {
                        mFocusBorderView.setFocusView(v);
                        FocusUtil.setFocusAnimator(v, mFocusBorderView, 1.1f, 100);
                    }
                }
            } else if (mFocusBorderView != null) {
                mFocusBorderView.setUnFocusView(v);
                FocusUtil.setUnFocusAnimator(v);
            }
        }
    }

    /**
     * Returning true consumes the key and stops the default focus search. Returning false lets the
     * framework move focus as usual.
     */
    private class HeaderKeyListener implements View.OnKeyListener {
        private View mParentView;

        public HeaderKeyListener(View parentView) {
            this.mParentView = parentView;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean mKeyEvent = false;
            //拦截连续按键事件
            if (!mRecyclerView.keyRepeating || !(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT)) {
                // Only the ACTION_DOWN part of a key is handled. ACTION_UP passes through with
                // false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // The standard button is at the top edge, so UP shakes it vertically.
                            // UP from the cover is sent by hand to the standard button, looked up
                            // again in the header view.
                            if (v.getId() == R.id.btn_home_stander) {
                                v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_y));
                                mKeyEvent = true;
                            } else if (v.getId() == R.id.giv_child_home_header_player_cover) {
                                if (mParentView != null && mParentView.findViewById(R.id.btn_home_stander) != null) {
                                    mParentView.findViewById(R.id.btn_home_stander).requestFocus();
                                }
                                mKeyEvent = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (v.getId() == R.id.tv_child_home_header_search) {
                                // Only a long-pressed DOWN from search is routed by hand to the
                                // item at adapter position 1; a single press is left to default
                                // focus search. When position 1 is not laid out, the key is left
                                // to default focus search as well.
                                if (mRecyclerView.keyRepeating) {
                                    RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(1);
                                    if (holder != null) {
                                        View itemView = holder.itemView;
                                        itemView.requestFocus();
                                        mKeyEvent = true;
                                    }
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // RIGHT is a dead end for history, collection and the standard button,
                            // so it shakes them horizontally and consumes the key.
                            if (v.getId() == R.id.layout_child_home_header_play_history || v.getId() == R.id.layout_child_home_header_collection || v.getId() == R.id.btn_home_stander) {
                                v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x));
                                mKeyEvent = true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // LEFT is a dead end for the standard button, the control-center tile
                            // and search, so it gets the same shake.
                            if (v.getId() == R.id.btn_home_stander || v.getId() == R.id.layout_control_center || v.getId() == R.id.tv_child_home_header_search) {
                                v.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake_x));
                                mKeyEvent = true;
                            }
                            break;
                        default:
                            mKeyEvent = false;
                            break;
                    }
                }
            } else {
                mKeyEvent = true;
            }
            return mKeyEvent;
        }

        /**
         * Drops the header view so the listener no longer holds it after release.
         */
        public void releaseAll() {
            mParentView = null;
        }
    }

    private class HeaderClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Each case starts its screen and then logs a click event under the child_home
                // category.
                case R.id.layout_control_center:
                    ChildActivityLauncher.startChildControlActivity(mContext);
                    RequestManager.onEvent("child_home", "child_home_parent_center_click",
                            null, null, null, null, null);
                    break;
                case R.id.layout_child_home_header_play_history:
                    ChildActivityLauncher.startChildHistoryActivity(mContext);
                    RequestManager.onEvent("child_home", "child_home_play_history_click",
                            null, null, null, null, null);
                    break;
                case R.id.layout_child_home_header_collection:
                    ChildActivityLauncher.startChildCollectionActivity(mContext);
                    RequestManager.onEvent("child_home", "child_home_collection_click",
                            null, null, null, null, null);
                    break;
                case R.id.giv_child_home_header_player_cover:
                    // With no play history the cover shows the recommendation, whose ids come from
                    // its JSON parameter. A dataType of 0 opens by album id, any other value by
                    // video id. Without a recommendation or a parsed bean the click does nothing.
                    if (mPlayHistory == null) {
                        // The recommendation is parsed only on click. A missing recommendation or
                        // an empty parameter leaves bean null.
                        ChildPlayerInfoModel bean = mRecommendCtn == null ? null : getVideoInfo(mRecommendCtn.getParameter());
                        if (bean != null) {
                            // The id string is parsed with Integer.valueOf, so it must be a
                            // decimal integer, and the same dataType is passed on to the detail
                            // screen. Example: dataType 0 with albumId "123" opens album 123.
                            ChildActivityLauncher.startChildVideoDetailActivity(mContext, mRecommendCtn.getDataType() == 0 ? Integer.valueOf(bean.getAlbumId()) : Integer.valueOf(bean.getVideoId()),
                                    mRecommendCtn.getDataType(), 0);
                            RequestManager.onEvent("child_home", "child_home_mini_player_click",
                                    mRecommendCtn.getDataType() == 0 ? bean.getAlbumId() : bean.getVideoId(), null, null, null, null);
                        }
                    } else {
                        // With a play record, the numeric album id is used when dataType is 0 and
                        // the video id otherwise. The id is turned into a string only for the log
                        // event.
                        ChildActivityLauncher.startChildVideoDetailActivity(mContext, mPlayHistory.getDataType() == 0 ? mPlayHistory.getAlbumId() : mPlayHistory.getVideoId(),
                                mPlayHistory.getDataType(), 0);
                        RequestManager.onEvent("child_home", "child_home_mini_player_click",
                                mPlayHistory.getDataType() == 0 ? String.valueOf(mPlayHistory.getAlbumId()) : String.valueOf(mPlayHistory.getVideoId()), null, null,
                                null, null);
                    }
                    break;
                case R.id.btn_home_stander:
                    // The click only opens the check dialog. Leaving the children's mode happens
                    // later, in onSuccess.
                    startStandardVersion();
                    RequestManager.onEvent("child_home", "child_home_btn_standard_click",
                            null, null, null, null, null);
                    break;
                case R.id.tv_child_home_header_search:
                    ChildActivityLauncher.startChildSearchInputActivity(mContext);
                    RequestManager.onEvent("child_home", "child_home_btn_search_click",
                            null, null, null, null, null);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each click builds a new dialog with this adapter as its listener and overwrites any earlier
     * reference.
     */
    private void startStandardVersion() {
        mDialog = new ChildControlJudgelmentDialog(mContext, this);
        mDialog.show();
    }

    /**
     * After this call the adapter holds no context, recycler view or data. A later bind, click or
     * focus-change border update would use the cleared fields, so call it only when the page is
     * torn down. An open dialog is dismissed before its reference is dropped.
     */
    public void releaseAll() {
        mContext = null;
        mFocusBorderView = null;
        mRecyclerView = null;
        mCollection = null;
        mPlayHistory = null;
        mRecommendCtn = null;
        if (mHeaderKeyListener != null) {
            mHeaderKeyListener.releaseAll();
            mHeaderKeyListener = null;
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 获取视频信息，albumId videoId
     *
     * @param parameter 原始json参数
     * @return videoInfo
     */
    private ChildPlayerInfoModel getVideoInfo(String parameter) {
        // Returns null for a null or empty parameter. Otherwise Gson maps the JSON onto
        // ChildPlayerInfoModel, and text that is not valid JSON makes fromJson throw.
        ChildPlayerInfoModel playerInfoModel = null;
        if (!StringUtil.isEmpty(parameter)) {
            Gson gson = new Gson();
            playerInfoModel = gson.fromJson(parameter, ChildPlayerInfoModel.class);
        }
        return playerInfoModel;
    }
}
