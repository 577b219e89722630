/*
 * Launches a coroutine on the bus scope to emit the screen state.
 */
package app.videodetail

import kotlinx.coroutines.launch

fun postScreenState(state: Boolean) {
    ScreenEventBus.scope.launch {
        ScreenEventBus.screenStateFlow.emit(state)
    }
}
