// Stand-in for the drake Net library (not served by any registry), written from the app's callers:
// a request under construction (URL, headers, client, converter) that runs through OkHttp.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import kotlin.reflect.KType
import kotlin.reflect.javaType

abstract class BaseRequest {
    var httpUrl: HttpUrl.Builder = HttpUrl.Builder()
    var method: Method = Method.GET
    var converter: NetConverter = NetConfig.converter
    var okHttpRequest: Request.Builder = Request.Builder()
    var okHttpClient: OkHttpClient = NetConfig.okHttpClient
    private var group: Any? = null

    fun setPath(path: String) {
        httpUrl = path.toHttpUrl().newBuilder()
    }

    fun setTag(tag: Any?) {
        okHttpRequest.tag(tag)
    }

    fun setGroup(group: Any?) {
        this.group = group
    }

    fun setHeaders(headers: Headers) {
        okHttpRequest.headers(headers)
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    fun setHeader(name: String, value: String) {
        okHttpRequest.header(name, value)
    }

    fun setClient(block: OkHttpClient.Builder.() -> Unit) {
        okHttpClient = okHttpClient.newBuilder().apply(block).build()
    }

    abstract fun param(name: String, value: String?)

    fun param(name: String, value: Number?) = param(name, value?.toString())

    fun param(name: String, value: Boolean?) = param(name, value?.toString())

    protected open fun body(): RequestBody? = null

    fun buildRequest(): Request = okHttpRequest
        .method(method.name, body())
        .url(httpUrl.build())
        .tag(NetConverter::class.java, converter)
        .build()

    /** Runs the call on this thread and converts the response into the given type. */
    @OptIn(ExperimentalStdlibApi::class)
    fun <M> execute(type: KType): M {
        val response = okHttpClient.newCall(buildRequest()).execute()
        try {
            @Suppress("UNCHECKED_CAST")
            return response.request.converter().onConvert<M>(type.javaType, response) as M
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
}

/** Parameters go into the URL's query. */
open class UrlRequest : BaseRequest() {
    override fun param(name: String, value: String?) {
        httpUrl.setQueryParameter(name, value)
    }
}

/**
 * Parameters go into a form body; once a part is added to partBody the request is sent as a
 * multipart form that also carries the form's fields.
 */
class BodyRequest : BaseRequest() {
    val formBody = FormBody.Builder()
    val partBody = MultipartBody.Builder()

    override fun param(name: String, value: String?) {
        if (value != null) formBody.add(name, value)
    }

    override fun body(): RequestBody {
        val form = formBody.build()
        return try {
            // Throws when no part was added.
            partBody.build()
            for (i in 0 until form.size) {
                partBody.addFormDataPart(form.name(i), form.value(i))
            }
            partBody.setType(MultipartBody.FORM).build()
        } catch (e: IllegalStateException) {
            form
        }
    }
}

fun Request.converter(): NetConverter = tag(NetConverter::class.java) ?: NetConfig.converter

fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)
