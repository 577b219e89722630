/*
 * Fixes StateSubscription to the Any state type and passes scope, active flag, store and context
 * override straight to the base constructor, adding no behavior of its own.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package app.mavericks.subscription

import kotlin.coroutines.CoroutineContext
import com.airbnb.mvrx.MavericksStateStore
import kotlinx.coroutines.CoroutineScope

class DefaultSubscription(
    scope: CoroutineScope,
    isActive: Boolean,
    stateHolder: MavericksStateStore<Any>,
    subscriptionCoroutineContextOverride: CoroutineContext,
) : StateSubscription<Any>(
    isActive = isActive,
    stateHolder = stateHolder,
    scope = scope,
    subscriptionCoroutineContextOverride = subscriptionCoroutineContextOverride,
)
