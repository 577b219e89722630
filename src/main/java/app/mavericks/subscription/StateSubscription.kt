/*
 * Base holder for a subscription's active flag, state store, coroutine scope and context override,
 * all exposed as read-only constructor properties.
 */
@file:OptIn(com.airbnb.mvrx.InternalMavericksApi::class)

package app.mavericks.subscription

import kotlin.coroutines.CoroutineContext
import com.airbnb.mvrx.MavericksStateStore
import kotlinx.coroutines.CoroutineScope

abstract class StateSubscription<S : Any>(
    val isActive: Boolean,
    val stateHolder: MavericksStateStore<S>,
    val scope: CoroutineScope,
    val subscriptionCoroutineContextOverride: CoroutineContext,
)
