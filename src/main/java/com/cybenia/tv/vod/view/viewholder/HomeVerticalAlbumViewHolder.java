/*
 * Binds a vertical album poster cell on the home page. It follows the same flow as the horizontal
 * holder, but has a single title and no subtitle. setData loads or resets the poster, sets the
 * corner tag, title and top-left hint, and keeps the AlbumParam. setOnFocusState later uses that
 * stored value to show the score and, while a score is visible, narrows the title to a fixed
 * width.
 */
package com.cybenia.tv.vod.view.viewholder;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.HomeViewJump;

public class HomeVerticalAlbumViewHolder extends RecyclerView.ViewHolder {
    private CornerTagImageView posterIV;
    private TextView titleTV;
    private TextView hintTV;
    private TextView scoreTV;
    private ImageView scoreIV;

    private boolean mResizeEnable = false;
    /**
     * When true, the poster gets a fixed corner type instead of one derived by HomeViewJump.
     */
    private boolean mIsdts = false;
    private int mWidth;
    private int mHeight;
    /** 评分信息，获得焦点时显示 */
    HomeRecommendBean.Data.Content.AlbumParam mAlbumParam;
    public HomeVerticalAlbumViewHolder(View itemView) {
        super(itemView);
        posterIV = (CornerTagImageView) itemView.findViewById(R.id.posterIV);
        titleTV = (TextView) itemView.findViewById(R.id.titleTV);
        hintTV = (TextView) itemView.findViewById(R.id.hintTV);
        scoreTV = (TextView) itemView.findViewById(R.id.scoreTV);
        scoreIV = (ImageView) itemView.findViewById(R.id.doubangIV);

        posterIV.setCornerHeightRes(R.dimen.y40);
    }
    public void setResize(int width, int height) {
        mResizeEnable = true;
        mWidth = width;
        mHeight = height;
    }
    public void setDts(boolean dts) {
        mIsdts = dts;
    }
    /**
     * A null content returns at once, keeping all views and mAlbumParam from the previous bind.
     * Unlike the horizontal holder, the corner tag is resolved before the title is set, and no
     * parameter JSON is read.
     */
    public void setData(HomeRecommendBean.Data.Content content, boolean isDisplayAlbum) {
        if (content != null) {
            if (isDisplayAlbum) {
                // 需要设置专辑图信息
                String imageUrl = HomeUtils.getHomeImageUrl(content, 4);
                if (!TextUtils.isEmpty(imageUrl)) {
                    // 设置海报
                    posterIV.setImageRes(imageUrl, false);
                } else {
                    posterIV.resetImage();
                }
            } else {
                posterIV.resetImage();
            }
            if (mIsdts) {
                posterIV.resolveCornerType(0, 0, 0, 0, 23);
            } else {
                HomeViewJump.setCornerType(content, posterIV);
            }
            String title = content.getName();
            titleTV.setText(title);
            setHintTV(content.getAlbumParam());
            // Must be stored here because showScore reads it on a later focus change; without it,
            // the previous item's score would appear.
            mAlbumParam = content.getAlbumParam();
        }
    }
    /**
     * Gaining focus starts the title marquee and shows the score, and losing focus stops both. The
     * title color follows in either case.
     */
    public void setOnFocusState(boolean isFocused) {
        if (isFocused) {
            setTVOnFocus(titleTV);
            showScore();
        } else {
            setTVUnFocus(titleTV);
            hideScore();
        }
        setTextColor(isFocused);
    }
    /**
     * Episode categories show a count hint with the number tinted, category 106 shows showDate
     * followed by 期, and anything else, a null param or a parse failure hides the hint. For
     * example, tvSets 20 with latestVideoCount 7 gives "更新至7集" with "7" in yellow.
     */
    private void setHintTV(HomeRecommendBean.Data.Content.AlbumParam albumParam) {
        try {
            if (albumParam != null) {
                int cateCode = Integer.parseInt(albumParam.getCateCode());
                if (cateCode == 101 || cateCode == 107 || cateCode == 115 || cateCode == 10001) {
                    int tvSets = Integer.parseInt(albumParam.getTvSets());
                    int latestVideoCount = Integer.parseInt(albumParam.getLatestVideoCount());
                    if (latestVideoCount != 0) {
                        if (tvSets == latestVideoCount) {
                            hintTV.setText(latestVideoCount + "集全");
                            //数字黄色，后面白色 ==> 12集全，给"12"着色！
                            setHintTVUI(0, String.valueOf(latestVideoCount).length());
                        } else {
                            hintTV.setText("更新至" + latestVideoCount + "集");
                            //前面3个字符白色，数字黄色 ==> 更新至12集，给"12"着色！
                            setHintTVUI(3, String.valueOf(latestVideoCount).length());
                        }
                        hintTV.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                        hintTV.setVisibility(View.VISIBLE);
                    } else {
                        hintTV.setVisibility(View.GONE);
                    }
                } else if (cateCode == 106) {
                    if (!TextUtils.isEmpty(albumParam.getShowDate())) {
                        hintTV.setBackgroundResource(R.drawable.home_album_hint_tv_bg);
                        hintTV.setText(albumParam.getShowDate() + "期");
                        hintTV.setVisibility(View.VISIBLE);
                    } else {
                        hintTV.setVisibility(View.GONE);
                    }
                } else {
                    hintTV.setVisibility(View.GONE);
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
     * Here the prebuilt white span colors the tail and a fresh span colors the head. They must be
     * different objects, because setSpan on an already attached span only moves it. For "更新至12集",
     * whiteStartIndex 3 and yellowCharCount 2 give white 0 to 3, yellow 3 to 5 and white 5 to 6.
     */
    private void setHintTVUI(int whiteStartIndex, int yellowCharCount) {
        ForegroundColorSpan colorSpanWhite = new ForegroundColorSpan(Color.parseColor("#d5d5d5"));
        ForegroundColorSpan colorSpanYellow = new ForegroundColorSpan(Color.parseColor("#ffbd5f"));
        SpannableStringBuilder style=new SpannableStringBuilder(hintTV.getText().toString());
        if (whiteStartIndex > 0) {
            //0-whiteStartIndex前面全部设置为白色
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#d5d5d5")), 0, whiteStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //whiteStartIndex- whiteStartIndex+yellowCharCount黄色,后面全部白色
        style.setSpan(colorSpanYellow,whiteStartIndex,whiteStartIndex+yellowCharCount,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(colorSpanWhite,
                whiteStartIndex+yellowCharCount,
                hintTV.getText().toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintTV.setText(style);
    }
    /**
     * Only the title changes color, switching between the focused and title colors.
     */
    private void setTextColor(boolean focus) {
        if (focus) {
            titleTV.setTextColor(itemView.getContext().getResources().getColor(R.color.home_focused_color));
        } else {
            titleTV.setTextColor(itemView.getContext().getResources().getColor(R.color.home_title_color));
        }
    }

    private void setTVOnFocus(TextView textView) {
        textView.setSelected(true);
        textView.setMarqueeRepeatLimit(-1);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }
    private void setTVUnFocus(TextView textView) {
        textView.setSelected(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
    /**
     * Source "1" shows score with the icon INVISIBLE, so the icon still holds its space; source
     * "2" shows doubanScore with the icon. An empty score or any other source leaves the views as
     * they were before.
     */
    private void showScore() {
        if (mAlbumParam != null) {
            try {
                String scoreSource =  mAlbumParam.getScoreSource();
                if ("1".equals(scoreSource)) {
                    if(!TextUtils.isEmpty(mAlbumParam.getScore())) {
                        scoreTV.setText(mAlbumParam.getScore());
                        scoreTV.setVisibility(View.VISIBLE);
                        scoreIV.setVisibility(View.INVISIBLE);
                    }
                } else if ("2".equals(scoreSource)) {
                    if(!TextUtils.isEmpty(mAlbumParam.getDoubanScore())) {
                        scoreTV.setText(mAlbumParam.getDoubanScore());
                        scoreTV.setVisibility(View.VISIBLE);
                        scoreIV.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This check runs after the try, so it depends only on the score view's current
        // visibility. The title width is then set to the x130 dimension by writing straight into
        // its existing layout params object.
        if (scoreTV.getVisibility() == View.VISIBLE) {
            ViewGroup.LayoutParams layoutParams = titleTV.getLayoutParams();
            layoutParams.width = (int) itemView.getContext().getResources().getDimension(R.dimen.x130);
        }
    }
    /**
     * Hides both score views and gives the title back the full parent width, undoing the narrowing
     * done in showScore.
     */
    private void hideScore() {
        scoreIV.setVisibility(View.GONE);
        scoreTV.setVisibility(View.GONE);
        ViewGroup.LayoutParams lp = titleTV.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
