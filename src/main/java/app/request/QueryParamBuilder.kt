package app.request

import com.drake.net.request.UrlRequest

/** A GET request whose parameters go into the URL's query. */
class QueryParamBuilder : UrlRequest() {
    fun addQueryParam(name: String, value: Number?) {
        // A null value adds nothing, and an existing parameter of that name is kept.
        if (value == null) return
        // setQueryParameter replaces every earlier value of the same name.
        this.httpUrl.setQueryParameter(name, value.toString())
    }
}
