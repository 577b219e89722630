/*
 * Turns left/right key presses and held touch buttons into a preview seek on a ProgressBar, and
 * commits the seek to the player on release. Primary progress holds the committed position and
 * secondary progress holds the preview target, both in seconds, since the commit multiplies by
 * 1000 for seekTo. Each key-down or timer tick gets a step from the player and computes a clamped
 * target in showTimeProgressView, which reports it through OnSeekListener. On key-up or touch
 * release, hideTimeProgressView commits the target. mIsShowSecondaryProgress is shared by both
 * input paths and read by isSeeking().
 */
package com.cybenia.tv.vod.player;

import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.cybenia.tv.vod.R;
import com.cybenia.tv.vod.lib.log.AppLogger;
import com.valsaro.sdk.ValsaRoPlayer;

public class PlayerSeek {
    /**
     * Default step in seconds, used when the player's step points the wrong way.
     */
    private static final int FAST_WARD_SECONDS = 10;
    private ValsaRoPlayer mPlayer;
    private ProgressBar mSeekProgress;
    private OnSeekListener mOnSeekListener;
    private ControllerOnTouchListener mOnTouchListener = new ControllerOnTouchListener();
    private boolean mIsShowSecondaryProgress;

    private View btn_touch_play_pause;

    public void setTouchTBtn(View btn) {
        btn_touch_play_pause = btn;
    }

    public PlayerSeek(ProgressBar seekProgress) {
        mSeekProgress = seekProgress;
    }

    public void setPlayer(ValsaRoPlayer player) {
        mPlayer = player;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        mOnSeekListener = listener;
    }

    public ControllerOnTouchListener getOnTouchListener() {
        return mOnTouchListener;
    }

