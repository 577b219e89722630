/*
 * Receives a VRS episode response, converts it into episode videos and hands the page and its
 * videos to the episode tab adapter given at construction; failures are only logged.
 */
package ui.grid;

import app.account3.LoggingObserver;
import app.debug.VodLogger;

import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos;

public final class VrsEpisodeObserver extends LoggingObserver {
    public final EpisodeHorzTabAdapter adapter;

    public VrsEpisodeObserver(EpisodeHorzTabAdapter episodeHorzTabAdapter) {
        super(0);
        this.adapter = episodeHorzTabAdapter;
    }

    @Override
    public void onNext(Object o) {
        VrsEpisodeVideos vrsEpisodeVideos = (VrsEpisodeVideos) o;
        VodLogger.info("Get VRS episode data response: " + (vrsEpisodeVideos == null ? "null" : String.valueOf(vrsEpisodeVideos.status)));
        // Only status 0 is used; a null response or any other status is logged and dropped, as is
        // a conversion that yields no videos.
        if (vrsEpisodeVideos != null && vrsEpisodeVideos.status == 0) {
            EpisodeVideos episodeVideos = VrsEpisodeVideos.vrsConvert2Videos(vrsEpisodeVideos.data);
            if (episodeVideos != null && episodeVideos.videos != null) {
                VodLogger.info("Get VRS episode data: " + episodeVideos.toString());
                EpisodeHorzTabAdapter.onVideosLoaded(this.adapter, episodeVideos.page, episodeVideos.videos);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors are logged with their cause, and the adapter is not called.
        VodLogger.errorWithCause("Get VRS episode data error!", e);
    }

    @Override
    public void onComplete() {

    }
}
