package compress

import java.net.URLDecoder

/** Values that a casting phone puts into the DIDL metadata arrive URL-encoded. */
object OralDrmState {
    @JvmStatic
    fun process(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        return try {
            URLDecoder.decode(value, "UTF-8")
        } catch (e: IllegalArgumentException) {
            value
        }
    }
}
