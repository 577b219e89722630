/*
 * Shows category tiles in a focus-driven grid and opens a filtered listing when a tile is clicked.
 * Binding always sets the title but loads the background image only while the grid is idle;
 * otherwise the holder is flagged as pending. The grid's scroll listener loads the flagged images
 * once scrolling stops. Holders share the adapter's cateCodes list and the inherited menuList,
 * gridList, focusBorder and lastPos fields. The key, focus and click listeners on each tile read
 * these fields, so cateCodes must be set before the grid binds.
 */
package ui.grid;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account3.ActivityNavigator;
import com.cybenia.tv.vod.utils.FocusUtil;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.LabelGridListActivity;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.widget.GlideImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public final class CateCodeAdapter extends BaseFocusAdapter {

    /**
     * Indexed by adapter position in onBindViewHolder, the scroll listener and the click handler;
     * null means zero items.
     */
    public List<PersonalCinemaModel.CateCodeContentsBean> cateCodes;

    /**
     * gridV must be non-null because the scroll listener is installed on it without a check; menuV
     * is only read for its scroll state.
     */
    public CateCodeAdapter(RecyclerView menuV, RecyclerView gridV) {
        menuList = new WeakReference<>(menuV).get();
        gridList = new WeakReference<>(gridV).get();

        gridList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The border is skipped in onFocusChange while the grid scrolls, so it is placed
                // on the focused child here once scrolling settles.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && focusBorder != null) {
                    View focus = recyclerView.getFocusedChild();
                    focusBorder.setFocusView(focus);
                    FocusUtil.setFocusAnimator(focus, focusBorder);
                    if (gridList != null) {
                        LinearLayoutManager l = (LinearLayoutManager) gridList.getLayoutManager();
                        if (l != null) {
                            // Only visible rows are visited; for example, visible positions 3 to 7
                            // give five holders to check.
                            int last = l.findLastVisibleItemPosition();
                            // Load images that were deferred while the list was scrolling
                            for (int i = l.findFirstVisibleItemPosition(); i <= last; i++) {
                                // A position that is not laid out yields null and is skipped; the
                                // cast holds because onCreateViewHolder builds only
                                // CateCodeHolder.
                                CateCodeHolder h = (CateCodeHolder) gridList.findViewHolderForAdapterPosition(i);
                                // Only flagged holders are loaded, so images already set during an
                                // idle bind are not requested again.
                                if (h != null && h.pendingImage) {
                                    PersonalCinemaModel.CateCodeContentsBean c = cateCodes.get(i);
                                    h.bgImageView.setImageRes(c.getPicUrl());
                                    h.pendingImage = false;
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // A single item layout is used for every position, inflated without attaching so the
        // RecyclerView can add it itself.
        return new CateCodeHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.personal_cinema_cate_code_list_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        CateCodeHolder h = (CateCodeHolder) holder;
        if (h != null) {
            h.titleView.setText(cateCodes.get(i).getCateCodeName());
            // A null grid or any scroll state other than idle defers the image; for example, rows
            // bound during a fling are flagged and loaded by the scroll listener if they are still
            // visible when it stops.
            if (gridList == null || gridList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                h.pendingImage = true;
            } else {
                // The flag is cleared here because a recycled holder may still carry it from an
                // earlier deferred bind.
                String pic = cateCodes.get(i).getPicUrl();
                h.bgImageView.setImageRes(pic);
                h.pendingImage = false;
            }
        }
    }

    @Override
    public int getItemCount() {
        if (cateCodes != null) {
            return cateCodes.size();
        }

        return 0;
    }

    /**
     * Non-static so the listeners can reach cateCodes, focusBorder, lastPos and getItemCount of
     * the enclosing adapter.
     */
    public final class CateCodeHolder extends RecyclerView.ViewHolder {
        public final GlideImageView bgImageView;
        public final TextView titleView;
        /**
         * Set when binding skipped the image load, and cleared when the image is finally set.
         */
        public boolean pendingImage = false;

        public CateCodeHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleTV);
            bgImageView = (GlideImageView) itemView.findViewById(R.id.bgIV);
            bgImageView.setClearWhenDetached(false);
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only key-down events are handled; key-up passes through.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }

                    switch (keyCode) {
                        // At either end of the
                        // list the key is consumed and the item shakes instead of moving focus
                        // out; a running shake is not restarted.
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Position 0 is the leftmost tile; with a single item both left and
                            // right take the shake path.
                            if (getAdapterPosition() == 0) {
                                if (v.getAnimation() == null || v.getAnimation().hasEnded()) {
                                    v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                    if(focusBorder != null)
                                        focusBorder.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                }
                                return true;
                            }
                            // Leaving the switch returns false, so ordinary focus navigation moves
                            // to the neighbouring tile.
                            break;

                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // The last tile is at getItemCount() - 1.
                            if (getAdapterPosition() == getItemCount() - 1) {
                                if (v.getAnimation() == null || v.getAnimation().hasEnded()) {
                                    v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                    if(focusBorder != null)
                                        focusBorder.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                }
                                return true;
                            }
                            break;
                    }

                    return false;
                }
            });

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // lastPos is recorded before the scroll checks, so it stays current even
                        // when the border is not moved.
                        lastPos = getAdapterPosition();
                        if (focusBorder != null) {
                            // While either list is scrolling the border is left alone; only the
                            // grid's listener re-places it when scrolling ends.
                            if (menuList != null && menuList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                                return;

                            if (gridList != null && gridList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                                return;
                            }

                            focusBorder.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, focusBorder);
                        }
                    } else if (focusBorder != null) {
                        // Losing focus releases the border and plays the unfocus animation.
                        focusBorder.setUnFocusView(v);
                        FocusUtil.setUnFocusAnimator(v);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    // getAdapterPosition can be -1 for an item being removed; such clicks are
                    // ignored.
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The position indexes cateCodes directly, so the list must still match what
                    // the grid shows.
                    PersonalCinemaModel.CateCodeContentsBean bean = cateCodes.get(pos);
                    if (bean != null) {
                        Context context = v.getContext();
                        // The filter is built from the category code; for example, code 7 gives
                        // "cat=7", and the category name is passed as the filter value.
                        String filters = "cat=" + bean.getCateCode();
                        String title = bean.getCateCodeName();
                        int navigatorState = ActivityNavigator.zero;
                        if (context != null) {
                            Intent intent = new Intent(context, LabelGridListActivity.class);
                            intent.putExtra("video_cate_code", 0);
                            intent.putExtra("video_filter", filters);
                            intent.putExtra("video_filter_value", title);
                            context.startActivity(intent);
                        }
                        // The click is reported even when no context was available to start the
                        // listing.
                        String cateCode = String.valueOf(bean.getCateCode());
                        // getInstance is called for its effect alone; its result is discarded and
                        // reportCustomEvent is called statically.
                        RequestManager.getInstance();
                        RequestManager.reportCustomEvent("6_personal_cinema",
                                "6_personal_cinema_catecode_list_recommend_click", cateCode, null, null, null);
                    }
                }
            });


        }
    }
}
