/*
 * A final PayloadListener implementation that also exposes a public Payload field.
 */
package com.cybenia.tv.vod.lib.widgets;

public final class ListenerStub implements PayloadListener {
    public Payload payload;

    @Override
    public final void onPayload(Payload payload) {
        throw null;
    }
}
