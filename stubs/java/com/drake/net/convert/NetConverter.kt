// Stand-in for the drake Net library (not served by any registry), written from the app's callers:
// turns a response into the requested type (String as is, anything else through Gson).
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ServerResponseException
import com.google.gson.Gson
import okhttp3.Response
import java.lang.reflect.Type

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object DEFAULT : NetConverter {
        private val gson = Gson()

        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            val code = response.code
            when {
                code in 400..499 -> throw RequestParamsException(response, code.toString())
                code >= 500 -> throw ServerResponseException(response, code.toString())
                code !in 200..299 -> throw ConvertException(response, code.toString())
            }
            if (succeed == Response::class.java) return response as R
            val body = response.body?.string() ?: return null
            if (succeed == String::class.java) return body as R
            return gson.fromJson<R>(body, succeed)
        }
    }
}
