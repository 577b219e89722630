/*
 * Shows one picture question of a live quiz in a dialog, in one of two modes taken from the
 * model's acType. In answer mode, a countdown runs and the first allowed click on one of up to
 * four picture options is reported to the AnswerItemClickListen. In result mode, each option is
 * marked as right or as the user's wrong pick, the tip shows right or wrong, and a revive count
 * appears beside the correct option. In both modes a CountDownTimer, started by show, dismisses
 * the dialog when time runs out. Dismissal cancels the timer and clears the listener.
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
import com.cybenia.tv.vod.widget.PictureAnswerItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Just for answer live dialog (picture type)
 */

public class AnswerPictureQuestionDialog extends Dialog implements View.OnClickListener {
    //活动的详细信息
    private AnswerInfoModel mAnswerInfoModel;
    // 题目的ID
    private String mExamId;
    // 问题
    private String mTitle;
    // 问题图片
    private String mTitlePicUrl;
    // 答案数组
    private List<AnswerInfoBean> mAnswersList;
    // 轮数
    private int mRound = 1;
    // 答题倒计时(秒)
    private int mCountDown = 5;
    //答对后续命tips
    private TextView mReliveTip;
    //倒计时
    private TextView mTipsAnswer;
    //题目
    private TextView mQuestionTitle;
    //图片题目
    private GlideImageView mTitleImageView;
    //图片答案list
    private PictureAnswerItemView mPicAnswerItemView1;
    private PictureAnswerItemView mPicAnswerItemView2;
    private PictureAnswerItemView mPicAnswerItemView3;
    private PictureAnswerItemView mPicAnswerItemView4;
    //四个图片答案的布局
    private RelativeLayout mPicAnswerLayout;
    //是否只显示答案
    private boolean mIsOnlyDisplayAnswer = true;

    /**
     * Holds the four option views in layout order, so index i matches answer position i and answer
     * number i + 1.
     */
    private List<PictureAnswerItemView> mPictureAnswerItemViewList = new ArrayList();
    //选择了一个答案
    private boolean mIsSelected = false;

    private AnswerItemClickListen mItemIsSelectedListen; //监听item是否被选择
    /**
     * Answer number counted from 1, compared with the model's right value and with i + 1.
     */
    private int mMyAnswer;//我的答案。
    private int mUserState;//用户状态
    private MyCountDownTimer mMyCountDownTimer;

