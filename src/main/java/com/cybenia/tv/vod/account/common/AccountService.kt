/*
 * Fetches a QR image asynchronously. Each getQrImage call creates an AccountApi proxy and enqueues
 * a GET to the caller's absolute URL with the caller's headers. The raw response body, or the
 * failure, goes to the given callback.
 */
package com.cybenia.tv.vod.account.common

import android.content.Context

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Url

class AccountService(context: Context) {
    val context: Context

    init {
        this.context = context
    }

    fun getQrImage(
        headers: Map<String, String>,
        url: String,
        callback: Callback<ResponseBody>
    ) {
        // Because a new instance is created on every call, no Retrofit or OkHttp client is reused
        // between requests.
        val instance = AccountRetrofitInstance(context)
        val apiInterface = instance.getApiInterface<AccountApi>(AccountApi::class.java)
        val call: Call<ResponseBody> = apiInterface.getQrImage(headers, url)
        call.enqueue(callback)
    }

    interface AccountApi {
        @GET
        fun getQrImage(
            @HeaderMap headers: Map<String, String>,
            @Url url: String
        ): Call<ResponseBody>
    }
}
