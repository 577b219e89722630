/*
 * Launches a coroutine on the bus scope to emit one home event.
 */
package app.videodetail

import kotlinx.coroutines.launch

fun postHomeEvent() {
    ScreenEventBus.scope.launch {
        ScreenEventBus.homeEventFlow.emit(Unit)
    }
}
