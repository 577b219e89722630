/*
 * Builds the vertical personal-cinema page, where each outer row is a titled horizontal list fed
 * from one slice of a PersonalCinemaModel, chosen by that row's PersonalCinemaItemTypeModel. Up
 * and down keys enter through onVerticalKeyEventForActivity, which picks the neighbouring row.
 * That row is either focused at once through setItemFocus or smooth-scrolled to the top by
 * PersonalScroller, and then the idle scroll listener focuses the row held in
 * mCurrentSelectedPosition. Inside a row, focus goes to the item the inner adapter reports as
 * selected. The focus border view must be set before any key is handled.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.model.PersonalCinemaItemTypeModel;
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.view.FocusBorderView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 功能描述：个人影院RecyclerView Adapter
 */
public class PersonalCinemaAdapter extends RecyclerView.Adapter {

    private static final String TAG = PersonalCinemaAdapter.class.getSimpleName();

    /**
     * Row type codes come from each PersonalCinemaItemTypeModel. VRS, PGC, TAG and STAR_MOVIE
     * share the movie row layout, while STAR and CATE_CODE each have their own layout.
     */
    public static final int PERSONAL_TYPE_VRS_RECOMMEND = 0;
    public static final int PERSONAL_TYPE_PGC_RECOMMEND = 1;
    public static final int PERSONAL_TYPE_TAG_RECOMMEND = 2;
    public static final int PERSONAL_TYPE_STAR_RECOMMEND = 3;
    public static final int PERSONAL_TYPE_STAR_MOVIE_RECOMMEND = 4;
    public static final int PERSONAL_TYPE_CATE_CODE = 5;

    private FocusBorderView mFocusBorderView;
    private LinearSmoothScroller mLinearSmoothScroller;
    /**
     * The outer row that owns vertical focus. It is set before a smooth scroll starts, and again
     * when setItemFocus finds the row laid out.
     */
    private int mCurrentSelectedPosition = 0;
    /**
     * True while the current up or down key is auto-repeating, which makes PersonalScroller move
     * faster.
     */
    private boolean mIsLongPress = false;
    private RecyclerView mRecyclerView;
    private PersonalCinemaModel mPersonalCinemaModel;
    private List<PersonalCinemaItemTypeModel> mPersonalCinemaItemTypeModelList;