    /**
     * Left and right return true whether or not a step ran, so they are consumed even with no
     * player, during an ad, or when seeking is not allowed. Key repeats arrive as further
     * ACTION_DOWN events, and each one moves the preview by another step.
     */
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        final int curKeyCode = keyEvent.getKeyCode();
        boolean isKeyHandled = false;
        switch (curKeyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (mPlayer != null && !mPlayer.needIgnoreWhileAdPlaying() && mPlayer.canSeek()) {
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        // ACTION_UP时隐藏拖动条并跳转到拖动位置
                        hideTimeProgressView();
                        mIsShowSecondaryProgress = false;
                    } else {
                        // ACTION_DOWN时显示拖动条
                        mIsShowSecondaryProgress = true;
                        boolean isBack = curKeyCode == KeyEvent.KEYCODE_DPAD_LEFT;
                        if (isBack) {
                            // Rewind asks for a step based on the committed progress and negates
                            // it. Fast forward asks for a step based on the secondary preview
                            // position.
                            int fastWardDuration = mPlayer.getRewindIncrementInSec(mSeekProgress.getProgress());
                            showTimeProgressView(fastWardDuration * (-1), true);
                        } else {
                            int secondaryProgress = mSeekProgress.getSecondaryProgress();
                            int fastWardDuration = mPlayer.getFastForwardIncrementInSec(secondaryProgress);
                            AppLogger.d("getSecondaryProgress:" + secondaryProgress);
                            showTimeProgressView(fastWardDuration, false);
                        }
                    }
                }
                isKeyHandled = true;
                break;
        }
        return isKeyHandled;
    }

    public boolean isSeeking() {
        return mIsShowSecondaryProgress;
    }

    /**
     * Commits the preview: the secondary value becomes the progress, and the player seeks to it in
     * milliseconds. For example, 125 becomes seekTo(125000).
     */
    private void hideTimeProgressView() {
        int next = mSeekProgress.getSecondaryProgress();
        mSeekProgress.setProgress(next);
        AppLogger.d("hideTimeProgressView, progress=" + mSeekProgress.getProgress());
        mPlayer.seekTo(next * 1000);
    }

    /**
     * next is a signed step in seconds, and withSecondary marks rewind. When the sign disagrees
     * with the direction (say a rewind step of +5), the 10 s default, negated for rewind, is
     * scaled by getIncrements. Otherwise the target is the secondary value plus next. Example:
     * secondary 300, forward step 30 and max 280 give 330, which is clamped to 280.
     */
    private void showTimeProgressView(int next, boolean withSecondary) {
        // 增量方向与快进/快退方向不符时，改用默认步长并按已拖动的距离计算目标位置
        int incrementTmp = 0;
        boolean isTriggerAction = false;
        if (withSecondary && next > 0 || !withSecondary && next < 0) {
            isTriggerAction = true;
        }
        if (isTriggerAction) {
            next = PlayerSeek.FAST_WARD_SECONDS;
            if (withSecondary) {
                // 快退取负值
                next *= -1;
            }
        }
        AppLogger.d(",next=" + next);
        if (isTriggerAction) {
            incrementTmp = getIncrements(next);
        } else {
            incrementTmp = mSeekProgress.getSecondaryProgress() + next;
        }

        if (incrementTmp > mSeekProgress.getMax()) {
            incrementTmp = mSeekProgress.getMax();
        }
        if (incrementTmp < 0) {
            incrementTmp = 0;
        }

        // Rewind moves both values to the target. Forward moves only the secondary value, so a gap
        // between the two builds up across forward steps.
        if (withSecondary) {
            mSeekProgress.setProgress(incrementTmp);
            mSeekProgress.setSecondaryProgress(incrementTmp);
        } else {
            mSeekProgress.setSecondaryProgress(incrementTmp);
        }

        // The indicator direction follows the sign of the final step. mOnSeekListener must be set
        // before any step, because it is called without a null check.
        if (next > 0) {
          mOnSeekListener.showSeekIndicator(true);
        } else {
          mOnSeekListener.showSeekIndicator(false);
        }

        mOnSeekListener.updateTimeText(incrementTmp);

        AppLogger.i("showTimeProgressView, progress=" + incrementTmp);
    }

    /**
     * Scales the default step by how far the preview sits from progress. A max of 1 to 899 s keeps
     * the step, while a max of 0 or less takes the scaling path. Forward with a gap d under 900
     * uses max(step, round(60*d/900)): d = 450 gives 30, and d = 90 gives 6, so the step of 10
     * stays. A gap of 900 or more gives 60, and no forward gap keeps the step. Rewind mirrors this
     * with negative values, and gives -20 when progress is not ahead of the preview.
     */
    private int getIncrements(int next) {
        // 时长不足15分钟的节目按默认步长拖动；
        // 更长的节目按已拖动的距离放大步长，最大60s；反向没有拖动距离时快退20s
        final Float MAX_INCREAMENTS = 60f;
        final Float LENGTH_SEPRATOR = 15f * 60f;

        int max = mSeekProgress.getMax();
        int progress = mSeekProgress.getProgress();
        int secondaryProgress = mSeekProgress.getSecondaryProgress();
        if (max > 0 && max < LENGTH_SEPRATOR) {
            // 节目过于短，则匀速拖动
        } else {
            if (next >= 0) {
                // 快进
                if (secondaryProgress > progress) {
                    // Dividing an int by the Float constant unboxes to float division, so small
                    // gaps give fractions rather than 0.
                    if (secondaryProgress - progress < LENGTH_SEPRATOR) {
                      next = Float.valueOf(Math.max(next, Math.round(
                          MAX_INCREAMENTS * ((secondaryProgress - progress) / LENGTH_SEPRATOR)))).intValue();
                    } else {
                        next = MAX_INCREAMENTS.intValue();
                    }
                }
            } else {
                if (progress > secondaryProgress) {
                    if (progress - secondaryProgress < LENGTH_SEPRATOR) {
                        next = Float.valueOf(Math.min(next, Math.round(
                                MAX_INCREAMENTS * ((progress - secondaryProgress) / LENGTH_SEPRATOR)) * -1)).intValue();
                    } else {
                        next = MAX_INCREAMENTS.intValue() * -1;
                    }
                } else {
                    next = -20;
                }
            }
        }
        AppLogger.d("max:" + max + ",progress:" + progress + ",secondaryProgress:"
                + secondaryProgress + ",next=" + next);
        int incrementTmp = secondaryProgress + next;
        AppLogger.d("getIncrements:" + incrementTmp);
        return incrementTmp;
    }

    public interface OnSeekListener {
        void updateTimeText(int currentPos);

        void showSeekIndicator(boolean isForward);
    }

    /**
     * Holding the back or forward button starts a timer that applies one step every 500 ms, like a
     * held key. Release, cancel or a touch outside stops the timer, sets the play/pause button to
     * its pause image and commits the seek. setTouchTBtn must be called first, because that button
     * is used without a null check.
     */
    class ControllerOnTouchListener implements View.OnTouchListener {
        private ControllerCountdownTimer countdownTimer;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (v.getId() == R.id.btn_touch_back) {
                    if (mPlayer == null) return false;
                    // A new timer is created on each press, and its length is the value of the
                    // player's getDuration().
                    countdownTimer = new ControllerCountdownTimer(mPlayer.getDuration(), 500);
                    mIsShowSecondaryProgress = true;
                    countdownTimer.isForward(false);
                    countdownTimer.start();
                    return true;
                } else if (v.getId() == R.id.btn_touch_forward) {
                    if (mPlayer == null) return false;
                    countdownTimer = new ControllerCountdownTimer(mPlayer.getDuration(), 500);
                    mIsShowSecondaryProgress = true;
                    countdownTimer.isForward(true);
                    countdownTimer.start();
                    return true;
                }
            } else if ((event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_OUTSIDE)){
                if (v.getId() == R.id.btn_touch_back
                        || v.getId() == R.id.btn_touch_forward) {
                    btn_touch_play_pause.setBackgroundResource(R.drawable.btn_touch_pause);
                    if (mPlayer == null) return false;
                    countdownTimer.cancel();
                    hideTimeProgressView();
                    mIsShowSecondaryProgress = false;
                    return true;
                }
            }
            return false;
        }
    }

    private class ControllerCountdownTimer extends CountDownTimer {
        private boolean isForward;

        public ControllerCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void isForward(boolean isForward) {
            this.isForward = isForward;
        }

        /**
         * Steps the same way as dispatchKeyEvent: forward measures from the secondary value, and
         * rewind measures from progress and negates the step.
         */
        @Override
        public void onTick(long millisUnitlFinish) {
            if (mPlayer == null) return ;
            if (isForward) {
                int fastWardDuration = mPlayer.getFastForwardIncrementInSec(mSeekProgress.getSecondaryProgress());
                showTimeProgressView(fastWardDuration, false);
            } else {
                int fastWardDuration = mPlayer.getRewindIncrementInSec(mSeekProgress.getProgress());
                showTimeProgressView(fastWardDuration * (-1), true);
            }
        }

        @Override
        public void onFinish() {
            // do nothing
        }
    }
}
