/*
 * Shows star search results as a five-column grid that starts with one row and grows when the user
 * clicks a trailing "more" entry. The code treats the last element of the full list as that entry
 * and recognises it in the grid by its name matching the search-more string. getItemCount lazily
 * builds the visible sublist from the full list. The click handler splices further stars into that
 * sublist, refreshes, and resizes the RecyclerView to the new row count, and the next bind at the
 * clicked position takes focus. D-pad keys are consumed at the grid's bottom row and last cell,
 * and clicking a star opens a producer or actor page and logs an event.
 */
package com.cybenia.tv.vod.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.Star;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.utils.ActivityLauncher;

import java.util.ArrayList;
import java.util.List;

public class SearchStarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = SearchStarAdapter.class.getSimpleName();
    private static final int COLUMN_COUNT = 5;
    /**
     * Row height in pixels used to size the RecyclerView on devices other than the rk3368-box,
     * which uses a dimension resource instead.
     */
    private static final int STAR_ROW_HEIGHT = 246;
    private Context mContext;
    /**
     * Full result list held by reference: setStarList clears and refills this same object, and its
     * last element serves as the "more" entry.
     */
    private List<Star.StarData.StarItem> mStarList;
    /**
     * Visible cells: a prefix of mStarList followed by the more entry while stars remain hidden,
     * or every entry once fully expanded; emptying it makes getItemCount rebuild the first row.
     */
    private List<Star.StarData.StarItem> mSubList = new ArrayList<>();
    private DisplayImageOptions mDisplayOption;
    /**
     * Size of mSubList as of the last getItemCount call; onClick compares the clicked position
     * against it to spot the more entry.
     */
    private int mCount;
    /**
     * Set by a more click and cleared once the rebind at mPositionWhenMoreClicked has requested
     * focus.
     */
    private boolean mIsMoreClicked;
    private int mPositionWhenMoreClicked;
    private RecyclerView mRecyclerView;

    public SearchStarAdapter(Context context, RecyclerView recyclerView, List<Star.StarData.StarItem> starList) {
        mContext = context;
        mRecyclerView = recyclerView;
        mStarList = starList;
        // Avatars are cached on disk only, and the default avatar covers the empty-URL, loading
        // and failure cases.
        mDisplayOption = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageForEmptyUri(R.drawable.detail_default_avatar)
                .showImageOnFail(R.drawable.detail_default_avatar)
                .showImageOnLoading(R.drawable.detail_default_avatar)
                .build();
    }

    @Override
    public int getItemCount() {
        // Besides counting, this builds mSubList on first use, which works because RecyclerView
        // asks for the count before binding.
        if (mSubList != null) {
            if (mSubList.size() == 0) {
                if (mStarList != null && mStarList.size() > 0) {
                    // With 12 entries (11 stars plus more), the first row holds stars 0 to 3 and
                    // entry 11, giving 5 cells.
                    if (mStarList.size() > COLUMN_COUNT) {
                        // First row: the leading stars plus the trailing "more" entry
                        mCount = COLUMN_COUNT;
                        mSubList.addAll(mStarList.subList(0, COLUMN_COUNT - 1));
                        mSubList.add(mStarList.get(mStarList.size() - 1));
                    } else {
                        // Five or fewer entries are all shown at once, so no expansion follows.
                        mSubList.addAll(mStarList);
                        mCount = mSubList.size();
                    }
                } else {
                    mCount = 0;
                }
            } else {
                mCount = mSubList.size();
            }
        } else {
            mCount = 0;
        }
        return mCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext.getApplicationContext())
                .inflate(R.layout.star, parent, false);
        return new StarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StarViewHolder vh = (StarViewHolder) holder;

        if (mSubList != null && mSubList.size() > 0) {
            Star.StarData.StarItem star = mSubList.get(position);
            // Only the last visible cell whose name equals the search-more string gets the more
            // icon; a star with that name anywhere else is drawn normally.
            if (position == (mSubList.size() - 1) && mSubList.get(position).getName()
                    .equals(mContext.getApplicationContext().getResources().getString(R.string.txt_activity_search_more))) {
                vh.imageView.setImageResource(R.drawable.ic_more);
            } else if (star.getVerDefaultPic() != null && !star.getVerDefaultPic().trim().equals("")) {
                ImageLoader.getInstance().displayImage(star.getVerDefaultPic(), vh.imageView, mDisplayOption, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        // Replaces the loaded avatar with a rounded, bordered copy sized from the
                        // x160 and y160 dimensions.
                        if (bitmap != null) {
                            ((ImageView)view).setImageBitmap(Util.makeRoundCorner(bitmap,
                                    (int)mContext.getApplicationContext().getResources().getDimension(R.dimen.x160),
                                    (int)mContext.getApplicationContext().getResources().getDimension(R.dimen.y160),
                                    mContext.getApplicationContext().getResources().getDimension(R.dimen.x2),
                                    mContext.getApplicationContext().getResources().getColor(R.color.color_status_bar_avatar_border)));
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });
            } else {
                vh.imageView.setImageResource(R.drawable.detail_default_avatar);
            }
            vh.textView.setText(star.getName());
        }
        // After an expansion, the star now at the old more position takes focus so the cursor
        // stays in place; clearing the flag stops later binds of that position from taking focus
        // again.
        if (mPositionWhenMoreClicked != 0 && position == mPositionWhenMoreClicked && mIsMoreClicked) {
            vh.rootView.requestFocus();
            mIsMoreClicked = !mIsMoreClicked;
        }
    }

    /**
     * Overwrites the contents of the list given to the constructor rather than swapping the
     * reference, and empties mSubList so the next getItemCount shows only the first row again;
     * does nothing if no list was given at construction.
     */
    public void setStarList(List<Star.StarData.StarItem> starList) {
        if (mStarList != null) {
            mStarList.clear();
            mStarList.addAll(starList);
            if (mSubList != null) {
                mSubList.clear();
            }
            notifyDataSetChanged();
        }
    }

    private class StarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
            , View.OnFocusChangeListener {

        private View rootView;
        private ImageView imageView;
        private ImageView focusView;
        private TextView textView;

        public StarViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            initView();
            rootView.setOnClickListener(this);
            rootView.setOnFocusChangeListener(this);
            rootView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View View, int keyCode, KeyEvent keyEvent) {
                    int position = StarViewHolder.this.getAdapterPosition();
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (mSubList != null && mSubList.size() > 0) {
                            // Consumes DPAD_DOWN on the bottom row so focus cannot leave the grid
                            // downward: with 11 cells mod is 1 and only position 10 is blocked,
                            // with 10 cells positions 5 to 9 are.
                            int mod = mSubList.size() % COLUMN_COUNT;
                            if (mod == 0) {
                                if (position >= mSubList.size() - COLUMN_COUNT) {
                                    return true;
                                }
                            } else {
                                if (position >= mSubList.size() - mod) {
                                    return true;
                                }
                            }
                        }
                    } else if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT){
                        // Consumes DPAD_RIGHT on the last cell.
                        if(mSubList!=null && position==mSubList.size() - 1){
                            return true;
                        }
                    }
                    return false;
                }
            });
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The more entry is the cell at mCount - 1 whose name equals the search-more string.
            if (position == mCount - 1 && mSubList != null && mSubList.get(position).getName()
                    .equals(mContext.getApplicationContext().getResources().getString(R.string.txt_activity_search_more))) {
                mPositionWhenMoreClicked = position;
                // Because mSubList is stars 0 to position-1 plus more, position is also the index
                // of the first hidden star. If at most six stars remain, all are shown and the
                // more entry is removed; otherwise five are inserted before it. With 12 entries, a
                // click at 4 inserts stars 4 to 8 (size 10, more at 9), then a click at 9 finds 15
                // >= 11, so stars 9 and 10 replace more (size 11).
                if ((mSubList.size() + COLUMN_COUNT) >= mStarList.size() - 1) {
                    mSubList.remove(position);
                    mSubList.addAll(mStarList.subList(position, mStarList.size() - 1));
                } else {
                    mSubList.addAll(position, mStarList.subList(position, position + COLUMN_COUNT));
                }
                // Refreshing lets getItemCount update mCount, the flag arms the focus restore for
                // the coming bind, and the height grows to fit the added rows.
                notifyDataSetChanged();
                mIsMoreClicked = true;
                setLayoutParams();
            } else if (mSubList != null && mSubList.size() > 0) {
                Star.StarData.StarItem star = mSubList.get(position);
                enterStarDetailPage(star);
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if(v==rootView){
                    focusView.setVisibility(View.VISIBLE);
                    // Selection lets the marquee scroll a long name while focused; unfocused names
                    // are cut with an ellipsis.
                    textView.setSelected(true);
                    textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                }
            } else {
                if(v==rootView){
                    focusView.setVisibility(View.GONE);
                    textView.setSelected(false);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }

        private void initView() {
            imageView = (ImageView) rootView.findViewById(R.id.star_avatar);
            focusView = (ImageView) rootView.findViewById(R.id.focus_view);
            textView = (TextView) rootView.findViewById(R.id.star_name);

            // On the device reported as rk3368-box, the focus frame is resized to the x162 by y162
            // dimensions.
            if (Util.getDeviceName().equalsIgnoreCase("rk3368-box")) {
                ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(
                        mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.x162),
                        mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y162)
                );
                focusView.setLayoutParams(params);
            }
        }

        private void enterStarDetailPage(Star.StarData.StarItem star) {
            if (star != null) {
                // Star id is narrowed to int for the launcher and sent as a string in the click
                // event.
                int id = (int) star.getStarId();
                String name = star.getName();
                // PGC entries open the producer page with the id; others open the actor list with
                // id and name.
                if (star.getIsPgc()) {
                    ActivityLauncher.startProducerActivity(mContext, id);
                    RequestManager.getInstance().onEvent("5_search", "5_search_result_producer_item_click", id + "", null, null, null, null);
                } else {
                    ActivityLauncher.startActorListActivity(mContext, id, name);
                    RequestManager.getInstance().onEvent("5_search", "5_search_result_star_item_click", id + "", null, null, null, null);
                }
            }
        }
    }

    /**
     * Sets the RecyclerView height to rows times row height, rounding rows up: 11 cells give 3
     * rows, so 738 pixels with the fixed 246 height.
     */
    private void setLayoutParams() {
        int row;
        if (mSubList.size() % COLUMN_COUNT == 0) {
            row = mSubList.size() / COLUMN_COUNT;
        } else {
            row = mSubList.size() / COLUMN_COUNT + 1;
        }
        if (Util.getDeviceName().equalsIgnoreCase("rk3368-box")) {
            mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    row * mContext.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.y242)));
        } else {
            mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    row * STAR_ROW_HEIGHT));
        }
    }
}
