package app.teenager

import app.compress.MmkvUtils
import com.velravia.manager.RequestManager
import com.velravia.model.EventInfo

/**
 * Teenager mode: it is on while a lock password is stored under "teenager_password" (the lock
 * screen stores it when the mode is turned on and clears it when the mode is turned off).
 */
class TeenagerMode private constructor() {

    /** The night window last passed with the password, stored by the lock screen. */
    @JvmField
    var intervalTime: String = ""

    fun statistic(eventId: Int) {
        reportAction(eventId)
    }

    companion object {
        const val KEY_PASSWORD = "teenager_password"

        private val instance = TeenagerMode()

        @JvmStatic
        fun getInstance(): TeenagerMode = instance

        @JvmStatic
        fun isTeenager(): Boolean = MmkvUtils.getString(KEY_PASSWORD, "").isNotEmpty()

        @JvmStatic
        fun isEnabled(): Boolean = isTeenager()

        /** Reports a click on a teenager-mode control. */
        @JvmStatic
        fun reportAction(eventId: Int) {
            RequestManager.getInstance().reportEvent(EventInfo(eventId, "clk"), null, null, null)
        }

        @JvmStatic
        fun reportEvent(eventId: Int) {
            reportAction(eventId)
        }
    }
}
