/*
 * Holds one shared ThrowableStrategy, created when this object first loads.
 */
package app.util.exception

import compat.ThrowableStrategy

internal object SharedStrategy {
    @JvmField
    val strategy: ThrowableStrategy = ThrowableStrategy()
}
