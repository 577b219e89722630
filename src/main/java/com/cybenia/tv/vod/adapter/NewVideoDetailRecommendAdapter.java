/*
 * Binds a horizontal row of recommended titles on the video detail page from a
 * VideoDetailRecommend result. The video type picks the layout and the image. Type 0 uses a
 * vertical poster with a score, and any other value uses a wide image with no score. Clicking an
 * item finishes the current activity, logs an event named after the adapter type and opens the
 * detail page for the chosen id. Key handling matches the actor row. On focus, the item is centred
 * and the shared FocusBorderView is animated onto it instead of being hidden. setVideoType must be
 * called before view holders are created, because the layout choice and the child lookups read it
 * when a holder is created.
 */
package com.cybenia.tv.vod.adapter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.NewVideoDetailActivity;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.utils.FrescoUtils;
import com.cybenia.tv.vod.view.CustomHorizontalCenterFocusRecyclerView;
import com.cybenia.tv.vod.view.CustomVerticalCenterFocusRecyclerView;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.lang.ref.WeakReference;

public class NewVideoDetailRecommendAdapter extends DetailCommonAdapter<NewVideoDetailRecommendAdapter.RecommendItemViewHolder> {
    private VideoDetailRecommend mRecommend;

    private int mVideoType;
    /**
     * These values are added to the event name on click; the default "recommend" logs as
     * "6_info_recommend".
     */
    public static final String ADAPTER_TYPE_RECOMMEND = "recommend";
    public static final String ADAPTER_TYPE_SUPERHOSE = "superhouse";
    public static final String TADAPTER_YPE_ACTORMOVIES = "actormovies";
    private String adapterType = ADAPTER_TYPE_RECOMMEND;

    public NewVideoDetailRecommendAdapter(CustomVerticalCenterFocusRecyclerView root, CustomHorizontalCenterFocusRecyclerView rootParent) {
        WeakReference<CustomVerticalCenterFocusRecyclerView> recyclerView = new WeakReference<>(root);
        mRootRecyclerView = recyclerView.get();
        WeakReference<CustomHorizontalCenterFocusRecyclerView> recyclerViewParent = new WeakReference<>(rootParent);
        mParentRecyclerView = recyclerViewParent.get();
    }


    public void setAdapterType(String adapterType) {
        this.adapterType = adapterType;
    }

    public void setData(VideoDetailRecommend data) {
        mRecommend = data;
        notifyDataSetChanged();
    }

    /**
     * This does not notify the adapter, so rows that already exist keep the layout they were
     * inflated with.
     */
    public void setVideoType(int videoType) {
        mVideoType = videoType;
    }

    @Override
    public RecommendItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (mVideoType == 0) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_recommend_item_new, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_recommend_item_horz_new, parent, false);
        }
        return new RecommendItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecommendItemViewHolder holder, int position) {
        // Null data, an empty list or a null entry leave the holder as it is. Guarding here
        // matters because getItemCount only checks the list for null.
        if (mRecommend != null && mRecommend.data != null && mRecommend.data.size() > 0 && mRecommend.data.get(position) != null) {
            VideoDetailRecommend.DataEntity data = mRecommend.data.get(position);
            holder.title.setText(data.tvName);
            // A repeat limit of -1 makes the marquee repeat without end. The title starts
            // unselected, so it only scrolls after focus selects it.
            holder.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.title.setMarqueeRepeatLimit(-1);
            holder.title.setSelected(false);
            if (mVideoType == 0) {
                String coverImage = data.tvVerPic;
                // Vertical posters are requested at x262 by y360, and wide images (the other
                // branch) at x322 by y215.
                FrescoUtils.setAndResizeImage(holder.poster, coverImage, mParentRecyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.x262), mParentRecyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.y360));
                // A scoreSource of "1" hides the icon while keeping its space and shows score. Any
                // other value, including null or empty, shows the icon and doubanScore.
                if (!TextUtils.isEmpty(data.scoreSource) && data.scoreSource.equals("1")) {
                    holder.doubanIcon.setVisibility(View.INVISIBLE);
                    holder.score.setText(data.score);
                } else {
                    holder.doubanIcon.setVisibility(View.VISIBLE);
                    holder.score.setText(data.doubanScore);
                }
            } else {
                String coverImage = data.albumExtendsPic_640_360;
                FrescoUtils.setAndResizeImage(holder.poster, coverImage, mParentRecyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.x322), mParentRecyclerView.getContext().getResources().getDimensionPixelOffset(R.dimen.y215));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mRecommend != null && mRecommend.data != null ? mRecommend.data.size() : 0;
    }

    @Override
    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }


    public class RecommendItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView poster;
        private TextView title;
        private ImageView doubanIcon;
        private TextView score;

        public RecommendItemViewHolder(View itemView) {
            super(itemView);
            poster = (SimpleDraweeView) itemView.findViewById(R.id.poster);
            title = (TextView) itemView.findViewById(R.id.title);
            // These views are only looked up for type 0. For other types they stay null, and
            // onBindViewHolder touches them only in the type 0 branch.
            if (mVideoType == 0) {
                doubanIcon = (ImageView) itemView.findViewById(R.id.doubanIcon);
                score = (TextView) itemView.findViewById(R.id.score);
            }
            // The tag holds the title, so the focus listener can reach it through the view it
            // receives.
            itemView.setTag(title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish only marks the activity as finishing, so its context and intent can
                    // still be used for the rest of this synchronous handler.
                    if (mRecommend != null && mRecommend.data != null && mRecommend.data.get(getAdapterPosition()) != null) {
                        ((Activity) v.getContext()).finish();
                        int aid = mRecommend.data.get(getAdapterPosition()).getId();
                        int vid = ((NewVideoDetailActivity) v.getContext()).getDetailDataId();
                        RequestManager.getInstance();
                        RequestManager.onEvent("6_info", "6_info_" + adapterType, String.valueOf(vid), String.valueOf(aid), null, null, null);
                        // The last argument comes from the "is_from_bootactivity" extra of the
                        // activity that holds the root list, and defaults to false.
                        ActivityLauncher.startVideoDetailBackToLauncher(v.getContext(), 16, aid, mVideoType, ((Activity) mRootRecyclerView.getContext()).getIntent().getBooleanExtra("is_from_bootactivity", false));
                    }
                }
            });
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {

                    // Unlike the actor row, this switch reads the keyCode parameter. The two match
                    // for a key event, and both key-down and key-up are handled.
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                        case KeyEvent.KEYCODE_DPAD_UP:
                            if (mRootRecyclerView != null && !((NewVideoDetailActivity) mRootRecyclerView.getContext()).isFinishing()) {
                                ((NewVideoDetailActivity) mRootRecyclerView.getContext()).onVerticalKeyEventInList(keyCode, event);
                                return true;
                            }
                            break;
                        // Consuming left at the first item and right at the last keeps focus
                        // inside the row.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (getAdapterPosition() == 0) {
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            if (getAdapterPosition() == getItemCount() - 1) {
                                return true;
                            }
                            break;
                        default:
                            break;

                    }
                    return false;
                }
            });
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    ((TextView) v.getTag()).setSelected(hasFocus);
                    title.setSelected(hasFocus);
                    if (hasFocus) {
                        title.setMarqueeRepeatLimit(-1);
                        title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        // Stores the focused position and centres the horizontal list on it.
                        mSelctedPos = getAdapterPosition();
                        mParentRecyclerView.smoothToCenter(mSelctedPos);
                        // The shared border is moved onto this item with an animation, and on
                        // focus loss it is released with the reverse animation. Nothing happens
                        // when no border view is set.
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }
                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });
        }
    }
}
