/*
 * Adapts a list of category entries into tiles, each showing the category name and a picture, and
 * opens a label grid list when a tile is clicked. To keep scrolling smooth, onBindViewHolder loads
 * a picture only when the parent list is idle and otherwise flags the holder. The scroll listener
 * set in the constructor calls reBindImage once scrolling stops, and that fills in the flagged
 * visible tiles. The focus border from the base class follows the focused tile, but it is only
 * moved while the lists are idle.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class PersonalCinemaCateCodeAdapter extends PersonalCinemaCommonAdapter {
    private List<PersonalCinemaModel.CateCodeContentsBean> mCateCodeContentsBeanList;

    public PersonalCinemaCateCodeAdapter(RecyclerView rootRecyclerView, RecyclerView parentRecyclerView) {
        mRootRecyclerView =  new WeakReference<>(rootRecyclerView).get();
        mParentRecyclerView  =  new WeakReference<>(parentRecyclerView).get();
        // parentRecyclerView must not be null, since the listener is attached to it here;
        // setOnScrollListener replaces any listener set earlier on that view.
        mParentRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // onFocusChange skips moving the border while a list scrolls, so the border is
                // moved here, to the child that holds focus, once motion stops. The deferred
                // pictures are then loaded.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && mFocusBorderView != null) {
                    View focusView = recyclerView.getFocusedChild();
                    mFocusBorderView.setFocusView(focusView);
                    FocusUtil.setFocusAnimator(focusView, mFocusBorderView);
                    reBindImage();
                }
            }
        });
    }

    /**
     * Only stores the list; the caller must notify the adapter for the rows to change.
     */
    public void setCateCodeContentsBeanList(List<PersonalCinemaModel.CateCodeContentsBean> cateCodeContentsBeanList) {
        mCateCodeContentsBeanList = cateCodeContentsBeanList;
    }

    // Loads the images that were skipped while the list was scrolling.
    private void reBindImage() {
        // Only visible holders are checked. For example, with positions 3 to 6 on screen, four
        // holders are examined, and off-screen flagged holders get their picture when they are
        // next bound.
        if (mParentRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mParentRecyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                final int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                final int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                for(int i = firstItemPosition; i <= lastItemPosition; i++){
                    RecyclerView.ViewHolder viewHolder = mParentRecyclerView.findViewHolderForAdapterPosition(i);
                    // The cast assumes every holder in this list was made by this adapter's
                    // onCreateViewHolder; a flag still set to false means the picture is already
                    // shown.
                    if (viewHolder != null && ((ViewHolder) viewHolder).isShouldBindImageAgain) {
                        PersonalCinemaModel.CateCodeContentsBean contentsBean =  mCateCodeContentsBeanList.get(i);
                        ((ViewHolder) viewHolder).mSimpleDraweeView.setImageRes(contentsBean.getPicUrl());
                        ((ViewHolder) viewHolder).isShouldBindImageAgain = false;
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_cinema_cate_code_list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            viewHolder.mTitle.setText(mCateCodeContentsBeanList.get(position).getCateCodeName());
            // During a fling the picture is not requested and the flag is set, so reBindImage
            // loads it once the list settles; when idle, it loads at once and clears any flag left
            // from an earlier bind of this recycled holder.
            if (mParentRecyclerView != null && mParentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                viewHolder.mSimpleDraweeView.setImageRes(mCateCodeContentsBeanList.get(position).getPicUrl());
                viewHolder.isShouldBindImageAgain = false;
            } else {
                viewHolder.isShouldBindImageAgain = true;
            }
        }
    }

    @Override
    public int getItemCount() {
        // An unset list yields zero items, so nothing is bound before setCateCodeContentsBeanList
        // is called.
        return mCateCodeContentsBeanList != null ? mCateCodeContentsBeanList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        GlideImageView mSimpleDraweeView;
        /**
         * True when the title was bound during scrolling and the picture still needs loading.
         */
        boolean isShouldBindImageAgain = false;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.titleTV);
            mSimpleDraweeView = (GlideImageView) itemView.findViewById(R.id.bgIV);
            mSimpleDraweeView.setClearWhenDetached(false);

            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean handled = false;
                    // Only key-down events are checked, so key-up and other keys return false and
                    // keep the default focus search.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // At the first tile, LEFT is consumed so focus cannot leave the
                                // row that way; the tile and border shake instead. A new shake
                                // starts only after the previous one has ended.
                                if (getAdapterPosition() == 0) {
                                    if (v.getAnimation() == null || v.getAnimation().hasEnded()) {
                                        v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                        if (mFocusBorderView != null) {
                                            mFocusBorderView.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                        }
                                    }
                                    handled = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                // Same rule at the last tile for RIGHT: with five items, position
                                // 4 shakes and consumes the key.
                                if (getAdapterPosition() == getItemCount() - 1) {
                                    if (v.getAnimation() == null || v.getAnimation().hasEnded()) {
                                        v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                        if (mFocusBorderView != null) {
                                            mFocusBorderView.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                        }
                                    }
                                    handled = true;
                                }
                                break;
                        }
                    }
                    return handled;
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The last focused position is kept for the base class's
                        // getSelectedPosition.
                        mSelectedPosition = getAdapterPosition();
                        // A null root or parent list counts as idle. While either list scrolls,
                        // the border stays put and the parent's idle callback moves it later.
                        if (mFocusBorderView != null && (mRootRecyclerView == null || mRootRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) && (mParentRecyclerView == null || mParentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }
                    } else {
                        // Losing focus always releases the border and animates the tile back,
                        // whether or not a list is scrolling.
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // getAdapterPosition can be NO_POSITION (-1) while a layout is pending, and
                    // get(-1) would throw, so such a click is ignored.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PersonalCinemaModel.CateCodeContentsBean cateCodeContentsBean = mCateCodeContentsBeanList.get(position);
                    if (cateCodeContentsBean != null) {
                        // The category code becomes a filter string, so code 12 gives "cat=12",
                        // with the name used as the label.
                        ActivityLauncher.startLabelGridListActivity(v.getContext(), 0, "cat=" + cateCodeContentsBean.getCateCode(), cateCodeContentsBean.getCateCodeName());
                        // The click is logged with the category code as a string.
                        RequestManager.getInstance().onEvent("6_personal_cinema", "6_personal_cinema_catecode_list_recommend_click", String.valueOf(cateCodeContentsBean.getCateCode()), null, null, null, null);
                    }
                }
            });
        }
    }
}