    public PersonalCinemaAdapter(RecyclerView recyclerView) {
        mRecyclerView = (RecyclerView) new WeakReference(recyclerView).get();
        if (mRecyclerView != null) {
            mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // The target row is laid out only after scrolling has stopped, so focus is
                    // handed over here rather than when the scroll begins.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        setItemFocus(mCurrentSelectedPosition);
                    }
                }
            });
        }
    }

    public int getCurrentSelectedPosition() {
        return mCurrentSelectedPosition;
    }

    public void setFocusBorderView(FocusBorderView focusBorderView) {
        mFocusBorderView = focusBorderView;
    }

    public void setPersonalCinemaItemTypeModelList(List<PersonalCinemaItemTypeModel> personalCinemaItemTypeModelList) {
        this.mPersonalCinemaItemTypeModelList = personalCinemaItemTypeModelList;
    }

    public void setPersonalCinemaModel(PersonalCinemaModel personalCinemaModel) {
        mPersonalCinemaModel = personalCinemaModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View v = null;
        // Any type outside 0 to 5 leaves the holder null.
        switch (viewType) {
            case PERSONAL_TYPE_VRS_RECOMMEND:
            case PERSONAL_TYPE_TAG_RECOMMEND:
            case PERSONAL_TYPE_PGC_RECOMMEND:
            case PERSONAL_TYPE_STAR_MOVIE_RECOMMEND:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_cinema_movie_item, parent, false);
                viewHolder = new MovieRecommendViewHolder(v);
                break;
            case PERSONAL_TYPE_STAR_RECOMMEND:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_cinema_star, parent, false);
                viewHolder = new StartRecommendViewHolder(v);
                break;
            case PERSONAL_TYPE_CATE_CODE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_cinema_catecode, parent, false);
                viewHolder = new CateCodeRecommendViewHolder(v);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int view_type = holder.getItemViewType();
        LinearLayout.LayoutParams layoutParams;
        // The type list is indexed by adapter position, so it must hold one entry for every row.
        PersonalCinemaItemTypeModel personalCinemaItemTypeModel = mPersonalCinemaItemTypeModelList.get(position);
        switch (view_type) {
            case PERSONAL_TYPE_VRS_RECOMMEND:
                MovieRecommendViewHolder movieRecommendViewHolder = (MovieRecommendViewHolder) holder;
                layoutParams = (LinearLayout.LayoutParams) movieRecommendViewHolder.recommend_title.getLayoutParams();
                // Indents the title by the x90 dimension with no top margin.
                layoutParams.setMargins(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x90), 0, 0, 0);
                movieRecommendViewHolder.recommend_title.setLayoutParams(layoutParams);
                movieRecommendViewHolder.recommend_title.setText("今日推荐");
                // A new inner adapter is created on every bind instead of being reused. It
                // receives both the outer RecyclerView and this row's horizontal list.
                PersonalCinemaMovieListAdapter adapter = new PersonalCinemaMovieListAdapter(mRecyclerView, movieRecommendViewHolder.list);
                adapter.setContentsBeanList(mPersonalCinemaModel.getVrsContents());
                adapter.setFocusBorderView(mFocusBorderView);
                adapter.setType(PERSONAL_TYPE_VRS_RECOMMEND);
                adapter.setHasStableIds(true);
                movieRecommendViewHolder.list.setAdapter(adapter);
                break;
            case PERSONAL_TYPE_PGC_RECOMMEND:
                movieRecommendViewHolder = (MovieRecommendViewHolder) holder;
                // A PGC row shows its title only when its item model asks for one. Otherwise the
                // title is set to GONE and takes no space.
                if (personalCinemaItemTypeModel.isDisplayTitle()) {
                    layoutParams = (LinearLayout.LayoutParams) movieRecommendViewHolder.recommend_title.getLayoutParams();
                    layoutParams.setMargins(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x90), 0, 0, 0);
                    movieRecommendViewHolder.recommend_title.setLayoutParams(layoutParams);
                    movieRecommendViewHolder.recommend_title.setText("今日推荐");
                    movieRecommendViewHolder.recommend_title.setVisibility(View.VISIBLE);
                } else {
                    movieRecommendViewHolder.recommend_title.setVisibility(View.GONE);
                }
                adapter = new PersonalCinemaMovieListAdapter(mRecyclerView, movieRecommendViewHolder.list);
                adapter.setFocusBorderView(mFocusBorderView);
                adapter.setContentsBeanList(mPersonalCinemaModel.getPgcContents());
                adapter.setType(PERSONAL_TYPE_PGC_RECOMMEND);
                adapter.setHasStableIds(true);
                movieRecommendViewHolder.list.setAdapter(adapter);
                break;
            case PERSONAL_TYPE_TAG_RECOMMEND:
                // Tag rows select their bean by the item model's own position, not the adapter
                // position. For example, adapter rows 3 and 4 with model positions 0 and 1 show
                // the first and second tag entries.
                PersonalCinemaModel.TagContentsBean tagContentsBean = mPersonalCinemaModel.getTagContents().get(personalCinemaItemTypeModel.getPosition());
                movieRecommendViewHolder = (MovieRecommendViewHolder) holder;
                layoutParams = (LinearLayout.LayoutParams) movieRecommendViewHolder.recommend_title.getLayoutParams();
                // Tag rows, like star-movie rows, add a y50 top margin above the title on top of
                // the x90 indent.
                layoutParams.setMargins(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x90), holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.y50), 0, 0);
                movieRecommendViewHolder.recommend_title.setLayoutParams(layoutParams);
                movieRecommendViewHolder.recommend_title.setText(tagContentsBean.getName());
                adapter = new PersonalCinemaMovieListAdapter(mRecyclerView, movieRecommendViewHolder.list);
                adapter.setFocusBorderView(mFocusBorderView);
                adapter.setContentsBeanList(tagContentsBean.getContents());
                adapter.setType(PERSONAL_TYPE_TAG_RECOMMEND);
                adapter.setTagName(tagContentsBean.getName());
                adapter.setHasStableIds(true);
                movieRecommendViewHolder.list.setAdapter(adapter);
                break;
            case PERSONAL_TYPE_STAR_MOVIE_RECOMMEND:
                movieRecommendViewHolder = (MovieRecommendViewHolder) holder;
                layoutParams = (LinearLayout.LayoutParams) movieRecommendViewHolder.recommend_title.getLayoutParams();
                layoutParams.setMargins(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x90), holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.y50), 0, 0);
                movieRecommendViewHolder.recommend_title.setLayoutParams(layoutParams);
                // Uses the star's name as the title when a star with a non-empty name is present,
                // and the fixed fallback text otherwise.
                if (mPersonalCinemaModel.getStarRecommend().getStar() != null
                        && !TextUtils.isEmpty(mPersonalCinemaModel.getStarRecommend().getStar().getName())) {
                    movieRecommendViewHolder.recommend_title.setText(mPersonalCinemaModel.getStarRecommend().getStar().getName());
                } else {
                    movieRecommendViewHolder.recommend_title.setText("名人影视推荐");
                }
                adapter = new PersonalCinemaMovieListAdapter(mRecyclerView, movieRecommendViewHolder.list);
                adapter.setFocusBorderView(mFocusBorderView);
                adapter.setContentsBeanList(mPersonalCinemaModel.getStarRecommend().getContents());
                adapter.setType(PERSONAL_TYPE_STAR_MOVIE_RECOMMEND);
                adapter.setHasStableIds(true);
                // 传递明星ID
                if (mPersonalCinemaModel.getStarRecommend().getStar() != null) {
                    adapter.setStarId(mPersonalCinemaModel.getStarRecommend().getStar().getId());
                }
                movieRecommendViewHolder.list.setAdapter(adapter);
                break;
            case PERSONAL_TYPE_STAR_RECOMMEND:
                StartRecommendViewHolder startRecommendViewHolder = (StartRecommendViewHolder) holder;
                startRecommendViewHolder.recommend_title.setText("明星推荐");
                // The star row keeps its layout's title margins, and no focus border view is given
                // to its inner adapter.
                PersonalCinemaStarAdapter starAdapter = new PersonalCinemaStarAdapter(mRecyclerView, startRecommendViewHolder.list);
                starAdapter.setStarContentsBeanList(mPersonalCinemaModel.getStarContents());
                starAdapter.setHasStableIds(true);
                startRecommendViewHolder.list.setAdapter(starAdapter);
                break;
            case PERSONAL_TYPE_CATE_CODE:
                CateCodeRecommendViewHolder cateCodeRecommendViewHolder = (CateCodeRecommendViewHolder) holder;
                // Shows the title under the same rule as the PGC row.
                if (personalCinemaItemTypeModel.isDisplayTitle()) {
                    layoutParams = (LinearLayout.LayoutParams) cateCodeRecommendViewHolder.recommend_title.getLayoutParams();
                    layoutParams.setMargins(holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.x90), 0, 0, 0);
                    cateCodeRecommendViewHolder.recommend_title.setLayoutParams(layoutParams);
                    cateCodeRecommendViewHolder.recommend_title.setText("今日推荐");
                    cateCodeRecommendViewHolder.recommend_title.setVisibility(View.VISIBLE);
                } else {
                    cateCodeRecommendViewHolder.recommend_title.setVisibility(View.GONE);
                }
                PersonalCinemaCateCodeAdapter cateCodeAdapter = new PersonalCinemaCateCodeAdapter(mRecyclerView, cateCodeRecommendViewHolder.list);
                cateCodeAdapter.setFocusBorderView(mFocusBorderView);
                cateCodeAdapter.setCateCodeContentsBeanList(mPersonalCinemaModel.getCateCodeContents());
                cateCodeAdapter.setHasStableIds(true);
                cateCodeRecommendViewHolder.list.setAdapter(cateCodeAdapter);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Reports no rows until both the model and the type list are set. The setters do not
        // notify, so the caller must refresh the adapter after setting them.
        return mPersonalCinemaModel != null && mPersonalCinemaItemTypeModelList != null ? mPersonalCinemaItemTypeModelList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The type stored in the list must be one of the constants above, or onCreateViewHolder
        // returns no holder.
        return mPersonalCinemaItemTypeModelList.get(position).getType();
    }

    /**
     * Acts only on ACTION_DOWN events for D-pad up and down. All other keys and all key-up events
     * are ignored.
     */
    public void onVerticalKeyEventForActivity(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                //向上
                case KeyEvent.KEYCODE_DPAD_UP:
                    // A repeat count above zero means the key is held down, which switches
                    // PersonalScroller to its faster speed.
                    if (event.getRepeatCount() > 0) {
                        mIsLongPress = true;
                    } else {
                        mIsLongPress = false;
                    }
                    // Clamps at the first row: from row 0 the target stays 0, and from row 3 it
                    // becomes 2.
                    int position = mCurrentSelectedPosition - 1;
                    if (mCurrentSelectedPosition == 0) {
                        position = 0;
                    }
                    parentVerticalScroll(position);
                    break;
                //向下
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (event.getRepeatCount() > 0) {
                        mIsLongPress = true;
                    } else {
                        mIsLongPress = false;
                    }
                    position = mCurrentSelectedPosition + 1;
                    // Clamps at the last row: with 5 rows, pressing down on row 4 keeps the target
                    // at 4.
                    if (mCurrentSelectedPosition >= getItemCount() - 1) {
                        position = getItemCount() - 1;
                    }
                    parentVerticalScroll(position);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Moves vertical focus to the given row. It focuses the row directly when the row is fully
     * visible and either first on screen or the list cannot scroll further down. Otherwise it
     * smooth-scrolls the row to the top and leaves focusing to the idle scroll callback.
     */
    private void parentVerticalScroll(int position) {
        if (mRecyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                int lastItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                int firstItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

                // Example: with rows 2 to 4 completely visible, target 2 is focused at once.
                // Target 3 is focused at once only if the list is already at its bottom; otherwise
                // it is scrolled up to the top.
                if (position >= firstItemPosition && position <= lastItemPosition
                        && (position == firstItemPosition || !mRecyclerView.canScrollVertically(1))) {
                    setItemFocus(position);
                    return;
                }

            }
            // Stored before scrolling so that the idle callback knows which row to focus.
            mCurrentSelectedPosition = position;
            // Removes the border before the rows move; setItemFocus places it again once the
            // scroll is idle.
            mFocusBorderView.clearFocus();
            // A fresh scroller is made for each move, because a smooth scroller runs toward a
            // single target position.
            mLinearSmoothScroller = new PersonalScroller(mRecyclerView.getContext());
            mLinearSmoothScroller.setTargetPosition(position);
            mRecyclerView.getLayoutManager().startSmoothScroll(mLinearSmoothScroller);
        }
    }

    public void setItemFocus(int position) {
        // Both casts assume every row holder extends CommonViewHolder and every inner adapter
        // extends PersonalCinemaCommonAdapter. If the row is not laid out, nothing changes,
        // including mCurrentSelectedPosition.
        CommonViewHolder viewHolder = (CommonViewHolder) mRecyclerView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null) {
            mCurrentSelectedPosition = position;
            PersonalCinemaCommonAdapter adapter = (PersonalCinemaCommonAdapter) viewHolder.list.getAdapter();
            // Returns focus to the item the row's adapter last marked as selected. If that item is
            // not laid out, no focus moves.
            RecyclerView.ViewHolder item_viewholder = viewHolder.list.findViewHolderForAdapterPosition(adapter.getSelectedPosition());
            if (item_viewholder != null) {
                // Star items take focus on their inner view with id focus, not on the item view
                // itself.
                if (adapter instanceof PersonalCinemaStarAdapter) {
                    View view = item_viewholder.itemView.findViewById(R.id.focus);
                    if (view != null) {
                        view.requestFocus();
                    }
                } else {
                    // Requesting focus on a view that already has it causes no focus change, so in
                    // that case the border is moved and animated onto the item directly.
                    if (item_viewholder.itemView.isFocused()) {
                        mFocusBorderView.setFocusView(item_viewholder.itemView);
                        FocusUtil.setFocusAnimator(item_viewholder.itemView, mFocusBorderView);
                    } else {
                        item_viewholder.itemView.requestFocus();
                    }
                }
            }
        }
    }

    public class PersonalScroller extends LinearSmoothScroller {
        public PersonalScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel. At 320 dpi a single press gives 75/320 ≈ 0.234 ms and a held
            // key gives 25/320 ≈ 0.078 ms, so a held key scrolls three times as fast.
            return mIsLongPress ? 25f / displayMetrics.densityDpi : 75f / displayMetrics.densityDpi;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Aligns the target row with the top of the list, which is the position the
            // first-visible check in parentVerticalScroll treats as settled.
            return SNAP_TO_START;
        }

    }

    /**
     * Common base that exposes the inner horizontal list to setItemFocus. Every subclass must
     * assign list in its constructor.
     */
    public abstract class CommonViewHolder extends RecyclerView.ViewHolder {
        protected RecyclerView list;

        public CommonViewHolder(View itemView) {
            super(itemView);

        }
    }

    class StartRecommendViewHolder extends CommonViewHolder {
        public TextView recommend_title;

        public StartRecommendViewHolder(View itemView) {
            super(itemView);
            recommend_title = itemView.findViewById(R.id.recommend_title);
            list = itemView.findViewById(R.id.movie_list);
            // FOCUS_AFTER_DESCENDANTS lets the list take focus itself only when no child can, so
            // D-pad focus lands on the items.
            list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(list.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            list.setLayoutManager(linearLayoutManager);
            // Adds an x20 gap to the right of every item in the row.
            list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.right = parent.getResources().getDimensionPixelSize(R.dimen.x20);
                }
            });

        }
    }

    class MovieRecommendViewHolder extends CommonViewHolder {
        public TextView recommend_title;

        public MovieRecommendViewHolder(View itemView) {
            super(itemView);
            recommend_title = itemView.findViewById(R.id.recommend_title);
            list = itemView.findViewById(R.id.movie_list);
            // Uses the same focus, orientation and spacing setup as the star row.
            list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(list.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            list.setLayoutManager(linearLayoutManager);
            list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.right = parent.getResources().getDimensionPixelSize(R.dimen.x20);
                }
            });
        }
    }

    class CateCodeRecommendViewHolder extends CommonViewHolder {
        public TextView recommend_title;

        public CateCodeRecommendViewHolder(View itemView) {
            super(itemView);
            recommend_title = itemView.findViewById(R.id.recommend_title);
            // Cate-code rows find their list under cate_code_list, not movie_list like the other
            // two row layouts.
            list = itemView.findViewById(R.id.cate_code_list);
            list.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(list.getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            list.setLayoutManager(linearLayoutManager);
            list.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.right = parent.getResources().getDimensionPixelSize(R.dimen.x20);
                }
            });
        }
    }
}
