/*
 * Builds an OkHttp request whose body is, in order of preference, a body set directly in
 * pendingBody, a multipart form that also carries the plain form fields, or the plain form body
 * alone. The choice between the last two depends on whether any multipart parts were added before
 * build(). The HTTP method name comes from the numeric method field, and the converter is attached
 * as a tag.
 */
package app.request

import androidx.activity.h_2
import app.json.Converter2
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

class FormRequestBuilder : BaseRequestBuilder() {

    val formBuilder = FormBody.Builder()

    val multipartBuilder = MultipartBody.Builder()
    val mediaType: MediaType = MediaTypes.FORM_DATA
    var pendingBody: RequestBody? = null
    var method: Int = 5

    override fun build(): Request {
        val urlBuilder = this.urlBuilder
        // A non-null pendingBody is used as is, and the form and multipart builders are then
        // ignored.
        val body = pendingBody ?: run {
            val formBody = formBuilder.build()
            var result: RequestBody = formBody
            try {
                // Throws when no multipart parts were added; the plain form body is used then
                multipartBuilder.build()
                // Each plain form field is copied into the multipart body as a text part, so both
                // kinds of field reach the server in one body.
                for (i in 0 until formBody.size) {
                    multipartBuilder.addFormDataPart(formBody.name(i), formBody.value(i))
                }
                result = multipartBuilder.setType(mediaType).build()
            } catch (e: IllegalStateException) {
            }
            result
        }

        val canonicalMethod = h_2.e(method)
        val requestBuilder = this.requestBuilder.method(canonicalMethod, body).url(urlBuilder.build())
        // A null converter throws here, after the body and URL are already built.
        requestBuilder.tag(Converter2::class.java, converter!!)
        return requestBuilder.build()
    }
}
