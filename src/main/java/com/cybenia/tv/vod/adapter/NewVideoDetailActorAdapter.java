/*
 * Binds a horizontal row of people on the video detail page. setData replaces the list and a data
 * type, then rebinds every row. Each row shows a name, a subtitle and a square avatar; the
 * subtitle is the role when the type is 0 and a fan count for any other type. Each avatar handles
 * clicks (log an event, then open an actor list or a producer screen depending on the type) and
 * D-pad keys (pass up/down to the activity, stop left/right at the row ends). It also handles
 * focus: record the position, centre the row, restyle the border and hide the shared focus border.
 * The listeners cast contexts to NewVideoDetailActivity, so the cast fails when the adapter is
 * used inside another activity.
 */
package com.cybenia.tv.vod.adapter;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.NewVideoDetailActivity;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.AlbumInfo;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.utils.FrescoUtils;
import com.cybenia.tv.vod.view.CustomHorizontalCenterFocusRecyclerView;
import com.cybenia.tv.vod.view.CustomVerticalCenterFocusRecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

public class NewVideoDetailActorAdapter extends DetailCommonAdapter<NewVideoDetailActorAdapter.ActorViewHolder> {
    private List<AlbumInfo.DataEntity.ActorsEntity> mActorList;
    private int mDataType;

    public NewVideoDetailActorAdapter(CustomVerticalCenterFocusRecyclerView root, CustomHorizontalCenterFocusRecyclerView rootParent) {
        WeakReference<CustomVerticalCenterFocusRecyclerView> recyclerView = new WeakReference<>(root);
        mRootRecyclerView = recyclerView.get();
        WeakReference<CustomHorizontalCenterFocusRecyclerView> recyclerViewParent = new WeakReference<>(rootParent);
        mParentRecyclerView = recyclerViewParent.get();

    }

    /**
     * The list is kept by reference. A type of 0 selects role subtitles and the actor list screen
     * on click. Any other value selects fan-count subtitles and the producer screen.
     */
    public void setData(List<AlbumInfo.DataEntity.ActorsEntity> actorsList, int type) {
        mActorList = actorsList;
        mDataType = type;
        notifyDataSetChanged();
    }

