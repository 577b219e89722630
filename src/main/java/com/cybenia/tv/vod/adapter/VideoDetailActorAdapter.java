/*
 * Fills a list of people for a video detail page from the actor list in an AlbumInfo. Each row
 * shows a person's name and avatar, plus either a role caption or a fan count depending on the
 * data type passed to setData. Clicking a row opens either an actor listing or a producer page for
 * that person's id, then logs an analytics event. The host Context must be a VideoDetailActivity,
 * because clicks cast it to read the detail page's id.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.VideoDetailActivity;
import com.cybenia.tv.vod.model.AlbumInfo;
import com.cybenia.tv.vod.utils.ActivityLauncher;

public class VideoDetailActorAdapter extends RecyclerView.Adapter<VideoDetailActorAdapter.ActorViewHolder> {
    private int mDataType;
    private Context mContext;
    private ViewGroup mParent;
    private AlbumInfo mAlbumInfo;

    public VideoDetailActorAdapter(Context context, ViewGroup parent) {
        mContext = context;
        mParent = parent;
    }

    /**
     * Type 0 treats entries as cast members with roles, and any other value treats them as
     * producers with fan counts. The type is read at bind and click time, so rows bound after this
     * call use the new mode.
     */
    public void setData(AlbumInfo albumInfo, int dataType) {
        mAlbumInfo = albumInfo;
        mDataType = dataType;
        notifyDataSetChanged();
    }

    @Override
    public ActorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.video_detail_actor_item, mParent,
                false);
        ActorViewHolder viewHolder = new ActorViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ActorViewHolder holder, int position) {
        holder.name.setText(mAlbumInfo.getData().getActors().get(position).getName());
        // In cast mode, an empty role hides the caption label and blanks the role text, so a
        // recycled row does not keep a previous actor's role.
        if (mDataType == 0) {
            if (mAlbumInfo.getData().getActors().get(position).getRole().equals("")) {
                holder.play.setVisibility(View.GONE);
                holder.role.setText("");
            } else {
                holder.play.setVisibility(View.VISIBLE);
                holder.play.setText(mContext.getResources().getString(R.string.video_detail_role_play));
                holder.role.setText(mAlbumInfo.getData().getActors().get(position).getRole());
            }
        } else {
            int fanCount = mAlbumInfo.getData().getActors().get(position).getFanCount();
            // In producer mode, a zero or negative count hides the fans label. A count of 1200
            // shows the fans label and "1200" as the role text, both tinted.
            if (fanCount <= 0) {
                holder.play.setVisibility(View.GONE);
                holder.role.setText("");
            } else {
                holder.play.setVisibility(View.VISIBLE);
                holder.play.setText(mContext.getResources().getString(R.string.video_detail_fans));
                holder.play.setTextColor(mContext.getResources().getColor(R.color.color_video_detail_01));
                holder.role.setText("" + fanCount);
                holder.role.setTextColor(mContext.getResources().getColor(R.color.color_video_detail_01));
            }
        }

        holder.avatar.setImageURI(mAlbumInfo.getData().getActors().get(position).getImgURL());
    }

    @Override
    public int getItemCount() {
        // A null album gives an empty list until setData runs. Once the album is set, its data and
        // actor list are expected to be non-null.
        return mAlbumInfo == null ? 0 : mAlbumInfo.getData().getActors().size();
    }

    public class ActorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private SimpleDraweeView avatar;
        private TextView name;
        private TextView role;
        private TextView play;

        public ActorViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.detail_actor_pic);
            name = (TextView) itemView.findViewById(R.id.detail_actor_true_name);
            role = (TextView) itemView.findViewById(R.id.detail_actor_name);
            play = (TextView) itemView.findViewById(R.id.play);
            itemView.setOnClickListener(this);
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Returning true consumes the D-pad key. UP on the first row and DOWN on the
                    // last row therefore keep focus inside this list instead of moving out.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        return getAdapterPosition() == 0;
                    } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return getAdapterPosition() == (mAlbumInfo.getData().getActors().size() - 1);
                    } else {
                        return false;
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            // The clicked entry's id goes to the launched page and also into the analytics event,
            // together with the detail page's id.
            int actorId = mAlbumInfo.getData().getActors().get(getPosition()).getId();
            if (mDataType == 0) {
                ActivityLauncher.startActorListActivity(mContext, actorId, mAlbumInfo.getData().getActors().get(getPosition()).getName());
            } else {
                ActivityLauncher.startProducerActivity(mContext, actorId);
            }
            int videoId = ((VideoDetailActivity)mContext).getDetailDataId();
            RequestManager.getInstance().onEvent("5_info", "5_info_btn_people", String.valueOf(videoId), String.valueOf(actorId), null, null, null);
        }
    }
}
