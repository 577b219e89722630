/*
 * Carries either a long time or a finish flag; the constructor used picks which one, and the other
 * keeps its default.
 */
package com.cybenia.tv.vod.lib.push.event;

public class TimingEvent {

    private long mTime;
    private boolean isFinish;

    public TimingEvent(long time) {

        this.mTime = time;
    }

    public boolean getFinish() {
        return isFinish;
    }

    public long getTime() {
        return mTime;
    }

    /**
     * Sets only the flag; for example, new TimingEvent(true) gives getTime 0 and getFinish true.
     */
    public TimingEvent(boolean finish) {
        this.isFinish = finish;
    }
}
