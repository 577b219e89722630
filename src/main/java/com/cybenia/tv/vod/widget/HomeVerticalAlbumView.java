/*
 * A focusable vertical poster tile. setData loads the type-4 home image into a CornerTagImageView,
 * chooses the corner tag, sets the title and builds an episode or issue hint badge from the item's
 * album parameters. Focus changes move the shared border, run the FocusUtil animations, marquee
 * and recolour the title, and on focus loss hide the score and icon views and widen the title
 * again. The dts flag, set through setDts, fixes the corner tag and is passed on when a click
 * hands the bound item to HomeViewJump.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.view.FocusBorderView;


import com.cybenia.tv.vod.utils.FocusUtil;

public class HomeVerticalAlbumView extends RelativeLayout implements View.OnClickListener,
        View.OnFocusChangeListener {
    public FocusBorderView focusBorderView;
    public CornerTagImageView posterView;
    public TextView titleView;
    public TextView hintView;
    public TextView scoreView;
    public ImageView doubanIcon;
    /**
     * setData and onClick both read this flag, so setDts must be called before setData to affect
     * the corner tag.
     */
    public boolean dts = false;
    /**
     * setData sets this and a click passes it on. It is null until the first non-null binding.
     */
    private HomeRecommendBean.Data.Content mContent;
    public HomeVerticalAlbumView(Context context) {
        super(context);
        initView(context);
    }

    public HomeVerticalAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeVerticalAlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_vertical_album_view, this, true);
        posterView = (CornerTagImageView)findViewById(R.id.posterIV);
        titleView = (TextView)findViewById(R.id.titleTV);
        hintView = (TextView)findViewById(R.id.hintTV);
        scoreView = (TextView)findViewById(R.id.scoreTV);
        doubanIcon = (ImageView)findViewById(R.id.doubangIV);
        posterView.setCornerHeightRes(R.dimen.y40);

        setBackgroundResource(R.drawable.recommend_item_selector);
        setFocusable(true);
        setOnClickListener(this);
        setOnFocusChangeListener(this);
    }

    /** The size the fragment gives this tile (the tile is laid out by its layout; kept for its users). */
    public int resizeWidth;
    public int resizeHeight;

    public void setResize(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    /**
     * Binds the tile as HomeVerticalAlbumViewHolder binds its row: the vertical poster (type 4),
     * the corner tag (the fixed dts tag in dts mode), the title and the hint badge.
     */
    public void setData(HomeRecommendBean.Data.Content content, long channelListId) {
        if (content == null) {
            return;
        }
        // HomeUtils selects the URL for image type 4. An empty result resets the poster, so a
        // reused tile does not keep an old picture.
        String imageUrl = HomeUtils.getHomeImageUrl(content, 4);
        if (!TextUtils.isEmpty(imageUrl)) {
            posterView.setImageRes(imageUrl, false);
        } else {
            posterView.resetImage();
        }
        // In dts mode the corner type is fixed at 23 whatever the item holds. Otherwise
        // HomeViewJump derives the corner from the content.
        if (dts) {
            posterView.resolveCornerType(0, 0, 0, 0, 23);
        } else {
            HomeViewJump.setCornerType(content, posterView);
        }
        mContent = content;
        titleView.setText(content.getName());
        setHintTV(content.getAlbumParam());
    }

    public void setAlbumVisibility(boolean visible) {
    }

    private void setTextColor(boolean focus) {
        if (focus) {
            titleView.setTextColor(getResources().getColor(R.color.home_focused_color));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.home_title_color));
        }
    }

    @Override
    public void onClick(View v) {
        HomeViewJump.clickAllCategoryItem(getContext(), mContent, 0L, dts, -1);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.setFocusView(v);
            }
            FocusUtil.setFocusAnimator(v, focusBorderView);

            setTVOnFocus(titleView);
            // The title is narrowed to x130 only while the score view is visible, leaving room
            // beside it. Otherwise it keeps its current width.
            if (scoreView.getVisibility() == View.VISIBLE) {
                ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
                layoutParams.width = (int) getResources().getDimension(R.dimen.x130);
            }
        } else {
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(v);
            }
            FocusUtil.setUnFocusAnimator(v, 300);

            // Every focus loss hides the icon and the score and gives the title its full width
            // back, whatever the focus branch changed.
            setTVUnFocus(titleView);
            doubanIcon.setVisibility(GONE);
            scoreView.setVisibility(GONE);
            ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
            layoutParams.width = LayoutParams.MATCH_PARENT;
        }
        // The title colour follows focus in both branches.
        setTextColor(hasFocus);
    }

    public void setFocusBorderView(FocusBorderView view) {
        this.focusBorderView = view;
    }

    private void setTVOnFocus(TextView tv) {
        tv.setSelected(true);
        tv.setMarqueeRepeatLimit(-1);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    private void setTVUnFocus(TextView tv) {
        tv.setSelected(false);
        tv.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * The badge is hidden for a null parameter and for categories not handled below. It is also
     * hidden through the catch whenever a parse throws, for example on a null or non-numeric
     * category or count (NumberFormatException).
     */
    private void setHintTV(HomeRecommendBean.Data.Content.AlbumParam content) {
        try {
            if (content == null) {
                hintView.setVisibility(GONE);
            } else {
                int cateCode = Integer.parseInt(content.getCateCode());
                if (cateCode == 101 || cateCode == 107
                        || cateCode == 115 || cateCode == 10001) {
                    int episodeCount = Integer.parseInt(content.getTvSets());
                    int highEpisodeCount = Integer.parseInt(content.getLatestVideoCount());

                    // A latest count of 0 hides the badge even when a total count is present.
                    if (highEpisodeCount == 0) {
                        hintView.setVisibility(GONE);
                    } else {
                        // Equal counts, e.g. total 40 and latest 40, show "40" plus a suffix, with
                        // characters 0 to 2 highlighted. Otherwise, e.g. latest 12, the text is a
                        // three-character prefix, "12" and a suffix, highlighted from index 3 for
                        // 2 characters to match the prefix length.
                        if (episodeCount == highEpisodeCount) {
                            hintView.setText(highEpisodeCount + "集全");
                            highlightHintText(0,
                                    String.valueOf(highEpisodeCount).length());
                        } else {
                            hintView.setText("更新至" + highEpisodeCount + "集");
                            highlightHintText(3,
                                    String.valueOf(highEpisodeCount).length());
                        }
                        hintView.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                        hintView.setVisibility(VISIBLE);
                    }
                } else if (cateCode == 106) {
                    // Category 106 shows the show date followed by a one-character suffix. An
                    // empty or null date hides the badge.
                    if (!TextUtils.isEmpty(content.getShowDate())) {
                        hintView.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                        hintView.setText(content.getShowDate() + "期");
                        hintView.setVisibility(VISIBLE);
                    }else{
                        hintView.setVisibility(GONE);
                    }
                } else {
                    hintView.setVisibility(GONE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            hintView.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the hint's current plain text with colour spans. The first colour covers the text
     * before start, the highlight covers [start, end), and the first colour again runs from end to
     * the end of the text. The leading span is skipped when start is 0, because a zero-length
     * EXCLUSIVE_EXCLUSIVE span is rejected. Call this right after setText, and keep end below the
     * text length.
     */
    public final void highlightHintText(int sIndex, int length) {
        int start = sIndex;
        int end = start + length;
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#d5d5d5"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#ffbd5f"));
        SpannableStringBuilder builder =
                new SpannableStringBuilder(hintView.getText()
                        .toString());
        if (start > 0) {
            builder.setSpan(span1, 0, start,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.setSpan(span2, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#d5d5d5")), end, hintView.getText()
                        .toString()
                        .length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintView.setText(builder);
    }

    /**
     * This only stores the flag. It takes effect on the next setData and the next click.
     */
    public void setDts(boolean dts) {
        this.dts = dts;
    }
}
