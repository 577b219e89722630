package app.state

import com.cybenia.tv.vod.lib.model.AdvertisingCopyModel

/**
 * Process-wide start state. The start-up config sets the ad copy once its batch is read; the boot
 * screens mark the boot while it runs and when the boot page has resumed.
 */
object AppState {
    /** The ad copy of the last start-up config batch; null until one was read. */
    @JvmField
    var advertisingCopy: AdvertisingCopyModel? = null

    @JvmField
    var isBooting = false

    @JvmField
    var bootResumed = false

    /** Cleared once an enter tag starting with "1" has been reported for a deep-link start. */
    @JvmField
    var enterFlag = true
}
