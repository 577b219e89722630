/*
 * Requests the pay commodities for one video and stores the resulting resource in
 * videoDetailFilmCommodities through execute.
 */
package app.videodetail.mvi

import app.userrepo.PayCommoditiesRequest
import kotlinx.coroutines.coroutineScope

class RequestPayInfoJob(
    private val viewModel2: VideoDetailViewModel,
    private val vipType: Int?,
    private val payType: Int?,
    private val pageNo: Int,
    private val isFree: Boolean,
    private val vid: String,
    private val cid: String
) {
    suspend fun run() {
        with(viewModel2) {
            // A null vipType or payType is sent as 0, and cid is passed before vid.
            coroutineScope(PayCommoditiesRequest(vipType ?: 0, payType ?: 0, pageNo, isFree, cid, vid)).execute {
                copy(videoDetailFilmCommodities = it)
            }
        }
    }
}
