package com.cybenia.tv.vod.lib.widgets;

/**
 * Callback that receives one payload object.
 */
public interface Listener2 {
    void onPayload(Payload payload);
}
