/*
 * Builds a vertical list of recommendation rows, each holding its own horizontal list, and moves
 * focus between rows on D-pad up and down. handleKeyEvent picks the neighbouring row and records
 * whether the key is held. moveFocusTo then either focuses a fully visible row at once through
 * focusItem or scrolls to it with CenteringSmoothScroller, whose speed reads isKeyRepeating.
 * Binding builds a fresh inner adapter for each row from cinemaModel, chosen by the row's type in
 * itemTypes. cinemaModel, itemTypes and focusBorderView are public fields the caller must fill
 * before the list is shown or keys are handled.
 */
package ui.grid;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.model.PersonalCinemaItemTypeModel;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.view.PersonalBaseRecyclerview;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PersonalCinemaAdapter extends RecyclerView.Adapter {

    /**
     * Source of every row's content; getItemCount reports 0 until both this and itemTypes are set.
     */
    public PersonalCinemaModel cinemaModel;
    public FocusBorderView focusBorderView;
    public final RecyclerView recyclerView;

    /**
     * Index of the row last focused or scrolled to; handleKeyEvent steps up or down from it.
     */
    public int selectedPosition = 0;
    /**
     * True while a D-pad key is held, which makes CenteringSmoothScroller run three times faster.
     */
    public boolean isKeyRepeating = false;
    public List<PersonalCinemaItemTypeModel> itemTypes;
    /**
     * Replaced by a new instance on each scroll in moveFocusTo.
     */
    public CenteringSmoothScroller smoothScroller;

    public PersonalCinemaAdapter(PersonalBaseRecyclerview recyclerView) {
        this.recyclerView = new WeakReference<>(recyclerView).get();
        // With a null view the adapter keeps no list, and moveFocusTo returns at once.
        if (this.recyclerView != null) {
            this.recyclerView.setOnScrollListener(new ActorScrollListener(this));
        }
    }

    /**
     * Only ACTION_DOWN events for D-pad up or down are handled; key-up events and other keys are
     * ignored. The target is clamped to the list, so pressing up on row 0 targets 0 again and
     * moveFocusTo still runs, re-focusing the current row.
     */
    public final void handleKeyEvent(int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            int count = event.getRepeatCount();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // A repeat count above zero means the key is being held down.
                if (count > 0) {
                    isKeyRepeating = true;
                } else {
                    isKeyRepeating = false;
                }
                int targetPos = selectedPosition == 0 ? 0 : selectedPosition - 1;
                moveFocusTo(targetPos);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (count > 0) {
                    isKeyRepeating = true;
                } else {
                    isKeyRepeating = false;
                }
                // With 5 items and selectedPosition 4 the target stays 4; with no items at all the
                // target comes out as -1.
                int targetPos = selectedPosition >= getItemCount() - 1 ? getItemCount() - 1 : selectedPosition + 1;
                moveFocusTo(targetPos);
            }
        }
    }

    /**
     * A target row that is completely on screen is focused in place when it is the first fully
     * visible row or the list is already at its bottom. Any other target, including a row that is
     * only partly visible, is scrolled to the top of the list instead. That scroll path records
     * selectedPosition but does not request focus itself.
     */
    public final void moveFocusTo(int targetPos) {
        if (recyclerView == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            // Only completely visible positions count, so a row clipped at an edge falls outside
            // the range and is scrolled.
            int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
            int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (targetPos >= firstVisiblePosition && targetPos <= lastVisiblePosition) {
                // The row is fully visible: focus it in place when it is the first visible row
                // or the list cannot scroll further down
                if (targetPos == firstVisiblePosition || !recyclerView.canScrollVertically(1)) {
                    focusItem(targetPos);
                    return;
                }
            }
        }
        // Set before scrolling so the next key press steps from the target even while the scroll
        // is still running.
        selectedPosition = targetPos;
        // Clearing the border first keeps the old row from showing focus while the list moves;
        // focusBorderView must already be set here.
        focusBorderView.clearFocus();
        smoothScroller = new CenteringSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(targetPos);
        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Restores focus to the item that the row last had focused, read from its inner adapter's
     * lastPos. If the row has no laid-out holder, nothing changes, selectedPosition included.
     * Every row's inner adapter must be a BaseFocusAdapter, or the cast fails.
     */
    public final void focusItem(int targetPos) {
        BaseViewHolder viewHolder = (BaseViewHolder) this.recyclerView.findViewHolderForAdapterPosition(targetPos);
        if (viewHolder == null) {
            return;
        }

        selectedPosition = targetPos;

        BaseFocusAdapter adapter = (BaseFocusAdapter) viewHolder.recyclerView.getAdapter();
        RecyclerView.ViewHolder lastHolder = viewHolder.recyclerView.findViewHolderForAdapterPosition(adapter.lastPos);
        // If the remembered inner item is not laid out, selectedPosition is still updated but no
        // view gets focus.
        if (lastHolder != null) {
            // Star rows take focus on a child with the id focus rather than on the item view.
            if (adapter instanceof StarListAdapter) {
                View focusView = lastHolder.itemView.findViewById(R.id.focus);
                if (focusView != null) {
                    focusView.requestFocus();
                }
            } else {
                // Requesting focus on a view that already has it does not change focus, so the
                // border is placed on it and animated here directly.
                if (lastHolder.itemView.isFocused()) {
                    focusBorderView.setFocusView(lastHolder.itemView);
                    FocusUtil.setFocusAnimator(lastHolder.itemView, focusBorderView);
                } else {
                    lastHolder.itemView.requestFocus();
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // With either field missing, the list is shown empty.
        if (cinemaModel != null && itemTypes != null) {
            return itemTypes.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The type decides both the holder layout in onCreateViewHolder and the branch in
        // onBindViewHolder; only types 0 to 5 are handled.
        return itemTypes.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every bind builds a new inner adapter and replaces the row's previous one, so the inner
        // list is rebuilt from the model each time a row is rebound. setHasStableIds is called
        // before setAdapter because an adapter rejects that call once it has observers.
        int viewType = viewHolder.getItemViewType();
        PersonalCinemaItemTypeModel typeModel = itemTypes.get(position);

        switch (viewType) {
            // Type 1 lists PGC contents. Its heading is the fixed text with a left margin of x90,
            // shown only when the type model asks for it.
            case 1:
                MovieViewHolder movieViewHolder = (MovieViewHolder) viewHolder;
                if (typeModel.isDisplayTitle()) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) movieViewHolder.titleView.getLayoutParams();
                    layoutParams.setMargins(viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x90), 0, 0, 0);
                    movieViewHolder.titleView.setLayoutParams(layoutParams);
                    movieViewHolder.titleView.setText("今日推荐");
                    movieViewHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    movieViewHolder.titleView.setVisibility(View.GONE);
                }
                PersonalCinemaMovieListAdapter movieListAdapter = new PersonalCinemaMovieListAdapter(recyclerView, movieViewHolder.recyclerView);
                movieListAdapter.focusBorder = focusBorderView;
                movieListAdapter.items = cinemaModel.getPgcContents();
                // sourceType matches the view type in each movie row: 1, 0, 2 and 4.
                movieListAdapter.sourceType = 1;
                movieListAdapter.setHasStableIds(true);
                movieViewHolder.recyclerView.setAdapter(movieListAdapter);
                break;
            // Type 0 lists VRS contents and always sets the heading text and margin, without
            // touching the heading's visibility.
            case 0:
                movieViewHolder = (MovieViewHolder) viewHolder;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) movieViewHolder.titleView.getLayoutParams();
                layoutParams.setMargins(viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x90), 0, 0, 0);
                movieViewHolder.titleView.setLayoutParams(layoutParams);
                movieViewHolder.titleView.setText("今日推荐");
                PersonalCinemaMovieListAdapter movieListAdapter2 = new PersonalCinemaMovieListAdapter(recyclerView, movieViewHolder.recyclerView);
                movieListAdapter2.items = cinemaModel.getVrsContents();
                movieListAdapter2.focusBorder = focusBorderView;
                movieListAdapter2.sourceType = 0;
                movieListAdapter2.setHasStableIds(true);
                movieViewHolder.recyclerView.setAdapter(movieListAdapter2);
                break;
            // Type 3 lists stars under a fixed heading; unlike the other rows, its inner adapter
            // is given no focus border.
            case 3:
                StarViewHolder starViewHolder = (StarViewHolder) viewHolder;
                starViewHolder.titleView.setText("明星推荐");
                StarListAdapter starListAdapter = new StarListAdapter(recyclerView, starViewHolder.recyclerView);
                starListAdapter.stars = cinemaModel.getStarContents();
                starListAdapter.setHasStableIds(true);
                starViewHolder.recyclerView.setAdapter(starListAdapter);
                break;
            // Type 5 lists category codes, with the same optional heading as type 1.
            case 5:
                CateCodeViewHolder cateCodeViewHolder = (CateCodeViewHolder) viewHolder;
                if (typeModel.isDisplayTitle()) {
                    LinearLayout.LayoutParams cateCodeLayoutParams = (LinearLayout.LayoutParams) cateCodeViewHolder.titleView.getLayoutParams();
                    cateCodeLayoutParams.setMargins(viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x90), 0, 0, 0);
                    cateCodeViewHolder.titleView.setLayoutParams(cateCodeLayoutParams);
                    cateCodeViewHolder.titleView.setText("今日推荐");
                    cateCodeViewHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                    cateCodeViewHolder.titleView.setVisibility(View.GONE);
                }
                CateCodeAdapter cateCodeAdapter = new CateCodeAdapter(recyclerView, cateCodeViewHolder.recyclerView);
                cateCodeAdapter.focusBorder = this.focusBorderView;
                cateCodeAdapter.cateCodes = cinemaModel.getCateCodeContents();
                cateCodeAdapter.setHasStableIds(true);
                cateCodeViewHolder.recyclerView.setAdapter(cateCodeAdapter);
                break;
            // Type 2 shows one tag, picked from the tag contents by the type model's position. The
            // tag's name serves both as the heading and as the tagName passed on, and the heading
            // also gets a y50 top margin.
            case 2:
                movieViewHolder = (MovieViewHolder) viewHolder;
                // The position must be a valid index into getTagContents, or get throws.
                PersonalCinemaModel.TagContentsBean tag = cinemaModel.getTagContents().get(typeModel.getPosition());
                LinearLayout.LayoutParams tagLayoutParams = (LinearLayout.LayoutParams) movieViewHolder.titleView.getLayoutParams();
                tagLayoutParams.setMargins(viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x90), viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.y50), 0, 0);
                movieViewHolder.titleView.setLayoutParams(tagLayoutParams);
                movieViewHolder.titleView.setText(tag.getName());
                PersonalCinemaMovieListAdapter movieListAdapter1 = new PersonalCinemaMovieListAdapter(recyclerView, movieViewHolder.recyclerView);
                movieListAdapter1.items = tag.getContents();
                movieListAdapter1.focusBorder = focusBorderView;
                movieListAdapter1.sourceType = 2;
                movieListAdapter1.tagName = tag.getName();
                movieListAdapter1.setHasStableIds(true);
                movieViewHolder.recyclerView.setAdapter(movieListAdapter1);
                break;
            // Type 4 is the star recommendation row. Its heading is the star's name, or the fixed
            // fallback text when there is no star or the name is empty. starListId is set only
            // when a star exists.
            case 4:
                movieViewHolder = (MovieViewHolder) viewHolder;
                LinearLayout.LayoutParams starLayoutParams = (LinearLayout.LayoutParams) movieViewHolder.titleView.getLayoutParams();
                starLayoutParams.setMargins(viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x90), viewHolder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.y50), 0, 0);
                movieViewHolder.titleView.setLayoutParams(starLayoutParams);
                if (cinemaModel.getStarRecommend().getStar() != null && !TextUtils.isEmpty(cinemaModel.getStarRecommend().getStar().getName())) {
                    movieViewHolder.titleView.setText(cinemaModel.getStarRecommend().getStar().getName());
                } else {
                    movieViewHolder.titleView.setText("名人影视推荐");
                }
                PersonalCinemaMovieListAdapter movieListAdapter3 = new PersonalCinemaMovieListAdapter(recyclerView, movieViewHolder.recyclerView);
                movieListAdapter3.focusBorder = focusBorderView;
                movieListAdapter3.items = cinemaModel.getStarRecommend().getContents();
                movieListAdapter3.sourceType = 4;
                movieListAdapter3.setHasStableIds(true);
                if (cinemaModel.getStarRecommend().getStar() != null) {
                    movieListAdapter3.starListId = cinemaModel.getStarRecommend().getStar().getId();
                }
                movieViewHolder.recyclerView.setAdapter(movieListAdapter3);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 0, 1, 2 and 4 share the movie row layout and MovieViewHolder, while 3 and 5 each
        // have their own layout. Any other type returns null, so itemTypes may only hold 0 to 5.
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 4: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_cinema_movie_item, parent, false);
                return new MovieViewHolder(view);
            }
            case 3: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_cinema_star, parent, false);
                return new StarViewHolder(view);
            }
            case 5: {
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_cinema_catecode, parent, false);
                return new CateCodeViewHolder(view);
            }
            default:
                return null;
        }
    }

    /**
     * Holds the horizontal inner list of a row; each subclass finds it in its layout and sets it
     * up once.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public final class MovieViewHolder extends BaseViewHolder {

        public final TextView titleView;

        public MovieViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView
                    .findViewById(R.id.recommend_title);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.movie_list);
            // FOCUS_AFTER_DESCENDANTS lets items in the inner list take focus before the list
            // itself.
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // The layout manager and spacing are set once per holder, so rebinding only swaps
            // adapters; adding the decoration on each bind would stack its offsets.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new MovieItemSpacing());
        }
    }

    public final class StarViewHolder extends BaseViewHolder {

        public final TextView titleView;

        public StarViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.recommend_title);
            // The star layout uses the same movie_list id for its inner list.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.movie_list);
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new StarItemSpacing());
        }
    }

    public final class CateCodeViewHolder extends BaseViewHolder {
        public final TextView titleView;

        public CateCodeViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.recommend_title);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.cate_code_list);
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Category-code rows use ConsumeRecordItemDecoration instead of the item spacing
            // classes.
            recyclerView.addItemDecoration(new ConsumeRecordItemDecoration());
        }
    }

    /**
     * Scrolls the target row so its top lines up with the top of the list, at a speed set by
     * isKeyRepeating.
     */
    public final class CenteringSmoothScroller extends LinearSmoothScroller {

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // The result is milliseconds per pixel: at 320 dpi, 25/320 ≈ 0.078 while a key is
            // held, against 75/320 ≈ 0.234 on a single press.
            return (isKeyRepeating ? 25 : 75) / (float) displayMetrics.densityDpi;
        }

        public CenteringSmoothScroller(Context context) {
            super(context);
        }
    }
}
