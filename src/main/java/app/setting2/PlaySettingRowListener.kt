package app.setting2

import app.tv.listeners.SettingsActionListener
import androidx.leanback.widget.r_2
import app.styles.AppLog
import com.base_leanback.persenter.BaseListRowPresenter
import kotlin.jvm.internal.s_2

/**
 * Row listener that wires the settings action listener into each bound list row.
 */
class PlaySettingRowListener(private val fragment: PlaySettingFragment) : r_2.b_2() {
    override fun b(viewHolder: r_2.d_2) {
        // Both refresh flags are cleared before the row gets its listener.
        fragment.refreshOnShow = false
        fragment.refreshOnResume = false
        AppLog.logVerbose("setAdapterListener")
        val bindingRowPresenter = viewHolder.a
        // Only BaseListRowPresenter rows get the settings action listener; other presenters are
        // left as they are.
        if (bindingRowPresenter is BaseListRowPresenter) {
            bindingRowPresenter.holderState = SettingsActionListener(fragment)
        }
    }

    /**
     * Records the value held in s_2 under "options".
     */
    class OptionsRecorder constructor(private val value: s_2) : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["options"] = value.a
        }
    }

    /**
     * The page id recorders all write the same "1046" page id.
     */
    object PageIdRecorder : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["pageId"] = "1046"
        }
    }

    /**
     * Used where the event carries no extra parameters.
     */
    object EmptyParamsRecorder : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            // Adds no parameters.
        }
    }

    object SecondPageIdRecorder : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["pageId"] = "1046"
        }
    }

    /**
     * Records the value held in s_2 under the skip intro/outro key.
     */
    class SkipFilterFiller constructor(private val value: s_2) : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["跳过片头片尾"] = value.a
        }
    }

    object ThirdPageIdRecorder : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["pageId"] = "1046"
        }
    }

    class SecondOptionsRecorder constructor(private val value: s_2) : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["options"] = value.a
        }
    }

    object FourthPageIdRecorder : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["pageId"] = "1046"
        }
    }

    class ThirdOptionsRecorder constructor(private val value: s_2) : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["options"] = value.a
        }
    }

    object FifthPageIdRecorder : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["pageId"] = "1046"
        }
    }

}
