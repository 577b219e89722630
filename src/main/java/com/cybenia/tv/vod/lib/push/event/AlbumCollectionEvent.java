/*
 * Wraps one PushAlbumCollection given to the constructor and returns it through the only getter;
 * with no setter, the reference stays fixed.
 */
package com.cybenia.tv.vod.lib.push.event;

import com.cybenia.tv.vod.lib.model.PushAlbumCollection;

public class AlbumCollectionEvent {
    private PushAlbumCollection pushAlbumCollection;

    public AlbumCollectionEvent(PushAlbumCollection pushAlbumCollection) {
        this.pushAlbumCollection = pushAlbumCollection;
    }

    public PushAlbumCollection getPushAlbumCollection() {
        return pushAlbumCollection;
    }
}
