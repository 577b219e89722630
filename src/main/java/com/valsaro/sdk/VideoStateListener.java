package com.valsaro.sdk;

import com.valsaro.base.manager.datasource.PlayItem;

/**
 * Told of the playing item's state changes, with the app key the player was started under.
 */
public interface VideoStateListener {
    void onPlay(String appKey, PlayItem item);

    void onPause(String appKey, PlayItem item);

    void onStop(String appKey, PlayItem item);

    /** The item played to its end. */
    void onOver(String appKey, PlayItem item);

    /** The whole play list played to its end. */
    void onListPlayOver(String appKey, PlayItem item);

    void onError(String appKey, PlayItem item);
}
