// Stand-in for the drake Net library (not served by any registry), written from the app's callers:
// the Deferred a request hands back.
package com.drake.net.internal

import kotlinx.coroutines.Deferred

class NetDeferred<M>(private val deferred: Deferred<M>) : Deferred<M> by deferred
