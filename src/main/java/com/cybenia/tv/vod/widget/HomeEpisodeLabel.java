/*
 * A focusable tile showing a category name, an optional background image, and a title with a
 * subtitle or score. The title, subtitle and score come from the content's parameter JSON, which
 * Gson decodes. setData binds the content and runs the parse. Focus changes drive the optional
 * border view, FocusUtil and a marquee on the title. A click hands the bound content to
 * HomeViewJump.clickAllCategoryItem. bindScore and setTitleTV share subTitleTV, scoreTV and
 * doubanIcon, so later writes override earlier ones.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.view.FocusBorderView;


import com.cybenia.tv.vod.utils.FocusUtil;

public class HomeEpisodeLabel extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
    public FocusBorderView focusBorderView;
    public TextView titleTV;
    public TextView subTitleTV;
    public TextView scoreTV;
    public ImageView doubanIcon;
    public GlideImageView bgIV;
    public TextView categroyNameTV;

    private void setTitleTV(String searchKey) {
        // All parsing and number errors are caught here, so bad JSON or a non-numeric episode
        // count clears the subtitle and score.
        try {

            Gson gson = new Gson();
            HomeRecommendBean.Data.Content.Parameter parameter = gson.fromJson(searchKey, HomeRecommendBean.Data.Content.Parameter.class);
            // Gson returns null for null input. In that case, or with a missing or empty list,
            // nothing is written, so the subtitle, score and icon keep what a previous binding
            // set.
            if (parameter != null && parameter.content != null) {
                if (parameter.content.size() > 0) {
                    // Only the first element of the list is used; any further elements are
                    // ignored.
                    HomeRecommendBean.Data.Content.ParameterContent content = parameter.content.get(0);
                    if (content != null) {
                        titleTV.setText(content.tvName);
                        int type = parameter.type;
                        if (type == 1) {
                            int cateCode = content.cateCode;
                            // For type 1 with one of these cateCodes, the subtitle is an episode
                            // count. Any other type 1 entry shows a score.
                            if (cateCode == 101 || cateCode == 107 || cateCode == 115|| cateCode == 10001) {
                                // parseInt throws on null or non-numeric text, which lands in the
                                // catch below and clears the subtitle and score.
                                int tvSets = Integer.parseInt(content.tvSets);
                                int latestVideoCount = Integer.parseInt(content.latestVideoCount);
                                // Example: tvSets "40" with latestVideoCount "40" shows "40集全",
                                // and latestVideoCount "12" shows "更新至第12集". A count of "0" leaves
                                // the subtitle as it was.
                                if (latestVideoCount != 0) {
                                    if (tvSets == latestVideoCount) {
                                        subTitleTV.setText(latestVideoCount + "集全");
                                    } else {
                                        subTitleTV.setText("更新至第" + latestVideoCount + "集");
                                    }
                                }
                            } else {
                                // The empty title leaves the subtitle blank while the score is
                                // shown.
                                bindScore("", content);
                            }
                        } else if (type == 2) {
                            bindScore("TOP 1", content);
                        }else {
                            // Other types clear only the subtitle; the score and icon keep their
                            // previous state.
                            subTitleTV.setText("");
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            subTitleTV.setText("");
            scoreTV.setText("");
            // INVISIBLE, rather than GONE, keeps the icon's space, so the other views do not
            // shift.
            doubanIcon.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The title goes into subTitleTV. scoreSource "1" shows score with doubanIcon hidden, and "2"
     * shows doubanScore with doubanIcon visible. Any other value, or null, changes nothing. A null
     * parameterContent throws inside the try and is only logged.
     */
    public final void bindScore(String title, HomeRecommendBean.Data.Content.ParameterContent parameterContent) {
        try {
            String scoreSource = parameterContent.scoreSource;
            if ("1".equals(scoreSource)) {
                subTitleTV.setText(title);
                scoreTV.setText(parameterContent.score);
                subTitleTV.setVisibility(View.VISIBLE);
                scoreTV.setVisibility(View.VISIBLE);
                doubanIcon.setVisibility(View.INVISIBLE);
            } else if ("2".equals(scoreSource)) {
                subTitleTV.setText(title);
                scoreTV.setText(parameterContent.doubanScore);
                subTitleTV.setVisibility(View.VISIBLE);
                scoreTV.setVisibility(View.VISIBLE);
                doubanIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public HomeEpisodeLabel(Context context) {
        super(context);
        init(context);
    }

    public HomeEpisodeLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeEpisodeLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        setBackgroundResource(R.drawable.recommend_item_selector);
        setFocusable(true);
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating first lets the lookups below find their views; setGravity applies to the
        // children placed by this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.home_episode_label1, this, true);
        bgIV = (GlideImageView) findViewById(R.id.bgIV);
        titleTV = (TextView) findViewById(R.id.titleTV);
        subTitleTV = (TextView) findViewById(R.id.subTitleTV);
        scoreTV = (TextView) findViewById(R.id.scoreTV);
        doubanIcon = (ImageView) findViewById(R.id.doubangIV);
        categroyNameTV = (TextView) findViewById(R.id.categoryNameTV);

        setOnFocusChangeListener(this);
        setOnClickListener(this);
    }

    public void setTVOnFocus(TextView tv) {
        // The marquee runs only while the TextView is selected, and a repeat limit of -1 makes it
        // repeat indefinitely.
        tv.setSelected(true);
        tv.setMarqueeRepeatLimit(-1);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    public void setTVUnFocus(TextView tv) {
        tv.setSelected(false);
        // Selection ends and end ellipsis returns. The repeat limit is left as set, since it only
        // matters during a marquee.
        tv.setEllipsize(TextUtils.TruncateAt.END);

    }
    /**
     * Lets a caller switch the title marquee on or off without a focus change.
     */
    public void setOnFocusState(boolean  isOnFocus){
        if (isOnFocus){
            setTVOnFocus(titleTV);
        }else {
            setTVUnFocus(titleTV);
        }
    }

    @Override
    public void onClick(View view) {
        // Passes the bound content, which is null until setData receives a non-null entry, and
        // always 0L as the channel id.
        HomeViewJump.clickAllCategoryItem(getContext(), content, 0L, false, -1);

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // In addition to the border and animator calls, focus starts the title marquee and focus
        // loss stops it.
        if (hasFocus) {
            if (focusBorderView != null) {
                focusBorderView.setFocusView(view);
            }
            FocusUtil.setFocusAnimator(view, focusBorderView);
            setTVOnFocus(titleTV);
        } else {
            if (focusBorderView != null) {
                focusBorderView.setUnFocusView(view);
            }
            FocusUtil.setUnFocusAnimator(view, 300);
            setTVUnFocus(titleTV);
        }
    }


    /**
     * Binds the tile as HomeEpisodeLabelViewHolder binds its row: the background image (type 3)
     * only when albums are displayed, the category name, and the title and subtitle from the
     * content's parameter JSON; a click opens the content.
     */
    public void setData(HomeRecommendBean.Data.Content content, long channelListId, boolean isDisplayAlbum) {
        if (content == null) {
            return;
        }
        this.content = content;
        // Example: with isDisplayAlbum false the URL is null and the image is reset. With true but
        // an empty URL, TextUtils.isEmpty also leads to resetImage.
        String imageUrl = isDisplayAlbum ? HomeUtils.getHomeImageUrl(content, 3) : null;
        if (!TextUtils.isEmpty(imageUrl)) {
            bgIV.setImageRes(imageUrl, false);
        } else {
            bgIV.resetImage();
        }
        categroyNameTV.setText(content.getName());
        // The parse runs last, so a bad parameter only clears the subtitle and score. The category
        // name and image are already set by then.
        setTitleTV(content.getParameter());
    }

    /** The bound content, which a click on the tile opens. */
    public HomeRecommendBean.Data.Content content;

    /** The size the fragment gives this tile (the tile is laid out by its layout; kept for its users). */
    public int resizeWidth;
    public int resizeHeight;

    public void setResize(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    public void setAlbumVisibility(boolean isShow) {
    }


    public void setFocusBorderView(FocusBorderView focusBorderView) {
        this.focusBorderView = focusBorderView;
    }
}
