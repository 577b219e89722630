package ad.oraldrm

import android.net.Uri

/**
 * The URL without the named query parameters (the ad loaders append their own values for them);
 * null becomes "".
 */
fun removeQueryParams(url: String?, vararg names: String): String {
    if (url.isNullOrEmpty()) return ""
    val uri = Uri.parse(url)
    if (uri.query == null) return url
    val builder = uri.buildUpon().clearQuery()
    for (name in uri.queryParameterNames) {
        if (name in names) continue
        for (value in uri.getQueryParameters(name)) builder.appendQueryParameter(name, value)
    }
    return builder.build().toString()
}
