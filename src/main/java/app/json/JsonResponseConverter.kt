package app.json

import bd.f_2
import bd.r_2

import json.serial.s_2
import json.serial.u

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException

import java.lang.reflect.Type

import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

import app.resources.ErrorStringIds

class JsonResponseConverter : Converter {
    private val successCode = "0"
    private val statusKey = "status"
    private val messageKey = "message"

    private val json: r_2

    init {
        // 按构建配置生成 Json 实例，并校验配置项
        val builder = bd.d_2(bd.a_2.d)
        JsonConfigAction.invoke(builder)
        // Mirrors the builder checks: a custom discriminator clashes with array polymorphism, and
        // a custom indent requires pretty printing with whitespace-only characters.
        if (builder.i && builder.j != "type") {
            throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
        }
        val prettyPrint = builder.f
        val indent = builder.g
        if (!prettyPrint) {
            if (indent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
        } else if (indent != "    ") {
            val onlyWhitespace = indent.all { it == ' ' || it == '\t' || it == '\r' || it == '\n' }
            if (!onlyWhitespace) {
                throw IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $indent")
            }
        }
        val configuration = f_2(
            builder.a, builder.c, builder.d, builder.e, builder.f, builder.b,
            builder.g, builder.h, builder.i, builder.j, builder.k, builder.l
        )
        json = r_2(configuration, builder.m)
    }

    override fun <R> convert(succeed: Type, response: Response): R? {
        try {
            // 普通对象或集合类型
            return Converter.Default.convert(succeed, response)
        } catch (ex: ConvertException) {
            val code = response.code
            when (code) {
                in 200..299 -> {
                    val body = response.body?.string() ?: return null
                    // Without a type tag on the request there is nothing to decode into, so null
                    // is returned.
                    val javaType = response.request.tag<u3.j_2>()?.a ?: return null

                    try {
                        // JsonObject
                        val jsonObject = JSONObject(body)
                        // A missing status throws JSONException, which falls through to decoding
                        // the whole body; only status "0" counts as success.
                        val status = jsonObject.getString(statusKey)
                        if (status == successCode)
                            return decode(body, javaType) // 解析
                        // A non-success status becomes a ResponseException carrying the server
                        // message, or a localized default if none is given.
                        val errorMessage = jsonObject.optString(
                            messageKey,
                            j3.a_2.a().getString(ErrorStringIds.no_error_message)
                        )
                        throw ResponseException(response, errorMessage)
                    } catch (e: JSONException) {
                        // A body that is not a JSON object, or lacks a status, is decoded directly
                        // as the target type.
                        return decode(body, javaType)
                    }
                }
                in 400..499 -> throw RequestParamsException(response, code.toString())
                in 500..Int.MAX_VALUE -> throw ServerResponseException(response, code.toString())
                else -> throw ConvertException(response)
            }
        }
    }

    fun <R> decode(body: String, javaType: oc.j_2): R? {
        val deserializer = u8.a_2.e0(bd.a_2.d.b, javaType)
        val lexer = u(body)
        val result = s_2(json, 1, lexer, deserializer.descriptor, null).b(deserializer)
        // 解析完成后必须已读到末尾，否则报错
        if (lexer.g().toInt() != 10) {
            val position = lexer.a - 1
            cd.a_2.p(lexer, "Expected EOF after parsing, but had " + lexer.e[position] + " instead", 0, null, 6)
            throw NullPointerException()
        }
        @Suppress("UNCHECKED_CAST")
        return result as R
    }
}
