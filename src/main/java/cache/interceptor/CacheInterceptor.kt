/*
 * Wraps each OkHttp call so uploads report progress, reads or writes responses through a
 * ForceCache strategy according to the request's CacheMode, and turns low-level failures into
 * NetException subtypes. The request body is wrapped first. The strategy and mode are then read
 * from request tags, and the request is rebuilt and dispatched by mode. Every call is registered
 * in NetConfig.runningCalls before it proceeds, and the wrapped response body removes it again.
 * Any exception from the dispatch or the body wrapping is mapped in the catch chain at the end.
 */
package cache.interceptor

import com.drake.net.NetConfig
import com.drake.net.body.NetRequestBody
import com.drake.net.body.NetResponseBody
import com.drake.net.cache.CacheMode
import com.drake.net.cache.ForceCache
import com.drake.net.exception.HttpFailureException
import com.drake.net.exception.NetConnectException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetSocketTimeoutException
import com.drake.net.exception.NetUnknownHostException
import com.drake.net.exception.NetworkingException
import com.drake.net.exception.NoCacheException
import com.drake.net.tag.NetTag
import com.drake.net.utils.NetUtils
import java.lang.ref.WeakReference
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.OkHttpUtils
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 描述　  : 缓存策略拦截器
 */
class CacheInterceptor : Interceptor {

    companion object {
        /**
         * Shared instance, so one interceptor object serves every client that installs it.
         */
        @JvmField
        val instance = CacheInterceptor()        //单例饿汉模式

        /**
         * Only a weak reference is stored, so the list does not keep the call from being garbage
         * collected; the matching entry is removed by the response body callback below.
         */
        fun addRunningCall(chain: Interceptor.Chain) {
            NetConfig.runningCalls.add(WeakReference(chain.call()))    //添加到正在执行的Call
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var requestBody = chain.request().body   //获取请求体
        if (requestBody != null) {
            // If the request has no UploadListeners tag yet, a new one is created and registered
            // on the original request through OkHttpUtils.tags, so later lookups for this request
            // find the same listener holder.
            val tag = chain.request().tag(NetTag.UploadListeners::class.java)   //获取请求标记
                ?: NetTag.UploadListeners().apply { OkHttpUtils.tags(chain.request())[NetTag.UploadListeners::class.java] = this }      //第一次没有创建
            requestBody = NetRequestBody(requestBody, tag)
        }

        // A per-request ForceCache tag overrides the global NetConfig.forceCache; if both are
        // null, the request goes straight to the network.
        val mStrategy = chain.request().tag(ForceCache::class.java)      //获取请求标记
            ?: NetConfig.forceCache

        var cacheMode = chain.request().tag(CacheMode::class.java)          //获取缓存模式
        val requestBuilder = chain.request().newBuilder()

        // OkHttp's own cache is switched off only when a strategy and a mode are both present, so
        // stored responses come from mStrategy alone.
        if (mStrategy != null && cacheMode != null) {
            //使用强制缓存时禁用OkHttp自带缓存
            requestBuilder.cacheControl(
                CacheControl.Builder()
                    .noCache()
                    .noStore()
                    .build()
            )
        }

        // The rebuilt request keeps the original method but carries the wrapped body; it is also
        // the request attached to every exception thrown below.
        var mRequest: Request = requestBuilder.method(chain.request().method, requestBody).build()
        try {
            // The call is registered even when the response later comes from the cache.
            addRunningCall(chain)
            //执行请求
            var response: Response = when {
                mStrategy == null -> chain.proceed(mRequest)
                cacheMode == null -> chain.proceed(mRequest)
                else -> {
                    when (cacheMode) {
                        // A cache hit is returned as is; on a miss the network response goes
                        // through mStrategy.put, and put's result is what the caller receives.
                        CacheMode.READ_THEN_REQUEST -> {
                            val cacheResponse: Response? = mStrategy.get(mRequest)
                            cacheResponse ?: chain.proceed(mRequest).run(mStrategy::put)
                        }
                        // Never touches the network; a cache miss fails with NoCacheException.
                        CacheMode.READ -> mStrategy.get(mRequest) ?: throw NoCacheException(mRequest)       //直接读取缓存
                        CacheMode.WRITE -> chain.proceed(mRequest).run(mStrategy::put)
                        else -> try {
                            chain.proceed(mRequest).run(mStrategy::put)
                        } catch (t: Exception) {
                            val cacheResponse: Response? = mStrategy.get(mRequest)
                            cacheResponse ?: throw NoCacheException(mRequest)
                        }
                    }
                }
            }

            // A null body is not wrapped, so no removal callback is attached for that call.
            var responseBody: ResponseBody? = response.body
            if (responseBody != null) {
                //响应体结束后从正在执行的Call中移除
                responseBody = NetResponseBody(responseBody, null) {
                    val call = chain.call()
                    // Matches by comparing each weak reference's referent with this call and
                    // removes only the first match.
                    NetConfig.runningCalls.find { it.get() == call }?.run {
                        NetConfig.runningCalls.remove(this)
                    }
                }
            }
            response = response.newBuilder()
                .body(responseBody)
                .build()

            return response
        } catch (e: SocketTimeoutException) {
            throw NetSocketTimeoutException(mRequest, e.message, e)
        } catch (e: ConnectException) {
            throw NetConnectException(mRequest, cause = e)
        } catch (e: UnknownHostException) {
            // If the connectivity check itself throws, the device is assumed to be online, so the
            // error is reported as an unknown host rather than as no network.
            val activeConnected = try {
                NetUtils.isNetworking(NetConfig.app)
            } catch (e: Exception) {
                true
            }
            if (activeConnected) {
                throw NetUnknownHostException(mRequest, e.message)
            } else {
                throw NetworkingException(mRequest)
            }
        } catch (e: NetException) {    // 抛出所有NetException
            throw e
        } catch (e: Throwable) {
            throw HttpFailureException(mRequest, cause = e)
        }
    }
}