    @Override
    public ActorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ActorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_detail_actor_item_new, parent, false));
    }

    @Override
    public void onBindViewHolder(final ActorViewHolder holder, final int position) {
        holder.name.setText(mActorList.get(position).name);
        Resources resources = holder.itemView.getResources();

        if (mDataType == 0) {
            // An empty role hides the subtitle with INVISIBLE rather than GONE, so the row keeps
            // its space and stays aligned with its neighbours.
            if (mActorList.get(position).role.equals("")) {
                holder.sub.setVisibility(View.INVISIBLE);
            } else {
                holder.sub.setVisibility(View.VISIBLE);
                String roleName = resources.getString(R.string.video_detail_role_play);
                // a director's role is shown without the "plays" prefix
                if (mActorList.get(position).role.equals("导演")) {
                    roleName = "";
                }
                // For a role "X", the subtitle is the localized prefix followed directly by X. For
                // the matched role the prefix is empty, so only the role text appears.
                holder.sub.setText(roleName + mActorList.get(position).role);
            }

        } else {
            int count = mActorList.get(position).fanCount;

            // A count of zero or below hides the subtitle. For example, 1200 shows the fans label
            // followed directly by "1200", with no separator added here.
            if (count <= 0) {
                holder.sub.setVisibility(View.INVISIBLE);
            } else {
                holder.sub.setVisibility(View.VISIBLE);
                holder.sub.setText(resources.getString(R.string.video_detail_fans) + count);
            }
        }
        // Width and height both come from x164, so the avatar is requested square.
        FrescoUtils.setAndResizeImage(holder.avatar, mActorList.get(position).imgURL, holder.avatar.getResources().getDimensionPixelSize(R.dimen.x164), holder.avatar.getResources().getDimensionPixelSize(R.dimen.x164));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder never runs before setData has
        // supplied data.
        return mActorList == null ? 0 : mActorList.size();
    }


    public class ActorViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView avatar;
        private ImageView coverView;
        private TextView name;
        private TextView sub;

        public ActorViewHolder(View itemView) {
            super(itemView);
            // An overlay that is shown only while the avatar has focus.
            coverView = (ImageView) itemView.findViewById(R.id.focus_cover);

            avatar = (SimpleDraweeView) itemView.findViewById(R.id.focus);
            name = (TextView) itemView.findViewById(R.id.detail_actor_name);
            sub = (TextView) itemView.findViewById(R.id.detail_actor_sub);
            // The listeners go on the avatar rather than on itemView, so the avatar is the view
            // that takes focus and clicks.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it matches the row's current
                    // place after any rebind.
                    int actorId = mActorList.get(getAdapterPosition()).id;
                    int vid = ((NewVideoDetailActivity) v.getContext()).getDetailDataId();
                    RequestManager.getInstance();
                    // The event is logged with the current detail id and the actor id before
                    // navigation starts.
                    RequestManager.onEvent("6_info", "6_info_btn_people", String.valueOf(vid), String.valueOf(actorId), null, null, null);
                    if (mDataType == 0) {
                        // The boolean argument is true only when the role equals the same string
                        // that drops the prefix in onBindViewHolder.
                        ActivityLauncher.startActorListActivity(v.getContext(), actorId, mActorList.get(getAdapterPosition()).role.equals("导演"), mActorList.get(getAdapterPosition()).name);
                    } else {
                        ActivityLauncher.startProducerActivity(v.getContext(), actorId);
                    }
                }
            });

            avatar.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // onKey runs for both key-down and key-up events, and this switch does not
                    // check the action, so each press of up or down is forwarded twice.
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // Up/down is consumed and passed to the activity only when the root
                            // list exists and the activity is not finishing. Otherwise the key
                            // falls through to default handling.
                            if (mRootRecyclerView != null && !((NewVideoDetailActivity) mRootRecyclerView.getContext()).isFinishing()) {
                                ((NewVideoDetailActivity) mRootRecyclerView.getContext()).onVerticalKeyEventInList(keyCode, event);
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Consuming left at the first item and right at the last keeps focus
                            // inside the row. With 5 actors, right is consumed at position 4.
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
            avatar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                                                @Override
                                                public void onFocusChange(View v, boolean hasFocus) {
                                                    ((ViewGroup) v.getParent()).findViewById(R.id.detail_actor_name).setSelected(hasFocus);
                                                    ((ViewGroup) v.getParent()).findViewById(R.id.detail_actor_sub).setSelected(hasFocus);
                                                    if (hasFocus) {
                                                        // The focused position is stored first so that the
                                                        // horizontal list can centre on it.
                                                        mSelctedPos = getAdapterPosition();
                                                        mParentRecyclerView.smoothToCenter(mSelctedPos);
                                                        GenericDraweeHierarchy hierarchy = ((SimpleDraweeView) v).getHierarchy();
                                                        // The existing rounding params are changed and then
                                                        // set again on the hierarchy, which makes the new
                                                        // border colour and width take effect.
                                                        RoundingParams roundingParams = hierarchy.getRoundingParams();
                                                        roundingParams.setBorderColor(v.getResources().getColor(R.color.sohu_score_color));
                                                        roundingParams.setBorderWidth(v.getResources().getDimensionPixelSize(R.dimen.x3));
                                                        hierarchy.setRoundingParams(roundingParams);
                                                        coverView.setVisibility(View.VISIBLE);

                                                        // A scroll state of 0 is RecyclerView's idle state.
                                                        // The shared border is hidden only when the vertical
                                                        // list is not scrolling, because the avatar draws
                                                        // its own ring. Losing focus shows the border again
                                                        // whenever it is set.
                                                        if (mFocusBorderView != null && mRootRecyclerView.getScrollState() == 0) {
                                                            mFocusBorderView.setVisibility(View.GONE);
                                                        }
                                                    } else {
                                                        GenericDraweeHierarchy hierarchy = ((SimpleDraweeView) v).getHierarchy();
                                                        RoundingParams roundingParams = hierarchy.getRoundingParams();
                                                        roundingParams.setBorderColor(v.getResources().getColor(R.color.film_media_actor_pic_border));
                                                        roundingParams.setBorderWidth(v.getResources().getDimensionPixelSize(R.dimen.x2));
                                                        hierarchy.setRoundingParams(roundingParams);
                                                        coverView.setVisibility(View.GONE);
                                                        if (mFocusBorderView != null) {
                                                            mFocusBorderView.setVisibility(View.VISIBLE);
                                                        }
                                                    }
                                                }
                                            }
            );
        }
    }
}
