/*
 * Runs one typed GET: invoke builds a UrlRequest for the URL, ties it to the caller's Job, applies
 * the optional block, and returns the response converted to MelriVia.
 */
package app.melrivia

import com.cybenia.tv.vod.model.MelriVia
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType

import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

public class NetGetCoroutine(
    private val url: String, private val body: Any? = null,
    private val block: (UrlRequest.() -> Unit)? = null
)
{
    public suspend operator fun invoke(scope: CoroutineScope): MelriVia {
        val request = UrlRequest()
        request.setPath(url)
        request.method = Method.GET
        request.setGroup(scope.coroutineContext[Job])
        request.setTag(body)
        // The block runs after the defaults, so it can override the path, method or tag.
        block?.invoke(request)
        request.okHttpRequest.setKType(typeOf<MelriVia>())
        return request.execute(typeOf<MelriVia>())
    }
}
