package app.io

import java.io.ByteArrayOutputStream

/**
 * A [ByteArrayOutputStream] that exposes its internal buffer.
 */
internal class ExposedByteStream : ByteArrayOutputStream(8193) {

    /** Retrieves the internal buffer */
    fun getBuffer(): ByteArray = buf
}
