/*
 * Declares three operations: requesting an ad, supplying a play URL and playing the content.
 */
package com.calmelia.tv.player.ad;

public interface IAdListener {
    public void requestAd();
    public String getPlayUrl();
    public void playContent();
}
