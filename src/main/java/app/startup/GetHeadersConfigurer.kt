package app.startup

import app.account2.AppParams
import com.drake.net.request.UrlRequest
import okhttp3.Headers.Companion.toHeaders
import app.json.JsonResponseConverter

// 启动配置 GET 请求的配置：公共 headers、响应转换器与 OkHttp 客户端。
val GetHeadersConfigurer: (UrlRequest.() -> Unit) = {
    setHeaders(AppParams.buildParams().toHeaders())
    converter = JsonResponseConverter()
    setClient(TlsClientConfigurer)
}
