/*
 * Gson-mapped response holding the tab list, message and status, each nullable when absent.
 */
package app.help

import com.google.gson.annotations.SerializedName

data class HelpCrashResponseBean(
    @SerializedName("data") val tabData: MutableList<HelpCrashTabResponse>? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: Int? = null,
)
