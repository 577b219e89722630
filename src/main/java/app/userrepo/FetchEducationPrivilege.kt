package app.userrepo

import com.cybenia.tv.vod.account.payment.EducationPrivilege
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/** UserRepository's education privilege request as the suspend block the detail loader runs. */
class FetchEducationPrivilege(private val aid: Int?, private val vid: Int?) :
    suspend (CoroutineScope) -> Deferred<EducationPrivilege> {
    override suspend fun invoke(scope: CoroutineScope): Deferred<EducationPrivilege> =
        UserRepository().loadEducationPrivilegeInfo(aid, vid)
}
