/*
 * Requests DRM play info for a page and tvId through the view model's execute, which stores the
 * resulting resource in drmPlayInfoData.
 */
package app.videodetail.mvi

import app.userrepo.DrmPlayInfoCoroutine
import kotlinx.coroutines.coroutineScope

class RequestDrmPlayInfoJob(
    private val viewModel2: VideoDetailViewModel,
    private val pageNo: Int?,
    private val pageSize: Int,
    private val tvId: String,
    private val autoPlay: Boolean,
) {
    suspend fun run() {
        with(viewModel2) {
            coroutineScope(DrmPlayInfoCoroutine(pageNo, pageSize, tvId))
                .execute { resource ->
                    copy(
                        drmPlayInfoData = resource.apply {
                            // The caller's autoPlay flag is copied onto the response data; if data
                            // is null, nothing is set.
                            data?.autoPlay = autoPlay
                        }
                    )
                }
        }
    }
}
