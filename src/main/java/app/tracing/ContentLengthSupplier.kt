/*
 * Reads the wrapped request body's content length when asked, serving as the supplier for the
 * tracking body's lazy length.
 */
package app.tracing

import app.functions.NoArgFunction

class ContentLengthSupplier(private val body: TrackingRequestBody) : NoArgFunction<Long> {
    override operator fun invoke(): Long = body.body.contentLength()
}
