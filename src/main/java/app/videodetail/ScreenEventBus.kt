/*
 * A shared event bus whose main-thread supervisor scope runs emitters. Both flows have no replay,
 * so events sent with no subscriber are dropped.
 */
package app.videodetail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

object ScreenEventBus {
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob().plus(Dispatchers.Main))

    val screenStateFlow: MutableSharedFlow<Boolean> =
        MutableSharedFlow()

    val homeEventFlow: MutableSharedFlow<Unit> =
        MutableSharedFlow()

}
