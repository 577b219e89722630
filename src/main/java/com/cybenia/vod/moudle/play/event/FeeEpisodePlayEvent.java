/*
 * Carries an episode play order together with an int fee value, both set only through the
 * constructors.
 */
package com.cybenia.vod.moudle.play.event;

public class FeeEpisodePlayEvent {
    private int playOrder;
    private int mFee;
    public FeeEpisodePlayEvent(int playOrder, int mFee) {
        this.playOrder = playOrder;
        this.mFee = mFee;
    }

    /**
     * Omitting the fee sets mFee to 1, so new FeeEpisodePlayEvent(3) reports play order 3 and fee
     * 1.
     */
    public FeeEpisodePlayEvent(int playOrder) {
        this.playOrder = playOrder;
        this.mFee = 1;
    }

    public int getPlayOrder() {
        return playOrder;
    }

    public int getFee() {
        return mFee;
    }
}
