package app.util.exception

import strategy.ThrowableStrategy

/**
 * One ThrowableStrategy is shared by every caller for the whole process.
 */
object SharedStrategy {
    @JvmField
    val strategy: ThrowableStrategy = ThrowableStrategy()
}
