/*
 * Holds a mutable list of Any-typed subscriptions next to fixed settings; each context property
 * copies the one before it, so all equal EmptyCoroutineContext.
 */
package app.mavericks.subscription

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SubscriptionOptions {
    val subscriptions = ArrayList<StateSubscription<Any>>()

    val isEnabled: Boolean = false
    val baseContext: CoroutineContext = EmptyCoroutineContext
    val scopeContext: CoroutineContext = baseContext
    val overrideContext: CoroutineContext = scopeContext
    val defaultContext: CoroutineContext = overrideContext
}
