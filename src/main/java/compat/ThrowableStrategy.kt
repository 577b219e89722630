/*
 * Reads the platform SDK level reflectively once, when SdkIntHolder is first used, and leaves
 * sdkInt null if it cannot be read.
 */
package compat

import util.suppress.AddSuppressedStrategy

internal class ThrowableStrategy : AddSuppressedStrategy() {
    object SdkIntHolder {
        @JvmField
        val sdkInt: Int?

        init {
            // Any failure, such as the class being absent off Android, becomes null instead of
            // escaping the initializer.
            val fieldSdkInt: Any? = try {
                (Class.forName("android.os.Build\$VERSION").getField("SDK_INT")).get(null)
            } catch (_: Throwable) {
                null
            }
            // only a positive reported SDK level counts as known
            sdkInt = if (fieldSdkInt is Int && fieldSdkInt > 0) fieldSdkInt else null
        }
    }
}
