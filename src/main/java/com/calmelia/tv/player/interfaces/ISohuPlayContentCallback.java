/*
 * Supplies a play URL as a string to the holder of this callback.
 */
package com.calmelia.tv.player.interfaces;

public interface ISohuPlayContentCallback {
    String getPlayUrl();
}
