/*
 * Row for a points task, with a title naming the task and its points and an action label: 去赚积分
 * when task_if is true and 已赚积分 when it is false. setPointState picks the title text from the task
 * type (1, 2 or 6). It colours all but the last three characters with one colour and the last
 * three with another, and stores task_if. isEnabled reports that stored value in place of the
 * view's own enabled flag.
 */
package com.cybenia.tv.vod.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MiscUtils;

import com.cybenia.tv.vod.R;

import app.compress.StringUtils;

public class PointManualLayout extends LinearLayout {
    public TextView titleView;
    public TextView actionView;
    public boolean enabled;
    public final Context context;

    public PointManualLayout(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_point_group_three, this, true);
        titleView = findViewById(R.id.tv_group_three_title);
        actionView = findViewById(R.id.tv_group_three_action);
    }

    /**
     * Task types other than 1, 2 and 6 leave titleInfo null, so only the action label and enabled
     * state change and the title keeps its earlier text.
     */
    public final void setPointState(int taskType, boolean task_if) {
        enabled = task_if;
        String titleInfo = null;
        if(task_if) {
            actionView.setText("去赚积分");
            switch(taskType) {
                case 1:
                    titleInfo = "首次登录 +3分";
                    break;
                case 2:
                    titleInfo = "关注公众号 +3分";
                    break;
                case 6:
                    titleInfo = "每日签到 +2分";
                    break;
            }
            // Only the true branch sets clickability; the false branch leaves it as it was.
            setClickable(true);
        } else {
            actionView.setText("已赚积分");
            switch(taskType) {
                case 1:
                    titleInfo = "首次登录 3分";
                    break;
                case 2:
                    titleInfo = "关注公众号 3分";
                    break;
                case 6:
                    titleInfo = "每日签到 2分";
                    break;
            }
            if(!StringUtils.isEmpty(titleInfo)) {
                titleView.setText(titleInfo);
            }
        }
        if(!StringUtils.isEmpty(titleInfo)) {
            SpannableStringBuilder style = new SpannableStringBuilder(titleInfo);
            // The last three characters hold the score: "首次登录 +3分" has eight characters and splits
            // after "首次登录 ", so "+3分" takes the focused colour; in "首次登录 3分" the split leaves "
            // 3分".
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_grid_left_normal)),
                    0, titleInfo.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.txt_grid_left_focused)),
                    titleInfo.length() - 3, titleInfo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(style);
            // The typeface is applied each time a title is set, after the spans.
            MiscUtils.applyDinTypeface(context, titleView);
        }
    }

    /**
     * Returns only what setPointState stored, so setEnabled on this view does not change the
     * answer.
     */
    @Override
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public PointManualLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PointManualLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
}
