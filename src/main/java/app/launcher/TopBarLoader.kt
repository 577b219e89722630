/*
 * Fetches top-bar information and posts it to MainViewModel.topBarData as SUCCESS, or as ERROR
 * with code 2 when any exception is thrown.
 */
package app.launcher

import com.cybenia.tv.vod.lib.model.TopInfo
import kotlinx.coroutines.coroutineScope

class TopBarLoader(
    private val viewModel: MainViewModel,
    private val passport: String,
    private val token: String,
) {
    suspend fun load() {
        try {
            val topInfo = coroutineScope {
                TopBarFetchCoroutine(passport, token).fetch(this).await()
            }
            // A response whose getData() is null still counts as SUCCESS, but it is posted with a
            // null payload instead of the TopInfo.
            if (topInfo.getData() != null) {
                viewModel.topBarData.postValue(Resource(ResultStatus.SUCCESS, topInfo, null))
            } else {
                viewModel.topBarData.postValue(Resource(ResultStatus.SUCCESS, null, null))
            }
        } catch (e: Exception) {
            viewModel.topBarData.postValue(
                Resource(
                    ResultStatus.ERROR,
                    null,
                    ResultMessage(e.localizedMessage, 2)
                )
            )
        }
    }
}
