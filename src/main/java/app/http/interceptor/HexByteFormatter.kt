/*
 * Formats a byte as two lowercase hex digits, e.g. 15 gives 0f.
 */
package app.http.interceptor

object HexByteFormatter : (Byte) -> String {
    override fun invoke(b: Byte): String {
        return String.format("%02x", b)
    }
}
