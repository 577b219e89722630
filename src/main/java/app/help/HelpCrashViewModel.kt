/*
 * Holds the loaded help tabs; helpDataFlow replays its latest list to new collectors, while
 * publicHelpDataFlow exposes the same stream read-only.
 */
package app.help

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class HelpCrashViewModel : ViewModel() {
    val helpDataFlow = MutableSharedFlow<MutableList<HelpItem>>(replay = 1)
    val publicHelpDataFlow: SharedFlow<MutableList<HelpItem>> =
        this.helpDataFlow.asSharedFlow()
    val helpLiveData = MutableLiveData<MutableList<HelpItem>>()
}
