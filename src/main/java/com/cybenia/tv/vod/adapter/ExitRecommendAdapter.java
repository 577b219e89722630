/*
 * Shows exit recommendations as tiles: four tiles when the video type is 0, two for any other
 * type. setData stores the recommendation list and the type, then rebinds everything. The type
 * picks the layout, the corner tag, the score row and the picture field. Each holder moves the
 * shared focus border to the tile that gains focus. A click opens the detail screen for that entry
 * and reports the click through RequestManager.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.VideoDetailRecommend;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.CornerTagImageView;

public class ExitRecommendAdapter extends RecyclerView.Adapter<ExitRecommendAdapter.ViewHolder> {
    private VideoDetailRecommend recommend;
    /**
     * Types 1 and 2 also each pick a fixed corner tag at bind time, and any nonzero type uses the
     * landscape picture.
     */
    private int mVideoType = 0;//0:vertical, otherwise horizontal
    /**
     * Shared border drawn around the focused tile; while it is null, focus changes only touch the
     * image.
     */
    private FocusBorderView mFocusBorderView;

    public ExitRecommendAdapter(Context context) {

    }

    /**
     * notifyDataSetChanged makes the RecyclerView query the item count and view types again, and
     * both depend on videoType. A type change therefore gets the right number of tiles and the
     * right layout.
     */
    public void setData(VideoDetailRecommend data, int videoType) {
        this.recommend = data;
        mVideoType = videoType;
        this.notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The view type follows the video type, so a type change gets holders of the matching
        // layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grid_item,
                    parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_grid_item_hor,
                    parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // With no data, the fixed number of holders still exist but are left as inflated or as
        // last bound.
        if(recommend == null || recommend.getData() == null || recommend.getData().size() <= 0){
            return;
        }
        // The count does not follow the list size, so with type 0 and a list of 3 entries,
        // position 3 is left unbound.
        if (position < recommend.getData().size()) {
            VideoDetailRecommend.DataEntity entity = recommend.getData().get(position);
            holder.mTitleView.setText(recommend.getData().get(position).getTvName());

            // Types 1 and 2 pass constant corner arguments and use the taller y50 corner. Any
            // other type passes the entry's fee, early, ticket and pay flags and uses y33.
            if (mVideoType == 1) {
                holder.mImageView.resolveCornerType(0, 0, 0, 0, 0x000000d5);
                holder.mImageView.setCornerHeightRes(R.dimen.y50);
            } else if (mVideoType == 2) {
                holder.mImageView.resolveCornerType(0, 0, 0, 0, 0x000000d4);
                holder.mImageView.setCornerHeightRes(R.dimen.y50);
            } else {
                holder.mImageView.resolveCornerType(entity.getTvIsFee(),
                        entity.getTvIsEarly(), entity.useTicket,
                        entity.paySeparate, entity.getCornerType());
                holder.mImageView.setCornerHeightRes(R.dimen.y33);
                // When scoreSource is "1", the doubangIV icon is hidden and score is shown. For
                // anything else, including null or empty, the icon is shown with doubanScore.
                if (!TextUtils.isEmpty(recommend.getData().get(position).scoreSource)
                        && recommend.getData().get(position).scoreSource.equals("1")) {
                    holder.itemView.findViewById(R.id.doubangIV).setVisibility(View.INVISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.scoreTV))
                            .setText(recommend.getData().get(position).score);
                } else {
                    holder.itemView.findViewById(R.id.doubangIV).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.scoreTV))
                            .setText(recommend.getData().get(position).doubanScore);
                }
            }

            String imageUrl;
            // Only type 0 uses the vertical picture; every other type uses
            // getAlbumExtendsPic_640_360.
            if (mVideoType == 0) {
                imageUrl = recommend.getData().get(position).getTvVerPic();
            } else {
                imageUrl = recommend.getData().get(position).getAlbumExtendsPic_640_360();
            }
            holder.mImageView.setImageRes(imageUrl, false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Collapses every nonzero type to 1, so onCreateViewHolder has exactly two layouts to
        // choose from.
        return mVideoType == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mVideoType == 0 ? 4 : 2;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CornerTagImageView mImageView;
        TextView mTitleView;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (CornerTagImageView) itemView.findViewById(R.id.grid_model_image);
            mTitleView = (TextView) itemView.findViewById(R.id.grid_model_title);
            mImageView.setClearWhenDetached(false);

            // On focus gain, the image is marked selected and told about the focus, and the border
            // is shown and animated onto this tile. On focus loss, each step is undone.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mImageView.setSelected(true);//开启跑马灯
                        mImageView.onFocusChange(mImageView, true);
                        if (null != mFocusBorderView) {
                            mFocusBorderView.setVisibility(View.VISIBLE);
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                        }
                    } else {
                        mImageView.setSelected(false);
                        mImageView.onFocusChange(mImageView, false);
                        if (null != mFocusBorderView) {
                            mFocusBorderView.setVisibility(View.GONE);
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                    }
                }
            });
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getPosition();
            // Item count is fixed, so a slot may have no data behind it
            if (recommend == null || recommend.getData() == null || v == null
                    || position < 0 || position >= recommend.getData().size()) {
                return;
            }
            int aid = recommend.getData().get(position).getId();
            // The entry id and the current type go to the detail launcher, and the same id and the
            // position are then logged.
            ActivityLauncher.startVideoDetailActivity(v.getContext(), aid, mVideoType, 4);
            RequestManager.getInstance().onClickExitRecommendItem(aid, position);
        }
    }
}
