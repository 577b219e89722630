/*
 * Shows a horizontal row of star entries, each with a circular avatar, a name and a focus cover,
 * and opens a detail screen when one is clicked. The owner passes in the list through
 * setStarContentsBeanList. The RecyclerView then calls getItemCount and onBindViewHolder for each
 * row. Each ViewHolder wires D-pad, focus and click listeners on the avatar once, at creation.
 * These listeners read the adapter position when the event happens, so a recycled holder acts on
 * the row it currently shows. Focus writes the inherited mSelectedPosition, and the shake at
 * either edge only plays while the parent RecyclerView is idle.
 */
package com.cybenia.tv.vod.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class PersonalCinemaStarAdapter extends PersonalCinemaCommonAdapter {

    /**
     * Backing list, held by reference. When it is null the row is empty, because getItemCount then
     * returns 0.
     */
    private List<PersonalCinemaModel.StarContentsBean> mStarContentsBeanList;

    public PersonalCinemaStarAdapter(RecyclerView rootRecyclerView, RecyclerView parentRecyclerView) {
        // The root and parent RecyclerViews go into fields inherited from
        // PersonalCinemaCommonAdapter. The key handler below reads the parent's scroll state.
        mRootRecyclerView = new WeakReference<>(rootRecyclerView).get();
        mParentRecyclerView = new WeakReference<>(parentRecyclerView).get();
    }

    /**
     * Only swaps the reference and makes no notify call, so the caller must refresh the adapter
     * before bound rows show the new list.
     */
    public void setStarContentsBeanList(List<PersonalCinemaModel.StarContentsBean> starContentsBeanList) {
        mStarContentsBeanList = starContentsBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_cinema_start_list_item, parent, false);
        return new PersonalCinemaStarAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PersonalCinemaStarAdapter.ViewHolder viewHolder = (PersonalCinemaStarAdapter.ViewHolder) holder;
        // The position is in range because getItemCount reports this same list's size. A null
        // entry binds nothing.
        PersonalCinemaModel.StarContentsBean starContentsBean = mStarContentsBeanList.get(position);
        if (viewHolder != null && starContentsBean != null) {
            viewHolder.name.setText(starContentsBean.getName());
            viewHolder.avatar.setCircleImageRes(starContentsBean.getPicUrl());
        }
    }

    @Override
    public int getItemCount() {
        return mStarContentsBeanList != null ? mStarContentsBeanList.size() : 0;
    }

    /**
     * An inner (non-static) class, so its listeners can read mStarContentsBeanList,
     * mParentRecyclerView and mSelectedPosition of the enclosing adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverView;
        private GlideImageView avatar;
        private TextView name;

        public ViewHolder(View itemView) {
            super(itemView);

            coverView = (ImageView) itemView.findViewById(R.id.focus_cover);
            avatar = (GlideImageView) itemView.findViewById(R.id.focus);
            name = (TextView) itemView.findViewById(R.id.detail_actor_name);

            avatar.setClearWhenDetached(false);

            // Handles only key-down of left and right. At the first item, left is consumed so
            // focus cannot leave the row on that side, and at the last item right is consumed the
            // same way. Other keys and positions return false and keep the default focus search.
            avatar.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean consumed = false;
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                final int pos = getAdapterPosition();
                                if (pos == 0) {
                                    // The shake plays only while the parent list is idle. During a
                                    // scroll the key is still consumed, but nothing animates.
                                    if (mParentRecyclerView != null && mParentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                        // A new animation starts only if none is attached or the
                                        // last one has ended, so holding the key does not restart
                                        // the shake from its first frame.
                                        if (v.getAnimation() == null || v.getAnimation().hasEnded()) {
                                            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                        }
                                        // The cover gets the same shake, so both layers move
                                        // together.
                                        if (coverView.getAnimation() == null || coverView.getAnimation().hasEnded()) {
                                            coverView.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                        }
                                    }
                                    consumed = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                final int pos2 = getAdapterPosition();
                                // Example: with 5 items the last position is 4. Right on position
                                // 4 is consumed and shakes, while right on position 3 moves focus
                                // as normal.
                                if (pos2 == getItemCount() - 1) {
                                    if (mParentRecyclerView != null && mParentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                        if (v.getAnimation() == null || v.getAnimation().hasEnded()) {
                                            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                        }
                                        if (coverView.getAnimation() == null || coverView.getAnimation().hasEnded()) {
                                            coverView.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                        }
                                    }
                                    consumed = true;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    return consumed;
                }
            });

            // Gaining focus records this row in mSelectedPosition and shows the cover. Losing
            // focus hides the cover with GONE, so it takes no layout space.
            avatar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mSelectedPosition = getAdapterPosition();
                        coverView.setVisibility(View.VISIBLE);
                    } else {
                        coverView.setVisibility(View.GONE);
                    }
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION during a layout change; such a click
                    // is ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PersonalCinemaModel.StarContentsBean starContentsBean = mStarContentsBeanList.get(position);
                    if (starContentsBean != null) {
                        // Types 1 and 2 open the same actor list screen; the boolean flag is true
                        // only for type 2. Type 3 opens the producer screen. Each case logs a
                        // click event carrying the item id as a string. Any other type does
                        // nothing.
                        switch (starContentsBean.getType()) {
                            case 1:  //type==1：演员
                                ActivityLauncher.startActorListActivity(v.getContext(), starContentsBean.getId(), false, starContentsBean.getName());
                                RequestManager.getInstance().onEvent("6_personal_cinema", "6_personal_cinema_actor_click", String.valueOf(starContentsBean.getId()), null, null, null, null);
                                break;
                            case 2: //type==2 ：导演
                                ActivityLauncher.startActorListActivity(v.getContext(), starContentsBean.getId(), true, starContentsBean.getName());
                                RequestManager.getInstance().onEvent("6_personal_cinema", "6_personal_cinema_director_click", String.valueOf(starContentsBean.getId()), null, null, null, null);
                                break;
                            case 3: //type==3：出品方
                                ActivityLauncher.startProducerActivity(v.getContext(), starContentsBean.getId());
                                RequestManager.getInstance().onEvent("6_personal_cinema", "6_personal_cinema_producer_click", String.valueOf(starContentsBean.getId()), null, null, null, null);
                                break;
                        }
                    }
                }
            });
        }
    }
}
