// Stand-in for the drake Net library (not served by any registry), written from the app's callers:
// Get/Post start the request on Dispatchers.IO in the caller's scope and parse the body into M. A failed
// request fails only its Deferred (a supervisor job): the callers catch it around await().
package com.drake.net

import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlin.reflect.typeOf

inline fun <reified M> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO + SupervisorJob()) {
    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    request.setTag(tag)
    block?.invoke(request)
    request.okHttpRequest.setKType(typeOf<M>())
    request.execute<M>(typeOf<M>())
}

inline fun <reified M> CoroutineScope.Post(
    path: String,
    tag: Any? = null,
    noinline block: (BodyRequest.() -> Unit)? = null
): Deferred<M> = async(Dispatchers.IO + SupervisorJob()) {
    val request = BodyRequest()
    request.setPath(path)
    request.method = Method.POST
    request.setTag(tag)
    block?.invoke(request)
    request.okHttpRequest.setKType(typeOf<M>())
    request.execute<M>(typeOf<M>())
}
