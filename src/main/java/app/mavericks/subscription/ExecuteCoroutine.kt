package app.mavericks.subscription

import kotlinx.coroutines.Deferred

/** Suspending call that awaits the wrapped [Deferred] when invoked. */
internal class ExecuteCoroutine<S : Any>(private val flow: Deferred<S>) : suspend () -> S {
    /**
     * Suspends until the deferred completes, then returns its result or rethrows its failure.
     */
    override suspend fun invoke(): S = flow.await()
}
