/*
 * Handles one page of VRS episode data for an EpisodeListFragment. Each response is converted to
 * videos and spliced into the owner's shared episodes list, at the front or the end. On first
 * load, the entry whose tvVerId equals videoId is selected, and then the adapter is refreshed.
 * Next, at most one neighbouring page is requested through requestPage, using startPageIndex,
 * endPageIndex and preloadOffset. Only when no page is requested and the last page is already
 * loaded are the recommended albums appended as type-1 entries.
 */
package app.fragment;

import com.cybenia.tv.vod.lib.model.AlbumInfoRecommendModel;
import com.cybenia.tv.vod.lib.model.EpisodeVideos;
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos;

import app.debug.VodLogger;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;

public final class VrsEpisodeObserver extends DisposableObserver {
    public final EpisodeListFragment fragment;
    public final int page;

    public VrsEpisodeObserver(EpisodeListFragment episodeListFragment, int page) {
        this.fragment = episodeListFragment;
        this.page = page;
    }

    @Override
    public void onNext(Object o) {
        VrsEpisodeVideos vrsEpisodeVideos = (VrsEpisodeVideos) o;
        VodLogger.info("Get VRS episode data response: " + (vrsEpisodeVideos == null ? "null" : String.valueOf(vrsEpisodeVideos.status)));
        if (vrsEpisodeVideos != null && vrsEpisodeVideos.status == 0) {
            EpisodeVideos vrsConvert2Videos = VrsEpisodeVideos.vrsConvert2Videos(vrsEpisodeVideos.data);
            // An empty converted list still goes on from here; the size check below skips the rest
            // only if the combined list is also empty.
            if (vrsConvert2Videos != null && vrsConvert2Videos.videos != null) {
                VodLogger.info("Get VRS episode data: " + vrsConvert2Videos.toString());
                EpisodeListFragment episodeListFragment = this.fragment;
                // i is the recommendation counter used by the loop near the end.
                int i = 0;
                int insertIndex = 0;
                // A page after currentPage is appended at the end; an earlier or equal page, or
                // one arriving into an empty list, goes to the front. For example, with 40
                // episodes, page 3 and currentPage 2 insert at 40.
                if (episodeListFragment.episodes.size() != 0 && this.page > episodeListFragment.currentPage) {
                    insertIndex = episodeListFragment.episodes.size();
                }
                VodLogger.warn("getdata() : " + episodeListFragment.currentOrder + " \uff0cindex : " + insertIndex + " , page : " + this.page + " , mpage : " + episodeListFragment.currentPage);
                episodeListFragment.episodes.addAll(insertIndex, vrsConvert2Videos.videos);
                if (episodeListFragment.episodes.size() != 0) {
                    int selectedPosition = 0;
                    // The last match wins if several entries share videoId; with no match,
                    // the first entry is selected.
                    for (int index = 0; index < episodeListFragment.episodes.size(); index++) {
                        if (episodeListFragment.episodes.get(index).tvVerId == episodeListFragment.videoId) {
                            selectedPosition = index;
                        }
                    }
                    // With firstLoad and episodeSelected both set, the matched entry (or entry 0
                    // when nothing matched) is marked selected before the adapter receives the
                    // list.
                    if (episodeListFragment.firstLoad && episodeListFragment.episodeSelected && episodeListFragment.episodes.size() > 0) {
                        episodeListFragment.episodes.get(selectedPosition).isSelected = true;
                    }
                    episodeListFragment.episodeAdapter.setItems(episodeListFragment.episodes, new EpisodeDiffCallback(episodeListFragment));
                    // Focus follows the videoId match, while the preload checks below use
                    // currentOrder instead.
                    if (episodeListFragment.firstLoad) {
                        episodeListFragment.episodeListView.setSelectedPosition(selectedPosition);
                        episodeListFragment.firstLoad = false;
                    }
                    int selectedIndex = episodeListFragment.currentOrder;
                    // Near the list start, the previous page is requested unless page 1 is already
                    // loaded. Returning skips both the end check and the recommendation step. For
                    // example, currentOrder 2 with preloadOffset 4 gives -2, so startPageIndex 3
                    // requests page 2.
                    if (selectedIndex - episodeListFragment.preloadOffset < 0) {
                        int startPageIndex = episodeListFragment.startPageIndex;
                        if (startPageIndex != 1) {
                            episodeListFragment.startPageIndex = startPageIndex - 1;
                            episodeListFragment.requestPage(episodeListFragment.startPageIndex);
                            return;
                        }
                    }
                    int preloadEnd = selectedIndex + episodeListFragment.preloadOffset;
                    ArrayList<EpisodeVideos.Video> episodes = episodeListFragment.episodes;
                    int size = episodes.size();
                    int pageSize = episodeListFragment.pageSize;
                    // Near the list end, the next page is requested while endPageIndex is below
                    // ceil(totalCount / pageSize). For example, totalCount 41 at 20 per page gives
                    // 3 pages, so endPageIndex 2 requests page 3.
                    if (preloadEnd > size) {
                        double endPage = episodeListFragment.endPageIndex;
                        double total = (double) episodeListFragment.totalCount;
                        double perPage = (double) pageSize;
                        Double.isNaN(perPage);
                        Double.isNaN(perPage);
                        Double.isNaN(perPage);
                        Double.isNaN(perPage);
                        double ceil = Math.ceil(total / (perPage * 1.0d));
                        Double.isNaN(total);
                        Double.isNaN(total);
                        Double.isNaN(total);
                        Double.isNaN(total);
                        if (endPage < ceil) {
                            episodeListFragment.endPageIndex++;
                            episodeListFragment.requestPage(episodeListFragment.endPageIndex);
                            return;
                        }
                    }
                    // The page count is worked out again because this step is reached both when
                    // the end check was skipped and when it found no page left.
                    double lastEndPage = episodeListFragment.endPageIndex;
                    double lastTotal = (double) episodeListFragment.totalCount;
                    double lastPerPage = (double) pageSize;
                    Double.isNaN(lastPerPage);
                    Double.isNaN(lastPerPage);
                    Double.isNaN(lastPerPage);
                    Double.isNaN(lastPerPage);
                    double pageCount = Math.ceil(lastTotal / (lastPerPage * 1.0d));
                    Double.isNaN(lastTotal);
                    Double.isNaN(lastTotal);
                    Double.isNaN(lastTotal);
                    Double.isNaN(lastTotal);
                    // Once the last page is loaded, append the recommended albums after the episodes.
                    if (lastEndPage >= pageCount) {
                        // A null recommends list appends nothing, and the adapter is not refreshed
                        // a second time.
                        if (episodeListFragment.recommends != null) {
                            ArrayList<EpisodeVideos.Video> recommendVideos = new ArrayList<>();
                            while (i < episodeListFragment.recommends.size()) {
                                EpisodeVideos.Video video = new EpisodeVideos.Video();
                                AlbumInfoRecommendModel albumInfoRecommendModel = episodeListFragment.recommends.get(i);
                                // index keeps the position in recommends, so a skipped entry
                                // leaves a gap. For example, if entry 1 fails to parse, the built
                                // entries carry index 0 and 2. Type 1 is the value the PGC
                                // selection step also checks.
                                video.index = i;
                                video.type = 1;
                                // Recommendation ids arrive as strings; an entry whose value is not
                                // a number is skipped.
                                try {
                                    video.tvSets = Integer.parseInt(albumInfoRecommendModel.getTvSets());
                                    video.id = Integer.parseInt(albumInfoRecommendModel.getAlbumId());
                                    video.tvVerId = Integer.parseInt(albumInfoRecommendModel.getTvVerId());
                                } catch (NumberFormatException e) {
                                    VodLogger.warn("Skip recommend with invalid number: " + e.getMessage());
                                    // i must advance before continue, or the loop would retry the
                                    // same entry without end.
                                    i++;
                                    continue;
                                }
                                // The entry's own pic_url is preferred; a null or empty one falls
                                // back to the album's 640x360 extended picture.
                                if (albumInfoRecommendModel.getPic_url() == null || albumInfoRecommendModel.getPic_url().equals("")) {
                                    video.videoExtendsPic_640_360 = albumInfoRecommendModel.getAlbumExtendsPic_640_360();
                                } else {
                                    video.videoExtendsPic_640_360 = albumInfoRecommendModel.getPic_url();
                                }
                                video.tvName = albumInfoRecommendModel.getAlbumName();
                                video.tvSubName = albumInfoRecommendModel.getTvComment();
                                recommendVideos.add(video);
                                i++;
                            }
                            // Recommendations go after every episode, including those from pages
                            // appended at the end.
                            episodes.addAll(recommendVideos);
                            episodeListFragment.episodeAdapter.setItems(episodes, new EpisodeDiffCallback(episodeListFragment));
                        }
                    }
                }
            }
        }
    }

    @Override // io.reactivex.Observer
    public void onError(Throwable th) {
        // A failed page is logged with its page number; the list and page indexes are left as they
        // are.
        VodLogger.warn("Get VRS episode data failed, page : " + this.page + " , error : " + th);
    }

    @Override // io.reactivex.Observer
    public void onComplete() {
    }
}
