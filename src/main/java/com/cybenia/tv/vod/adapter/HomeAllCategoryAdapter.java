/*
 * Shows a list of content entries as a grid of picture cells, padded with empty placeholder cells
 * and ended by one footer cell with back-to-top and search buttons. getItemCount sizes the grid
 * from the content list, getItemViewType picks a layout for each slot, and onCreateViewHolder
 * records the footer and placeholder views so the ViewHolder constructor can tell them apart by
 * identity and wire the right listeners. Binding loads the picture and title, sets a click
 * handler, and reports impressions only while onVisible has been called more recently than
 * onInVisible. Focus changes scale cells through one static AnimatorSet shared by every adapter
 * instance, and on a LauncherActivity they show or hide its tab indicator.
 */
package com.cybenia.tv.vod.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.activity.launcher.LauncherActivity;
import com.cybenia.tv.vod.lib.logsdk.manager.RequestManager;
import com.cybenia.tv.vod.lib.model.EventInfo;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.skin.util.ListUtils;
import com.cybenia.tv.vod.utils.ActivityLauncher;
import com.cybenia.tv.vod.view.FocusBorderView;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.HomeViewJump;
import com.valsaro.base.log.LogManager;
import com.valsaro.base.utils.StringUtil;

import java.util.HashMap;
import java.util.List;

public class HomeAllCategoryAdapter extends RecyclerView.Adapter {
    private static final String TAG = HomeAllCategoryAdapter.class.getSimpleName();
    /**
     * The first six slots use the big-picture layout and later content slots use the icon layout.
     * Slots past the content become placeholders, and the final slot is the footer.
     */
    private static final int ITEM_BIG_PIC_TYPE = 1;
    private static final int ITEM_ICON_TYPE = 2;
    private static final int ITEM_NULL_TYPE = 3;

    private static final int ITEM_FOOTER_TYPE = 0;

    private List<HomeRecommendBean.Data.Content> mContentList;
    private Context mContext;
    private Activity mActivity;
    private boolean mAlbumEnable = true;
    private RecyclerView mRecyclerView;
    /**
     * Adapter position of the cell that last gained focus, read by the focus listener to decide
     * tab-indicator visibility.
     */
    private int mCurrentPosition = 0;
    /**
     * Set to true when slot 1 gains focus and to false when slot 2 does. Other slots leave it
     * unchanged.
     */
    private boolean mIsFocusUpPosition = false;
    /**
     * Static, so a focus animation started by one adapter instance is ended when any instance
     * starts the next one.
     */
    private static AnimatorSet mAnimationSet;

    private long mChannelId;
    private View mFooterView, mNullView;
    /**
     * Gates impression reporting in onBindViewHolder, so cells bound while the page is hidden are
     * not counted.
     */
    private boolean mIsVisible = false;

    public HomeAllCategoryAdapter(Activity activity, RecyclerView recyclerView) {
        mActivity = activity;
        if (mActivity != null) {
            mContext = mActivity.getApplicationContext();
        }
        mRecyclerView = recyclerView;
    }

    public void setAlbumEnable(boolean albumEnable) {
        mAlbumEnable = albumEnable;
    }

    public boolean isAlbumEnable() {
        return mAlbumEnable;
    }

    public void setChannelId(long channelId) {
        mChannelId = channelId;
    }

    public void setContentList(List<HomeRecommendBean.Data.Content> contentList) {
        mContentList = contentList;
    }

    public void setFocusBorderView(FocusBorderView newFocusBorderView) {

    }

    public boolean isFocusUpPosition() {
        return mIsFocusUpPosition;
    }

