/*
 * Shows a row of star entries and handles their focus, edge keys and clicks. It builds on
 * BaseFocusAdapter and sets that class's menuList, gridList and lastPos fields. Focus on a tile's
 * image shows its cover overlay and records the tile's position. D-pad left on the first tile or
 * right on the last is consumed, and both image and cover shake while the grid is idle. A click
 * opens a page chosen by the entry's type and reports a matching custom event.
 */
package ui.grid;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account3.ActivityNavigator;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public final class StarListAdapter extends BaseFocusAdapter {
    /**
     * Null gives zero items, so binding and clicks only happen after the list is set.
     */
    public List<PersonalCinemaModel.StarContentsBean> stars;

    /**
     * The two lists are stored in BaseFocusAdapter's menuList and gridList fields; gridList's
     * scroll state gates the edge shake below.
     */
    public StarListAdapter(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.menuList = new WeakReference<>(recyclerView).get();
        this.gridList = new WeakReference<>(recyclerView2).get();
    }

    @Override
    public final int getItemCount() {
        return this.stars != null ? this.stars.size() : 0;
    }

    public final class StarViewHolder extends RecyclerView.ViewHolder {
        public final ImageView coverImage;
        public final GlideImageView focusImage;
        public final TextView nameText;

        public StarViewHolder(View itemView) {
            super(itemView);
            this.coverImage = (ImageView) itemView.findViewById(R.id.focus_cover);
            this.focusImage = (GlideImageView) itemView.findViewById(R.id.focus);
            this.nameText = (TextView) itemView.findViewById(R.id.detail_actor_name);
            this.focusImage.setClearWhenDetached(false);
            this.focusImage.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View view, int keyCode, KeyEvent event) {
                    // Only key-down is handled; key-up and repeats of other actions pass through
                    // unconsumed.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // A tile other than the first returns false, so normal focus search
                            // moves left.
                            if (StarViewHolder.this.getAdapterPosition() != 0) {
                                return false;
                            }
                            // Shake at the first item unless the grid is still scrolling
                            if (StarViewHolder.this.outer().gridList != null && StarViewHolder.this.outer().gridList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                // A shake starts only if none is running on that view, so holding
                                // the key does not restart it. The key is consumed even when no
                                // shake plays, because of a non-idle grid or a null gridList, so
                                // focus never leaves the row from its ends.
                                if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
                                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_x));
                                }
                                if (StarViewHolder.this.coverImage.getAnimation() == null || StarViewHolder.this.coverImage.getAnimation().hasEnded()) {
                                    StarViewHolder.this.coverImage.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_x));
                                }
                            }
                            return true;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // The last index is the item count minus one; with a single item both
                            // edges apply to it.
                            if (StarViewHolder.this.getAdapterPosition() != StarViewHolder.this.outer().getItemCount() - 1) {
                                return false;
                            }
                            // Shake at the last item unless the grid is still scrolling
                            if (StarViewHolder.this.outer().gridList != null && StarViewHolder.this.outer().gridList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                if (view.getAnimation() == null || view.getAnimation().hasEnded()) {
                                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_x));
                                }
                                if (StarViewHolder.this.coverImage.getAnimation() == null || StarViewHolder.this.coverImage.getAnimation().hasEnded()) {
                                    StarViewHolder.this.coverImage.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.shake_x));
                                }
                            }
                            return true;
                        default:
                            return false;
                    }
                }
            });
            this.focusImage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // Stores the focused position in the inherited lastPos field, then shows
                        // the cover overlay, which is hidden again when focus leaves.
                        StarListAdapter.this.lastPos = StarViewHolder.this.getAdapterPosition();
                        StarViewHolder.this.coverImage.setVisibility(View.VISIBLE);
                        return;
                    }
                    StarViewHolder.this.coverImage.setVisibility(View.GONE);
                }
            });
            this.focusImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // getAdapterPosition() can be NO_POSITION (-1) while a layout change is
                    // pending, and the click is then ignored.
                    int position = StarViewHolder.this.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // A valid position implies a non-zero count and so a non-null list.
                    PersonalCinemaModel.StarContentsBean starContentsBean = StarListAdapter.this.stars.get(position);
                    if (starContentsBean != null) {
                        // Type 1 and type 2 both open the actor list, type 2 with the final flag
                        // true, and type 3 opens the producer page. Each reports its own event
                        // name with the id as a string. Any other type does nothing.
                        switch (starContentsBean.getType()) {
                            case 1:
                                ActivityNavigator.openActorList(view.getContext(), starContentsBean.getName(), starContentsBean.getId(), false);
                                RequestManager.getInstance().reportCustomEvent("6_personal_cinema", "6_personal_cinema_actor_click", String.valueOf(starContentsBean.getId()), null, null, null);
                                break;
                            case 2:
                                ActivityNavigator.openActorList(view.getContext(), starContentsBean.getName(), starContentsBean.getId(), true);
                                RequestManager.getInstance().reportCustomEvent("6_personal_cinema", "6_personal_cinema_director_click", String.valueOf(starContentsBean.getId()), null, null, null);
                                break;
                            case 3:
                                ActivityNavigator.openProducer(starContentsBean.getId(), view.getContext());
                                RequestManager.getInstance().reportCustomEvent("6_personal_cinema", "6_personal_cinema_producer_click", String.valueOf(starContentsBean.getId()), null, null, null);
                                break;
                        }
                    }
                }
            });
        }

        final StarListAdapter outer() {
            return StarListAdapter.this;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        StarViewHolder starViewHolder = (StarViewHolder) viewHolder;
        // The list is non-null here because a non-zero item count requires it.
        PersonalCinemaModel.StarContentsBean starContentsBean = this.stars.get(position);
        // A null entry skips binding, so the holder keeps whatever name and picture it showed
        // before.
        if (starViewHolder != null && starContentsBean != null) {
            starViewHolder.nameText.setText(starContentsBean.getName());
            starViewHolder.focusImage.setCircleImageRes(starContentsBean.getPicUrl());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the parent's context with attachToRoot false, so the RecyclerView attaches
        // the view.
        return new StarViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_cinema_start_list_item, parent, false));
    }
}
