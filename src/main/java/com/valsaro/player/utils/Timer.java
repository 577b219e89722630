package com.valsaro.player.utils;

/**
 * A polling countdown: callers report elapsed time through action, and nothing here advances
 * currentTick on its own.
 */
public class Timer {
    private long currentTick;// current tick
    private long delay = 2000;// delay
    private boolean isActive = true;// is active
    private long lastReadTime;

    /**
     * Tick is the delay in milliseconds; the no-argument constructor uses 2000.
     */
    public Timer(long tick) {
        this.delay = tick;
        this.lastReadTime = System.currentTimeMillis();
    }

    public Timer() {
        this(2000L);
    }

    /**
     * if active and current tick + elapsedTime >= delay return true
     *
     * @param elapsedTime
     *            invoke interval
     * @return whether the delay is reached
     * */
    public boolean action(long elapsedTime) {
        // Adds elapsedTime to currentTick while active, so short polls add up. With delay 2000,
        // currentTick 1500 and elapsedTime 600, this returns true.
        if (isActive && (this.currentTick += elapsedTime) >= this.delay) {
            return true;
        }
        return false;
    }

    public void refresh() {
        this.currentTick = 0;
    }

    public boolean isActive() {
        return isActive;
    }

    public void start() {
        this.isActive = true;
    }

    public void stop() {
        this.isActive = false;
    }

    /**
     * Unlike start and stop, this also clears the accumulated tick.
     */
    public void setActive(boolean isActive) {
        this.isActive = isActive;
        this.currentTick = 0;
    }

    public long getDelay() {
        return delay;
    }

    /**
     * Also resets currentTick, so the new delay counts from zero.
     */
    public void setDelay(long delay) {
        this.delay = delay;
        this.currentTick = 0;
    }

    public long getCurrentTick() {
        return currentTick;
    }

    public void setCurrentTick(long tick) {
        this.currentTick = tick;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastRead) {
        this.lastReadTime = lastRead;
    }
}
