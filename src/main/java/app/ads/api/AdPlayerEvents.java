package app.ads.api;

/**
 * The ad loader the request factory keeps; AdsLoader is the one the app creates. The states name
 * what the start page reports: how the page ad ended, where its top-view video is, and which of
 * its two videos a play time belongs to.
 */
public interface AdPlayerEvents {
    enum PageAdState { CLOSE, SKIP, COMPLETE }

    enum TopViewState { PLAY_START, PLAY_END }

    enum PlayTimeSource { VIDEO_FIRST, VIDEO_SECOND }
}
