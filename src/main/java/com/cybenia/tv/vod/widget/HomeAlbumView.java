/*
 * A focusable home recommendation tile that binds a HomeRecommendBean content item: its poster,
 * its title and subtitle, and a hint badge built from the item's album parameters. setData fetches
 * the poster URL through HomeUtils, and for type "15" it replaces the title and subtitle with
 * values parsed from the item's JSON parameter. It then passes the album parameters to setHintTV,
 * which writes the badge text and calls highlightHintText to recolor the number. Focus changes
 * move the shared FocusBorderView, run the FocusUtil animators, toggle marquee scrolling, and
 * switch text colors. Every constructor calls initView, so the view fields exist before setData or
 * any focus event.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.utils.FocusUtil;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.model.HomeCarouseParameterModel;
import com.google.gson.Gson;
import com.cybenia.tv.vod.view.FocusBorderView;

public class HomeAlbumView extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Null until setFocusBorderView is called; onFocusChange guards both uses.
     */
    public FocusBorderView focusBorder;
    public TextView titleView;
    public TextView subTitleView;
    public TextView hintView;
    public CornerTagImageView posterView;
    public TextView scoreView;
    public ImageView doubanView;

    public HomeAlbumView(Context context) {
        super(context);
        initView(context);
    }

    public HomeAlbumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeAlbumView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnClickCallback(OnClickCallback callback) {

    }

    public void setDts(boolean dts) {

    }

    /**
     * Picks the badge by category code. Codes 101, 107, 115, 10001 and 119 show an episode count,
     * 106 shows the show date, and any other code or a null parameter hides the badge. Every
     * failure lands in the catch and hides it.
     */
    private void setHintTV(HomeRecommendBean.Data.Content.AlbumParam albumParam) {
        try {
            if (albumParam == null) {
                hintView.setVisibility(GONE);
                return;
            }

            // The code arrives as a string here, unlike in HomeAlbumForClassView, so a null or
            // non-numeric value throws NumberFormatException, which the catch below handles.
            int cateCode = Integer.parseInt(albumParam.getCateCode());
            if (cateCode == 101 || cateCode == 107
                    || cateCode == 115 || cateCode == 10001
                    || cateCode == 119
            ) {
                // tvSets is a string too and is parsed before latestCount, so a bad value in
                // either one hides the badge.
                int tvSets = Integer.parseInt(albumParam.getTvSets());
                int latestCount = Integer.parseInt(albumParam.getLatestVideoCount());
                // A zero count hides the badge instead of showing zero episodes.
                if (latestCount == 0) {
                    hintView.setVisibility(GONE);
                    return;
                }
                // Equal counts put the number first, so the highlight starts at 0; with 30 and 30
                // it spans characters 0 to 2.
                if (tvSets == latestCount) {
                    hintView.setText(latestCount + "集全");
                    // Highlight length is that of the digits actually shown.
                    highlightHintText(0, String.valueOf(latestCount).length());
                } else {
                    hintView.setText("更新至" + latestCount + "集");
                    // The three-character prefix puts the number at index 3; for 8 the highlight
                    // covers index 3 only, and the last character stays grey.
                    highlightHintText(3, String.valueOf(latestCount).length());
                }
                hintView.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                hintView.setVisibility(VISIBLE);
            } else if (cateCode == 106) {
                // For 106 the badge appears only when the show date is non-empty; the suffix
                // character is added to the date as given.
                if (!TextUtils.isEmpty(albumParam.getShowDate())) {
                    hintView.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                    hintView.setText(albumParam.getShowDate() + "期");
                    hintView.setVisibility(VISIBLE);
                } else {
                    hintView.setVisibility(GONE);
                }
            } else {
                hintView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any text set before the failure stays in the view, but the view is hidden.
            hintView.setVisibility(GONE);
        }
    }

    private void setTVOnFocus(TextView textView) {
        textView.setSelected(true);
        // With -1 the marquee repeats endlessly while the view is selected.
        textView.setMarqueeRepeatLimit(-1);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    private void setTVUnFocus(TextView textView) {
        textView.setSelected(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    private void setTextColor(boolean hasFocus) {
        if (hasFocus) {
            titleView.setTextColor(getResources().getColor(R.color.home_focused_color));
            subTitleView.setTextColor(getResources().getColor(R.color.home_focused_color));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.home_title_color));
            subTitleView.setTextColor(getResources().getColor(R.color.home_subtitle_color));
        }
    }

    public final void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with attachToRoot true makes the layout's views children of this tile, so the
        // lookups below search inside it.
        layoutInflater.inflate(R.layout.home_album_view, this, true);
        posterView = (CornerTagImageView) findViewById(R.id.posterIV);
        titleView = (TextView) findViewById(R.id.titleTV);
        subTitleView = (TextView) findViewById(R.id.subTitleTV);
        hintView = (TextView) findViewById(R.id.hintTV);
        scoreView = (TextView) findViewById(R.id.scoreTV);
        doubanView = (ImageView) findViewById(R.id.doubangIV);

        posterView.setCornerHeightRes(R.dimen.y40);
        setBackgroundResource(R.drawable.recommend_item_selector);
        setFocusable(true);
        // Registers itself for clicks as well as for focus.
        setOnClickListener(this);
        setOnFocusChangeListener(this);
    }

    // Colors the episode count in the hint text, the rest of the text stays grey.
    public final void highlightHintText(int start, int length) {
        ForegroundColorSpan yellowSpan
                = new ForegroundColorSpan(Color.parseColor("#ffbd5f"));
        ForegroundColorSpan hintSpan
                = new ForegroundColorSpan(Color.parseColor("#d5d5d5"));
        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(hintView.getText().toString());
        // No grey prefix span is needed when the highlight starts at 0.
        if (start > 0) {
            spannableStringBuilder.setSpan(hintSpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // If start + length exceeds the text length, setSpan throws IndexOutOfBoundsException,
        // which setHintTV catches.
        spannableStringBuilder.setSpan(yellowSpan, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A new span object is required: setting hintSpan a second time would move its range
        // instead of adding a new one.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#d5d5d5")), start + length, hintView.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintView.setText(spannableStringBuilder);
    }

    public void setFocusBorderView(FocusBorderView focusBorder) {
        this.focusBorder = focusBorder;
    }

    @Override
    public final void onClick(View v) {

    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (focusBorder != null) {
                focusBorder.setFocusView(v);
            }
            // The animator receives the border as well, which may still be null.
            FocusUtil.setFocusAnimator(v, focusBorder);
            setTVOnFocus(titleView);
            setTVOnFocus(subTitleView);
        } else {
            if (focusBorder != null) {
                focusBorder.setUnFocusView(v);
            }
            FocusUtil.setUnFocusAnimator(v);
            setTVUnFocus(titleView);
            setTVUnFocus(subTitleView);
            // These two views are hidden on focus loss; nothing in this class makes them visible.
            doubanView.setVisibility(GONE);
            scoreView.setVisibility(GONE);
        }
        setTextColor(hasFocus);
    }

    /** The size the fragment gives this tile (the tile is laid out by its layout; kept for its users). */
    public int resizeWidth;
    public int resizeHeight;

    /**
     * The stored size is not read anywhere in this class.
     */
    public void setResize(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    /**
     * Binds the tile as HomeHorAlbumViewHolder binds its row: the horizontal poster (type 1),
     * the name and comment (type 15 takes "order name" and the comment from its
     * parameter) and the hint badge.
     */
    public void setData(HomeRecommendBean.Data.Content content, long channelListId) {
        // A null item returns early, leaving the previous binding on screen.
        if (content == null) {
            return;
        }
        // Asks HomeUtils for image type 1; an empty or null URL clears the poster instead.
        String imageUrl = HomeUtils.getHomeImageUrl(content, 1);
        if (!TextUtils.isEmpty(imageUrl)) {
            posterView.setImageRes(imageUrl, false);
        } else {
            posterView.resetImage();
        }
        // Defaults that stand unless a type "15" parameter overrides them.
        String title = content.getName();
        String subTitle = content.getTvComment();
        // The literal comes first, so a null type simply fails the test.
        if ("15".equals(content.getType())) {
            try {
                // Gson returns null for a null or empty JSON string, which the null check covers;
                // malformed JSON throws JsonSyntaxException, a RuntimeException caught below.
                HomeCarouseParameterModel parameterModel = new Gson().fromJson(content.getParameter(), HomeCarouseParameterModel.class);
                if (parameterModel != null) {
                    // The order and the name are joined by a space; an order of "2" and a name
                    // "Ab" give "2 Ab".
                    title = parameterModel.getOrder() + " " + content.getName();
                    subTitle = parameterModel.getComment();
                }
            } catch (RuntimeException e) {
                // After a parse failure the default title and subtitle from the content are used.
                e.printStackTrace();
            }
        }
        titleView.setText(title);
        subTitleView.setText(subTitle);
        // getAlbumParam may return null, in which case setHintTV hides the badge.
        setHintTV(content.getAlbumParam());
    }

    public void setAlbumVisibility(boolean visible) {

    }

    /**
     * Has no members; it serves only as the parameter type of setOnClickCallback here and in
     * HomeAlbumForClassView.
     */
    public interface OnClickCallback {

    }
}
