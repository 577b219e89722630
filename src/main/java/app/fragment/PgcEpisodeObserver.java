/*
 * Handles one page of PGC episode data for an EpisodeListFragment. The response is converted to
 * videos, spliced into the owner's shared episodes list, and pushed to the adapter. After that, at
 * most one neighbouring page is requested through requestPage. The observer reads and writes the
 * owner's firstLoad, startPageIndex and endPageIndex, so the list can grow at either end and each
 * response can chain the next request.
 */
package app.fragment;

import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.lib.model.PgcEpisodeVideos;

import app.account3.LoggingObserver;
import app.debug.VodLogger;

public final class PgcEpisodeObserver extends LoggingObserver {
    public final EpisodeListFragment owner;
    public final int page;

    public PgcEpisodeObserver(EpisodeListFragment owner, int page) {
        super(0);
        this.owner = owner;
        this.page = page;
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
    }

    @Override // io.reactivex.Observer
    public void onNext(Object o) {
        PgcEpisodeVideos response = (PgcEpisodeVideos) o;
        VodLogger.info("Get PGC episode data response: " + (response == null ? "null" : String.valueOf(response.status)));
        if (response != null && response.status == 0) {
            EpisodeVideos videos = PgcEpisodeVideos.pgcConvert2Videos(response.data);
            // A bad status, or a missing or empty video list, leaves the fragment untouched and
            // requests nothing more.
            if (videos != null && videos.videos != null && videos.videos.size() != 0) {
                VodLogger.info("Get PGC episode data: " + videos.toString());
                EpisodeListFragment owner = this.owner;
                int pgcIndex = 0;
                // A page after currentPage is appended at the end. An earlier or equal page, or
                // any page arriving into an empty list, goes to the front. For example, with 20
                // episodes, page 3 and currentPage 2 insert at 20, while page 1 inserts at 0.
                if (owner.episodes.size() != 0 && this.page > owner.currentPage) {
                    pgcIndex = owner.episodes.size();
                }
                VodLogger.warn("getdata() : " + owner.currentOrder + " \uff0cindex : " + pgcIndex + " , page : " + this.page + " , mpage : " + owner.currentPage);
                owner.episodes.addAll(pgcIndex, videos.videos);
                // On first load the pending selection is marked, but not when the entry at
                // currentOrder has type 1.
                if (owner.firstLoad && owner.episodeSelected && owner.episodes.get(owner.currentOrder).type != 1) {
                    owner.episodes.get(owner.currentOrder).isSelected = true;
                }
                EpisodeListFragment owner2 = this.owner;
                owner2.episodeAdapter.setItems(owner2.episodes, new EpisodeDiffCallback(owner2));
                // Only the first response moves the list selection to currentOrder; clearing
                // firstLoad stops later pages from resetting the position.
                if (this.owner.firstLoad) {
                    this.owner.episodeListView.setSelectedPosition(this.owner.currentOrder);
                    this.owner.firstLoad = false;
                }
                EpisodeListFragment owner3 = this.owner;
                int selected = owner3.currentOrder;
                // When currentOrder is within preloadOffset of the list start and startPageIndex
                // is not 1, the previous page is requested and the end check is skipped. For
                // example, currentOrder 3 with preloadOffset 5 and startPageIndex 4 requests page
                // 3.
                if (selected - owner3.preloadOffset < 0) {
                    EpisodeListFragment owner4 = this.owner;
                    if (owner4.startPageIndex != 1) {
                        owner4.startPageIndex--;
                        owner4.requestPage(owner4.startPageIndex);
                        return;
                    }
                }
                // Otherwise the next page is requested while endPageIndex is below ceil(totalCount
                // / pageSize). For example, totalCount 95 with pageSize 20 gives 5 pages, so
                // endPageIndex 4 requests page 5 and endPageIndex 5 stops.
                if (selected + owner3.preloadOffset > owner3.episodes.size()) {
                    EpisodeListFragment owner5 = this.owner;
                    double endPage = owner5.endPageIndex;
                    double total = (double) owner5.totalCount;
                    double pageSize = (double) owner5.pageSize;
                    Double.isNaN(pageSize);
                    Double.isNaN(pageSize);
                    Double.isNaN(pageSize);
                    Double.isNaN(pageSize);
                    double ceil = Math.ceil(total / (pageSize * 1.0d));
                    Double.isNaN(total);
                    Double.isNaN(total);
                    Double.isNaN(total);
                    Double.isNaN(total);
                    if (endPage < ceil) {
                        EpisodeListFragment owner6 = this.owner;
                        owner6.endPageIndex++;
                        owner6.requestPage(owner6.endPageIndex);
                    }
                }
            }
        }
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable th) {
        // Errors are only logged; the episode list and page indexes are not touched here.
        VodLogger.errorWithCause("Get VRS episode data error!", th);
    }
}
