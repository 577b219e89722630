/*
 * A callback interface whose single method receives a Payload.
 */
package com.cybenia.tv.vod.lib.widgets;

public interface PayloadListener {
    void onPayload(Payload payload);
}
