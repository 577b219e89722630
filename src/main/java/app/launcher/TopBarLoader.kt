package app.launcher

import com.cybenia.tv.vod.lib.model.TopInfo

class TopBarLoader(
    private val viewModel: MainViewModel,
    private val passport: String,
    private val token: String,
) {
    suspend fun load() {
        try {
            val result = sc.f_2.d {
                TopBarFetchCoroutine(passport, token).fetch(this)
            }
            val topInfo = result.o() as TopInfo
            // A response whose data is null still counts as SUCCESS but carries a null payload, so
            // observers must handle success without data.
            if (topInfo.getData() != null) {
                viewModel.topBarData.i(Resource(ResultStatus.SUCCESS, topInfo, null))
            } else {
                viewModel.topBarData.i(Resource(ResultStatus.SUCCESS, null, null))
            }
        } catch (e: Exception) {
            viewModel.topBarData.i(
                Resource(
                    ResultStatus.ERROR,
                    null,
                    ResultMessage(e.localizedMessage, 2)
                )
            )
        }
    }
}
