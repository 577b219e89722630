/*
 * Feeds a focus-driven TV grid of ListAlbumModel entries. Each cell is drawn either as a normal
 * album poster with score and corner tag or as a VR video card with play count and producer,
 * chosen by one adapter-wide flag. Callers append models with add, reset with clearList, and
 * supply the mode, focus border, controller and category code through setters. Every holder
 * installs focus, click and key listeners that share the adapter's selected position, model list
 * and RecyclerView. Focus gain records the position and reports it to the GridListView, a click
 * opens the detail screen and logs an event, and a right key at a row's end may scroll and pass
 * focus onward.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.FormatUtils;
import com.cybenia.tv.vod.view.CustomGridLayoutManager;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.GridListView;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Every holder created here is one of the two inner holder classes; which one depends on the isVR
 * flag at creation time, not on the view type passed in.
 */
public class GridListVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "GridListVideoAdapter";

    private static final int ITEM_TYPE_NORAML = 1;
    private static final int ITEM_TYPE_VR = 2;

    /**
     * Adapter position of the focused cell. The focus listeners write it, clearList resets it to
     * 0, and onBindViewHolder reads it to decide which cell asks for focus when rebound.
     */
    private int mSelctedPos = 0;
    /**
     * When false, binding never requests focus, so the grid can be filled without pulling focus
     * away from elsewhere.
     */
    private boolean mDefaultFocusablity = true;
    private ArrayList<ListAlbumModel> mModels = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private GridListView mListView;
    private FocusBorderView mFocusBorderView;
    private FocusController mFocusController;
    /**
     * Category code passed unchanged into each click log event.
     */
    private int mOttCatecode;

    /**
     * Nonzero selects the VR layout, binding and listeners for every cell; zero selects the normal
     * ones.
     */
    private int isVR;

    public GridListVideoAdapter(boolean focusAble, int ottCatecode, GridListView listView, RecyclerView gridListView) {
        mDefaultFocusablity = focusAble;
        mOttCatecode = ottCatecode;
        mRecyclerView = gridListView;
        WeakReference<GridListView> weakReference = new WeakReference<GridListView>(listView);
        mListView = weakReference.get();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (isVR != 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grid_vr_item, parent, false);
            holder = new VRViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grid_item, parent, false);
            holder = new NormalViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the same flag as onCreateViewHolder and casts the holder to the class chosen
        // there, so isVR must not change between creating and binding holders; setVR belongs
        // before models are added.
        if (isVR != 0) {
            ListAlbumModel model = mModels.get(position);

            // Entries with cateCodeFirst 9999998 take title, cover and icon from ptitle,
            // plCoverImg169 and smallIcon; all others take them from videoTitle, smallCover and
            // smallPhoto.
            if (model.cateCodeFirst == 9999998){
                ((VRViewHolder)holder).mTitleView.setText(model.ptitle);
                ((VRViewHolder)holder).mImageView.setImageURI(model.plCoverImg169);
                ((VRViewHolder)holder).mProducerIcon.setImageURI(model.smallIcon);
            }else {
                ((VRViewHolder)holder).mTitleView.setText(model.videoTitle);
                ((VRViewHolder)holder).mImageView.setImageURI(model.smallCover);
                ((VRViewHolder)holder).mProducerIcon.setImageURI(model.smallPhoto);
            }
            // The visibility of mPlayCount doubles as a flag read by the focus listener. GONE
            // marks a count under 5000, for which focus reveals mNewView instead; INVISIBLE marks
            // a count that is shown only on focus, together with its icon and background. Example:
            // playCount 4999 keeps the count hidden, while 5000 gets formatted text ready to show.
            if (model.playCount < 5000) {
                ((VRViewHolder)holder).mPlayCount.setVisibility(View.GONE);
                ((VRViewHolder)holder).mPlayCountIcon.setVisibility(View.GONE);
                ((VRViewHolder)holder).mNewView.setVisibility(View.INVISIBLE);
            } else {
                ((VRViewHolder)holder).mPlayCountBg.setVisibility(View.GONE);
                ((VRViewHolder)holder).mPlayCount.setVisibility(View.INVISIBLE);
                ((VRViewHolder)holder).mPlayCountIcon.setVisibility(View.INVISIBLE);
                ((VRViewHolder)holder).mNewView.setVisibility(View.GONE);
                ((VRViewHolder)holder).mPlayCount.setText(FormatUtils.formatCount(model.playCount) + "人看过");
            }
            // The literal text "null" is treated like a missing name, hiding the producer row
            // while keeping its space in the layout.
            if (TextUtils.isEmpty(model.userName) || model.userName.equals("null")) {
                ((VRViewHolder)holder).mProducerView.setVisibility(View.INVISIBLE);
            } else {
                ((VRViewHolder)holder).mProducerView.setVisibility(View.VISIBLE);
                ((VRViewHolder)holder).mProducerName.setText(model.userName);
            }
            // Corner arguments: 9999998 gets all zeros, 213 passes its own code, and every other
            // code is sent as 212 along with the fee fields.
            if (model.cateCodeFirst == 9999998) {
                ((VRViewHolder)holder).mImageView.setCornerType(0, 0, 0);
            } else if (model.cateCodeFirst == 213) {
                ((VRViewHolder)holder).mImageView.setCornerType(model.tvIsFee, model.ottFee, model.cateCodeFirst);
            } else {
                ((VRViewHolder)holder).mImageView.setCornerType(model.tvIsFee, model.ottFee, 212);
            }
            ((VRViewHolder)holder).mImageView.setCornerHeightRes(R.dimen.y50);//corner 角标 即会员、预告等 高度

        } else {
            ListAlbumModel model = mModels.get(position);
            ((NormalViewHolder)holder).mTitleView.setText(model.tvName);//电视剧的名称
            //scoreSource 为 1 时展示 score，否则展示豆瓣评分
            if (TextUtils.isEmpty(model.scoreSource) || !model.scoreSource.equals("1")){
                ((NormalViewHolder)holder).mScoreIcon.setVisibility(View.VISIBLE);
                ((NormalViewHolder)holder).mScoreView.setText(model.doubanScore);
            }else {
                ((NormalViewHolder)holder).mScoreIcon.setVisibility(View.INVISIBLE);
                ((NormalViewHolder)holder).mScoreView.setText(model.score);
            }
            ((NormalViewHolder)holder).mImageView.setCornerHeightRes(R.dimen.y33);//corner 角标 即会员、预告等 高度
            ((NormalViewHolder)holder).mImageView.setCornerTypeWithType(model.tvIsFee, model.tvIsEarly, model.useTicket, model.paySeparate, model.cornerType);//corner 角标 即会员、预告等 展示类型
            ((NormalViewHolder)holder).mImageView.setImageURI(model.albumExtendsPic_240_330);//视频的照片
        }
        // Rebinding the remembered position requests focus, which runs the holder's focus listener
        // and so restores selection and count text after a refresh or scroll. A TextView scrolls a
        // MARQUEE ellipsis only while selected, so setSelected(true) starts the title scrolling;
        // -1 repeats it forever.
        if (mSelctedPos == position && mDefaultFocusablity) {
            holder.itemView.requestFocus();
            if (isVR != 0) {
                //选中时开启跑马灯
                ((VRViewHolder)holder).mTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ((VRViewHolder)holder).mTitleView.setMarqueeRepeatLimit(-1);
                ((VRViewHolder)holder).mTitleView.setSelected(true);
            } else {
                ((NormalViewHolder)holder).mTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ((NormalViewHolder)holder).mTitleView.setMarqueeRepeatLimit(-1);
                ((NormalViewHolder)holder).mTitleView.setSelected(true);
            }
        } else {
            // Holders are recycled, so a cell that scrolled away while focused must have its title
            // deselected here, or its marquee keeps running over other data.
            if (isVR != 0) {
                //让跑马灯的效果不使用
                ((VRViewHolder)holder).mTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ((VRViewHolder)holder).mTitleView.setMarqueeRepeatLimit(-1);
                ((VRViewHolder)holder).mTitleView.setSelected(false);
            } else {
                ((NormalViewHolder)holder).mTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                ((NormalViewHolder)holder).mTitleView.setMarqueeRepeatLimit(-1);
                ((NormalViewHolder)holder).mTitleView.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns one type for all positions, derived from the same flag, so RecyclerView reuses
        // holders only within the current mode.
        return isVR != 0 ? ITEM_TYPE_VR : ITEM_TYPE_NORAML;
    }

    /**
     * Must be set before any holder is created; see onBindViewHolder.
     */
    public void setVR(int vr) {
        isVR = vr;
    }

    /**
     * Changes only the code sent with later click events; cells already bound are not refreshed.
     */
    public void updateOttCatecode(int ottCateCode){
        mOttCatecode = ottCateCode;
    }

    public void setFocusController(FocusController controller){
        mFocusController = controller;
    }

    //add one element list
    public void add(ListAlbumModel list){
        // A null model is ignored. After adding, the new model sits at the last index: a list of 3
        // becomes 4 and position 3 is announced.
        if (list != null) {
            mModels.add(list);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    //add more element list
    public void add(List<ListAlbumModel> modeList) {
        // start is read before addAll so the range names the new tail: 10 items plus 5 announce
        // positions 10 to 14. Null or empty input does nothing.
        if (modeList != null && modeList.size() > 0) {
            int start = mModels.size();
            mModels.addAll(modeList);
            notifyItemRangeInserted(start, modeList.size());
        }
    }

    public void clearList() {
        // Resetting to 0 makes the first cell of the next batch the one that claims focus when it
        // is bound.
        mSelctedPos = 0;
        mModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Affects only later binds; cells already on screen keep their current focus.
     */
    public void setDefaultFocusablity(boolean focus) {
        mDefaultFocusablity = focus;
    }

    //当评分为5.0时，就显示“5.0”，当评分是9.35时，就显示为“9.3”
    private String getScore(float score){
        String scoreTV = "";
        if (score <= 0.f) {
            scoreTV = "0.0";//如果是0分数，就显示0.0
        } else if (score >= 10.f) {
            scoreTV = "10.0";//如果分数等于10了，就还是显示10.0
        }else {
            String tmpScore = String.valueOf(score);
            switch (tmpScore.length()) {
                case 1:
                    scoreTV = score + ".0";
                    break;
                case 2:
                case 3:
                    scoreTV = score + "";
                    break;
                default:
                    scoreTV = tmpScore.substring(0, 3);//软件的分数在0-10之间，所有是長度大于等于4，且前两位肯定是个位和小数点
                    break;
            }
        }
        return scoreTV;
    }

    public int getSelctedPosition() {
        return mSelctedPos;
    }

    public void setSelctedPosition(int position) {
        mSelctedPos = position;
    }

    public void setFocusBorderView(FocusBorderView borderView) {
        mFocusBorderView = borderView;
    }

    /**
     * Holder for normal album cells with title, score, score icon and a corner-tagged poster.
     */
    public class NormalViewHolder extends RecyclerView.ViewHolder {
        TextView mScoreView;
        ImageView mScoreIcon;
        TextView mTitleView;
        public CornerTagDraweeView mImageView; //一个框框 一般的图片也用这个控件

        public NormalViewHolder(View itemView) {
            super(itemView);
            mScoreView = (TextView)itemView.findViewById(R.id.scoreTV);
            mScoreIcon = (ImageView) itemView.findViewById(R.id.doubangIV);
            mTitleView = (TextView)itemView.findViewById(R.id.grid_model_title);
            mImageView = (CornerTagDraweeView)itemView.findViewById(R.id.grid_model_image);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    View scaleView = (View) v.getParent();
                    if (hasFocus) {
                        // Records the focused cell so a rebind restores focus here and the
                        // GridListView can show the position.
                        mSelctedPos = getAdapterPosition();
                        mListView.updateCountText(mSelctedPos);
                        mTitleView.setSelected(true);
                        mImageView.setSelected(true);
                        // The border follows focus only when scrolling has stopped; while the list
                        // is still moving, the cell gains focus without a border move.
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) { //RecyclerView滚动停止的时候才允许移动边框
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                            }
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }
                    } else {
                        mTitleView.setSelected(false);
                        mImageView.setSelected(false);
                        // Loss of focus always clears the border and animation, whatever the
                        // scroll state.
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                        }
                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //专辑
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ListAlbumModel model = mModels.get(getAdapterPosition());
                    // Opens details by album id with 0 as the third argument, then logs the click
                    // with the fixed event key, the category code and the same id.
                    ActivityLauncher.startVideoDetailActivity(v.getContext(), model.id, 0);
                    RequestManager.getInstance().onGridVideoListClickEvent("5_list_video_video", mOttCatecode, model.id);
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only right key presses are handled; every other key or action returns false
                    // so the framework's default focus search runs.
                    int position = getAdapterPosition();
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            int spanCount = ((CustomGridLayoutManager)mRecyclerView.getLayoutManager()).getSpanCount();
                            // On the last model the press is consumed, so focus cannot leave the
                            // grid to the right.
                            if (mModels != null && position == mModels.size() - 1) {//最后一个
                                return true;
                            } else if (position % spanCount == spanCount - 1) {//最右边
                                if (mRecyclerView == null) {
                                    return false;
                                }
                                CustomGridLayoutManager layoutManager = (CustomGridLayoutManager)mRecyclerView.getLayoutManager();
                                // The key is taken over only when this cell is the last fully
                                // visible one or exactly 5 before it. For example, a last fully
                                // visible position of 16 matches position 11. Otherwise false
                                // leaves the move to the framework.
                                if (position == layoutManager.findLastCompletelyVisibleItemPosition()
                                || position == layoutManager.findLastCompletelyVisibleItemPosition() - 5) {//接近当前加载数的最后一屏
                                    // If the next position already has a laid-out holder, focus
                                    // jumps straight to it, which is the first cell of the next
                                    // row.
                                    if (mRecyclerView.findViewHolderForAdapterPosition(position + 1) != null
                                            && mRecyclerView.findViewHolderForAdapterPosition(position + 1).itemView != null){
                                        mRecyclerView.findViewHolderForAdapterPosition(position + 1).itemView.requestFocus();
                                    } else {
                                        // Otherwise the next position is scrolled into view, and
                                        // the FocusController, if set, receives the current
                                        // position so it can place focus once that holder exists.
                                        // Meanwhile this cell drops its border and animation.
                                        mRecyclerView.smoothScrollToPosition(position + 1);
                                        if (mFocusController != null) {
                                            mFocusController.onNextFocusView(position);
                                        }
                                        if (mFocusBorderView != null) {
                                            mFocusBorderView.setUnFocusView(v);
                                        }
                                        FocusUtil.setUnFocusAnimator(v);
                                    }
                                    // Returning true consumes the press so the framework does not
                                    // also move focus.
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        }
                        return false;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Holder for VR video cards with play count, new label, producer avatar and producer name.
     */
    public class VRViewHolder extends RecyclerView.ViewHolder{
        TextView mPlayCount;
        ImageView mPlayCountIcon;
        View mPlayCountBg;
        TextView mNewView;
        TextView mTitleView;
        View mProducerView;
        SimpleDraweeView mProducerIcon;
        TextView mProducerName;
        public CornerTagDraweeView mImageView;

        public VRViewHolder(View itemView) {
            super(itemView);
            mPlayCountBg = itemView.findViewById(R.id.count_bg);
            mPlayCount = (TextView)itemView.findViewById(R.id.play_count);
            mPlayCountIcon = (ImageView)itemView.findViewById(R.id.play_count_icon);
            mNewView = (TextView)itemView.findViewById(R.id.new_string);
            mTitleView = (TextView)itemView.findViewById(R.id.grid_model_title);
            mProducerView = itemView.findViewById(R.id.producer);
            mProducerIcon = (SimpleDraweeView)itemView.findViewById(R.id.producer_icon);
            mProducerName = (TextView)itemView.findViewById(R.id.producer_title);
            mImageView = (CornerTagDraweeView)itemView.findViewById(R.id.grid_model_image);
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    View scaleView = (View) v.getParent();
                    if (hasFocus) {
                        mSelctedPos = getAdapterPosition();
                        mListView.updateCountText(mSelctedPos);
                        mTitleView.setSelected(true);
                        mImageView.setSelected(true);
                        // The background always shows on focus. The visibility set in
                        // onBindViewHolder picks the second element: an INVISIBLE count becomes
                        // visible with its icon; otherwise the new label shows.
                        mPlayCountBg.setVisibility(View.VISIBLE);
                        if (mPlayCount.getVisibility() == View.INVISIBLE) {
                            mPlayCount.setVisibility(View.VISIBLE);
                            mPlayCountIcon.setVisibility(View.VISIBLE);
                        } else {
                            mNewView.setVisibility(View.VISIBLE);
                        }
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) { //RecyclerView滚动停止的时候才允许移动边框
                            if (mFocusBorderView != null) {
                                mFocusBorderView.setFocusView(v);
                            }
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }
                    } else {
                        mTitleView.setSelected(false);
                        mImageView.setSelected(false);
                        mPlayCountBg.setVisibility(View.GONE);
                        // Reverses the focus step. A visible count goes back to INVISIBLE so the
                        // next focus can recognise it again; otherwise the new label is hidden.
                        if (mPlayCount.getVisibility() == View.VISIBLE) {
                            mPlayCount.setVisibility(View.INVISIBLE);
                            mPlayCountIcon.setVisibility(View.INVISIBLE);
                        } else {
                            mNewView.setVisibility(View.INVISIBLE);
                        }
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                        }
                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //视频
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ListAlbumModel model = mModels.get(getAdapterPosition());
                    // VR cards open details by videoId, with a third argument of 1 for
                    // cateCodeFirst 213 and 2 otherwise; the same videoId is logged.
                    ActivityLauncher.startVideoDetailActivity(v.getContext(), model.videoId, model.cateCodeFirst == 213 ? 1 : 2);
                    RequestManager.getInstance().onGridVideoListClickEvent("5_list_video_video", mOttCatecode, model.videoId);
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int position = getAdapterPosition();
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            int spanCount = ((CustomGridLayoutManager)mRecyclerView.getLayoutManager()).getSpanCount();//一行有几个
                            if (mModels != null && position == mModels.size() - 1) {//最后一个
                                return true;
                            } else if (position % spanCount == spanCount - 1) {//最右边的位置
                                if (mRecyclerView == null) {
                                    return false;
                                }
                                CustomGridLayoutManager layoutManager = (CustomGridLayoutManager)mRecyclerView.getLayoutManager();
                                // Same edge handling as the normal holder, except the second match
                                // is 3 before the last fully visible cell instead of 5.
                                if (position == layoutManager.findLastCompletelyVisibleItemPosition()
                                || position == layoutManager.findLastCompletelyVisibleItemPosition() - 3) {//接近当前加载数的最后一屏

                                    if (mRecyclerView.findViewHolderForAdapterPosition(position + 1) != null
                                        && mRecyclerView.findViewHolderForAdapterPosition(position + 1).itemView != null){
                                        mRecyclerView.findViewHolderForAdapterPosition(position + 1).itemView.requestFocus();

                                    } else {
                                        mRecyclerView.smoothScrollToPosition(position + 1);
                                        if (mFocusController != null) {
                                            mFocusController.onNextFocusView(position);
                                        }
                                        if (mFocusBorderView != null) {
                                            mFocusBorderView.setUnFocusView(v);
                                        }
                                        FocusUtil.setUnFocusAnimator(v);
                                    }
                                    return true;
                                } else {
                                    return false;
                                }
                            } else {
                                return false;
                            }
                        }
                        return false;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Implemented by the caller to move focus when the next cell had to be scrolled in first;
     * receives the position of the cell the right key left.
     */
    public interface FocusController {
        void onNextFocusView(int position);
    }
}
