/*
 * Binds a list of content items to poster cards that show a title, a poster, a corner tag, an
 * episode or date hint and an optional score. Poster loading is deferred while the parent list
 * scrolls: binding only marks the holder, and the parent's scroll listener calls reBindImage once
 * scrolling stops. Focus, scroll and key handling share state with the base adapter
 * (mFocusBorderView, mRootRecyclerView, mParentRecyclerView, mSelectedPosition) to move the focus
 * border and to shake a card at either end of the row. A click opens a detail screen and reports
 * an event chosen by mType. The setters should be called before the list is shown, since binding
 * and clicks read their values directly.
 */
package com.cybenia.tv.vod.adapter;

import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.cybenia.tv.vod.utils.FocusUtil;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.HomeViewJump;

import java.lang.ref.WeakReference;
import java.util.List;

public class PersonalCinemaMovieListAdapter extends PersonalCinemaCommonAdapter {
    /**
     * Read by binding, reBindImage and the click handler, all by adapter position; a null list
     * gives zero items.
     */
    private List<PersonalCinemaModel.ContentsBean> mContentsBeanList;
    /**
     * Selects the event name and arguments in reportEvent; only 0, 1, 2 and 4 send an event.
     */
    private int mType;
    /**
     * Sent only when mType is 2.
     */
    private String mTagName;
    /**
     * Sent only when mType is 4.
     */
    private int mStarId;

