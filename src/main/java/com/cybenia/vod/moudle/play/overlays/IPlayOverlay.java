/*
 * Contract for overlays that can be shown, hidden and queried for visibility, and that receive an
 * IPlayerCallback to read player state.
 */
package com.cybenia.vod.moudle.play.overlays;

public interface IPlayOverlay {
    public void show();
    public void hide();
    public void setPlayerCallback(IPlayerCallback playerCallback);
    public boolean isShown();
}
