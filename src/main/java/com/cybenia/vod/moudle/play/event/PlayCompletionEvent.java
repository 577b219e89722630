/*
 * Reports a duration and a current position as longs, plus a completion flag. Unlike most holders
 * here, the position and the flag can be changed after construction through their setters.
 */
package com.cybenia.vod.moudle.play.event;

public class PlayCompletionEvent {
    public PlayCompletionEvent(long mDuration, long mCurrentPostion) {
        this.mDuration = mDuration;
        this.mCurrentPostion = mCurrentPostion;
    }

    public PlayCompletionEvent(long mDuration, long mCurrentPostion,boolean hasComlete) {
        this.mDuration = mDuration;
        this.mCurrentPostion = mCurrentPostion;
        this.hasComlete = hasComlete;
    }

    /**
     * Initialized to true, so the two-argument constructor yields a completed event. Only the
     * three-argument constructor or setHasComlete can make it false.
     */
    private boolean hasComlete = true;
    private long mDuration;
    private long mCurrentPostion;

    public boolean isHasComlete() {
        return hasComlete;
    }

    public long getmDuration() {
        return mDuration;
    }

    public long getmCurrentPostion() {
        return mCurrentPostion;
    }

    public void setmCurrentPostion(long mCurrentPostion) {
        this.mCurrentPostion = mCurrentPostion;
    }

    public void setHasComlete(boolean hasComlete) {
        this.hasComlete = hasComlete;
    }
}
