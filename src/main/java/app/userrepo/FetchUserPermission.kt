package app.userrepo

import com.cybenia.tv.vod.lib.model.PermissionCheck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** UserRepository's play permission check as the suspend block the detail loader runs. */
class FetchUserPermission(private val aid: Int, private val vid: Int) :
    suspend (CoroutineScope) -> Deferred<PermissionCheck> {
    override suspend fun invoke(scope: CoroutineScope): Deferred<PermissionCheck> =
        UserRepository().userVideoPermission(aid, vid)
}