    /**
     * The parent RecyclerView must be non-null, because a scroll listener is set on it at once.
     * The weak references are dereferenced immediately, so the fields hold the views themselves.
     */
    public PersonalCinemaMovieListAdapter(RecyclerView rootRecyclerView,
                                          RecyclerView parentRecyclerView) {
        WeakReference<RecyclerView> rootRecyclerViewWeakReference =
                new WeakReference<>(rootRecyclerView);
        mRootRecyclerView = rootRecyclerViewWeakReference.get();
        WeakReference<RecyclerView> parentRecyclerViewWeakReference =
                new WeakReference<>(parentRecyclerView);
        mParentRecyclerView = parentRecyclerViewWeakReference.get();

        // When the parent list stops scrolling, this re-places the focus border on the focused
        // child, restarts the title marquee of the selected card, and loads the posters that were
        // skipped during the scroll. All three steps run only when mFocusBorderView is set.
        mParentRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mFocusBorderView != null) {
                        View focusView = recyclerView.getFocusedChild();
                        if (focusView != null) {
                            mFocusBorderView.setFocusView(focusView);
                            FocusUtil.setFocusAnimator(focusView, mFocusBorderView);
                        }
                        // The casts assume the parent's adapter is a PersonalCinemaCommonAdapter
                        // whose holders are this class's ViewHolder; any other adapter would throw
                        // ClassCastException here.
                        PersonalCinemaCommonAdapter adapter = (PersonalCinemaCommonAdapter) recyclerView.getAdapter();
                        ViewHolder item_viewholder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(adapter.getSelectedPosition());
                        if (item_viewholder != null) {
                            item_viewholder.setTVOnFocus(item_viewholder.titleTV);
                        }
                        reBindImage();
                    }
                }
            }
        });
    }

    public void setContentsBeanList(List<PersonalCinemaModel.ContentsBean> contentsBeanList) {
        mContentsBeanList = contentsBeanList;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setTagName(String tagName) {
        mTagName = tagName;
    }

    public void setStarId(int starId) {
        mStarId = starId;
    }

    /**
     * Reloads posters for holders marked during scrolling, covering the visible range widened by
     * one item on each side and clamped to the list. For example, visible items 3..7 of 10 become
     * 2..8, while visible items 0..9 of 10 stay 0..9. A holder that is not laid out is skipped,
     * and holders whose flag is false are left untouched.
     */
    private void reBindImage() {
        if (null != mParentRecyclerView) {
            // The parent must use a LinearLayoutManager, or this cast fails.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mParentRecyclerView.getLayoutManager();

            if (null != linearLayoutManager) {
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstPosition > 0) {
                    firstPosition = firstPosition - 1;
                }

                if (lastPosition < getItemCount() - 1) {
                    lastPosition = lastPosition + 1;
                }

                for (int i = firstPosition; i <= lastPosition; i++) {
                    ViewHolder viewHolder = (ViewHolder) mParentRecyclerView.findViewHolderForAdapterPosition(i);
                    if (null != viewHolder) {
                        if (viewHolder.isShouldBindImageAgain) {
                            PersonalCinemaModel.ContentsBean contentsBean = mContentsBeanList.get(i);
                            viewHolder.posterIV.setImageRes(contentsBean.getPicUrl());
                            viewHolder.mImageUrl = contentsBean.getPicUrl();
                            viewHolder.isShouldBindImageAgain = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.personal_cinema_movie_list_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Reads the item by position and fills the holder. The poster is loaded right away only when
     * the parent list is idle; during a scroll the load is left to reBindImage.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final PersonalCinemaModel.ContentsBean contentsBean = mContentsBeanList.get(position);
        if (viewHolder != null) {
            viewHolder.titleTV.setText(contentsBean.getName());

            if (null != mParentRecyclerView &&
                    mParentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                viewHolder.posterIV.setImageRes(contentsBean.getPicUrl());
                // Remembering the loaded URL lets a later bind tell whether the recycled holder
                // shows a different item's poster.
                viewHolder.mImageUrl = contentsBean.getPicUrl();
                viewHolder.isShouldBindImageAgain = false;
            } else {
                //if image url have changed,need to reset
                if (viewHolder.mImageUrl != null && !viewHolder.mImageUrl.equals(contentsBean.getPicUrl())) {
                    viewHolder.posterIV.setImageResource(R.drawable.vertical_default_big_poster);
                }
                // mImageUrl is not updated here, so it still names the last poster actually
                // loaded. A fresh holder (mImageUrl null) gets no placeholder.
                viewHolder.isShouldBindImageAgain = true;
            }

            // Both helpers rewrite the corner tag and hint on every bind, so a recycled holder
            // does not keep the previous item's badges.
            setCornerType(contentsBean, viewHolder.posterIV);
            setHintTV(viewHolder.hintTV, contentsBean.getAlbumParam());
            // Score views are cleared first so a recycled holder does not keep the previous
            // item's score; score fields are only refreshed when albumParam is present.
            viewHolder.hideScore();
            if(null != contentsBean.getAlbumParam()) {
                viewHolder.scoreSource = contentsBean.getAlbumParam().getScoreSource();
                viewHolder.score = contentsBean.getAlbumParam().getScore();
                viewHolder.doubanScore = contentsBean.getAlbumParam().getDoubanScore();
                // Scores stay hidden unless the source is "1" or "2" and the matching value is
                // non-empty.
                viewHolder.showScore();
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public long getItemId(int position) {
        // Ids depend only on position, e.g. position 0 gives 100, so different content at the same
        // position keeps the same id.
        return position + 100;
    }

    @Override
    public int getItemCount() {
        return null != mContentsBeanList ? mContentsBeanList.size() : 0;
    }

    /**
     * Sends one click event to RequestManager. Types 0 and 1 pass the id as the first value. Type
     * 2 passes the tag name first and then the id, and type 4 passes the star id first and then
     * the id. For example, mType 4 with mStarId 7 and aid 55 sends "7" then "55". Any other type
     * sends nothing.
     */
    private void reportEvent(int aid) {
        String stype = null;
        switch (mType) {
            case 0:
                stype = "6_personal_cinema_vrs_list_recommend_click";
                RequestManager.getInstance().onEvent("6_personal_cinema", stype, String.valueOf(aid), null, null, null, null);
                break;
            case 1:
                stype = "6_personal_cinema_pgc_list_recommend_click";
                RequestManager.getInstance().onEvent("6_personal_cinema", stype, String.valueOf(aid), null, null, null, null);
                break;
            case 2:
                stype = "6_personal_cinema_tag_list_recommend_click";
                RequestManager.getInstance().onEvent("6_personal_cinema", stype, mTagName, String.valueOf(aid), null, null, null);
                break;
            case 4:
                stype = "6_personal_cinema_star_movie_list_recommend_click";
                RequestManager.getInstance().onEvent("6_personal_cinema", stype, String.valueOf(mStarId), String.valueOf(aid), null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the hint from the numeric category code. Codes 101, 107, 115 and 10001 show episode
     * progress, 106 shows the show date followed by "期", and every other code or a null albumParam
     * hides the hint. A missing or non-numeric code or count makes Integer.parseInt throw; the
     * catch block prints it and hides the hint.
     */
    private void setHintTV(TextView hintTV, PersonalCinemaModel.AlbumParamBean albumParam) {
        try {
            if (null != albumParam) {
                int cate = Integer.parseInt(albumParam.getCateCode());
                switch (cate) {
                    case 101:
                    case 107:
                    case 115:
                    case 10001:
                        // With 20 sets and 12 latest episodes the text is "更新至12集"; with 12 and 12
                        // it is "12集全". A latest count of 0 hides the hint whatever the total is.
                        int count = Integer.parseInt(albumParam.getTvSets());
                        int latestVideoCount = Integer.parseInt(albumParam.getLatestVideoCount());
                        if (latestVideoCount != 0) {
                            if (count == latestVideoCount) {
                                hintTV.setText(latestVideoCount + "集全");
                                // The highlighted range starts at 0 for "N集全". For "更新至N集" it
                                // starts at 3, the length of "更新至". It spans the digits of the
                                // count as shown, e.g. 12 gives length 2.
                                setHintTVUI(hintTV, 0, String.valueOf(latestVideoCount).length());
                            } else {
                                hintTV.setText("更新至" + latestVideoCount + "集");
                                setHintTVUI(hintTV, 3, String.valueOf(latestVideoCount).length());
                            }
                            hintTV.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                            hintTV.setVisibility(View.VISIBLE);
                        } else {
                            hintTV.setVisibility(View.GONE);
                        }
                        break;
                    case 106:
                        // An empty or null show date hides the hint rather than showing a lone
                        // "期".
                        if (!TextUtils.isEmpty(albumParam.getShowDate())) {
                            hintTV.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                            hintTV.setText(albumParam.getShowDate() + "期");
                            hintTV.setVisibility(View.VISIBLE);
                        } else {
                            hintTV.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        hintTV.setVisibility(View.GONE);
                        break;
                }
            } else {
                hintTV.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hintTV.setVisibility(View.GONE);
        }
    }

    /**
     * Recolors the hint's current text in three ranges: the prefix before startIndex, the number
     * from startIndex for len characters, and the rest. The prefix span is skipped when startIndex
     * is 0, as for "N集全". For "更新至12集" (6 characters, start 3, len 2) the ranges are 0..3, 3..5
     * and 5..6. The bounds must fit the text, or setSpan throws; callers derive them from the same
     * number they wrote.
     */
    private void setHintTVUI(TextView hintTV, int startIndex, int len) {
        ForegroundColorSpan defaultSpan = new ForegroundColorSpan(Color.parseColor("#d5d5d5"));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#ffbd5f"));
        // Spans are applied to a copy of the plain text, which then replaces the TextView's
        // content.
        SpannableStringBuilder builder = new SpannableStringBuilder(hintTV.getText().toString());
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        if (startIndex > 0)
            builder.setSpan(defaultSpan, 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(blueSpan, startIndex, startIndex + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The suffix gets its own span object, since a span object can cover only one range.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#d5d5d5")), startIndex + len, hintTV.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintTV.setText(builder);
    }

    /**
     * Collects five tag inputs from albumParam, defaulting to "" or 0 when albumParam is null. It
     * then converts the two string inputs with HomeViewJump.string2Int and lets the poster view
     * resolve which corner tag to draw. Padding is set first from dimension resources. Any
     * exception is printed, and the remaining steps are skipped.
     */
    private void setCornerType(PersonalCinemaModel.ContentsBean content, CornerTagImageView posterIV) {
        if (null != content) {
            try {
                int cornerPaddingX = posterIV.getResources().getDimensionPixelSize(R.dimen.x7);
                int cornerPaddingY = posterIV.getResources().getDimensionPixelSize(R.dimen.y7);
                posterIV.setCornerPaddingX(cornerPaddingX);
                posterIV.setCornerPaddingY(cornerPaddingY);

                String cornerType = "";
                if (null != content.getAlbumParam()) {
                    cornerType = content.getAlbumParam().getCornerType();
                }

                String isFee = "";
                if (null != content.getAlbumParam()) {
                    isFee = content.getAlbumParam().getTvIsFee();
                }

                int tvIsEarly = 0;
                if (null != content.getAlbumParam()) {
                    tvIsEarly = content.getAlbumParam().getTvIsEarly();
                }

                int useTicket = 0;
                if (null != content.getAlbumParam()) {
                    useTicket = content.getAlbumParam().getUseTicket();
                }

                int paySeparate = 0;
                if (null != content.getAlbumParam()) {
                    paySeparate = content.getAlbumParam().getPaySeparate();
                }

                int isFeeType = HomeViewJump.string2Int(isFee);
                int cornerValue = HomeViewJump.string2Int(cornerType);
                posterIV.resolveCornerType(isFeeType, tvIsEarly, useTicket, paySeparate, cornerValue);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds one card's views plus per-holder state. That state is the last loaded poster URL, the
     * deferred-load flag and the cached score values that showScore reads.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CornerTagImageView posterIV;
        TextView hintTV;
        ImageView scoreIV;
        TextView scoreTV;
        TextView titleTV;
        /**
         * Set only when a poster is actually loaded, either in onBindViewHolder while idle or in
         * reBindImage. Binding compares it with the new URL to decide whether to show the
         * placeholder.
         */
        String mImageUrl;
        String score = "";
        String scoreSource = "";
        String doubanScore = "";
        /**
         * True when binding happened during a scroll and the poster still has to be loaded;
         * reBindImage clears it after loading.
         */
        boolean isShouldBindImageAgain = false;

        public ViewHolder(View itemView) {
            super(itemView);
            posterIV = (CornerTagImageView) itemView.findViewById(R.id.posterIV);
            hintTV = (TextView) itemView.findViewById(R.id.hintTV);
            scoreIV = (ImageView) itemView.findViewById(R.id.doubangIV);
            scoreTV = (TextView) itemView.findViewById(R.id.scoreTV);
            titleTV = (TextView) itemView.findViewById(R.id.titleTV);

            posterIV.setCornerHeightRes(R.dimen.y40);
            posterIV.setClearWhenDetached(false);

            // LEFT on the first card and RIGHT on the last card are consumed, so focus cannot
            // leave the row at its ends. The shake plays only when the parent list is idle and no
            // earlier animation is still running. The key is consumed even when the shake is
            // skipped; other keys and key-up events are not consumed.
            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    boolean consumed = false;
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                if (getAdapterPosition() == 0) {
                                    //to the first child
                                    if (null != mParentRecyclerView && mParentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                        if (v.getAnimation() == null || v.getAnimation().hasEnded()) {
                                            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                            if (null != mFocusBorderView) {
                                                mFocusBorderView.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                            }
                                        }
                                    }
                                    consumed = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if (getAdapterPosition() == getItemCount() - 1) {
                                    //to the last child
                                    if (null != mParentRecyclerView && mParentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                                        if (v.getAnimation() == null || v.getAnimation().hasEnded()) {
                                            v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                            if (null != mFocusBorderView) {
                                                mFocusBorderView.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                            }
                                        }
                                    }
                                    consumed = true;
                                }
                                break;
                        }
                    }
                    return consumed;
                }
            });
            // Gaining focus records the position that the scroll listener later uses to restore
            // the marquee. The border moves only when both lists are idle or absent; otherwise the
            // scroll listener places it after scrolling stops. Losing focus always stops the
            // marquee, even without a border.
            itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mSelectedPosition = getAdapterPosition();
                        if (mFocusBorderView != null
                                && (mRootRecyclerView == null || mRootRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)
                                && (mParentRecyclerView == null || mParentRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE)) {
                            mFocusBorderView.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, mFocusBorderView);
                            setTVOnFocus(titleTV);
                        }
                    } else {
                        if (mFocusBorderView != null) {
                            mFocusBorderView.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                        setTVUnFocus(titleTV);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION during layout changes, so the click
                    // is ignored then.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    PersonalCinemaModel.ContentsBean item = mContentsBeanList.get(position);
                    if (item != null) {
                        // Data type 0 opens by album id; any other type opens by video id, passing
                        // 1 when the category code is 213 and 2 otherwise. The reported id is the
                        // same id used to open the screen.
                        if (item.getDataType() == 0) {
                            ActivityLauncher.startVideoDetailActivity(v.getContext(), item.getAlbumId(), 2);
                            reportEvent(item.getAlbumId());
                        } else {
                            ActivityLauncher.startVideoDetailActivity(v.getContext(), item.getVideoId(), item.getCateCode() == 213 ? 1 : 2, 2);
                            reportEvent(item.getVideoId());
                        }
                    }
                }
            });
        }

        /**
         * The TextView runs a marquee only while selected; a repeat limit of -1 makes it scroll
         * without end.
         */
        public void setTVOnFocus(TextView titleTV) {
            titleTV.setSelected(true);
            titleTV.setMarqueeRepeatLimit(-1);
            titleTV.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }

        /**
         * Restores the trailing ellipsis for titles that do not fit.
         */
        public void setTVUnFocus(TextView titleTV) {
            titleTV.setSelected(false);
            titleTV.setEllipsize(TextUtils.TruncateAt.END);
        }

        /**
         * Source "1" shows only the text score with the icon hidden, and source "2" shows the
         * second score with its icon. An unknown source or an empty value leaves both views as
         * hideScore set them.
         */
        public void showScore() {
            if("1".equals(scoreSource)) {       //站内评分
                if (!TextUtils.isEmpty(score)) {
                    scoreTV.setText(score);
                    scoreTV.setVisibility(View.VISIBLE);
                    scoreIV.setVisibility(View.GONE);
                }
            } else if("2".equals(scoreSource)) {    //豆瓣评分
                if(!TextUtils.isEmpty(doubanScore)) {
                    scoreTV.setText(doubanScore);
                    scoreTV.setVisibility(View.VISIBLE);
                    scoreIV.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Called before showScore on every bind, so a recycled holder starts with both score views
         * gone.
         */
        private void hideScore() {
            scoreIV.setVisibility(View.GONE);
            scoreTV.setVisibility(View.GONE);
        }
    }
}