    public AnswerPictureQuestionDialog(@NonNull Context context, AnswerInfoModel answerInfoModel, int userState, int myAnser) {
        super(context, R.style.AnswerQuestionDialog);
        this.mAnswerInfoModel = answerInfoModel;
        this.mUserState = userState;
        this.mMyAnswer = myAnser;

        // With a null model, the defaults stay in place: round 1, a 5 second countdown and result
        // mode.
        if (answerInfoModel != null) {
            mExamId = answerInfoModel.examId;
            mAnswersList = answerInfoModel.answerArr;
            mTitle = answerInfoModel.title;
            mTitlePicUrl = answerInfoModel.titlePic;
            mRound = answerInfoModel.round;
            // A countdown of zero or less falls back to 5 seconds.
            if (answerInfoModel.countdown > 0) {
                mCountDown = answerInfoModel.countdown;
            } else {
                mCountDown = 5;
            }
            boolean b = false;
            // acType 110 selects answer mode (options clickable, countdown shown); any other value
            // selects result mode.
            if (answerInfoModel.acType == 110) {
                b = false;
            } else {
                b = true;
            }
            mIsOnlyDisplayAnswer = b;

        }
        // Counts down in whole seconds with one tick per second; a countdown of 10 gives 10000 ms.
        mMyCountDownTimer = new MyCountDownTimer(mCountDown * 1000, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pic_answer_layout);

        //初始化
        mReliveTip = (TextView) findViewById(R.id.relive_tip);
        mTipsAnswer = (TextView) findViewById(R.id.tips_answer);
        mQuestionTitle = (TextView) findViewById(R.id.quest_title);
        mTitleImageView = (GlideImageView) findViewById(R.id.title_pic);

        mPicAnswerItemView1 = (PictureAnswerItemView) findViewById(R.id.pic_answer1);
        mPicAnswerItemView2 = (PictureAnswerItemView) findViewById(R.id.pic_answer2);
        mPicAnswerItemView3 = (PictureAnswerItemView) findViewById(R.id.pic_answer3);
        mPicAnswerItemView4 = (PictureAnswerItemView) findViewById(R.id.pic_answer4);

        // The order of this list fixes the mapping from view to position used by the display loop
        // and by getPosition.
        mPictureAnswerItemViewList.add(mPicAnswerItemView1);
        mPictureAnswerItemViewList.add(mPicAnswerItemView2);
        mPictureAnswerItemViewList.add(mPicAnswerItemView3);
        mPictureAnswerItemViewList.add(mPicAnswerItemView4);

        mPicAnswerLayout = (RelativeLayout) findViewById(R.id.pic_answer_layout);

        //set title information
        mQuestionTitle.setText(String.valueOf(mRound) + "、" + mTitle);
        if (!TextUtils.isEmpty(mTitlePicUrl)) {
            mTitleImageView.setVisibility(View.VISIBLE);
            int corner = getContext().getResources().getDimensionPixelSize(R.dimen.x20);
            String md5Key = StringUtil.toMD5(mTitlePicUrl);
            // A cached copy is looked for in the exam directory under the MD5 of the URL plus
            // ".jpg"; if it exists, it is loaded instead of the network URL.
            String localPath = Util.getLivePlayExamDir(getContext()) + File.separator + md5Key + ".jpg";
            File file = new File(localPath);
            if (file.exists()) {
                AppLogger.e("set local pic title");
                mTitleImageView.setCornerImageRes(localPath, corner, R.drawable.bg_upgrade, R.drawable.bg_upgrade);
            } else {
                AppLogger.e("set net pic title");
                mTitleImageView.setCornerImageRes(mTitlePicUrl, corner, R.drawable.bg_upgrade, R.drawable.bg_upgrade);
            }
        }

        // With no answers, no option views are filled and no right/wrong tip or revive tip is set.
        if (mAnswersList != null && mAnswersList.size() > 0) {
            int minSize = Math.min(mAnswersList.size(), 4);//最多设置4个选项图片，避免error
            // The total covers only the options shown; counts "12", "x" and "8" add up to 20
            // because unparsable text counts as 0.
            long totalNum = getTotalNumber(minSize);
            for (int i = 0; i < minSize; i++) {
                AnswerInfoBean bean = mAnswersList.get(i);
                if (mIsOnlyDisplayAnswer) {
                    long tempNum = covertStringToLong(bean.count);
                    int progress = 0;
                    if (totalNum > 0) {
                        progress = (int) (tempNum * 100 / totalNum);
                    }
                    // 1 marks the correct option and 2 the user's own wrong pick; the correct mark
                    // wins. With right 2 and my answer 3, index 1 gets 1, index 2 gets 2, and the
                    // rest get 0.
                    int rigthId = 0;
                    if (i + 1 == mAnswerInfoModel.right) {
                        rigthId = 1;
                    } else {
                        if (i + 1 == mMyAnswer) {
                            rigthId = 2;
                        }
                    }
                    mPictureAnswerItemViewList.get(i).setData(bean.pic, bean.count, false, rigthId);
                } else {
                    mPictureAnswerItemViewList.get(i).setData(bean.pic, bean.count, true,0);
                }

                // Every shown option gets the listener even in result mode; onClick ignores clicks
                // there.
                mPictureAnswerItemViewList.get(i).setOnClickListener(this);
                mPictureAnswerItemViewList.get(i).setVisibility(View.VISIBLE);
            }

            if (mIsOnlyDisplayAnswer) {
                if (mMyAnswer == mAnswerInfoModel.right) {
                    mTipsAnswer.setBackgroundResource(R.drawable.anser_right);
                } else {
                    mTipsAnswer.setBackgroundResource(R.drawable.answer_wrong);
                }
                //显示正确的答案
                mPicAnswerLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int rigthId = mAnswerInfoModel.right - 1;
                        // A right of 0 or less means no correct answer and no tip; a right above
                        // the count of answer views shows no tip either.
                        if (rigthId >= 0 && rigthId < mPictureAnswerItemViewList.size()) {
                            showTips(mPictureAnswerItemViewList.get(rigthId));
                        }
                    }
                });
            }
        }

    }

    /**
     * Null or non-numeric text parses as 0, since Long.parseLong throws NumberFormatException for
     * both.
     */
    private long covertStringToLong(String stringNum) {
        long count = 0;
        try {
            count = Long.parseLong(stringNum);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return count;
    }

    private long getTotalNumber(int minSize) {
        long totalNum = 0;
        for (int i = 0; i < minSize; i++) {
            long count = 0;
            try {
                count = Long.parseLong(mAnswersList.get(i).count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            totalNum += count;
        }
        return totalNum;
    }


    public void setItemClickListen(AnswerItemClickListen listen) {
        mItemIsSelectedListen = listen;
    }

    /**
     * 显示提示框
     *
     * @param view
     */
    private void showTips(View view) {

        // The tip appears only when reliveNum is positive, with text such as "5人复活". It is placed
        // by subtracting the y84 dimension from the option's window top and the x70 dimension from
        // its left.
        if (mReliveTip != null && view != null && mAnswerInfoModel.reliveNum > 0) {
            mReliveTip.setVisibility(View.VISIBLE);
            int[] location = new int[2];
            view.getLocationInWindow(location);
            AppLogger.e("answer dialog x=" + location[0] + " y=" + location[1]);
            String numStr = String.valueOf(mAnswerInfoModel.reliveNum);
            mReliveTip.setText(numStr + "人复活");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mReliveTip.getLayoutParams();
            int x = getContext().getResources().getDimensionPixelSize(R.dimen.y84);
            int y = getContext().getResources().getDimensionPixelSize(R.dimen.x70);
            layoutParams.topMargin = location[1] - x;
            layoutParams.leftMargin = location[0] - y;
            mReliveTip.setLayoutParams(layoutParams);
        }

    }


    @Override
    public void dismiss() {
        super.dismiss();
        // The timer is also dropped here, so showing the same dialog again starts no countdown.
        mItemIsSelectedListen = null;
        if (mAnswersList != null) {
            mAnswersList = null;
        }
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.cancel();
            mMyCountDownTimer = null;
        }
    }

    @Override
    public void show() {
        super.show();
        // In answer mode, the full count is shown at once, before the timer's first tick.
        if (!mIsOnlyDisplayAnswer) {
            mTipsAnswer.setText(String.valueOf(mCountDown));
        }
        if (mMyCountDownTimer != null) {
            mMyCountDownTimer.start();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {

        boolean handle = false;
        // Back is consumed and passed to the listener; super is not called, so the dialog's
        // default back handling is skipped.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mItemIsSelectedListen != null) {
                mItemIsSelectedListen.onAnswerBack();
            }
            handle = true;
        } else {
            handle = super.onKeyUp(keyCode, event);
        }

        return handle;
    }

    @Override
    public void onClick(View v) {
        // The checks apply only in answer mode: user state -1 means not logged in, 2 means
        // eliminated and 10 means too late, and each shows its message instead of answering.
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
            } else {
                if (!mIsSelected) {
                    // The flag is set even when no listener is attached, so that click still uses
                    // up the single answer.
                    mIsSelected = true;
                    if (mItemIsSelectedListen != null) {
                        int position = getPosition(v.getId());
                        if (v instanceof PictureAnswerItemView) {
                            v.setSelected(true);
                            ((PictureAnswerItemView) v).setAnswerSelected();
                        }
                        mItemIsSelectedListen.onAnswerItemClick(mExamId, position);
                    }
                }
            }
        }
    }

    /**
     * 根据id返回position
     *
     * @param id
     * @return
     */

    private int getPosition(int id) {
        // Positions count from 0 and any other id gives -1, unlike mMyAnswer and right, which
        // count from 1.
        int position = -1;
        switch (id) {
            case R.id.pic_answer1:
                position = 0;
                break;
            case R.id.pic_answer2:
                position = 1;
                break;
            case R.id.pic_answer3:
                position = 2;
                break;
            case R.id.pic_answer4:
                position = 3;
                break;
        }
        return position;
    }


    /**
     * 倒计时类
     */

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down, so 4999 ms left shows 4.
            int current = (int) (millisUntilFinished / 1000);
            if (!mIsOnlyDisplayAnswer) {
                mTipsAnswer.setText(String.valueOf(current));
            }
        }

        @Override
        public void onFinish() {
            if (!mIsOnlyDisplayAnswer) {
                mTipsAnswer.setText(String.valueOf(0));
            }

            // The dialog dismisses itself only while showing; any exception from dismiss is logged
            // rather than thrown from the timer callback.
            if (AnswerPictureQuestionDialog.this.getContext() != null) {
                if (AnswerPictureQuestionDialog.this.isShowing()) {
                    try {
                        AnswerPictureQuestionDialog.this.dismiss();
                    } catch (Exception e) {
                        AppLogger.e(e.toString());
                    }
                }
            }
        }
    }
}
