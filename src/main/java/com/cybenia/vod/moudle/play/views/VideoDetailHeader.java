/*
 * Shows up to four single-line texts in a header inflated from a layout resource. Each slot is
 * hidden when its text is empty, so callers can fill any subset of the four.
 */
package com.cybenia.vod.moudle.play.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybenia.tv.vod.R;

public class VideoDetailHeader extends RelativeLayout {
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;
    private TextView fourthText;

    public VideoDetailHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public VideoDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VideoDetailHeader(Context context) {
        super(context);
        init(context);
    }

    /**
     * Inflates the header layout into this view and keeps the four TextViews found in it, all set
     * to the same focus color. All three constructors call this, so the fields are set however the
     * view is created.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.videodetail_layout_header, this, true);
        firstText = (TextView) findViewById(R.id.videodetail_dialog_one);
        secondText = (TextView) findViewById(R.id.videodetail_dialog_two);
        thirdText = (TextView) findViewById(R.id.videodetail_dialog_three);
        fourthText = (TextView) findViewById(R.id.videodetail_dialog_four);
        firstText.setTextColor(getResources().getColor(R.color.vod_focus));
        secondText.setTextColor(getResources().getColor(R.color.vod_focus));
        thirdText.setTextColor(getResources().getColor(R.color.vod_focus));
        fourthText.setTextColor(getResources().getColor(R.color.vod_focus));
    }

    /**
     * Each argument drives its own slot independently. A null or empty string hides that slot, and
     * any other value shows it with that text. Calling setText("A", null, "", "D") shows only the
     * first and fourth slots.
     */
    public void setText(String first, String second, String third, String fourth) {
        if (firstText != null) {
            // GONE rather than INVISIBLE, so hidden slots take no space in the layout.
            if (TextUtils.isEmpty(first)) {
                firstText.setVisibility(View.GONE);
            } else {
                firstText.setVisibility(View.VISIBLE);
                firstText.setText(first);
            }
        }
        if (secondText != null) {
            if (TextUtils.isEmpty(second)) {
                secondText.setVisibility(View.GONE);
            } else {
                secondText.setVisibility(View.VISIBLE);
                secondText.setText(second);
            }
        }
        if (thirdText != null) {
            if (TextUtils.isEmpty(third)) {
                thirdText.setVisibility(View.GONE);
            } else {
                thirdText.setVisibility(View.VISIBLE);
                thirdText.setText(third);
            }
        }
        if (fourthText != null) {
            if (TextUtils.isEmpty(fourth)) {
                fourthText.setVisibility(View.GONE);
            } else {
                fourthText.setVisibility(View.VISIBLE);
                fourthText.setText(fourth);
            }
        }
    }
}
