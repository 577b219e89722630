package app.videodetail.mvi

import app.styles.AppLog
import app.userrepo.PgcAlbumCoroutine
import app.userrepo.VrsAlbumCoroutine
import app.video.response.VideoDetailState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class OnStartLoadJob(
    private val resultViewModel: VideoDetailViewModel,
    private val vid: String,
    private val cid: String,
    private val pageNo: Int,
    private val pageSize: Int?,
    private val tvId: String,
) {
    suspend fun run() {
        with(resultViewModel) {
            AppLog.logInfo(tag,"onStartLoad ")

            // The top bar data is loaded on IO in the view model's scope, so it is not awaited and
            // keeps running after run returns.
            viewModelScope.launch(Dispatchers.IO) { TopDataLoader(resultViewModel, vid, cid).load() }
            // A zero pageNo loads the VRS album, any other value the PGC album
            if (pageNo == 0) {
                // retainValue keeps the previous vrsAlbumInfo while this request is loading or has
                // failed; the PGC branch passes no retainValue.
                VrsAlbumCoroutine(pageSize, vid, tvId).let { request ->
                    coroutineScope(request)
                }.execute(retainValue = VideoDetailState::vrsAlbumInfo) { resource ->
                    copy(
                        vrsAlbumInfo = resource,
                        videoType = pageNo,
                    )
                }
            } else {
                // Only pageSize reaches the PGC request; vid and tvId are used only on the VRS
                // path.
                PgcAlbumCoroutine(pageSize).let { request ->
                    coroutineScope(request)
                }.execute { resource ->
                    copy(
                        pgcAlbumInfo = resource,
                        videoType = pageNo,
                    )
                }
            }
        }
    }
}
