/*
 * Converts responses for the Net library. It tries the default converter first and, for a 2xx body
 * it cannot handle, reads the body's status field: "0" decodes the whole body with
 * kotlinx.serialization, and any other value throws ResponseException with the body's message.
 * Bodies that are not JSON objects, or lack a status, are decoded directly. Non-2xx codes map to
 * request, server or conversion exceptions.
 */
package app.json

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException

import java.lang.reflect.Type

import kotlin.reflect.KType

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import app.resources.ErrorStringIds

class JsonResponseConverter : NetConverter {
    /**
     * Compared as a string against the status field's value.
     */
    private val successCode = "0"
    private val statusKey = "status"
    private val messageKey = "message"

    // 按构建配置生成 Json 实例
    private val json: Json = Json { JsonConfigAction.invoke(this) }

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        try {
            // 普通对象或集合类型
            return NetConverter.DEFAULT.onConvert(succeed, response)
        } catch (ex: ConvertException) {
            val code = response.code
            when (code) {
                in 200..299 -> {
                    val body = response.body?.string() ?: return null
                    // The target type comes from a KType tag on the request; without that tag the
                    // result is null even for a valid body.
                    val kType = response.request.tag(KType::class.java) ?: return null

                    try {
                        // JsonObject
                        val jsonObject = JSONObject(body)
                        // getString throws JSONException when status is missing, which sends the
                        // body straight to decode. So does JSONObject when the body is not an
                        // object, such as "[1,2]".
                        val status = jsonObject.getString(statusKey)
                        if (status == successCode)
                            return decode(body, kType) // 解析
                        // Example: {"status":"2","message":"bad"} throws ResponseException("bad").
                        // When message is absent, the app's no_error_message string is used.
                        val errorMessage = jsonObject.optString(
                            messageKey,
                            NetConfig.app.getString(ErrorStringIds.no_error_message)
                        )
                        // ResponseException is not a JSONException, so it escapes the catch below
                        // and reaches the caller.
                        throw ResponseException(response, errorMessage)
                    } catch (e: JSONException) {
                        return decode(body, kType)
                    }
                }
                in 400..499 -> throw RequestParamsException(response, code.toString())
                in 500..Int.MAX_VALUE -> throw ServerResponseException(response, code.toString())
                else -> throw ConvertException(response)
            }
        }
    }

    /** Decodes the whole body (nothing may follow the value) as the request's type. */
    fun <R> decode(body: String, kType: KType): R? {
        // The serializer is resolved from kType at runtime, so the cast to R is unchecked. A type
        // mismatch would only show up where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return json.decodeFromString(json.serializersModule.serializer(kType), body) as R
    }
}
