/*
 * Fetches a permission check for one video and writes the awaited result into the view model's
 * state as videoPermissionCheck. Any Throwable thrown while fetching or in the first reduce goes
 * to the catch, which sets that field to null, so a failed call leaves null rather than an earlier
 * check.
 */
package app.videodetail.mvi

import app.userrepo.PermissionCheckFetcher
import kotlinx.coroutines.coroutineScope

class LoadIphoneMKeyJob(
    private val viewModel: VideoDetailViewModel, private val vid: String,
    private val cid: String,
    private val pageNo: Int,
    private val pageSize: Int,
    private val tvId: String,
    private val albumId: String,
    private val channelId: String,
    private val categoryId: String,
    private val ipAddress: String,
    private val mkey: String,
    private val userAgent: String,
    private val deviceId: String
) {
    suspend fun run() {
        try {
            // The fetcher takes its twelve identifiers by position, so its argument order, not the
            // constructor's, decides which value goes where.
            val iphoneMKeyData = coroutineScope(
                PermissionCheckFetcher(
                    vid,
                    cid,
                    pageNo,
                    pageSize,
                    categoryId,
                    channelId,
                    deviceId,
                    albumId,
                    tvId,
                    userAgent,
                    mkey,
                    ipAddress
                )
            ).await()

            viewModel.reduce {
                copy(
                    videoPermissionCheck = iphoneMKeyData,
                )
            }
        } catch (ex: Throwable) {
            viewModel.reduce {
                copy(
                    videoPermissionCheck = null,
                )
            }
        }
    }
}
