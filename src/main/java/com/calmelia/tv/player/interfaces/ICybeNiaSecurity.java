/*
 * Declares a call to start fetching a URL for a video id and score, and a retry-state query.
 */
package com.calmelia.tv.player.interfaces;

/**
 * OTT 安全校验的请求接口
 *
 */

public interface ICybeNiaSecurity {
    void startGetSecurityUrl(long videoId, String score);

    boolean isRetrying();
}
