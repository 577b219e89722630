// Stand-in for the drake Net library (not served by any registry), written from the app's callers:
// Get/Post start the request on Dispatchers.IO in the caller's scope and parse the body into M; a failed
// request fails only its Deferred (the callers catch it at await; its parent is a supervisor job under
// the caller's job that ends with the request), while the end of the caller's scope still cancels it.
package com.drake.net

import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.reflect.typeOf

inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = SupervisorJob(coroutineContext[Job]).let { job -> async(Dispatchers.IO + job) {
    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    request.setTag(tag)
    block?.invoke(request)
    request.okHttpRequest.setKType(typeOf<M>())
    request.execute<M>(typeOf<M>())
}.also { job.complete() } }

inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = SupervisorJob(coroutineContext[Job]).let { job -> async(Dispatchers.IO + job) {
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setTag(tag)
    block?.invoke(request)
    request.okHttpRequest.setKType(typeOf<M>())
    request.execute<M>(typeOf<M>())
}.also { job.complete() } }
