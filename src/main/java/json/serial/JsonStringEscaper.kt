/*
 * Writes a string as a quoted JSON literal. A lookup table indexed by character code escapes
 * quote, backslash and every C0 control character.
 */
package json.serial

internal object JsonStringEscaper {

    val escapeTable: Array<String?> = arrayOfNulls<String?>(0x5D).apply {
        // All C0 control characters are escaped
        for (i in 0x00..0x1F) {
            this[i] = "\\u${hexDigit(i shr 12)}${hexDigit(i shr 8)}${hexDigit(i shr 4)}${hexDigit(i)}"
        }
        this[0x22] = "\\\""
        this[0x5C] = "\\\\"
        this[0x09] = "\\t"
        this[0x08] = "\\b"
        this[0x0A] = "\\n"
        this[0x0D] = "\\r"
        this[0x0C] = "\\f"
    }

    fun appendEscaped(builder: StringBuilder, value: String) {
        builder.append('"')
        var copyStart = 0
        for (i in value.indices) {
            // Codes of 0x5D and above fall outside the table and give null, so those characters
            // are copied unchanged.
            val escape = escapeTable.getOrNull(value[i].code)
            if (escape != null) {
                builder.append(value, copyStart, i)
                builder.append(escape)
                copyStart = i + 1
            }
        }
        // copyStart stays 0 only when nothing was escaped, so the whole value is appended in one
        // call.
        if (copyStart != 0) builder.append(value, copyStart, value.length)
        else builder.append(value)
        builder.append('"')
    }

    // Marks the control characters that need escaping
    private val escapeMarkers: ByteArray = ByteArray(0x5D).apply {
        for (i in 0x00..0x1F) {
            this[i] = 1
        }
    }

    fun hexDigit(i: Int): Char {
        val n = i and 0xF
        // Only the low four bits count, so 11 gives 'b'.
        return (if (n < 10) '0' + n else 'a' + (n - 10))
    }
}
