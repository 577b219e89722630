/*
 * Attaches the converter to the request as a RequestTag, keyed by that class.
 */
package app.request

import app.tag.RequestTag
import kotlin.jvm.internal.y_2
import okhttp3.Request

fun Request.Builder.tagConverter(converter: y_2) {
    this.tag(RequestTag::class.java, RequestTag(converter))
}
