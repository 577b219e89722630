/*
 * Carries a rank and a total score as public ints; the constructor sets them, but both stay
 * writable afterwards.
 */
package com.cybenia.tv.vod.lib.push.event;

public class WelfareUserEvent {
    public int rank;
    public int totalScore;

    public WelfareUserEvent(int rank, int totalScore) {
        this.rank = rank;
        this.totalScore = totalScore;
    }
}
