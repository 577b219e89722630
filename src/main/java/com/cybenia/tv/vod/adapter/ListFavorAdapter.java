/*
 * Shows favourite videos as poster cards in a RecyclerView, each with a title, an optional
 * like-count line and a corner tag. Data arrives through add, which either appends to mModels or
 * replaces it and then refreshes the whole list. setRecyclerView must be called before any bind or
 * focus change, because both read mParent. One shared focus listener scales the focused card,
 * records its position in mSelectedPos and notifies the HistoryFavorView; binding uses that
 * position to give focus back to the same card. Clicks open the detail screen for the focused item
 * and log the click, and key handling stops left and right at the list ends.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.VideoFavorListBeam;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.view.HistoryFavorView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ListFavorAdapter extends RecyclerView.Adapter<ListFavorAdapter.FavorViewHolder> {
    /**
     * -1 means no card is selected. The focus listener writes this value, and binding and the key
     * listener read it.
     */
    private int mSelectedPos = -1;
    private ArrayList<VideoFavorListBeam.DataEntity.ResultEntity> mModels;
    private HistoryFavorView mParentAdapter;
    /**
     * A single instance is attached to every view holder, so all cards share the same scale and
     * selection logic.
     */
    private CustomScaleFocusChangeListener mScaleFocusChangeListener;
    /**
     * Must be set through setRecyclerView before the first bind, since onBindViewHolder and the
     * listeners call methods on it.
     */
    private RecyclerView mParent;

    public ListFavorAdapter(Context context,
                            HistoryFavorView adapter) {
        mModels = new ArrayList<>();
        mScaleFocusChangeListener = new CustomScaleFocusChangeListener();
        WeakReference<HistoryFavorView> adapterWeakReference = new WeakReference<>(adapter);
        mParentAdapter = adapterWeakReference.get();
    }

    @Override
    public FavorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View modelView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_list_history, viewGroup, false);
        return new FavorViewHolder(modelView);
    }

    @Override
    public void onBindViewHolder(FavorViewHolder viewHolder, final int position) {
        final VideoFavorListBeam.DataEntity.ResultEntity model = mModels.get(position);
        viewHolder.mTitleView.setText(model.tvName);

        // An empty count uses INVISIBLE rather than GONE, so the row keeps its space and titles
        // stay aligned across cards.
        if(TextUtils.isEmpty(model.likeCount)) {
            viewHolder.mProgressView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.mProgressView.setVisibility(View.VISIBLE);
            // Only non-empty values reach here, but the literal string "null" still gets the
            // prompt text from getLikeCount.
            viewHolder.mProgressView.setText(getLikeCount(model.likeCount));
        }

        viewHolder.mImageView.setCornerHeightRes(R.dimen.y40);
        // The image view picks the corner tag from the two fee fields and the category code.
        viewHolder.mImageView.setCornerType(model.tvIsFee, model.ottFee, model.cateCode);
        // The placeholder poster is set when loading starts and again on failure, so a recycled
        // card never shows the previous item's poster.
        ImageLoader.getInstance().displayImage(model.tvVerPic, viewHolder.mImageView, Util.getDefaultImageOption(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                ((ImageView) view).setImageResource(R.drawable.vertical_default_big_poster);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                ((ImageView) view).setImageResource(R.drawable.vertical_default_big_poster);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });

        // Restores focus after a rebind such as notifyDataSetChanged, but only while the list
        // itself holds focus, so focus is never pulled in from elsewhere on screen.
        if (mSelectedPos == position && mParent.hasFocus()) {
            viewHolder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return mModels == null ? 0 : mModels.size();
    }

    public int getSelectedPos() {
        return mSelectedPos;
    }

    /**
     * Appends one item and then refreshes the whole list, not just the inserted row.
     */
    public void add(VideoFavorListBeam.DataEntity.ResultEntity model) {
        mModels.add(model);
        notifyDataSetChanged();
    }

    /**
     * Replaces all items. mSelectedPos is kept, so binding may refocus the card at the old index.
     */
    public void add(List<VideoFavorListBeam.DataEntity.ResultEntity> models) {
        mModels.clear();
        mModels.addAll(models);
        notifyDataSetChanged();
    }

    public void setRecyclerView (RecyclerView view) {
        WeakReference<RecyclerView> recyclerViewWeakReference = new WeakReference<RecyclerView>(view);
        mParent = recyclerViewWeakReference.get();
    }

    public void setSelectedPos(int pos) {
        mSelectedPos = pos;
    }

    public void clear() {
        mSelectedPos = -1;
        // The count is read before clearing so the removal range covers the old rows; with 8 items
        // this sends notifyItemRangeRemoved(0, 8).
        int length = getItemCount();
        mModels.clear();
        notifyItemRangeRemoved(0, length);
    }

    private String getLikeCount(String likeCount) {
        String result;
        // Both an empty value and the literal text "null" give a fixed prompt; any other value is
        // returned as the count followed by a fixed suffix.
        if (TextUtils.isEmpty(likeCount) || likeCount.equals("null")) {
            result = "等你来点赞";
        } else {
            result = likeCount + "人和你一样点赞";
        }
        return result;
    }

    class CustomScaleFocusChangeListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Cards grow to 1.11 times their size over 300 ms on focus and shrink back on blur.
            final int FOCUS_ANIM_TIME = 300;
            final float HOME_SCALE = 1.11f;

            if (hasFocus == true) {
                ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(v, "scaleX",
                        new float[]{1f, HOME_SCALE}).setDuration(FOCUS_ANIM_TIME);
                ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(v, "scaleY",
                        new float[]{1f, HOME_SCALE}).setDuration(FOCUS_ANIM_TIME);
                ObjectAnimator.ofFloat(v, "ScaleUp",
                        new float[]{1f, HOME_SCALE}).setDuration(FOCUS_ANIM_TIME);

                // play animation together
                AnimatorSet set = new AnimatorSet();
                // Both axes run in one set so the card scales evenly.
                set.playTogether(scalexAnimator, scaleyAnimator);
                set.start();

                // getChildAdapterPosition returns -1 when the view has no adapter position, and
                // the range check then leaves mSelectedPos unchanged.
                int pos = mParent.getChildAdapterPosition(v);
                if (pos >= 0 && pos < getItemCount()) {
                    mSelectedPos = pos;
                }

                // A marquee runs only on a selected TextView; a repeat limit of -1 makes it scroll
                // indefinitely while focused.
                TextView mTitle = (TextView) v.findViewById(R.id.title);
                if (mTitle != null) {
                    mTitle.setSelected(true);
                    mTitle.setMarqueeRepeatLimit(-1);
                    mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }

                // Called on every focus gain, including focus restored from onBindViewHolder.
                mParentAdapter.onHistoryItemGainFocus();

            } else {
                ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(v, "scaleX",
                        new float[]{HOME_SCALE, 1f}).setDuration(FOCUS_ANIM_TIME);
                ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(v, "scaleY",
                        new float[]{HOME_SCALE, 1f}).setDuration(FOCUS_ANIM_TIME);

                // play animation together
                AnimatorSet set = new AnimatorSet();
                set.playTogether(scalexAnimator, scaleyAnimator);
                set.start();

                // Clearing the selection stops the marquee, and END ellipsizing brings back the
                // truncated title.
                TextView mTitle = (TextView) v.findViewById(R.id.title);
                if (mTitle != null) {
                    mTitle.setSelected(false);
                    mTitle.setEllipsize(TextUtils.TruncateAt.END);
                }
            }

        }
    }

    public class FavorViewHolder extends RecyclerView.ViewHolder {
        CornerTagImageView mImageView;
        TextView mTitleView;
        TextView mProgressView;

        public FavorViewHolder(View v) {
            super(v);
            mImageView = (CornerTagImageView) v.findViewById(R.id.album_image);
            mTitleView = (TextView) v.findViewById(R.id.title);
            mProgressView = (TextView) v.findViewById(R.id.progress);

            // The title view is stored as the item view's tag, so code holding only the row view
            // can reach it.
            v.setTag(mTitleView);
            v.setOnFocusChangeListener(mScaleFocusChangeListener);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the list's currently focused child, not from this
                    // holder. A click therefore acts on whichever card has focus.
                    int position = mParent.getChildAdapterPosition(mParent.getFocusedChild());
                    // The bounds check drops clicks when no valid adapter position was found.
                    if (position >= 0 && position < mModels.size()) {
                        ActivityLauncher.startVideoDetailActivity(v.getContext(), mModels.get(position).id, 0);

                        // The fixed refer id is logged together with the video id and category
                        // code.
                        String referId = "5_list_history_favor_f_list";
                        int id = mModels.get(position).id;
                        int cateCode = mModels.get(position).cateCode;
                        RequestManager.getInstance().onHistoryFavorVideoListClickEvent(referId, id, cateCode);
                    }
                }
            });

            v.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returning true consumes the key. There is no action check, so both the press
                    // and the release are consumed.
                    boolean result = true;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Left is blocked only on the first card. With mSelectedPos -1 it
                            // passes through.
                            if (mSelectedPos != 0) {
                                result = false;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Right is blocked on the last card; with 5 items and mSelectedPos 4,
                            // 4 < 4 is false, so the key is consumed.
                            if (mSelectedPos < getItemCount() -1) {
                                result = false;
                            }
                            break;
                        default:
                            result = false;
                            break;
                    }
                    return result;
                }
            });
        }
    }
}
