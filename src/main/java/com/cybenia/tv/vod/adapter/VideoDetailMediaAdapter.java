/*
 * Lists trailer and extra clips for a video detail page, showing each clip's title, its
 * videoExtendsPic_320_180 poster and a corner tag taken from the clip's tvStype. setData supplies
 * both the clip list and the album id. Clicking a poster starts PlayerActivity in trailer mode for
 * that album and clip, then logs the album id, clip id and tvVerId to analytics. Focus and click
 * handling sit on the poster view, not on the item root.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.PlayerActivity;
import com.cybenia.tv.vod.model.TrailerVideos;
import com.cybenia.tv.vod.widget.CornerTagDraweeView;

import java.util.List;

public class VideoDetailMediaAdapter extends RecyclerView.Adapter<VideoDetailMediaAdapter.ContentViewHolder> {
    private Context mContext;
    private ViewGroup mParent;
    private List<TrailerVideos.Data.Result.Video> mTrailerVideoEntityList;
    private int mAlbumId;

    public VideoDetailMediaAdapter(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
    }

    /**
     * The album id is stored separately from the list because every click sends it as the player's
     * aid extra. Passing a null list empties the adapter.
     */
    public void setData(List<TrailerVideos.Data.Result.Video> dataList, int detailAlbumId) {
        mTrailerVideoEntityList = dataList;
        mAlbumId = detailAlbumId;
        notifyDataSetChanged();
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.video_detail_media_item, mParent,
                false);
        return new ContentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        holder.mTitle.setText(mTrailerVideoEntityList.get(position).tvName);
        // Only the last corner slot is set, from tvStype. The poster's tag holds the title view,
        // so code that has only the poster can reach its caption.
        holder.mImageView.setCornerType(0, 0, 0, mTrailerVideoEntityList.get(position).tvStype);
        holder.mImageView.setTag(holder.mTitle);
        holder.mImageView.setCornerHeight(mContext.getResources().getDimensionPixelSize(R.dimen.y30));
        holder.mImageView.setImageURI(mTrailerVideoEntityList.get(position).videoExtendsPic_320_180);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return mTrailerVideoEntityList == null ? 0 : mTrailerVideoEntityList.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitle;
        private CornerTagDraweeView mImageView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.media_title);
            mImageView = (CornerTagDraweeView) itemView.findViewById(R.id.media_poster);
            mImageView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return getAdapterPosition() == 0;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return getAdapterPosition() == (mTrailerVideoEntityList.size() - 1);
                    } else {
                        return false;
                    }
                }
            });
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player receives aid, a true trailer flag and the clip's tvVerId as vid.
                    // The event is logged after startActivity returns.
                    Intent intent = new Intent(mContext, PlayerActivity.class);
                    intent.putExtra("aid", mAlbumId);
                    intent.putExtra("trailer", true);
                    intent.putExtra("vid", mTrailerVideoEntityList.get(getPosition()).tvVerId);
                    mContext.startActivity(intent);
                    int videoId = mTrailerVideoEntityList.get(getPosition()).id;
                    RequestManager.getInstance().onEvent("5_info", "5_info_btn_tidbits", String.valueOf(mAlbumId), String.valueOf(videoId), String.valueOf(mTrailerVideoEntityList.get(getPosition()).tvVerId), null, null);
                }
            });

            // UP is consumed on the first clip and DOWN on the last, which keeps D-pad focus in
            // the list. The null check stops a DOWN press from throwing once the list has been set
            // to null.
            mImageView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    int position = getAdapterPosition();
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return position == 0;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return mTrailerVideoEntityList != null && position == (mTrailerVideoEntityList.size() - 1);
                    }
                    return false;
                }
            });
        }
    }
}
