package app.melrivia

import app.close.StatisticsReporter

import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.cybenia.tv.vod.model.MelriVia
import com.sh.ott.video.vv.UrlInterceptor

import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope

import oc.q_2

import okhttp3.Response

import android.content.Context

public class NetGetCoroutine(
    private val url: String, private val body: Any? = null,
    private val block: (s3.e_2.() -> Unit)? = null
)
{
    public suspend operator fun invoke(scope: CoroutineScope): MelriVia {
        val request = UrlInterceptor.create(scope)
        request.g(url)
        // Set before the caller's block runs, so the block can override it.
        request.c = 1
        request.e(scope.coroutineContext[sc.y_2.a_2.a])
        request.h(body)
        // Runs after the url, tag and body are set, so headers added here apply to the final
        // request.
        block?.invoke(request)
        val context: Context = j3.a_2.a
        s3.d_2.a(request.d, typeOf<MelriVia>())
        // Blocking call; the caller runs this on Dispatchers.IO.
        val response: Response = request.e.newCall(request.c()).execute()
        try {
            val payload = StatisticsReporter.getConverter(response.request).a(q_2.d(typeOf<MelriVia>()), response)
            return payload as MelriVia
        } catch (e: NetException) {
            throw e
        } catch (t: Throwable) {
            throw ConvertException(response, null, t)
        }

    }
}
