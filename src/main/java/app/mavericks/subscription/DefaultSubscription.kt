package app.mavericks.subscription

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Subscription over an untyped default state holder, passing every argument through to the base.
 */
class DefaultSubscription(
    scope: CoroutineScope,
    isActive: Boolean,
    stateHolder: DefaultStateHolder<Any>,
    subscriptionCoroutineContextOverride: CoroutineContext,
) : StateSubscription<Any>(
    isActive = isActive,
    stateHolder = stateHolder,
    scope = scope,
    subscriptionCoroutineContextOverride = subscriptionCoroutineContextOverride,
)
