/*
 * Adapter listener for play settings rows, plus small fillers for parameter maps. Each bind clears
 * the fragment's refresh-on-show and refresh-on-resume flags and, for BindingRowPresenter rows,
 * sets a SettingsActionListener tied to the fragment as the presenter's holder state. The nested
 * fillers each write at most one map entry: a fixed page id, an int read from a shared IntRef, or
 * nothing.
 */
package app.setting2

import app.tv.listeners.SettingsActionListener
import androidx.leanback.widget.ItemBridgeAdapter
import app.styles.AppLog
import app.leanback.presenter.BindingRowPresenter
import com.cybenia.tv.vod.activity.setting.play.PlaySettingFragment
import kotlin.jvm.internal.Ref

class PlaySettingRowListener(private val fragment: PlaySettingFragment) : ItemBridgeAdapter.AdapterListener() {
    /**
     * Runs for every bound row, so both refresh flags stay false after any bind, and rows with
     * other presenter types get no action listener.
     */
    override fun onBind(viewHolder: ItemBridgeAdapter.ViewHolder) {
        fragment.refreshOnShow = false
        fragment.refreshOnResume = false
        AppLog.logVerbose("setAdapterListener")
        val bindingRowPresenter = viewHolder.presenter
        if (bindingRowPresenter is BindingRowPresenter) {
            bindingRowPresenter.holderState = SettingsActionListener(fragment)
        }
    }

    /**
     * Records the value held in the int reference under "options".
     */
    class OptionsRecorder constructor(private val value: Ref.IntRef) : (HashMap<String, Any>) -> Unit {
        /**
         * The reference is read when the map is filled, not when the recorder is built, so later
         * changes to the shared IntRef are what get written.
         */
        override fun invoke(map: HashMap<String, Any>) {
            map["options"] = value.element
        }
    }

    /**
     * Writes the same fixed page id as PAGE_ID_MAP_INIT, as do the second to fifth page id
     * recorders below, so they are interchangeable.
     */
    object PageIdRecorder : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["pageId"] = "1046"
        }
    }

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
     * Records the value held in the int reference under the skip intro/outro key.
     */
    class SkipFilterFiller constructor(private val value: Ref.IntRef) : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["跳过片头片尾"] = value.element
        }
    }

    object ThirdPageIdRecorder : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["pageId"] = "1046"
        }
    }

    /**
     * Same behaviour as OptionsRecorder: writes the IntRef's value at call time under options.
     */
    class SecondOptionsRecorder constructor(private val value: Ref.IntRef) : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["options"] = value.element
        }
    }

    object FourthPageIdRecorder : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["pageId"] = "1046"
        }
    }

    class ThirdOptionsRecorder constructor(private val value: Ref.IntRef) : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["options"] = value.element
        }
    }

    object FifthPageIdRecorder : (HashMap<String, Any>) -> Unit {
        override fun invoke(map: HashMap<String, Any>) {
            map["pageId"] = "1046"
        }
    }

}
