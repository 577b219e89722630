/*
 * Converts a response through Converter.Default first, and only when that throws ConvertException
 * falls back by HTTP status. 2xx bodies are parsed with GsonConverter's gson into the requested
 * type. 4xx and 5xx become request or server exceptions carrying the code as text. Other codes end
 * in a new ConvertException.
 */
package app.json

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ServerResponseException

import java.lang.reflect.Type

import okhttp3.Response

import org.json.JSONException

import unnamed.GsonConverter

abstract class AbstractResponseConverter(successCodes: ArrayList<String>) : Converter {

    /**
     * Holds the list passed in, not a copy, so later changes by the caller show through.
     */
    val successCodes: List<String> = successCodes

    override fun <R> convert(succeed: Type, response: Response): R? {
        try {
            // 普通对象或集合类型
            return Converter.Default.convert(succeed, response)
        } catch (ex: ConvertException) {
            val code = response.code
            // For example, 404 throws RequestParamsException with message "404", 503 throws
            // ServerResponseException, and 302 falls to the else branch.
            when (code) {
                in 200..299 -> {
                    // 2xx 反序列异常改由JSON解析
                    val body = response.body?.string() ?: return null

                    try {
                        return (this as GsonConverter).gson.fromJson<R>(body, succeed)
                    } catch (e: JSONException) {
                        return (this as GsonConverter).gson.fromJson<R>(body, succeed)
                    }
                }
                in 400..499 -> throw RequestParamsException(response, code.toString())
                in 500..Int.MAX_VALUE -> throw ServerResponseException(response, code.toString())
                else -> throw ConvertException(response)
            }
        }
    }

}