    public void setFocusUpPosition(boolean focusUpPosition) {
        mIsFocusUpPosition = focusUpPosition;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer test runs first, then the big-picture test, then the content-size test, so a
        // slot below six is big-picture even past the content. With 2 entries, getItemCount is 4:
        // slots 0 to 2 are big-picture (slot 2 is bound empty) and slot 3 is the footer. With 8
        // entries, the count is 13: slots 0-5 are big-picture, 6-7 are icon, 8-11 are placeholders
        // and 12 is the footer.
        return position == (getItemCount() - 1) ? ITEM_FOOTER_TYPE : (position < 6 ? ITEM_BIG_PIC_TYPE : (position < mContentList.size() ? ITEM_ICON_TYPE : ITEM_NULL_TYPE));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM_FOOTER_TYPE) {
            // Must be stored before the ViewHolder is built, because its constructor compares the
            // inflated view against this field to attach the footer button listeners.
            mFooterView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_footer_layout, parent, false);
            view = mFooterView;
        } else if (viewType == ITEM_BIG_PIC_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_category_item_bigpic_layout, parent, false);
        } else if (viewType == ITEM_ICON_TYPE) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_category_item_icon_layout, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_all_category_item_null_layout, parent, false);
            // Kept so the ViewHolder constructor, called right after, recognises a placeholder and
            // skips looking up album and title.
            mNullView = view;
        }

        RecyclerView.ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Reports impressions for the leading entries already on screen when the page becomes visible,
     * since their binds may have happened while hidden.
     */
    public void onVisible() {
        LogManager.d(TAG, "onVisible");
        mIsVisible = true;

        if (mContentList != null) {
            // Covers at most the first 18 entries and stops early at the end of a shorter list.
            for (int pos = 0; pos < 18; pos++) {
                if (pos >= mContentList.size()) {
                    break;
                }
                final HomeRecommendBean.Data.Content content = mContentList.get(pos);
                if (content == null) {
                    // A null entry ends the whole loop, not just this slot, so later entries get
                    // no impression.
                    return;
                }
                // "-1" is sent when the entry has no category id. The same fallback appears in
                // onBindViewHolder and the click handler.
                String ottcategoryId = "-1";
                if (content.getOttCategoryId() != null) {
                    ottcategoryId = String.valueOf(content.getOttCategoryId());
                }
                // The index is 1-based, so slot 0 is reported as 1.
                exposureStatistic(content.getId(), ottcategoryId, pos + 1);
            }
        }
    }

    public void onInVisible() {
        LogManager.d(TAG, "onInVisible");
        mIsVisible = false;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        LogManager.d(TAG,"onBindViewHolder position = "+position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (mContentList == null) {
            return;
        }

        // Handles placeholders and the footer, which have no backing entry.
        if (position >= mContentList.size()) {
            // Only a big-picture slot beyond a short list has an album here. Clearing the image,
            // title and click listener keeps a recycled holder from showing another entry's data.
            if (viewHolder.album != null) {
                Glide.with(viewHolder.album).clear(viewHolder.album);
                viewHolder.title.setText("");
                viewHolder.itemView.setOnClickListener(null);
            }
            if (position == (getItemCount() - 1)) {
                // Each bind of the footer slot sends the footer impression event, so scrolling it
                // back into view reports it again.
                exposureBottomButtonStatistic(10141);
            }
            return;
        }

        final HomeRecommendBean.Data.Content content = mContentList.get(position);
        if (viewHolder == null || content == null) {
            return;
        }
        LogManager.d(TAG,"onBindViewHolder mAlbumEnable = "+mAlbumEnable);
        LogManager.d(TAG,"onBindViewHolder content.getPicUrl2() = "+content.getPicUrl2());
        // Uses the application context taken in the constructor rather than the view. Corners are
        // rounded by the x10 dimension.
        Glide.with(mContext)
                .load(content.getPicUrl2())
                .transform(new RoundedCorners(mContext.getResources().getDimensionPixelOffset(R.dimen.x10)))
                .into(viewHolder.album);

        viewHolder.title.setText(content.getName());

        // Captured for the click listener, which reports the 1-based position of the slot as it
        // was bound.
        final int pos = position;
        // Impressions are counted per bind, so an entry scrolled off and back on while visible is
        // reported again.
        if (mIsVisible) {
            String ottcategoryId = "-1";
            if (content.getOttCategoryId() != null) {
                ottcategoryId = String.valueOf(content.getOttCategoryId());
            }
            exposureStatistic(content.getId(), ottcategoryId, pos + 1);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogManager.d(TAG, "onClick pos ? " + pos);
                // Navigates first and reports the click afterwards, passing the 0-based slot,
                // while the statistic gets it 1-based.
                HomeViewJump.clickAllCategoryItem(v.getContext(), content, mChannelId, false, pos);
                String ottcategoryId = "-1";
                if (content.getOttCategoryId() != null) {
                    ottcategoryId = String.valueOf(content.getOttCategoryId());
                }
                clickStatistic(content.getId(), ottcategoryId, pos + 1);
            }
        });
    }

    /**
     * Builds the impression event: pageId is the channel id, columnId is the content id, indexId
     * is the 1-based slot, and the category id goes in the memo map.
     */
    private void exposureStatistic(long columnId, String collectionId, int indexId) {
        LogManager.d(TAG, "exposureStatistic columnId ? " + columnId);
        LogManager.d(TAG, "exposureStatistic indexId ? " + indexId);
        LogManager.d(TAG, "exposureStatistic collectionId ? " + collectionId);
        HashMap<String, String> pathInfo = new HashMap<>();
        //当前页面Id
        pathInfo.put("pageId", StringUtil.toString(mChannelId));
        //当前栏目Id
        pathInfo.put("columnId", StringUtil.toString(columnId));
        //当前推荐位
        pathInfo.put("indexId", StringUtil.toString(indexId));
        HashMap<String, String> memoInfo = new HashMap<>();
        memoInfo.put("collectionId", collectionId);
        LogManager.d(TAG, "exposureStatistic EventInfo ? 10159");
        RequestManager.getInstance().onAllEvent(new EventInfo(10159, "imp"), pathInfo, null, memoInfo);
    }

    /**
     * Same map layout as exposureStatistic, but sends a "clk" event with its own event id.
     */
    private void clickStatistic(long columnId, String collectionId, int indexId) {
        LogManager.d(TAG, "clickStatistic columnId ? " + columnId);
        LogManager.d(TAG, "clickStatistic indexId ? " + indexId);
        LogManager.d(TAG, "clickStatistic collectionId ? " + collectionId);
        HashMap<String, String> pathInfo = new HashMap<>();
        //当前页面Id
        pathInfo.put("pageId", StringUtil.toString(mChannelId));
        //当前栏目Id
        pathInfo.put("columnId", StringUtil.toString(columnId));
        //当前推荐位
        pathInfo.put("indexId", StringUtil.toString(indexId));
        HashMap<String, String> memoInfo = new HashMap<>();
        memoInfo.put("collectionId", collectionId);
        RequestManager.getInstance().onAllEvent(new EventInfo(10160, "clk"), pathInfo, null, memoInfo);
    }

    /**
     * Click event for footer buttons. It carries only the page id and no memo map.
     */
    private void clickBottomButtonStatistic(int eventId) {
        LogManager.d(TAG, "clickBottomButtonStatistic eventId ? " + eventId);
        HashMap<String, String> pathInfo = new HashMap<>();
        //当前页面Id
        pathInfo.put("pageId", StringUtil.toString(mChannelId));
        RequestManager.getInstance().onAllEvent(new EventInfo(eventId, "clk"), pathInfo, null, null);
    }

    /**
     * Impression event for the footer, carrying only the page id.
     */
    private void exposureBottomButtonStatistic(int eventId) {
        LogManager.d(TAG, "exposureBottomButtonStatistic eventId ? " + eventId);
        HashMap<String, String> pathInfo = new HashMap<>();
        //当前页面Id
        pathInfo.put("pageId", StringUtil.toString(mChannelId));
        RequestManager.getInstance().onAllEvent(new EventInfo(eventId, "imp"), pathInfo, null, null);
    }

    @Override
    public long getItemId(int position) {
        // Derived only from the slot, so an item's id changes when the list shifts.
        return position + 100;
    }

    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (!ListUtils.isEmpty(mContentList)) {
            int listSize = mContentList.size();
            // pad the content to full rows, then add one slot for the footer
            if (listSize < 3) {
                itemCount = 4;
            } else if (listSize < 6) {
                itemCount = 7;
            } else {
                // A count of 12 gives 13. A count of 13 gives (13/6+1)*6+1 = 19, that is 18 slots
                // plus the footer. An empty or null list falls through to 0, so no footer is
                // shown.
                itemCount = listSize % 6 == 0 ? listSize + 1 : ((listSize / 6) + 1) * 6 + 1;
            }
        }
        LogManager.d(TAG, "getItemCount itemCount ? " + itemCount);
        return itemCount;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        GlideImageView album;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            // Placeholders keep album and title null, which onBindViewHolder relies on by
            // returning before using them.
            if (itemView == mNullView) {
                return;
            } else if (itemView == mFooterView) {
                mFooterView.findViewById(R.id.cl_back_to_top).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back-to-top button does nothing unless hosted by a LauncherActivity.
                        if (mActivity != null && mActivity instanceof LauncherActivity) {
                            View mTabView = ((LauncherActivity) mActivity).getTabIndicator();
                            View mTopViewBar = ((LauncherActivity) mActivity).getTabNavigator();
                            if (mTabView != null) {
                                // Restores the tab indicator and navigator in case focus on slots
                                // 3-5 hid the indicator, then moves focus to the tabs.
                                if (mTabView != null && mTabView.getVisibility() != View.VISIBLE) {
                                    mTabView.setVisibility(View.VISIBLE);
                                }
                                if (mTopViewBar != null && mTopViewBar.getVisibility() != View.VISIBLE) {
                                    mTopViewBar.setVisibility(View.VISIBLE);
                                }
                                mTabView.requestFocus();
                                clickBottomButtonStatistic(10148);
                            }
                            // Jumps without animation, even when the tab indicator is missing.
                            mRecyclerView.scrollToPosition(0);
                        }
                    }
                });
                mFooterView.findViewById(R.id.cl_back_to_top).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        LogManager.d(TAG, "mFooterView onFocusChange hasFocus ? " + hasFocus);
                        LogManager.d(TAG, "mFooterView onFocusChange getItemCount() ? " + getItemCount());
                        if (hasFocus) {
                            // Scrolling to the last slot brings the whole footer into view when
                            // one of its buttons takes focus from the grid.
                            mRecyclerView.smoothScrollToPosition(getItemCount() - 1);
                        }
                    }
                });
                mFooterView.findViewById(R.id.cl_look_around).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.startSearchActivity(mActivity);
                        clickBottomButtonStatistic(10137);
                    }
                });
                mFooterView.findViewById(R.id.cl_look_around).setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        LogManager.d(TAG, "mFooterView cl_look_around onFocusChange hasFocus ? " + hasFocus);
                        LogManager.d(TAG, "mFooterView cl_look_around onFocusChange getItemCount() ? " + getItemCount());
                        if (hasFocus) {
                            mRecyclerView.smoothScrollToPosition(getItemCount() - 1);
                        }
                    }
                });
                return;
            }

            album = itemView.findViewById(R.id.album);
            album.setClearWhenDetached(false);
            title = itemView.findViewById(R.id.title);

            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mCurrentPosition = getAdapterPosition();
                        LogManager.d(TAG, "onFocusChange mCurrentPosition ? " + mCurrentPosition);
                        // Focus in slots 0-2 shows the launcher tab indicator and focus in slots
                        // 3-5 hides it. Slots 6 and above leave it as it is.
                        if (mCurrentPosition <= 2 && mActivity != null && mActivity instanceof LauncherActivity) {
                            if (((LauncherActivity) mActivity).getTabIndicator().getVisibility() != View.VISIBLE) {
                                ((LauncherActivity) mActivity).getTabIndicator().setVisibility(View.VISIBLE);
                            }
                        }
                        if (mCurrentPosition >= 3 && mCurrentPosition <= 5 && mActivity != null && mActivity instanceof LauncherActivity) {
                            if (((LauncherActivity) mActivity).getTabIndicator().getVisibility() != View.GONE) {
                                ((LauncherActivity) mActivity).getTabIndicator().setVisibility(View.GONE);
                            }
                        }
                        if (mCurrentPosition == 1) {
                            mIsFocusUpPosition = true;
                        } else if (mCurrentPosition == 2) {
                            mIsFocusUpPosition = false;
                        }

                        // The grow animation is skipped while the list is scrolling, so a cell
                        // focused during a fling stays at normal size.
                        if (mRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                            setFocusAnimator(v, 1.07f, 300);
                        }
                    } else {
                        // Losing focus always runs the shrink, whether or not the grow ran.
                        setUnFocusAnimator(v);
                    }
                }
            });
        }
    }

    public static void setFocusAnimator(View focusView, float scale, int animTime) {
        final ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(focusView, "scaleX", 1f, scale).setDuration(animTime);
        final ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(focusView, "scaleY", 1f, scale).setDuration(animTime);
        // Ending the running set jumps the previous cell to its full scale. That cell's own
        // unfocus animation then shrinks it from there.
        if (mAnimationSet != null && mAnimationSet.isRunning()) {
            mAnimationSet.end();
        }
        mAnimationSet = new AnimatorSet();
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The identity check keeps a set that finishes late from nulling a newer one
                // already stored in the field.
                if (mAnimationSet == animation) {
                    mAnimationSet = null;
                }
            }
        });
        mAnimationSet.playTogether(scalexAnimator, scaleyAnimator);
        mAnimationSet.start();
    }

    public static void setUnFocusAnimator(View focusView) {
        setUnFocusAnimator(focusView, 300);
    }

    public static void setUnFocusAnimator(View focusView, int animTime) {
        // Starts from the current scale, so a cell interrupted mid-grow shrinks smoothly from
        // wherever it reached. These sets are not tracked and are never cancelled.
        final ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(focusView, "scaleX", focusView.getScaleX(), 1f).setDuration(animTime);
        final ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(focusView, "scaleY", focusView.getScaleY(), 1f).setDuration(animTime);
        final AnimatorSet set = new AnimatorSet();
        set.playTogether(scalexAnimator, scaleyAnimator);
        set.start();
    }
}
