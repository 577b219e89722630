/*
 * Works out which episode plays next and stores it in the view model's nextEpisodeInfo. A found
 * episode is stored as a five-element list: id, tvVerId, cid, an order or position, and a name.
 * When nothing is found, a one-element list holds playlistId, or -1 for a null playlistId. A
 * nonzero cid takes the PGC path, which fetches pages of 3 and picks the episode by index.
 * Otherwise the VRS path fetches pages of 50 and takes the item after the one whose tvVerId
 * matches currentVid.
 */
package app.videodetail.mvi

import app.debug.VodLogger as DebugLogger
import app.userrepo.PgcEpisodesFetcher
import app.userrepo.VrsEpisodesFetcher
import com.cybenia.tv.vod.lib.model.PgcEpisodeVideos
import com.cybenia.tv.vod.lib.model.VrsEpisodeVideos
import kotlinx.coroutines.coroutineScope

suspend fun getNextEpisodeInfo(
    nextIndex: Int,
    mNewRequest:VideoDetailViewModel,
    cid: Int,
    plid: Int,
    maxIndex: Int,
    playlistId: Int?,
    isAddEpisode: Boolean,
    currentIndex: Int,
    currentVid: Int?,
    playOrder: Int,
    EPISODE_PER_PAGE: Int,
) {
    // An index of -1 stores the no-next value without making any request.
    if (nextIndex == -1) {
        mNewRequest.reduce {
            copy(
                nextEpisodeInfo = mutableListOf(playlistId ?: -1)
            )
        }
        return
    }
    if (cid != 0) {
        // PGC url
        val order = if (playOrder == 9999998) {
            1
        } else {
            0
        }
        // The page is 1-based, with 3 per page. When playOrder is 9999998 it counts from the
        // start: nextIndex 7 gives 6/3+1 = 3. Otherwise it counts back from maxIndex: maxIndex 10
        // and nextIndex 7 give 3/3+1 = 2.
        val page = if (playOrder == 9999998) {
            (nextIndex - 1) / 3 + 1
        } else {
            (maxIndex - nextIndex) / 3 + 1
        }
        // This request sits outside the try below, so a failure on the PGC path reaches the
        // caller.
        val response = coroutineScope(
            PgcEpisodesFetcher(
                playlistId ?: 0,
                order,
                page,
                3
            )
        )
        val pgcEpisodeVideos = response.await()
        val episodeVideos = PgcEpisodeVideos.pgcConvert2Videos(pgcEpisodeVideos.data)
        if (episodeVideos.videos != null) {
            val list = ArrayList<Any>()
            if (nextIndex != -1) {
                // The slot within the page depends on plid and EPISODE_PER_PAGE. For example, plid
                // 1, nextIndex 7 and EPISODE_PER_PAGE 3 give 6 % 3 = 0, the first returned item.
                val index: Int = if (plid == 1) {
                    (nextIndex - 1) % EPISODE_PER_PAGE
                } else {
                    (maxIndex - nextIndex) % EPISODE_PER_PAGE
                }
                    // An index past the returned items yields an empty list, which still replaces
                    // nextEpisodeInfo.
                    if (index < episodeVideos.videos.size) {
                        list.add(episodeVideos.videos[index].id)
                        list.add(episodeVideos.videos[index].tvVerId)
                        list.add(cid)
                        list.add(episodeVideos.videos[index].videoOrder)
                        list.add(episodeVideos.videos[index].tvSubName)
                    }
                mNewRequest.reduce { copy(nextEpisodeInfo = list) }


            } else {
                DebugLogger.info("getNextEpisodeInfo in afterGetPgcData return for out of episode video index")
                list.add(playlistId ?: 0)
                mNewRequest.reduce {
                    copy(
                        nextEpisodeInfo = list
                    )
                }
            }
        } else {
            mNewRequest.reduce {
                copy(
                    nextEpisodeInfo = mutableListOf(playlistId ?: -1)
                )
            }
        }


        return
    }
    try {
        // With plid 1 this is a ceiling division over a 1-based index: nextIndex 100 gives page 2
        // and 101 gives page 3. Otherwise it counts back from maxIndex: maxIndex 120 and nextIndex
        // 100 give 20/50+1 = 1.
        var page: Int = if (plid == 1) {
            if (nextIndex % 50 == 0) {
                nextIndex / 50
            } else {
                nextIndex / 50 + 1
            }
        } else {
            (maxIndex - nextIndex) / 50 + 1
        }
        // This shadows plid for the request only, and isAddEpisode sends 0. The page above was
        // already computed from the passed plid.
        val plid = if (isAddEpisode) 0 else plid
        val response = coroutineScope(
            VrsEpisodesFetcher(

                playlistId, plid, page, 50
            )
        )
        val vrsEpisodeVideos = response.await()
        val episodeVideos = VrsEpisodeVideos.vrsConvert2Videos(vrsEpisodeVideos.data)
        if (episodeVideos.videos != null) {
            val list = ArrayList<Any>()
            // Without a current index there is nothing to search from, so the no-next value is
            // stored.
            if (currentIndex != -1) {
                var position = -1
                for (i in episodeVideos.videos.indices) {
                    if (currentVid == episodeVideos.videos[i].tvVerId) {
                        // If the matched episode is the last on the page, position stays -1 and
                        // the first item is used instead.
                        if (episodeVideos.videos.size > i + 1) {
                            position = i
                            if (episodeVideos.videos[position + 1].tvVerId != 0) {
                                list.add(episodeVideos.videos[position + 1].id)
                                list.add(episodeVideos.videos[position + 1].tvVerId)
                                list.add(cid)
                                list.add(position + 1)
                                list.add(episodeVideos.videos[position + 1].tvName)
                                break
                            } else {
                                // A following item with tvVerId 0 adds -1 and the scan goes on.
                                // Because position is now set, the first-item fallback below is
                                // skipped.
                                list.add(-1)
                            }
                        }
                    }
                }
                // no following episode found: fall back to the first one
                if (position == -1 && episodeVideos.videos.size > 0) {
                    list.add(episodeVideos.videos[0].id)
                    list.add(episodeVideos.videos[0].tvVerId)
                    list.add(cid)
                    list.add(0)
                    list.add(episodeVideos.videos[0].tvName)
                }

                mNewRequest.reduce {
                    copy(nextEpisodeInfo = list)
                }


            } else {
                mNewRequest.reduce {
                    copy(
                        nextEpisodeInfo = mutableListOf(playlistId ?: -1)
                    )
                }
            }
        } else {
            mNewRequest.reduce {
                copy(
                    nextEpisodeInfo = mutableListOf(playlistId ?: -1)
                )
            }
        }
    } catch (ex: Throwable) {
        // Errors are logged and nextEpisodeInfo falls back to the no-next-episode value.
        DebugLogger.info("getNextEpisodeInfo Throwable: " + ex.localizedMessage)
        mNewRequest.reduce {
            copy(
                nextEpisodeInfo = mutableListOf(playlistId ?: -1)
            )
        }
    }
}
