/*
 * Shows a list of personal-cinema content items, each with a poster, title, an episode or issue
 * hint and an optional score. A click opens the item's detail page and reports the click under the
 * adapter's sourceType. Poster loading is deferred during scrolling: onBindViewHolder sets a
 * poster only when gridList is idle, and otherwise flags the holder as pending. The scroll
 * listener installed in the constructor then loads the pending posters for the visible range once
 * scrolling stops. That listener also re-places the shared focus border and restarts the title
 * marquee for the holder at lastPos, which the focus listener records. At the two ends of the
 * list, LEFT and RIGHT shake the item instead of letting focus leave.
 */
package ui.grid;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account3.ActivityNavigator;
import app.ui.view.ContentClickHandler;
import com.cybenia.tv.vod.utils.FocusUtil;

import com.velravia.manager.RequestManager;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.PersonalCinemaModel;
import com.cybenia.tv.vod.widget.CornerTagImageView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * items, starListId, sourceType and tagName are public fields set by the caller. The last three
 * only affect the click report.
 */
public final class PersonalCinemaMovieListAdapter extends BaseFocusAdapter {
    public List<PersonalCinemaModel.ContentsBean> items;
    public int starListId;
    /**
     * Chooses the click report event. Values 0, 1, 2 and 4 each have an event; any other value
     * sends nothing.
     */
    public int sourceType;
    public String tagName;

