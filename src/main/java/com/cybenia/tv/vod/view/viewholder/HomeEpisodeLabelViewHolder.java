/*
 * Binds a home episode label cell. setData sets or clears a GlideImageView background, writes the
 * content name into the category label, and then hands the content's JSON parameter string to
 * setTitleTV. setTitleTV parses that string with Gson and takes the first parameter entry for the
 * title. Depending on the parameter type, it fills the subtitle with an episode-progress text or
 * calls showScore to display a rating. setOnFocusState is called separately to start or stop a
 * marquee on the title.
 */
package com.cybenia.tv.vod.view.viewholder;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.model.HomeRecommendBean;
import com.cybenia.tv.vod.lib.utils.HomeUtils;
import com.cybenia.tv.vod.widget.GlideImageView;

public class HomeEpisodeLabelViewHolder extends RecyclerView.ViewHolder {
    GlideImageView bgIV;
    TextView titleTV;
    TextView subTitleTV;
    TextView categoryNameTV;
    TextView scoreTV;
    ImageView scoreIV;
    private boolean mResizeEnable = false;
    private int mWidth;
    private int mHeight;
    public HomeEpisodeLabelViewHolder(View itemView) {
        super(itemView);
        bgIV = (GlideImageView) itemView.findViewById(R.id.bgIV);
        titleTV = (TextView) itemView.findViewById(R.id.titleTV);
        subTitleTV = (TextView) itemView.findViewById(R.id.subTitleTV);
        scoreTV = (TextView) itemView.findViewById(R.id.scoreTV);
        scoreIV = (ImageView) itemView.findViewById(R.id.doubangIV);
        categoryNameTV = (TextView) itemView.findViewById(R.id.categoryNameTV);
    }
    public void setResize(int width, int height) {
        mResizeEnable = true;
        mWidth = width;
        mHeight = height;
    }
    /**
     * A null content leaves every view as the last bind set it. When isDisplayAlbum is false the
     * background is always reset, but the texts are still filled.
     */
    public void setData(HomeRecommendBean.Data.Content content, boolean isDisplayAlbum) {
        if (content != null) {
            if (isDisplayAlbum) {
                String imageUrl = HomeUtils.getHomeImageUrl(content, 3);
                if (!TextUtils.isEmpty(imageUrl)) {
                    // As in the category holder, an empty URL clears the image so stale pictures
                    // do not linger.
                    bgIV.setImageRes(imageUrl, false);
                } else {
                    bgIV.resetImage();
                }
            } else {
                bgIV.resetImage();
            }
            categoryNameTV.setText(content.getName());
            setTitleTV(content.getParameter());
        }
    }
    /**
     * Only the first element of parameter.content is read. A null or empty list leaves the title,
     * subtitle and score views unchanged.
     */
    private void setTitleTV(String parameterString) {
        try {
            Gson gson = new Gson();
            HomeRecommendBean.Data.Content.Parameter parameter = gson.fromJson(parameterString,
                    HomeRecommendBean.Data.Content.Parameter.class);
            if (parameter != null && parameter.content != null && parameter.content.size() > 0) {
                HomeRecommendBean.Data.Content.ParameterContent parameterContent = parameter.content.get(0);
                if (parameterContent != null) {
                    titleTV.setText(parameterContent.tvName);
                    // type: 1 非top1，2 top1
                    if (parameter.type == 1) {
                        if (parameterContent.cateCode == 101 || parameterContent.cateCode == 107 || parameterContent.cateCode == 115
                                || parameterContent.cateCode == 10001) {
                            // These two parses run before any view in this branch is changed. A
                            // null or non-numeric tvSets or latestVideoCount therefore jumps to
                            // the catch and leaves the subtitle and score views as they were; the
                            // title has already been set by then. Example: tvSets "12" with
                            // latestVideoCount "12" gives "12集全", while latestVideoCount "7" gives
                            // "更新至第7集".
                            int tvSets = Integer.parseInt(parameterContent.tvSets);
                            int lastVideoCount = Integer.parseInt(parameterContent.latestVideoCount);
                            scoreTV.setVisibility(View.INVISIBLE);
                            scoreIV.setVisibility(View.INVISIBLE);
                            // A zero latest count clears the subtitle.
                            subTitleTV.setText("");
                            if (lastVideoCount != 0) {
                                if (tvSets == lastVideoCount) {
                                    subTitleTV.setText(lastVideoCount + "集全");
                                } else {
                                    subTitleTV.setText("更新至第" + lastVideoCount + "集");
                                }
                            }
                        } else {
                            // score
                            showScore("", parameterContent);
                        }
                    } else if (parameter.type == 2) {
                        // top 1
                        showScore("TOP 1", parameterContent);
                    } else {
                        // Any type other than 1 or 2 only blanks the subtitle; the score views
                        // keep the visibility they last had.
                        subTitleTV.setText("");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setOnFocusState(boolean isFocus) {
        if (isFocus) {
            setTVOnFocus(titleTV);
        } else {
            setTVUnFocus(titleTV);
        }
    }
    /**
     * Selecting the TextView is what lets the marquee ellipsize scroll. A repeat limit of -1 makes
     * it scroll without end until setTVUnFocus deselects it and returns to end truncation.
     */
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
     * scoreSource "1" shows score with the icon hidden, and "2" shows doubanScore with the icon
     * visible. In both cases the prefix, such as "TOP 1" or an empty string, goes into the
     * subtitle. Any other source changes nothing, so the views keep their earlier state.
     */
    private void showScore(String prefix, HomeRecommendBean.Data.Content.ParameterContent parameterContent) {
        if (parameterContent != null) {
            try {
                String scoreSource = parameterContent.scoreSource;
                if ("1".equals(scoreSource)) {
                    subTitleTV.setText(prefix);
                    scoreTV.setText(parameterContent.score);
                    subTitleTV.setVisibility(View.VISIBLE);
                    scoreTV.setVisibility(View.VISIBLE);
                    scoreIV.setVisibility(View.INVISIBLE);
                } else if ("2".equals(scoreSource)) {
                    subTitleTV.setText(prefix);
                    scoreTV.setText(parameterContent.doubanScore);
                    subTitleTV.setVisibility(View.VISIBLE);
                    scoreTV.setVisibility(View.VISIBLE);
                    scoreIV.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
