/*
 * Signs each outgoing request and adds the result as an uppercase MD5 svsign header, along with a
 * timestamp header. The parameters come from the query string for GET and from a url-encoded body
 * for POST; form-data bodies are skipped. Added to these are the timestamp, the decoded path and,
 * for non-form-data POST, the app's version name. The parameters are sorted, joined and hashed.
 * POST requests also get the version name as an svsver query parameter.
 */
package app.http.interceptor

import android.content.Context
import app.config.CTX
import app.log.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.LinkedHashMap
import java.util.TreeMap

class RequestSignInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalHttpUrl = originalRequest.url
        // Insertion order here doesn't matter, because entries are re-sorted by key in a TreeMap
        // below.
        val paramsMap: MutableMap<String, String> = HashMap()
        val svsver = getVersionName(context)
        if (originalRequest.method == "GET") {
            val count = originalHttpUrl.querySize
            for (i in 0 until count) {
                val param = originalHttpUrl.queryParameterName(i)
                // Duplicate query names keep only the last value. A missing value becomes an empty
                // string, which is dropped before signing.
                val value = originalHttpUrl.queryParameterValue(i) ?: ""
                paramsMap[param] = value
            }
        }
        if (originalRequest.method == "POST" && originalRequest.body != null) {
            if (originalRequest.body!!.contentType()?.subtype == "form-data") {
                //form-data 请求体不参与签名参数
            } else {
                val buffer = Buffer()
                originalRequest.body!!.writeTo(buffer)
                val bodyStr = buffer.readUtf8()
                val params = bodyStr.split("&").toTypedArray()
                for (param in params) {
                    if (param.contains("=")) {
                        // Splitting on every '=' keeps only the text between the first and second
                        // '=', e.g. a=b=c is signed as a=b.
                        val keyValue = param.split("=").toTypedArray()
                        if (keyValue.size >= 2) {
                            paramsMap[URLDecoder.decode(keyValue[0], "UTF8")] = URLDecoder.decode(keyValue[1], "UTF8")
                        }
                    }
                }
                paramsMap["svsver"] = svsver
            }
        }
        val timeStamp = (System.currentTimeMillis() / 1000).toString()
        var encodePath = originalHttpUrl.encodedPath
        // Drops everything up to and including the first slash, e.g. /v1/user/info becomes
        // v1/user/info.
        val i = encodePath.indexOf("/")
        if (i != -1) {
            encodePath = encodePath.substring(i + 1, encodePath.length)
        }
        val path = URLDecoder.decode(encodePath.substringBefore("?"), "UTF8")
        paramsMap["timestamp"] = timeStamp
        paramsMap["path"] = path
        val clearTreeMap: MutableMap<String, String> = TreeMap()
        for (entry in paramsMap.entries) {
            // Empty values are left out, and the TreeMap orders the keys by natural String order.
            if (entry.value.isNotEmpty()) clearTreeMap[entry.key] = entry.value
        }
        val treeMap = LinkedHashMap(clearTreeMap)
        // The LinkedHashMap keeps the sorted order and appends app_key last, unless a parameter
        // named app_key already exists; that one keeps its sorted position.
        treeMap["app_key"] = "YOUR_APP_KEY"
        val params = StringBuilder()
        for (entry in treeMap.entries) {
            params.append(entry.key)
                .append("=")
                .append(entry.value)
                .append("&")
        }
        // Removes the trailing '&'. The string is never empty, because timestamp and app_key are
        // always present.
        params.deleteCharAt(params.length - 1)
        val decode = params.toString()
        //   MD5加密
        val md5Bytes = MessageDigest.getInstance("MD5").digest(decode.toByteArray())
        // Hex-encodes the 16 digest bytes into 32 characters, then uppercases them.
        val md5 = StringBuilder().apply {
            append("")
            md5Bytes.forEachIndexed { index, i ->
                if (index > 0) append("")
                append(HexByteFormatter.invoke(i))
            }
            append("")
        }.toString().uppercase()

        val builder = originalRequest.newBuilder()
            .addHeader("svsign", md5)
            .addHeader("timestamp", timeStamp)

        if (originalRequest.method == "POST") {
            val addQueryParameterBuilder = originalHttpUrl.newBuilder()
            addQueryParameterBuilder.addQueryParameter("svsver", svsver)
            builder.url(addQueryParameterBuilder.build())
        }

        return chain.proceed(builder.build())
    }

    /**
     * Returns the installed package's version name, or an empty string when the name is missing or
     * the lookup throws.
     */
    private fun getVersionName(context: Context): String {
        var versionName = ""
        try {
            val packManager = context.packageManager
            val packInfo = packManager.getPackageInfo(context.packageName, 0)
            versionName = packInfo.versionName ?: ""
        } catch (e: Exception) {
            Logger.info(CTX.TAG, "getVersionName error:" + e.message)
        }
        return versionName
    }

}
