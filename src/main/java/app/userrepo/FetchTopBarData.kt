package app.userrepo

import com.cybenia.tv.vod.lib.model.TopInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** UserRepository's top bar request as the suspend block the detail loader runs in coroutineScope. */
class FetchTopBarData(private val passport: String, private val token: String) :
    suspend (CoroutineScope) -> Deferred<TopInfo> {
    override suspend fun invoke(scope: CoroutineScope): Deferred<TopInfo> =
        UserRepository().fetchTopBarData(passport, token)
}
