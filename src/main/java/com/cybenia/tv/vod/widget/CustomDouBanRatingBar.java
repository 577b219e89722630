/*
 * Shows a 0 to 10 score as five star images, each full, half or empty. The layout is inflated into
 * this view and its five stars collected in order, after which setRatingScore repaints all five on
 * every call, so earlier scores leave no trace.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybenia.tv.vod.R;

import java.util.ArrayList;

public class CustomDouBanRatingBar extends LinearLayout {

    /**
     * Star views in left-to-right order, index 0 to 4, filled by initView from every constructor.
     */
    public ArrayList<ImageView> stars;

    public CustomDouBanRatingBar(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflating with attachToRoot true adds the layout's views to this bar, so findViewById
        // below searches them.
        LayoutInflater.from(context).inflate(R.layout.custom_douban_rating_bar, this, true);
        stars = new ArrayList<>();
        stars.add((ImageView) findViewById(R.id.start1));
        stars.add((ImageView) findViewById(R.id.start2));
        stars.add((ImageView) findViewById(R.id.start3));
        stars.add((ImageView) findViewById(R.id.start4));
        stars.add((ImageView) findViewById(R.id.start5));
    }

    public CustomDouBanRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomDouBanRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setRatingScore(float score) {
        if (score < 0) score = 0;  //如果小于0分
        if (score > 10) score = 10; //如果大于10分

        // map the 0..10 score onto 0..5 stars
        score = score / 10 * 5;
        // Example: 7.3 becomes 3.65, giving three full stars here, then a half star at index 3 and
        // an empty one at index 4.
        for (int i = 0; i < Math.floor(score); i++) {
            stars.get(i).setImageResource(R.drawable.star_selected);
        }

        // A leftover under 0.25 rounds down to an empty star, and one of 0.75 or more rounds up to
        // a full one. Example: 6.3 gives 3.15, so stars 3 and 4 go empty; 9.6 gives 4.8, so star 4
        // is full. A score of 10 gives exactly 5, and the empty-star loop below runs zero times.
        if (score != Math.floor(score) && !(score - Math.floor(score) < 0.25)) {
            if (score - Math.floor(score) >= 0.25 && score - Math.floor(score) < 0.75) {
                stars.get((int) Math.floor(score)).setImageResource(R.drawable.star_half_selected);
                for (int i = (int) (Math.floor(score) + 1); i < 5; i++) {
                    stars.get(i).setImageResource(R.drawable.star_unselected);
                }
            } else {
                stars.get((int) Math.floor(score)).setImageResource(R.drawable.star_selected);
                for (int i = (int) (Math.floor(score) + 1); i < 5; i++) {
                    stars.get(i).setImageResource(R.drawable.star_unselected);
                }
            }
        }else{
            for (int i = (int) (Math.floor(score)); i < 5; i++) {
                stars.get(i).setImageResource(R.drawable.star_unselected);
            }
        }
    }
}
