/*
 * A leanback row presenter that also owns the logout-and-exit flow. LogoutAction is the entry
 * point: signed-in users go through a server logout whose result LogoutObserver reports back to
 * clearLocalDataAndExit, while others reach that method directly. The nested objects are function
 * values: EmptyAction does nothing, and each PageIdMapper writes a pageId into a parameter map.
 */
package app.privacy

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter
import app.account.ToastUtil
import app.account2.LoginSession
import app.account3.UpdateStarter
import app.compress.MmkvUtils
import app.leanback.presenter.BindingRowPresenter
import app.network.ApiClient
import app.startup.StartupInitializer
import com.velravia.manager.RequestManager

/**
 * context is read by LogoutObserver for its toasts and by clearLocalDataAndExit, which hands its
 * applicationContext to UpdateStarter.
 */
class LogoutPresenter(val context: Context): BindingRowPresenter() {
    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        return super.createRowViewHolder(parent)
    }

    @SuppressLint("RestrictedApi")
    override fun initializeRowViewHolder(vh: RowPresenter.ViewHolder) {
        super.initializeRowViewHolder(vh)
        (vh as ListRowPresenter.ViewHolder).gridView.focusScrollStrategy = 1
        // The listener receives this presenter and the holder. It is stored in holderState, so
        // each newly initialized row replaces the one stored before.
        val multiFocusListener = PrivacySettingItemListener(this, vh)
        holderState = multiFocusListener
    }

    /**
     * Runs the local reset in a fixed order: toast, clear login info, reset the stored
     * privacy-alert value, update RequestManager, start the updater, then stop processes.
     */
    fun clearLocalDataAndExit() {
        ToastUtil.showToast(context, "正在清除本地信息，即将退出应用！")
        LoginSession.clearLoginInfo()
        MmkvUtils.putInt(0, "KEY_ALERT_PRIVACY_VERSION")
        // The passport is read here, after login info has been cleared, so RequestManager gets the
        // value left after the clear rather than the old one.
        RequestManager.setUserParams(LoginSession.getPassport(), "0")

        UpdateStarter.start(context.applicationContext)
        // Placed last so that it runs after every stored value has been reset.
        StartupInitializer.stopAndKillProcesses(context)
    }

    // A signed-in user is logged out on the server before local data is cleared.
    class LogoutAction(private val obj: LogoutPresenter) : Function0<Unit> {
        override operator fun invoke(): Unit {
            if (LoginSession.isLogin) {
                // Local data is cleared only if the observer sees status 200; on a stream error it
                // only shows a toast, so local data stays in place.
                ApiClient.subscribeDefault(ApiClient.mainApi.logout(), LogoutObserver(obj))
            } else {
                obj.clearLocalDataAndExit()
            }
        }
    }

    /**
     * A no-op for callers that require a Function0<Unit>.
     */
    object EmptyAction : Function0<Unit> {
        override operator fun invoke(): Unit {}
    }

    /**
     * Each mapper changes the given map in place and overwrites any existing pageId; all ten write
     * the same value.
     */
    object FirstPageIdMapper : Function1<HashMap<String, String>, Unit> {
        override operator fun invoke(params: HashMap<String, String>): Unit {
            params["pageId"] = "1032"
        }
    }

    object SecondPageIdMapper : Function1<HashMap<String, String>, Unit> {
        override operator fun invoke(params: HashMap<String, String>): Unit {
            params["pageId"] = "1032"
        }
    }

    object ThirdPageIdMapper : Function1<HashMap<String, String>, Unit> {
        override operator fun invoke(params: HashMap<String, String>): Unit {
            params["pageId"] = "1032"
        }
    }

    object FourthPageIdMapper : Function1<HashMap<String, String>, Unit> {
        override operator fun invoke(params: HashMap<String, String>): Unit {
            params["pageId"] = "1032"
        }
    }

    object FifthPageIdMapper : Function1<HashMap<String, String>, Unit> {
        override operator fun invoke(params: HashMap<String, String>): Unit {
            params["pageId"] = "1032"
        }
    }

    object SixthPageIdMapper : Function1<HashMap<String, String>, Unit> {
        override operator fun invoke(params: HashMap<String, String>): Unit {
            params["pageId"] = "1032"
        }
    }

    object SeventhPageIdMapper : Function1<HashMap<String, String>, Unit> {
        override operator fun invoke(params: HashMap<String, String>): Unit {
            params["pageId"] = "1032"
        }
    }

    object EighthPageIdMapper : Function1<HashMap<String, String>, Unit> {
        override operator fun invoke(params: HashMap<String, String>): Unit {
            params["pageId"] = "1032"
        }
    }

    object NinthPageIdMapper : Function1<HashMap<String, String>, Unit> {
        override operator fun invoke(params: HashMap<String, String>): Unit {
            params["pageId"] = "1032"
        }
    }

    object TenthPageIdMapper : Function1<HashMap<String, String>, Unit> {
        override operator fun invoke(params: HashMap<String, String>): Unit {
            params["pageId"] = "1032"
        }
    }
}
