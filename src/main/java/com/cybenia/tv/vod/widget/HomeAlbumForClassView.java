/*
 * A focusable tile for class album lists that inflates its own layout, binds a ListAlbumModel's
 * poster, name, comment and hint badge, and reacts to its own focus changes. When it gains focus
 * it hands itself to the shared FocusBorderView and the FocusUtil animator, starts marquee
 * scrolling on the title and subtitle, and switches their colors. When it loses focus it reverses
 * these steps and hides the score and douban views. setData ends in setHintTV, which writes plain
 * text first and then calls highlightHintText to recolor part of it, so the text must be in place
 * before the highlight runs. Every constructor calls initView, so all view fields are set before
 * any other method can run.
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
import com.cybenia.tv.vod.lib.model.ListAlbumModel;
import com.cybenia.tv.vod.view.FocusBorderView;

public class HomeAlbumForClassView extends RelativeLayout implements View.OnFocusChangeListener {

    /**
     * Set only through setFocusBorderView and null until then; the focus handler checks it before
     * calling setFocusView or setUnFocusView.
     */
    public FocusBorderView focusBorder;
    public TextView titleView;
    public TextView subTitleView;
    public TextView hintView;
    public CornerTagImageView posterView;
    public TextView scoreView;
    public ImageView doubanView;


    public HomeAlbumForClassView(Context context) {
        super(context);
        initView(context);
    }


    public HomeAlbumForClassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeAlbumForClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnClickCallback(HomeAlbumView.OnClickCallback callback) {
    }

    /**
     * Picks the badge by cateCode. Codes 101, 107, 115 and 10001 show an episode count, 106 shows
     * the show date, and any other code or null data hides the badge. Any exception thrown while
     * building the badge hides it.
     */
    private void setHintTV(ListAlbumModel data) {
        try {
            if (data == null) {
                hintView.setVisibility(GONE);
                return;
            }

            if (data.cateCode == 101
                    || data.cateCode == 107
                    || data.cateCode == 115
                    || data.cateCode == 10001
            ) {
                int tvSets = data.tvSets;
                // latestVideoCount is a string, so parseInt throws NumberFormatException on null,
                // empty or non-numeric input, and the catch below then hides the badge.
                int latestCount = Integer.parseInt(data.latestVideoCount);
                // A count of zero hides the badge instead of showing a zero count.
                if (latestCount == 0) {
                    hintView.setVisibility(GONE);
                    return;
                }
                // When tvSets equals the latest count, the number leads the text, so the highlight
                // starts at 0; with 24 and 24 it covers characters 0 to 2.
                if (tvSets == latestCount) {
                    hintView.setText(latestCount + "集全");
                    // The highlighted length is that of the digits shown, taken from the parsed
                    // int, so a value like "07" gives length 1 for the "7" in the text.
                    highlightHintText(0, String.valueOf(latestCount).length());
                } else {
                    hintView.setText("更新至" + latestCount + "集");
                    // The prefix before the number is three characters, so the number starts at
                    // index 3; for latestCount 12 the highlight covers indices 3 to 5, and the
                    // trailing character gets the grey span.
                    highlightHintText(3, String.valueOf(latestCount).length());
                }
                hintView.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                hintView.setVisibility(VISIBLE);
            } else if (data.cateCode == 106) {
                if (!TextUtils.isEmpty(data.showDate)) {
                    hintView.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                    hintView.setText(data.showDate + "期");
                    hintView.setVisibility(VISIBLE);
                } else {
                    hintView.setVisibility(GONE);
                }
            } else {
                hintView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any text set before the exception stays in the view, but the view is hidden.
            hintView.setVisibility(GONE);
        }
    }

    private void setTVOnFocus(TextView textView) {
        textView.setSelected(true);
        // A repeat limit of -1 makes the marquee scroll endlessly; setSelected(true) above is what
        // lets it run.
        textView.setMarqueeRepeatLimit(-1);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    private void setTVUnFocus(TextView textView) {
        textView.setSelected(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    private void setTextColor(boolean hasFocus) {
        if (hasFocus) {
            // Both lines share one color when focused but take separate colors when unfocused.
            titleView.setTextColor(getResources().getColor(R.color.home_focused_color));
            subTitleView.setTextColor(getResources().getColor(R.color.home_focused_color));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.home_title_color));
            subTitleView.setTextColor(getResources().getColor(R.color.home_subtitle_color));
        }
    }

    public final void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot true adds the inflated children to this RelativeLayout, which is why
        // findViewById below finds them on this view.
        layoutInflater.inflate(R.layout.home_album_for_class_view, this, true);
        posterView = (CornerTagImageView) findViewById(R.id.posterIV);
        titleView = (TextView) findViewById(R.id.titleTV);
        subTitleView = (TextView) findViewById(R.id.subTitleTV);
        hintView = (TextView) findViewById(R.id.hintTV);
        scoreView = (TextView) findViewById(R.id.scoreTV);
        doubanView = (ImageView) findViewById(R.id.doubangIV);

        posterView.setCornerHeightRes(R.dimen.y40);
        setBackgroundResource(R.drawable.recommend_item_selector);
        // The view must be focusable for D-pad navigation to land on it and for onFocusChange to
        // fire.
        setFocusable(true);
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
        // With start 0 there is no prefix to grey out, and this also avoids setting an empty span.
        if (start > 0) {
            spannableStringBuilder.setSpan(hintSpan, 0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // start + length must lie within the text, or setSpan throws IndexOutOfBoundsException;
        // setHintTV's catch then hides the badge.
        spannableStringBuilder.setSpan(yellowSpan, start, start + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A fresh span is needed here, because calling setSpan again with hintSpan would move it
        // off the prefix instead of adding a second range.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#d5d5d5")), start + length, hintView.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintView.setText(spannableStringBuilder);
    }

    public void setFocusBorderView(FocusBorderView focusBorder) {
        this.focusBorder = focusBorder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if (focusBorder != null) {
                focusBorder.setFocusView(v);
            }
            // The border is passed along even when it is still null.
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
            // These two views are only ever hidden in this class; any code that shows them does so
            // through the public fields.
            doubanView.setVisibility(GONE);
            scoreView.setVisibility(GONE);
        }
        // Runs for both focus states, after the marquee settings.
        setTextColor(hasFocus);
    }

    /** The size the fragment gives this tile (the tile is laid out by its layout; kept for its users). */
    public int resizeWidth;
    public int resizeHeight;

    /**
     * Only stored here; nothing in this class reads these values.
     */
    public void setResize(int width, int height) {
        resizeWidth = width;
        resizeHeight = height;
    }

    /**
     * Binds a class album: the horizontal poster when albums are shown, the name, the comment and
     * the hint badge. isFirst, the tab id and the 1-based position only concern the tab's requests.
     */
    public void setData(ListAlbumModel data, boolean isFirst, long id, int position, boolean isDisplayAlbum) {
        // A null model returns early and leaves whatever was bound before on screen.
        if (data == null) {
            return;
        }
        if (isDisplayAlbum) {
            posterView.setImageRes(data.tvHorBigPic, false);
        } else {
            // Clears the poster so the tile does not keep an image from an earlier setData.
            posterView.resetImage();
        }
        titleView.setText(data.tvName);
        subTitleView.setText(data.tvComment);
        // The badge is bound last, from the same model.
        setHintTV(data);
    }

    public void setAlbumVisibility(boolean visible) {

    }
}
