/*
 * Attaches a suppressed exception to a cause. On a known SDK below 19 it defers to
 * ThrowableSuppressor; otherwise it calls Throwable.addSuppressed by reflection and drops any
 * failure. BuildVersion reads SDK_INT once, by reflection.
 */
package util.suppress

import app.util.exception.ThrowableSuppressor

internal open class AddSuppressedStrategy : ThrowableSuppressor() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val currentSdk = BuildVersion.sdkInt
        if ((currentSdk != null) && (currentSdk < 19)) {
            super.addSuppressed(cause, exception)
        } else {
            try {
                Throwable::class.java.getDeclaredMethod(
                    "addSuppressed",
                    Throwable::class.java
                ).invoke(cause, exception)
            } catch (e: Exception) {
            }
        }
    }

    object BuildVersion {
        val sdkInt: Int?

        init {
            val version = try {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT").get(null)
            } catch (e: Throwable) {
                null
            }

            // A missing or non-positive value becomes null, which sends addSuppressed down the
            // reflective path.
            sdkInt = if (version is Int && version > 0) version else null
        }
    }
}
