/*
 * Wraps one PushAlbumSubscribe given to the constructor and returns it through the only getter;
 * with no setter, the reference stays fixed.
 */
package com.cybenia.tv.vod.lib.push.event;

import com.cybenia.tv.vod.lib.model.PushAlbumSubscribe;

public class AlbumSubscribeEvent {
    private PushAlbumSubscribe pushAlbumSubscribe;

    public AlbumSubscribeEvent(PushAlbumSubscribe pushAlbumSubscribe) {
        this.pushAlbumSubscribe = pushAlbumSubscribe;
    }

    public PushAlbumSubscribe getPushAlbumSubscribe() {
        return pushAlbumSubscribe;
    }
}
