/*
 * Binds a horizontal album poster cell on the home page. setData loads or resets the
 * CornerTagImageView poster and picks the title and subtitle, rebuilding them from a Gson-parsed
 * parameter for type 15. It then sets the corner tag, fills the top-left hint through setHintTV
 * and stores the content's AlbumParam in mAlbumParam. setOnFocusState later reads that stored
 * AlbumParam to show the score only while the cell has focus, and also switches marquee scrolling
 * and text colors. It therefore relies on setData having run for the same item first.
 */
package com.cybenia.tv.vod.view.viewholder;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.model.HomeCarouseParameterModel;
import com.cybenia.tv.vod.widget.CornerTagImageView;
import com.cybenia.tv.vod.widget.HomeViewJump;

public class HomeHorAlbumViewHolder extends RecyclerView.ViewHolder {
    private CornerTagImageView posterIV;
    private TextView titleTV;
    private TextView hintTV;
    private TextView subTitleTV;
    private TextView scoreTV;
    private ImageView scoreIV;

    private boolean mResizeEnable = false;
    /**
     * When true, setData puts a fixed corner type on the poster instead of the one HomeViewJump
     * derives from the content.
     */
    private boolean mIsdts = false;
    private int mWidth;
    private int mHeight;
    private long mChannelListId;
    /** 评分信息，获得焦点时显示 */
    HomeRecommendBean.Data.Content.AlbumParam mAlbumParam;
    public HomeHorAlbumViewHolder(View itemView) {
        super(itemView);
        posterIV = (CornerTagImageView) itemView.findViewById(R.id.posterIV);
        titleTV = (TextView) itemView.findViewById(R.id.titleTV);
        subTitleTV = (TextView) itemView.findViewById(R.id.subTitleTV);
        hintTV = (TextView) itemView.findViewById(R.id.hintTV);
        scoreTV = (TextView) itemView.findViewById(R.id.scoreTV);
        scoreIV = (ImageView) itemView.findViewById(R.id.doubangIV);
        posterIV.setCornerHeightRes(R.dimen.y40);
    }
    public void setDts(boolean dts) {
        mIsdts = dts;
    }
    public void setResize(int width, int height) {
        mResizeEnable = true;
        mWidth = width;
        mHeight = height;
    }
    /**
     * A null content returns at once, leaving the poster, texts, hint and stored mAlbumParam from
     * the previous bind.
     */
    public void setData(HomeRecommendBean.Data.Content content, boolean isDisplayAlbum) {
        if (content != null) {
            if (isDisplayAlbum) {
                // 需要设置专辑图信息
                String imageUrl = HomeUtils.getHomeImageUrl(content, 1);
                if (!TextUtils.isEmpty(imageUrl)) {
                    // 设置海报
                    posterIV.setImageRes(imageUrl, false);
                } else {
                    posterIV.resetImage();
                }
            } else {
                posterIV.resetImage();
            }
            String title = content.getName();
            String subTitle = content.getTvComment();
            // type 15 需要从parameter重新设置标题
            if (Integer.parseInt(content.getType()) == 15) {
                try {
                    Gson gson = new Gson();
                    HomeCarouseParameterModel parameterModel = gson.fromJson(content.getParameter(), HomeCarouseParameterModel.class);
                    if (parameterModel != null) {
                        title = parameterModel.getOrder() + " " + content.getName();
                        subTitle = parameterModel.getComment();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (mIsdts) {
                posterIV.resolveCornerType(0, 0, 0, 0, 23);
            } else {
                HomeViewJump.setCornerType(content, posterIV);
            }
            titleTV.setText(title);
            subTitleTV.setText(subTitle);
            setHintTV(content.getAlbumParam());
            // Stored here so that showScore, which runs on a later focus change, reads this item's
            // data rather than the previously bound item's.
            mAlbumParam = content.getAlbumParam();
        }
    }
    /**
     * While focused, both text views marquee and the score appears. setTextColor is applied last
     * in either state.
     */
    public void setOnFocusState(boolean focus) {
        if (focus) {
            setTVOnFocus(titleTV);
            setTVOnFocus(subTitleTV);
            showScore();
        } else {
            setTVUnFocus(titleTV);
            setTVUnFocus(subTitleTV);
            hideScore();
        }
        setTextColor(focus);
    }

    /**
     * hintTV 左上角角标，一共有4种情况可能出现 1.12集全 2.更新至7集 3.10期 4.空
     *
     * 对于剧集(101，107,115,10001)
     * 如果tvSets == latestVideoCount, 12集全，集数显示黄色
     * 如果tvSets != latestVideoCount, 更新至12集，集数显示黄色，其余白色
     * 如果latestVideoCount=0 空，隐藏
     *
     * 对于综艺(106)
     * 有showDate显示 10期
     *
     * 其他
     * 隐藏
     *
     */
    private void setHintTV(HomeRecommendBean.Data.Content.AlbumParam albumParam) {
        // Any parse failure of cateCode, tvSets or latestVideoCount lands in the catch, which
        // hides the hint. A bad field therefore never leaves a hint from a recycled item showing.
        try {
            if (albumParam != null) {
                int cateCode = Integer.parseInt(albumParam.getCateCode());
                if (cateCode == 101 || cateCode == 107 || cateCode == 115 || cateCode == 10001) {
                    int tvSets = Integer.parseInt(albumParam.getTvSets());
                    int latestVideoCount = Integer.parseInt(albumParam.getLatestVideoCount());
                    if (latestVideoCount != 0) {
                        if (tvSets == latestVideoCount) {
                            // For latestVideoCount 12 the text "12集全" has length 4: yellow covers
                            // 0 to 2 and the white tail covers 2 to 4.
                            hintTV.setText(latestVideoCount + "集全");
                            //数字黄色，后面白色 ==> 12集全，给"12"着色！
                            setHintTVUI(0, String.valueOf(latestVideoCount).length());
                        } else {
                            // For 12 the text "更新至12集" has length 6: white 0 to 3, yellow 3 to 5,
                            // white 5 to 6.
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
                    // For cateCode 106 the hint is showDate followed by 期. This is plain text, so
                    // it replaces any color spans left from an earlier bind.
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
     * whiteStartIndex is where the digits begin and yellowCharCount is how many digits there are;
     * setHintTV passes values that fit inside its texts. Three distinct span objects are needed
     * because setSpan, given an object already attached to the text, moves it to the new range
     * instead of adding a second copy.
     */
    private void setHintTVUI(int whiteStartIndex, int yellowCharCount) {
        ForegroundColorSpan colorSpanWhite = new ForegroundColorSpan(Color.parseColor("#d5d5d5"));
        ForegroundColorSpan colorSpanYellow = new ForegroundColorSpan(Color.parseColor("#ffbd5f"));
        SpannableStringBuilder style=new SpannableStringBuilder(hintTV.getText().toString());
        if (whiteStartIndex > 0) {
            //0-whiteStartIndex前面全部设置为白色
            style.setSpan(colorSpanWhite, 0, whiteStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //whiteStartIndex- whiteStartIndex+yellowCharCount黄色,后面全部白色
        style.setSpan(colorSpanYellow,whiteStartIndex,whiteStartIndex+yellowCharCount,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#d5d5d5")),
                whiteStartIndex+yellowCharCount,
                hintTV.getText().toString().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintTV.setText(style);
    }

    /**
     * When focused, the title and subtitle share one color; when unfocused, they get separate
     * title and subtitle colors.
     */
    private void setTextColor(boolean focus) {
        if (focus) {
            titleTV.setTextColor(itemView.getContext().getResources().getColor(R.color.home_focused_color));
            subTitleTV.setTextColor(itemView.getContext().getResources().getColor(R.color.home_focused_color));
        } else {
            titleTV.setTextColor(itemView.getContext().getResources().getColor(R.color.home_title_color));
            subTitleTV.setTextColor(itemView.getContext().getResources().getColor(R.color.home_subtitle_color));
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
     * scoreSource "1" shows score without the icon, and "2" shows doubanScore with it. An empty
     * score or any other source changes nothing, so the views stay as hideScore or an earlier call
     * left them.
     */
    private void showScore() {
        if (mAlbumParam != null) {
            try {
                String scoreSource =  mAlbumParam.getScoreSource();
                if ("1".equals(scoreSource)) {
                    if(!TextUtils.isEmpty(mAlbumParam.getScore())) {
                        scoreTV.setText(mAlbumParam.getScore());
                        scoreTV.setVisibility(View.VISIBLE);
                        scoreIV.setVisibility(View.GONE);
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
    }
    /**
     * GONE removes both score views from layout while the cell is unfocused.
     */
    private void hideScore() {
        scoreIV.setVisibility(View.GONE);
        scoreTV.setVisibility(View.GONE);
    }
}