    public PersonalCinemaMovieListAdapter(RecyclerView menuList, RecyclerView gridList) {
        this.menuList = new WeakReference<>(menuList).get();
        this.gridList = new WeakReference<>(gridList).get();
        // gridList must be non-null here because the listener is attached at once.
        // setOnScrollListener replaces any listener set on it before.
        this.gridList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Everything below, including the deferred poster loading, runs only when
                // scrolling stops and a focus border is set.
                if ( recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    if (focusBorder != null) {
                        View focus = recyclerView.getFocusedChild();
                        if (focus != null) {
                            focusBorder.setFocusView(focus);
                            FocusUtil.setFocusAnimator(focus, focusBorder);
                        }

                        // The casts assume the RecyclerView's adapter is a BaseFocusAdapter and
                        // that its holders are PersonalCinemaViewHolders. A holder at lastPos that
                        // is not laid out gives null and is skipped.
                        PersonalCinemaViewHolder holder =
                                (PersonalCinemaViewHolder) recyclerView.findViewHolderForAdapterPosition(
                                        ((BaseFocusAdapter) recyclerView.getAdapter()).lastPos);
                        if (holder !=
                                null) {
                            holder.titleText.setSelected(true);
                            holder.titleText.setMarqueeRepeatLimit(-1);
                            holder.titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        }
                        if (PersonalCinemaMovieListAdapter.this.gridList != null) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager)
                                    PersonalCinemaMovieListAdapter.this.gridList.getLayoutManager();
                            if (layoutManager != null) {
                                // Load the posters deferred while scrolling, for the visible items plus one on each side
                                int last = layoutManager.findLastVisibleItemPosition();
                                int first = layoutManager.findFirstVisibleItemPosition();
                                // Widens the range by one on each side, clamped to 0 and count -
                                // 1. For example, visible positions 3..7 in 20 items load 2..8,
                                // while visible 0..4 load 0..5.
                                if (first > 0) first--;
                                if (last < getItemCount() - 1) last++;
                                for (int i = first;
                                     i <= last;
                                     i++) {
                                    PersonalCinemaViewHolder vHolder = (PersonalCinemaViewHolder) gridList.findViewHolderForAdapterPosition(i);
                                    if (vHolder != null) {

                                        // Only holders flagged during a bind in the middle of a
                                        // scroll are loaded here. posterUrl then records what the
                                        // view shows, and the flag is cleared so the next stop
                                        // skips it.
                                        if (vHolder.posterPending) {
                                            PersonalCinemaModel.ContentsBean info = items.get(i);

                                            vHolder.posterImage.setImageRes(info.getPicUrl());
                                            vHolder.posterUrl = info.getPicUrl();

                                            vHolder.posterPending = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public final long getItemId(int position) {
        // Ids follow position, offset by 100, so position 3 gives 103. An item's id therefore
        // changes when it moves.
        return 100 + position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_cinema_movie_list_item, parent, false);
        return new PersonalCinemaViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PersonalCinemaViewHolder holder = (PersonalCinemaViewHolder) viewHolder;
        PersonalCinemaModel.ContentsBean data = items.get(position);
        if (holder != null) {
            String name = data.getName();
            holder.titleText.setText(name);

            // The poster is set at once only when gridList exists and is idle; otherwise loading
            // is left to the scroll listener.
            boolean rec = gridList != null && gridList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;

            if (rec) {
                holder.posterImage.setImageRes(data.getPicUrl());
                holder.posterUrl = data.getPicUrl();

                holder.posterPending = false;
            } else {
                // While the list scrolls the poster is loaded later by the scroll listener
                if (holder.posterUrl != null && !holder.posterUrl.equals(data.getPicUrl())) {
                    // A holder last showing a different URL falls back to the default poster until
                    // the deferred load. A holder already showing this URL, or one never loaded
                    // (posterUrl null), keeps its current image.
                    holder.posterImage.setImageResource(R.drawable.vertical_default_big_poster);
                }
                holder.posterPending = true;
            }

            // Missing album params give empty strings and zeros. parseIntSafe turns the fee and
            // corner strings into ints for the corner tag, and any exception is only logged.
            try {
                String cornerType = data.getAlbumParam() != null ? data.getAlbumParam().getCornerType() : "";
                String vip = data.getAlbumParam() != null ? data.getAlbumParam().getTvIsFee() : "";
                int immediateFree = data.getAlbumParam() != null ? data.getAlbumParam().getTvIsEarly() : 0;
                int ticketPay = data.getAlbumParam() != null ? data.getAlbumParam().getUseTicket() : 0;
                int independentPay = data.getAlbumParam() != null ? data.getAlbumParam().getPaySeparate() : 0;
                int vipVal = ContentClickHandler.parseIntSafe(vip);
                holder.posterImage.resolveCornerType(vipVal, immediateFree, ticketPay, independentPay, ContentClickHandler.parseIntSafe(cornerType));
            } catch (Exception e) {
                e.printStackTrace();
            }


            PersonalCinemaModel.AlbumParamBean albumParam = data.getAlbumParam();
            TextView hintText = holder.hintText;
            try {
                if (albumParam != null) {
                    // cateCode, tvSets and latestVideoCount are parsed with Integer.parseInt. A
                    // null or non-numeric value throws, and the catch hides the hint.
                    int cateCode = Integer.parseInt(albumParam.getCateCode());
                    switch (cateCode) {
                        // These four codes show an episode hint. When tvSets equals latestCount
                        // the hint shows the total form, otherwise the updated-so-far form. A
                        // latest count of 0 hides the hint.
                        case 101:
                        case 107:
                        case 115:
                        case 10001:
                            int tvSets = Integer.parseInt(albumParam.getTvSets());
                            int latestCount = Integer.parseInt(albumParam.getLatestVideoCount());
                            if (latestCount != 0) {
                                if (tvSets == latestCount) {
                                    hintText.setText(latestCount + "集全");
                                    // Highlights the number at the start. For "24集全" the yellow
                                    // span covers 0..2, the length of the count shown.
                                    highlightCountText(hintText, 0, String.valueOf(latestCount).length());
                                } else {
                                    // The count follows a three-character prefix, so highlighting
                                    // starts at index 3. For example, a count of 12 colours
                                    // characters 3 and 4.
                                    hintText.setText("更新至" + latestCount + "集");
                                    highlightCountText(hintText, 3, String.valueOf(latestCount).length());
                                }
                                hintText.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                                hintText.setVisibility(View.VISIBLE);
                            } else {
                                hintText.setVisibility(View.GONE);
                            }
                            break;
                        // Code 106 shows the show date followed by a one-character suffix; an
                        // empty date hides the hint.
                        case 106:
                            if (!TextUtils.isEmpty(albumParam.getShowDate())) {
                                hintText.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                                hintText.setText(albumParam.getShowDate() + "期");
                                hintText.setVisibility(View.VISIBLE);
                            } else {
                                hintText.setVisibility(View.GONE);
                            }
                            break;
                        default:
                            hintText.setVisibility(View.GONE);
                            break;
                    }
                } else {
                    hintText.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                hintText.setVisibility(View.GONE);
            }

            // Both score views are hidden first, so a recycled holder never keeps the previous
            // item's score when this item shows none.
            holder.scoreText.setVisibility(View.GONE);
            holder.doubanIcon.setVisibility(View.GONE);
            if (data.getAlbumParam() != null) {
                // The raw score fields are copied into the holder and read back straight away.
                // They are overwritten only when album params exist.
                holder.scoreSource = data.getAlbumParam().getScoreSource();
                holder.score = data.getAlbumParam().getScore();
                holder.doubanScore = data.getAlbumParam().getDoubanScore();

                TextView scoreText = holder.scoreText;
                ImageView doubanIcon = holder.doubanIcon;
                // Source "1" shows the plain score and "2" shows the douban score with its icon.
                // If neither applies, or the score is empty, both views stay hidden.
                if ("1".equals(holder.scoreSource)) {
                    if (!TextUtils.isEmpty(holder.score)) {
                        scoreText.setText(holder.score);
                        scoreText.setVisibility(View.VISIBLE);
                        doubanIcon.setVisibility(View.GONE);
                    }
                } else if ("2".equals(holder.scoreSource)) {
                    if (!TextUtils.isEmpty(holder.doubanScore)) {
                        scoreText.setText(holder.doubanScore);
                        scoreText.setVisibility(View.VISIBLE);
                        doubanIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    /**
     * Holds the poster, hint, score and title views, plus the per-holder state behind deferred
     * poster loading. Its key, focus and click listeners read the position when each event
     * arrives.
     */
    public final class PersonalCinemaViewHolder extends RecyclerView.ViewHolder {

        public final CornerTagImageView posterImage;
        public final TextView hintText;
        public final ImageView doubanIcon;
        public final TextView scoreText;
        public final TextView titleText;

        public String score = "";
        public String scoreSource = "";
        public String doubanScore = "";

        /**
         * The URL last applied to posterImage. It is null until the first load, and a bind during
         * scrolling compares against it to decide whether to show the placeholder.
         */
        public String posterUrl;
        /**
         * True after a bind in the middle of a scroll, until the scroll listener loads the poster.
         */
        public boolean posterPending = false;




        public PersonalCinemaViewHolder(View itemView) {
            super(itemView);

            posterImage = itemView.findViewById(R.id.posterIV);
            hintText = itemView.findViewById(R.id.hintTV);
            doubanIcon = itemView.findViewById(R.id.doubangIV);
            scoreText = itemView.findViewById(R.id.scoreTV);
            titleText = itemView.findViewById(R.id.titleTV);

            posterImage.setCornerHeightRes(R.dimen.y40);
            posterImage.setClearWhenDetached(false);



            itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public final boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                    // Shake the item at either end of the list instead of moving focus out
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Position 0 consumes LEFT. The shake starts only when the list is
                            // idle and no earlier animation is still running, so holding the key
                            // does not restart it. The border shakes along with the item when one
                            // is set.
                            if (getAdapterPosition() == 0) {
                                boolean idle = gridList != null && gridList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
                                if (idle && (v.getAnimation() == null || v.getAnimation().hasEnded())) {
                                    v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                    if (outerAdapter().focusBorder != null)
                                        outerAdapter().focusBorder.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                }
                                return true;
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            // Same as LEFT but for the last position: RIGHT is consumed there, and
                            // the item shakes only when the list is idle and no earlier animation
                            // is still running.
                            if (getAdapterPosition() == outerAdapter().getItemCount() - 1) {
                                boolean idle = gridList != null && gridList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
                                if (idle && (v.getAnimation() == null || v.getAnimation().hasEnded())) {
                                    v.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
                                    if (outerAdapter().focusBorder != null)
                                        outerAdapter().focusBorder.startAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.shake_x));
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
                public final void onFocusChange(View v, boolean b) {
                    if (b) {
                        // lastPos is recorded even when the border is skipped below, so the scroll
                        // listener can restore the border and marquee for this item once scrolling
                        // stops.
                        outerAdapter().lastPos = getAdapterPosition();

                        PersonalCinemaMovieListAdapter o = outerAdapter();
                        if (o.focusBorder != null) {
                            // While either list scrolls, the border, scale animation and marquee
                            // are left to gridList's scroll listener.
                            if (o.menuList != null && o.menuList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                                return;
                            if (o.gridList != null && o.gridList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                                return;
                            o.focusBorder.setFocusView(v);
                            FocusUtil.setFocusAnimator(v, o.focusBorder);
                            titleText.setSelected(true);
                            titleText.setMarqueeRepeatLimit(-1);
                            titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        }
                    } else {
                        // The marquee is always stopped, but the border is released and the
                        // scale-down animator runs only when a border is set.
                        if (outerAdapter().focusBorder != null) {
                            outerAdapter().focusBorder.setUnFocusView(v);
                            FocusUtil.setUnFocusAnimator(v);
                        }
                        titleText.setSelected(false);
                        titleText.setEllipsize(TextUtils.TruncateAt.END);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    final int pos = getAdapterPosition();
                    final PersonalCinemaMovieListAdapter o = outerAdapter();

                    // The position is NO_POSITION (-1) when a click arrives while the item is being
                    // removed; such clicks are ignored.
                    if (pos == RecyclerView.NO_POSITION) return;
                    PersonalCinemaModel.ContentsBean itemBean = o.items.get(pos);

                    if (itemBean != null) {
                        // Data type 0 opens the detail page by album id. Any other type opens it
                        // by video id, passing 1 when the category code is 213 and 2 otherwise.
                        // The reported id matches the one used to open the page.
                        if (itemBean.getDataType() == 0) {
                            v.getContext();
                            ActivityNavigator.openVideoDetail(itemBean.getAlbumId(), 2);
                            reportRecommendClick(o, itemBean.getAlbumId());
                        } else {
                            v.getContext();
                            ActivityNavigator.openVideoDetailWithType(itemBean.getVideoId(), itemBean.getCateCode() == 213 ? 1 : 2, 2);
                            reportRecommendClick(o, itemBean.getVideoId());
                        }
                    }
                }
            });
        }

        final PersonalCinemaMovieListAdapter outerAdapter() { return PersonalCinemaMovieListAdapter.this; }
    }

    /**
     * Each handled source type sends its own event. Tag lists send tagName first and the id
     * second, and star lists send starListId first. Types 0 and 1 send the id alone, and all other
     * types send nothing.
     */
    public static void reportRecommendClick(PersonalCinemaMovieListAdapter o, int videoId) {
        switch (o.sourceType) {
            case 0:
                RequestManager.getInstance().reportCustomEvent("6_personal_cinema", "6_personal_cinema_vrs_list_recommend_click",
                        String.valueOf(videoId), null, null, null);

                break;
            case 1:
                RequestManager.getInstance().reportCustomEvent("6_personal_cinema", "6_personal_cinema_pgc_list_recommend_click",
                        String.valueOf(videoId), null, null, null);
                break;
            case 2:
                RequestManager.getInstance().reportCustomEvent("6_personal_cinema", "6_personal_cinema_tag_list_recommend_click",
                        o.tagName, String.valueOf(videoId), null, null);
                break;
            case 4:
                RequestManager.getInstance().reportCustomEvent("6_personal_cinema", "6_personal_cinema_star_movie_list_recommend_click",
                        String.valueOf(o.starListId), String.valueOf(videoId), null, null);
                break;
        }
    }
    /**
     * Rebuilds the text with colour spans: the first colour before startIndex (only when
     * startIndex > 0), the second over [startIndex, startIndex + length), and the first again up
     * to the end. For example, "24集全" with start 0 and length 2 colours 0..2 with the second
     * colour and 2..4 with the first. The range must lie within the text, or setSpan throws.
     */
    public static void highlightCountText(TextView textView, int startIndex, int length) {
        ForegroundColorSpan colorWhite = new ForegroundColorSpan(Color.parseColor("#d5d5d5"));
        ForegroundColorSpan colorYellow = new ForegroundColorSpan(Color.parseColor("#ffbd5f"));
        // Works on the text already in the view, so the plain string must be set first, as both
        // callers do.
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
        if (startIndex > 0) {
            builder.setSpan(colorWhite, 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(colorYellow, startIndex, startIndex + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#d5d5d5")), startIndex + length, textView.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
