/*
 * Shows one quiz question in one of two modes chosen when the dialog is built. In answering mode
 * the user taps one of up to four options before a countdown ends. In result mode each option
 * shows its share of all picks, the right option and the user's own option are marked, and a
 * revival tip points at the right answer. The constructor copies the model into fields and builds
 * the timer, onCreate fills the views, show() starts the timer (whose finish dismisses the
 * dialog), and clicks and the back key go to the listener from setItemClickListen.
 */
package com.cybenia.tv.vod.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.qianfanott.bean.AnswerInfoBean;
import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.interfaces.AnswerItemClickListen;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.cybenia.tv.vod.lib.utils.Util;
import com.cybenia.tv.vod.model.AnswerInfoModel;
import com.valsaro.base.utils.StringUtil;
import com.cybenia.tv.vod.widget.GlideImageView;
import com.cybenia.tv.vod.widget.TextAnswerItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnswerQuestionDialog extends Dialog implements View.OnClickListener {
    private TextView mQuestionTitle;
    private TextView mTipsAnswer;
    private TextView mReliveTip;

    private GlideImageView mTitleImageView;
    private String mExamId;
    private String mTitle;
    private String mTitlePicUrl;
    /**
     * Question number shown before the title; stays 1 when no model is given.
     */
    private int mRound = 1;

    private TextAnswerItemView mTextAnswerItemView1;
    private TextAnswerItemView mTextAnswerItemView2;
    private TextAnswerItemView mTextAnswerItemView3;
    private TextAnswerItemView mTextAnswerItemView4;

    /**
     * Countdown length in seconds; the constructor replaces it with the model's value only when
     * that value is positive.
     */
    private int mCountDown = 5;

    private List<AnswerInfoBean> mAnswersList;

    /**
     * True shows results, false lets the user answer; only an acType of 110 selects answering
     * mode.
     */
    private boolean mIsOnlyDisplayAnswer = true;

    private List<TextAnswerItemView> mTextAnswerItemViewList = new ArrayList<>();
    private AnswerItemClickListen mItemIsSelectedListen;

    /**
     * Set on the first accepted click so that at most one answer per dialog is reported.
     */
    private boolean mIsSelected = false;
    /**
     * Checked in onClick against -1, 2 and 10, each of which blocks answering and shows a tip
     * message instead.
     */
    private int mUserState;
    /**
     * The user's pick as a 1-based option number, compared with the model's right value in result
     * mode.
     */
    private int mMyAnswer;
    private LinearLayout mTextAnswerLayout;
    private AnswerInfoModel mAnswerInfoModel;

    private MyCountDownTimer mMyCountDownTimer;

    public AnswerQuestionDialog(@NonNull Context context, AnswerInfoModel answerInfoModel, int userState, int myAnswer) {
        super(context, R.style.AnswerQuestionDialog);
        this.mAnswerInfoModel = answerInfoModel;
        this.mUserState = userState;
        this.mMyAnswer = myAnswer;
        if (answerInfoModel != null) {
            this.mExamId = answerInfoModel.examId;
            this.mAnswersList = answerInfoModel.answerArr;
            this.mTitle = answerInfoModel.title;
            this.mTitlePicUrl = answerInfoModel.titlePic;
            this.mRound = answerInfoModel.round;
            // A zero or negative countdown falls back to 5 seconds, so the timer always gets a
            // positive duration.
            if (answerInfoModel.countdown > 0) {
                mCountDown = answerInfoModel.countdown;
            } else {
                mCountDown = 5;
            }
            if (answerInfoModel.acType == 110) {
                this.mIsOnlyDisplayAnswer = false;
            } else {
                this.mIsOnlyDisplayAnswer = true;
            }
        }

        // With a null model the defaults stay (5 seconds, result mode); a countdown of 8 gives an
        // 8000 ms timer ticking each second.
        mMyCountDownTimer = new MyCountDownTimer(mCountDown * 1000, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_question_answer_layout);
        mReliveTip = (TextView) findViewById(R.id.relive_tip);
        mTipsAnswer = (TextView) findViewById(R.id.tips_answer);
        mQuestionTitle = (TextView) findViewById(R.id.quest_title);
        mTitleImageView = (GlideImageView) findViewById(R.id.title_pic);
        mTextAnswerItemView1 = (TextAnswerItemView) findViewById(R.id.text_answer1);
        mTextAnswerItemView2 = (TextAnswerItemView) findViewById(R.id.text_answer2);
        mTextAnswerItemView3 = (TextAnswerItemView) findViewById(R.id.text_answer3);
        mTextAnswerItemView4 = (TextAnswerItemView) findViewById(R.id.text_answer4);
        // List order fixes the option index: entry i shows answer i, and getPosition maps the same
        // ids back to 0-3.
        mTextAnswerItemViewList.add(mTextAnswerItemView1);
        mTextAnswerItemViewList.add(mTextAnswerItemView2);
        mTextAnswerItemViewList.add(mTextAnswerItemView3);
        mTextAnswerItemViewList.add(mTextAnswerItemView4);
        mTextAnswerLayout = (LinearLayout) findViewById(R.id.text_answer_layout);

        // For round 3 and title "X" the header reads "3、X".
        mQuestionTitle.setText(String.valueOf(mRound) + "、" + mTitle);
        if (!TextUtils.isEmpty(mTitlePicUrl)) {
            mTitleImageView.setVisibility(View.VISIBLE);
            int radius = getContext().getResources().getDimensionPixelSize(R.dimen.x20);
            // The picture is first looked for in the exam directory under the MD5 of its URL plus
            // ".jpg", so a cached copy there is used instead of the network URL.
            String titleMd5 = StringUtil.toMD5(mTitlePicUrl);
            String localPic = Util.getLivePlayExamDir(getContext()) + File.separator + titleMd5 + ".jpg";
            File file = new File(localPic);
            if (file != null && file.exists()) {
                AppLogger.e("set local pic title");
                mTitleImageView.setCornerImageRes(localPic, radius, R.drawable.bg_upgrade, R.drawable.bg_upgrade);
            } else {
                AppLogger.e("set net pic title");
                mTitleImageView.setCornerImageRes(mTitlePicUrl, radius, R.drawable.bg_upgrade, R.drawable.bg_upgrade);
            }
        }
        if (mAnswersList != null && mAnswersList.size() > 0) {
            // Answers past the fourth are ignored, since only four item views exist.
            int size = Math.min(mAnswersList.size(), 4);
            // The total sums only the displayed entries, so percentages are shares among the
            // options shown.
            long total = getTotalNumber(size);
            for (int i = 0; i < size; i++) {
                AnswerInfoBean model = mAnswersList.get(i);
                if (mIsOnlyDisplayAnswer) {
                    long count = covertStringToLong(model.count);
                    int progress = 0;
                    if (total > 0) {
                        // Truncated integer percent: counts 30, 15 and 5 give a total of 50 and
                        // progress 60, 30 and 10. Multiplying before dividing matters, since
                        // count/total first would give 0 for every option below the total.
                        progress = (int) ((count * 100) / total);
                    }

                    // 0 is a plain option, 1 the right one and 2 the user's wrong pick; the right
                    // check comes first, so a right pick is marked 1.
                    int type = 0;
                    if (i + 1 == mAnswerInfoModel.right) {
                        type = 1;
                    } else if (i + 1 == mMyAnswer) {
                        type = 2;
                    }
                    mTextAnswerItemViewList.get(i).setData(i, model.content, model.count, progress, false, type);
                } else {
                    mTextAnswerItemViewList.get(i).setData(i, model.content, model.count, 0, true, 0);
                }
                mTextAnswerItemViewList.get(i).setOnClickListener(this);
                mTextAnswerItemViewList.get(i).setVisibility(View.VISIBLE);
            }
            if (mIsOnlyDisplayAnswer) {
                // Picks the right or wrong background for the tip area by comparing the user's
                // pick with the right option.
                if (mMyAnswer == mAnswerInfoModel.right) {
                    mTipsAnswer.setBackgroundResource(R.drawable.anser_right);
                } else {
                    mTipsAnswer.setBackgroundResource(R.drawable.answer_wrong);
                }
                // Posted so it runs after layout; before that the right answer's view has no
                // window position for showTips to read.
                mTextAnswerLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // right is 1-based; a value of 0 or less means no tip is shown.
                        int pos = mAnswerInfoModel.right - 1;
                        if (pos >= 0) {
                            showTips(mTextAnswerItemViewList.get(pos));
                        }
                    }
                });
            }
        }
    }

    /**
     * A count that is not a decimal long, including null, counts as 0 instead of aborting the
     * dialog setup.
     */
    private long covertStringToLong(String count) {
        long number = 0;
        try {
            number = Long.parseLong(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return number;
    }

    /**
     * Same parse rule as covertStringToLong, summed over the first size answers: "abc", "20" and
     * "30" give 50.
     */
    private long getTotalNumber(int size) {
        long total = 0;
        for (int i = 0; i < size; i++) {
            long count = 0;
            try {
                count = Long.parseLong(mAnswersList.get(i).count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            total += count;
        }
        return total;
    }

    public void setItemClickListen(AnswerItemClickListen listen) {
        this.mItemIsSelectedListen = listen;
    }

    /**
     * Does nothing unless the model's reliveNum is positive; then the tip's top margin is set to
     * the view's window y minus the y84 dimension, placing it just above that view. The cast needs
     * the tip's parent to be a RelativeLayout.
     */
    private void showTips(View view) {
        if (mReliveTip != null && view != null) {
            if (mAnswerInfoModel.reliveNum > 0) {
                mReliveTip.setVisibility(View.VISIBLE);
                int[] location = new int[2];
                view.getLocationInWindow(location);
                AppLogger.e("answer dialog x=" + location[0] + " y=" + location[1]);
                mReliveTip.setText(String.valueOf(mAnswerInfoModel.reliveNum) + "人复活");
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mReliveTip.getLayoutParams();
                layoutParams.topMargin = location[1] - getContext().getResources().getDimensionPixelSize(R.dimen.y84);
                mReliveTip.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Cancels and drops the timer and releases the listener and answers; because the timer is
     * nulled, showing this instance again does not restart the countdown.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        mItemIsSelectedListen = null;
        if (mAnswersList != null) {
            mAnswersList = null;
        }
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
            mMyCountDownTimer = null;
        }


    }

    /**
     * In answering mode the full count is written first, so a number shows before the timer's
     * first tick.
     */
    @Override
    public void show() {
        super.show();
        if (!mIsOnlyDisplayAnswer) {
            mTipsAnswer.setText(String.valueOf(mCountDown));
        }
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.start();
        }
    }

    /**
     * Back is always consumed here and does not close the dialog; the listener decides what
     * happens.
     */
    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mItemIsSelectedListen != null) {
                mItemIsSelectedListen.onAnswerBack();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Result mode ignores clicks. In answering mode a blocked user state only sends a tip message
     * and does not use up the single allowed answer.
     */
    @Override
    public void onClick(View v) {
        if (!mIsOnlyDisplayAnswer) {
            if (mUserState == -1) {
                if (mItemIsSelectedListen != null) {
                    mItemIsSelectedListen.onShowTips("您还未登录，不能答题！");
                }
            } else if (mUserState == 2) {
                if (mItemIsSelectedListen != null) {
                    mItemIsSelectedListen.onShowTips("您已被淘汰！");
                }
            } else if (mUserState == 10) {
                if (mItemIsSelectedListen != null) {
                    mItemIsSelectedListen.onShowTips("您来晚了！");
                }
            } else if (!mIsSelected) {
                // The flag is set before the listener check, so a click with no listener set still
                // uses up the single answer.
                mIsSelected = true;
                if (mItemIsSelectedListen != null) {
                    int position = getPosition(v.getId());
                    // The selected look is applied only to answer item views; the 0-based index is
                    // reported together with the exam id.
                    if (v instanceof TextAnswerItemView) {
                        v.setSelected(true);
                        ((TextAnswerItemView) v).setAnswerSelected();
                    }
                    mItemIsSelectedListen.onAnswerItemClick(mExamId, position);
                }
            }
        }
    }

    /**
     * Maps the four item ids to 0-3; any other id gives -1.
     */
    private int getPosition(int id) {
        int pos = -1;
        switch (id) {
            case R.id.text_answer1:
                pos = 0;
                break;
            case R.id.text_answer2:
                pos = 1;
                break;
            case R.id.text_answer3:
                pos = 2;
                break;
            case R.id.text_answer4:
                pos = 3;
                break;
        }
        return pos;
    }

    /**
     * 倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * Takes the total duration and tick interval, both in milliseconds.
         */
        public MyCountDownTimer(long i, long interval) {
            super(i, interval);
        }

        @Override
        public void onTick(long l) {
            // Remaining time is truncated to whole seconds, so 4999 ms left shows 4.
            int current = (int) (l / 1000);
            if (!mIsOnlyDisplayAnswer) {
                mTipsAnswer.setText(String.valueOf(current));
            }
        }

        @Override
        public void onFinish() {
            if (!mIsOnlyDisplayAnswer) {
                mTipsAnswer.setText(String.valueOf(0));
            }
            // Guarded and wrapped because the finish may come when the window is already gone,
            // where dismissing can throw; a failure is only logged.
            if (getContext() != null && isShowing()) {
                try {
                    dismiss();
                } catch (Exception e) {
                    AppLogger.e(e.toString());
                }
            }
        }
    }
}
