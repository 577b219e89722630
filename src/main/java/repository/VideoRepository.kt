package repository

import app.userrepo.PgcAlbumCoroutine
import app.userrepo.PgcPlayRequest
import app.userrepo.fetchVideoInfo
import com.cybenia.tv.vod.lib.model.PgcAlbumInfo
import com.cybenia.tv.vod.lib.model.PgcPlayList
import com.cybenia.tv.vod.lib.model.VideoInfo
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope

/**
 * The play requests of the detail screen and the home player: a PGC album, a PGC play list and a
 * VRS video's info, each answered as a Deferred.
 */
class VideoRepository {
    suspend fun requestPgcAlbumInfo(videoId: Int?): Deferred<PgcAlbumInfo> =
        coroutineScope(PgcAlbumCoroutine(videoId))

    suspend fun requestPgcPlayList(videoId: Int?): Deferred<PgcPlayList> =
        coroutineScope(PgcPlayRequest(videoId))

    suspend fun requestVideoInfo(aid: Int?, vid: Int?, passport: String?, withDts: Boolean?): Deferred<VideoInfo> =
        fetchVideoInfo(aid, vid, passport, withDts)
}
